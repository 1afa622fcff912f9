/*
 * Checks that AppUpdateViewModel.checkForAppUpdate starts no update UI when the fake manager
 * reports no update, and none when the only update offered is flexible.
 */
package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.appupdate

import android.app.Activity
import android.os.Looper
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppUpdateViewModelTest {
    @Test
    fun noUpdateOrAFlexibleOnlyUpdateStartsNoFlow() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val store = FakeAppUpdateManager(activity)
        // The first pass offers no update; the second offers version code 2 as flexible only, on
        // the same fake.
        for (flexibleOffered in listOf(false, true)) {
            if (flexibleOffered) store.setUpdateAvailable(2, AppUpdateType.FLEXIBLE)
            AppUpdateViewModel().checkForAppUpdate(store, activity)
            // The main looper is idled so the check's callbacks run before the assertion.
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(store.isImmediateFlowVisible || store.isConfirmationDialogVisible)
        }
    }
}
