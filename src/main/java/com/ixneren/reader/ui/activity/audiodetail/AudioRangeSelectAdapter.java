/*
 * Lists chapter ranges in a RecyclerView and marks the range that holds the current chapter index
 * as checked. currentIndex starts at -1, so no row is checked until setCurrentIndex is called.
 * Tapping a row posts an OffsetChangeEvent with that range's offset on the default EventBus,
 * instead of calling back directly.
 */
package com.ixneren.reader.ui.activity.audiodetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.audiodetail.databinding.ItemAudioRangeBinding;
import app.core.base.ui.recycler.adapter.BaseViewHolder;
import com.ixneren.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public final class AudioRangeSelectAdapter extends RecyclerArrayAdapter<AudioRange> {
    public final Context mContext;
    public int currentIndex;

    public AudioRangeSelectAdapter(@NotNull Context mContext) {
        super(mContext);
        this.mContext = mContext;
        currentIndex = -1;
    }

    @NotNull
    @Override
    public BaseViewHolder<?> OnCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        return new RangeViewHolder(ItemAudioRangeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * Only stores the index. Rows that are already bound keep their old checked state until they
     * are bound again.
     */
    public final void setCurrentIndex(int index) {
        currentIndex = index;
    }

    public final class RangeViewHolder extends BaseViewHolder<AudioRange> {
        public final ItemAudioRangeBinding binding;

        public RangeViewHolder(@NotNull ItemAudioRangeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void setData(@NotNull AudioRange item) {
            binding.setAudioRange(item);
            // Both bounds are inclusive. With start 0 and end 49, an index of 49 checks the row
            // and 50 does not. With non-negative bounds, the initial -1 checks no row.
            binding.setChecked(currentIndex>=item.getStart()&&currentIndex<=item.getEnd());
            binding.setClickListener(v -> {
                EventBus.getDefault().post(new OffsetChangeEvent(item.getOffset()));
            });
        }
    }

}
