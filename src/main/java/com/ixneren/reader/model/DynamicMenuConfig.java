/*
 * Holds one tab configuration object whose fields are all raw strings; hasActivityTab reports the
 * tab as usable only when the object exists and its url is non-empty.
 */
package com.ixneren.reader.model;

import app.util2.StringUtil2;

public class DynamicMenuConfig extends BaseBean
{
    public MainActivityTab data;

    public boolean hasActivityTab() {
        // A missing data object or an empty url both mean there is no tab, whatever the other
        // fields hold.
        return data != null && !StringUtil2.isEmpty(data.url);
    }

    public static class MainActivityTab
    {
        public String otype;
        public String creater;
        public String createtime;
        public String endTime;
        public String bookInfo;
        public String status;
        public String title;
        public String icon;
        public String field3;
        public String url;
        public String publisher;
        public String gif;
        public String startTime;
        public String bookName;
        public String id;
        public String publishtime;
        public String templateid;
        public String siteid;
    }
}
