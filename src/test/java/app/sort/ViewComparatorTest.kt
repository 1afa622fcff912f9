/*
 * Checks ViewComparator, one comparator whose constructor int picks what it compares. Views are
 * compared by elevation, decor flag and position, top, or minimum size share. Other kinds compare
 * plain items, strings, cipher suite names and map entries. sort orders the given items with one
 * kind, so each assertion pins one ordering.
 */
package app.sort

import android.app.Application
import android.view.View
import android.view.View.MeasureSpec
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import pager.SortItem
import pager.SortableLayoutParams

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewComparatorTest {
    private fun view(setup: View.() -> Unit) = View(RuntimeEnvironment.getApplication()).apply(setup)

    private fun sort(kind: Int, vararg items: Any?) = items.sortedWith(ViewComparator(kind))

    @Test
    fun viewKindsOrderByElevationDecorPositionAndTop() {
        val low = view { elevation = 1f }
        val high = view { elevation = 5f }
        // Kind 0 puts the higher elevation first: 5 before 1.
        assertEquals(listOf(high, low), sort(0, low, high))

        val decor = view { layoutParams = SortableLayoutParams(true, 0) }
        val page2 = view { layoutParams = SortableLayoutParams(false, 2) }
        val page1 = view { layoutParams = SortableLayoutParams(false, 1) }
        // Kind 2 orders non-decor views by position, 1 then 2, and puts the decor view last.
        assertEquals(listOf(page1, page2, decor), sort(2, decor, page2, page1))

        val below = view { top = 10 }
        val above = view { top = 3 }
        assertEquals(listOf(above, below), sort(3, below, above))
    }

    @Test
    fun sizeKindsPutTheLargerMinimumShareFirst() {
        // Both views measure to 200 by 200, so the shares are 150/200 against 50/200. Kind 6 puts
        // the wider minimum first, and kind 5 puts the taller one first.
        val exactly = MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY)
        val wide = view { minimumWidth = 150; minimumHeight = 50; measure(exactly, exactly) }
        val tall = view { minimumWidth = 50; minimumHeight = 150; measure(exactly, exactly) }
        assertEquals(listOf(wide, tall), sort(6, tall, wide))
        assertEquals(listOf(tall, wide), sort(5, wide, tall))
    }

    @Test
    fun itemNaturalCipherAndEntryKinds() {
        val five = SortItem(5)
        val two = SortItem(2)
        // Kind 1 orders SortItem by its number, and kind 4 orders strings naturally.
        assertEquals(listOf(two, five), sort(1, five, two))
        assertEquals(listOf("a", "b"), sort(4, "b", "a"))
        // Cipher suite names compare past their four-character prefix; a shorter match sorts first.
        assertEquals(
            listOf("SSL_RSA_WITH_3DES", "TLS_RSA_WITH_AES", "TLS_RSA_WITH_AES_256"),
            sort(7, "TLS_RSA_WITH_AES_256", "TLS_RSA_WITH_AES", "SSL_RSA_WITH_3DES")
        )
        // Kind 8 yields keys abc, ab, a: neither the insertion order nor the values 2, 3, 1 decide
        // it.
        val entries = mapOf("a" to 1, "abc" to 2, "ab" to 3).entries
        assertEquals(listOf("abc", "ab", "a"), sort(8, *entries.toTypedArray()).map { (it as Map.Entry<*, *>).key })
    }
}
