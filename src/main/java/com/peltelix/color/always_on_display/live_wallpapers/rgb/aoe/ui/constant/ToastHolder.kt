package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.constant

import android.widget.Toast

/** App-wide state shared by screens: the toast on show, so that a new one replaces it. */
object ToastHolder {
    var toast: Toast? = null

    /** Home checks for an app update once, when this is set. */
    var shouldCheckUpdate: Boolean = false
}
