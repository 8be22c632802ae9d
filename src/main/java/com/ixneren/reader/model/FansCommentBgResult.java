/*
 * Response whose data gives a BaseInfo level, fansLevel and backgroundType, held in a non-static
 * inner class.
 */
package com.ixneren.reader.model;

import com.ixneren.reader.model.base.BaseInfo;

public class FansCommentBgResult extends BaseBean{
    public FansCommentBgData data;

    public class FansCommentBgData{
        public BaseInfo level;
        public int fansLevel;//0是没有粉丝等级
        public int backgroundType;//背景色type
    }
}
