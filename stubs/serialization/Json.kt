// Stand-in for the renamed kotlinx-serialization Json configuration; hands on to the served one.
package serialization

typealias Json = kotlinx.serialization.json.Json
