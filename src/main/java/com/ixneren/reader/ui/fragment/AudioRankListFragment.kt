/*
 * Shows one audio ranking list in a paged, pull-to-refresh list and gives analytics a screen
 * title. configViews reads the arguments stored by newInstance. onRefresh and onLoadMore ask the
 * presenter for a page, which comes back through showRankList, showError and complete. The first
 * time the fragment shows with an empty adapter, it refreshes itself.
 */
package com.ixneren.reader.ui.fragment

import android.os.Bundle
import android.widget.TextView
import app.util.AppLogger
import app.util.DataDiffUtil
import app.util.data.AudioTracker
import com.ixneren.reader.R
import com.ixneren.reader.base.BaseRVFragment
import com.ixneren.reader.component.AppComponent
import com.ixneren.reader.model.audio.AudioDetailResult
import com.ixneren.reader.ui.activity.audiodetail.AudioDetailActivity
import com.ixneren.reader.ui.adapter.RankingListAudioAdapter
import com.ixneren.reader.ui.contract.AudioRankListContract
import com.ixneren.reader.ui.presenter.AudioRankListPresenter
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import org.json.JSONObject

class AudioRankListFragment :BaseRVFragment<AudioRankListPresenter,AudioDetailResult.AudioDetail>(),AudioRankListContract.View,ScreenAutoTracker{
  //查询分类影音排行榜带的类型参数
  private var topTypeId:Int = 2
  private var name:String = ""


  override fun complete() {
    mRecyclerView.isRefreshing = false
  }

  override fun getLayoutResId() = R.layout.fragment_audio_rank_list

  override fun configViews() {
    // Falls back to ranking type 2 when there are no arguments or the key is missing.
    topTypeId = arguments?.getInt(TOP_TYPE_ID,2) ?:2
    view!!.findViewById<TextView>(R.id.tv_menu_title)!!.text = arguments?.getString(TITLE)
    // If no value is stored, this yields the text "null"; newInstance always stores one,
    // defaulting to empty.
    name =arguments?.getString(NAME).toString()
  }

  override fun initDatas() {
    initAdapter(RankingListAudioAdapter::class.java,true,true)
  }

  override fun onFragmentVisibleChange(isVisible: Boolean) {
    super.onFragmentVisibleChange(isVisible)
    if(isVisible){
      // Loads only while nothing is shown, so returning to an already filled tab does not fetch
      // again.
      if(mAdapter?.count == 0) onRefresh()
    }
  }

  //点击item
  override fun onItemClick(position: Int) {
    AudioDetailActivity.startActivity(mContext,mAdapter.getItem(position).albumId)

    AudioTracker.track("click_audio",mAdapter.getItem(position))
  }

  override fun onLoadMore() {
    super.onLoadMore()
    // The offset is the number of rows already loaded. For example, with 20 rows shown, the
    // request starts from item 20.
    mPresenter.getRankList(topTypeId,mAdapter.count)
  }

  override fun onRefresh() {
    super.onRefresh()
    mPresenter.getRankList(topTypeId,0)
  }

  override fun setupActivityComponent(appComponent: AppComponent?) {
    appComponent?.inject(this)
  }

  override fun showError(error: Exception?) {
    loaddingError()
  }

  override fun showRankList(rankList: List<AudioDetailResult.AudioDetail>) {
    addData(rankList,object : DataDiffUtil.ItemSameCallBack<AudioDetailResult.AudioDetail>{
      override fun isContentSame(oldItem: AudioDetailResult.AudioDetail?, newItem: AudioDetailResult.AudioDetail?): Boolean {
        return oldItem?.equals(newItem)?:false
      }

      override fun isItemSame(oldItem: AudioDetailResult.AudioDetail?, newItem: AudioDetailResult.AudioDetail?): Boolean {
        // Every pair counts as the same item, so the diff relies only on the equals check in
        // isContentSame.
        return true
      }
    })
  }


  companion object {

    private const val TITLE = "title"
    private const val TOP_TYPE_ID = "topTypeId"
    private const val NAME = "name"

    /**
     * Title and name default to empty, so only the ranking type is required.
     */
    fun newInstance(topTypeId: Int,title:String = "",name:String = ""): AudioRankListFragment {
      val fragment = AudioRankListFragment()
      val bundle = Bundle()
      bundle.putInt(TOP_TYPE_ID, topTypeId)
      bundle.putString(NAME, name)
      bundle.putString(TITLE, title)
      fragment.arguments = bundle
      return fragment
    }

  }

  override fun getScreenUrl(): String {
    return ""
  }

  override fun getTrackProperties(): JSONObject {
    val title = "排行榜-听书-" + name
    AppLogger.logDebug("TAG=rank=getTrackProperties=title=$title")
    val properties = JSONObject()
    // The dollar sign is escaped so the key is the literal $title rather than a string template.
    properties.put("\$title", title)
    return properties
  }

}
