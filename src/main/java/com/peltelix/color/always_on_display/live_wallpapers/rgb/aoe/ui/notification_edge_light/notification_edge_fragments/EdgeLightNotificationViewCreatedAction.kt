/*
 * Callback object with no parameters; invoking it does nothing.
 */
package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light.notification_edge_fragments

object EdgeLightNotificationViewCreatedAction : () -> Unit {
    override fun invoke(
    ) {
    }

}
