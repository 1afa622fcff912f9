package serializers

import android.support.v4.media.d_2
import kotlin.reflect.KClass

class SerializerRegistry(
    val classSerializers: Map<*, *>,
    val contextualSerializers: Map<*, *>,
    val polymorphicSerializers: Map<*, *>,
    val polymorphicDefaults: Map<*, *>,
    val interfaceDefaults: Map<*, *>
) {

    /**
     * A kClass with no entry in classSerializers hands null to d_2.y.
     */
    fun findSerializer(kClass: KClass<*>, typeArgumentsSerializers: List<*>) {
        // Passes the entry registered for kClass to the shared helper
        d_2.y(classSerializers[kClass])
    }

}
