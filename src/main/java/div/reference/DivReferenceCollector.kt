/*
 * Walks a div tree as a visitor and gathers preload references into one shared Result. Container
 * visits recurse into their children first and then collect references for the container itself,
 * so child references come earlier in the list. For every visited div, collectReferences runs a
 * ReferenceCollector when a reference provider exists and then calls preprocess on matching
 * extensions. Input and video divs also add m0_2.c, and input divs add the image loader's preload
 * result when one is returned.
 */
package div.reference

import androidx.activity.m0_2
import com.yandex.div2.Div
import com.yandex.mobile.ads.impl.jp1
import expression.ExpressionResolver
import model.DivGallery
import model.DivGrid
import model.DivInput
import model.DivPager
import model.DivSeparator
import model.DivStates
import model.DivTabs
import model.DivVideo
import preload.ReferenceCollector
import visitor.DivVisitor

/**
 * The environment supplies the optional image loader and reference provider and the extension
 * handler; completed is passed on to image preloads.
 */
class DivReferenceCollector(
    val environment: DivReferenceFactory,
    val callback: ResultCallback,
    val completed: Completed,
    val expressionResolver: ExpressionResolver,
) : DivVisitor<Unit>() {

    /**
     * One Result is filled over the whole traversal and returned by the factory afterwards.
     */
    val result: Result = Result()

    override fun visitGallery(div: DivGallery, resolver: ExpressionResolver) {
        // Each gallery item carries its own resolver, which is used for that child instead of the
        // gallery's resolver.
        for (itemWrapper in com.yandex.div.internal.core.a_2.a(div.value, resolver)) {
            visit(itemWrapper.div, itemWrapper.expressionResolver)
        }
        collectReferences(div, resolver)
    }

    override fun visitInput(div: DivInput, resolver: ExpressionResolver) {
        val divInput = div.value
        divInput.o?.let { validators ->
            for (validator in validators) {
                visit(validator, resolver)
            }
        }

        // The preload result is added only when a loader exists and returns non-null; m0_2.c on
        // the next line is added in every case.
        environment.imageLoader?.preload(divInput, completed)?.let(result.references::add)
        result.references.add(m0_2.c)

        collectReferences(div, resolver)
    }

    override fun visitGrid(div: DivGrid, resolver: ExpressionResolver) {
        for (child in com.yandex.div.internal.core.a_2.f(div.value)) {
            visit(child, resolver)
        }
        collectReferences(div, resolver)
    }

    override fun visitPager(div: DivPager, resolver: ExpressionResolver) {
        for (child in com.yandex.div.internal.core.a_2.g(div.value)) {
            visit(child, resolver)
        }
        collectReferences(div, resolver)
    }

    override fun visitSeparator(div: DivSeparator, resolver: ExpressionResolver) {
        for (child in com.yandex.div.internal.core.a_2.h(div.value)) {
            visit(child, resolver)
        }
        collectReferences(div, resolver)
    }

    override fun visitTabs(div: DivTabs, resolver: ExpressionResolver) {
        for (tab in div.value.t) {
            // Tabs whose c is null are skipped.
            tab.c?.let {
                visit(it, resolver)
            }
        }
        collectReferences(div, resolver)
    }

    override fun visitStates(div: DivStates, resolver: ExpressionResolver) {
        for (state in div.value.o) {
            visit(state.a, resolver)
        }
        collectReferences(div, resolver)
    }

    override fun visitVideo(div: DivVideo, resolver: ExpressionResolver) {
        // Unlike containers, the video's own references are collected before any early return, so
        // they are kept even when x evaluates false.
        collectReferences(div, resolver)
        val divVideo = div.value
        if (!divVideo.x.a(resolver)) {
            return
        }

        // The sources are evaluated, but only an empty reference is registered.
        divVideo.L.map { it.d.a(resolver) }
        result.references.add(m0_2.c)
    }

    override fun visitDiv(div: Div, resolver: ExpressionResolver) {
        collectReferences(div, resolver)
    }

    /**
     * The nested collector shares the callback, so its pending work reports to the same completion
     * tracking; a null reference list adds nothing.
     */
    fun collectReferences(div: Div, resolver: ExpressionResolver) {
        val referenceProvider = environment.referenceProvider
        if (referenceProvider != null) {
            val referenceCollector = ReferenceCollector(referenceProvider, callback, resolver)
            referenceCollector.visit(div, referenceCollector.resolver)
            val references = referenceCollector.references
            if (references != null) {
                for (reference in references) {
                    result.references.add(ReferenceItem(reference))
                }
            }
        }

        val base = div.c()
        val extensionHandler = environment.extensionHandler
        // Preprocessing uses the same gate as the controller's notify methods and runs for every
        // extension whose matches accepts the base div.
        if (extensionHandler.hasExtensionsFor(base)) {
            for (extension in extensionHandler.extensions) {
                if ((extension as jp1).matches(base)) {
                    extension.preprocess(base, resolver)
                }
            }
        }
    }
}
