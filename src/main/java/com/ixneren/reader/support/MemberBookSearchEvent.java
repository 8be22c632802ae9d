/*
 * Carries no data; only its type is meaningful.
 */
package com.ixneren.reader.support;

//展示会员书籍搜索页
public class MemberBookSearchEvent {
    public MemberBookSearchEvent() {
    }
}
