package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light

import android.os.Bundle
import android.support.v4.media.NotificationEdgeLightingBinding
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.PageChangeCallback
import app.http.PreferenceStore
import app.ui.adapters.FragmentListAdapter
import base.BaseActivity
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import com.google.android.material.tabs.TabLayout
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light.notification_edge_fragments.EdgeLightEffectFragment
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light.notification_edge_fragments.EdgeLightNotificationFragment
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light.notification_edge_fragments.SelectAppsFragment

/**
 * Notification edge lighting (Home's "Notification edge"): the edge-light preview above, tabs over
 * three pages below: 0 on/off and all or selected apps, 1 the effect, 2 the app list.
 */
class NotificationEdgeLightingMainActivity : BaseActivity(5) {
    @JvmField
    var binding: NotificationEdgeLightingBinding? = null
    var notificationFragment: EdgeLightNotificationFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Pages restored by the pager get their callbacks too.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            when (fragment) {
                is EdgeLightNotificationFragment -> {
                    notificationFragment = fragment
                    fragment.onPermissionResult = ::pausePreview
                }
                is EdgeLightEffectFragment -> fragment.onDialogShown = ::pausePreview
            }
        }
        super.onCreate(savedInstanceState)
        val b = NotificationEdgeLightingBinding.inflate(layoutInflater)
        binding = b
        setContentView(b.root)
        val pages = arrayListOf<Fragment>(EdgeLightNotificationFragment(), EdgeLightEffectFragment(), SelectAppsFragment())
        b.viewPager.adapter = FragmentListAdapter(pages, supportFragmentManager, lifecycle)
        intArrayOf(R.string.notif_tab_notification, R.string.notif_tab_effect, R.string.notif_tab_apps)
            .forEach { b.tabLayout.addTab(b.tabLayout.newTab().setText(it)) }
        b.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                b.viewPager.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Swiping a page selects its tab; the preview caption shows on the effect page only.
        b.viewPager.registerOnPageChangeCallback(PageChangeCallback(this, 5))
        b.back.setOnClickListener { finish() }
        applyEdgeLightingSettings()
    }

    /** The feature was switched: the preview shows while it is on. */
    fun applyEdgeLightingSettings() {
        val on = PreferenceStore(this).getBoolean("notificationEdgeShowActivity")
        binding?.edgePreview?.visibility = if (on) View.VISIBLE else View.INVISIBLE
        refreshPreview()
    }

    /** Redraws the preview from the saved settings. */
    fun refreshPreview() {
        binding?.edgePreview?.refresh()
    }

    /** Switching an app on in the list turned the feature on: the on/off page follows. */
    fun onAppEnabled() {
        notificationFragment?.binding?.showEdgeSwitch?.isChecked = true
        applyEdgeLightingSettings()
    }

    /**
     * A permission dialog or the effect page's intro dialog opens (true) or closes (false): the
     * preview stands still meanwhile.
     */
    fun pausePreview(shown: Boolean) {
        binding?.edgePreview?.paused = shown
    }
}
