/*
 * Carries no data; only its type is meaningful.
 */
package com.ixneren.reader.support;

//获取末页推荐
public class GetEndPageRecommentEvent {
    public GetEndPageRecommentEvent() {
    }
}
