/*
 * Holds classification data: each DataBean has second-level categories and left menus, and each
 * LeftMenu carries ordering options and time options.
 */
package com.ixneren.reader.model;

import com.ixneren.reader.model.base.CategorySecond;

import java.io.Serializable;
import java.util.ArrayList;

public class ClassificationList extends BaseBean {
    public ArrayList<DataBean> data;

    public static class DataBean {

        public int id;
        public String name;
        public ArrayList<CategorySecond> child;
        public ArrayList<LeftMenu> leftmenu;
    }


    /**
     * LeftMenu, OrderBean and OrderTime implement Serializable and hold only primitives, Strings
     * and ArrayLists of these types, so a LeftMenu can be Java-serialized whole.
     */
    public static class LeftMenu implements Serializable {
        public int id;
        public String name;
        public String title;
        /**
         * orderTime starts at -1 rather than 0 on construction.
         */
        public int orderTime = -1;
        public ArrayList<OrderBean> order;
        public ArrayList<OrderTime> time;
    }

    public static class OrderBean implements Serializable {
        public int id;
        public String name;
    }

    public static class OrderTime implements Serializable {
        public int yearMonth;
        public String name;
    }
}
