/*
 * Dispatches bind, unbind and before-bind calls to extension handlers, and looks up static or
 * dynamic adapters, encoders and transcoders, all from one untyped list. Each method casts the
 * elements to its own type (jp1, ExtensionItem, EncoderEntry or TranscoderEntry), so an instance's
 * list must hold the type its callers' methods expect. The three notify methods share one gate,
 * hasExtensionsFor, and then call only the handlers whose matches accepts the div, in list order.
 * The encoder and transcoder lookups lock the instance and return the first match in list order.
 */
package div.extension

import adapter.DynamicExtensionAdapter
import adapter.ExtensionAdapter
import adapter.StaticExtensionAdapter
import android.view.View
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.bumptech.glide.load.resource.transcode.UnitTranscoder
import com.yandex.div.core.view2.Div2View
import com.yandex.mobile.ads.impl.jp1
import encoder.EncoderEntry
import expression.ExpressionResolver
import image.decode.ResourceEncoder
import item.ExtensionItem
import model.DivBase
import transcode.TranscoderEntry

class DivExtensionController : DivExtensionHandler {

    /**
     * Element type depends on which methods use this instance; the list is exposed both here and
     * through getExtensions.
     */
    @JvmField
    val extensions: MutableList<Any?>

    /**
     * The argument is not stored or read.
     */
    constructor(variant: Int) {
        // Every variant starts with an empty list.
        extensions = ArrayList()
    }

    /**
     * The passed list is kept by reference, so later changes to it are seen by every lookup.
     */
    constructor(extensions: MutableList<Any?>) {
        this.extensions = extensions
    }

    /**
     * Calls bindView on every matching handler; nothing runs, and no element is cast, when the
     * gate fails.
     */
    fun notifyBindView(div2View: Div2View, expressionResolver: ExpressionResolver, view: View, div: DivBase) {
        if (!hasExtensionsFor(div)) {
            return
        }

        extensions.forEach { extension ->
            if ((extension as jp1).matches(div)) {
                extension.bindView(div2View, expressionResolver, view, div)
            }
        }
    }

    /**
     * Same gate and matching as notifyBindView, calling unbindView instead.
     */
    fun notifyUnbindView(div2View: Div2View, expressionResolver: ExpressionResolver, view: View, div: DivBase) {
        if (!hasExtensionsFor(div)) {
            return
        }

        extensions.forEach { extension ->
            if ((extension as jp1).matches(div)) {
                extension.unbindView(div2View, expressionResolver, view, div)
            }
        }
    }

    /**
     * Same gate and matching, calling beforeBindView, which lets handlers act before the view is
     * bound.
     */
    fun notifyBeforeBindView(div2View: Div2View, expressionResolver: ExpressionResolver, view: View, div: DivBase) {
        if (!hasExtensionsFor(div)) {
            return
        }

        extensions.forEach { extension ->
            if ((extension as jp1).matches(div)) {
                extension.beforeBindView(div2View, expressionResolver, view, div)
            }
        }
    }

    /**
     * Both sides must be non-empty: a div whose extensions() is null or empty gives false even
     * with handlers registered, and so does an empty handler list.
     */
    fun hasExtensionsFor(div: DivBase): Boolean {
        val divExtension = div.extensions()
        return !divExtension.isNullOrEmpty() && extensions.isNotEmpty()
    }

    override fun getExtensions(): List<Any?> {
        return extensions
    }

    /**
     * Size is checked first, so an empty list returns false without casting anything.
     */
    override fun isSingleExtension(): Boolean {
        return extensions.size == 1 && (extensions[0] as ExtensionItem).isStatic()
    }

    override fun createExtensionAdapter(): ExtensionAdapter {
        // Destructuring reads the first element, so the list must not be empty here.
        val (extension) = extensions
        return if ((extension as ExtensionItem).isStatic()) {
            // The static adapter gets the whole list, not only the first element.
            StaticExtensionAdapter(extensions, 1)
        } else DynamicExtensionAdapter(extensions)
    }

    /**
     * Returns the first entry whose resourceClass is the requested class or a supertype of it; an
     * entry registered for Object would match every class. Returns null when nothing matches.
     */
    @Synchronized
    fun getEncoder(resourceClass: Class<*>): ResourceEncoder? {
        val size = extensions.size
        for (index in 0 until size) {
            val entry = extensions[index] as EncoderEntry
            if (entry.resourceClass.isAssignableFrom(resourceClass)) {
                return entry.encoder
            }
        }
        return null
    }

    @Synchronized
    fun getTranscoder(resourceClass: Class<*>, transcodeClass: Class<*>): ResourceTranscoder<*, *> {
        // When the resource already is the target type, no conversion is needed and the identity
        // UnitTranscoder is returned without scanning entries.
        if (transcodeClass.isAssignableFrom(resourceClass)) {
            return UnitTranscoder.get<Any>()
        }
        for (item in extensions) {
            val entry = item as TranscoderEntry
            // An entry fits when it accepts the resource class and its output is the target class
            // or a subtype.
            if (entry.fromClass.isAssignableFrom(resourceClass) && transcodeClass.isAssignableFrom(entry.toClass)) {
                return entry.transcoder
            }
        }
        // Unlike getEncoder, a miss throws instead of returning null.
        throw IllegalArgumentException("No transcoder registered to transcode from $resourceClass to $transcodeClass")
    }

    /**
     * Uses the same matching as getTranscoder, but collects every distinct fitting output class in
     * list order; it returns an empty list rather than throwing when nothing fits.
     */
    @Synchronized
    fun getTranscodeClasses(resourceClass: Class<*>, transcodeClass: Class<*>): ArrayList<Class<*>> {
        val list = ArrayList<Class<*>>()
        if (transcodeClass.isAssignableFrom(resourceClass)) {
            list.add(transcodeClass)
            return list
        }
        for (item in extensions) {
            val entry = item as TranscoderEntry
            if (entry.fromClass.isAssignableFrom(resourceClass) &&
                transcodeClass.isAssignableFrom(entry.toClass) &&
                !list.contains(entry.toClass)
            ) {
                list.add(entry.toClass)
            }
        }
        return list
    }
}
