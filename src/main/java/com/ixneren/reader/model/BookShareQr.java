/*
 * Holds the share data of a book as a plain list of strings in data.
 */
package com.ixneren.reader.model;

import java.util.List;

public class BookShareQr extends BaseBean {
    public List<String> data;
}
