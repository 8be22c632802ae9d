/*
 * Response with a doc_id and a list of danmaku entries whose style, sender, book, author, horn
 * target and text fields are all strings.
 */
package com.ixneren.reader.model;

import java.util.List;

public class DanmakuResult extends BaseBean {

    public String doc_id;

    public List<DanmakuDataItem> data;

    public class DanmakuDataItem {

        public String url;
        public String uid;
        public String style_id;
        public String style;
        public String published_at;
        public String book_id;
        public String horn_target;
        public String horn_content;
        public String author_id;
    }
}
