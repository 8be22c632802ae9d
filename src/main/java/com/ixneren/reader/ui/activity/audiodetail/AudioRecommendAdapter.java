/*
 * Shows recommended audio albums inside an AudioRecommendDialog, with one AudioDetail bound to
 * each row. Tapping a row dismisses the owning dialog, then opens the detail screen for that row's
 * albumId using the stored context.
 */
package com.ixneren.reader.ui.activity.audiodetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.audiodetail.databinding.ItemAudioRecommendBinding;
import com.ixneren.reader.model.audio.AudioDetailResult;
import app.core.base.ui.recycler.adapter.BaseViewHolder;
import com.ixneren.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import org.jetbrains.annotations.NotNull;

public final class AudioRecommendAdapter extends RecyclerArrayAdapter<AudioDetailResult.AudioDetail> {
    public final Context mContext;
    /**
     * Kept so that a row click can close the dialog before it navigates.
     */
    public final AudioRecommendDialog dialog;

    public AudioRecommendAdapter(@NotNull AudioRecommendDialog dialog,
                                 @NotNull Context mContext) {
        super(mContext);
        this.dialog = dialog;
        this.mContext = mContext;
    }

    @NotNull
    @Override
    public BaseViewHolder<?> OnCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        return new RangeViewHolder(ItemAudioRecommendBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public final class RangeViewHolder extends BaseViewHolder<AudioDetailResult.AudioDetail> {
        public final ItemAudioRecommendBinding binding;

        public RangeViewHolder(@NotNull ItemAudioRecommendBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void setData(@NotNull AudioDetailResult.AudioDetail item) {
            binding.setAudioDetail(item);
            binding.setClickListener(v -> {
                // The dialog is dismissed first, so it does not stay open over the detail screen
                // that is being started.
                dialog.dismiss();
                // Uses the adapter's stored mContext rather than the clicked view's context.
                AudioDetailActivity.Companion.startActivity(mContext,item.albumId);
            });
        }
    }
}
