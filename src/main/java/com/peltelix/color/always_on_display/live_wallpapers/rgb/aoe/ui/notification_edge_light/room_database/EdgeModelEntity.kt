package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light.room_database

import androidx.room.Entity
import androidx.room.PrimaryKey

/** An app whose notifications light the edges when only selected apps do. */
@Entity(tableName = "edge_model")
data class EdgeModelEntity(
    @PrimaryKey val packageName: String,
    val isChecked: Boolean
)
