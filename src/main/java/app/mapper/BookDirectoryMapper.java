package app.mapper;

import com.ixneren.reader.model.BookDirectoryList;
import app.util2.DiskCache;

import com.google.gson.Gson;
import com.ixneren.reader.ReaderApplication;

import io.reactivex.functions.Function;

/**
 * Caches the directory parsed from a local book under the captured key, where the next opening
 * of the book reads it, then returns the same list to the stream.
 */
public final class BookDirectoryMapper implements Function {
    private final String cacheKey;

    public BookDirectoryMapper(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        BookDirectoryList list = (BookDirectoryList) obj;
        DiskCache.get(ReaderApplication.getInstance()).put(this.cacheKey, new Gson().toJson(list, BookDirectoryList.class));
        return list;
    }
}
