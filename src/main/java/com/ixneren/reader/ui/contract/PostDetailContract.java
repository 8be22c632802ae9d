package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.AddAttentionResult;
import com.ixneren.reader.model.AddCommentResult;
import com.ixneren.reader.model.PostDetail;
import com.ixneren.reader.model.UserCommentStatusData;

import java.util.Map;

public interface PostDetailContract {
    interface View extends BaseContract.BaseView {
        void showPostDetail(PostDetail data);
        void collectSuccess(int type);
        void appointSuccess(boolean flag);
        void setAsPrimeSuccess(boolean flag);
        void forbidSuccess(boolean flag);
        void moveToTopSuccess(boolean flag);
        /**
         * Success callbacks differ in shape: some report a boolean flag, others an int or nothing.
         */
        void deleteReplySuccess(int type);
        void deleteSuccess();
        void showAddReplyResult(AddCommentResult result);

        void showAddAttentionResult(AddAttentionResult result);

        void showUserCommentStatus(UserCommentStatusData data);
        void addBookShelfSuccess(String bookIds);
        void praisePostResult(int success);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        /**
         * userId is long in the post methods, while addAttention, delParagraphComment,
         * praiseParagraphComment and praisePost take int.
         */
        void getPostDetail(long postId, long userId, int pageNum);
        void collect(long postId, long userId, int status);
        void appoint(int type, long userId, long targetId, int status);
        void setAsPrime(long postId, long userId, int isEssence);
        /**
         * The four trailing long parameters share one type, so order alone distinguishes them at
         * call sites.
         */
        void forbid(boolean shutUp, long userId, long targetId, long num, long targetType, long postId);
        void moveToTop(long fid, long tid, int time);
        void deleteReply(long postId, long replyId, long shutTime, int category);
        void delete(long postId, long userId);
        void addPostReply(long id, long userId, String content, long qid);

        void addAttention(int userId, int subUserId);

        /**
         * id is a String here, while the other ids in this method are long.
         */
        void addParaCommentReply(String id, long tid, long pid, long userId, long replyUserId, long shutTime);

        void getUserCommentStatus(Map<String,Object> map);
        void addBookshelf(String bookId, String deviceId);

        void delParagraphComment(long tid, long pid, int userId, int category);
        void getParagraphCommentDetail(long id, long tid, long pid, long userId, int category);

        void praiseParagraphComment(long tid, long pid, int userId);

        void praisePost(long qid, long operType, int userId);
    }
}
