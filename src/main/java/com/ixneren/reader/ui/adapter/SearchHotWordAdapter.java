/*
 * Supplies hot-search keywords to a flow-layout tag view in pages of six, cycling through the full
 * list held by the TagAdapter base as mTagDatas. change() copies the current page into lists,
 * advances page and asks the base to refresh. getCount, getItem and getView all read lists, not
 * mTagDatas. The constructor calls change() once, so the first page is already showing and page
 * points at the second when a caller next calls change().
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.core.base.ui.tag.TagAdapter;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.model.HotSearchResult;
import com.ixneren.reader.view.exposure.ExposureFrameLayout;
import com.ixneren.reader.view.flowlayout.FlowLayout;

import java.util.List;

public class SearchHotWordAdapter extends TagAdapter<HotSearchResult.SearchDetailData> {
    public Context context;
    public List<HotSearchResult.SearchDetailData> lists;

    public SearchHotWordAdapter(Context context, List<HotSearchResult.SearchDetailData> datas) {
        super(datas);
        this.context = context;
        change();
    }

    /**
     * Page size, and the index of the page the next change() call will show.
     */
    public int maxCount = 6;//每次显示6个，与猜你喜欢相同
    public int page = 0;

    /**
     * Example with 14 items: calls show 0-5, then 6-11, then 12-13 and reset page to 0, so the
     * next call starts again at 0-5; with exactly 12 items the second page ends at the list end
     * and also resets. Lists of six or fewer are shown whole every time, and a null mTagDatas
     * leaves lists unchanged and skips the refresh.
     */
    public void change() {
        if (mTagDatas != null) {
            if (mTagDatas.size() <= maxCount) {
                lists = mTagDatas;
            } else {
                int nextIndex = maxCount * (page + 1);
                if (nextIndex >= mTagDatas.size()) {
                    // subList returns a view backed by mTagDatas, so lists shares its storage with
                    // the base data.
                    lists = mTagDatas.subList(page * maxCount, mTagDatas.size());
                    page = 0;
                } else {
                    lists = mTagDatas.subList(maxCount * page, nextIndex);
                    page++;
                }
            }
            notifyDataChanged();
        }
    }

    @Override
    public int getCount() {
        // Zero while no page has been picked, which is the case when mTagDatas is null.
        return lists == null ? 0 : lists.size();
    }

    public List<HotSearchResult.SearchDetailData> getLists() {
        return lists;
    }

    @Override
    public HotSearchResult.SearchDetailData getItem(int position) {
        return lists.get(position);
    }

    @Override
    public View getView(FlowLayout parent, int position, HotSearchResult.SearchDetailData s) {
        // A new view is inflated for every tag, so each branch below sets background, colour and
        // icon explicitly.
        View view = View.inflate(parent.getContext(), R.layout.search_hot_word_item, null);
        TextView keyWord2HotText = (TextView)view.findViewById(R.id.book_name_txt);
        ExposureFrameLayout flCoverContainer = (ExposureFrameLayout) view.findViewById(R.id.exp_hot_search_item);//数据埋点
        keyWord2HotText.setText(s.key);
        // Words flagged with the string "1" get the highlight background and colour plus the
        // search_fire drawable on the left; others get the plain style and no drawable.
        if ("1".equals(s.isHighlight)) {
            keyWord2HotText.setBackground(ContextCompat.getDrawable(context, R.drawable.search_hot_words_hight_light_bg));
            keyWord2HotText.setTextColor(ContextCompat.getColor(context, R.color.search_guess_hight));
            keyWord2HotText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.search_fire), null, null, null);
        } else {
            keyWord2HotText.setBackground(ContextCompat.getDrawable(context, R.drawable.search_hot_words_bg));
            keyWord2HotText.setTextColor(ContextCompat.getColor(context, R.color.search_guess_nohight));
            keyWord2HotText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        //曝光数据
        flCoverContainer.setTag( ReaderApplication.markViewTagKey, s);
        return view;
    }

}
