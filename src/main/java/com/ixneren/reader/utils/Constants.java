/*
 * Key names under which the comment-with-references request sends its title, content, resource
 * type and audit text.
 */
package com.ixneren.reader.utils;

/**
 * Request keys of the comment API.
 */
public class Constants {
    public static final String REQ_commentWithReferences_KEY_TITLE = "title";
    public static final String REQ_commentWithReferences_KEY_CONTENT = "content";
    public static final String REQ_commentWithReferences_KEY_resourceType = "resourceType";
    public static final String REQ_commentWithReferences_KEY_auditText = "auditText";
}
