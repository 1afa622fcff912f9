/*
 * Checks the main edge-lighting screen in four ways: its tab bar and pager follow each other, the
 * rotating preview lights only the border, a freshly inflated preview uses the saved corner, inset
 * and width, and the set-wallpaper button opens the live-wallpaper picker and records success.
 * launch runs the activity through setup, that is create, start and resume. render lays a view out
 * at a fixed size and draws it into a bitmap.
 */
package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.peltelix

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.http.PreferenceStore
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.services_all.ClockWallpaperService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EdgeLightingMainActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun launch() = Robolectric.buildActivity(EdgeLightingMainActivity::class.java).setup().get()

    private fun render(view: View, w: Int = 200, h: Int = 300): Bitmap {
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, w, h)
        // The view is drawn twice because a new stroke width only shows from the next frame.
        return Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)); view.draw(Canvas(it)) }
    }

    @Test
    fun tabsAndPagesStayInStepAndThePreviewDrawsTheEdge() {
        val b = launch().binding!!
        // Selecting tab 2 must move the pager to page 2. The reverse check below moves the pager
        // to page 4 without smooth scrolling and expects tab 4 to be selected.
        b.tabLayout.getTabAt(2)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, b.viewPager.currentItem)
        b.viewPager.setCurrentItem(4, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(4, b.tabLayout.selectedTabPosition)
        assertEquals(6, b.tabLayout.tabCount)
        val bmp = render(b.rotatingGradientView)
        // At 200 x 300, x=2 lies on the lit left edge, while the centre (100, 150) keeps the black
        // background.
        assertNotEquals(Color.BLACK, bmp.getPixel(2, 150))
        assertEquals(Color.BLACK, bmp.getPixel(100, 150))
    }

    @Test
    fun inflatedPreviewDrawsTheSavedCornerInsetAndWidth() {
        // The values saved here are a corner of 60, an inset of 20 and a width of 5. Unlike the
        // activity, the inflated view has no background, so unlit pixels read 0.
        PreferenceStore(app).apply { putInt("edgeCorner", 60); putInt("allPosition", 20); putInt("borderSize", 5) }
        val frame = FrameLayout(app)
        LayoutInflater.from(app).inflate(R.layout.rotating_gradient_view, frame)
        val bmp = render(frame)
        val lit = { x: Int, y: Int -> bmp.getPixel(x, y) != 0 }
        // With the inset of 20, the left band is lit from x=20 through x=29. The right side is lit
        // at x=180 (200 - 20) and the bottom at y=280 (300 - 20).
        assertTrue(lit(20, 150) && lit(29, 150) && lit(180, 150) && lit(100, 280))
        // x=8 lies outside the inset and x=33 lies past the band. (22, 22) falls inside the
        // rounded corner and stays dark, as does the centre.
        assertFalse(lit(8, 150) || lit(33, 150) || lit(22, 22) || lit(100, 150))
    }

    @Test
    fun setWallpaperOpensTheLivePickerAndSavesTheFlagOnSuccess() {
        val activity = launch()
        activity.binding!!.setWallpaper.performClick()
        // The button starts the picker for a result, and that intent is caught here.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, started.intent.action)
        assertEquals(ComponentName(activity, ClockWallpaperService::class.java),
            started.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT))
        // Feeding RESULT_OK back through the shadow is what makes the activity store the
        // setWallpaper flag.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)
        assertTrue(PreferenceStore(app).getBoolean("setWallpaper"))
    }
}
