// Stand-in for ViewPager's page record (ViewPager.ItemInfo): the page's adapter position.
package pager

class SortItem(@JvmField var position: Int)
