package com.ixneren.reader.ui.activity.audiodetail

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

/**
 * The player's observable state: its play status and the sequence of the chapter it holds.
 */
class PlayController {
    private val playStat = ObservableField<PlayerManager.PlayStat>(PlayerManager.PlayStat.Initalized)
    private val playIndex = MutableLiveData<Int>()

    fun isPlaying(): ObservableField<PlayerManager.PlayStat> = playStat

    fun setPlaying(stat: PlayerManager.PlayStat) {
        playStat.set(stat)
    }

    fun getPlayIndex(): MutableLiveData<Int> = playIndex

    /** Posted, so that the player's callbacks may set it from any thread. */
    fun setPlayIndex(index: Int) {
        playIndex.postValue(index)
    }
}
