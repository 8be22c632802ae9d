/*
 * Public-field payment summary for one book: its name, an amount and the latest date.
 */
package com.ixneren.readerapi.beans;

public class BookPaySummayRecord {
    public String bookId;
    public String bookName;
    public int amount;
    public long latestDate;
}
