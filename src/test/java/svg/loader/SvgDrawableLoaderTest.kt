/*
 * Runs SvgDrawableLoader under Robolectric with a bare Application. The tests cover several
 * behaviours. An SVG becomes a picture sized by its width and height attributes. Unparseable
 * markup gives null, while a non-SVG root throws. The touch-exploration answer is kept in the
 * shared touchExplorationCache. The three-argument constructor adds one process-lifecycle observer
 * and gives the detector a ShakeCallback.
 */
package svg.loader

import android.app.Application
import android.content.Context
import android.view.accessibility.AccessibilityManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.zipoapps.premiumhelper.util.ShakeDetector
import ph.PhScope
import shake.ShakeCallback
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayInputStream

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SvgDrawableLoaderTest {
    private fun load(loader: SvgDrawableLoader, svg: String) = loader.loadPictureDrawable(ByteArrayInputStream(svg.toByteArray()))

    @Test
    fun svgBecomesAPictureOfTheDocumentSize() {
        // The width and height attributes (40×20) set the intrinsic size, not the viewBox (80×40).
        val boxed = load(SvgDrawableLoader(0), """<svg xmlns="http://www.w3.org/2000/svg" width="40" height="20" viewBox="0 0 80 40"><rect width="80" height="40"/></svg>""")!!
        assertEquals(40, boxed.intrinsicWidth)
        assertEquals(20, boxed.intrinsicHeight)
        // A root with a size but no viewBox or content still gives a 30×10 picture.
        val unboxed = load(SvgDrawableLoader(false), """<svg xmlns="http://www.w3.org/2000/svg" width="30" height="10"/>""")!!
        assertEquals(30, unboxed.intrinsicWidth)
        assertEquals(10, unboxed.intrinsicHeight)
    }

    @Test
    fun brokenInputGivesNullAndADocumentWithoutSvgRootThrows() {
        // An unclosed tag yields null rather than an exception.
        assertNull(load(SvgDrawableLoader(true), "<svg"))
        assertThrows(IllegalArgumentException::class.java) { load(SvgDrawableLoader(true), "<html/>") }
    }

    @Test
    fun touchExplorationStateIsAskedOnceAndCached() {
        val context = RuntimeEnvironment.getApplication()
        val manager = shadowOf(context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager)
        // The cache is static and shared across loaders, so it is cleared first to keep an earlier
        // test's answer out.
        SvgDrawableLoader.touchExplorationCache = null
        manager.setTouchExplorationEnabled(true)
        assertFalse(SvgDrawableLoader(false).isTouchExplorationEnabled(context))
        assertTrue(SvgDrawableLoader(true).isTouchExplorationEnabled(context))
        // With exploration now off, the loader below still answers true, which shows the answer
        // comes from the cache.
        manager.setTouchExplorationEnabled(false)
        assertTrue(SvgDrawableLoader(0).isTouchExplorationEnabled(context))
    }

    @Test
    fun secretScreenWatcherJoinsTheProcessLifecycle() {
        val lifecycle = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        val before = lifecycle.observerCount
        val detector = ShakeDetector()
        // Only the side effects are checked, so the instance is discarded.
        SvgDrawableLoader(RuntimeEnvironment.getApplication(), PhScope(), detector)
        assertEquals(before + 1, lifecycle.observerCount)
        assertTrue(detector.listener is ShakeCallback)
    }
}
