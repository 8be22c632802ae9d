/*
 * Diff rule for audio search results: any two entries count as the same item, and they match in
 * content only when equals says so.
 */
package com.ixneren.reader.ui.fragment

import app.util.DataDiffUtil
import com.ixneren.reader.model.audio.AudioDetailResult

class SearchAudioResultItemSameCallBack: DataDiffUtil.ItemSameCallBack<AudioDetailResult.AudioDetail> {
  override fun isContentSame(
      oldItem: AudioDetailResult.AudioDetail?,
      newItem: AudioDetailResult.AudioDetail?
  ): Boolean {
    // A null old item never matches.
    return oldItem?.equals(newItem)?:false
  }

  override fun isItemSame(
      oldItem: AudioDetailResult.AudioDetail?,
      newItem: AudioDetailResult.AudioDetail?
  ): Boolean {
    return true;
  }

}
