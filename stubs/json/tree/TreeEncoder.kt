// Stand-in for kotlinx-serialization's JSON tree encoder base: holds the elements put so far and
// hands the finished element to its node consumer.
package json.tree

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

abstract class TreeEncoder(
    val json: Json,
    private val nodeConsumer: (JsonElement) -> Unit,
    @Suppress("UNUSED_PARAMETER") kind: Int
) {
    protected val map: MutableMap<String, JsonElement> = linkedMapOf()

    abstract val currentElement: JsonElement

    abstract fun putElement(key: String, element: JsonElement)

    fun endEncode() = nodeConsumer(currentElement)
}
