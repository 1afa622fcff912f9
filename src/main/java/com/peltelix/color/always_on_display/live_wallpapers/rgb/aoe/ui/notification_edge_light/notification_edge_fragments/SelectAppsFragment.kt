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

/**
 * Lists installed apps for selection, switching between the list and an all-apps notice based on a
 * stored flag.
 */
class SelectAppsFragment : HiltFragment(2) {
    var appPackage: String? = null
    var appLabel: String? = null
    var dialog: Dialog? = null
    var binding: AppSelectionBinding ?= null
    var packageInfo: PackageInfo? = null
    lateinit var database: AppDatabase
    var selectedApps:ArrayList<AppListModel>?= null
    var appList: List<PackageInfo>?= null
    /**
     * Visibility is recomputed on every resume, so a change to "screenShowSingleApp" made
     * elsewhere shows on return. True shows the app list, and false shows the all-apps notice.
     * Exactly one of the two is visible.
     */
    override fun onResume() {
        super.onResume()
        val prefss = PreferenceStore(
            context
        )
        val alllAppsSelected = prefss.getBoolean("screenShowSingleApp")
        if (alllAppsSelected){
            binding?.rvApps?.visibility = View.VISIBLE
            binding?.tvAllAppsSelected?.visibility = View.GONE
        }else{
            binding?.rvApps?.visibility = View.GONE
            binding?.tvAllAppsSelected?.visibility = View.VISIBLE
        }
    }

    /**
     * Binds activity_application_edge_gragment by hand. Views are checked in this order:
     * animation_view, constraintLayout, constraintLayout2, rv_apps, textView2, tvAllAppsSelected.
     * The first one missing throws a NullPointerException with its resource name. The root must be
     * a ConstraintLayout.
     */
    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        val inflate: View =
            layoutInflater.inflate(R.layout.activity_application_edge_gragment, viewGroup, false)
        val animationViewId = R.id.animation_view
        val lottieAnimationView = e_2.t(R.id.animation_view, inflate) as LottieAnimationView?
        if (lottieAnimationView != null) {
            val constraintLayoutId = R.id.constraintLayout
            // This view is kept as a plain View with no cast, so any view type is accepted under
            // this id.
            val findChildViewById: View? = e_2.t(R.id.constraintLayout, inflate)
            if (findChildViewById != null) {
                val constraintLayout2Id = R.id.constraintLayout2
                val constraintLayout = e_2.t(R.id.constraintLayout2, inflate) as ConstraintLayout?
                if (constraintLayout != null) {
                    val rvAppsId = R.id.rv_apps
                    val recyclerView = e_2.t(R.id.rv_apps, inflate) as RecyclerView?
                    if (recyclerView != null) {
                        val textView2Id = R.id.textView2
                        val textView = e_2.t(R.id.textView2, inflate) as TextView?
                        if (textView != null) {
                            val tvAllAppsSelectedId = R.id.tvAllAppsSelected
                            val linearLayout = e_2.t(R.id.tvAllAppsSelected, inflate) as LinearLayout?
                            if (linearLayout != null) {
                                val constraintLayout2 = inflate as ConstraintLayout
                                binding = AppSelectionBinding(
                                    constraintLayout2,
                                    lottieAnimationView,
                                    findChildViewById,
                                    constraintLayout,
                                    recyclerView,
                                    textView,
                                    linearLayout,
                                    1
                                )
                                // binding was assigned just above, so !! cannot fail here.
                                return binding!!.root
                            }
                            throw NullPointerException(
                                StringBuilder("Missing required view with ID: ").append(
                                    inflate.getResources().getResourceName(tvAllAppsSelectedId)
                                ).toString()
                            )
                        }
                        throw NullPointerException(
                            StringBuilder("Missing required view with ID: ").append(
                                inflate.getResources().getResourceName(textView2Id)
                            ).toString()
                        )
                    }
                    throw NullPointerException(
                        StringBuilder("Missing required view with ID: ").append(
                            inflate.getResources().getResourceName(rvAppsId)
                        ).toString()
                    )
                }
                throw NullPointerException(
                    StringBuilder("Missing required view with ID: ").append(
                        inflate.getResources().getResourceName(constraintLayout2Id)
                    ).toString()
                )
            } else {
                throw NullPointerException(
                    StringBuilder("Missing required view with ID: ").append(
                        inflate.getResources().getResourceName(constraintLayoutId)
                    ).toString()
                )
            }
        } else {
            throw NullPointerException(
                StringBuilder("Missing required view with ID: ").append(
                    inflate.getResources().getResourceName(animationViewId)
                ).toString()
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loads the installed apps in the background, then lists them with their switches.
        executeAsyncTask(
            e_2.A(this),
            SelectAppsFragmentOnViewCreated1(this),
            SelectAppsFragmentOnViewCreated2(this),
            SelectAppsFragmentOnViewCreated3(this)
        )
    }

    companion object {
        const val DEFAULT_ID: Int = 0

    }
}
