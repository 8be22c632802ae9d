package com.ixneren.reader.model.audio;

import com.ixneren.reader.model.BaseBean;

/**
 * 限免分组信息
 */
public class FreeGroupInfoResult extends BaseBean {
}
