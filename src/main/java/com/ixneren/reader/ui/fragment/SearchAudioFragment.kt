/*
 * Shows audio search results in a refreshable, pageable list, with a drop-down menu above it for
 * sort order and two filters. The keyword comes from SearchActivity.sSearchKey at setup and later
 * from EventBus SearchEvent posts, and menu choices come back through onFilterDone. These update
 * key, mOrderByType, mNeedPay and mFinished. Each refresh or load-more turns those fields into a
 * request body in getBody and passes it to the presenter, which answers through
 * showAudioSearchResult, complete or showError.
 */
package com.ixneren.reader.ui.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView

import app.model.FilterConfig
import app.model.NameValue
import filter.listener.FilterDoneListener

import com.ixneren.reader.R
import com.ixneren.reader.base.BaseRVFragment
import com.ixneren.reader.component.AppComponent
import com.ixneren.reader.model.audio.AudioDetailResult
import com.ixneren.reader.support.SearchEvent
import com.ixneren.reader.ui.activity.SearchActivity
import com.ixneren.reader.ui.adapter.SearchAudioResultAdapter
import com.ixneren.reader.ui.adapter.dropdownmenuadapter.SearchAudioDropMenuAdapter
import com.ixneren.reader.ui.contract.SearchAudioContract
import com.ixneren.reader.ui.presenter.SearchAudioPresenter
import com.ixneren.reader.view.search.betterDoubleGrid.FilterDoubleGridView

import com.baiiu.filter.DropDownMenu

