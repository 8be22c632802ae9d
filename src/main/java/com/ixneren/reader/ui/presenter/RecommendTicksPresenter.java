/*
 * Fixes RecommendTicksBasePresenter's view type to RecommendTicksContract.View and adds an
 * injectable constructor that forwards the BookApi.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.ui.contract.RecommendTicksContract;

import javax.inject.Inject;

public class RecommendTicksPresenter extends RecommendTicksBasePresenter<RecommendTicksContract.View> {
    @Inject
    public RecommendTicksPresenter(BookApi api) {
        super(api);
    }
}
