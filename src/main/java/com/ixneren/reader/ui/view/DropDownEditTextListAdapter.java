/*
 * Supplies search suggestions to DropDownEditText. It holds a list of SearchPre items, shows each
 * item's key in a search_item row, and gives each key back as text through getString. The edit
 * text passes in its list view through bindListView. Call setSuggestions before addSuggestions,
 * because addSuggestions ignores its input while the list is still null. getView casts every
 * element to SearchPre, so any list passed in must hold only that type.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.net.search.SearchPreRequest;
import com.ixneren.reader.view.search.DropDownEditText;

import java.util.ArrayList;
import java.util.List;

public class DropDownEditTextListAdapter extends BaseAdapter implements DropDownEditText.ListViewBinder,DropDownEditText.StringProvider {

    @Override
    public void bindListView(ListView listview) {
        this.listView = listview;
    }

    /**
     * A static, package-level way for other classes in this package to reach the bound list view.
     */
    static ListView getListView(DropDownEditTextListAdapter adapter) {
        return adapter.listView;
    }

    private ListView listView;
    private final int defaultType = 0;
    /**
     * This is package-private, and within this class it is only read, by isVisible.
     */
    boolean visible;
    private boolean isHistory;
    private List suggestions = null;
    private String keyword = null;
    private Context context;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    // 保留第一项，其余替换为新数据
    public void addSuggestions(ArrayList suggestionList) {
        // For example, [a,b,c] plus [x,y] becomes [a,x,y]. A one-item list [a] simply gets the new
        // items appended. When the list is null, the new items are dropped.
        if (suggestions != null) {
            if (suggestions.size() > 1) {
                suggestions.subList(1, suggestions.size()).clear();
            }
            this.suggestions.addAll(suggestionList);
        }
    }

    public boolean isVisible() {
        return this.visible;
    }

    public DropDownEditTextListAdapter(Context context) {
        this.context = context;
    }

    public void clearSuggestions() {
        if (this.suggestions != null) {
            this.suggestions.clear();
        }
    }

    public void setSuggestions(List suggestionList) {
        if (suggestions == null) {
            // The adapter always fills its own ArrayList, so later changes to the caller's list
            // object do not change its size.
            suggestions = new ArrayList<>();
        } else {
            clearSuggestions();
        }
        suggestions.addAll(suggestionList);
    }

    /**
     * This returns the internal list itself, so a caller's changes show up in the adapter.
     */
    public List getSuggestions() {
        return suggestions;
    }

    public String getKeyword() {
        return keyword;
    }

    @Override
    public int getCount() {
        return suggestions != null ? suggestions.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // A position past the end returns null instead of throwing. For example, with 2 items,
        // position 2 gives null.
        return suggestions != null && suggestions.size() >= position + 1 ? suggestions.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row gets the same id, 1 in history mode and 0 otherwise.
        return isHistory ? 1 : 0;
    }


    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        SearchPreRequest.Response.SearchPre searchPre = (SearchPreRequest.Response.SearchPre) suggestions.get(i);
        if(view==null){
            // A recycled row keeps its inflated layout, and only the name text below is replaced.
            view=createItemView(context,searchPre,viewGroup);
        }

        TextView bookNameTxt = (TextView) view.findViewById(R.id.book_name_txt);
        bookNameTxt.setText(searchPre.key);

        return view;
    }

    @Override
    public CharSequence getString(int i) {
        // This relies on getItem's bounds check, so an index out of range gives "" instead of
        // throwing.
        SearchPreRequest.Response.SearchPre searchPre = (SearchPreRequest.Response.SearchPre) getItem(i);
        String result;
        if(searchPre!=null){
            result=searchPre.key;
        } else {
            result="";
        }
        return result;
    }

    @Override
    public int getViewTypeCount() {
        // ListView keeps recycle pools for types 0 to 3, while getItemViewType only returns 0 or
        // 1.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        return isHistory ? 1 : defaultType;
    }

    private View createItemView(Context mContext, SearchPreRequest.Response.SearchPre itemData, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.search_item, parent, false);
        return view;
    }



    /**
     * Only the first match is colored. For example, text "abcab" with keyword "ab" colors
     * characters 0 to 2. An empty text or keyword returns the plain text.
     */
    private SpannableStringBuilder highlightKeyword(String text, String keyword) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(text);
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(keyword) && text.contains(keyword)) {
            ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_color_c9)), text.indexOf(keyword), text.indexOf(keyword) + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }
}
