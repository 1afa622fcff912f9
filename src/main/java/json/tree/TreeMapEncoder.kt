/*
 * Builds a JsonObject from a map being encoded, whose entries arrive through putElement as
 * alternating key and value elements. The expectingTag flag tracks which of the two comes next,
 * and a key waits in tag until its value arrives.
 */
package json.tree

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import serialization.InvalidKeyArray
import serialization.InvalidKeyObject

internal class TreeMapEncoder(
    json: Json,
    nodeConsumer: (JsonElement) -> Unit
) : TreeEncoder(json, nodeConsumer, 1) {
    private lateinit var tag: String
    private var expectingTag = true

    /**
     * A new JsonObject is wrapped around map on each read.
     */
    override val currentElement: JsonElement get() = JsonObject(map)

    // Map entries arrive as alternating key and value elements.
    override fun putElement(key: String, element: JsonElement) {
        if (expectingTag) {
            // Keys must be primitives whose content text becomes the key, so the number 5 becomes
            // "5"; object or array keys throw.
            val literal = when (element) {
                is JsonPrimitive -> element.content
                is JsonObject -> throw InvalidKeyObject
                is JsonArray -> throw InvalidKeyArray
            }
            tag = literal
            expectingTag = false
        } else {
            // A key that repeats replaces the earlier value.
            map[tag] = element
            expectingTag = true
        }
    }
}
