// Stand-in for DivKit's image loader as the preloader uses it: starts loading one image URL,
// reporting its end to the callback.
package preload

import div.reference.LoadReference
import div.reference.ResultCallback

fun interface ReferenceProvider {
    fun loadImage(url: String, callback: ResultCallback): LoadReference
}
