/*
 * The presenter loads pages of a user's attentions, adds attentions and collects chapters, and the
 * view gets each result back.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.AddAttentionResult;
import com.ixneren.reader.model.AttentionResult;

public interface AttentionContract{

    /**
     * collect and addAttention take a position, and their view callbacks, collectSuccess and
     * showAddAttentionResult, also receive a position.
     */
    interface Presnter<T> extends BaseContract.BasePresenter<T> {
        void collect(long bookId, long chapterId, int status, int position);

        void getUserAttention(String userId,int page,int pageSize);

        void addAttention(String userId,long bookid,int bool,int position);
    }

    interface View extends BaseContract.BaseView {
        void showUserAttention(AttentionResult result);

        void showAddAttentionResult(AddAttentionResult result,int position);

        //点赞成功
        void collectSuccess(int status, int position);


    }
}
