/*
 * Supplies several orderings through one comparator, chosen by the kind given at construction:
 * views by elevation, top edge or layout position, sort items by position, natural order, size
 * ratios, identifier strings, and map entries by key length. Each branch casts both arguments to
 * the type it expects, so a comparator must only be given elements of its kind's type. View
 * orderings go through comparePosition, which switches on the same kind again.
 */
package app.sort

import android.view.View
import androidx.core.view.ViewCompat
import com.google.gson.internal.a_2
import java.util.Comparator
import kotlin.math.min
import pager.SortItem
import pager.SortableLayoutParams

class ViewComparator(val kind: Int) : Comparator<Any?> {

    override fun compare(o1: Any?, o2: Any?): Int {
        // Kinds 0, 2 and 3 share comparePosition, and 3 falls to its top-edge branch. Any kind not
        // listed here, including 8 and up or negative values, orders Map.Entry keys.
        return when (kind) {
            0 -> comparePosition(o1 as View, o2 as View)
            1 -> {
                val sortItem1 = o1 as SortItem
                val sortItem2 = o2 as SortItem
                // Ascending by position: items at 2 and 5 give -3, so the item at 2 comes first.
                sortItem1.position - sortItem2.position
            }
            2 -> comparePosition(o1 as View, o2 as View)
            3 -> comparePosition(o1 as View, o2 as View)
            6 -> {
                val view1 = o1 as View
                val minimumWidth = view1.minimumWidth
                val measureWidth = view1.measuredWidth
                // A view with minimumWidth 50 and measuredWidth 200 gives 0.25, and one with 100
                // of 200 gives 0.5 and sorts ahead of it.
                val thisProportion = minimumWidth / measureWidth.toFloat()

                val view2 = o2 as View
                val minimumWidth2 = view2.minimumWidth
                val measuredWidth2 = view2.measuredWidth
                val thatProportion = minimumWidth2 / measuredWidth2.toFloat()

                // Larger ratio of minimum to measured size comes first.
                a_2.i(thatProportion, thisProportion)
            }
            5 -> {
                val view1 = o1 as View
                val minimumHeight = view1.minimumHeight
                val measureHeight = view1.measuredHeight
                val thisProportion = minimumHeight / measureHeight.toFloat()

                val view2 = o2 as View
                val minimumHeight2 = view2.minimumHeight
                val measuredHeight2 = view2.measuredHeight
                val thatProportion = minimumHeight2 / measuredHeight2.toFloat()

                // Larger ratio of minimum to measured size comes first.
                a_2.i(thatProportion, thisProportion)
            }
            4 -> (o1 as Comparable<Any?>).compareTo(o2)
            7 -> {
                val thisIdentifier = o1 as String
                val thatIdentifier = o2 as String
                when (kind) {
                    7 -> {
                        // Past the skipped prefix, the first differing character decides: "abcdX1"
                        // against "abcdX2" stops at index 5 and gives -1. If all compared
                        // characters match, the shorter string comes first. So "abcd" precedes
                        // "abcde", while "aaaaZ" and "bbbbZ" compare equal.
                        val size = thisIdentifier.length

                        val otherSize = thatIdentifier.length
                        val smallestCount = min(size, otherSize)

                        // The first four characters are skipped.
                        for (i in 4 until smallestCount) {
                            val thisC = thisIdentifier[i]
                            val thatC = thatIdentifier[i]
                            if (thisC == thatC) continue
                            return if (thisC < thatC) -1 else 1
                        }

                        return when {
                            size == otherSize -> 0
                            size < otherSize -> -1
                            else -> 1
                        }
                    }
                    else -> {
                        if (thisIdentifier.length == thatIdentifier.length) {
                            return thisIdentifier.compareTo(thatIdentifier)
                        } else {
                            return thisIdentifier.length - thatIdentifier.length
                        }
                    }
                }
            }
            else -> {
                val entry1 = o1 as Map.Entry<*, *>
                val key1 = entry1.key as String

                val entry2 = o2 as Map.Entry<*, *>
                val key2 = entry2.key as String

                // Longer keys come first: keys "abc" and "a" give 1 - 3 = -2, putting the "abc"
                // entry ahead.
                key2.length - key1.length
            }
        }
    }

    /**
     * Kind 0 orders by Z, kind 2 by decor flag and then layout position, and any other kind that
     * reaches here by top edge, with upper views first.
     */
    fun comparePosition(view1: View, view2: View): Int {
        return when (kind) {
            0 -> {
                val thisElevation = ViewCompat.getZ(view1)
                val thatElevation = ViewCompat.getZ(view2)
                when {
                    // Higher Z sorts first: Z 8 against Z 2 returns -1.
                    thisElevation > thatElevation -> -1
                    thisElevation < thatElevation -> 1
                    else -> 0
                }
            }
            2 -> {
                val layoutParams1 = view1.layoutParams as SortableLayoutParams
                val layoutParams2 = view2.layoutParams as SortableLayoutParams
                val thisIsDecor = layoutParams1.isDecor
                val thatIsDecor = layoutParams2.isDecor
                // Decor views sort after all non-decor views. Among views with the same decor
                // flag, the lower layout position comes first.
                if (thisIsDecor != thatIsDecor) {
                    if (thisIsDecor) 1 else -1
                } else {
                    layoutParams1.position - layoutParams2.position
                }
            }
            else -> view1.top - view2.top
        }
    }
}
