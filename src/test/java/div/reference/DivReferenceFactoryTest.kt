/*
 * Tests that DivReferenceFactory walks a div tree, asks a ReferenceProvider to load each image URL
 * it finds, and reports through the result callback once every started load has ended. The fields
 * record, in call order, the URLs the provider was asked for, the callbacks it was handed and the
 * booleans the factory reported. This lets each test end loads by hand and watch when the report
 * arrives. leaf builds a separator whose container data carries the given URLs as expressions,
 * plus optional extensions. factory fills every dependency except those a test varies.
 */
package div.reference

import androidx.activity.m0_2
import android.view.View
import com.yandex.div.core.view2.Div2View
import com.yandex.mobile.ads.impl.jp1
import div.extension.DivExtensionController
import expression.Expression
import expression.ExpressionResolver
import media.MediaProvider
import model.*
import org.junit.Assert.assertEquals
import org.junit.Test
import preload.ReferenceProvider

class DivReferenceFactoryTest {
    private val resolver = object : ExpressionResolver {}
    private val loaded = mutableListOf<String>()
    private val callbacks = mutableListOf<ResultCallback>()
    private val notified = mutableListOf<Boolean>()
    /**
     * The provider records each URL and its callback and returns a fresh reference, so nothing
     * ends until the test calls onSuccess or onError itself.
     */
    private val provider = ReferenceProvider { url, callback -> loaded += url; callbacks += callback; object : LoadReference {} }

    private fun leaf(vararg urls: String, extensions: List<Any?>? = null) =
        DivSeparator(DivContainerData(emptyList(), extensions, urls.map { url -> Expression { url } }))

    private fun factory(
        imageLoader: DivImageLoader? = null,
        extensions: DivExtensionController = DivExtensionController(0),
        references: ReferenceProvider? = provider,
    ) = DivReferenceFactory(object : DivActionHandler {}, imageLoader, extensions, object : MediaProvider {}, references)

    @Test
    fun walksTheTreeAndTellsOnceTheLastImageEnds() {
        // The states child comes first, then a null child and a tab without a div, then a tab
        // whose leaf has an image. The expected order a, b, g shows that children are visited
        // before the gallery's own image and that the null entries are skipped.
        val tree = DivGallery(DivContainerData(listOf(
            DivStates(DivStatesData(listOf(DivState(leaf("a.png"))))),
            null,
            DivTabs(DivTabsData(listOf(DivTab(null), DivTab(leaf("b.png"))))),
        ), imageUrls = listOf(Expression { "g.png" })))
        val result = factory().createReferences(tree, resolver) { notified += it }
        assertEquals(listOf("a.png", "b.png", "g.png"), loaded)
        assertEquals(3, result.references.count { it is ReferenceItem })
        // The second load fails, yet nothing is reported until the third ends. The single report
        // is then true, so a failed load still counts as ended.
        callbacks[0].onSuccess()
        callbacks[1].onError()
        assertEquals(emptyList<Boolean>(), notified)
        callbacks[2].onSuccess()
        assertEquals(listOf(true), notified)
    }

    @Test
    fun customAndVideoDivsAddTheirPreloadsAndNothingPendingTellsAtOnce() {
        val custom = object : LoadReference {}
        val videoOn = DivVideo(DivVideoData(Expression { true }, listOf(DivVideoSource(Expression { "v.mp4" }))))
        val videoOff = DivVideo(DivVideoData(Expression { false }, emptyList()))
        val tree = DivInput(DivCustomData(listOf(videoOn, videoOff)))
        val result = factory(imageLoader = { _, _ -> custom }).createReferences(tree, resolver) { notified += it }
        // Only the custom image loader's reference sits between the two m0_2.c entries. The
        // provider was handed nothing, so the report comes at once and is false.
        assertEquals(listOf(m0_2.c, custom, m0_2.c), result.references)
        assertEquals(listOf(false), notified)

        notified.clear()
        // With neither an image loader nor a provider, the custom entry drops out, only the two
        // m0_2.c entries remain, and the report is again false at once.
        assertEquals(listOf(m0_2.c, m0_2.c), factory(references = null).createReferences(tree, resolver) { notified += it }.references)
        assertEquals(listOf(false), notified)
    }

    @Test
    fun matchingExtensionsPreprocessTheirDivs() {
        val preprocessed = mutableListOf<DivBase>()
        val extension = object : jp1 {
            // A div matches only when its extension list holds the string ext.
            override fun matches(div: DivBase) = "ext" in div.extensions()!!
            override fun bindView(divView: Div2View, resolver: ExpressionResolver, view: View, div: DivBase) {}
            override fun unbindView(divView: Div2View, resolver: ExpressionResolver, view: View, div: DivBase) {}
            override fun preprocess(div: DivBase, resolver: ExpressionResolver) { preprocessed += div }
        }
        val marked = leaf(extensions = listOf("ext"))
        val tree = DivGallery(DivContainerData(listOf(marked, leaf(extensions = listOf("other")), leaf())))
        // The controller holds this one extension. Because the provider is null, no loads start,
        // and the factory's own referenceFactory is passed as the callback.
        factory(extensions = DivExtensionController(mutableListOf<Any?>(extension)), references = null)
            .createReferences(tree, resolver, DivReferenceFactory.referenceFactory)
        // Exactly one preprocess call happens, and it receives the marked leaf's data object, not
        // the leaf wrapper.
        assertEquals(listOf(marked.value), preprocessed)
    }
}
