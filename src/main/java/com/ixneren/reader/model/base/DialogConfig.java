/*
 * Plain holder for one promotion dialog: where it shows, its texts and button, and the product and
 * price rule it offers.
 */
package com.ixneren.reader.model.base;

public class DialogConfig {
    public String pos; //弹窗位置
    public String promotionTitle;  //标题
    public String promotionDesc; //文案
    public String promotionButton;
    public String promotionTarget;
    public int productId; //产品id
    public int productTypeId; //产品类型id
    public String productTypeName; //产品类型文案
    public int priceRuleId;
}
