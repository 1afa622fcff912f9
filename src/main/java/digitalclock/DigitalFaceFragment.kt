/*
 * Inflates the layout a subclass passes in, wraps its views in a SecondClockBinding tagged with
 * the subclass's kind, and fills them once per view. The BatteryReceiver registered in
 * onCreateView is unregistered in onDestroyView, so the two calls pair up over each view's life.
 */
package digitalclock

import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.aod.BatteryReceiver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.http.PreferenceStore
import clockviews.SecondClockBinding
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.showDateAndBattery

/**
 * A digital clock face of the same shape as SecondDigitalClockFragment: the time (24 or 12 hour),
 * the saved "dateFormat", the battery row and the date shown as "digital_battery" and
 * "digital_date" say. Each face gives its own layout and binding kind.
 */
abstract class DigitalFaceFragment(private val layoutId: Int, private val kind: Int) : Fragment() {
    var binding: SecondClockBinding? = null
    /**
     * One receiver per fragment, so the unregister call finds the same object that was registered.
     */
    val batteryReceiver = BatteryReceiver(this, 14)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(layoutId, container, false)
        // Each face layout must have a ConstraintLayout root, or this cast throws
        // ClassCastException.
        val b = SecondClockBinding(
            view as ConstraintLayout, view.findViewById(R.id.batteryImg), view.findViewById(R.id.batteryPercentage),
            view.findViewById(R.id.chargingIndicator), view.findViewById(R.id.hours), view.findViewById(R.id.time_day),
            kind
        )
        binding = b
        val ctx = requireContext()
        ctx.registerReceiver(batteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        val store = PreferenceStore(ctx)
        // TextClock shows format24Hour in 24-hour mode and format12Hour otherwise, so only the one
        // in use is set: 14:05 reads 14:05 in one mode and 02:05 in the other.
        if (DateFormat.is24HourFormat(ctx)) b.hours.format24Hour = "HH:mm" else b.hours.format12Hour = "hh:mm"
        val typeface = Typeface.createFromAsset(ctx.assets, "crimsontext_regular.ttf")
        b.hours.typeface = typeface
        b.timeDay.typeface = typeface
        showDateAndBattery(store, b.timeDay, "digital_date", "digital_battery", b.batteryPercentage, b.batteryImg, b.chargingIndicator)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // context? skips the call once the fragment is detached.
        context?.unregisterReceiver(batteryReceiver)
    }
}
