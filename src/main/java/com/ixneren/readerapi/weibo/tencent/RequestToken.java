/*
 * A Token type built from an authorization result string.
 */
package com.ixneren.readerapi.weibo.tencent;

public class RequestToken extends Token {
    public RequestToken(final String auth_result) {
        super(auth_result);
    }
}
