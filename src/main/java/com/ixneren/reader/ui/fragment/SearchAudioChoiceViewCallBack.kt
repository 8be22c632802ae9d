/*
 * Supplies the two panel views of the audio search drop-down filter: it returns the given grid
 * unchanged and builds a single-choice list of search types on each call.
 */
package com.ixneren.reader.ui.fragment

import android.view.View
import com.baiiu.filter.typeview.SingleListView
import com.ixneren.reader.interfaces.OnViewBuildCallBack
import com.ixneren.reader.ui.adapter.dropdownmenuadapter.SearchAudioDropMenuAdapter
import com.ixneren.reader.view.search.betterDoubleGrid.FilterDoubleGridView

class SearchAudioChoiceViewCallBack(val fragment:SearchAudioFragment
                                    , val view: FilterDoubleGridView
                                    ,val adapter: SearchAudioDropMenuAdapter): OnViewBuildCallBack {


  override fun createBetterDoubleGrid(): View {
    return view
  }

  override fun createSingleListView(): View {
    val singleListView = SingleListView<String>(fragment.mContext)
        .adapter(
          SearchAudioSingleListAdapter(this,null,fragment.mContext))
        .onItemClick(SearchAudioItemClickListener(this))
    // Fills the list from SearchAudioFragment.searchType with index 0 checked, since the adapter
    // was created with no data.
    singleListView.setList(SearchAudioFragment.searchType,0)
    return singleListView
  }

}
