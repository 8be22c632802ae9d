package com.ixneren.reader.interfaces;

/**
 * Told the value of the filter the user picked.
 */
public interface FilterChangeCallback {
    void onChange(String value);
}
