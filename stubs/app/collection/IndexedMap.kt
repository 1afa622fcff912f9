// Stand-in for the renamed androidx.collection ArrayMap: the served class itself.
package app.collection

typealias IndexedMap<K, V> = androidx.collection.ArrayMap<K, V>
