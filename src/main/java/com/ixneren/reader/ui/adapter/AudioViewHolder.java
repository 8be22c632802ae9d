/*
 * Binds one audio album as a search result row: cover, title, intro and category, with the current
 * search keyword highlighted. The recorder name is shown with an author icon only when a name
 * exists. A click opens the album's detail screen and records analytics; a null item leaves the
 * row unchanged.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util2.ColorUtils;
import app.util2.StringUtil2;
import app.util2.ImageLoader2;
import app.analytics.StatisticsTracker;
import app.core.base.ui.recycler.adapter.BaseViewHolder;
import com.ixneren.reader.databinding.LayoutSearchAudioResultItemBinding;

import com.ixneren.reader.R;
import com.ixneren.reader.model.audio.AudioDetailResult;
import com.ixneren.reader.ui.activity.SearchActivity;
import com.ixneren.reader.ui.activity.audiodetail.AudioDetailActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.text.span.KeywordHighlighter;

public final class AudioViewHolder extends BaseViewHolder<AudioDetailResult.AudioDetail> {
   public final LayoutSearchAudioResultItemBinding binding;

   public AudioViewHolder(@NotNull LayoutSearchAudioResultItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
   }

   @Override
   public void setData(@Nullable final AudioDetailResult.AudioDetail item) {
      super.setData(item);
      final AudioDetailResult.AudioDetail detail = item;
      if (item != null) {
         LayoutSearchAudioResultItemBinding binding = this.binding;
         ImageView ivCover = binding.ivCover;
         ivCover.setTag(detail);
         // The cover is loaded with default_cover as the placeholder image.
         ImageLoader2.loadImage(getContext(), detail.albumImg, R.drawable.default_cover, binding.ivCover, 4, 89);
         TextView tvTitle = binding.tvTitle;
         // The keyword comes from the static SearchActivity.sSearchKey at bind time, so each bind
         // highlights whatever key is stored there at that moment.
         tvTitle.setText(KeywordHighlighter.highlightKeyword(detail.albumName, SearchActivity.sSearchKey));
         TextView tvDesc = binding.tvDesc;
         tvDesc.setText(KeywordHighlighter.highlightKeyword(detail.intro, SearchActivity.sSearchKey));
         TextView tvAuthor = binding.tvAuthor;
         tvAuthor.setText(detail.getRecorderName());
         // Both branches set the drawable explicitly, so a recycled row that last showed a name
         // does not keep the author icon beside an empty one.
         if (StringUtil2.isEmpty(detail.getRecorderName())) {
            binding.tvAuthor.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
         } else {
            binding.tvAuthor.setCompoundDrawablesWithIntrinsicBounds(ColorUtils.getDrawableRes(R.drawable.icon_book_author), null, null, null);
         }

         TextView textView = binding.tvCategory;
         textView.setText(KeywordHighlighter.highlightKeyword(detail.siteCategoryName, SearchActivity.sSearchKey));
         // A new handler on each bind captures this detail, so a tap opens the album the row
         // currently shows.
         binding.setClickHandler(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View it) {
               AudioDetailActivity.Companion companion = AudioDetailActivity.Companion;
               Context context = AudioViewHolder.this.getContext();
               companion.startActivity(context, detail.albumId);
               StatisticsTracker.traceAudio("click_audio", detail);
               SensorsDataAutoTrackHelper.trackViewOnClick(it);
            }
         });
         // Applies the pending binding expressions now rather than on the next frame.
         binding.executePendingBindings();
      }
   }
}
