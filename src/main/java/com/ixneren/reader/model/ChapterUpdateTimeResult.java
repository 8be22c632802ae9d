/*
 * Wraps chapter timestamp records and answers whether the first record belongs to a given chapter.
 */
package com.ixneren.reader.model;

import app.util2.LogUtil;
import app.util2.StringUtil2;

import java.util.List;

public class ChapterUpdateTimeResult extends BaseBean
{
    public List<ChapterTime> data;

    /**
     * 只看第一条记录，章节id相同时返回其更新时间，否则返回0
     */
    public long getContentUpdateTime (String chapterId) {
        long updateTime = 0;
        if (data != null && data.size() > 0) {
            ChapterTime chapter = data.get(0);
            // The int chapterId is turned into text for the comparison, so "1024" matches 1024 but
            // "01024" or " 1024" does not.
            if (!StringUtil2.isEmpty(chapterId) && chapterId.equals("" + chapter.chapterId)) {
                LogUtil.log("getContentUpdateTime ---> " + chapterId + ", " + chapter.chapterId);
                updateTime = chapter.updateTime;
            }
        }

        return updateTime;
    }

    public static class ChapterTime
    {
        public long createTime;
        public long updateTime;
        public int chapterId;

    }
}
