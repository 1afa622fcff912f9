// Stand-in for ViewPager's child layout params (ViewPager.LayoutParams): decor flag and page position.
package pager

import android.view.ViewGroup

class SortableLayoutParams(@JvmField var isDecor: Boolean, @JvmField var position: Int) :
    ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
