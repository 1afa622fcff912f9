package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light.room_database

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [EdgeModelEntity::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun edgeModelDao(): EdgeModelDao

    companion object {
        const val NAME = "app_database"
    }
}
