/*
 * Takes the background task's result, fills the fragment's adapter with it, attaches the adapter
 * to the list and installs WallpaperPickedCallback as its stateHolder.
 */
package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.peltelix.fragments

import databinding.ListAppItemBinding
import models.ColorItem

internal class WallpaperListConsumer(val fragment: BackgroundFragment, val binding: ListAppItemBinding) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        (item as List<ColorItem>?)?.let { list ->
            fragment.wallpapers = list
        }
        // A null result keeps the earlier list, which is shown again.
        val currentList = fragment.wallpapers

        fragment.adapter?.let {
            it.items = currentList.toMutableList()
            it.notifyDataSetChanged()
        }

        binding.recyclerView.adapter = fragment.adapter

        fragment.adapter?.stateHolder = WallpaperPickedCallback(fragment)
    }
}
