package com.ixneren.reader.model.audio;

/**
 * 限免音频专辑
 */
public class AudioFreeLimit extends ArrayBaseBean<AudioDetailResult.AudioDetail> {
}
