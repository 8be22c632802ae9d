package com.ixneren.reader.model.audio;

import java.util.List;

/**
 * 音频专辑加入/取消 书架接口 请求Bean
 * */
public class AudioAddshelfRequest {

    //订阅类型
    public int subscribeType;

    /**
     * A list, so several albums can be added or removed in one call.
     */
    public List<Integer> albumIdList;

}
