/*
 * Carries one int mode value, stored unchanged.
 */
package com.ixneren.reader.support;

public class ChangeBookshelfMode {
    public int mMode;

    public ChangeBookshelfMode(int mode) {
        mMode = mode;
    }
}
