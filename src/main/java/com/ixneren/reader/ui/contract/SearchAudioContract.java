/*
 * Pairs a presenter audio search, driven by a request body map and a refresh flag, with a view
 * callback that receives matching audio details.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.audio.AudioDetailResult;

import java.util.List;
import java.util.Map;

public interface SearchAudioContract {
    public interface View extends BaseContract.BaseView {
        void showAudioSearchResult(List<? extends AudioDetailResult.AudioDetail> data);
    }

    public interface Presenter<T> extends BaseContract.BasePresenter<T> {
        /**
         * The bounded wildcard lets callers pass a map with any value type, for example
         * Map<String, String>.
         */
        void searchAudioList(Map<String, ? extends Object> body, boolean refresh);
    }
}
