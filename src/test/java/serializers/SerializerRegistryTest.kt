/*
 * Checks that findSerializer returns without throwing both for a class the registry maps and for
 * one it lacks.
 */
package serializers

import org.junit.Test

class SerializerRegistryTest {
    @Test
    fun lookingUpARegisteredOrUnknownClassReturnsQuietly() {
        val none = emptyMap<Any, Any>()
        val registry = SerializerRegistry(mapOf(String::class to "string serializer"), none, none, none, none)
        registry.findSerializer(String::class, emptyList<Any>())
        registry.findSerializer(Int::class, emptyList<Any>())
    }
}
