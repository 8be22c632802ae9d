/*
 * Response model for a list of books, each with an id, cover URL, name and author pen name, plus
 * two view-state fields.
 */
package com.ixneren.reader.model.statistics;

import android.view.View;

import com.ixneren.reader.model.BaseBean;

import java.io.Serializable;
import java.util.List;

public class UpdateRemindBooks extends BaseBean {

    public List<BookInfo> data;

    public static class BookInfo implements Serializable {

        public String id;
        public String coverImageUrl;
        public String bookName;
        public String authorPenname;

        /**
         * Holds an Android View visibility constant and starts as INVISIBLE; isChecked starts
         * false.
         */
        public int visible = View.INVISIBLE;
        public boolean isChecked = false;
    }


}
