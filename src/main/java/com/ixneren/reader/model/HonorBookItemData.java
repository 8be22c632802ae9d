/*
 * Plain item holding a name, an int image value and a count.
 */
package com.ixneren.reader.model;

public class HonorBookItemData {
    public String name;
    public int image;
    public int numbers;
}
