/*
 * Supplies the row holder for audio search results: OnCreateViewHolder inflates the data-binding
 * row layout and wraps it in an AudioViewHolder.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;

import com.ixneren.reader.databinding.LayoutSearchAudioResultItemBinding;
import com.ixneren.reader.model.audio.AudioDetailResult;

/**
 * Audio albums found by a search, one AudioViewHolder row each.
 */
public class SearchAudioResultAdapter extends BaseRecyclerAdapter<AudioDetailResult.AudioDetail> {

    public SearchAudioResultAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row gets the same layout; inflating with attachToRoot
        // false lets the RecyclerView add the row itself.
        return new AudioViewHolder(LayoutSearchAudioResultItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }
}
