/*
 * Notch-screen seek callback that sets AppSettings.settingsChanged to 1 and stores the progress
 * under "punch_y_axis".
 */
package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.peltelix.fragments

import android.util.Log
import android.widget.SeekBar
import app.http.PreferenceStore
import kh.AppSettings

internal class PunchYAxisSeekListener(val fragment: NotchFragment) : (SeekBar, Int) -> Unit {
    override fun invoke(seekBar: SeekBar, progress: Int) {
        AppSettings.settingsChanged = 1
        // The stored value never goes below 5
        val clamped = if (progress >= 5) progress else 5
        PreferenceStore(fragment.context).putInt("punch_y_axis", clamped)
        // The log shows the unclamped progress, so for progress 2 it prints 2 while 5 is stored.
        Log.e("TAG", "punchCircle: " + progress)
    }
}
