/*
 * Describes an action on a post detail item. The constructors set only status and, optionally,
 * action. The remaining public fields have to be assigned by the sender after construction.
 */
package com.ixneren.reader.support;

import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.model.base.UserInfo;

public class PostDetailActionEvent {
    public static final int ACTION_PRAISE = 0;  //赞
    public static final int ACTION_OTHERS = 1;  //点击其他
    public static final int ACTION_ADD_BOOKSHELF = 2;//添加书籍到书架
    public static final int ACTION_COLLECT = 3;//收藏

    public int position;
    public int status;
    public int action;
    /**
     * Defaults to false unless the sender sets it after construction.
     */
    public boolean forReplyUserAction = false;
    public Comment replyListsBean;
    public long bookId;
    public UserInfo userInfo;

    public long authorId;

    /**
     * action stays 0 here, which equals ACTION_PRAISE, so listeners reading action see a praise
     * action unless the sender sets it.
     */
    public PostDetailActionEvent(int status) {
        this.status = status;
    }

    public PostDetailActionEvent(int status, int action) {
        this.status = status;
        this.action = action;
    }
}
