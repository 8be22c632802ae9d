/*
 * Base for list adapters that draw each item as a FilterCheckedTextView row. Subclasses supply the
 * text through provideText and can adjust new rows in initCheckedTextView. getView reuses
 * convertView through the FilterItemHolder kept in its tag. Inflation, padding and
 * initCheckedTextView therefore run once per row view, while the text is reset on every call.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baiiu.filter.adapter.BaseBaseAdapter;
import com.baiiu.filter.util.UIUtil;

import com.baiiu.filter.view.FilterCheckedTextView;
import com.ixneren.reader.R;

import java.util.List;

public abstract class BookClassificationMenuLeftAdapter<T> extends BaseBaseAdapter<T> {

    public final LayoutInflater inflater;

    public BookClassificationMenuLeftAdapter(List<T> list, Context context) {
        super(list, context);
        inflater = LayoutInflater.from(context);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterItemHolder filterItemHolder ;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_bookclassification_menu_left,parent,false);
            filterItemHolder = new FilterItemHolder();
            // The root of the inflated layout must itself be a FilterCheckedTextView, or this cast
            // throws.
            filterItemHolder.checkedTextView = (FilterCheckedTextView) convertView;
            // Horizontal padding is 0 and vertical padding comes from UIUtil.dp with 15. This runs
            // only for newly inflated views.
            filterItemHolder.checkedTextView.setPadding(0, UIUtil.dp(context, 15), 0, UIUtil.dp(context, 15));
            // The hook runs after the padding is set, so an override can change it.
            initCheckedTextView(filterItemHolder.checkedTextView);
            convertView.setTag(filterItemHolder);
        } else {
            filterItemHolder = (FilterItemHolder) convertView.getTag();
        }

        T item = list.get(position);
        filterItemHolder.checkedTextView.setText(provideText(item));
        return convertView;
    }

    /**
     * Does nothing by default. Override it to style each newly inflated row once.
     */
    public void initCheckedTextView(FilterCheckedTextView checkedTextView) {
        //nothing
    }


    /**
     * Returns the text shown for an item. It is called on every getView, including for recycled
     * rows.
     */
    public abstract String provideText(T item) ;


    /**
     * Stored as the row view's tag, so recycled rows skip the cast and setup.
     */
    public static class FilterItemHolder {
        public FilterCheckedTextView checkedTextView;
    }

}
