/*
 * Supplies a fixed list of three comment rows, each inflated from item_comment_list with a single
 * view type; no data is bound to the rows.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixneren.reader.R;

public class BookCommentRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public LayoutInflater mLayoutInflater;
    public Context context;
    public String[] titles;

    public BookCommentRecyclerViewAdapter(Context context) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // Both branches yield 3, so the count stays three whether or not titles is set.
        return titles == null ? 3 : 3;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false with parent lets the RecyclerView attach the row itself while the layout
        // params still come from parent.
        return new Item1ViewHolder(mLayoutInflater.inflate(R.layout.item_comment_list, parent, false));
    }

    public class Item1ViewHolder extends RecyclerView.ViewHolder {
        public Item1ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
