/*
 * Response shape for a chapter purchase: data gives the amount consumed and sorts chapters into
 * lists by outcome, each entry with id, name and word count.
 */
package com.ixneren.reader.requestmodel;

import com.ixneren.reader.net.BaseStatus;

import java.util.List;

public class PayResult extends BaseStatus {
    public Data data;
    /**
     * This field is separate from the members inherited from BaseStatus.
     */
    public BaseStatus status;
    public String token;

    public class Data {
        public int consume_kb;
        public List<PayChapter> success_chapters;
        public List<PayChapter> is_subscribed_chapters;
        public List<PayChapter> not_enough_kb_chapters;
        public List<PayChapter> not_the_book_chapters;
        public List<PayChapter> not_vip_chapters;
        public List<PayChapter> failed_chapters;
    }

    public class PayChapter {
        public int id;
        public String name;
        public int word_count;
    }
}
