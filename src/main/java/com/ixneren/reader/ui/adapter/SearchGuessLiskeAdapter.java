/*
 * Shows "guess you like" suggestions as tags in a FlowLayout, one window of at most maxCount
 * entries at a time. Each call to change() moves the window forward through mTagDatas and wraps
 * back to the start after the last window. getCount, getItem and getView all read the current
 * window held in lists, not the full data.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.TextView;

import app.core.base.ui.tag.TagAdapter;

import com.ixneren.reader.R;
import com.ixneren.reader.model.SearchResult;
import com.ixneren.reader.view.flowlayout.FlowLayout;

import java.util.List;

public class SearchGuessLiskeAdapter extends TagAdapter<SearchResult.Author> {
    /**
     * This sets the window size, and page is the index of the next window to show.
     */
    public int maxCount = 6;//每次显示6个
    public int page = 0;
    public List<SearchResult.Author> lists;
    public SearchGuessLiskeAdapter(List<SearchResult.Author> datas) {
        super(datas);
        change();
    }

    /**
     * Trace with 14 items and maxCount 6. The first call shows 0 to 6 and sets page to 1, and the
     * second shows 6 to 12 and sets page to 2. The third call has tempEnd 18, which is at least
     * 14, so it shows the two items 12 to 14 and resets page to 0. With 12 items, the second
     * call's tempEnd of 12 already reaches the size, so it shows 6 to 12 and resets the page.
     */
    public void change() { //换一批 每次显示6个 如果不够 就显示剩下所有

        if (mTagDatas != null) {
            if (mTagDatas.size() <= maxCount) {
                // With maxCount or fewer items, every call shows the whole list and page stays at
                // 0.
                lists = mTagDatas;
            } else {
                int tempEnd = maxCount * (page + 1);
                if (tempEnd >= mTagDatas.size()) {
                    // subList returns a view on mTagDatas, not a copy. The window therefore
                    // reflects the current contents of that list.
                    lists = mTagDatas.subList(maxCount * page, mTagDatas.size());
                    page = 0;
                } else {
                    lists = mTagDatas.subList(maxCount * page, maxCount * (page + 1));
                    page++;
                }
            }
            notifyDataChanged();
        }
    }

    @Override
    public int getCount() {
        // lists stays null when the adapter was built with null data, and the count is then 0.
        return lists == null ? 0 : lists.size();
    }

    public List<SearchResult.Author> getLists() {
        return lists;
    }

    @Override
    public SearchResult.Author getItem(int position) {
        return lists.get(position);
    }

    @Override
    public View getView(FlowLayout parent, int position, SearchResult.Author s) {
        // A new view is inflated on every call, and it shows only the entry's bookName.
        View view = View.inflate(parent.getContext(), R.layout.search_hot_word_item, null);
        TextView tv = view.findViewById(R.id.book_name_txt);
        tv.setText(s.bookName);
        return view;
    }
}
