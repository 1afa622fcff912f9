package app.list

import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light.app_edge_adapter_model.AppEdgeModel

class AppSwitchListener(
  val holder: AppItemBinding,
  private val position: Int,
  private val model: AppEdgeModel
) : CompoundButton.OnCheckedChangeListener {
  override fun onCheckedChanged(view: CompoundButton, isChecked: Boolean) {
    // With no callback set, toggles are ignored.
    if (model.switchCallback != null) {
      // The position is fixed when the listener is built.
      val item = model.appList[position] as AppListModel

      val packageName = item.pkg_name
      // isPressed distinguishes a user tap from a programmatic setChecked, for example during view
      // binding.
      val isPressed = view.isPressed
      val switcher = holder.binding.checkPackage as SwitchCompat
      model.switchCallback!!.invoke(isChecked, packageName, isPressed, switcher)
    }
  }
}
