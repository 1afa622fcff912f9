package digitalclock

import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R

/** Digital clock face 5: the layout fifth_digital_clock. */
class FifthDigitalClockFragment : DigitalFaceFragment(R.layout.fifth_digital_clock, 5)
