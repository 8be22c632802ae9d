/*
 * Shows the chapter directory of one audio album as a paged list, plus a grid panel that jumps to
 * fixed ranges of chapters. Chapters load through a Paging PositionalDataSource that hands its
 * callbacks to the presenter, starting from the chapter offset kept in mOffset. Offset changes
 * come from the shared view model, from the player's play index and from EventBus events; each one
 * clears the adapter and rebuilds the paged list through resetAudioList. EventBus handlers also
 * mark chapters as subscribed in place inside the current page.
 */
package com.ixneren.reader.ui.activity.audiodetail

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.paging.PositionalDataSource
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.audio.binding.FragmentAudioDirectoryBinding
import androidx.databinding.Observable
import app.analytics.AnalyticsReporter
import app.audio.binding.PopupAudioRangeSelectBinding
import app.swipe.reveal.DividerItemDecoration
import app.util.data.StatisticsManager
import com.ixneren.reader.R
import com.ixneren.reader.ReaderApplication
import com.ixneren.reader.model.audio.AudioChapter
import com.ixneren.reader.model.statistics.ButtonClickEvent
import com.ixneren.reader.ui.activity.audiodownload.AudioDownloadActivity
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import javax.inject.Inject
import kotlin.math.ceil
import kotlin.math.min
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AudioDirectoryFragment : Fragment(), AudioDirectoryContract.View {

    /**
     * Album id read from the activity intent extra "albumId" in onCreateView, 0 when the extra is
     * absent; every presenter call and the list adapter use it.
     */
    internal var mAlbumId: Int = 0

    @Inject
    lateinit var mPresenter: AudioDirectoryPresenter
    /**
     * Taken from the activity's ViewModelProvider, so other fragments of the same activity share
     * its offset, ranges and play index.
     */
    internal lateinit var viewModel: AudioDetailViewModel
    private var mMenuPopupWindow: PopupWindow? = null

    private var mIsInit = true

    /**
     * Page size for Paging and the chapter count per range in the range panel; the play-index
     * offset math below uses the literal 20, so both agree only while this stays 20.
     */
    private val mPageSize = 20
    private lateinit var mConfig: PagedList.Config

    /**
     * 总章节数量
     */
    private var mTotalCount = 0

    /**
     * Replaced on every resetAudioList; the subscription event handlers change chapters inside its
     * current value.
     */
    internal var mPagedListLiveData: LiveData<PagedList<AudioChapter>>? = null

    //翻页计算用
    private var mOffset = 0

    private var isRefresh = false

    internal var currentPlayItem: AudioChapter? = null

    private lateinit var mAdapter: AudioDirectoryAdapter

    private lateinit var binding: FragmentAudioDirectoryBinding

    private var firstInit = true

    private var mAudioDetailCallback: Observable.OnPropertyChangedCallback? = null

    private var mPlayIndexCallback: Observable.OnPropertyChangedCallback? = null

    /**
     * A new MyDataSource is created for each built list, and it reads mOffset only when its first
     * load runs, so mOffset must be set before resetAudioList.
     */
    inner class MyDataSourceFactory : DataSource.Factory<Int, AudioChapter>() {
        override fun create(): DataSource<Int, AudioChapter> {
            return MyDataSource()
        }
    }

    inner class MyDataSource : PositionalDataSource<AudioChapter>() {

        /**
         * Ignores the requested start position and starts at mOffset, so the first page begins at
         * the chosen range; exactly one of the two callbacks passed is non-null.
         */
        override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<AudioChapter>) {
            mPresenter.getAudioChapterList(mAlbumId, mOffset, callback, null)
        }

        /**
         * Passes the Paging-requested position for the next pages, with only the range callback
         * non-null.
         */
        override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<AudioChapter>) {
            mPresenter.getAudioChapterList(mAlbumId, params.startPosition, null, callback)
        }

    }


    /**
     * Rebuilds the paged list from scratch so a new mOffset takes effect; mConfig must already be
     * built.
     */
    private fun resetAudioList() {
        mIsInit = true
        val dataSourceFactory = MyDataSourceFactory()
        // Detaching the old LiveData first keeps a list from the previous offset from being
        // submitted after the new one.
        mPagedListLiveData?.removeObservers(this)
        mPagedListLiveData = LivePagedListBuilder(dataSourceFactory, mConfig).build()
        mPagedListLiveData?.observe(this, object : Observer<PagedList<AudioChapter>> {
            override fun onChanged(audioChapters: PagedList<AudioChapter>?) {
                mAdapter.submitList(audioChapters)
            }

        })
    }


    /**
     * The contract's complete, showAudioChapterList and showError do nothing here; loaded chapters
     * reach the list through the paging callbacks handed to the presenter.
     */
    override fun complete() {
    }

    override fun showAudioChapterList(init: Boolean) {

    }

    override fun showError(e: Exception?) {

    }


    private fun switchMoreMenu(isHidden: Boolean) {
        // Ranges are cached in the activity-scoped viewModel and the adapter is attached again until
        // ranges exist, so later calls only update the highlight and visibility.
        if (binding.recyclerViewAudioSelect.adapter == null || viewModel.audioRanges.size == 0) {
            val layoutManager = GridLayoutManager(context, 4)
            binding.recyclerViewAudioSelect.layoutManager = layoutManager
            if (viewModel.audioRanges.size == 0) {
                viewModel.data.get()?.let {
                    // 按每页章节数划分选集区间
                    val totalCount = it.chapterCount
                    // Example: 45 chapters gives ceil(2.25) = 3, and i from 0 to 3 yields 1-20,
                    // 21-40 and 41-45, while i = 3 gives 61-45 and is skipped.
                    val page = ceil(totalCount / mPageSize.toFloat()).toInt()
                    (0..page).forEach { i ->
                        val start = i * mPageSize + 1
                        val end = min((i + 1) * mPageSize, totalCount)
                        val range = "$start-$end"
                        // The inclusive loop always runs one step past the last range, and with
                        // zero chapters even the first step gives 1-0, so this guard drops them
                        // and leaves no ranges.
                        if (start > end) {
                            return@forEach
                        }
                        // The first field is the zero-based offset of the range, e.g. 20 for the
                        // range 21-40.
                        viewModel.audioRanges.add(AudioRange(start - 1, start, end, range))
                    }
                }
            }
            val adapter = AudioRangeSelectAdapter(context!!)
            binding.recyclerViewAudioSelect.adapter = adapter
            adapter.addAll(viewModel.audioRanges)
        }

        // Highlights the range that holds the first attached chapter row, using its sequence; the
        // panel adapter is already set by the block above.
        if (binding.recyclerView.childCount > 0) {
            val view: View = binding.recyclerView.getChildAt(0)
            val holder: AudioDirectoryAdapter.AudioChapterItemHolder =
                binding.recyclerView.getChildViewHolder(view) as AudioDirectoryAdapter.AudioChapterItemHolder
            val chapter: AudioChapter? = holder.binding.audio
            val adapter = binding.recyclerViewAudioSelect.adapter as AudioRangeSelectAdapter
            chapter?.let {
                val index: Int = it.sequence
                adapter.setCurrentIndex(index)
                adapter.notifyDataSetChanged()
            }
        }

        if (isHidden) {
            binding.layoutRoot.visibility = View.GONE
        } else {
            binding.layoutRoot.visibility = View.VISIBLE
        }
    }

    /**
     * Applies the alpha to the whole activity window and turns on dimming behind it; the popup's
     * dismiss listener calls it with 1f to undo the dimming.
     */
    fun backgroundAlpha(context: Activity, bgAlpha: Float) {
        val lp = context.window.attributes
        lp.alpha = bgAlpha
        context.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        context.window.attributes = lp
    }

    /**
     * Builds a full-width popup whose height is half the fragment root's current height, so it
     * only gets a usable height once the fragment has been laid out.
     */
    fun initPopWindow(mContext: Context): PopupWindow {
        val mPopupWindow = PopupWindow(mContext)
        val popUpBinding = PopupAudioRangeSelectBinding.inflate(LayoutInflater.from(mContext))
        mPopupWindow.contentView = popUpBinding.root
        // PopupWindow是否获取焦点，若获取焦点则其他地方的焦点会丢失
        mPopupWindow.isFocusable = true
        // 设置点击外部可取消
        mPopupWindow.isOutsideTouchable = true
        mPopupWindow.isTouchable = true
        // 设置背景透明
        mPopupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.width = WindowManager.LayoutParams.MATCH_PARENT
        mPopupWindow.height = binding.root.height / 2
        mPopupWindow.update()
        mPopupWindow.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                backgroundAlpha(requireActivity(), 1f)
            }
        })
        return mPopupWindow
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection must run first, because mPresenter is used by the observers and calls further
        // down.
        ReaderApplication.getInstance().appComponent.inject(this)
        // Registration is paired with unregister in onDestroyView; a second register without it
        // would make EventBus throw.
        EventBus.getDefault().register(this)
        binding = FragmentAudioDirectoryBinding.inflate(inflater, container, false)
        // Needs the fragment to be attached, since activity!! throws otherwise.
        viewModel = ViewModelProviders.of(activity!!)[AudioDetailViewModel::class.java]
        mAlbumId = activity?.intent?.getIntExtra("albumId", 0) ?: 0
        binding.setViewModel(viewModel)
        mAdapter = AudioDirectoryAdapter(mAlbumId)

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        val divideColor = resources.getColor(R.color.divide)
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                divideColor,
                2, 0, 0
            ).apply { setDrawLastDivider(false) })
        binding.recyclerView.adapter = mAdapter
        binding.setChapterClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(v: View?) {
                // Toggles the range panel: when hidden it is shown through switchMoreMenu(false),
                // otherwise switchMoreMenu(true) sets it to GONE.
                binding.apply {
                    if (layoutRoot.visibility == View.GONE) {
                        switchMoreMenu(false)
                    } else {
                        layoutRoot.visibility = View.VISIBLE
                        switchMoreMenu(true)
                    }


                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
        binding.setBottomClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(v: View?) {
                // Opens the download screen for this album and reports the click to analytics.
                AudioDownloadActivity.startActivity(
                    requireActivity(), mAlbumId
                )
                AnalyticsReporter.getInstance()
                    .trackEvent(
                        "ButtonClick",
                        ButtonClickEvent("听书详情", "下载")
                    )
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
        binding.setListClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(v: View?) {
                switchMoreMenu(true)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })


        // If the detail has not loaded yet, the adapter gets it when it arrives. The callback is
        // removed in onDestroyView.
        if (viewModel.audioDetailData.get() == null) {
            // Registered only when the detail is still null, so mAudioDetailCallback stays null in
            // the else branch and onDestroyView has nothing to remove.
            viewModel.audioDetailData.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    mAdapter.setAudioDetail(viewModel.audioDetailData.get())
                }
            }.also { mAudioDetailCallback = it })
        } else {
            mAdapter.setAudioDetail(viewModel.audioDetailData.get())
        }
        // Built before any observer below is registered, because each of them may call
        // resetAudioList, which reads this lateinit field.
        mConfig = PagedList.Config.Builder()
            .setPageSize(mPageSize)
            .setEnablePlaceholders(false) //是否开启占位符索引
            .setInitialLoadSizeHint(5) //第一次加载多少条
            .setPrefetchDistance(mPageSize) // 预拉距离,即距离底部还有多少item时开始加载
            .build()

        // Each new play index starts or refreshes the player service before the album check runs.
        PlayerManager.getInstance().playIndex.observe(viewLifecycleOwner) { integer ->
            PlayerService.startOrStop(requireContext().applicationContext, true)
            // A play index from a different album is ignored; an album id of 0 or less lets it
            // through.
            if (PlayerManager.getInstance().alumbId > 0 && mAlbumId != PlayerManager.getInstance().alumbId) {
                return@observe
            }
            integer?.let {
                var isInList = false
                val pagedList = mAdapter.currentList
                if (pagedList != null) {
                    // Scans the whole current PagedList for a chapter whose sequence equals the
                    // play index.
                    for (audioChapter in pagedList) {
                        if (audioChapter.sequence == it) {
                            isInList = true
                            break
                        }
                    }
                }
                // When the chapter is loaded, only the visible rows are redrawn so the playing
                // mark moves without reloading.
                if (isInList) {
                    val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
                    val first = layoutManager.findFirstVisibleItemPosition()
                    val last = layoutManager.findLastVisibleItemPosition()
                    mAdapter.notifyItemRangeChanged(first, last - first + 1)
                } else {
                    // Maps a 1-based sequence to the start offset of its range of 20: 45 gives 45
                    // - 5 = 40, 40 gives 40 - 20 = 20, and 20 gives 0.
                    var offset = it % 20
                    if (offset == 0 && it >= 20) {
                        offset = 20
                    }
                    offset = it - offset
                    // Reloads only when the page start changes, so play events inside the same
                    // range leave the list alone.
                    if (mOffset != offset) {
                        mOffset = offset
                        // Clearing the adapter first hides rows of the old offset while the new
                        // list loads.
                        mAdapter.submitList(null)
                        resetAudioList()
                    }
                }

            }
        }



        val subscriptionObserver = AudioSubscriptionObserver(this)
        // Passes the subscribed ids to AudioSubscriptionObserver, then redraws every row so the
        // subscription marks update.
        viewModel.subscribeAudioIds.observe(viewLifecycleOwner) {
            subscriptionObserver.onChanged(it)
            mAdapter.notifyDataSetChanged()
        }
        mPresenter.attachView(this)
        // An offset set in the shared view model always clears and rebuilds the list; the value
        // must never be null, since it is unwrapped with !!.
        viewModel.offset.observe(viewLifecycleOwner) {
            mAdapter.submitList(null)
            mOffset = it!!
            resetAudioList()
        }
        // Uses the same offset math as the play-index observer but rebuilds the list even when the
        // offset is unchanged.
        viewModel.currentPlayIndex.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            viewModel.currentPlayIndex.get().let {
                var offset = it % 20
                if (offset == 0 && it >= 20) {
                    offset = 20
                }
                offset = it - offset
                if (mOffset != offset) {
                    mOffset = offset
                }
                mAdapter.submitList(null)
                resetAudioList()
            }
            }
        }.also { mPlayIndexCallback = it })

        mPresenter.onlyGetAllAudioChapterList(mAlbumId)


        return binding.root
    }

    /**
     * Undoes each registration from onCreateView: the EventBus subscription, both Observable
     * callbacks and the presenter's view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        mAudioDetailCallback?.let { viewModel.audioDetailData.removeOnPropertyChangedCallback(it) }
        mPlayIndexCallback?.let { viewModel.currentPlayIndex.removeOnPropertyChangedCallback(it) }
        mPresenter.detachView()
    }

    /**
     * Marks the first loaded chapter with the event's audio id that is not yet subscribed, then
     * stops; the adapter is not notified here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioSubscribeStatusRefresh(event: AudioSubscribeStatusRefreshEvent) {
        mPagedListLiveData?.value?.let {
            for (audioChapter in it) {
                // Both ids are turned into strings before comparing, so ids of different numeric
                // types still match.
                if (((audioChapter.audioId.toString() + "") == (event.audioId.toString() + ""))) {
                    if (audioChapter.subscriptionStatus == false) {
                        audioChapter.subscriptionStatus = true
                        println("${event.audioId.toString()}相等${audioChapter.audioId}")
                        return
                    }
                }
                println("${event.audioId.toString()}不相等${audioChapter.audioId}")
            }
        }
    }

    /**
     * For each id, marks only the first matching unsubscribed chapter, then redraws all rows once
     * after every id is handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioSubscribeStatusRefreshMore(event: AudioSubscribeStatusRefreshMoreEvent) {
        event.audioIds.forEach { audioId ->
            mPagedListLiveData?.value?.let {
                for (audioChapter in it) {
                    if (((audioChapter.audioId.toString() + "") == (audioId + ""))) {
                        if (audioChapter.subscriptionStatus == false) {
                            audioChapter.subscriptionStatus = true
                            println("${audioId}相等${audioChapter.audioId}")
                            break
                        }
                    }
                    println("${audioId}不相等${audioChapter.audioId}")
                }
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Offsets below zero are ignored; a valid one goes through the view model's offset observer,
     * which reloads the list, and the range panel is always hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOffsetChange(event: OffsetChangeEvent) {
        event.apply {
            if (this.offset >= 0) {
                viewModel.offset.value = this.offset
            }
        }
        switchMoreMenu(true)
    }

    /**
     * These lifecycle overrides call super first and then forward the same event to the analytics
     * tracker.
     */
    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
