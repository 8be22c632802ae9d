/*
 * Hands each ChapterInfo to a static BookEndPresenter hook for its side effects, then emits the
 * same object unchanged, so the stream keeps its ChapterInfo type.
 */
package app.mapper;

import com.ixneren.reader.model.ChapterInfo;
import com.ixneren.reader.ui.presenter.BookEndPresenter;

import io.reactivex.functions.Function;

public final class BookEndMapper implements Function {
    /**
     * Holds no state, so the one shared instance serves every stream.
     */
    public static final BookEndMapper INSTANCE = new BookEndMapper();

    private BookEndMapper() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        ChapterInfo info = (ChapterInfo) obj;
        BookEndPresenter.lambda$requestBookEndInfo$3(info);
        return info;
    }
}
