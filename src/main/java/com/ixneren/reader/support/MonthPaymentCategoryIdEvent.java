/*
 * Carries a key, a value and a list of child nodes for one month-payment category.
 */
package com.ixneren.reader.support;

import com.ixneren.reader.model.MonthPaymentBookStoreData;

import java.util.List;

public class MonthPaymentCategoryIdEvent {
    public String key ;
    public String value;
    public List<MonthPaymentBookStoreData.ChildNode> child_node ;

    /**
     * The childNode list is stored by reference, not copied, so listeners see any later changes
     * made by the sender.
     */
    public MonthPaymentCategoryIdEvent(String key, String value, List<MonthPaymentBookStoreData.ChildNode> childNode) {
        this.key = key;
        this.value = value;
        this.child_node = childNode;
    }
}
