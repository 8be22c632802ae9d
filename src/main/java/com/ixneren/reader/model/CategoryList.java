/*
 * Holds a category listing, with overall and weekly book counts set beside the list of first-level
 * categories.
 */
package com.ixneren.reader.model;

import com.ixneren.reader.model.base.CategoryFirst;

import java.util.List;

public class CategoryList extends BaseBean {

    public int allBookCount;
    public int weekBookCount;
    public List<CategoryFirst> data;

}
