/*
 * Shows which apps edge lighting applies to, either as a RecyclerView of installed apps or as a
 * view saying all apps are selected. onCreateView builds AppSelectionBinding from required child
 * views, and onViewCreated starts the background loading of the app list. onResume switches
 * between the list and the all-apps view from the screenShowSingleApp flag, so the flag decides
 * what the user sees each time the screen returns.
 */
package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light.notification_edge_fragments

import android.app.Dialog
import android.content.pm.PackageInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.e_2
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.executeAsyncTask
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light.room_database.AppDatabase
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R

import app.http.PreferenceStore
import app.list.AppListModel
import app.aod.handlers.HiltFragment
import m3.AppSelectionBinding

class SelectAppsFragment : HiltFragment(2) {
    var appPackage: String? = null
    var appLabel: String? = null
    var dialog: Dialog? = null
    var binding: AppSelectionBinding ?= null
    var packageInfo: PackageInfo? = null
    /**
     * lateinit, so reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var database: AppDatabase
    var selectedApps:ArrayList<AppListModel>?= null
    var appList: List<PackageInfo>?= null
    /**
     * Runs on every resume, so a change to screenShowSingleApp made while this screen was hidden
     * is shown when it comes back.
     */
    override fun onResume() {
        super.onResume()
        val prefs = PreferenceStore(
            context
        )
        // A fresh PreferenceStore is made on each resume. True shows the app list and hides the
        // all-apps view, false does the reverse, so exactly one of the two is visible.
        val selectedAppsOnly = prefs.getBoolean("screenShowSingleApp")
        if (selectedAppsOnly){
            binding?.rvApps?.visibility = View.VISIBLE
            binding?.tvAllAppsSelected?.visibility = View.GONE
        }else{
            binding?.rvApps?.visibility = View.GONE
            binding?.tvAllAppsSelected?.visibility = View.VISIBLE
        }
    }

    /**
     * Looks up six required children in the order animation_view, constraintLayout,
     * constraintLayout2, rv_apps, textView2, tvAllAppsSelected. The first missing one throws a
     * NullPointerException naming its resource, and later ids are not checked.
     */
    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        val view: View =
            layoutInflater.inflate(R.layout.activity_application_edge_gragment, viewGroup, false)
        val animationView = e_2.t(R.id.animation_view, view) as LottieAnimationView?
        if (animationView != null) {
            // Kept as a plain View, so any view type with this id is accepted.
            val constraintLayout: View? = e_2.t(R.id.constraintLayout, view)
            if (constraintLayout != null) {
                val constraintLayout2 = e_2.t(R.id.constraintLayout2, view) as ConstraintLayout?
                if (constraintLayout2 != null) {
                    val rvApps = e_2.t(R.id.rv_apps, view) as RecyclerView?
                    if (rvApps != null) {
                        val textView2 = e_2.t(R.id.textView2, view) as TextView?
                        if (textView2 != null) {
                            val tvAllAppsSelected = e_2.t(R.id.tvAllAppsSelected, view) as LinearLayout?
                            if (tvAllAppsSelected != null) {
                                // The root is cast to ConstraintLayout, which throws
                                // ClassCastException for any other type; the trailing 1 is passed
                                // to the binding as given.
                                binding = AppSelectionBinding(
                                    view as ConstraintLayout,
                                    animationView,
                                    constraintLayout,
                                    constraintLayout2,
                                    rvApps,
                                    textView2,
                                    tvAllAppsSelected,
                                    1
                                )
                                // Assigned just above, so the !! does not throw.
                                return binding!!.root
                            }
                            throw NullPointerException(
                                StringBuilder("Missing required view with ID: ").append(
                                    view.getResources().getResourceName(R.id.tvAllAppsSelected)
                                ).toString()
                            )
                        }
                        throw NullPointerException(
                            StringBuilder("Missing required view with ID: ").append(
                                view.getResources().getResourceName(R.id.textView2)
                            ).toString()
                        )
                    }
                    throw NullPointerException(
                        StringBuilder("Missing required view with ID: ").append(
                            view.getResources().getResourceName(R.id.rv_apps)
                        ).toString()
                    )
                }
                throw NullPointerException(
                    StringBuilder("Missing required view with ID: ").append(
                        view.getResources().getResourceName(R.id.constraintLayout2)
                    ).toString()
                )
            } else {
                throw NullPointerException(
                    StringBuilder("Missing required view with ID: ").append(
                        view.getResources().getResourceName(R.id.constraintLayout)
                    ).toString()
                )
            }
        } else {
            throw NullPointerException(
                StringBuilder("Missing required view with ID: ").append(
                    view.getResources().getResourceName(R.id.animation_view)
                ).toString()
            )
        }
    }

    /**
     * Runs after onCreateView, so binding is already set when loading starts; each new view, such
     * as one rebuilt from the back stack, starts the load again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loads the installed apps in the background, then lists them with their switches.
        executeAsyncTask(
            e_2.A(this),
            ShowAppListLoader(this),
            LoadInstalledApps(this),
            ShowInstalledApps(this)
        )
    }
}
