/*
 * Handles a pick whose argument must be a Number or the cast throws. It sets wallpaperPicked,
 * saves the position, enables the wallpaper flag and refreshes the switch.
 */
package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.peltelix.fragments

import app.http.PreferenceStore

internal class WallpaperPickedCallback(val fragment: BackgroundFragment) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        val position = (item as Number).toInt()
        BackgroundFragment.wallpaperPicked = 1

        PreferenceStore(fragment.context).putInt("BgWallpaperPosition", position)

        PreferenceStore(fragment.context).commit("BgWallpaperPosition")

        PreferenceStore(fragment.context).putBoolean("edge_bg_wallpaper_enable", true)

        fragment.refreshSwitch()
    }
}
