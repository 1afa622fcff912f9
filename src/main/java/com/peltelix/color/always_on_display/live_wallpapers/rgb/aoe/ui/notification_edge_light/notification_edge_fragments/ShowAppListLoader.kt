/*
 * Shows the fragment's loading animation; ShowInstalledApps hides it again once the app list is
 * non-empty.
 */
package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light.notification_edge_fragments

import android.view.View

class ShowAppListLoader(private val fragment: SelectAppsFragment) : (() -> Unit)   {
    override fun invoke() {
        fragment.binding?.animationView?.visibility = View.VISIBLE
    }
}
