/*
 * Shared helpers for the AOD screen tests: handles on the application and its preference store, a
 * main-looper idle, and aodPage, which builds the AOD activity and moves it to one page.
 */
package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock

import android.app.Application
import android.content.Intent
import androidx.fragment.app.Fragment
import app.http.PreferenceStore
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

val app: Application get() = RuntimeEnvironment.getApplication()
/**
 * A getter, so each use makes a new PreferenceStore over the current application.
 */
val store: PreferenceStore get() = PreferenceStore(app)

/**
 * Runs main-looper tasks due within ms milliseconds; with 0 only what is due now runs.
 */
fun idle(ms: Long = 0) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

/**
 * Takes the next started service off Robolectric's queue, or gives null when none is left.
 */
fun startedService(): Intent? = shadowOf(app).nextStartedService

/** The AOD screen as Home opens it, moved to [page]; gives it and that page's fragment. */
inline fun <reified T : Fragment> aodPage(page: Int): Pair<AODMainActivity, T> {
    val activity = Robolectric.buildActivity(AODMainActivity::class.java).setup().get()
    // Jumps without smooth scrolling, then a second of idling lets the page's fragment be created
    // and attached.
    activity.binding!!.viewPager.setCurrentItem(page, false)
    idle(1000)
    // single() throws unless exactly one fragment of type T is attached.
    return activity to activity.supportFragmentManager.fragments.filterIsInstance<T>().single()
}
