/*
 * Drives each settings page of the main activity through its real controls, for tabs 0 to 4. Each
 * test checks both the saved preference and what the live preview then draws. open launches the
 * activity, selects a tab and returns that page's fragment view. tapItem waits for a list that
 * fills in the background, then clicks an item. applied checks that the "applying" dialog appears
 * and advances the clock past its delay. preview freezes the rotation so that pixel checks can be
 * repeated.
 */
package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.peltelix.fragments

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.http.PreferenceStore
import app.ui.adapters.FragmentListAdapter
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.peltelix.EdgeLightingMainActivity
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
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EdgeSettingsFragmentsTest {
    private val prefs = PreferenceStore(RuntimeEnvironment.getApplication())
    /**
     * Set by open, so preview and applied must only run after open.
     */
    private lateinit var activity: EdgeLightingMainActivity

    private fun open(page: Int): View {
        activity = Robolectric.buildActivity(EdgeLightingMainActivity::class.java).setup().get()
        activity.binding!!.tabLayout.getTabAt(page)!!.select()
        idle()
        // The idle after selecting the tab lets the pager create the fragment's view; without it,
        // requireView would throw.
        return (activity.binding!!.viewPager.adapter as FragmentListAdapter).fragments[page].requireView()
    }

    /**
     * With the default of 0, this runs only the tasks already due; a larger ms also moves the fake
     * clock forward by that amount.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun size(v: View, w: Int, h: Int) {
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
        v.layout(0, 0, w, h)
    }

    /** Taps item [pos] of the list once the background load has filled it. */
    private fun tapItem(view: View, listId: Int, pos: Int, childId: Int = View.NO_ID) {
        val rv = view.findViewById<RecyclerView>(listId)
        val end = System.currentTimeMillis() + 5000
        // The item count grows off the main thread, so the loop polls with real sleeps for up to 5
        // s. If the list never reaches pos, the holder lookup below returns null, and the !! makes
        // the test fail.
        while ((rv.adapter?.itemCount ?: 0) <= pos && System.currentTimeMillis() < end) { Thread.sleep(10); idle() }
        // A RecyclerView only creates view holders during layout, so it gets a 1000 x 1000 size to
        // bind the item at pos.
        size(rv, 1000, 1000)
        // View.findViewById returns null for NO_ID, so without a childId the whole item view is
        // clicked.
        rv.findViewHolderForAdapterPosition(pos)!!.itemView.let { it.findViewById<View>(childId) ?: it }.performClick()
    }

    /** The "applying" dialog shows, and is gone once the delay has run. */
    private fun applied(ms: Long) {
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        idle(ms)
        assertFalse(dialog.isShowing)
    }

    /** The live preview, still, drawn at 200 x 300 (twice: a new stroke width shows from the next frame). */
    private fun preview(): Bitmap {
        val v = activity.binding!!.rotatingGradientView
        size(v, 200, 300)
        // Cancelling the animator and pinning it at fraction 0 fixes the rotation angle for every
        // pixel check.
        v.rotationAnimator.cancel()
        v.rotationAnimator.setCurrentFraction(0f)
        return Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888).also { v.draw(Canvas(it)); v.draw(Canvas(it)) }
    }

    @Test
    fun colorsSwitchAndSwatchSaveAndRecolourThePreview() {
        val view = open(0)
        // Before any change, the left edge at (2, 150) is opaque red.
        assertEquals(0xFFFF0000.toInt(), preview().getPixel(2, 150))
        // The switch is marked pressed before the click, as a user touch would leave it.
        view.findViewById<SwitchCompat>(R.id.color_single_switch).apply { isPressed = true; performClick() }
        assertTrue(prefs.getBoolean("singleColor"))
        // Swatch 11 is saved by index, and after the dialog the preview edge turns white.
        tapItem(view, R.id.singleColorRecycler, 11)
        assertEquals(11, prefs.getInt("singleColorSelected"))
        applied(1500)
        assertEquals(Color.WHITE, preview().getPixel(2, 150))
    }

    @Test
    fun borderStyleAndSizesSaveAndShowInThePreview() {
        val view = open(1)
        // The click goes to the ivBorders image inside item 3, not to the row itself.
        tapItem(view, R.id.rvBorders, 3, R.id.ivBorders)
        assertEquals(3, prefs.getInt("borderSelected"))
        assertTrue(prefs.getBoolean("edge_border_enable"))
        assertTrue(view.findViewById<SwitchCompat>(R.id.switchBorder).isChecked)
        applied(1500)
        // Setting progress fires each seek bar's listener. borderSize is read back as an int,
        // while allPosition and edgeCorner are read as floats.
        view.findViewById<SeekBar>(R.id.seek_border_size).progress = 10
        view.findViewById<SeekBar>(R.id.seek_all_size).progress = 20
        view.findViewById<SeekBar>(R.id.seek_top_radius).progress = 40
        assertEquals(10, prefs.getInt("borderSize"))
        assertEquals(20f, prefs.getFloat("allPosition"))
        assertEquals(40f, prefs.getFloat("edgeCorner"))
        val bmp = preview()
        // The check scans column x=20 over rows 60 to 240, 181 rows in all. Border style 3 must
        // light some of those rows but not all of them.
        val lit = (60..240).filter { bmp.getPixel(20, it) != Color.BLACK }
        assertTrue(lit.isNotEmpty() && lit.size < 181)
        // Every row lit at x=20 must also be lit at x=36 and dark at x=42.
        assertTrue(lit.all { bmp.getPixel(36, it) != Color.BLACK && bmp.getPixel(42, it) == Color.BLACK })
    }

    @Test
    fun notchShapeAndBarsSaveAndThePreviewDrawsTheShape() {
        // The y position is saved before the page opens, so its circle seek bar must start at 30.
        prefs.putInt("circle_y_axis", 30)
        val view = open(2)
        assertEquals(30, view.findViewById<View>(R.id.circle).findViewById<SeekBar>(R.id.seek_y_axis_circle).progress)
        // Before a notch is picked, (100, 66) is background black.
        assertEquals(Color.BLACK, preview().getPixel(100, 66))
        view.findViewById<View>(R.id.ic_v_notch).performClick()
        assertEquals(1, prefs.getInt("edge_light_notch"))
        applied(1500)
        // With the V notch chosen, a bottom value of 60 makes the shape reach the point (100, 66).
        view.findViewById<SeekBar>(R.id.seek_bottom_notch_v_notch).progress = 60
        assertEquals(60, prefs.getInt("vNotchBottom"))
        assertNotEquals(Color.BLACK, preview().getPixel(100, 66))
    }

    @Test
    fun wallpaperPickAndSwitchSaveAndShowInThePreview() {
        val view = open(3)
        tapItem(view, R.id.rcv_clocks, 2)
        assertEquals(2, prefs.getInt("BgWallpaperPosition"))
        assertTrue(prefs.getBoolean("edge_bg_wallpaper_enable"))
        val switch = view.findViewById<SwitchCompat>(R.id.switchBackground)
        assertTrue(switch.isChecked)
        // The preview centre is compared with the top-left pixel of wal_3_new, the image that item
        // 2 is expected to show.
        val wal3 = BitmapFactory.decodeResource(activity.resources, R.drawable.wal_3_new).getPixel(0, 0)
        assertEquals(wal3, preview().getPixel(100, 150))
        // Clicking the switch turns the saved flag off, and the centre goes back to black.
        switch.performClick()
        assertFalse(prefs.getBoolean("edge_bg_wallpaper_enable"))
        assertEquals(Color.BLACK, preview().getPixel(100, 150))
    }

    @Test
    fun animationStyleAndSpeedSaveAndDriveThePreview() {
        // White (swatch 11) is saved before the page opens, so the right edge at x=197 starts out
        // white.
        prefs.putBoolean("singleColor", true)
        prefs.putInt("singleColorSelected", 11)
        val view = open(4)
        assertEquals(Color.WHITE, preview().getPixel(197, 150))
        view.findViewById<View>(R.id.sweepAnimation).performClick()
        assertEquals(1, prefs.getInt("animationStyle"))
        applied(1500)
        // After the sweep style is applied, the same point's red channel falls below 0x40.
        assertTrue(Color.red(preview().getPixel(197, 150)) < 0x40)

        val seek = view.findViewById<SeekBar>(R.id.seekAnimationSpeed)
        size(seek, 200, 40)
        val t = SystemClock.uptimeMillis()
        // A drag from x=0 to x=200 across the 200-wide seek bar sets it to its maximum, which is
        // saved as 100.
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 200f, MotionEvent.ACTION_UP to 200f).forEach { (a, x) ->
            seek.dispatchTouchEvent(MotionEvent.obtain(t, t, a, x, 20f, 0))
        }
        assertEquals(100, prefs.getInt("animationSpeed"))
        applied(1200)
        // Speed 100 is expected to give the preview a 500 ms rotation once the dialog delay has
        // passed.
        assertEquals(500L, activity.binding!!.rotatingGradientView.rotationAnimator.duration)
    }
}
