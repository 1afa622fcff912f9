// Stand-in for an SDK's in-memory cache: its entries.
package cache

class CacheHolder {
    val entries = HashMap<Any?, Any?>()
}
