// Stand-in for the renamed androidx.core styleables of a gradient colour and its items.
package styleable

object ColorAttrs {
    @JvmField val GRADIENT: IntArray = androidx.core.R.styleable.GradientColor
    @JvmField val GRADIENT_ITEM: IntArray = androidx.core.R.styleable.GradientColorItem
}
