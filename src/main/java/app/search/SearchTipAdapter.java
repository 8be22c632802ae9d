/*
 * Backs the search box drop-down with suggestion and history rows, plus an optional footer row for
 * clearing history. updateTips copies the caller's rows into tipData, and getCount, getItem and
 * getView all read tipData. showClearHistory decides whether the footer exists, whether row text
 * is highlighted and whether history rows show a delete icon. Tapping a delete icon removes the
 * matching record from the greenDAO store and from both lists, then refreshes the view.
 */
package app.search;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.text.span.KeywordHighlighter;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.model.SearchAutoCmpData.SearchTipData;
import com.ixneren.reader.ui.activity.SearchActivity;
import com.ixneren.reader.view.search.DropDownEditText;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import test.greenDAO.bean.SearchHistory;
import test.greenDAO.dao.SearchHistoryDao;

public class SearchTipAdapter extends BaseAdapter implements DropDownEditText.StringProvider, DropDownEditText.ListViewBinder {
    private static final int TYPE_TIP = 0;
    private static final int TYPE_HISTORY = 1;
    /**
     * This is the list last passed to updateTips, held by reference. Deletes remove rows from it
     * too, so the caller's own list changes.
     */
    public List<SearchTipData> tipList;
    public Context context;
    /**
     * Holds the rows the adapter displays; updateTips clears and refills it.
     */
    public ArrayList<SearchTipData> tipData = new ArrayList<>();
    /**
     * Starts true in the constructor. Besides the footer row, it also gates keyword highlighting
     * and the delete icon in getView.
     */
    public boolean showClearHistory;
    public String searchKeyword = null;
    public int searchType;
    public ListView listView;

    public SearchTipAdapter(Context context, int searchType) {
        this.context = context;
        this.showClearHistory = true;
        this.searchType = searchType;
    }

    @Override
    public void bindListView(ListView listView) {
        this.listView = listView;
    }

