/*
 * Response shape for a book's table of contents: data holds volumes, each volume holds its
 * chapters, and the response also carries a token and a BaseStatus.
 */
package com.ixneren.reader.requestmodel;

import com.ixneren.reader.net.BaseStatus;

import java.util.List;

public class DirectoryResult {
    public BookData data;
    public String token;
    public BaseStatus status;

    public class BookData {
        public List<Volume> volumes;
    }

    public class Volume {
        public int code;
        public int id;
        public String name;
        public List<Chatper> chapters;
    }

    /**
     * 章节
     */
    public class Chatper {
        /**
         * Chapter ids are long here, while the other ids in these models are int.
         */
        public long id;
        public String name;
        public int volume_id;
        public int word_count;
        public String created_at;
        public String updated_at;
        public int status;
        public int price;
        public int free;
        public int subscribe;
        public String vip;
    }
}
