/*
 * MVP contract for the bookshelf attention list. The presenter loads pages of attention entries
 * and adds attentions, and the view receives the page data and the result of each add.
 */
package com.ixneren.reader.ui.fragment.module.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.AddAttentionResult;
import com.ixneren.reader.model.BookShelfAttention;

public interface BookShelfAttentionContract {
    interface View extends BaseContract.BaseView {
        void showAttentionList(BookShelfAttention.DataBean bookShelfAttentionDataResult);
        /**
         * The anchor id is handed back with the result, so the view knows which entry the result
         * belongs to.
         */
        void showAddAttentionResult(AddAttentionResult addAttentionResult, int anchorId);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getAttentionList(int pageNo);
        void addAttention(String book_sex, long book_id, int position, int anchor_id);
    }
}
