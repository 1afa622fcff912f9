/*
 * Tests NotificationEdgeLightingMainActivity and its three pages. The first page has the feature
 * switch and the radio buttons. The second page has the seek bars and colours that feed the
 * edgePreview view. The third page lists apps whose state lives in the edge-model table behind the
 * DAO. Permissions are simulated by writing the enabled-listener setting and Robolectric's overlay
 * flag. The permission dialogs, the intro dialog and the confirmation cards are read through
 * ShadowDialog's latest dialog. The checks read the preference store, the DAO and the preview's
 * fields.
 */
package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light

import android.app.Activity
import android.content.ComponentName
import android.content.DialogInterface
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Color
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import app.http.PreferenceStore
import app.list.AppItemViewHolder
import app.net.SingletonComponentImpl
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light.app_edge_adapter_model.AppEdgeAdapter
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light.notification_edge_fragments.EdgeLightEffectFragment
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light.notification_edge_fragments.EdgeLightNotificationFragment
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light.notification_edge_fragments.SelectAppsFragment
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light.notification_edge_light_service.NotificationEdgeLightService
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light.room_database.EdgeModelEntity
import components.ComponentProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class NotificationEdgeLightingMainActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val store = PreferenceStore(app)
    /**
     * The DAO comes from the app's generated singleton component, so the test uses the same
     * database provider as the app.
     */
    private val dao by lazy {
        ((app as ComponentProvider).generatedComponent() as SingletonComponentImpl).appDatabaseProvider.get().edgeModelDao()
    }

    /**
     * listener decides whether the setting names NotificationEdgeLightService; overlay sets the
     * overlay permission.
     */
    private fun grant(listener: Boolean = true, overlay: Boolean = true) {
        val name = ComponentName(app, NotificationEdgeLightService::class.java).flattenToString()
        // The setting holds the service's flattened component name when granted, and nothing
        // otherwise.
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners", if (listener) name else "")
        ShadowSettings.setCanDrawOverlays(overlay)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Builds the activity, moves the pager to the given page, and runs posted work so that page's
     * fragment is ready.
     */
    private fun start(page: Int = 0) =
        Robolectric.buildActivity(NotificationEdgeLightingMainActivity::class.java).setup().get().also {
            it.binding!!.viewPager.currentItem = page
            idle()
        }

    /**
     * single throws when the fragment for that type is absent or appears more than once.
     */
    private inline fun <reified T : Fragment> NotificationEdgeLightingMainActivity.page(): T =
        supportFragmentManager.fragments.filterIsInstance<T>().single()

    /**
     * Marks the view pressed before clicking, as a touch would, then runs whatever the click
     * posted.
     */
    private fun press(view: View) {
        view.isPressed = true
        view.performClick()
        idle()
    }

    /**
     * Polls every 5 ms, running main-looper work between checks, and fails with "timed out" after
     * 5 seconds, because the state it waits on can change off the main thread.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(5)
            idle()
        }
    }

    /**
     * Reads the DAO on the IO dispatcher, blocking the test thread until the answer comes back.
     */
    private fun enabled(pkg: String) = runBlocking(Dispatchers.IO) { dao.isAppEnabled(pkg) }

    @Test
    fun tabsFollowThePagesAndTheCaptionShowsOnTheEffectPageOnly() {
        // Page 1 is the effect page, the only page where previewCaption is visible.
        val b = start(1).binding!!
        assertEquals(1, b.tabLayout.selectedTabPosition)
        assertEquals(View.VISIBLE, b.previewCaption.visibility)
        b.viewPager.currentItem = 2
        idle()
        assertEquals(2, b.tabLayout.selectedTabPosition)
        assertEquals(View.GONE, b.previewCaption.visibility)
        // Selecting a tab also moves the pager, and away from page 1 the caption is gone.
        b.tabLayout.getTabAt(0)!!.select()
        idle()
        assertEquals(0, b.viewPager.currentItem)
        assertEquals(View.GONE, b.previewCaption.visibility)
    }

    @Test
    fun theSwitchTurnsTheFeatureOnWithBothGrantsAndOff() {
        grant()
        val a = start()
        val switch = a.page<EdgeLightNotificationFragment>().binding!!.showEdgeSwitch
        // With both grants, one press turns on both the AOD and in-app display flags and shows the
        // preview; a second press clears both flags and hides the preview.
        press(switch)
        assertTrue(store.getBoolean("notificationEdgeShowAOD") && store.getBoolean("notificationEdgeShowActivity"))
        assertEquals(View.VISIBLE, a.binding!!.edgePreview.visibility)
        press(switch)
        assertFalse(store.getBoolean("notificationEdgeShowAOD") || store.getBoolean("notificationEdgeShowActivity"))
        assertEquals(View.INVISIBLE, a.binding!!.edgePreview.visibility)
    }

    @Test
    fun theSwitchStaysOffAndAsksForEachMissingGrant() {
        grant(listener = false, overlay = false)
        val a = start()
        val switch = a.page<EdgeLightNotificationFragment>().binding!!.showEdgeSwitch
        // The listener dialog shown at start is dismissed first, so the next latest dialog is the
        // one the press opens.
        ShadowDialog.getLatestDialog().dismiss()
        press(switch)
        assertFalse(switch.isChecked)
        // Without the listener, the press opens the dialog with btnSettings and the switch stays
        // off.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btnSettings))
        // With the listener granted but no overlay, a press shows the overlay dialog, whose OK
        // requests the system overlay screen for this package.
        grant(overlay = false)
        press(switch)
        assertFalse(switch.isChecked || store.getBoolean("notificationEdgeShowAOD"))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnOk).performClick()
        idle()
        val request = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.action)
        assertEquals("package:" + app.packageName, request.dataString)
    }

    @Test
    fun theRadioButtonsChooseAllOrSelectedAppsAndTheAppPageFollows() {
        grant()
        val a = start()
        val b = a.page<EdgeLightNotificationFragment>().binding!!
        // Choosing selected apps sets screenShowSingleApp, and the app page shows its list.
        b.rbSelectedApp.performClick()
        assertTrue(store.getBoolean("screenShowSingleApp"))
        a.binding!!.viewPager.currentItem = 2
        idle()
        val apps = a.page<SelectAppsFragment>().binding!!
        assertEquals(View.VISIBLE, apps.rvApps.visibility)
        a.binding!!.viewPager.currentItem = 0
        idle()
        // Choosing all apps clears the flag and unchecks the other button, and the app page then
        // shows its all-apps label.
        b.rbAllApp.performClick()
        assertFalse(store.getBoolean("screenShowSingleApp") || b.rbSelectedApp.isChecked)
        a.binding!!.viewPager.currentItem = 2
        idle()
        assertEquals(View.VISIBLE, apps.tvAllAppsSelected.visibility)
    }

    @Test
    fun theListenerDialogLeadsToSettingsThenTheConfirmationCards() {
        grant(listener = false, overlay = false)
        val a = start()
        // The preview's animator is paused while the listener dialog is showing.
        val preview = a.binding!!.edgePreview.animator
        assertTrue(preview.isPaused)
        // btnSettings opens the system notification listener settings, waiting for a result.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSettings).performClick()
        idle()
        val request = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, request.action)
        // The grant is written before the result arrives, so the activity finds the listener
        // enabled when it handles the result.
        grant()
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, null)
        idle()
        // After the result a confirmation card shows; dismissing it brings up a second card
        // holding rbAllApp.
        val card = ShadowDialog.getLatestDialog()
        assertTrue(card.isShowing && preview.isPaused)
        card.dismiss()
        idle()
        val followUp = ShadowDialog.getLatestDialog()
        assertNotSame(card, followUp)
        assertNotNull(followUp.findViewById(R.id.rbAllApp))
        followUp.dismiss()
        idle()
        // The preview stays paused until both cards are gone.
        assertFalse(preview.isPaused)
    }

    @Test
    fun theEffectSeekBarsSaveTheSizesAndThePreviewFollows() {
        grant()
        val a = start(1)
        val b = a.page<EdgeLightEffectFragment>().binding!!
        val preview = a.binding!!.edgePreview
        val density = app.resources.displayMetrics.density
        // Setting progress in code still applies the values. Thickness 5 gives 7 dp; corner 20 and
        // size 8 give the same numbers in dp; speed 10 gives one SPEED_STEP_MS; and show time is
        // stored as 7 seconds.
        b.seekBorderThickness.progress = 5
        b.seekBorderCorner.progress = 20
        b.seekAllSize.progress = 8
        b.seekAnimationSpeed.progress = 10
        b.seekShowTime.progress = 7
        assertEquals(7 * density, preview.strokeWidthPx)
        assertEquals(20 * density, preview.cornerPx)
        assertEquals(8 * density, preview.insetPx)
        assertEquals(NotificationEdgeLightViewClass.SPEED_STEP_MS, preview.animator.duration)
        assertEquals(7, store.getInt("edgeShowTime"))
        assertEquals(app.getString(R.string.show_time_seconds, 7), b.showTimeTxt.text.toString())
    }

    @Test
    fun aFrameOrAPickedColourColoursTheLight() {
        grant()
        val a = start(1)
        val b = a.page<EdgeLightEffectFragment>().binding!!
        val preview = a.binding!!.edgePreview
        // Frame 3 stores index 2, moves the mark to itself, and gives the preview that frame's
        // first colour.
        b.edgeFrame3.performClick()
        assertEquals(2, store.getInt("notificationEdgeMainColorFrame"))
        assertEquals(View.VISIBLE, b.icEdgeSelect3.visibility)
        assertEquals(View.GONE, b.icEdgeSelect1.visibility)
        assertEquals(app.getColor(R.color.notif_frame_3_a), preview.frameColors[0])
        // Accepting the picker's default colour stores the single-colour flag and sets white as
        // the preview's single colour.
        b.ivPickColor.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(store.getBoolean("notificationEdgeSingleColorSelected"))
        assertEquals(Color.WHITE, preview.singleColor)
        // Choosing a frame again clears the single colour back to null.
        b.edgeFrame1.performClick()
        assertEquals(null, preview.singleColor)
    }

    @Test
    fun theIntroDialogShowsOnceAndPausesThePreviewMeanwhile() {
        grant()
        val a = start(1)
        // With both grants, opening the effect page shows the intro dialog holding
        // colorPickerAnimation, and the preview is paused.
        val intro = ShadowDialog.getLatestDialog()
        assertNotNull(intro.findViewById(R.id.colorPickerAnimation))
        assertTrue(a.binding!!.edgePreview.animator.isPaused)
        // Dismissing the intro resumes the preview.
        intro.dismiss()
        idle()
        assertFalse(a.binding!!.edgePreview.animator.isPaused)
        // A second start shows no new dialog, so the latest dialog is still the first intro.
        start(1)
        assertSame(intro, ShadowDialog.getLatestDialog())
    }

    /**
     * Installs two user apps and one system app and marks com.saved enabled in the DAO. It then
     * opens the app page in selected-apps mode and waits until com.saved's row is bound with its
     * switch on. It returns the activity and that switch.
     */
    private fun openAppList(): Pair<NotificationEdgeLightingMainActivity, SwitchCompat> {
        store.putBoolean("screenShowSingleApp", true)
        // FLAG_SYSTEM must keep com.system out of the list.
        for ((pkg, flags) in listOf("com.saved" to 0, "com.other" to 0, "com.system" to ApplicationInfo.FLAG_SYSTEM)) {
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = pkg
                applicationInfo = ApplicationInfo().also { it.packageName = pkg; it.flags = flags; it.nonLocalizedLabel = pkg }
            })
        }
        runBlocking(Dispatchers.IO) { dao.insert(EdgeModelEntity("com.saved", true)) }
        val a = start(2)
        val list = a.page<SelectAppsFragment>().binding!!.rvApps
        var switch: SwitchCompat? = null
        waitFor {
            // indexOfFirst gives -1 until the adapter has loaded, and the holder lookup is null
            // until the row is bound, so both are retried.
            val i = (list.adapter as AppEdgeAdapter?)?.appList?.indexOfFirst { it.packageName == "com.saved" } ?: -1
            switch = (list.findViewHolderForAdapterPosition(i) as AppItemViewHolder?)?.binding?.checkPackage
            switch?.isChecked == true
        }
        // The rows list user apps only.
        val rows = (list.adapter as AppEdgeAdapter).appList.map { it.packageName }
        assertTrue("com.other" in rows && "com.system" !in rows)
        return a to switch!!
    }

    @Test
    fun theAppListShowsUserAppsWithTheirSavedStateAndItsSwitchSavesThem() {
        grant()
        val (a, switch) = openAppList()
        // Opening the list leaves the in-app display flag off.
        assertFalse(store.getBoolean("notificationEdgeShowActivity"))
        // The first press turns com.saved off in the database and the second turns it back on,
        // each write waited for. That leaves both display flags and the feature switch on.
        press(switch)
        waitFor { !enabled("com.saved") }
        press(switch)
        waitFor { enabled("com.saved") }
        assertTrue(store.getBoolean("notificationEdgeShowAOD") && store.getBoolean("notificationEdgeShowActivity"))
        assertTrue(a.page<EdgeLightNotificationFragment>().binding!!.showEdgeSwitch.isChecked)
    }

    @Test
    fun switchingAnAppOnAsksForEachMissingGrantFirst() {
        grant(listener = false, overlay = false)
        val (a, switch) = openAppList()
        // The first press turns the checked switch off. The second tries to turn it on and instead
        // starts the notification listener settings, so the switch stays off.
        press(switch)
        press(switch)
        assertFalse(switch.isChecked)
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(a).nextStartedActivity.action)
        // Once the listener is granted, a press shows the overlay dialog instead, whose OK
        // requests the overlay permission screen for a result.
        grant(overlay = false)
        press(switch)
        assertFalse(switch.isChecked || store.getBoolean("notificationEdgeShowAOD"))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnOk).performClick()
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(a).nextStartedActivityForResult.intent.action)
    }
}
