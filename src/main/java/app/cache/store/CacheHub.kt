/*
 * Routes keyed lookups through one of four caches chosen by a CacheStrategy. On a miss it runs a
 * caller-supplied loader, stores the result back into the same cache and returns it. Each public
 * getter first calls lookup to query the chosen cache, then hands that Pair to fetchOrLoad, which
 * reports every call to ReportHub as a hit or a miss. The disk strategies carry values as text via
 * toString(), while the memory strategies keep objects. The four caches are created lazily inside
 * the Manager singleton and shared by every caller.
 */
package app.cache.store

import android.location.Location
import android.text.TextUtils
import app.report.ReportHub
import java.io.File

class CacheHub {
    /**
     * Cache Hub Object
     * //Persistent Disk:getPersistentString
     * //Temporary Disk:getTimedDiskString
     * //Temporary Memory:getTimedMemoryValue
     */
    object Manager {
        /**
         * Each cache is built on its first use, so a strategy that is never requested never
         * creates its cache.
         */
        private val permanentDiskCache by lazy { PermanentDiskCache() }
        private val timelinessDiskCache by lazy { TimelinessDiskCache() }
        private val memoryCache by lazy { MemoryCache2<Any>() }
        private val timelinessMemoryCache by lazy { TimelinessMemoryCache<Any>() }

        /**
         * Reads one key from the cache picked by strategy. The two memory caches are queried
         * with the default as an object; the disk caches get the default's toString() text.
         */
        private fun <T> lookup(key: String, defaultValue: T, strategy: CacheStrategy): Pair<Boolean, T?> {
            val result = when (strategy) {
                CacheStrategy.MEMORY -> memoryCache.loadValue(key, defaultValue as Any) as Pair<Boolean, Any>
                CacheStrategy.TIMELINESS_MEMORY -> timelinessMemoryCache.loadValue(key, defaultValue as Any) as Pair<Boolean, Any>
                CacheStrategy.PERMANENT_DISK -> permanentDiskCache.loadValue(key, defaultValue.toString()) as Pair<Boolean, Any>
                CacheStrategy.TIMELINESS_DISK -> timelinessDiskCache.loadValue(key, defaultValue.toString()) as Pair<Boolean, Any>
            }
            if (result.first) {
                return Pair(true, result.second as T?)
            }
            // On a miss the cache's fallback is kept only if isEmptyValue rejects it; an empty
            // string or empty list, for example, yields defaultValue instead.
            val resolved = if (isEmptyValue(result.second)) defaultValue else result.second as T
            return Pair(false, resolved)
        }

        /**
         * Receives the lookup result already computed; on a hit it returns the cached value
         * without calling tracker, otherwise it loads, stores and returns.
         */
        private fun <T> fetchOrLoad(
            key: String,
            methodDocumentDesc: String,
            defaultValue: T,
            tracker: () -> T,
            cached: Pair<Boolean, T?>,
            strategy: CacheStrategy,
            ttl: Long = 0L
        ): T {
            if (cached.first) {
                ReportHub.Reporter.reportCall(key, methodDocumentDesc, isCacheHit = true)
                return cached.second as T
            }

            ReportHub.Reporter.reportCall(key, methodDocumentDesc)

            var loaded: T? = null
            var result: T = defaultValue
            try {
                loaded = tracker()             // tracker() is the only thing that can throw
                result = loaded ?: defaultValue
            } catch (e: Throwable) {
                // Any Throwable from tracker is printed and swallowed, so callers never see loader
                // errors and get defaultValue instead.
                e.printStackTrace()
                // result stays as defaultValue — finally still runs
            } finally {
                // Store the loaded value, or defaultValue when loading failed or returned null
                store(result, key, strategy, ttl)
            }

            // Return the loaded value if there is one, otherwise defaultValue
            return result
        }

        /**
         * Treats null, empty strings, empty lists and maps, the root File and a Location with
         * either coordinate at 0.0 as empty; a Location at latitude 12.5, longitude 0.0 counts as
         * empty.
         */
        private fun isEmptyValue(value: Any?): Boolean {
            if (value == null) return true
            if (value is String && TextUtils.isEmpty(value)) return true
            if (value is List<*> && value.isEmpty()) return true
            if (value is Map<*, *> && value.isEmpty()) return true
            if (value is File && value.absolutePath == "/") return true
            if (value is Location && (value.latitude == 0.0 || value.longitude == 0.0)) return true
            return false
        }

        /**
         * The disk strategies store value.toString(), so those caches later hold that text
         * rather than the object.
         */
        private fun <T> store(value: T?, key: String, strategy: CacheStrategy, ttl: Long) {
            // Nothing is written for null, so the cache keeps whatever it already held for the
            // key.
            if (value == null) return
            when (strategy) {
                CacheStrategy.MEMORY -> memoryCache.saveValue(key, value as Any)
                CacheStrategy.TIMELINESS_MEMORY -> timelinessMemoryCache.saveValue(key, value as Any, ttl)
                CacheStrategy.PERMANENT_DISK -> permanentDiskCache.saveValue(key, value.toString())
                CacheStrategy.TIMELINESS_DISK -> timelinessDiskCache.saveValue(key, value.toString(), ttl)
            }
        }

        /**
         * The cache is read while the arguments are evaluated, before fetchOrLoad decides whether
         * tracker runs.
         */
        fun getPersistentString(
            key: String,
            methodDocumentDesc: String,
            defaultValue: String,
            tracker: () -> String
        ): String = fetchOrLoad(
            key,
            methodDocumentDesc,
            defaultValue,
            tracker,
            lookup(key, defaultValue, CacheStrategy.PERMANENT_DISK),
            CacheStrategy.PERMANENT_DISK
        )

        fun <T> getMemoryValue(
            key: String,
            methodDocumentDesc: String,
            defaultValue: T,
            tracker: () -> T
        ): T = fetchOrLoad(
            key,
            methodDocumentDesc,
            defaultValue,
            tracker,
            lookup(key, defaultValue, CacheStrategy.MEMORY),
            CacheStrategy.MEMORY
        )

        /**
         * The default ttl is 30 * 60 * 1000 = 1,800,000, passed unchanged to the timed disk cache
         * when storing.
         */
        fun getTimedDiskString(
            key: String,
            methodDocumentDesc: String,
            defaultValue: String, ttl: Long = 30 * 60 * 1000L,
            tracker: () -> String
        ): String = fetchOrLoad(
            key,
            methodDocumentDesc,
            defaultValue,
            tracker,
            lookup(key, defaultValue, CacheStrategy.TIMELINESS_DISK),
            CacheStrategy.TIMELINESS_DISK,
            ttl = ttl
        )

        /**
         * The default ttl expression evaluates to 0, and that value is handed to the timed memory
         * cache when storing.
         */
        fun <T> getTimedMemoryValue(
            key: String,
            methodDocumentDesc: String,
            defaultValue: T, ttl: Long = 0 * 60 * 1000L,
            tracker: () -> T
        ): T = fetchOrLoad(
            key,
            methodDocumentDesc,
            defaultValue,
            tracker,
            lookup(key, defaultValue, CacheStrategy.TIMELINESS_MEMORY),
            CacheStrategy.TIMELINESS_MEMORY,
            ttl = ttl
        )
    }
}
