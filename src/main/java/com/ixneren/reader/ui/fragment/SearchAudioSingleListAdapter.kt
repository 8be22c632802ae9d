/*
 * Text adapter for the search-type list that shows each string unchanged and pads every row.
 */
package com.ixneren.reader.ui.fragment

import android.content.Context
import com.baiiu.filter.view.FilterCheckedTextView
import com.baiiu.filter.adapter.SimpleTextAdapter
import com.baiiu.filter.util.UIUtil

class SearchAudioSingleListAdapter(private val choiceView: SearchAudioChoiceViewCallBack,data: MutableList<String>?,mContext: Context?) :SimpleTextAdapter<String>(data,mContext){
  override fun provideText(t: String): String {
    return t
  }

  override fun initCheckedTextView(rbView: FilterCheckedTextView) {
    // 15dp, converted to pixels, pads the left, top and bottom; the right side gets none.
    val padding: Int = UIUtil.dp(choiceView.fragment.mContext, 15)
    rbView.setPadding(padding, padding, 0, padding);
  }
}
