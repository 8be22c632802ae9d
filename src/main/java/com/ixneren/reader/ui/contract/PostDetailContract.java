/*
 * Runs a post detail screen: the presenter loads a post and acts on it and its group (collecting,
 * moderation, replies, following, praise, paragraph comments and adding to the bookshelf), and the
 * view gets a callback per outcome. Moderation callbacks take a boolean flag, while collect and
 * deleteReply report an int type.
 */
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
        void deleteReplySuccess(int type);
        void deleteSuccess();
        void showAddReplyResult(AddCommentResult result);

        void showAddAttentionResult(AddAttentionResult result);

        void showUserCommentStatus(UserCommentStatusData data);
        /**
         * Hands back the bookIds as a String, matching the String bid passed to addBookshelf.
         */
        void addBookShelfSuccess(String bookIds);
        /**
         * Reports an int rather than the boolean the moderation callbacks take.
         */
        void praisePostResult(int success);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        /**
         * ids are long in the post methods, while addAttention takes an int userId and
         * delParagraphComment, praiseParagraphComment and praisePost an int type or status.
         */
        void getPostDetail(long postId, long groupId, int page);
        void collect(long groupId, long postId, int status);
        void appoint(int isAppoint, long userId, long groupId, int channelId);
        void setAsPrime(long postId, long groupId, int isPrime);
        /**
         * Takes the only boolean argument among the presenter calls, followed by five adjacent
         * longs (three ids and two times), so the compiler cannot catch a swap.
         */
        void forbid(boolean isExcuse, long userId, long postId, long groupId, long startTime, long endTime);
        void moveToTop(long postId, long groupId, int isTop);
        /**
         * deleteReply and delParagraphComment are the only presenter calls that take an int
         * position besides their ids.
         */
        void deleteReply(long groupId, long postId, long replyId, int position);
        void delete(long postId, long groupId);
        void addPostReply(long postId, long groupId, String content, long referId);

        void addAttention(int userId, int status);

        /**
         * content is a String here, while the ids in this method are long.
         */
        void addParaCommentReply(String content, long bookId, long chapterId, long paragraphId, long referId, long threadId);

        /**
         * The only presenter call here that takes a Map, of String to Object; its result arrives
         * at showUserCommentStatus.
         */
        void getUserCommentStatus(Map<String,Object> map);
        void addBookshelf(String bid, String authorId);

        void delParagraphComment(long bookId, long threadId, int type, int position);
        void getParagraphCommentDetail(long bookId, long chapterId, long paragraphId, long threadId, int page);

        void praiseParagraphComment(long bookId, long threadId, int type);

        void praisePost(long postId, long groupId, int status);
    }
}
