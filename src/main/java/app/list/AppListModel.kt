package app.list

import android.graphics.drawable.Drawable

/**
 * One row entry. pkg_name is what AppSwitchListener passes to the switch callback.
 */
data class AppListModel(
  val icon: Drawable,
  val aapname: String,
  val pkg_name: String,
  val checkPack: Boolean
)
