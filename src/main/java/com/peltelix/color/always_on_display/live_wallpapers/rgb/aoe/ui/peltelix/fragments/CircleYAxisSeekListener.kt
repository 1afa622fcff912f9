/*
 * Notch-screen seek callback that sets AppSettings.settingsChanged to 1 and stores the progress
 * under "circle_y_axis".
 */
package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.peltelix.fragments

import android.widget.SeekBar
import app.http.PreferenceStore
import kh.AppSettings

internal class CircleYAxisSeekListener(val fragment: NotchFragment) : (SeekBar, Int) -> Unit {
    override fun invoke(seekBar: SeekBar, progress: Int) {
        AppSettings.settingsChanged = 1
        // The stored value never goes below 5
        val clamped = if (progress < 5) 5 else progress
        PreferenceStore(fragment.context).putInt("circle_y_axis", clamped)
    }
}
