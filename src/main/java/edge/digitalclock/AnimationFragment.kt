/*
 * Reads the saved animation style and speed when the view is made, checks the matching radio
 * button and seeds the seek bar, then hands clicks and drags to listeners that receive this
 * fragment. The selection flags and progress dialog are public fields those listeners can reach.
 */
package edge.digitalclock

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import app.http.PreferenceStore
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.peltelix.fragments.AnimationSpeedListener
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.peltelix.fragments.AnimationStyleClickListener

/** Animation page: linear or sweep gradient ("animationStyle") and rotation speed ("animationSpeed"). */
class AnimationFragment : Fragment() {
    var progressDialog: ProgressDialog? = null
    var isLinearSelected = false
    var isSweepSelected = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        progressDialog = ProgressDialog(activity)
        return inflater.inflate(R.layout.fragment_animation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val settings = PreferenceStore(context)
        // Any stored value other than 0 counts as sweep: 0 gives linear, 1 or 7 give sweep, so
        // exactly one flag is true.
        isLinearSelected = settings.getInt("animationStyle") == 0
        isSweepSelected = !isLinearSelected
        view.findViewById<RadioButton>(R.id.linearAnimation).apply {
            isChecked = isLinearSelected
            // Index 0 goes with the linear button and with animationStyle 0 read above.
            setOnClickListener(AnimationStyleClickListener(this@AnimationFragment, 0))
        }
        view.findViewById<RadioButton>(R.id.sweepAnimation).apply {
            isChecked = isSweepSelected
            setOnClickListener(AnimationStyleClickListener(this@AnimationFragment, 1))
        }
        view.findViewById<SeekBar>(R.id.seekAnimationSpeed).apply {
            // progress is set before the listener is attached, so seeding it makes no
            // AnimationSpeedListener call.
            progress = settings.getInt("animationSpeed")
            setOnSeekBarChangeListener(AnimationSpeedListener(this@AnimationFragment))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        progressDialog = null
    }
}
