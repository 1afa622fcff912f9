// Stand-in for the renamed node consumer of kotlinx-serialization's JSON tree encoder:
// a (JsonElement) -> Unit function.
package callback

import kotlinx.serialization.json.JsonElement

typealias BooleanCallback = (JsonElement) -> Unit
