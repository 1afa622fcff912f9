// Stand-in for kotlinx-serialization's renamed JsonPath tombstone: a path slot to skip.
package json

object PathMarker {
    @JvmField val SKIP = Any()
}
