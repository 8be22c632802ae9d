/*
 * Shows one audio album's detail screen and drives the shared PlayerManager singleton from its
 * controls. The album id from the intent keys everything: the presenter loads detail and share
 * data, and the player's current album is compared with it before any player callback or control
 * is acted on. mInitAudioPlay is the episode the controls act on. It comes from the player when it
 * already holds this album, otherwise from the newest local play log, then from the album detail.
 * Progress, shelf and open history are written to the greenDAO tables through ReaderApplication's
 * session. A bottom popup bar offers purchase while an episode with mediaType 1 plays.
 */
package com.ixneren.reader.ui.activity.audiodetail

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import app.audio.binding.ActivityAudioDetailBinding
import app.util2.ActivityStackManager
import reader.prefs.AppPreferences
import app.util.ToastUtils
import app.util.ViewClickHelper
import app.util.WifiUtils
import app.util2.UserSession
import app.analytics.AnalyticsReporter
import com.aliyun.player.bean.InfoBean
import com.ixneren.reader.R
import com.ixneren.reader.ReaderApplication
import com.ixneren.reader.base.BaseActivity
import com.ixneren.reader.component.AppComponent
import com.ixneren.reader.exception.ApiException
import com.ixneren.reader.model.BaseBean
import com.ixneren.reader.model.audio.AudioChapter
import com.ixneren.reader.model.audio.AudioChapterListResult
import com.ixneren.reader.model.audio.AudioDetailResult
import com.ixneren.reader.model.audio.AudioPlay
import com.ixneren.reader.model.audio.AudioShareQr
import com.ixneren.reader.model.statistics.ButtonClickEvent
import com.ixneren.reader.support.AddShelfEvent
import com.ixneren.reader.support.RefreshBookshelfEvent
import com.ixneren.reader.support.ShowFloatEvent
import com.ixneren.reader.ui.activity.ReaderMainActivity
import com.ixneren.reader.ui.dialog.captureshare.CaptureShareDialog
import com.google.android.material.appbar.AppBarLayout
import com.umeng.socialize.UMShareAPI
import app.util2.StatusBarUtils
import app.util2.DensityUtils
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import test.greenDAO.bean.BookShelf
import test.greenDAO.bean.OpenHistory
import test.greenDAO.dao.AudioPlayLogDao
import test.greenDAO.dao.BookShelfDao
import test.greenDAO.dao.OpenHistoryDao
import javax.inject.Inject

class AudioDetailActivity : BaseActivity(), AudioDetailContract.View, PlayerManager.MediaPlayerHelperCallBack {
    override fun getLayoutId(): Int = 0
    override fun initToolBar() {
    }

