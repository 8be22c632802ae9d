/*
 * Paged list request fields with category, price and sort filters; num defaults to 20 items per
 * page.
 */
package com.ixneren.reader.model.request;

public class FinishedBookListBody {
    public String app_key = "YOUR_APP_KEY";
    public int page;
    public int num = 20;
    public int category;
    public int priceCount;

    public String sort_type;

}
