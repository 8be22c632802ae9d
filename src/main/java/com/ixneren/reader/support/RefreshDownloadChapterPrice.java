/*
 * Has no fields and no behaviour beyond construction.
 */
package com.ixneren.reader.support;

public class RefreshDownloadChapterPrice {
    public RefreshDownloadChapterPrice(){

    }
}
