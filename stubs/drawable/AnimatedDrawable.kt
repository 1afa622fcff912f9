// Stand-in for the renamed AnimatedVectorDrawableCompat: a drawable with its animation callbacks.
package drawable

import android.graphics.drawable.ColorDrawable

open class AnimatedDrawable : ColorDrawable() {
    val callbacks = ArrayList<Any?>()
}
