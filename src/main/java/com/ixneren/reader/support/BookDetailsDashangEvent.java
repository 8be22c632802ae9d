/*
 * Carries one int type, fixed at construction and readable directly or through getType.
 */
package com.ixneren.reader.support;

public class BookDetailsDashangEvent {

    public final int type;

    public BookDetailsDashangEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
