package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.appupdate

import android.app.Activity
import android.content.IntentSender
import android.util.Log
import androidx.lifecycle.ViewModel
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * Home's in-app update check through Play's app-update library: when the store offers an update
 * that may be installed immediately (or such an update is already under way), it starts the
 * immediate update flow; its result comes back to the activity under [updateRequestCode].
 */
class AppUpdateViewModel : ViewModel() {
    val updateRequestCode = 1101

    fun checkForAppUpdate(appUpdateManager: AppUpdateManager, activity: Activity) {
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            val availability = info.updateAvailability()
            val offered = availability == UpdateAvailability.UPDATE_AVAILABLE ||
                availability == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
            if (offered && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                try {
                    appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, activity, updateRequestCode)
                } catch (e: IntentSender.SendIntentException) {
                    Log.w("AppUpdate", "update flow not started", e)
                }
            }
        }
    }
}
