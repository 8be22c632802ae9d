/*
 * RecyclerView that always measures with a very large AT_MOST height, so its height follows its
 * full content while the width spec passes through unchanged.
 */
package com.ixneren.reader.view;

import androidx.annotation.Nullable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MeasureRecycleView extends RecyclerView {
    public MeasureRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // Allow an effectively unbounded height so every item is laid out
        heightSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, heightSpec);
    }
}
