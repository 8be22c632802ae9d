/*
 * Shows a refreshable, pageable list of audio book details that the injected presenter fetches. A
 * refresh requests from position 0 and load-more requests from the adapter's current item count.
 * Results return through the contract callbacks: showNewAudioList merges the items into the
 * adapter, complete stops the refresh indicator, and showError switches to the error state. A
 * one-shot layout listener sizes the empty view once the list has been measured.
 */
package com.ixneren.reader.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import app.util.DataDiffUtil
import app.analytics.AnalyticsReporter
import com.ixneren.reader.R
import com.ixneren.reader.base.BaseRVActivity
import com.ixneren.reader.component.AppComponent
import com.ixneren.reader.model.audio.AudioDetailResult
import com.ixneren.reader.ui.adapter.AudioListAdapter
import com.ixneren.reader.ui.contract.NewAudioBookListContract
import com.ixneren.reader.ui.presenter.NewAudioBookListPresenter
import javax.inject.Inject

class NewAudioBookListActivity : BaseRVActivity<AudioDetailResult.AudioDetail>(), NewAudioBookListContract.View {

    @Inject
    lateinit var mPresenter: NewAudioBookListPresenter

    companion object {
        /**
         * Starts the screen with a bare Intent, so it passes no extras.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, NewAudioBookListActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.act_freechannel
    }

    override fun initDatas() {
        mPresenter.attachView(this)
    }

    override fun configViews() {
        initAdapter(AudioListAdapter::class.java, true, true)
        // Each empty view is inflated separately, so the adapter and the list never share one view
        // instance.
        var emptyView = View.inflate(mContext, R.layout.common_empty_view_nobook, null) as ViewGroup
        var emptyTv = emptyView.findViewById<TextView>(R.id.tv_empty_text)!!
        emptyTv.text = "暂无信息"
        mAdapter.setZeroView(emptyView)

        emptyView = View.inflate(mContext, R.layout.common_empty_view_nobook, null) as ViewGroup
        emptyTv = emptyView.findViewById<TextView>(R.id.tv_empty_text)!!
        emptyTv.text = "暂无信息"
        mRecyclerView.emptyView = emptyView

        // Once laid out, size the empty view to the list height minus a fixed offset
        val vto = mRecyclerView.viewTreeObserver
        vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (mRecyclerView == null) {
                    return
                }
                // Removing the listener first makes the resize run only once; otherwise each
                // layout caused by the new height would call it again.
                mRecyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                var height = mRecyclerView.height
                val emptyView = mRecyclerView.emptyView
                emptyView?.apply {
                    var params = emptyView.getLayoutParams()
                    // The height is the list height less 350, so a 1200-pixel list gives an
                    // 850-pixel empty view.
                    params.height = height - 350
                    emptyView.setLayoutParams(params)
                }
            }
        })
        onRefresh()
        AnalyticsReporter.reportPageView("update_page")
    }

    override fun onRefresh() {
        super.onRefresh()
        mPresenter.getNewAudioList(0)
    }

    override fun onLoadMore() {
        super.onLoadMore()
        // The adapter's count is passed as the start position, so with 20 items shown the next
        // request asks from 20.
        mPresenter.getNewAudioList(mAdapter.count)
    }

    override fun onItemClick(position: Int) {

    }

    override fun showError(e: Exception?) {
        // Both callbacks end with hideDialog, so a dialog opened for the load is dismissed whether
        // the load fails or completes.
        loaddingError()
        hideDialog()
    }

    override fun complete() {
        mRecyclerView.setRefreshing(false)
        hideDialog()
    }

    override fun showNewAudioList(data: List<AudioDetailResult.AudioDetail>) {
        addData(data, object : DataDiffUtil.ItemSameCallBack<AudioDetailResult.AudioDetail> {
            override fun isContentSame(itemOld: AudioDetailResult.AudioDetail?, itemNew: AudioDetailResult.AudioDetail?): Boolean {
                // A null old item never counts as unchanged. Otherwise the content check relies on
                // the class's equals.
                return itemOld != null && itemOld == itemNew
            }

            override fun isItemSame(itemOld: AudioDetailResult.AudioDetail?, itemNew: AudioDetailResult.AudioDetail?): Boolean {
                // Every pair counts as the same item, so only isContentSame decides whether an
                // item changed.
                return true
            }
        })
    }

    override fun setupActivityComponent(appComponent: AppComponent?) {
        // With a null component nothing is injected, and the first use of the lateinit mPresenter
        // then throws.
        appComponent?.inject(this)
    }

    override fun initToolBar() {
        mCommonToolbar.setTitle("")
        tv_title.text = "最新更新"
    }
}
