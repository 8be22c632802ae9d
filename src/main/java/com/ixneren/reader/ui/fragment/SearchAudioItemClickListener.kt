/*
 * Handles a pick in the search-type list by storing it in the shared FilterState and passing it to
 * the menu adapter's onFilterDone.
 */
package com.ixneren.reader.ui.fragment

import com.baiiu.filter.interfaces.OnFilterItemClickListener
import com.ixneren.reader.view.search.filter.FilterState

class SearchAudioItemClickListener(private val choiceView: SearchAudioChoiceViewCallBack):OnFilterItemClickListener<String> {
  override fun onItemClick(item: String?) {
    FilterState.getInstance().selectedType = item
    // The position is reset to 0 for every pick.
    FilterState.getInstance().selectedPosition = 0
    FilterState.getInstance().selectedTitle = item
    choiceView.adapter.onFilterDone(0,item,item)
  }
}
