/*
 * Wraps an inflated search audio result row. The constructor looks up the cover, title, author,
 * category and description views once, and inflate builds the row from its layout. setClickHandler
 * only stores a listener, which takes effect when executePendingBindings runs.
 */
package com.ixneren.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixneren.reader.R;

/**
 * Binding of layout_search_audio_result_item: its views, and the row's click handler, which
 * executePendingBindings puts on the root view.
 */
public class LayoutSearchAudioResultItemBinding {

    @NonNull
    private final View root;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvAuthor;

    @NonNull
    public final TextView tvCategory;

    @NonNull
    public final TextView tvDesc;

    @Nullable
    public View.OnClickListener clickHandler;

    public LayoutSearchAudioResultItemBinding(@NonNull View root) {
        this.root = root;
        this.ivCover = root.findViewById(R.id.iv_cover);
        this.tvTitle = root.findViewById(R.id.tv_title);
        this.tvAuthor = root.findViewById(R.id.tv_author);
        this.tvCategory = root.findViewById(R.id.tv_category);
        this.tvDesc = root.findViewById(R.id.tv_desc);
    }

    /**
     * With attachToParent true the row is added to parent at once; with false, parent only
     * supplies the layout params.
     */
    @NonNull
    public static LayoutSearchAudioResultItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return new LayoutSearchAudioResultItemBinding(inflater.inflate(R.layout.layout_search_audio_result_item, parent, attachToParent));
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Calling this alone changes nothing on screen until executePendingBindings is called.
     */
    public void setClickHandler(@Nullable View.OnClickListener clickHandler) {
        this.clickHandler = clickHandler;
    }

    /**
     * A null handler passed here removes any earlier listener from the root.
     */
    public void executePendingBindings() {
        root.setOnClickListener(clickHandler);
    }
}
