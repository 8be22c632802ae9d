package com.ixneren.reader.view.recyclerview.adapter;

/**
 * Base of the app's list adapters; OnItemClickListener gets the position of a tapped row.
 */
public class BaseListAdapter {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
