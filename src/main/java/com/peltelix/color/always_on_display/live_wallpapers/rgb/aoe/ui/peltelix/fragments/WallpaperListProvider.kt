/*
 * Builds one ColorItem per drawable in wallpaperIds, in list order, for BackgroundFragment's
 * background task. It returns null when the fragment has no context, and WallpaperListConsumer
 * then keeps the previous list.
 */
package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.peltelix.fragments

import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import models.ColorItem

internal class WallpaperListProvider(val fragment: BackgroundFragment) : () -> List<ColorItem>? {
    override fun invoke(): List<ColorItem>? {
        return fragment.context?.let {
            wallpaperIds.map { id -> ColorItem(id) }
        }
    }

    companion object {
        /**
         * Holds 22 drawable IDs. WallpaperListConsumer copies the mapped items into the adapter in
         * this same order, so reordering entries here reorders the displayed list.
         */
        val wallpaperIds = listOf(

            R.drawable.wal_1_new,
            R.drawable.wal_2_new,
            R.drawable.wal_3_new,
            R.drawable.wal_4_new,
            R.drawable.wal_5_new,
            R.drawable.wal_6_new,
            R.drawable.wal_7_new,
            R.drawable.wal_8_new,
            R.drawable.bg1_new,
            R.drawable.bg2_new,
            R.drawable.bg3_new,
            R.drawable.bg4_new,
            R.drawable.bg5_new,
            R.drawable.bg6_new,
            R.drawable.bg7_new,
            R.drawable.bg8_new,
            R.drawable.bg9_new,
            R.drawable.bg10_new,
            R.drawable.bg11_new,
            R.drawable.bg12_new,
            R.drawable.bg13_new,
            R.drawable.bg14_new

        )
    }
}
