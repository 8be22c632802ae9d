/*
 * Adapts AudioDetail items to list rows, each built from an inflated item binding wrapped in an
 * AudioItemViewHolder.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.core.base.ui.recycler.adapter.BaseViewHolder;
import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.audio.binding.ItemEllafenAudioBinding;

import com.ixneren.reader.model.audio.AudioDetailResult;

public final class AudioListAdapter extends BaseRecyclerAdapter<AudioDetailResult.AudioDetail> {

    public AudioListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder<AudioDetailResult.AudioDetail> OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves attaching the row to the recycler, while passing parent still lets
        // the row's layout params be resolved against it.
        ItemEllafenAudioBinding binding = ItemEllafenAudioBinding.inflate(LayoutInflater.from(parent != null ? parent.getContext() : null), parent, false);
        return new AudioItemViewHolder(binding);
    }
}
