// Stand-in for com.igexin.sdk.Tag (Getui push SDK, not served): a push tag.
package com.igexin.sdk;

public class Tag {
    private String mName;

    public void setName(String name) {
        mName = name;
    }

}
