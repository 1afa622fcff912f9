/*
 * Builds a digital clock screen: it inflates a layout, looks up the battery and clock views,
 * throws if any is absent, and wraps them in a binding kept in a field. The battery receiver is
 * registered with the context during view creation and unregistered in onDestroy. Clock formats
 * and a bundled font are then applied, and stored preferences decide whether the battery group and
 * the date are shown.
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
import android.widget.ImageView
import android.widget.TextClock
import android.widget.TextView
import app.aod.BatteryReceiver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import clockviews.SecondClockBinding
import com.bumptech.glide.e_2
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import com.wang.avi.AVLoadingIndicatorView
import app.http.PreferenceStore

class SecondDigitalClockFragment : Fragment() {
    var isReady: Boolean = false
    var binding: SecondClockBinding? = null
    /**
     * Created with the fragment itself; this same instance is registered in onCreateView and must
     * be the one passed to unregisterReceiver in onDestroy.
     */
    val batteryReceiver = BatteryReceiver(this, 13)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.second_digital_clock, container, false)
        // Builds the exception thrown when a lookup below yields null, naming the absent view's
        // resource so a layout mismatch is reported by name.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val batteryImg = e_2.t(R.id.batteryImg, view) as ImageView?
            ?: throw missingView(R.id.batteryImg)
        val batteryPercentage = e_2.t(R.id.batteryPercentage, view) as TextView?
            ?: throw missingView(R.id.batteryPercentage)
        val chargingIndicator = e_2.t(R.id.chargingIndicator, view) as AVLoadingIndicatorView?
            ?: throw missingView(R.id.chargingIndicator)
        val hours = e_2.t(R.id.hours, view) as TextClock?
            ?: throw missingView(R.id.hours)
        val timeDay = e_2.t(R.id.time_day, view) as TextClock?
            ?: throw missingView(R.id.time_day)
        binding = SecondClockBinding(view as ConstraintLayout, batteryImg,batteryPercentage,chargingIndicator, hours, timeDay, 0)
        val ctx = context
        // When there is no context, nothing is registered here.
        ctx?.registerReceiver(batteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        try {
            // TextClock uses format24Hour or format12Hour according to the system setting, so only
            // the pattern it will use is set. For example, 14:05 shows as "14:05" in 24-hour mode
            // and "02:05" otherwise, with no AM/PM marker.
            if (DateFormat.is24HourFormat(ctx)) {
                binding?.hours?.format24Hour = "HH:mm"
            } else {
                binding?.hours?.format12Hour = "hh:mm"
            }
            // The stored date pattern goes into whichever format the date clock will use, so it
            // applies in both modes.
            if (binding?.timeDay?.is24HourModeEnabled == true) {
                binding?.timeDay?.format24Hour = PreferenceStore(ctx).getString("dateFormat")
            } else {
                binding?.timeDay?.format12Hour = PreferenceStore(ctx).getString("dateFormat")
            }
            // If reading preferences or loading this font throws, the catch logs it and skips the
            // rest of this block, but the visibility setup below still runs.
            val typeface = Typeface.createFromAsset(context?.assets, "crimsontext_regular.ttf")
            binding?.hours?.typeface = typeface
            binding?.timeDay?.typeface = typeface
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // INVISIBLE rather than GONE keeps the hidden views' space in the layout, so the clock
        // does not shift when the battery group is turned off.
        if (PreferenceStore(ctx).getBoolean("digital_battery")) {
            binding?.batteryPercentage?.visibility = View.VISIBLE
            binding?.batteryImg?.visibility = View.VISIBLE
            binding?.chargingIndicator?.visibility = View.VISIBLE
        } else {
            binding?.batteryPercentage?.visibility = View.INVISIBLE
            binding?.batteryImg?.visibility = View.INVISIBLE
            binding?.chargingIndicator?.visibility = View.INVISIBLE
        }
        if (PreferenceStore(ctx).getBoolean("digital_date")) {
            binding?.timeDay?.visibility = View.VISIBLE
        } else {
            binding?.timeDay?.visibility = View.INVISIBLE
        }
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the instance registered in onCreateView is unregistered; nothing is done here when
        // there is no context.
        context?.unregisterReceiver(batteryReceiver)
    }



}
