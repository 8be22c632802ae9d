package com.ixneren.reader;

import com.bumptech.glide.request.target.ViewTarget;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * Each test starts the Application again in one JVM, where a phone starts a new process: Glide's tag id,
 * which may be set once per process, is set again for each start.
 */
@Implements(ViewTarget.class)
public class ShadowViewTarget {
    @Implementation
    protected static void setTagId(int tagId) {
        ReflectionHelpers.setStaticField(ViewTarget.class, "tagId", tagId);
    }
}
