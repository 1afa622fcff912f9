/*
 * Forwards each checked change of a row's switch to the adapter's switchCallback, with the row's
 * package name, the switch's pressed state and the holder's checkPackage view; nothing runs
 * without a callback.
 */
package app.list

import android.widget.CompoundButton
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light.app_edge_adapter_model.AppEdgeAdapter

class AppSwitchListener(
  val holder: AppItemViewHolder,
  private val position: Int,
  private val model: AppEdgeAdapter
) : CompoundButton.OnCheckedChangeListener {
  override fun onCheckedChanged(view: CompoundButton, isChecked: Boolean) {
    if (model.switchCallback != null) {
      // position is fixed when the listener is built, so it indexes appList by that index.
      val item = model.appList[position]

      val packageName = item.packageName
      val isPressed = view.isPressed
      val switcher = holder.binding.checkPackage
      model.switchCallback!!.invoke(isChecked, packageName, isPressed, switcher)
    }
  }
}
