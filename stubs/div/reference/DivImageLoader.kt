// Stand-in for DivKit's custom-div preloader: starts the preload of a custom div's content.
package div.reference

import model.DivCustomData

fun interface DivImageLoader {
    fun preload(div: DivCustomData, completed: Completed): LoadReference
}
