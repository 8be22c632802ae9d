/*
 * Describes a sort layout: a type, its id, a width and height, and a list of Data items, each with
 * a position, center, radius, image name and a Bitmap.
 */
package com.ixneren.reader.model;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * BookSort data structure define
 *
 */

public class BookSortInfoData {

    public String type;
    public int typeId;
    public int width;
    public int height;
    /**
     * Created empty, so lists is never null right after construction and callers can add to it at
     * once.
     */
    public ArrayList<Data> lists = new ArrayList<>();

    public static class Data {

        public int posId;
        public int centerX;
        public int centerY;
        public int id;
        public int radius;
        public String image;
        public String typeName;
        public String typenameen;
        public Bitmap mBitmap;
        /**
         * Defaults to false until a caller sets it.
         */
        public boolean isSelected;
    }
}
