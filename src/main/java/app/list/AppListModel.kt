package app.list

import android.graphics.drawable.Drawable

/**
 * One row entry. packageName is what AppSwitchListener passes to the switch callback.
 */
data class AppListModel(
  val icon: Drawable,
  val appName: String,
  val packageName: String,
  val isChecked: Boolean
)
