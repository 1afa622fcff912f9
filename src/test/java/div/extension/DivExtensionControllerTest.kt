/*
 * Exercises DivExtensionController in four roles, depending on the list it is built from:
 * extension dispatcher, adapter factory, encoder registry and transcoder registry. fake makes
 * dynamic proxies that only serve as distinct identities for assertSame. Recorder logs each
 * callback it receives into a shared list, so the order of calls can be compared.
 */
package div.extension

import adapter.DynamicExtensionAdapter
import adapter.StaticExtensionAdapter
import android.app.Application
import android.view.View
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.bumptech.glide.load.resource.transcode.UnitTranscoder
import com.yandex.div.core.view2.Div2View
import com.yandex.mobile.ads.impl.jp1
import encoder.EncoderEntry
import expression.ExpressionResolver
import image.decode.ResourceEncoder
import item.ExtensionItem
import java.lang.reflect.Proxy
import model.DivBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import transcode.TranscoderEntry

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DivExtensionControllerTest {
    /**
     * Every method on the proxy returns null; the tests only compare references.
     */
    private inline fun <reified T> fake(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    private class Recorder(val id: String, val calls: MutableList<String>) : jp1 {
        /**
         * Matches a div only when that div's extension ids contain this recorder's id.
         */
        override fun matches(div: DivBase) = div.extensions()!!.contains(id)
        override fun bindView(divView: Div2View, resolver: ExpressionResolver, view: View, div: DivBase) { calls += "bind $id" }
        override fun unbindView(divView: Div2View, resolver: ExpressionResolver, view: View, div: DivBase) { calls += "unbind $id" }
        override fun beforeBindView(divView: Div2View, resolver: ExpressionResolver, view: View, div: DivBase) { calls += "before $id" }
    }

    @Test
    fun bindEventsReachOnlyTheMatchingExtensions() {
        val calls = mutableListOf<String>()
        // Both recorders write into the same calls list.
        val controller = DivExtensionController(mutableListOf<Any?>(Recorder("a", calls), Recorder("b", calls)))
        val divView = Div2View(RuntimeEnvironment.getApplication())
        val resolver = object : ExpressionResolver {}
        val div = DivBase(listOf("b"))
        // The div carries only "b", so recorder a must record nothing through before, bind and
        // unbind.
        controller.notifyBeforeBindView(divView, resolver, divView, div)
        controller.notifyBindView(divView, resolver, divView, div)
        controller.notifyUnbindView(divView, resolver, divView, div)
        // A DivBase with no ids reaches no recorder, so nothing is added to the list.
        controller.notifyBindView(divView, resolver, divView, DivBase())
        assertEquals(listOf("before b", "bind b", "unbind b"), calls)
        assertFalse(DivExtensionController(0).hasExtensionsFor(div))
    }

    @Test
    fun adapterKindFollowsTheFirstItem() {
        val static = ExtensionItem { true }
        val changing = ExtensionItem { false }
        // A single-item list counts as a single extension, while two items, even the same one
        // twice, do not.
        assertTrue(DivExtensionController(mutableListOf<Any?>(static)).isSingleExtension())
        assertFalse(DivExtensionController(mutableListOf<Any?>(static, static)).isSingleExtension())
        // The adapter kind follows the first item only: a static first item gives
        // StaticExtensionAdapter even though a changing item follows.
        assertTrue(DivExtensionController(mutableListOf<Any?>(static, changing)).createExtensionAdapter() is StaticExtensionAdapter)
        assertTrue(DivExtensionController(mutableListOf<Any?>(changing)).createExtensionAdapter() is DynamicExtensionAdapter)
        // A controller built from the number 1 throws IndexOutOfBoundsException when asked for an
        // adapter.
        assertThrows(IndexOutOfBoundsException::class.java) { DivExtensionController(1).createExtensionAdapter() }
    }

    @Test
    fun encoderRegistryGivesTheFirstEntryForTheClassOrASupertype() {
        val forText = fake<ResourceEncoder>()
        val forString = fake<ResourceEncoder>()
        val registry = DivExtensionController(mutableListOf<Any?>(
            EncoderEntry(CharSequence::class.java, forText), EncoderEntry(String::class.java, forString)))
        // A String lookup returns the CharSequence entry's encoder, because the first assignable
        // entry wins over the exact String entry listed later.
        assertSame(forText, registry.getEncoder(String::class.java))
        // No entry's class is a supertype of Integer, so the lookup gives null.
        assertNull(registry.getEncoder(Integer::class.java))
    }

    @Test
    fun transcoderRegistryMatchesFromAndToClasses() {
        val toInt = fake<ResourceTranscoder<*, *>>()
        val toNumber = fake<ResourceTranscoder<*, *>>()
        val registry = DivExtensionController(mutableListOf<Any?>(
            TranscoderEntry(String::class.java, Integer::class.java, toInt),
            TranscoderEntry(Any::class.java, Number::class.java, toNumber),
            TranscoderEntry(String::class.java, Integer::class.java, toNumber)))
        // When the target class is a supertype of the source, UnitTranscoder comes back no matter
        // what entries exist.
        assertSame(UnitTranscoder.get<Any>(), registry.getTranscoder(String::class.java, CharSequence::class.java))
        // The first entry that takes String and produces a subtype of Number is String to Integer,
        // so toInt is returned.
        assertSame(toInt, registry.getTranscoder(String::class.java, Number::class.java))
        // The list comes from entries 1 and 2: String fits Any in entry 2. The repeated String to
        // Integer entry adds nothing new.
        assertEquals(listOf(Integer::class.java, Number::class.java), registry.getTranscodeClasses(String::class.java, Number::class.java))
        // With no matching entry, getTranscoder throws IllegalArgumentException, while
        // getTranscodeClasses returns an empty list.
        assertThrows(IllegalArgumentException::class.java) { registry.getTranscoder(String::class.java, Boolean::class.javaObjectType) }
        assertEquals(emptyList<Class<*>>(), registry.getTranscodeClasses(String::class.java, Boolean::class.javaObjectType))
    }
}
