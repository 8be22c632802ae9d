/*
 * Callback receiving a list of indexes and a list of booleans.
 */
package cn.selvilix.streaming.listener;

import java.util.List;

/**
 * 判断是否可以播放的Listener
 */

public interface OnCheckPlayableListener {
    void onCheckPlayable(List<Integer> index, List<Boolean> result);
}
