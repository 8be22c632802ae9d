package com.ixneren.reader.view.recyclerview.adapter;

import android.content.Context;

import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;

/**
 * The array-backed list adapter under the name the audio screens use; all its work is done by
 * BaseRecyclerAdapter.
 */
public abstract class RecyclerArrayAdapter<T> extends BaseRecyclerAdapter<T> {

    public RecyclerArrayAdapter(Context context) {
        super(context);
    }
}
