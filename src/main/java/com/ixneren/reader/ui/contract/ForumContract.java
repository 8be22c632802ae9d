package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.AddAttentionResult;
import com.ixneren.reader.model.ForumData;
import com.ixneren.reader.model.UpdateForumCoverData;

public interface ForumContract {

    interface View extends BaseContract.BaseView {
        void showForumInfo(ForumData forumData);
        void showAddAttentionResult(AddAttentionResult addAttentionResult);
        void appointSuccess(int type);
        void onUploadImgSuccess(UpdateForumCoverData updateForumCoverData);
    }

    interface Presenter<ONE_B> extends BaseContract.BasePresenter<ONE_B> {
        void getForumInfo(long groupId,long resourceId,int type);
        void addAttention(long groupId,int status);
        /**
         * status is an int flag. appointSuccess hands back only the status, not the forum or user
         * id.
         */
        void appoint(int status,long userId,long groupId,int type);

        /**
         * groupId is passed as a String alongside the local image path.
         */
        void uploadImg(String path, String groupId);
    }
}
