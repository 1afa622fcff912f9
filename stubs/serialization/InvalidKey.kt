// Stand-in for kotlinx-serialization's "invalid map key kind" errors, thrown when a JSON object
// or array is given as a map key.
package serialization

import kotlinx.serialization.SerializationException

object InvalidKeyObject : SerializationException("A JSON object can't be used as a map key")

object InvalidKeyArray : SerializationException("A JSON array can't be used as a map key")
