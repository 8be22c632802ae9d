package app.report

import app.util2.LogUtil

/**
 * Records how the cache hub answered each call: loaded afresh, or served from a cache.
 */
class ReportHub {
    object Reporter {
        @JvmStatic
        fun reportCall(key: String, methodDocumentDesc: String, isCacheHit: Boolean = false) {
            LogUtil.d("CacheHub", "$methodDocumentDesc [$key] " + if (isCacheHit) "cache hit" else "loaded")
        }
    }
}
