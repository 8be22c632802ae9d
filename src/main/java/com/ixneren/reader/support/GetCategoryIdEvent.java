/*
 * Carries a category name, a rank and its child list to listeners.
 */
package com.ixneren.reader.support;

import com.ixneren.reader.model.base.CategoryThree;

import java.util.List;

public class GetCategoryIdEvent {

    public String key ;
    public int site;
    public List<CategoryThree> child_node ;

    /**
     * Renames on storage: categoryName goes to key, rank to site, childNode to child_node. The
     * list reference is kept as given, so later changes to it show through.
     */
    public GetCategoryIdEvent(String categoryName, int rank, List<CategoryThree> childNode) {
        key = categoryName;
        site = rank;
        child_node = childNode;
    }
}