    //检索关键字高亮字体
    private SpannableStringBuilder highlightKeyword(String title, String key) {
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(title);
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(key) && title.contains(key)) {
            style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_color_c301)),
                    title.indexOf(key), (title.indexOf(key) + key.length()),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return style;
    }

    public ArrayList getTipData() {
        return tipData;
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public boolean isShowClearHistory() {
        return showClearHistory;
    }

    @Override
    public int getCount() {
        // The extra position, equal to tipData.size(), is the clear-history footer. With no rows
        // the footer is dropped too, so three rows give 4 and none give 0.
        if (showClearHistory) {
            return tipData.size() > 0 ? (tipData.size() + 1) : 0;
        } else {
            return tipData.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // The footer position has no backing item and gets null.
        if (tipData != null && position < tipData.size()) {
            return tipData.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer position, null entries and history entries report TYPE_HISTORY; only
        // non-history suggestions report TYPE_TIP.
        if (position >= tipData.size() || tipData.get(position) == null ||
                tipData.get(position).isHistory) {
            return TYPE_HISTORY;
        }
        return TYPE_TIP;
    }

    @Override
    public CharSequence getString(int position) {
        // Reads the key of the row's item, so it applies only to positions below tipData.size().
        SearchTipData tip = (SearchTipData) getItem(position);
        return tip.key;
    }

    /**
     * 历史记录及联想 的 list view item 控件
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are recycled, so each visibility, color, gravity and layout setting below is set
        // again on every bind. Otherwise a view that last showed the footer would keep its
        // centered full-size title.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.search_history_item, parent, false);
            holder = new ViewHolder();
            holder.titleText = (TextView) convertView.findViewById(R.id.book_name_txt);
            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.delete_icon);
            holder.searchIcon = (ImageView) convertView.findViewById(R.id.search_gray_icon);
            holder.tagText = (TextView) convertView.findViewById(R.id.tv_search_tag);
            holder.divider = convertView.findViewById(R.id.divider);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reset first because the footer branch overrides the title color.
        holder.titleText.setTextColor(context.getResources().getColor(com.zhihu.matisse.R.color.text_color_66));

        // Reached only when getCount added the footer, i.e. showClearHistory is true and rows
        // exist.
        if (position == tipData.size()) {
            holder.titleText.setText("清空历史记录");
            holder.titleText.setTextColor(context.getResources().getColor(R.color.text_color_99));
            holder.titleText.setGravity(Gravity.CENTER);
            holder.titleText.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            holder.deleteIcon.setVisibility(View.GONE);
            holder.searchIcon.setVisibility(View.GONE);
            holder.tagText.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
            return convertView;
        }
        /*内容左右关系调整*/
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.RIGHT_OF,holder.searchIcon.getId());
        params.addRule(RelativeLayout.LEFT_OF,holder.deleteIcon.getId());
        params.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
        holder.titleText.setLayoutParams(params);
        final SearchTipData tip = tipData.get(position);
        final int i = position;
        if (!tip.isHistory) {
            holder.deleteIcon.setVisibility(View.GONE);
            holder.tagText.setVisibility(View.GONE);
            holder.divider.setVisibility(View.VISIBLE);
            holder.searchIcon.setVisibility(View.VISIBLE);
            holder.titleText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            // tipWordType ids 1 and 2 each show a label with its own text color and background;
            // any other id, or no type, hides the label.
            if (tip.tipWordType != null && tip.tipWordType.id == 1) {
                holder.tagText.setVisibility(View.VISIBLE);
                holder.tagText.setTextColor(holder.tagText.getContext().getResources().getColor(R.color.book_lianzai_text_color));
                holder.tagText.setText("作者");
                holder.tagText.setBackgroundResource(R.drawable.bg_lianzai);
            } else if (tip.tipWordType != null && tip.tipWordType.id == 2) {
                holder.tagText.setVisibility(View.VISIBLE);
                holder.tagText.setTextColor(holder.tagText.getContext().getResources().getColor(R.color.book_jinxuan_text_color));
                holder.tagText.setText("分类");
                holder.tagText.setBackgroundResource(R.drawable.bg_jinxuan);
            } else {
                holder.tagText.setVisibility(View.GONE);
            }
        } else {
            holder.tagText.setVisibility(View.GONE);
            holder.deleteIcon.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
            holder.searchIcon.setVisibility(View.VISIBLE);
            holder.titleText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
        // Highlighting happens only when showClearHistory is false. It reads the static search key
        // held by SearchActivity, not searchKeyword.
        if (!showClearHistory && !TextUtils.isEmpty(SearchActivity.sSearchKey)) {
            holder.titleText.setText(KeywordHighlighter.highlight(tip.key, SearchActivity.sSearchKey));
        } else {
            holder.titleText.setText(tip.key);
        }
        // Captures this bind's position and row; the listener is replaced each time the view is
        // reused.
        holder.deleteIcon.setOnClickListener(v -> {
            // Fetches up to ten history records of this searchType, highest id first, and deletes
            // the one at the row's position. This matches the tapped row only while the displayed
            // rows follow that same order, and the position must be below the number of records
            // returned.
            List<SearchHistory> list = ReaderApplication.getInstance().getDaoSession().
                    getSearchHistoryDao().queryBuilder().where(SearchHistoryDao.Properties.Type.eq(searchType))
                    .orderDesc(SearchHistoryDao.Properties.Id).limit(10).build().list();
            ReaderApplication.getInstance().getDaoSession().getSearchHistoryDao().delete(list.get(i));
            // Removes the row by identity from both lists, so getCount and the caller's list agree
            // after the refresh.
            tipData.remove(tip);
            tipList.remove(tip);
            notifyDataSetChanged();

            /*神策删除历史记录*/
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Hides the icon after the history branch may have shown it, so in suggestion mode no row
        // offers deletion.
        if (!showClearHistory) {
            holder.deleteIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Must run before any delete icon is tapped, because the delete listener removes from tipList.
     */
    public void updateTips(List<SearchTipData> list) {
        this.tipList = list;
        tipData.clear();
        tipData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Does not refresh the list, though getCount and getView depend on this flag; the change shows
     * at the next notifyDataSetChanged, for example through updateTips.
     */
    public void setShowClearHistory(boolean showDeleteIcon) {
        this.showClearHistory = showDeleteIcon;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    public static class ViewHolder {
        public TextView titleText;
        public ImageView deleteIcon ;
        public ImageView searchIcon ;
        public View divider;
        public TextView tagText;
    }
}
