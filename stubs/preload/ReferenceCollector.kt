// Stand-in for DivKit's image preloader visitor: starts loading the images of one div (not of its
// children) and keeps their references, null when it has none.
package preload

import com.yandex.div2.Div
import div.reference.LoadReference
import div.reference.ResultCallback
import expression.ExpressionResolver
import visitor.DivVisitor

class ReferenceCollector(
    private val provider: ReferenceProvider,
    private val callback: ResultCallback,
    val resolver: ExpressionResolver,
) : DivVisitor<Unit>() {
    var references: MutableList<LoadReference>? = null

    override fun visitDiv(div: Div, resolver: ExpressionResolver) {
        for (url in div.c().imageUrls) {
            callback.onStart()
            val list = references ?: ArrayList<LoadReference>().also { references = it }
            list.add(provider.loadImage(url.a(resolver), callback))
        }
    }
}
