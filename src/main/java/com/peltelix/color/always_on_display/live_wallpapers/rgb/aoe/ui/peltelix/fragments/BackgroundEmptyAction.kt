/*
 * No-op callback, passed as the before step of BackgroundFragment's background task.
 */
package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.peltelix.fragments

internal object BackgroundEmptyAction : () -> Unit {
    override fun invoke() {}
}
