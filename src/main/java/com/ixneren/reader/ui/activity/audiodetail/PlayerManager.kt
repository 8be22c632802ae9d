/*
 * Plays audio chapters through a single AliPlayer that is shared across the app. A chapter's play
 * info comes either from BookApi or, when offline, from the cached chapter directory. loadAudio
 * then makes it mCurrentPlay and points the player at a completed download or at a VidAuth source,
 * and playback starts in onPrepared. The player's listeners and the public controls set
 * PlayController's PlayStat field, and after init each change goes out as STATUS_CHANGE to
 * registered MediaPlayerHelperCallBack listeners and also refreshes PlayerService and
 * SmallPlayerManager. saveLog writes listening progress to the AudioPlayLog table on chapter
 * switches, pauses, stops and completion, and every 10 seconds while the player reports started.
 */
package com.ixneren.reader.ui.activity.audiodetail

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.PowerManager
import android.text.TextUtils

import app.util2.ActivityStackManager
import app.util2.AppConstants
import app.util2.CacheRx
import app.util2.CommentTextUtil
import app.util2.DiskCache
import app.util2.MessageUtils
import app.util2.NetworkUtils
import app.util2.PreferenceStore
import app.util2.UserSession
import app.analytics.AnalyticsReporter

import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.bean.InfoBean
import com.aliyun.player.bean.InfoCode
import com.aliyun.player.nativeclass.CacheConfig
import com.aliyun.player.source.UrlSource
import com.aliyun.player.source.VidAuth
import com.aliyun.private_service.PrivateService
import com.ixneren.reader.ReaderApplication
import com.ixneren.reader.api.BookApi
import com.ixneren.reader.exception.ApiException
import com.ixneren.reader.model.audio.AudioChapter
import com.ixneren.reader.model.audio.AudioChapterListResult
import com.ixneren.reader.model.audio.AudioDetailResult
import com.ixneren.reader.model.audio.AudioPlay
import com.ixneren.reader.model.audio.AudioPlayResult
import com.ixneren.reader.model.statistics.ButtonClickEvent
import com.ixneren.reader.observer.SampleProgressObserver
import com.ixneren.reader.support.SendAudioLogEvent
import com.ixneren.reader.ui.activity.MainActivity
import com.ixneren.reader.ui.activity.WebViewActivity
import com.ixneren.reader.ui.activity.audiodownload.database.DatabaseManager
import com.google.gson.Gson

import org.greenrobot.eventbus.EventBus

import java.io.File
import java.util.Timer
import java.util.TimerTask

import javax.inject.Inject

import okio.Okio

import org.json.JSONArray
import org.json.JSONObject

import test.greenDAO.bean.AudioPlayLog
import test.greenDAO.dao.AudioPlayLogDao

/**
 * Instances come only from getInstance. The init block needs ReaderApplication's component and
 * context, so the first getInstance call must come after the application is set up.
 */
