/*
 * Holds an int product id and an int product type id, both defaulting to 0.
 */
package com.ixneren.reader.model;

public class JSRecharge {

    public int productId;
    public int productTypeId;
}
