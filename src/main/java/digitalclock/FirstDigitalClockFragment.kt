package digitalclock

import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R

/** Digital clock face 1: the layout first_digital_clock. */
class FirstDigitalClockFragment : DigitalFaceFragment(R.layout.first_digital_clock, 1)
