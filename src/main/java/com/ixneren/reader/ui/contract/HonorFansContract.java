/*
 * Pairs a paged fan-honor request and a fan-level request, both keyed by a String book id, with
 * one View callback each; the Presenter is bound to this View type.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.HonorFansLevelResult;
import com.ixneren.reader.model.HonorFansResult;

public interface HonorFansContract {
    interface View extends BaseContract.BaseView {
        void showFansHonor(HonorFansResult honorBookResult);
        void showFansHonorLevel(HonorFansLevelResult honorFansLevelResult);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getFansHonor(String bookId,int page, int pageSize);
        void getFansHonorLevel(String book_id);
    }
}
