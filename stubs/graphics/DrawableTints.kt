// Stand-in for the renamed androidx.core DrawableCompat: the served class itself.
package graphics

typealias DrawableTints = androidx.core.graphics.drawable.DrawableCompat
