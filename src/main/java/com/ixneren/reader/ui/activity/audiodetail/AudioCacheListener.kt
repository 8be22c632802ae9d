/*
 * Forwards a cache callback for a chapter index to the observer's fragment, asking its presenter
 * for that album's cached chapter list at that index.
 */
package com.ixneren.reader.ui.activity.audiodetail

import com.ixneren.reader.ui.activity.audiodownload.util.OnAudioCacheListener

class AudioCacheListener(val observer: AudioSubscriptionObserver) : OnAudioCacheListener {
    override fun getAudioCache(index: Int ) {
        observer.fragment.mPresenter.onlyGetAudioChapterListCache(observer.fragment.mAlbumId,index)
    }
}
