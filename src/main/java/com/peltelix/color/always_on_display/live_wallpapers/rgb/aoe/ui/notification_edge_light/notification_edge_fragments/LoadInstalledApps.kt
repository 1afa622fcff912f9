/*
 * Scans the installed packages and fills the fragment's selectedApps with one AppListModel for
 * each non-system app that has an icon, a label and a package name. Each model is paired with the
 * enabled state read from the fragment's database. Working values pass through shared fragment
 * fields (appList, packageInfo, appLabel, appPackage). These are overwritten for each package and
 * keep the last package's values after the scan.
 */
package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light.notification_edge_fragments

import android.content.pm.ApplicationInfo
import android.graphics.drawable.Drawable
import app.list.AppListModel

class LoadInstalledApps(private val fragment: SelectAppsFragment) : (() -> Unit) {
    override fun invoke() {
        // The old list is emptied in place before a new one replaces it, so anything still holding
        // the old reference sees it empty.
        fragment.selectedApps?.clear()
        // With no activity attached this is null and the loop never runs, leaving selectedApps as
        // a new empty list.
        fragment.appList = fragment.activity?.packageManager?.getInstalledPackages(0)
        fragment.selectedApps = ArrayList()
        fragment.appList?.let {
            for (i in 0..<it.size) {
                fragment.packageInfo = fragment.appList!![i]
                // A package without application info is skipped; the scan goes on.
                val flags = fragment.packageInfo?.applicationInfo?.flags ?: continue
                // Only user-installed apps are listed
                if (flags and ApplicationInfo.FLAG_SYSTEM == 0) {
                    // If the fragment detaches mid-scan, nothing more is added, though the loop
                    // still walks the remaining packages.
                    if (!fragment.isDetached && fragment.isAdded) {
                        fragment.appLabel = run {
                            val packageManager = fragment.context?.packageManager
                            if (packageManager != null) {
                                fragment.packageInfo?.applicationInfo?.loadLabel(packageManager).toString()
                            } else {
                                null
                            }
                        }
                        val appIcon: Drawable? = if (fragment.packageInfo != null && fragment.packageInfo!!.applicationInfo != null) {
                            // If applicationInfo is present but no package manager is reachable,
                            // continue skips this package entirely.
                            fragment.context?.packageManager?.let { pm ->
                                fragment.packageInfo!!.applicationInfo!!.loadIcon(pm)
                            } ?: continue
                        } else {
                            null
                        }
                        fragment.appPackage = fragment.packageInfo?.applicationInfo?.packageName
                        fragment.selectedApps?.let {
                            // An entry with a missing icon, label or package is skipped.
                            if (appIcon == null || fragment.appLabel == null || fragment.appPackage == null) return@let
                            // The switch state comes from the stored database record for this
                            // package.
                            val isOn = fragment.database.edgeModelDao()?.isAppEnabled(fragment.appPackage ?: return@let)!!
                            it.add(
                                AppListModel(
                                    appIcon,
                                    fragment.appLabel!!,
                                    fragment.appPackage!!,
                                    isOn
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