import org.apache.commons.collections4.map.HashedMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchAudioFragment : BaseRVFragment<SearchAudioPresenter, AudioDetailResult.AudioDetail>(),
    FilterDoneListener, SearchAudioContract.View {

    override fun getLayoutResId(): Int {
        return R.layout.fragment_search_result_audio
    }

    override fun initDatas() {

    }

    /** The sort and filter menu above the results (R.id.dropDownMenu of the layout). */
    private val dropDownMenu: DropDownMenu
        get() = view!!.findViewById<DropDownMenu>(R.id.dropDownMenu)!!

    private var mSearchWordHasChanged = false
    private var key: String = ""
    /**
     * Holds the request value of the chosen sort, not its label. The init block sets it to the
     * first searchType entry's mapped value; null means the default sort.
     */
    private var mOrderByType: String?
    private var mNeedPay: String = ""
    /**
     * Like mNeedPay, an empty string means the filter is off, and "true" or "false" means it is
     * on; getBody turns it into a Boolean.
     */
    private var mFinished: String = ""
    /**
     * Builds a two-tab menu: tab 0 picks the sort order and tab 1 is a double grid of pay and
     * finished choices. Choices from both tabs return to this fragment's onFilterDone.
     */
    private fun configChoiceView() {
        val strings = arrayOf("综合排序", "筛选")
        val firstList = ArrayList<NameValue>()
        // The grid labels must match the when branches in onFilterDone, which test the label text,
        // not these "true"/"false" values.
        firstList.add(NameValue("付费", "true"))
        firstList.add(NameValue("免费", "false"))

        val secondList = ArrayList<NameValue>()
        secondList.add(NameValue("完结", "true"))
        secondList.add(NameValue("连载", "false"))

        val tags: List<String> = arrayListOf("状态", "更新")


        val filterView: View = FilterDoubleGridView(mContext)
            .setFirstItems(firstList)
            .setSecondItems(secondList)
            .setSingleSelect(true)
            .setThirdItems(emptyList())
            .setFilterListener(this)
            .setTags(tags)
            .applyAdapter()

        val adapter = SearchAudioDropMenuAdapter(mContext, strings, this)

        adapter.setOnViewBuildCallBack(SearchAudioChoiceViewCallBack(this, filterView as FilterDoubleGridView, adapter))

        dropDownMenu.setMenuAdapter(adapter)
    }

    override fun configViews() {
        initAdapter(SearchAudioResultAdapter::class.java, true, true)

        // The zero view and the empty view use the same layout and text, one given to the adapter
        // and one to the list.
        var zeroView: ViewGroup = View.inflate(mContext, R.layout.common_empty_view_nobook, null) as ViewGroup
        var tvEmptyText = zeroView.findViewById<TextView>(R.id.tv_empty_text)!!
        tvEmptyText.text = "暂无信息"
        mAdapter.setZeroView(zeroView)

        val emptyView = View.inflate(mContext, R.layout.common_empty_view_nobook, null) as ViewGroup
        val textView = emptyView.findViewById<View>(R.id.tv_empty_text) as TextView
        textView.text = "暂无信息"
        mRecyclerView.setEmptyView(emptyView)

        // Runs once: it removes itself on the first layout, then makes the empty view 350 px
        // shorter than the list. For example, a 1200 px list gives an 850 px empty view.
        mRecyclerView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (null == mRecyclerView) {
                    return
                }
                mRecyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val totalHeight = mRecyclerView.height
                var emptyView = mRecyclerView.emptyView
                if (null != emptyView) {
                    val layoutParams = emptyView.layoutParams
                    layoutParams.height = totalHeight - 350
                    emptyView.layoutParams = layoutParams
                }
            }
        })

        mRecyclerView.setUpdateForZeroInsert(true)
        // Falls back to an empty keyword when the activity has no search key yet.
        key = SearchActivity.sSearchKey ?: ""
        configChoiceView()
    }

    /**
     * offset counts items already loaded, not pages. For example, with key "abc", default sort and
     * no filters, the body is {offset=0, keyword=abc}. With mNeedPay "false" it also gets
     * needPay=false as a Boolean.
     */
    private fun getBody(page: Int = 0): Map<String, Any> {
        val body: MutableMap<String, Any> = LinkedHashMap()
        body["offset"] = page
        body["keyword"] = key
        // A null sort, such as a label missing from the map, falls back to the default. The
        // orderByType key is then sent only for a non-default sort.
        var orderByType = if (mOrderByType != null) mOrderByType else "playUserCountDesc"
        //orderByType=null 默认
        if (orderByType != "playUserCountDesc") {
            body["orderByType"] = orderByType!!
        }
        if (mNeedPay.isNotEmpty()) {
            body["needPay"] = mNeedPay == "true"
        }

        if (mFinished.isNotEmpty()) {
            body["finished"] = mFinished=="true"
        }
        return body
    }

    /**
     * Ends both the pull-to-refresh spinner and any dialog, whether the request added rows or not.
     */
    override fun complete() {
        mRecyclerView.isRefreshing = false
        hideDialog()
    }


    override fun setupActivityComponent(appComponent: AppComponent?) {
        appComponent?.inject(this)
    }

    override fun onRefresh() {
        super.onRefresh()
        // Refresh always starts again from offset 0.
        mPresenter.searchAudioList(getBody(0), true)
    }

    override fun onLoadMore() {
        super.onLoadMore()
        // Uses the current row count as the offset, so 20 loaded rows ask for items from 20
        // onward.
        mPresenter.searchAudioList(getBody(mAdapter.count), false)
    }

    override fun showAudioSearchResult(data: List<AudioDetailResult.AudioDetail>) {
        addData(data, SearchAudioResultItemSameCallBack())
    }

    override fun onFragmentVisibleChange(isVisible: Boolean) {
        super.onFragmentVisibleChange(isVisible)
        if (isVisible && mAdapter != null) {
            // Loads only the first time the fragment is seen with an empty list, so switching tabs
            // back does not reload existing results.
            if (mAdapter.count === 0) {
                onRefresh()
            }
        }
    }

    /**
     * Closes the menu first. Every call, whatever the position, ends in a refresh from offset 0.
     */
    override fun onFilterDone(position: Int, positionTitle: String?, urlValue: String?) {
        dropDownMenu.close()
        if (position == 0) {
            // Looks up urlValue as a sort label, so an unknown label sets null and getBody sends
            // the default sort.
            mOrderByType = searchBookChooseTypeMap[urlValue]
            dropDownMenu.setPositionIndicatorText(FilterConfig.getInstance().type, FilterConfig.getInstance().selectedValue)
        } else if (position == 1) {
            // urlValue holds the pay part before "&" and the finished part after it. "-1" clears a
            // filter, and a part matching no branch keeps the earlier value.
            val split = (urlValue)?.split("&")
            split?.forEachIndexed { index, s ->
                if (index == 0) {
                    when (s) {
                        "-1" -> {
                            mNeedPay = ""
                        }
                        "免费" -> {
                            mNeedPay = "false"
                        }
                        "付费" -> {
                            mNeedPay = "true"
                        }
                    }
                } else if (index == 1) {
                    when (s) {
                        "-1" -> {
                            mFinished = ""
                        }
                        "连载" -> {
                            mFinished = "false"
                        }
                        "完结" -> {
                            mFinished = "true"
                        }
                    }
                }
            }
        }
        onRefresh()
    }

    /**
     * Runs on the main thread. It does nothing while the fragment has no view, because
     * dropDownMenu needs one. Otherwise it shows the spinner, stores the new keyword and reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun startSearch(searchEvent: SearchEvent) {
        if (view == null) return
        dropDownMenu.close()
        mRecyclerView.isRefreshing = true
        mSearchWordHasChanged = key != searchEvent.key
        key = searchEvent.key
        onRefresh()
    }

    override fun showError(e: Exception?) {
        loaddingError()
        hideDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here and unregistering in onDestroy limits event delivery to the fragment's
        // lifetime.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onItemClick(position: Int) {

    }

    /**
     * The companion's tables are ready by the time an instance is built, so the default sort comes
     * from the first label.
     */
    init {
        mOrderByType = searchBookChooseTypeMap[searchType[0]]
    }

    companion object {
        fun newInstance(): SearchAudioFragment {
            val fragment = SearchAudioFragment()
            return fragment
        }

        const val DEFAULT_ORDER_TYPE = "playUserCountDesc"

        /**
         * Lists the sort labels in menu order, with the first as the default. Each label must be a
         * key of searchBookChooseTypeMap.
         */
        var searchType: List<String> = object : ArrayList<String>() {
            init {
                add("综合排序")
                add("按更新时间")
                add("按收藏")
                add("按集数")
            }
        }

        /**
         * Maps each sort label to its request value. The first label maps to the same value as
         * DEFAULT_ORDER_TYPE, which getBody leaves out of the body.
         */
        var searchBookChooseTypeMap: Map<String?, String?> = object : HashedMap<String?, String?>() {
            init {
                put("综合排序", "playUserCountDesc")
                put("按更新时间", "chapterUpdateTimeDesc")
                put("按收藏", "subscribeCountDesc")
                put("按集数", "chapterCountDesc")
            }
        }
    }
}
