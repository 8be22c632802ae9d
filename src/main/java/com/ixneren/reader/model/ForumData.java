/*
 * Response describing one forum: a user role, the managing users, the group info, the notice
 * thread Comments and the post types. ManageUserBean splits managers into master and moderator
 * lists whose entries share one shape with nested user info. TypesBean can carry extended
 * sub-types as BaseInfo.
 */
package com.ixneren.reader.model;

import com.ixneren.reader.model.base.BaseInfo;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.model.base.GroupInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ForumData extends BaseBean{

    public DataBean data;

    public static class DataBean {
        public BaseInfo userRole;

        public ManageUserBean manageUser;

        public GroupInfo groupInfo;

        /**
         * Declared as ArrayList rather than List, so any list assigned here must be an ArrayList.
         */
        public ArrayList<Comment> noticeThreadLists;

        public List<TypesBean> types;

        /**
         * The only nested bean in this file that implements Serializable, so it can be passed
         * where a Serializable value is required.
         */
        public static class TypesBean implements Serializable {

            public int groupId;
            public int id;
            public String title;
            public String iconUrl;
            public ArrayList<BaseInfo> extendType;
        }

        public static class ManageUserBean {

            public List<ModeratorBean> master;
            public List<ModeratorBean> moderator;

            public static class ModeratorBean {

                public int groupId;
                public int id;
                public int typeId;
                public int userId;
                public int resourceId;
                public long createTime;
                /**
                 * Typed as Object, so no specific type is enforced on updateTime, unlike
                 * createTime, which is a long.
                 */
                public Object updateTime;
                /**
                 * Gson fills statusX from the JSON key status.
                 */
                @SerializedName("status")
                public int statusX;
                public InfoBean info;
                public String bookName;

                public static class InfoBean {

                    public String avatarUrl;
                    public String nickname;
                    public int id;
                }
            }
        }
    }
}
