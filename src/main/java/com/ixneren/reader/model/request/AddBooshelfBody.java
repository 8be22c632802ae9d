/*
 * Request fields for adding a book at a chapter, sent with an app key and access token.
 */
package com.ixneren.reader.model.request;

public class AddBooshelfBody {

    public String app_key = "YOUR_APP_KEY";
    public String access_token;
    public String book_id;
    public String chapter_id;

}
