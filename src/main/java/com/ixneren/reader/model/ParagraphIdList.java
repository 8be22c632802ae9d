/*
 * Lists paragraphs by long id, each paired with its int reply count.
 */
package com.ixneren.reader.model;

import java.util.List;

public class ParagraphIdList extends BaseBean{

    public List<ParagraphInfo> data;

    public static class ParagraphInfo{
        public int threadReplyCount;
        public long paragraphId;
    }
}
