/*
 * Passes each HotSearchResult to a static SearchPresenter hook, then returns that same result, so
 * the mapped stream still carries HotSearchResult values.
 */
package app.mapper;

import com.ixneren.reader.model.HotSearchResult;
import com.ixneren.reader.ui.presenter.SearchPresenter;

import io.reactivex.functions.Function;

public final class HotSearchMapper implements Function {
    /**
     * Stateless, so one shared instance is reused everywhere.
     */
    public static final HotSearchMapper INSTANCE = new HotSearchMapper();

    private HotSearchMapper() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        HotSearchResult result = (HotSearchResult) obj;
        SearchPresenter.lambda$null$0(result);
        return result;
    }
}
