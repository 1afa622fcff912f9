package digitalclock

import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R

/** Digital clock face 4: the layout fourth_digital_clock. */
class FourthDigitalClockFragment : DigitalFaceFragment(R.layout.fourth_digital_clock, 4)
