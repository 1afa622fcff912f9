// Stand-in for kotlinx-serialization's JSON tree encoder base: holds the elements put so far and
// hands the finished element to its node consumer.
package json.tree

import callback.BooleanCallback
import kotlinx.serialization.json.JsonElement
import serialization.Json

abstract class TreeEncoder(
    val json: Json,
    private val nodeConsumer: BooleanCallback,
    @Suppress("UNUSED_PARAMETER") kind: Int
) {
    protected val map: MutableMap<String, JsonElement> = linkedMapOf()

    abstract val currentElement: JsonElement

    abstract fun putElement(key: String, element: JsonElement)

    fun endEncode() = nodeConsumer(currentElement)
}
