// Stand-in for DivKit's DivVisitor: dispatches a div to the visit method of its kind; kinds not
// overridden go to visitDiv.
package visitor

import com.yandex.div2.Div
import expression.ExpressionResolver
import model.DivGallery
import model.DivGrid
import model.DivInput
import model.DivPager
import model.DivSeparator
import model.DivStates
import model.DivTabs
import model.DivVideo

/**
 * Routes a div by its kind to its visit method; each kind's default, like an unlisted kind, ends
 * in visitDiv, so subclasses override only kinds they handle.
 */
abstract class DivVisitor<T> {
    fun visit(div: Div, resolver: ExpressionResolver): T = when (div) {
        is DivGallery -> visitGallery(div, resolver)
        is DivInput -> visitInput(div, resolver)
        is DivGrid -> visitGrid(div, resolver)
        is DivPager -> visitPager(div, resolver)
        is DivSeparator -> visitSeparator(div, resolver)
        is DivTabs -> visitTabs(div, resolver)
        is DivStates -> visitStates(div, resolver)
        is DivVideo -> visitVideo(div, resolver)
        else -> visitDiv(div, resolver)
    }

    open fun visitGallery(div: DivGallery, resolver: ExpressionResolver): T = visitDiv(div, resolver)
    open fun visitInput(div: DivInput, resolver: ExpressionResolver): T = visitDiv(div, resolver)
    open fun visitGrid(div: DivGrid, resolver: ExpressionResolver): T = visitDiv(div, resolver)
    open fun visitPager(div: DivPager, resolver: ExpressionResolver): T = visitDiv(div, resolver)
    open fun visitSeparator(div: DivSeparator, resolver: ExpressionResolver): T = visitDiv(div, resolver)
    open fun visitTabs(div: DivTabs, resolver: ExpressionResolver): T = visitDiv(div, resolver)
    open fun visitStates(div: DivStates, resolver: ExpressionResolver): T = visitDiv(div, resolver)
    open fun visitVideo(div: DivVideo, resolver: ExpressionResolver): T = visitDiv(div, resolver)

    abstract fun visitDiv(div: Div, resolver: ExpressionResolver): T
}
