/*
 * Response wrapper whose data holds an ArrayBaseBean of AudioChapter entries.
 */
package com.ixneren.reader.model.audio;

import com.ixneren.reader.model.BaseBean;

/**
 * 音频专辑 章节
 * */
public class AudioChapterListResult extends BaseBean {

    public ArrayBaseBean<AudioChapter> data;

}
