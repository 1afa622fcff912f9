package digitalclock

import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R

/** Digital clock face 6: the layout sixth_digital_clock. */
class SixthDigitalClockFragment : DigitalFaceFragment(R.layout.sixth_digital_clock, 6)
