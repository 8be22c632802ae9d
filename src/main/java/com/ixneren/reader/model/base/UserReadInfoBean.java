/*
 * Plain pair of ints for a user's reading: type and free.
 */
package com.ixneren.reader.model.base;

public class UserReadInfoBean {
    public int type;
    public int free;
}
