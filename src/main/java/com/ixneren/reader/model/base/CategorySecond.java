/*
 * Middle category tier with an icon, third-tier children, rank cover images, a book count and a UI
 * selection flag.
 */
package com.ixneren.reader.model.base;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级分类
 * isChecked 用于选择分类功能
 */

public class CategorySecond extends BaseCategory {
    public String icon;
    public ArrayList<CategoryThree> child;
    public List<RankIconBean> rankIcon;

    public int bookCount;
    public boolean isChecked;

    /**
     * One cover image string for each rankIcon entry.
     */
    public static class RankIconBean {

        public String cover;
    }
}
