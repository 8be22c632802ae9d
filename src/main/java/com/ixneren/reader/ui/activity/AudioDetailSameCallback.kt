/*
 * Tells a list diff whether two audio detail entries are the same item, by their type, and whether
 * their content is unchanged, by equality.
 */
package com.ixneren.reader.ui.activity

import app.util.DataDiffUtil
import com.ixneren.reader.model.audio.AudioDetailResult

class AudioDetailSameCallback : DataDiffUtil.ItemSameCallBack<AudioDetailResult.AudioDetail> {
    override fun isContentSame(oldItem: AudioDetailResult.AudioDetail?, newItem: AudioDetailResult.AudioDetail?): Boolean {
        // A null old item always counts as changed content, even when the new item is also null.
        return oldItem?.equals(newItem)?:false
    }

    override fun isItemSame(oldItem: AudioDetailResult.AudioDetail?, newItem: AudioDetailResult.AudioDetail?): Boolean {
        // Two null items, or two items whose types are both null, count as the same item.
        return oldItem?.type == newItem?.type
    }

}
