/*
 * Holds two permission name strings as compile-time constants, grouped under a nested permission
 * class.
 */
package com.ixneren.reader;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE="com.ixneren.reader.permission.JPUSH_MESSAGE";
        public static final String reader="getui.permission.GetuiService.com.ixneren.reader";
    }

}
