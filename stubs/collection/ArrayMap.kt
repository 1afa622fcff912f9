// Stand-in for the renamed androidx.collection ArrayMap: the served class itself.
package collection

typealias ArrayMap<K, V> = androidx.collection.ArrayMap<K, V>
