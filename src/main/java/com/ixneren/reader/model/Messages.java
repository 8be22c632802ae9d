/*
 * Wraps a page of messages. DataBean carries paging counters, the owning user id and type, the
 * message list and a separate topBanner of the same Message type.
 */
package com.ixneren.reader.model;

import java.io.Serializable;
import java.util.List;

public class Messages extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public int num;
        public int offset;
        public int totalNum;
        public int hasMore;
        public int userId;
        public int type;
        public List<Message> lists;
        public Message topBanner;
    }

    /**
     * Serializable, so a single message can be stored or passed by Java serialization apart from
     * its enclosing DataBean, which does not implement Serializable.
     */
    public static class Message implements Serializable {
        public int id;
        public String cover;
        public int user_id;
        public int type_id;
        public String title;
        public String content;
        public String target;
        public long create_time;
        public int isread;
        public String typeName;
        public int type;
        public long read_time;
        public String bannerTarget;
        public String bannerCover;
        public String params;
        public int extType;
        public int status;
    }
}
