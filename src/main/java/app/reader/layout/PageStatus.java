/*
 * Lists four page states: Page, Recommend, LOADING and LASTPAGE.
 */
package app.reader.layout;

/**
 * <p>
 * 文件说明：页面状态
 */

public enum PageStatus {
    Page, Recommend, LOADING, LASTPAGE
}
