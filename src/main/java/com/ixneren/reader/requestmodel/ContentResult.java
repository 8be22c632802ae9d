/*
 * Response shape for one chapter: a data block with the chapter text, its ids, counts and flags,
 * plus a token and a BaseStatus, all public fields filled from outside.
 */
package com.ixneren.reader.requestmodel;

import com.ixneren.reader.net.BaseStatus;

public class ContentResult {
    public Data data;
    public String token;
    public BaseStatus status;

    public class Data {
        public String name;
        public int id;
        public int volume_id;
        public String content;
        public int book_id;
        public int preId;
        public int next_id;
        public int word_count;
        public long created_at;
        public String updated_at;
        public int status;
        public int limit_free;
        public int subscribe;
        public String vip;
    }
}
