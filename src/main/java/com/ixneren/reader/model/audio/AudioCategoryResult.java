/*
 * Reply carrying a list of audio categories; as a BaseBean, it passes through the converter's code
 * check.
 */
package com.ixneren.reader.model.audio;

import com.ixneren.reader.model.BaseBean;

import java.util.List;

/**
 * 音频分类列表
 */
public class AudioCategoryResult extends BaseBean {
    public List<AudioCategory> data;

    public List<AudioCategory> getData() {
        return data;
    }
}