    companion object {

        /**
         * True when the shared player currently holds this album.
         */
        fun isSameAlbum(albumId: Int) = PlayerManager.getInstance().alumbId == albumId

        fun isSameAlbum(playAlbumId: Int, albumId: Int) = playAlbumId == albumId

        /**
         * Does nothing when the top activity is already the detail screen for the same album, so
         * repeated taps do not stack duplicate screens; a different album still opens a new
         * instance.
         */
        fun startActivity(context: Context, albumId: Int) {
            val atv = ActivityStackManager.getInstance().topActivity
            if (atv is AudioDetailActivity) {
                if (atv.getAlbumId() == albumId) return
            }
            val intent = Intent(context, AudioDetailActivity::class.java)
            intent.putExtra("albumId", albumId)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityAudioDetailBinding
    private lateinit var viewModel: AudioDetailViewModel
    /**
     * The purchase bar and its two views are replaced each time the bar is shown, so these
     * references point at the newest popup.
     */
    var audioTrialWindow: PopupWindow? = null
    var bt_gotopay: Button? = null
    var tv_TrialTime: TextView? = null
    private var mAlbumId = 0
    /**
     * Share link from onGetAudioShareQr; stays null until that reply arrives, and audioShare sends
     * an empty string in that case.
     */
    private var qrCodeUrl: String? = null
    /**
     * Set once saveAudioProgressToDB runs and never cleared, so progress is written to the shelf
     * at most once for the life of this activity.
     */
    private var saveOneShelfDb = false

    fun getAlbumId(): Int {
        return mAlbumId
    }

    /**
     * Replaces any shelf row for this album (Bookid plus data_type 6) with a fresh row built from
     * the loaded detail. If the detail is not loaded yet, the old row is still removed and nothing
     * is inserted.
     */
    private fun addShelfDB() {
        val dao = bookshelfDao!!
        val book = dao.queryBuilder().where(BookShelfDao.Properties.Bookid.eq(mAlbumId), BookShelfDao.Properties.Data_type.eq(6)).unique()
        if (book != null) {
            bookshelfDao?.deleteByKey(book.id)
        }
        val b = BookShelf()
        val obj = viewModel.data.get()
        if (obj != null) {
            b.id = null
            b.update = false
            b.bookid = mAlbumId.toLong()
            b.cover = obj.albumLongImg
            b.bookname = obj.albumName
            b.author = obj.albumRecorderName
            // Chapter progress is copied only when the player holds this album. For example, with
            // chapterCount 20 and current sequence 5, extra0 becomes "15".
            if (isSameAlbum(mAlbumId)) {
                val playID = PlayerManager.getInstance().currentPlay
                b.lastUpdateChatperId = playID.audioId.toLong()
                b.lastUpdateChatperName = playID.audioName
                b.progress = playID.sequence
                b.extra0 = (obj.chapterCount - playID.sequence).toString()
            }
            b.extra1 = obj.albumRecorderIds
            b.extra2 = if (obj.needToPay) "1" else "0"
            b.last_update_chapter_time = obj.chapterUpdateTime
            b.updateTime = System.currentTimeMillis()
            b.category1 = obj.siteCategoryId.toString()
            b.category1_name = obj.siteCategoryName
            b.category2 = obj.contentCategoryId.toString()
            b.intro = obj.intro
            b.priority = 5
            b.setIsLocalBook(false)
            b.lastReaderTime = System.currentTimeMillis()
            b.addShelfTime = System.currentTimeMillis()
            b.filePath = ""
            b.data_type = 6
            b.ad_url = ""
            b.ad_type = 0
            b.set_top_time = 0
            bookshelfDao?.insert(b)
            // Tells bookshelf screens to reload after the insert.
            EventBus.getDefault().post(RefreshBookshelfEvent("fresh"))
        }
    }

    /**
     * Removes this album's shelf row if one exists; the refresh event is posted either way.
     */
    private fun delShelfDB() {
        val dao = bookshelfDao!!
        val b = dao.queryBuilder().where(BookShelfDao.Properties.Bookid.eq(mAlbumId),
                BookShelfDao.Properties.Data_type.eq(6)).unique()
        if (b != null) {
            bookshelfDao!!.deleteByKey(b.id)
        }

        EventBus.getDefault().post(RefreshBookshelfEvent("fresh"))
    }

    /**
     * Looked up from the application's DAO session on every access rather than cached.
     */
    private val bookshelfDao: BookShelfDao?
        get() {
            val daoSession = ReaderApplication.getInstance().daoSession
            return daoSession.bookShelfDao
        }

    @Inject
    lateinit var mPresenter: AudioDetailPresenter
    override fun setupActivityComponent(component: AppComponent?) {
        component?.inject(this)
    }

    /**
     * initViewModel must run before setBindingData, because it assigns binding, which
     * setBindingData and the later callbacks use. getData starts the network load, and the player
     * callback is registered last.
     */
    override fun configViews() {
        initStatusbar()
        mPresenter.attachView(this)
        initViewModel()
        setBindingData()
        getData()
        initPlayerListener()
        AnalyticsReporter.trackCustomEvent("album_view", mapOf("albumId" to mAlbumId.toString()))
        AnalyticsReporter.reportPageView("albumplay_page")
    }

    override fun initDatas() {
        mAlbumId = intent.getIntExtra("albumId", 0)
    }

    /**
     * Forwards the result to the UMeng share SDK so share flows started from this screen can
     * finish.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Runs on the main thread and takes the same path as the add-to-shelf button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddShelfEvent(event: AddShelfEvent?) {
        addToShelf()
    }

    /**
     * Presenter reply to postAddAudioshelf. It flips subscribed, and the toast and local shelf
     * insert happen only when the flag ends up true.
     */
    override fun onAddShelf(data: BaseBean) {
        viewModel.subscribed.set(!viewModel.subscribed.get())
        if (viewModel.subscribed.get()) {
            ToastUtils.showToast("加入书架成功！")
            addShelfDB()
        }
    }

    /**
     * Player events are ignored while the screen is not resumed; onResume re-syncs state from the
     * player instead. param[0] is always the album id the event concerns, and the other slots
     * depend on the state.
     */
    override fun onCallBack(state: PlayerManager.CallBackState, vararg param: Any?) {
        if (isResumed.not()) return
        when (state) {
            // param[1] is the playing episode and param[2] the player's status field; only this
            // album's events update the play button.
            PlayerManager.CallBackState.STATUS_CHANGE -> {
                val alumbId = param[0] as Int
                val audioPlay = param[1] as AudioPlay
                val status = param[2] as ObservableField<*>
                if (isSameAlbum(alumbId, mAlbumId)) {
                    mInitAudioPlay = audioPlay
                    viewModel.isPlaying.set(status.get() == PlayerManager.PlayStat.Playing)
                }
            }
            PlayerManager.CallBackState.REQUEST -> {
                val alumbId = param[0] as Int
                if (isSameAlbum(alumbId, mAlbumId)) {
                    showDialog()
                }
            }
            // Offline, when the player has no length for the current episode, the seek bar's
            // maximum comes from the locally stored directory entry at the same sequence and the
            // position starts at 0.
            PlayerManager.CallBackState.PREPARE -> {
                val alumbId = param[0] as Int
                val audioPlay = param[1] as AudioPlay
                if (isSameAlbum(alumbId, mAlbumId)) {
                    hideDialog()
                    if (WifiUtils.isNetworkAvailable(mContext) == false && PlayerManager.getInstance().currentPlay.length == 0) {
                        val data = PlayerManager.getInstance().getLocalData(mInitAudioPlay.sequence)
                        viewModel.currentSeekPosition.set(0)
                        viewModel.maxSeekDuration.set(data?.length ?: 0)
                    } else {
                        viewModel.currentSeekPosition.set(audioPlay.breakSecond)
                        viewModel.maxSeekDuration.set(PlayerManager.getInstance().currentPlay.length)
                    }
                    viewModel.currentAudioName.set(PlayerManager.getInstance().currentPlay.audioName)
                    viewModel.currentAudioId.set(PlayerManager.getInstance().currentPlay.audioId)
                }
            }
            // A mediaType 1 episode shows the trial message and the purchase bar; any other type
            // hides the bar and clears the message.
            PlayerManager.CallBackState.LOAD -> {
                val alumbId = param[0] as Int
                if (isSameAlbum(alumbId, mAlbumId)) {
                    val audioPlay = param[1] as AudioPlay
                    viewModel.currentPlayData.set(audioPlay)
                    if (audioPlay.mediaType == 1) {
                        viewModel.trialInfo.set("60秒试听中，购买即刻畅享本集")
                        showAudioTrialDialog(true)
                    } else {
                        showAudioTrialDialog(false)
                        viewModel.trialInfo.set(null)
                    }
                }
            }
            // A one-element param opens the recommendation dialog for this album.
            PlayerManager.CallBackState.COMPLETE -> {
                val alumbId = param[0] as Int
                if (isSameAlbum(alumbId, mAlbumId)) {
                    if (param.size == 1) {
                        AudioRecommendDialog.newInstance(mAlbumId).show(supportFragmentManager, "AudioRecommendDialog")
                    }
                }
                // This branch also requires the finished album to be the one on this screen.
                if (param.size == 2 && isSameAlbum(alumbId, mAlbumId)) {
                    val audioPlay = param[1] as AudioPlay
                    // After a trial ends, the seek bar is pinned at 60. The order dialog opens
                    // only when this screen is on top and the album is paid, not free and not
                    // subscribed.
                    if (audioPlay.mediaType == 1) {
                        viewModel.trialInfo.set("60秒试听结束，购买即刻畅享本集")
                        viewModel.currentSeekPosition.set(60)
                        showAudioTrialDialog(true)
                        val ata = ActivityStackManager.getInstance().topActivity
                        if (ata != null && ata is AudioDetailActivity && !audioPlay.freeAlbum && audioPlay.needToPay && audioPlay.subscriptionStatus == false) {
                            viewModel.showOrderDialog(mAlbumId, PlayerManager.getInstance().currentPlay.audioId)
                        }
                    }
                }
            }
            // param[2] == 1 means the countdown timer is running, so the remaining time is
            // refreshed for any album. A remaining time of 0 resets the timer choice to index 0.
            PlayerManager.CallBackState.PROGRESS -> {
                val alumbId = param[0] as Int
                val timerType = param[2] as Int
                if (timerType == 1) {
                    val time = PlayerManager.getInstance().leftDuration
                    if (time == 0L) viewModel.timeSetIndex.set(0)
                    viewModel.timeLeft.set(time)
                }
                if (isSameAlbum(alumbId, mAlbumId)) {
                    val infoBean = param[1] as InfoBean
                    // extraValue is in milliseconds and is rounded to the nearest second with
                    // Math.rint, which rounds halves to even. For example, 61600 becomes 62, 1500
                    // becomes 2, and 2500 also becomes 2.
                    val currentTime = Math.rint(infoBean.extraValue / 1000.0).toInt()
                    viewModel.currentSeekPosition.set(currentTime)
                    if (PlayerManager.getInstance().currentPlay.mediaType == 1) {
                        // The bar is re-created if it was dismissed; otherwise only its text
                        // switches to the ended message once 60 seconds are reached.
                        if (audioTrialWindow == null || !audioTrialWindow!!.isShowing) {
                            showAudioTrialDialog(true)
                        } else {
                            if (currentTime >= 60) {
                                tv_TrialTime?.setText(StringBuilder().append("60秒试听结束，购买即刻畅享本集").toString())
                            } else {
                                tv_TrialTime?.text = "60秒试听中，购买即刻畅享本集"
                            }
                        }
                    }
                }
            }
            PlayerManager.CallBackState.CANCEL -> {
                val alumbId = param[0] as Int
                val audioPlay = param[1] as AudioPlay
                val timerType = param[2] as Int
                // With the timer mode active, the countdown is reset to the episode's length in
                // milliseconds, so a length of 300 gives 300000.
                if (timerType == 1) {
                    viewModel.timeLeft.set(audioPlay.length * 1000L)
                }
                // Cancelling resets the controls to the cancelled episode at position 0 and makes
                // it the episode the controls act on.
                if (isSameAlbum(alumbId, mAlbumId)) {
                    mInitAudioPlay = audioPlay
                    viewModel.currentPlayData.set(audioPlay)
                    viewModel.doCancel(alumbId, audioPlay)
                    viewModel.maxSeekDuration.set(audioPlay.length)
                    viewModel.currentAudioName.set(audioPlay.audioName)
                    viewModel.currentAudioId.set(audioPlay.audioId)
                    viewModel.currentSeekPosition.set(0)
                    hideDialog()
                }
            }
            PlayerManager.CallBackState.ERROR -> {
                val alumbId = param[0] as Int
                val audioChapterOrPalyInfo = param[1]
                val mApiException = param[2] as ApiException
                // param[1] can be either a chapter or a play record; for either one, error codes
                // 1005 and 1508 open the order dialog for that audio id. The loading dialog is
                // hidden for every error.
                if (audioChapterOrPalyInfo is AudioChapter) {
                    when (mApiException.code) {
                        1005, 1508 -> viewModel.showOrderDialog(alumbId, audioChapterOrPalyInfo.audioId)
                    }
                } else if (audioChapterOrPalyInfo is AudioPlay) {
                    when (mApiException.code) {
                        1005, 1508 -> viewModel.showOrderDialog(alumbId, audioChapterOrPalyInfo.audioId)
                    }
                }
                hideDialog()
            }
            else -> {
            }
        }
    }

    /**
     * The episode the play, skip and seek controls act on. While its audioId is 0, most ClickProxy
     * actions return immediately.
     */
    private var mInitAudioPlay = AudioPlay()

    /**
     * Picks the starting episode in order: the player's current episode for this album, then the
     * newest play log for this user and album (by EndedAt), then the detail's lastPlayedAudio,
     * then firstAudio, then an empty AudioPlay.
     */
    private fun initPlayerData(result: AudioDetailResult) {
        if (isSameAlbum(mAlbumId)) {
            mInitAudioPlay = PlayerManager.getInstance().currentPlay
            viewModel.isPlaying.set(PlayerManager.getInstance().playStat.get() == PlayerManager.PlayStat.Playing)
        } else {
            val session = ReaderApplication.getInstance().daoSession
            val audioPlays = session.audioPlayLogDao.queryBuilder()
                    .where(AudioPlayLogDao.Properties.UserId.eq(UserSession.getInstance().userId))
                    .where(AudioPlayLogDao.Properties.AlbumId.eq(mAlbumId))
                    .orderDesc(AudioPlayLogDao.Properties.EndedAt)
                    .build().list()
            if (audioPlays.size > 0) {
                val audioPlay = audioPlays[0]
                mInitAudioPlay = AudioPlay()
                mInitAudioPlay.audioId = audioPlay.audioId
                mInitAudioPlay.length = audioPlay.length
                mInitAudioPlay.breakSecond = audioPlay.breakSecond
                mInitAudioPlay.sequence = audioPlay.sequence
                mInitAudioPlay.audioName = audioPlay.audioName
                mInitAudioPlay.nextAudioId = audioPlay.nextAudioId
                mInitAudioPlay.previousAudioId = audioPlay.previousAudioId
                // The log's audition flag maps to mediaType 1, and anything else maps to 2.
                mInitAudioPlay.mediaType = if (audioPlay.audition) 1 else 2
            }
            if (mInitAudioPlay.audioId == 0) {
                mInitAudioPlay = result.data.lastPlayedAudio
                        ?: result.data.firstAudio ?: AudioPlay()
            }
        }
        // Offline with the episode stored locally, missing previous or next ids are filled from
        // the local directory at sequence minus 1 and plus 1. For example, sequence 7 looks up
        // entries 6 and 8.
        if (WifiUtils.isNetworkAvailable(mContext) == false && PlayerManager.getInstance().isExistLocalDataForAudioId(mInitAudioPlay.audioId)) {
            if (mInitAudioPlay.previousAudioId == 0 || mInitAudioPlay.nextAudioId == 0) {
                mInitAudioPlay.previousAudioId = PlayerManager.getInstance().getPreOrNextAudioId(mInitAudioPlay.sequence - 1)
                mInitAudioPlay.nextAudioId = PlayerManager.getInstance().getPreOrNextAudioId(mInitAudioPlay.sequence + 1)
            }
        }
        // With no episode found, the play button is disabled and the controls keep showing their
        // defaults.
        if (mInitAudioPlay.audioId == 0) {
            binding.root.findViewById<ImageView>(R.id.iv_play)?.isEnabled = false
            return
        }
        viewModel.currentPlayIndex.set(mInitAudioPlay.sequence)
        viewModel.currentAudioName.set(mInitAudioPlay.audioName)
        viewModel.currentAudioId.set(mInitAudioPlay.audioId)
        viewModel.currentSeekPosition.set(mInitAudioPlay.breakSecond)
        viewModel.currentPlayData.set(mInitAudioPlay)
        // An offline episode with no known length takes its length from local data, as in the
        // PREPARE branch.
        if (WifiUtils.isNetworkAvailable(mContext) == false && mInitAudioPlay.length == 0) {
            val data = PlayerManager.getInstance().getLocalData(mInitAudioPlay.sequence)
            viewModel.maxSeekDuration.set(data?.length ?: 0)
        } else {
            viewModel.maxSeekDuration.set(mInitAudioPlay.length)
        }
    }

    private fun initPlayerListener() {
        PlayerManager.getInstance().addMediaPlayerHelperCallBack(this)
    }

    /**
     * Makes the status bar transparent and lets the layout draw under it; the view model's
     * statusbarHeight and toolbarHeight supply the offsets for the content.
     */
    private fun initStatusbar() {
        StatusBarUtils.setTransparent(this)
        StatusBarUtils.setLightMode(this, false)
        val decorView = window.decorView
        val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        decorView.systemUiVisibility = option
    }


    private fun initViewModel() {
        viewModel = ViewModelProviders.of(this).get(AudioDetailViewModel::class.java)
        viewModel.statusbarHeight.set(StatusBarUtils.getStatusBarHeight(mContext))
        // The toolbar height is the status bar height plus 56dp.
        viewModel.toolbarHeight.set(StatusBarUtils.getStatusBarHeight(mContext) + DensityUtils.dp2px(56f))
        // PLAY_TIME_SET index 1 shows the player's remaining time; any other value shows the
        // application's stored timer duration. The countdown is then restarted from the
        // application's stored duration and index.
        val index = AppPreferences.getInstance().getInt("PLAY_TIME_SET", 0)
        if (index == 1) {
            viewModel.timeLeft.set(PlayerManager.getInstance().leftDuration)
        } else viewModel.timeLeft.set(ReaderApplication.getInstance().playTimerDuration)
        val speedIndex = AppPreferences.getInstance().getInt("PLAY_SPEED", 1)
        viewModel.speedIndex.set(speedIndex)
        viewModel.timeSetIndex.set(ReaderApplication.getInstance().playTimerIndex)
        viewModel.startPlayerCountDown(ReaderApplication.getInstance().playTimerDuration, ReaderApplication.getInstance().playTimerIndex)

        viewModel.currentPlayData.set(PlayerManager.getInstance().currentPlay)
        // binding is assigned here, so nothing may touch binding before initViewModel runs.
        binding = dataBinding as ActivityAudioDetailBinding
    }

    /**
     * Creates an open history entry for the album if none exists (only once the detail is loaded),
     * otherwise updates the open time of the first match.
     */
    private fun saveAudioProgressInHistory() {
        val session = ReaderApplication.getInstance().daoSession
        val dao = session.openHistoryDao
        val entitys = dao.queryBuilder().where(OpenHistoryDao.Properties.Bid.eq(mAlbumId)).build().list()
        if (entitys.size == 0) {
            val detail = viewModel.data.get()
            if (detail != null) {
                val history = OpenHistory(null, detail.albumName, System.currentTimeMillis(), mAlbumId.toLong(), 0, 0, 1)
                dao.insert(history)
            }
        } else {
            var openhistory = entitys[0]
            openhistory.openTime = System.currentTimeMillis()
            dao.update(openhistory)
        }
    }

    /**
     * The history entry is updated on every first call, but the shelf row is touched only if the
     * album is already on the shelf. In that case the presenter is also notified with 3, and the
     * row receives the player's current episode and sequence.
     */
    private fun saveAudioProgressToDB() {
        if (saveOneShelfDb) {
            return
        }
        saveOneShelfDb = true

        saveAudioProgressInHistory()
        val session = ReaderApplication.getInstance().daoSession
        var shelf = session.bookShelfDao.queryBuilder().where(BookShelfDao.Properties.Bookid.eq(mAlbumId),
                BookShelfDao.Properties.Data_type.eq(6)).unique()

        if (shelf != null) {
            mPresenter.postAddAudioshelf(mAlbumId, 3)
            shelf.lastReaderTime = System.currentTimeMillis()
            shelf.updateTime = System.currentTimeMillis()
            var playID = PlayerManager.getInstance().currentPlay
            shelf.lastUpdateChatperId = playID.audioId.toLong()
            shelf.lastUpdateChatperName = playID.audioName
            shelf.progress = playID.sequence
            shelf.set_top_time = 0L
            shelf.update = false
            val daoSession = ReaderApplication.getInstance().daoSession
            daoSession.bookShelfDao.update(shelf)
        }

    }

    /**
     * The add request's reply arrives in onAddShelf. When the album is already subscribed, only
     * the button click is reported.
     */
    fun addToShelf() {
        if (mInitAudioPlay.audioId == 0) return
        if (!viewModel.subscribed.get()) {
            showDialog()
            mPresenter.postAddAudioshelf(mAlbumId, 1)
            AnalyticsReporter.trackCustomEvent("favorite", mapOf("albumId" to mAlbumId.toString()))
        } else println("已加入书架")
        AnalyticsReporter.reportButtonClick("albumplay_page", "join_bookshelf")
    }

    /**
     * Called from onPause. While this album is playing, the full progress save runs; otherwise
     * only the shelf row's update flag is cleared.
     */
    private fun saveAudioProgressToShelf() {
        if (saveOneShelfDb) {
            return
        }
        if (PlayerManager.getInstance().isPlaying && isSameAlbum(mAlbumId)) {
            saveAudioProgressToDB()
        } else {
            updateAudioRedPointToDB()
        }
    }

    private fun setBindingData() {
        binding.setClickProxy(ClickProxy())
        binding.setViewModel(viewModel)
        binding.setEventHandler(EventHandler())
        binding.viewPager.adapter = MyViewPageAdapter(this)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // Selecting the name view lets a marquee-style TextView scroll its text.
        val tv_audio_name = findViewById(R.id.tv_audio_name) as TextView?
        tv_audio_name?.isSelected = true
        // This listener retries the whole load, for example from the error state set by
        // showDetailError.
        binding.setClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                getData()
            }
        })
    }

    /**
     * The loading dialog shown here is hidden by complete or showError. Local directory data is
     * loaded before the network requests so offline lookups by sequence can use it.
     */
    private fun getData() {
        showDialog()
        PlayerManager.getInstance().initAudioDirectoryLocalData(mAlbumId)
        mPresenter.getAudioDetail(mAlbumId)
        mPresenter.getAudioShareQr(mAlbumId)
    }

    override fun showError(e: java.lang.Exception?) {
        hideDialog()
    }

    override fun complete() {
        hideDialog()
    }

    /**
     * Sets the error flag that showAudioDetail clears on the next successful load.
     */
    override fun showDetailError() {
        viewModel.error.set(true)
    }

    override fun getDataBinding(): ViewDataBinding {
        return ActivityAudioDetailBinding.inflate(layoutInflater)
    }

    private fun setMaskColor(result: AudioDetailResult) {
    }

    override fun showAudioDetail(data: AudioDetailResult) {
        viewModel.error.set(false)
        val detail = data.data
        if (detail != null) {
            viewModel.data.set(detail)
            viewModel.audioDetailData.set(detail)
            viewModel.subscribed.set(detail.subscribed)
            if (detail.bookCopyright != null && detail.albumCopyright != null) {
                viewModel.copyright.set("""文字版权: ${detail.bookCopyright}
音频版权: ${detail.albumCopyright}
版权所有侵权必究""")
            }
        }

        setMaskColor(data)
        // initPlayerData needs the detail just stored in the view model, so it runs after the
        // fields are set.
        initPlayerData(data)
        val view = binding.root
        val headerLayout = binding.appBar
        val params = headerLayout.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior as AppBarLayout.Behavior?
        behavior!!.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                return false
            }
        })
    }

    override fun showAudioChapterList(data: AudioChapterListResult) {

    }

    /**
     * A reply with null data keeps any earlier link.
     */
    override fun onGetAudioShareQr(data: AudioShareQr?) {
        val url = data!!.data
        if (url != null) {
            qrCodeUrl = url
        }
    }

    /**
     * Showing always builds a new bar, because showAudioTrialPopup dismisses the old one, and
     * re-binds the buy button to open the order dialog for the player's current audio id. The view
     * pager re-lays itself out after 500 ms. Hiding resets the pager's padding and dismisses the
     * bar.
     */
    fun showAudioTrialDialog(show: Boolean) {
        if (show) {
            audioTrialWindow = showAudioTrialPopup()
            bt_gotopay = audioTrialWindow?.contentView?.findViewById<View>(R.id.bt_gotopay) as Button
            tv_TrialTime = audioTrialWindow?.contentView?.findViewById<View>(R.id.tv_time) as TextView
            ViewClickHelper.setOnClick(bt_gotopay, Consumer<Any> {
                viewModel.showOrderDialog(mAlbumId, PlayerManager.getInstance().currentPlay.audioId)
                AnalyticsReporter.reportButtonClick("albumplay_page", "recharge")
                AnalyticsReporter.getInstance().trackEvent("ButtonClick", ButtonClickEvent("听书详情", "立即充值"))
            })
            binding.apply {
                viewPager.postDelayed({ viewPager.requestLayout() }, 500)
            }
        } else {
            binding.viewPager.setPadding(0, 0, 0, 0)
            audioTrialWindow?.dismiss()
        }
    }

    /**
     * The trial bar at the bottom of the screen (its text and a buy button); a new one replaces
     * the one shown.
     */
    private fun showAudioTrialPopup(): PopupWindow {
        audioTrialWindow?.dismiss()
        val content = LinearLayout(this)
        content.orientation = LinearLayout.HORIZONTAL
        content.gravity = Gravity.CENTER_VERTICAL
        content.setBackgroundColor(0xEE333333.toInt())
        val pad = DensityUtils.dp2px(12f)
        content.setPadding(pad, pad / 2, pad, pad / 2)
        val time = TextView(this)
        // Resource ids are assigned so showAudioTrialDialog can find these views by id, just as in
        // an inflated layout.
        time.id = R.id.tv_time
        time.setTextColor(0xFFFFFFFF.toInt())
        content.addView(time, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val pay = Button(this)
        pay.id = R.id.bt_gotopay
        pay.text = "购买"
        content.addView(pay, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val window = PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val anchor = binding.root
        // Before the root view is attached, it has no window token to show a popup against, so
        // showing is deferred with post and skipped if the activity is finishing by then.
        if (anchor.windowToken != null) {
            window.showAtLocation(anchor, Gravity.BOTTOM, 0, 0)
        } else {
            anchor.post { if (!isFinishing) window.showAtLocation(anchor, Gravity.BOTTOM, 0, 0) }
        }
        return window
    }

    /** The two pages under the header: the album's introduction and its chapters. */
    inner class MyViewPageAdapter(activity: AppCompatActivity) :
            FragmentPagerAdapter(activity.supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        private val titles = arrayOf("简介", "目录")

        override fun getCount(): Int = titles.size

        /**
         * FragmentPagerAdapter calls getItem only when no fragment exists yet for that position,
         * so returning new instances here does not duplicate pages.
         */
        override fun getItem(position: Int): Fragment =
                if (position == 0) AudioDetailIntroFragment() else AudioDirectoryFragment()

        override fun getPageTitle(position: Int): CharSequence = titles[position]
    }

    /**
     * Receives seek bar drags.
     */
    inner class EventHandler : CustomSeekBar.IProgressListener {
        /**
         * When the player already has a source for this album, it seeks to progress seconds in
         * milliseconds. Otherwise it starts this album's episode at the chosen second. A trial
         * episode dragged to 60 or beyond starts at 50, so a drag to 75 plays from 50.
         */
        override fun progress(progress: Int) {
            val hasSource = PlayerManager.getInstance().hasDataSource()
            val sameAlbum = isSameAlbum(mAlbumId)
            if (hasSource && sameAlbum) {
                viewModel.currentSeekPosition.set(progress)
                PlayerManager.getInstance().setSeek(progress * 1000L)
            } else {
                if (mInitAudioPlay.mediaType == 1 && progress >= 60) {
                    mInitAudioPlay.breakSecond = 50
                } else mInitAudioPlay.breakSecond = progress
                mInitAudioPlay.playOver = false
                mInitAudioPlay.playDirection = 0
                PlayerManager.getInstance().playAudio(mAlbumId, mInitAudioPlay, viewModel.audioDetailData.get())
            }

            saveAudioProgressToDB()
        }
    }

    /**
     * Saving on pause covers leaving the screen by any route.
     */
    override fun onPause() {
        super.onPause()
        saveAudioProgressToShelf()
    }

    /**
     * Re-syncs controls that were missed while callbacks were ignored in the paused state. The
     * seek position resets to 0 when the stored break point has reached the length (300 of 300,
     * say) or a trial episode stopped at 60.
     */
    override fun onResume() {
        super.onResume()
        if (isSameAlbum(mAlbumId)) {
            val play = PlayerManager.getInstance().currentPlay
            mInitAudioPlay = play
            viewModel.isPlaying.set(PlayerManager.getInstance().isPlaying)
            viewModel.currentPlayData.set(play)
            if (play.length == 0) {
                val data = PlayerManager.getInstance().getLocalData(play.sequence)
                viewModel.maxSeekDuration.set(data?.length ?: 0)
            } else viewModel.maxSeekDuration.set(play.length)
            viewModel.currentAudioName.set(play.audioName)
            viewModel.currentAudioId.set(play.audioId)

            val breakSecond = mInitAudioPlay.breakSecond
            if (breakSecond >= mInitAudioPlay.length || mInitAudioPlay.mediaType == 1 && breakSecond == 60) {
                viewModel.currentSeekPosition.set(0)
            }
        }
    }

    /**
     * Target of the layout's click bindings. Each action that needs an episode returns while
     * mInitAudioPlay has no audioId.
     */
    inner class ClickProxy {
        fun audioBack() {
            onBackPressed()
        }

        fun audioShare() {
            if (mInitAudioPlay.audioId == 0) return
            // The share payload comes from the loaded detail, and the QR link may be empty.
            val data = viewModel.data.get()!!
            val map = HashMap<String, String>()
            map.put("share_url", if (qrCodeUrl == null) "" else qrCodeUrl!!)
            map.put("share_content", data.intro)
            map.put("book_name", data.albumName)
            map.put("author_name", data.albumRecorderName)
            map.put("book_cover", data.albumImg)
            map.put("isAudio", "audio")
            map.put("albumId", data.albumId.toString())
            CaptureShareDialog.newInstance(map).show(supportFragmentManager, "CaptureShareDialog")
            AnalyticsReporter.reportButtonClick("albumplay_page", "share")
        }

        fun closeDirectorySelectDialog() {
            EventBus.getDefault().post(OffsetChangeEvent(-1))
        }

        /**
         * When the player already has this album and a current audio, it steps back inside the
         * player. Otherwise it asks playAudio for this album with direction -1, so the previous
         * episode is resolved relative to mInitAudioPlay.
         */
        fun playPrev() {
            if (mInitAudioPlay.audioId == 0) return
            val sameAlbum = isSameAlbum(mAlbumId)
            if (sameAlbum) {
                if (PlayerManager.getInstance().currentPlay.audioId > 0) {
                    PlayerManager.getInstance().playPrevious()
                } else {
                    mInitAudioPlay.playDirection = -1
                    PlayerManager.getInstance().playAudio(mAlbumId, mInitAudioPlay,
                            viewModel.audioDetailData.get())
                }
            } else {//不相同
                mInitAudioPlay.playDirection = -1
                PlayerManager.getInstance().playAudio(mAlbumId, mInitAudioPlay, viewModel.audioDetailData.get())
            }
            saveAudioProgressToDB()
        }

        /**
         * Mirrors playPrev with direction 1; playNext is called with false.
         */
        fun playNext() {
            if (mInitAudioPlay.audioId == 0) return
            if (isSameAlbum(mAlbumId)) {
                if (PlayerManager.getInstance().currentPlay.audioId > 0) {
                    PlayerManager.getInstance().playNext(false)
                } else {
                    mInitAudioPlay.playDirection = 1
                    PlayerManager.getInstance().playAudio(mAlbumId, mInitAudioPlay, viewModel.audioDetailData.get())
                }
            } else {
                mInitAudioPlay.playDirection = 1
                PlayerManager.getInstance().playAudio(mAlbumId, mInitAudioPlay, viewModel.audioDetailData.get())
            }
            saveAudioProgressToDB()
        }

        /**
         * When the player holds this album but has no duration yet, playback starts through
         * playAudio. A trial episode playing from a local source is also restarted through
         * playAudio instead of a plain toggle, and the player gets this album's detail if it has
         * none. Any other album starts playing this one.
         */
        fun togglePlay() {
            if (mInitAudioPlay.audioId == 0) return
            if (isSameAlbum(mAlbumId)) {
                if (PlayerManager.getInstance().duration <= 0) {
                    mInitAudioPlay.playDirection = 0
                    PlayerManager.getInstance().playAudio(mAlbumId, mInitAudioPlay, viewModel.audioDetailData.get())
                } else {
                    if (PlayerManager.getInstance().audioDetail == null) {
                        PlayerManager.getInstance().audioDetail = viewModel.audioDetailData.get()
                    }
                    if (mInitAudioPlay.mediaType == 1 && PlayerManager.getInstance().isPlayLocalSource) {
                        mInitAudioPlay.playDirection = 0
                        PlayerManager.getInstance().playAudio(mAlbumId, mInitAudioPlay, viewModel.audioDetailData.get())
                    } else {
                        PlayerManager.getInstance().togglePlay()
                    }
                }
            } else {
                mInitAudioPlay.playDirection = 0
                PlayerManager.getInstance().playAudio(mAlbumId, mInitAudioPlay, viewModel.audioDetailData.get())
            }
            AnalyticsReporter.reportButtonClick("albumplay_page", "play")
            saveAudioProgressToDB()
        }

        /**
         * Seeks 15 seconds back from the shown position, so 40 seconds seeks to 25000 ms. Without
         * a source for this album, playback starts at the shown position minus 15 seconds.
         */
        fun fastBack15Sec() {
            if (mInitAudioPlay.audioId == 0) return
            val hasSource = PlayerManager.getInstance().hasDataSource()
            val sameAlbum = isSameAlbum(mAlbumId)
            if (hasSource && sameAlbum) {
                PlayerManager.getInstance().setSeek(viewModel.currentSeekPosition.get() * 1000L - 15 * 1000)
            } else {
                mInitAudioPlay.breakSecond = viewModel.currentSeekPosition.get() - 15
                mInitAudioPlay.playDirection = 0
                PlayerManager.getInstance().playAudio(mAlbumId, mInitAudioPlay, viewModel.audioDetailData.get())
            }
            saveAudioProgressToDB()
        }

        /**
         * Same as fastBack15Sec in the other direction, so 40 seconds seeks to 55000 ms.
         */
        fun fastForward15Sec() {
            if (mInitAudioPlay.audioId == 0) return
            val hasSource = PlayerManager.getInstance().hasDataSource()
            val sameAlbum = isSameAlbum(mAlbumId)
            if (hasSource && sameAlbum) {
                PlayerManager.getInstance().setSeek(viewModel.currentSeekPosition.get() * 1000L + 15 * 1000)
            } else {
                mInitAudioPlay.breakSecond = viewModel.currentSeekPosition.get() + 15
                mInitAudioPlay.playDirection = 0
                PlayerManager.getInstance().playAudio(mAlbumId, mInitAudioPlay, viewModel.audioDetailData.get())
            }
            saveAudioProgressToDB()
        }

        fun addShelf() {
            addToShelf()
        }

        /**
         * Opens the reader only when the album has a mapped book, but the click is reported either
         * way.
         */
        fun toRead() {
            val detail = viewModel.data.get()
            if (detail != null && detail.hasMappedBook()) {
                var bookId = detail.mappedBookId
                ReaderMainActivity.startActivity(this@AudioDetailActivity, bookId, 0, 0)
            }
            AnalyticsReporter.reportButtonClick("albumplay_page", "readbook")
            AnalyticsReporter.getInstance().trackEvent("ButtonClick", ButtonClickEvent("听书详情", "去看电子书"))
        }

        fun showSpeedSetting() {
            if (mInitAudioPlay.audioId == 0) return
            AudioSpeedSetDialog.Companion.newInstance("", "").show(supportFragmentManager, "AudioSpeedSetDialog")
            AnalyticsReporter.reportButtonClick("albumplay_page", "double_speed_play")
        }

        fun showTimerSetting() {
            if (mInitAudioPlay.audioId == 0) return
            AudioTimerSetDialog.newInstance("", "").show(supportFragmentManager, "AudioTimerSetDialog")
            AnalyticsReporter.reportButtonClick("albumplay_page", "timer")
        }
    }

    /**
     * Removing the player callback keeps the singleton player from holding and calling this
     * destroyed activity; the popup is dismissed so it does not outlive the window.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().post(ShowFloatEvent())
        mPresenter.detachView()
        audioTrialWindow?.dismiss()
        PlayerManager.getInstance().removeMediaPlayerHelperCallBack(this)
    }

    /**
     * Clears the shelf row's update flag, and writes only when the flag was set.
     */
    private fun updateAudioRedPointToDB() {
        val session = ReaderApplication.getInstance().daoSession
        var shelf = session.bookShelfDao.queryBuilder().where(BookShelfDao.Properties.Bookid.eq(mAlbumId),
                BookShelfDao.Properties.Data_type.eq(6)).unique()

        if (shelf != null) {
            if (shelf.update) {
                shelf.update = false
                val daoSession = ReaderApplication.getInstance().daoSession
                daoSession.bookShelfDao.update(shelf)
            }
        }
    }
}
