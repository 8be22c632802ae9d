/*
 * Holds a list of ActivityistData entries under data, each made only of string fields for titles,
 * times, urls and sharing.
 */
package com.ixneren.reader.model;

import java.util.List;

public class ActivityListResult extends BaseBean {
    public ActivityListResultData data;

    /**
     * Non-static inner class, so code that creates one with new needs an enclosing instance, as in
     * result.new ActivityistData().
     */
    public class ActivityistData {
        public String cover;
        public String endTime;
        public String share;
        public String shareTips;
        public String shareUrl;
        public String sharecontent;
        public String shareicon;
        public String sharetitle;
        public String startTime;
        public String subTitle;
        public String title;
        public String url;
    }

    public class ActivityListResultData {
        public List<ActivityistData> lists;
    }
}
