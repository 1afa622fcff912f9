/*
 * Notch-screen seek callback that sets AppSettings.settingsChanged to 1 and stores the raw
 * progress under "displayNotchBottom".
 */
package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.peltelix.fragments

import android.util.Log
import android.widget.SeekBar
import app.http.PreferenceStore
import kh.AppSettings

internal class DisplayNotchBottomSeekListener(val fragment: NotchFragment) : (SeekBar, Int) -> Unit {
    override fun invoke(seekBar: SeekBar, progress: Int) {
        // The progress is written to the debug log on every call, before it is saved.
        Log.d("kk166", "onViewCreated1111: " + progress)
        AppSettings.settingsChanged = 1
        PreferenceStore(fragment.context).putInt("displayNotchBottom", progress)
    }
}
