package serializers

import android.support.v4.media.d_2
import gh.c_2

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
    fun findSerializer(kClass: c_2, typeArgumentsSerializers: List<*>) {
        // Passes the entry registered for kClass to the shared helper
        d_2.y(classSerializers[kClass])
    }

}
