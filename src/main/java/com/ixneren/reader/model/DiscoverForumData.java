/*
 * Response holding forum sections, each with a type, titles, follow counts and a list of Comment
 * posts.
 */
package com.ixneren.reader.model;

import com.ixneren.reader.model.base.Comment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DiscoverForumData extends BaseBean {

    /**
     * Starts as an empty list, as does each section's lists, so a newly built object holds no null
     * list.
     */
    public List<DataBean> data = new ArrayList<>();


    public static class DataBean implements Serializable {
        public int type;
        public String subTitle;
        public String title;
        public DiscoverPostData.Follow follow;

        public List<Comment> lists = new ArrayList<>();
    }
}
