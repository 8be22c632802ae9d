/*
 * Binds one book per grid cell, showing its cover and title; FreeChannelAdapter fills a new
 * instance for each section row.
 */
package com.ixneren.readerapi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.net.bookstore.FreeBookHomeRequest;
import com.ixneren.reader.ui.util.LoadImageUtil;

public class FreeChannelItemAdapter extends ArrayAdapter<FreeBookHomeRequest.ChildList> {


    private final Context context;
    private final int resource;

    public FreeChannelItemAdapter(Context context, int resource) {
        super(context, resource);
        this.context = context;
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a new cell is inflated and searched; recycled cells reuse the holder stored in
        // their tag.
        final MyHolder holder;
        if (convertView == null) {
            holder = new MyHolder();
            convertView = View.inflate(context, resource, null);
            holder.iv_book_cover = (ImageView) convertView.findViewById(R.id.iv_book_cover);
            holder.tv_bookName = (TextView) convertView.findViewById(R.id.tv_bookName);
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }
        final FreeBookHomeRequest.ChildList item = getItem(position);
        // The cover is handed to LoadImageUtil as it is on every bind, unlike the title, which
        // falls back to an empty string when missing.
        LoadImageUtil.loadStringPath(context, item.cover, holder.iv_book_cover);
        holder.tv_bookName.setText(TextUtils.isEmpty(item.book_title) ? "" : item.book_title);

        return convertView;
    }

    /**
     * Holds the two views of a cell so binding skips findViewById.
     */
    private static class MyHolder {
        ImageView iv_book_cover;
        TextView tv_bookName;
    }
}
