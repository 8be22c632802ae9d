package app.util;

import app.util2.CacheKeys;

/**
 * How a request's result is cached: the cache keys under which a valid result is kept and from
 * which it is read when the request fails.
 */
public class RequestOptions {

    public final String[] cacheKeys;

    public RequestOptions(String... cacheKeys) {
        this.cacheKeys = cacheKeys;
    }

    /** The account info's options: cached under the signed-in user's key. */
    public static RequestOptions getDefault() {
        return new RequestOptions(CacheKeys.userInfoKey());
    }

    public static RequestOptions defaultOptions() {
        return getDefault();
    }
}
