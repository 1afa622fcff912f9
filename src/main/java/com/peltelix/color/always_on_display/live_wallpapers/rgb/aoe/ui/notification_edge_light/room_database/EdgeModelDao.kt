package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light.room_database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface EdgeModelDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: EdgeModelEntity)

    @Query("DELETE FROM edge_model WHERE packageName = :packageName")
    fun delete(packageName: String)

    @Query("SELECT EXISTS(SELECT 1 FROM edge_model WHERE packageName = :packageName AND isChecked)")
    fun isAppEnabled(packageName: String): Boolean
}
