/*
 * Notch-screen seek callback, called with a seek bar and its progress; each call sets
 * AppSettings.settingsChanged to 1 and stores the raw progress under "displayNotchRight".
 */
package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.peltelix.fragments

import android.widget.SeekBar
import app.http.PreferenceStore
import kh.AppSettings

internal class DisplayNotchRightSeekListener(val fragment: NotchFragment) : (SeekBar, Int) -> Unit {
    override fun invoke(seekBar: SeekBar, progress: Int) {
        AppSettings.settingsChanged = 1
        PreferenceStore(fragment.context).putInt("displayNotchRight", progress)
    }
}
