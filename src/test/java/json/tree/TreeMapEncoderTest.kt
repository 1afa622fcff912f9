/*
 * Tests TreeMapEncoder, which takes elements in alternating key and value order, ignores the tag
 * argument, and hands the finished JSON object to its callback on endEncode. Object and array keys
 * are rejected with shared exception instances.
 */
package json.tree

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import serialization.InvalidKeyArray
import serialization.InvalidKeyObject

class TreeMapEncoderTest {
    @Test
    fun alternatingKeysAndValuesBuildTheObject() {
        var result: JsonElement? = null
        val encoder = TreeMapEncoder(Json, { result = it })
        // Read in pairs, these are a to 1, 1 to true, "1" to false and a to 2.
        listOf(JsonPrimitive("a"), JsonPrimitive(1), JsonPrimitive(1), JsonPrimitive(true),
            JsonPrimitive("1"), JsonPrimitive(false), JsonPrimitive("a"), JsonPrimitive(2))
            .forEach { encoder.putElement("ignored", it) }
        encoder.endEncode()
        // The number 1 and the string "1" are one key; a repeated key keeps its last value.
        assertEquals(JsonObject(mapOf("a" to JsonPrimitive(2), "1" to JsonPrimitive(false))), result)
    }

    @Test
    fun objectsAndArraysCannotBeKeys() {
        val encoder = TreeMapEncoder(Json, {})
        // assertSame shows that the thrown exception is the single InvalidKeyObject instance, not
        // a new one per call. The same holds for arrays.
        assertSame(InvalidKeyObject, assertThrows(InvalidKeyObject::class.java) { encoder.putElement("", JsonObject(emptyMap())) })
        assertSame(InvalidKeyArray, assertThrows(InvalidKeyArray::class.java) { encoder.putElement("", JsonArray(emptyList())) })
    }
}