class PlayerManager private constructor() {
    /**
     * Filled by appComponent.inject in init; the playAudio overloads, playNext and playPrevious
     * all request chapter play info through getPlayChapter on it.
     */
    @Inject
    lateinit var  bookApi: BookApi
    companion object {

        /**
         * Volatile together with the double-checked lock in getInstance, so a thread that reads a
         * non-null value sees a fully constructed manager.
         */
        @Volatile
        private var instance: PlayerManager? = null

        fun getInstance(): PlayerManager {
            if (instance == null) {
                synchronized(this) {
                    // The second null check inside the lock stops two threads that both passed the
                    // first check from each building a manager with its own player and receiver.
                    if (instance == null) {
                        instance = PlayerManager()
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * Only the constants are compared in this class. Playing, Stop and Pause count as having a
     * data source, and togglePlay treats every other state as needing prepare.
     */
    enum class PlayStat(val type: Int) {
        Unknow(-1),
        Initalized(1),
        Preparing(2),
        Playing(3),
        Pause(4),
        Stop(5),
        Error(7),
    }

    /**
     * Receives every callBack dispatch; addMediaPlayerHelperCallBack refuses duplicates and
     * destroy empties the list.
     */
    private val mediaPlayerHelperCallBacks = mutableListOf<MediaPlayerHelperCallBack>()

    fun addMediaPlayerHelperCallBack(mediaPlayerHelperCallBack: MediaPlayerHelperCallBack) {
        if (!mediaPlayerHelperCallBacks.contains(mediaPlayerHelperCallBack)) {
            mediaPlayerHelperCallBacks.add(mediaPlayerHelperCallBack)
        }
    }

    /**
     * Dispatches synchronously on whatever thread raised the event, in registration order. The
     * args layout depends on the state, e.g. PREPARE sends albumId then the AudioPlay, and
     * PROGRESS sends albumId, the InfoBean and timeSet.
     */
    private fun callBack(state: CallBackState, vararg args: Any) {
        for (c in mediaPlayerHelperCallBacks) {
            c.onCallBack(state, *args)
        }

    }

    fun removeMediaPlayerHelperCallBack(mediaPlayerHelperCallBack: MediaPlayerHelperCallBack) {
        mediaPlayerHelperCallBacks.remove(mediaPlayerHelperCallBack)
    }

    interface MediaPlayerHelperCallBack {
        /**
         * args are positional and differ per state, so a listener must check state before casting;
         * most calls put the album id first.
         */
        fun onCallBack(state: CallBackState, vararg args: Any?)
    }

    enum class CallBackState(private val state: String) {

        PREPARE("MediaPlayer--准备完毕"),
        COMPLETE("MediaPlayer--播放结束"),
        ERROR("MediaPlayer--播放错误"),
        EXCEPTION("MediaPlayer--播放异常"),
        INFO("MediaPlayer--播放开始"),
        LOAD("MediaPlayer--开始播放"),
        REQUEST("MediaPlayer--请求播放资源"),
        PROGRESS("MediaPlayer--播放进度回调"),
        TIMER_TASK("MediaPlayer--定时任务"),
        CANCEL("MediaPlayer--取消播放"),
        STATUS_CHANGE("MediaPlayer--状态改变"),
        // 主要针对视频
        SEEK_COMPLETE("MediaPlayer--拖动到尾端"),
        VIDEO_SIZE_CHANGE("MediaPlayer--读取视频大小"),
        BUFFER_UPDATE("MediaPlayer--更新流媒体缓存状态"),
        FORMATE_NOT_SURPORT("MediaPlayer--音视频格式可能不支持"),
        // 主要针对SurfaceView
        SURFACEVIEW_NULL("SurfaceView--还没初始化"),
        SURFACEVIEW_NOT_ARREADY("SurfaceView--还没准备好"),
        SURFACEVIEW_CHANGE("SurfaceView--Holder改变"),
        SURFACEVIEW_CREATE("SurfaceView--Holder创建"),
        SURFACEVIEW_DESTROY("SurfaceView--Holder销毁");

        /**
         * Logging a state prints its description text rather than the constant name.
         */
        override fun toString(): String {
            return state
        }
    }

    /**
     * One player for the whole app, created in init. Each chapter reuses it through setDataSource
     * followed by prepare.
     */
    private lateinit var aliyunVodPlayer: AliPlayer
    /**
     * The chapter now loaded. It is assigned only by setCurrendPlayData and reset, and its
     * breakSecond is the resume position in seconds that onPrepared seeks to.
     */
    private lateinit var mCurrentPlay: AudioPlay
    private lateinit var mController: PlayController
    /**
     * Album of mCurrentPlay. 0 means none, and saveLog writes nothing while it is 0.
     */
    private var mAlbumId = 0
    /**
     * Last position in ms from the CurrentPosition info event. It is reset to 0 for each new
     * chapter and divided by 1000 wherever breakSecond is derived.
     */
    private var currentDuation: Long = 0
    private var mLogTimer: Timer? = null
    private var mTimerTask: TimerTask? = null
    private var startPlayTime: Long = 0//音频开始播放时间
    private var listenStartTime: Long = 0
    /**
     * Set once the network message has been shown, so checkNet shows it at most once for the
     * manager's lifetime.
     */
    private var isShowTips = false
    private var mheadSetPlugListenner: HeadSetPlugListenner? = null
    /**
     * Keeps registerAudioReceiver and unregisterAudioReceiver from acting twice on the same
     * receiver.
     */
    private var isRegisteredAudioReceiver = false
    /**
     * Audio id last reported as play_finish, so consecutive finish traces for the same chapter
     * send that event only once.
     */
    var saveAudioId = 0

    /**
     * Reread from the PLAY_TIME_SET preference in initConfig, onPrepared and onCompletion. Any
     * value above 0 triggers TIMER_TASK on prepare, and 1 makes completion stop instead of
     * advancing.
     */
    private var timeSet: Int = 0 // 是否是定时播放


    /**
     * Cached chapter directory of the current album, filled by initAudioDirectoryLocalData.
     * Offline navigation, changeData and getLocalData read it, the last by position sequence minus
     * 1.
     */
    var mCurrentLocalData: MutableList<AudioChapter>? = null

    init {
        // Injection and the controller come first because the listeners and initConfig below use
        // bookApi, mController and the player.
        ReaderApplication.getInstance().appComponent.inject(this)
        mController = PlayController()
        aliyunVodPlayer = AliPlayerFactory.createAliPlayer(ReaderApplication.getInstance())
        initConfig()
        initSpeed()
        setOnPreparedListener()// 准备
        setOnInfoListener() // 回调
        setOnStateChangedListener() // 状态改变
        setOnLoadingStatusListener() // 加载缓冲
        setOnErrorListener() // 错误
        setOnCompletionListener()//播放结束
        // This must stay before setOnPlayStateChangedListener: that listener passes mCurrentPlay,
        // which is not yet initialized here, so a STATUS_CHANGE fired for this first state would
        // throw.
        mController.setPlaying(PlayStat.Initalized)
        setOnPlayStateChangedListener()//播放状态改变
        // Registered once here; destroy is the only place that unregisters it.
        registerAudioReceiver()
    }


    /**
     * Turns on the player's disk cache in AUDIO_DIR and raises the buffer limit; the units follow
     * the field names, seconds, MB and ms.
     */
    private fun initConfig() {
        val mCacheConfig = CacheConfig()
        //开启缓存功能
        mCacheConfig.mEnable = true
        //能够缓存的单个文件最大时长。超过此长度则不缓存
        mCacheConfig.mMaxDurationS = 30000
        //缓存目录的位置
        mCacheConfig.mDir = AppConstants.AUDIO_DIR
        //缓存目录的最大大小。超过此大小，将会删除最旧的缓存文件
        mCacheConfig.mMaxSizeMB = 50000
        aliyunVodPlayer.setCacheConfig(mCacheConfig)

        // Reads the player's current config, changes only the buffer duration and writes it back,
        // so the other defaults stay as they were.
        val mConfig = aliyunVodPlayer.config
        // 最大缓冲区时长,单位ms
        mConfig.mMaxBufferDuration = 30000000
        aliyunVodPlayer.setConfig(mConfig)
        timeSet = PreferenceStore.getInstance().getInt("PLAY_TIME_SET", 0) // 是否是定时播放
    }

    private fun getPlayer(): AliPlayer {
        return aliyunVodPlayer
    }

    // 设置播放速度
    private fun initSpeed() {
        // A stored index from 0 to 3 maps to 0.75x, 1x, 1.5x and 2x, and a missing key reads as 1.
        // Any other value leaves the player's current speed.
        val speed = PreferenceStore.getInstance().getInt("PLAY_SPEED", 1)
        when (speed) {
            0 -> aliyunVodPlayer.setSpeed(0.75f)
            1 -> aliyunVodPlayer.setSpeed(1.0f)
            2 -> aliyunVodPlayer.setSpeed(1.5f)
            3 -> aliyunVodPlayer.setSpeed(2.0f)
        }
    }


    //阿里播放事件回调
    private fun setOnPreparedListener() {
        aliyunVodPlayer.setOnPreparedListener(object : IPlayer.OnPreparedListener {
            override fun onPrepared() {//所有音视频资源加载完成，可通过render view开始播放视频时调用
                // Playing is set before start so STATUS_CHANGE listeners already see it. The seek
                // resumes from breakSecond unless the chapter was played to the end, e.g.
                // breakSecond 95 seeks to 95000 ms.
                mController.setPlaying(PlayStat.Playing)
                if (!mCurrentPlay.playOver && mCurrentPlay.breakSecond > 0) {
                    aliyunVodPlayer.seekTo((mCurrentPlay.breakSecond * 1000).toLong(), IPlayer.SeekMode.Accurate)
                }
                aliyunVodPlayer.start()
                timeSet = PreferenceStore.getInstance().getInt("PLAY_TIME_SET", 0) // 是否是定时播放
                if (timeSet > 0) {
                    // TIMER_TASK args: timer setting, total duration in ms, and resume position in
                    // ms.
                    callBack(CallBackState.TIMER_TASK, timeSet, aliyunVodPlayer.duration, (mCurrentPlay.breakSecond * 1000).toLong()) // 定时回调
                }
                callBack(CallBackState.PREPARE, mAlbumId, mCurrentPlay)
            }
        })
    }

    private fun setOnInfoListener() {
        aliyunVodPlayer.setOnInfoListener(object : IPlayer.OnInfoListener {
            override fun onInfo(infoBean: InfoBean) {//消息通知，包括播放器错误，播放状态，警告等信息
                if (infoBean.code != null) {
                    when (infoBean.code) {
                        // Only CurrentPosition is handled. Its extraValue is the position in ms,
                        // stored for pause, saveLog and leftDuration, then forwarded as PROGRESS
                        // together with the raw InfoBean.
                        InfoCode.CurrentPosition -> {
                            currentDuation = infoBean.extraValue
                            callBack(CallBackState.PROGRESS, mAlbumId, infoBean, timeSet) // 播放进度回调
                        }
                        else -> {
                        }
                    }
                }
            }
        })
    }

    private fun setOnStateChangedListener() {
        aliyunVodPlayer.setOnStateChangedListener(object : IPlayer.OnStateChangedListener {
            override fun onStateChanged(newState: Int) {//播放器状态改变时触发的事件，具体的状态可见IPlayer
                println("1111状态变化:$newState")
                // The player's own states only drive the 10-second log timer: it runs while
                // started and is cancelled on paused, stopped, error and completion. PlayStat is
                // set elsewhere.
                when (newState) {
                    IPlayer.started -> {//播放器已开始
                        startTimer()
                    }
                    IPlayer.paused -> { //播放器已暂停
                        cancelTimer()
                    }
                    //播放器已停止
                    IPlayer.stopped -> {
                        cancelTimer()
                    }
                    IPlayer.error -> { //播放器错误
                        cancelTimer()
                    }
                    IPlayer.completion -> {  //播放器播放结束
                        cancelTimer()
                    }

                }
            }
        })
    }

    private fun setOnLoadingStatusListener() {
        aliyunVodPlayer.setOnLoadingStatusListener(object : IPlayer.OnLoadingStatusListener {
            override fun onLoadingBegin() { //开始缓冲视频
            }

            override fun onLoadingProgress(percent: Int, netSpeed: Float) { //正在缓冲视频，以及缓冲的百分比
            }

            override fun onLoadingEnd() {//视频加载完成
            }
        })
    }

    private fun setOnErrorListener() {
        aliyunVodPlayer.setOnErrorListener(object : IPlayer.OnErrorListener {
            // 错误
            override fun onError(errorInfo: ErrorInfo) {
                println("1111:" + errorInfo.msg)
                // Only the state changes here. No log is written and no ERROR callBack is sent, so
                // listeners learn of it through STATUS_CHANGE alone.
                mController.setPlaying(PlayStat.Error)
            }
        })
    }

    private fun setOnCompletionListener() {
        aliyunVodPlayer.setOnCompletionListener(object : IPlayer.OnCompletionListener {
            // 完成播放
            override fun onCompletion() {
                // The finished chapter is logged with playOver forced true before anything else,
                // because playNext below replaces mCurrentPlay and the log would otherwise be
                // written for the next chapter.
                saveLog(false, false, true, true)
                callBack(CallBackState.COMPLETE, mAlbumId, mCurrentPlay)
                timeSet = PreferenceStore.getInstance().getInt("PLAY_TIME_SET", 0)
                // mediaType 1 is a sample. It always stops here with breakSecond set to 60 and
                // playSampleOver set, and a timer setting of 1 is cleared first.
                if (mCurrentPlay.mediaType == 1) {
                    if (timeSet == 1) {
                        timeSet = 0
                        ReaderApplication.getInstance().setPlayTimeType(0)
                        PreferenceStore.getInstance().putInt("PLAY_TIME_SET", 0)
                    }
                    mCurrentPlay.breakSecond = 60
                    mController.setPlaying(PlayStat.Stop)
                    mCurrentPlay.playSampleOver = true//仅仅试听听完
                } else {
                    // A full chapter moves on to the next one unless the timer is set to 1. In
                    // that case the setting is used up: the preference and the app's play time
                    // type go back to 0, and the chapter will restart from the beginning.
                    if (timeSet != 1) {
                        playNext(true)
                    }else{
                        timeSet = 0
                        ReaderApplication.getInstance().setPlayTimeType(0)
                        mCurrentPlay.breakSecond = 0
                        mController.setPlaying(PlayStat.Stop)
                        PreferenceStore.getInstance().putInt("PLAY_TIME_SET", 0)
                    }
                }
            }
        })
    }

    private fun setOnPlayStateChangedListener() {
        // Registered after the initial Initalized value has been set. ObservableField notifies
        // only when the value changes, so setting the same state twice sends no second
        // STATUS_CHANGE.
        mController.isPlaying().addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                val observableField = sender as ObservableField<*>
                callBack(CallBackState.STATUS_CHANGE, mAlbumId, mCurrentPlay, observableField)
                // Every state change also refreshes the foreground service and the small player's
                // status view.
                PlayerService.startOrStop(ReaderApplication.getInstance(), true)
                SmallPlayerManager.getInstance().updatePlayStatus()
            }
        })
    }

    private fun registerAudioReceiver() {// 监听耳机变化
        // The receiver listens for ACTION_HEADSET_PLUG on the application context. A failed
        // registration is printed and leaves isRegisteredAudioReceiver false.
        if (mheadSetPlugListenner == null) {
            mheadSetPlugListenner = HeadSetPlugListenner()
        }
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG)
        if (mheadSetPlugListenner != null && !isRegisteredAudioReceiver) {
            try {
                ReaderApplication.getInstance().registerReceiver(mheadSetPlugListenner, intentFilter)
                isRegisteredAudioReceiver = true
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
    }

    private fun unregisterAudioReceiver() { //注销监听
        // Unregisters only what was registered, so a second call does nothing.
        if (mheadSetPlugListenner != null && isRegisteredAudioReceiver) {
            try {
                ReaderApplication.getInstance().unregisterReceiver(mheadSetPlugListenner)
                isRegisteredAudioReceiver = false
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
    }

    fun playAudio(albumId: Int, data: AudioChapter, audioDetail: AudioDetailResult.AudioDetail?) {
        // Entry for a chapter picked from the directory list; needSendEvent defaults to true.
        playAudio(albumId,data, audioDetail, true)
    }

    fun playAudio(albumId: Int,localData: AudioChapter, audioDetail: AudioDetailResult.AudioDetail?, needSendEvent: Boolean) {
        // Offline with a download: the request is skipped and an AudioPlay is built from the
        // directory entry by changeData, so it lacks server fields such as playAuthCode.
        if (noConnectedAndExistLocalData(localData.audioId)) {
            loadAudio(albumId,changeData(localData), audioDetail, needSendEvent, false)
            return
        }
        callBack(CallBackState.REQUEST, albumId, localData)
        // On success the returned play info is loaded as is. On failure current playback is
        // stopped, ERROR carries the requested chapter and the exception, and the message is
        // shown.
        val  subscription = bookApi.getPlayChapter(albumId, localData.audioId) // 请求播放资源
        CacheRx.subscribeWithCache(subscription, object : SampleProgressObserver<AudioPlayResult>() {
            override fun onNext(baseBean: AudioPlayResult) {
                loadAudio(albumId,baseBean.data, audioDetail, needSendEvent, false)
            }

            override fun onError(ex: ApiException) {
                super.onError(ex)
                stop()
                callBack(CallBackState.ERROR, albumId, localData, ex)
                showError(ex)
            }
        })
    }

    /**
     * Album metadata read by the analytics methods. It is replaced only by the audioDetail setter,
     * or in setCurrendPlayData by a non-null value that differs from it.
     */
    private var mCurrAudioDetail: AudioDetailResult.AudioDetail? = null

    var audioDetail: AudioDetailResult.AudioDetail?
        get() = mCurrAudioDetail
        set(value) {
            mCurrAudioDetail = value
        }

    fun playAudio(albumId: Int, data: AudioPlay, audioDetail: AudioDetailResult.AudioDetail?) {
        playAudio(albumId, data, audioDetail, true)
    }

    /**
     * playDirection picks the chapter to request: -1 the previous, 1 the next, anything else the
     * same audio id. The fetched play info takes breakSecond and playOver from data, which lets
     * togglePlay and setSeek reload a chapter at a chosen position.
     */
    private fun playAudio(albumId: Int, data: AudioPlay, audioDetail: AudioDetailResult.AudioDetail?, needSendEvent: Boolean) {
        if (noConnectedAndExistLocalData(data.audioId)) {
            loadAudio(albumId, data, audioDetail, needSendEvent, false)
            return
        }
        callBack(CallBackState.REQUEST, albumId, data)
        var chapterId = data.audioId
        val playDirection = data.playDirection
        when(playDirection){
            -1 -> chapterId = data.previousAudioId
            1 ->  chapterId = data.nextAudioId
        }
        val  subscription = bookApi.getPlayChapter(albumId,chapterId)
        CacheRx.subscribeWithCache(subscription, object : SampleProgressObserver<AudioPlayResult>() {
            override fun onNext(baseBean: AudioPlayResult) {
                val audioPlay = baseBean.data
                audioPlay.breakSecond = data.breakSecond
                audioPlay.playOver = data.playOver
                loadAudio(albumId, audioPlay, audioDetail, needSendEvent, false)
            }

            override fun onError(ex: ApiException) {
                super.onError(ex)
                stop()
                callBack(CallBackState.ERROR, albumId, data, ex)
                showError(ex)
            }
        })

    }

    /**
     * Makes audioPlay current, then either skips it because it is unpublished, or prepares the
     * player from a completed download, or from VidAuth. Playback itself starts in onPrepared.
     */
    private fun loadAudio(albumId: Int, audioPlay: AudioPlay, audioDetail: AudioDetailResult.AudioDetail?, needSendEvent: Boolean, autoPlay: Boolean) {
        // This runs before the audioStatus check so that mCurrentPlay is the unplayable chapter,
        // letting playNext advance from its nextAudioId.
        setCurrendPlayData(albumId, audioPlay, audioDetail)
        if (audioPlay.audioStatus == 1 ) { // 待发布的音频不能播放
            // With autoPlay it moves on through playNext. Otherwise it pauses and sends CANCEL
            // with the timer setting.
            if(autoPlay){
                playNext(autoPlay)
            } else{
                pause()
                callBack(CallBackState.CANCEL, albumId, audioPlay,timeSet)
            }
            return
        }
        // Posts a subscribe refresh only when the caller asked for it and the server marks the
        // chapter as just subscribed.
        if (needSendEvent && audioPlay.justSubscribe) {
            EventBus.getDefault().post(AudioSubscribeStatusRefreshEvent(audioPlay.audioId))
        }
        callBack(CallBackState.LOAD, albumId, mCurrentPlay)
        checkNet()
        var smallPlayerManager = SmallPlayerManager.getInstance()
        smallPlayerManager.playUserId = UserSession.getInstance().userId
        // VidAuth is filled before the download check but is used only when no usable local file
        // is found.
        val vidAuth = VidAuth()
        vidAuth.vid = audioPlay.mediaId
        vidAuth.playAuth = audioPlay.playAuthCode
        vidAuth.region = audioPlay.region

        val completedDataForAudioId = DatabaseManager.getInstance().selectCompletedDataForAudioId(audioPlay.audioId)
        // Samples (mediaType 1) always stream. A download whose path is set but whose file is gone
        // is deleted from the database before streaming; a row with an empty path is kept.
        if(completedDataForAudioId != null && audioPlay.mediaType != 1){
            val currentSavePath = completedDataForAudioId.savePath
            val urlSource = UrlSource()
            if(!TextUtils.isEmpty(currentSavePath)) {
                if (File(currentSavePath).exists()) {
                    urlSource.uri = currentSavePath
                    aliyunVodPlayer.setDataSource(urlSource)
                    mController.setPlaying(PlayStat.Preparing)
                    aliyunVodPlayer.prepare()
                    // isPlayLocalSource tells other code the source is a file, and the service is
                    // refreshed immediately for the local case.
                    isPlayLocalSource = true
                    PlayerService.startOrStop(ReaderApplication.getInstance(),true)
                    return
                }
                DatabaseManager.getInstance().delete(completedDataForAudioId)
            }
        }
        aliyunVodPlayer.setDataSource(vidAuth)
        mController.setPlaying(PlayStat.Preparing)
        aliyunVodPlayer.prepare()
        isPlayLocalSource = false

    }

    /**
     * True while the current source is a downloaded file; set only by loadAudio.
     */
    var isPlayLocalSource = false

    /**
     * The previous chapter is logged before mCurrentPlay is replaced, because saveLog reads
     * mCurrentPlay. Only then are the position and start time reset and a start log written for the
     * new chapter.
     */
    @Synchronized
    private fun setCurrendPlayData(albumId: Int, cp: AudioPlay, audioDetail: AudioDetailResult.AudioDetail?) {
        // Before any chapter is loaded isSameAudio stays true, so no exit log is written for a
        // chapter that never existed.
        var isSameAudio = true
        if (::mCurrentPlay.isInitialized) {
            isSameAudio = mCurrentPlay.audioId == cp.audioId
        }
        if (!isSameAudio) {
            saveLog(false, false, false, false)
        }
        mCurrentPlay = cp
        currentDuation = 0
        startPlayTime = System.currentTimeMillis()
        mAlbumId = albumId
        // A null audioDetail, as passed by playNext, playPrevious and the offline paths, keeps the
        // previous album metadata.
        if (audioDetail != null && audioDetail != mCurrAudioDetail) {
            mCurrAudioDetail = audioDetail
        }
        // Start log for the new chapter, sent at once and traced as listeningStart.
        saveLog(false, true, false, true)
        mController.setPlayIndex(mCurrentPlay.sequence)
    }

    val currentPlay: AudioPlay get() {
        // Returns a fresh empty AudioPlay when nothing has been loaded, where reading mCurrentPlay
        // directly would throw.
        return if (::mCurrentPlay.isInitialized) mCurrentPlay else AudioPlay()
    }


    fun isExistLocalDataForAudioId(audioId: Int): Boolean {
        //查看本地是否缓存了该音频
        val mAudioDownloadAlbum = DatabaseManager.getInstance().selectCompletedDataForAudioId(audioId)
        return mAudioDownloadAlbum != null && !TextUtils.isEmpty(mAudioDownloadAlbum.savePath)
    }

    fun noConnected(): Boolean {
        return !NetworkUtils.isConnected(ReaderApplication.getInstance())
    }

    fun noConnectedAndExistLocalData(audioId: Int): Boolean {
        // Both must hold: while online, play info is always requested from the server even when a
        // download exists.
        return noConnected() && isExistLocalDataForAudioId(audioId)
    }

    fun playNext(isAutoPlay: Boolean) { // 播放当前的下一个
        // Offline, the next chapter is found by nextAudioId in mCurrentLocalData, or by list
        // position sequence+1 when nextAudioId is 0. It plays at once only if downloaded;
        // otherwise the online path below runs.
        if (noConnected()) {
            val localData = if ((hasNext())) {
                getLocalDataForAudioId(mCurrentPlay.nextAudioId)
            } else {
                getLocalData(mCurrentPlay.sequence + 1)
            }
            if (localData != null && isExistLocalDataForAudioId(localData.audioId)) {
                loadAudio(mAlbumId,changeData(localData), null, false, false)
                return
            }
        }
        // With no next chapter it stops at 0 and sends COMPLETE with only the album id, unlike the
        // completion listener's COMPLETE, which also carries mCurrentPlay.
        if (mCurrentPlay.nextAudioId == 0) {
            mCurrentPlay.breakSecond = 0
            mController.setPlaying(PlayStat.Stop)
            callBack(CallBackState.COMPLETE, mAlbumId)
            return
        }
        callBack(CallBackState.REQUEST, mAlbumId, mCurrentPlay)
        val  subscription = bookApi.getPlayChapter(mAlbumId, mCurrentPlay.nextAudioId)
        CacheRx.subscribeWithCache(subscription, object : SampleProgressObserver<AudioPlayResult>() {
            override fun onNext(baseBean: AudioPlayResult) {
                // isAutoPlay is passed on so that, during continuous play, an unpublished next
                // chapter is skipped onward instead of pausing.
                loadAudio(mAlbumId, baseBean.data, null, true, isAutoPlay)
            }

            override fun onError(ex: ApiException) {
                super.onError(ex)
                stop()
                // mCurrentPlay.audioId is moved to the failed target so the ERROR listener sees
                // which chapter could not be loaded. The other fields still describe the previous
                // chapter, and the id is moved back once the listeners have run.
                val currentAudioId = mCurrentPlay.audioId
                mCurrentPlay.audioId = mCurrentPlay.nextAudioId
                callBack(CallBackState.ERROR, mAlbumId, mCurrentPlay, ex)
                mCurrentPlay.audioId = currentAudioId
                showError(ex)
            }
        })
    }

    fun playPrevious() { // 播放当前的上一个
        // Mirrors playNext's offline lookup, using previousAudioId or list position sequence-1.
        if (noConnected()) {
            val localData = if ((hasPrevious())) {
                getLocalDataForAudioId(mCurrentPlay.previousAudioId)
            } else {
                getLocalData(mCurrentPlay.sequence - 1)
            }
            if (localData != null && isExistLocalDataForAudioId(localData.audioId)) {
                loadAudio(mAlbumId,changeData(localData), null, false, false)
                return
            }
        }
        // Online with no previous chapter only a message is shown; playback and state stay as they
        // are.
        if (mCurrentPlay.previousAudioId == 0) {
            MessageUtils.showMessage("没有上一章了！")
            return
        }
        callBack(CallBackState.REQUEST, mAlbumId, mCurrentPlay)
        val  subscription = bookApi.getPlayChapter(mAlbumId, mCurrentPlay.previousAudioId)
        CacheRx.subscribeWithCache(subscription, object : SampleProgressObserver<AudioPlayResult>() {
            override fun onNext(baseBean: AudioPlayResult) {
                // autoPlay is false, so an unpublished previous chapter pauses and sends CANCEL
                // instead of stepping further back.
                loadAudio(mAlbumId, baseBean.data, null, true, false)
            }

            override fun onError(ex: ApiException) {
                super.onError(ex)
                stop()
                // Same temporary id swap as in playNext, here with previousAudioId.
                val currentAudioId = mCurrentPlay.audioId
                mCurrentPlay.audioId = mCurrentPlay.previousAudioId
                callBack(CallBackState.ERROR, mAlbumId, mCurrentPlay, ex)
                mCurrentPlay.audioId = currentAudioId
                showError(ex)
            }
        })
    }

    fun hasPrevious(): Boolean {
        // Ids of 0 or less mean no neighbour. Both checks read mCurrentPlay, so a chapter must
        // have been loaded first.
        return mCurrentPlay.previousAudioId > 0
    }

    fun hasNext(): Boolean {
        return mCurrentPlay.nextAudioId > 0
    }

    val isPlaying: Boolean get() {
        return playStat.get() == PlayStat.Playing
    }

    fun hasDataSource(): Boolean {
        // Preparing, Initalized, Unknow and Error count as having no usable source.
        val s = playStat.get()
        return (s == PlayStat.Playing
                || s == PlayStat.Stop
                || s == PlayStat.Pause)
    }

    val playIndex: MutableLiveData<Int> get() {
        // LiveData carrying the current chapter's sequence, set in setCurrendPlayData.
        return mController.getPlayIndex()
    }

    val playStat: ObservableField<PlayStat> get() {
        return mController.isPlaying()
    }

    val alumbId: Int get() {
        return mAlbumId
    }

    fun setTimerSet(timerSet: Int) {
        // Overrides timeSet only until the PLAY_TIME_SET preference is next read, in onPrepared or
        // onCompletion.
        this.timeSet = timerSet
    }

    fun togglePlay() {

        // An unpublished chapter is requested again with direction 0 instead of being toggled, so
        // its status can be rechecked.
        if (mCurrentPlay.audioStatus == 1 ) { // 待发布的音频不能播放
            mCurrentPlay.playDirection = 0
            playAudio(mAlbumId,mCurrentPlay, mCurrAudioDetail)
            return
        }
        // Playing pauses and saves the position; Stop restarts from 0; Pause resumes; any other
        // state prepares the current source again, and onPrepared then starts it.
        when (playStat.get()) {
            PlayStat.Playing -> {
                mController.setPlaying(PlayStat.Pause)
                // E.g. currentDuation 95400 ms gives breakSecond 95.
                mCurrentPlay.breakSecond = (currentDuation / 1000).toInt()
                saveLog(false, false, false, true)
                aliyunVodPlayer.pause()

            }
            PlayStat.Stop -> {
                mController.setPlaying(PlayStat.Playing)
                mCurrentPlay.breakSecond = 0
                aliyunVodPlayer.seekTo(0)
                aliyunVodPlayer.start()
                tracePlayEvent("listeningStart", false)
            }
            PlayStat.Pause -> {
                mController.setPlaying(PlayStat.Playing)
                aliyunVodPlayer.start()
                tracePlayEvent("listeningStart", false)
            }
            else -> {
                mController.setPlaying(PlayStat.Preparing)
                aliyunVodPlayer.prepare()
            }
        }
    }

    fun setSpeed(speed: Float) {
        aliyunVodPlayer.setSpeed(speed)
    }

    fun pause() {
        // Acts only from Playing, so calls in any other state, including a second pause, have no
        // effect.
        when (mController.isPlaying().get()) {
            PlayStat.Playing -> {
                mCurrentPlay.breakSecond = (currentDuation / 1000).toInt()
                mController.setPlaying(PlayStat.Pause)
                saveLog(false, false, false, true)
                aliyunVodPlayer.pause()
            }
            else -> {
            }
        }
    }

    fun stop() {
        // Like pause, but it resets breakSecond to 0 and sets Stop. The player is only paused,
        // keeping its source so togglePlay can seek to 0 and start again. Because Stop is set
        // before saveLog, leftDuration there returns the full chapter length.
        when (mController.isPlaying().get()) {
            PlayStat.Playing -> {
                mCurrentPlay.breakSecond = 0
                mController.setPlaying(PlayStat.Stop)
                saveLog(false, false, false, true)
                aliyunVodPlayer.pause()
            }
            else -> {
            }
        }
    }

    fun setSeek(position: Long) {
        // An unpublished chapter is reloaded with the position, in ms, turned into breakSecond in
        // seconds and playOver cleared, so onPrepared seeks there.
        if (mCurrentPlay.audioStatus ==1){
            mCurrentPlay.breakSecond = (position / 1000).toInt()
            mCurrentPlay.playOver = false
            mCurrentPlay.playDirection = 0
            playAudio(mAlbumId,mCurrentPlay, mCurrAudioDetail)
            return
        }
        if (position >= 0) {
            // E.g. a sample seek to 75000 ms lands at 50000 ms, while 59000 ms is used as given.
            if (mCurrentPlay.mediaType == 1) {//试听超过1分钟时跳到50秒
                val duration = 60 * 1000
                if (duration <= position) {
                    aliyunVodPlayer.seekTo((60 * 1000 - 10 * 1000).toLong(), IPlayer.SeekMode.Accurate)
                } else {
                    aliyunVodPlayer.seekTo(position, IPlayer.SeekMode.Accurate)
                }
            } else {
                aliyunVodPlayer.seekTo(position, IPlayer.SeekMode.Accurate)
            }
        } else {
            // Negative positions seek to the start.
            aliyunVodPlayer.seekTo(0)
        }
        // Seeking also resumes: Pause goes through togglePlay, Stop starts directly and keeps
        // breakSecond at whatever it was, and Playing simply continues.
        when (playStat.get()) {
            PlayStat.Pause -> {
                togglePlay()
            }
            PlayStat.Stop -> {
                mController.setPlaying(PlayStat.Playing)
                aliyunVodPlayer.start()
                tracePlayEvent("listeningStart", false)
            }
            else -> {
            }
        }
    }

    fun reset() {
        // stop runs first so a Playing chapter gets its log. Afterwards mAlbumId is 0, so saveLog
        // writes nothing until a new chapter loads.
        stop()
        aliyunVodPlayer.reset()
        mCurrentPlay = AudioPlay()
        mAlbumId = 0
    }

    fun destroy() {
        // Only the headset receiver and the listeners are released; the player and the log timer
        // are not touched here.
        unregisterAudioReceiver()
        mediaPlayerHelperCallBacks.clear()
    }

    val duration: Long get() {
        return aliyunVodPlayer.duration
    }

    /**
     * Without a player duration, this falls back to mCurrentPlay.length in seconds times 1000. Stop
     * reports the full length. Otherwise the result is duration minus position, floored at 0, e.g.
     * 300000 - 295000 = 5000.
     */
    val leftDuration: Long get() {
        // No duration yet, e.g. before prepare finishes: the chapter length in seconds is used, or
        // 0 if no chapter was ever loaded.
        if (aliyunVodPlayer.duration <= 0) {
            var duration: Long = 0
            if (::mCurrentPlay.isInitialized) {
                duration = mCurrentPlay.length * 1000L
            }
            return duration
        }
        val ps = playStat.get()
        if (ps == PlayStat.Stop) {
            return mCurrentPlay.length * 1000L
        }
        val left = aliyunVodPlayer.duration - currentDuation
        return if (left > 0) left else 0
    }

    fun getPreOrNextAudioId(index: Int): Int {
        // Looks up the chapter at a 1-based position in mCurrentLocalData and returns 0 when that
        // position is out of range or the list is missing.
        val localData = getLocalData(index)
        return if (localData != null) {
            localData.audioId
        } else 0
    }

    private fun getLocalDataForAudioId(currentAudioId: Int): AudioChapter? {
        // Linear search by audio id; the first match wins and null means not in the cached
        // directory.
        if (null == mCurrentLocalData) {
            return null
        }
        for (datum in mCurrentLocalData!!) {
            if (datum.audioId == currentAudioId) {
                return datum
            }
        }
        return null
    }


    fun getLocalData(index: Int): AudioChapter? {
        // index is 1-based: 1 gives element 0, while 0 or less, or a value past the end, gives
        // null.
        val tempIndex = index - 1
        if (tempIndex < 0) {
            return null
        }
        if (null == mCurrentLocalData) {
            return null
        }
        var audioChapter: AudioChapter? = null
        if (mCurrentLocalData!!.size > tempIndex) {
            audioChapter = mCurrentLocalData!![tempIndex]
        }
        return audioChapter
    }

    private fun saveAliTrace(isFinish: Boolean) {
        // Needs album metadata. Start events always send play_start plus a ButtonClick. Finish
        // events send play_finish only when the audio id differs from saveAudioId, and never for
        // samples. mediaType 0 is reported as 2.
        mCurrAudioDetail ?: return
        val propertyMap = mutableMapOf<String, String>()
        propertyMap["albumId"] = mCurrAudioDetail!!.albumId.toString() + ""
        propertyMap["audioId"] = mCurrentPlay.audioId.toString() + ""
        if (!isFinish) {
            propertyMap["mediaType"] = (if (mCurrentPlay.mediaType == 0) 2 else mCurrentPlay.mediaType).toString() + ""
        }
        if (isFinish && saveAudioId != mCurrentPlay.audioId && mCurrentPlay.mediaType != 1) {
            saveAudioId = mCurrentPlay.audioId
            AnalyticsReporter.trackCustomEvent("play_finish", propertyMap)
        } else if (!isFinish) {
            AnalyticsReporter.trackCustomEvent("play_start", propertyMap)
            AnalyticsReporter.getInstance().trackEvent("ButtonClick", ButtonClickEvent("听书详情", "播放"))
        }

    }

    fun checkNet() {
        // Shows the message once when the network type name contains "G"; later calls do nothing.
        if (!isShowTips) {
            val state = NetworkUtils.getNetWorkTypeName(ReaderApplication.getInstance())
            if (state.contains("G")) {
                isShowTips = true
                MessageUtils.showMessage("当前使用非WiFi网络")
            }
        }
    }

    /**
     * @param isTimer       定时保存时为true
     * @param listeningStart 开始播放时为true
     * @param playOver      播放结束时为true
     * @param immediateSend 为true时立即发送服务器
     */
    private fun saveLog(isTimer: Boolean, listeningStart: Boolean, playOver: Boolean, immediateSend: Boolean) {
        // Nothing is logged without an album or a chapter, e.g. after reset or before the first
        // load.
        if (mAlbumId == 0 || !::mCurrentPlay.isInitialized) {
            return
        }
        // Periodic saves skip samples; explicit saves still log them, marked through setAudition.
        if (isTimer && mCurrentPlay.mediaType == 1) { //定时保存时跳过试听
            return
        }

        //保存的逻辑：albumId audioId是否播放完成：playOver  播放时间：breakSecond 开始播放时间：startedAt 播放时长：length 播放结束时间：endedAt 音频媒体ID：playMediaId
        val mDaoSession = ReaderApplication.getInstance().daoSession
        val audioPlayLogDao = mDaoSession.audioPlayLogDao
        val mAudioPlayLog: AudioPlayLog
        // One row per user and audio id: the first match is updated in place, otherwise a new row
        // is built, and insertOrReplace stores either.
        var audioPlayLogList = audioPlayLogDao.queryBuilder()
                .where(AudioPlayLogDao.Properties.UserId.eq(UserSession.getInstance().userId))
                .where(AudioPlayLogDao.Properties.AudioId.eq(mCurrentPlay.audioId))
                .build().list()
        mAudioPlayLog = if (audioPlayLogList.size > 0) {
            audioPlayLogList[0]
        } else {
            AudioPlayLog()
        }
        mAudioPlayLog.albumId = mAlbumId
        mAudioPlayLog.setUserId(UserSession.getInstance().userId)
        mAudioPlayLog.audioId = mCurrentPlay.audioId
        mAudioPlayLog.setAudition(mCurrentPlay.mediaType == 1)
        // Saved position comes from currentDuation in seconds, not from mCurrentPlay.breakSecond,
        // so a stop still records where listening ended.
        mAudioPlayLog.breakSecond = (currentDuation / 1000).toInt()
        mAudioPlayLog.startedAt = startPlayTime
        mAudioPlayLog.endedAt = System.currentTimeMillis()
        mAudioPlayLog.length = mCurrentPlay.length
        mAudioPlayLog.setPlayMediaId(mCurrentPlay.mediaId + "#")

        // When not forced by the argument, playOver is true if the saved second is within 1 of the
        // duration, e.g. 300400 ms gives 300, and breakSecond 299 counts as over.
        mAudioPlayLog.setPlayOver(if (playOver) true else aliyunVodPlayer.duration > 0 && Math.abs((aliyunVodPlayer.duration / 1000).toInt() - mAudioPlayLog.breakSecond) <= 1)

        mAudioPlayLog.sequence = mCurrentPlay.sequence
        mAudioPlayLog.audioName = mCurrentPlay.audioName
        mAudioPlayLog.nextAudioId = mCurrentPlay.nextAudioId//下一章音频id
        mAudioPlayLog.previousAudioId = mCurrentPlay.previousAudioId//上一章音频id
        val powerManager = ReaderApplication.getInstance().getSystemService(Context.POWER_SERVICE) as PowerManager
        mAudioPlayLog.setCloseScreen(!powerManager.isInteractive) //是否已禁用屏幕，就是锁屏为true
        audioPlayLogDao.insertOrReplace(mAudioPlayLog)
        // Timer saves never post SendAudioLogEvent or analytics; other saves post it only when
        // immediateSend is set.
        if (immediateSend && !isTimer) {
            EventBus.getDefault().post(SendAudioLogEvent())
        }

        // Non-timer saves trace listeningStart or listeningExit. An exit with under 15 s left is
        // also counted as finished, e.g. 14999 ms gives 14, which counts, while 15000 ms gives 15,
        // which does not.
        if (!isTimer) {
            tracePlayEvent(if (listeningStart) "listeningStart" else "listeningExit", !listeningStart)
            val isLeftDurationLessEqual15 = leftDuration / 1000 < 15
            if (!listeningStart && isLeftDurationLessEqual15) { //剩余不足15秒时记录播放完成
                saveAliTrace(true)
            }
        }
    }

    private fun tracePlayEvent(eventId: String, isFinish: Boolean) {
        // Builds one JSON event from the album metadata and the current chapter. Comma-separated
        // recorder ids and names become JSON arrays.
        if(mCurrAudioDetail == null){
            return
        }
        val object1 = JSONObject()
        object1.put("albumID", mCurrAudioDetail!!.albumId)
        object1.put("albumName", mCurrAudioDetail!!.albumName)
        if (mCurrAudioDetail!!.albumRecorderIds != null) {
            val recorderIds = JSONArray()
            for (id in mCurrAudioDetail!!.albumRecorderIds.split(Regex(",")).toTypedArray()) recorderIds.put(id)
            object1.put("albumRecorderIds", recorderIds)
        }
        if (mCurrAudioDetail!!.albumRecorderName != null) {
            val nameArray = JSONArray()
            for (name in mCurrAudioDetail!!.albumRecorderName.split(Regex(",")).toTypedArray()) nameArray.put(name)
            object1.put("albumRecorderName", nameArray)
        }
        object1.put("albumCategory2", mCurrAudioDetail!!.siteCategoryName)
        object1.put("albumStatus", if (mCurrAudioDetail!!.finished) "完结" else "连载")
        object1.put("albumChargingStatus", if (mCurrAudioDetail!!.freeAlbum) "免费" else "付费")
        object1.put("albumChapterCount", mCurrAudioDetail!!.chapterCount)
        object1.put("exemptionType", if (mCurrentPlay.freeAlbum) "限免" else "不限免")
        object1.put("albumChapterID", mCurrentPlay.audioId)
        object1.put("albumChapterName", mCurrentPlay.audioName)
        object1.put("chapterChargingStatus", mCurrentPlay.needToPay)

        // Finish events add the seconds since startPlayTime; start events also send the
        // saveAliTrace start events.
        if (isFinish) {
            object1.put("listeningTime", (System.currentTimeMillis() - startPlayTime) / 1000)
        } else {
            saveAliTrace(false)
        }
        AnalyticsReporter.getInstance().trackJsonEvent(eventId, object1)
    }

    //初始化本地目录数据
    fun initAudioDirectoryLocalData(albumId: Int) {
        // Empties mCurrentLocalData and refills it from the DiskCache entry whose key is built
        // from the user id, the album id and fixed offset and count parts. A missing or empty
        // entry leaves the list empty.
        if (mCurrentLocalData == null) {
            mCurrentLocalData = ArrayList()
        }
        mCurrentLocalData?.clear()
        var audioDirectoryString = CommentTextUtil.joinParts("audio_directory" + UserSession.getInstance().userId, albumId, "offset0", "count100000")
        audioDirectoryString = DiskCache.getInstance(ReaderApplication.getInstance()).getAsString(audioDirectoryString)
        if (!TextUtils.isEmpty(audioDirectoryString)) {
            val gson = Gson()
            val bean = gson.fromJson(audioDirectoryString, AudioChapterListResult::class.java)
            if (bean != null && bean.data != null && bean.data.items != null) {
                mCurrentLocalData?.addAll(bean.data.items)
            }
        }
    }

    inner class LogTimerTask : TimerTask() {
        override fun run() {
            synchronized(this@PlayerManager) {
                saveLog(true, false, false, false)
            }
        }
    }

    //开启定时任务
    private fun startTimer() {
        // Cancelling first stops repeated started events from stacking timers. The daemon Timer
        // saves every 10 s after a first 10 s delay.
        cancelTimer()
        mLogTimer = Timer(true)
        mTimerTask = LogTimerTask()
        mLogTimer?.schedule(mTimerTask, 10000, 10000) // 10秒保存一次
    }

    private fun cancelTimer() {
        // A cancelled Timer cannot be scheduled again, which is why startTimer always creates new
        // ones.
        mTimerTask?.cancel()
        mLogTimer?.cancel()
    }

    private fun changeData(cp: AudioChapter): AudioPlay {
        // Builds a minimal AudioPlay from a directory entry for offline play, with neighbours
        // taken from list positions. E.g. sequence 5 reads element 3 for the previous chapter and
        // element 5 for the next; media and auth fields keep their AudioPlay defaults.
        val audioPlay = AudioPlay()
        audioPlay.albumId = mAlbumId
        audioPlay.audioId = cp.audioId
        audioPlay.audioName = cp.audioName
        audioPlay.sequence = cp.sequence
        audioPlay.previousAudioId = getPreOrNextAudioId((audioPlay.sequence - 1))
        audioPlay.nextAudioId = getPreOrNextAudioId((cp.sequence + 1))
        audioPlay.length = cp.length
        return audioPlay
    }

    fun showError(ex: ApiException) {
        // Empty or null messages show nothing. When the marker is present, only the text after its
        // first occurrence is shown, e.g. "X LocalTransactional execute:Y" shows "Y".
        var displayMessage: String? = ex.displayMessage
        if (displayMessage != null && displayMessage.isNotEmpty()) {
            if (displayMessage.contains("LocalTransactional execute:")) {
                displayMessage = displayMessage.substring(displayMessage.indexOf("LocalTransactional execute:") + "LocalTransactional execute:".length)
            }
            MessageUtils.showMessage(displayMessage)
        }
    }

    // 仅在非听书详情、非网页页面且非青少年模式时提示
    private fun showToast(text: String) {
        val activity: Activity? = ActivityStackManager.getInstance().getTopActivity()
        if (activity !is AudioDetailActivity && activity !is WebViewActivity && !MainActivity.sIsTeenagerMode) {
            MessageUtils.showMessage(text)
        }
    }

    fun initEncryptedData() {
        // Reads the whole asset into memory and passes it to PrivateService.initService. use
        // closes the source even if that call throws, and a missing asset throws from open.
        val inputStream = ReaderApplication.getInstance().assets.open("encryptedApp_android_prod.dat")
        val source = Okio.buffer(Okio.source(inputStream))
        source.use {
            PrivateService.initService(ReaderApplication.getInstance(), it.readByteArray())
        }
    }

    /**格式化传进来的毫秒值
     * @return HH:mm:ss
     */
    private fun formatReadTime(ms: Long): String {
        // Each field is padded to two digits and hours have no upper limit, e.g. 3725000 ms gives
        // 01:02:05.
        var ms = ms
        val hour = ms / (1000 * 60 * 60)
        var formatHour = ""
        formatHour = if (hour >= 10) {
            hour.toString()
        } else {
            "0$hour"
        }
        ms = ms - hour * 1000 * 60 * 60
        val minute = ms / (1000 * 60)
        var formatMinute = ""
        formatMinute = if (minute >= 10) {
            minute.toString()
        } else {
            "0$minute"
        }
        ms = ms - minute * 1000 * 60
        val second = ms / 1000
        var formatSecond = ""
        formatSecond = if (second >= 10) {
            second.toString()
        } else {
            "0$second"
        }
        return "$formatHour:$formatMinute:$formatSecond"
    }
}
