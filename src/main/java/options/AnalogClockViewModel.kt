package options

import androidx.lifecycle.ViewModel
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R

/** The drawables of one analog clock face: the face and its second, minute and hour hands. */
class AnalogClockOption(val face: Int, val secondHand: Int, val minuteHand: Int, val hourHand: Int)

/** The six analog clock faces, in the order of the cards on the analog clock screen. */
class AnalogClockViewModel : ViewModel() {
    val options: List<AnalogClockOption>? = listOf(
        R.drawable.aod_analog_face_1, R.drawable.aod_analog_face_2, R.drawable.aod_analog_face_3,
        R.drawable.aod_analog_face_4, R.drawable.aod_analog_face_5, R.drawable.aod_analog_face_6
    ).map { AnalogClockOption(it, R.drawable.aod_hand_second, R.drawable.aod_hand_minute, R.drawable.aod_hand_hour) }
}
