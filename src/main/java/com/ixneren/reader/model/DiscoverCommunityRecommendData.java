/*
 * Recommendation response for the community page, split into three sections: hot users, hot topics
 * and groups. Each section has the same shape, a type, a title and a subtitle plus one list, so
 * the three classes differ only in the element type of that list: AuthorInfo, Topic or GroupInfo.
 */
package com.ixneren.reader.model;

import com.ixneren.reader.model.base.AuthorInfo;
import com.ixneren.reader.model.base.GroupInfo;
import com.ixneren.reader.model.base.Topic;

import java.util.List;

public class DiscoverCommunityRecommendData extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public HotUserBean hotUser;
        public HotTopicBean hotTopic;
        public GroupsBean groups;

        public static class HotUserBean {
            public int type;
            public String title;
            public String subTitle;

            public List<AuthorInfo> lists;
        }

        public static class HotTopicBean {
            public int type;
            public String title;
            public String subTitle;
            public List<Topic> lists;
        }

        public static class GroupsBean {
            public int type;
            public String title;
            public String subTitle;
            public List<GroupInfo> lists;
        }
    }
}
