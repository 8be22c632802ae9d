/*
 * Reacts to a list of subscribed audio ids by marking matching chapters in the fragment's paged
 * list as subscribed. It then plays the chosen chapter and asks for the album's audio cache to be
 * updated. The fragment's currentPlayItem is the shared state: it holds the first marked chapter
 * unless one was already held, goes to PlayerManager, and is cleared before the cache update.
 */
package com.ixneren.reader.ui.activity.audiodetail

import androidx.lifecycle.Observer
import com.ixneren.reader.ui.activity.audiodownload.util.AudioDirectoryCacheUtils

class AudioSubscriptionObserver(val fragment: AudioDirectoryFragment) : Observer<MutableList<String>> {
    override fun onChanged(subsId: MutableList<String>?) {
        // A null list skips marking, but any held item still plays and null is passed to the cache
        // update.
        subsId?.let {
            for (albumIdStr in it) {
                fragment.mPagedListLiveData?.value?.let { pagedList ->
                    for (audioChapter in pagedList) {
                        // Only unsubscribed chapters match, so a chapter is marked once. The break
                        // stops the scan at the first match for each id.
                        if (audioChapter.audioId.toString() == albumIdStr && !audioChapter.subscriptionStatus) {
                            if (fragment.currentPlayItem == null) {
                                fragment.currentPlayItem = audioChapter
                            }
                            println("$albumIdStr" + "相等" + "${audioChapter.audioId}")
                            // 设置成已订阅
                            audioChapter.subscriptionStatus = true
                            break
                        }
                        println("$albumIdStr" + "不相等" + "${audioChapter.audioId}")
                    }
                }

            }

        }

        println("处理完成")
        fragment.currentPlayItem?.let {
            PlayerManager.getInstance()
                .playAudio(
                    fragment.mAlbumId,
                    it, fragment.viewModel.audioDetailData.get(), false
                )
        }
        //需要将缓存更新
        fragment.currentPlayItem = null
        // This runs after currentPlayItem is cleared, so the next change starts with nothing held.
        AudioDirectoryCacheUtils.UpdateAudioCache(fragment.mAlbumId, subsId, AudioCacheListener(this))
    }
}
