/*
 * Lists apps in a RecyclerView, each row with an icon, a name and a switch whose state comes from
 * the Room database. Rows are built in onCreateViewHolder by looking up three views by id and
 * wrapping them in a ListAppItemBinding. Each bind runs a database query on the IO dispatcher,
 * sets the switch on the main thread, and only then attaches an AppSwitchListener for that
 * position. Listeners are cleared both before each bind and on recycle, so a row never carries a
 * listener from an earlier binding.
 */
package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light.app_edge_adapter_model

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.list.AppItemViewHolder
import app.list.AppListModel
import app.list.AppSwitchListener
import binding.ListAppItemBinding
import com.bumptech.glide.e_2
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light.room_database.AppDatabase
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import com.google.android.material.imageview.ShapeableImageView
import dagger.hilt.android.internal.managers.ViewComponentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppEdgeAdapter(
    componentManager: ViewComponentManager.FragmentContextWrapper,
    private val appDatabase: AppDatabase,
    val appList: ArrayList<AppListModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var switchCallback: ((Boolean, String, Boolean, SwitchCompat) -> Unit)? = null
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AppItemViewHolder).apply {
            // Because the holder is not recycled, a row whose database query is still pending is
            // not rebound to another position in the meantime.
            setIsRecyclable(false)
            binding.listAppName.text = appList[position].appName
            binding.appIcon.setImageDrawable(appList[position].icon)
            // Old listeners are dropped first, so the isChecked change made after the query does
            // not fire a listener from a previous binding.
            binding.checkPackage.setOnClickListener(null)
            binding.checkPackage.setOnCheckedChangeListener(null)
            CoroutineScope(Dispatchers.IO).launch {
                // The query can yield null, either from a null dao or from a null result, and that
                // is treated as off below.
                val isChecked = appDatabase.edgeModelDao()?.isAppEnabled(appList[position].packageName)
                withContext(Dispatchers.Main) {
                    // Only true checks the switch, so false and null both leave it off.
                    binding.checkPackage.isChecked = isChecked == true
                    // Attached after the restore, so restoring the state runs no toggle.
                    binding.checkPackage.setOnCheckedChangeListener(AppSwitchListener(holder,position,this@AppEdgeAdapter))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.application_list_item, parent, false)
        // Id of the view being looked up, reported if it is missing from the layout
        var missingId = R.id.app_icon
        val appIcon = e_2.t(R.id.app_icon, view) as ShapeableImageView?
        if (appIcon != null) {
            missingId = R.id.checkpackage
            val checkPackage = e_2.t(R.id.checkpackage, view) as SwitchCompat?
            if (checkPackage != null) {
                missingId = R.id.list_app_name
                val listAppName = e_2.t(R.id.list_app_name, view) as TextView?
                if (listAppName != null) {
                    // The root view is cast to ConstraintLayout, which throws if the layout's root
                    // is any other type.
                    val itemBinding = ListAppItemBinding(view as ConstraintLayout, appIcon, checkPackage, listAppName)
                    return AppItemViewHolder(itemBinding)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val holder = holder as AppItemViewHolder
        super.onViewRecycled(holder)
        holder.binding.checkPackage.setOnClickListener(null)
        holder.binding.checkPackage.setOnCheckedChangeListener(null)
    }

    override fun getItemCount(): Int {
        return appList.size
    }
}
