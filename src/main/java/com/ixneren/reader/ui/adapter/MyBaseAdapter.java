/*
 * Implements the view-recycling half of BaseAdapter for a plain list: getView inflates a row only
 * when none is recycled, keeps the subclass's holder in the row's tag, and hands position, holder,
 * row and item to showData.
 */
package com.ixneren.reader.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over a plain list: a subclass names each row's layout, builds the row's holder
 * once per inflated view and shows the item in it.
 */
public abstract class MyBaseAdapter extends BaseAdapter {

    public List list;

    public MyBaseAdapter(List list) {
        this.list = list;
    }

    public abstract int getItemLayoutId(int position);

    public abstract Object createViewHolder(View convertView, int position);

    public abstract void showData(int position, Object holder, Object convertView, Object data);

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object holder;
        if (convertView == null) {
            // The layout is chosen only when a row is inflated; a recycled row keeps the layout it
            // was inflated with, whatever getItemLayoutId returns for the new position.
            convertView = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(position), parent, false);
            holder = createViewHolder(convertView, position);
            convertView.setTag(holder);
        } else {
            holder = convertView.getTag();
        }
        showData(position, holder, convertView, getItem(position));
        return convertView;
    }
}
