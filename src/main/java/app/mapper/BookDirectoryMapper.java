package app.mapper;

import com.ixneren.reader.model.BookDirectoryList;
import com.ixneren.reader.ui.presenter.BookDirectoryPresenter;

import io.reactivex.functions.Function;

/**
 * Passes the captured string and the list to the presenter step, then returns the same list to the
 * stream.
 */
public final class BookDirectoryMapper implements Function {
    private final String f$0;

    public BookDirectoryMapper(String str) {
        this.f$0 = str;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        BookDirectoryList list = (BookDirectoryList) obj;
        BookDirectoryPresenter.lambda$requestBookDirectoryList$1(this.f$0, list);
        return list;
    }
}
