/*
 * Binds the fragment's selectedApps, as filled by LoadInstalledApps, to the RecyclerView and
 * handles each row's switch. Turning an app on needs notification access and then overlay
 * permission; once both are granted, it records the app in the database and sets two display
 * preferences. Turning an app off deletes its record. The loading animation is hidden only when
 * the list has entries.
 */
package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light.notification_edge_fragments

import android.app.Dialog
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.recyclerview.widget.LinearLayoutManager
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.constant.ToastHolder
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light.NotificationEdgeLightingMainActivity
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light.app_edge_adapter_model.AppEdgeAdapter
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light.room_database.EdgeModelEntity
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import b5.OverlayDialogBinding
import dagger.hilt.android.internal.managers.ViewComponentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.dateformat.DialogButtonListener
import app.http.PreferenceStore
import premium.PremiumHelperProvider

class ShowInstalledApps(private val fragment: SelectAppsFragment) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        fragment.binding?.rvApps?.layoutManager = LinearLayoutManager(fragment.context)

        // Without a context, edgeAdapter stays null and the list is later given a null adapter.
        val edgeAdapter = fragment.context?.let {
            val database = fragment.database
            // A null selectedApps returns from invoke itself, so neither the adapter nor the
            // loader visibility is updated.
            val apps = fragment.selectedApps ?: return
            // The context is cast to Hilt's fragment context wrapper, and any other context type
            // makes the cast throw.
            AppEdgeAdapter(
                it as ViewComponentManager.FragmentContextWrapper,
                database,
                apps
            )
        }

        // Notification access is checked before overlay permission, and the switch stays off until
        // both are granted. Switching off needs neither, so the resets below come back here only
        // to delete.
        edgeAdapter?.switchCallback = { isChecked, packageName, isPressed, view ->
            if (!isChecked || ToastHolder.hasNotificationAccess(fragment)) {
                if (isChecked && !Settings.canDrawOverlays(fragment.context)) {
                    // Overlay permission is missing: ask the user to grant it
                    view.isChecked = false
                    val binding = OverlayDialogBinding.inflate(fragment.layoutInflater)
                    // The dialog is kept on the fragment so it stays reachable after this callback
                    // returns; with no context it is null and nothing below is shown.
                    fragment.dialog=  fragment.context?.let { Dialog(it) }
                    fragment.dialog?.window?.let {
                        com.applovin.mediation.adapters.a_2.u(0, it)
                    }
                    fragment.dialog?.window?.setBackgroundDrawableResource(R.drawable.round_bg_dialog_inset)
                    fragment.dialog?.setContentView(binding.root)
                    fragment.dialog?.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
                    // The OK button's handling is delegated to DialogButtonListener, which
                    // receives the fragment.
                    binding.btnOk.setOnClickListener (
                        DialogButtonListener(fragment,3)
                    )
                    fragment.dialog?.show()
                } else {
                    // Each toggle creates its own scope that is not tied to the fragment's
                    // lifecycle, so the database write on the IO dispatcher can outlive the
                    // screen.
                    val ioScope = CoroutineScope(Dispatchers.IO)
                    if (isChecked) {
                        // Enabling any app sets both preferences to true, and disabling an app
                        // leaves them unchanged.
                        PreferenceStore(fragment.context).putBoolean("notificationEdgeShowActivity", true)
                        PreferenceStore(fragment.context).putBoolean("notificationEdgeShowAOD", true)
                        view.isChecked = true
                        (fragment.activity as NotificationEdgeLightingMainActivity).onAppEnabled()
                        ioScope.launch {
                            fragment.database.edgeModelDao()?.insert(
                                EdgeModelEntity(
                                    packageName,
                                    isChecked
                                )
                            )
                        }
                    }else {
                        view.isChecked = false
                        ioScope.launch {
                            fragment.database.edgeModelDao()?.delete(packageName)
                        }
                    }
                }
            } else if (!ToastHolder.hasNotificationAccess(fragment)) {
                // This branch is reached only when switching on without notification access, and
                // it ends by opening the notification listener settings screen.
                view.isChecked = false
                PremiumHelperProvider.getInstance().h()
                fragment.startActivity(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
            }

        }
        fragment.binding?.rvApps?.adapter = edgeAdapter
        fragment.selectedApps?.let {
            // The loader hides once there is an app to list; with none it stays visible.
            if (it.isNotEmpty()) {
                fragment.binding?.animationView?.visibility = View.GONE
            } else {
                fragment.binding?.animationView?.visibility = View.VISIBLE
            }
        }

    }
}
