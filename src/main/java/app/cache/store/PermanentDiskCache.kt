/*
 * Keeps a ConcurrentHashMap in front of StoreHolder.Store: reads try the map first and copy any
 * hit from the store into it, while writes update both.
 */
package app.cache.store

import java.util.concurrent.ConcurrentHashMap

class PermanentDiskCache : BaseCache<String>(CacheStrategy.PERMANENT_DISK) {
    @JvmField
    var store = ConcurrentHashMap<String, String>()

    override fun loadValue(key: String, default: String): Pair<Boolean, String?> {
        if (store.containsKey(key)) {
            return Pair(true, store[key]!!)
        }

        // A key missing from both the map and the store is not recorded in the map.
        val result = StoreHolder.Store.readValue(key, default) as Pair<Boolean, String?>
        if (result.first) {
            store[key] = result.second!!
        }
        return result
    }

    override fun saveValue(key: String, value: String) {
        store[key] = value
        StoreHolder.Store.writeValue(key, value)
    }
}
