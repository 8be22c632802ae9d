/*
 * Binds one audio album into a data-binding row by setting the AudioDetail variable, loading its
 * cover with a default placeholder and installing a click listener. The listener opens the album's
 * detail screen and records click analytics. A null item leaves the row as it was.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.util2.ImageLoader2;
import app.analytics.StatisticsTracker;
import app.core.base.ui.recycler.adapter.BaseViewHolder;
import app.audio.binding.ItemEllafenAudioBinding;

import com.ixneren.reader.R;
import com.ixneren.reader.model.audio.AudioDetailResult;
import com.ixneren.reader.ui.activity.audiodetail.AudioDetailActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AudioItemViewHolder extends BaseViewHolder<AudioDetailResult.AudioDetail> {
   public final ItemEllafenAudioBinding binding;

   public AudioItemViewHolder(@NotNull ItemEllafenAudioBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
   }

   @Override
   public void setData(@Nullable final AudioDetailResult.AudioDetail item) {
      super.setData(item);
      if (item != null) {
         ItemEllafenAudioBinding binding = this.binding;
         binding.setAudioDetail(item);
         ImageView ivCover0 = binding.ivCover0;
         // The cover view is tagged with the bound AudioDetail, read back from the binding just
         // after it was set.
         ivCover0.setTag(binding.getAudioDetail());
         ImageLoader2.loadImage(mContext, item.albumImg, R.drawable.ic_small_albumimg_default, binding.ivCover0, 4, 89);
         // A fresh listener on each bind captures this item, so a recycled row opens the album it
         // currently shows.
         binding.setClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View it) {
               AudioDetailActivity.Companion companion = AudioDetailActivity.Companion;
               Context context = AudioItemViewHolder.this.getContext();
               companion.startActivity(context, item.albumId);
               StatisticsTracker.traceAudio("click_audio", item);
               SensorsDataAutoTrackHelper.trackViewOnClick(it);
            }
         });
         // Applies the pending binding expressions now instead of on the next frame.
         binding.executePendingBindings();
      }
   }
}
