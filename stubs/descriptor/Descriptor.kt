// Stand-ins for kotlinx-serialization's renamed SerialDescriptor (handing on to a served one) and
// its list kind.
package descriptor

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind

class Descriptor(private val descriptor: SerialDescriptor) {
    fun kind(): SerialKind = descriptor.kind
    fun elementName(index: Int) = descriptor.getElementName(index)
}

object ListKind {
    @JvmField val INSTANCE: SerialKind = StructureKind.LIST
}
