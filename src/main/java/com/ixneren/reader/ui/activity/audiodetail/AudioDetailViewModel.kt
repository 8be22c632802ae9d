package com.ixneren.reader.ui.activity.audiodetail

import android.os.CountDownTimer
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableLong
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.swipe.reveal.AppBarState
import app.util2.ActivityStackManager
import com.ixneren.reader.model.audio.AudioDetailResult
import com.ixneren.reader.model.audio.AudioPlay

/**
 * State of the audio detail screen, shared by the activity, its header and its directory and
 * intro pages (one per activity, through ViewModelProviders).
 */
class AudioDetailViewModel : ViewModel() {
    val statusbarHeight = ObservableInt(0)
    val toolbarHeight = ObservableInt(0)

    /** The album, as loaded. */
    val data = ObservableField<AudioDetailResult.AudioDetail>()
    val audioDetailData = ObservableField<AudioDetailResult.AudioDetail>()
    val subscribed = ObservableBoolean(false)
    val copyright = ObservableField<String>()
    val error = ObservableBoolean(false)
    val status = ObservableField<AppBarState>(AppBarState.EXPANDED)

    /** The chapter the controls act on, and the player's state for it (seconds). */
    val currentPlayData = ObservableField<AudioPlay>()
    val currentAudioName = ObservableField<String>()
    val currentAudioId = ObservableInt(0)
    val currentPlayIndex = ObservableInt(0)
    val currentSeekPosition = ObservableInt(0)
    val maxSeekDuration = ObservableInt(0)
    val isPlaying = ObservableBoolean(false)
    val trialInfo = ObservableField<String>()

    /** Speed index (0.75x, 1x, 1.5x, 2x), timer choice and the timer's remaining milliseconds. */
    val speedIndex = ObservableInt(1)
    val timeSetIndex = ObservableInt(0)
    val timeLeft = ObservableLong(0)

    /** The directory's range picker and the page it asks for. */
    val audioRanges: MutableList<AudioRange> = ArrayList()
    val offset = MutableLiveData<Int>()
    val subscribeAudioIds = MutableLiveData<MutableList<String>>()

    private var countDown: CountDownTimer? = null

    /**
     * Shows the remaining time of the sleep timer: a countdown from duration ms, unless the timer
     * stops after the current chapter (index 1), which the player's progress updates instead.
     */
    fun startPlayerCountDown(duration: Long, index: Int) {
        countDown?.cancel()
        countDown = null
        if (duration <= 0 || index == 1) return
        countDown = object : CountDownTimer(duration, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                timeLeft.set(millisUntilFinished)
            }

            override fun onFinish() {
                timeLeft.set(0)
                timeSetIndex.set(0)
            }
        }.start()
    }

    /** Opens the purchase sheet for audioId of albumId over the screen on top. */
    fun showOrderDialog(albumId: Int, audioId: Int) {
        val activity = ActivityStackManager.getInstance().topActivity as? FragmentActivity ?: return
        if (activity.isFinishing) return
        val manager = activity.supportFragmentManager
        if (manager.findFragmentByTag("OrderAudioDialog") != null || manager.isStateSaved) return
        OrderAudioDialog.newInstance(albumId, audioId).show(manager, "OrderAudioDialog")
    }

    /** A chapter change was cancelled back to audioPlay: the directory follows it again. */
    fun doCancel(albumId: Int, audioPlay: AudioPlay) {
        if (audioPlay.mediaType != 1) trialInfo.set(null)
        if (currentPlayIndex.get() != audioPlay.sequence) currentPlayIndex.set(audioPlay.sequence)
    }

    override fun onCleared() {
        countDown?.cancel()
        countDown = null
    }
}
