/*
 * Shows a list of book notices as one-line rows that slide in from the bottom and out at the top,
 * switching every three seconds. setNotices rebuilds the child views and starts flipping.
 * Visibility changes then stop and restart flipping, so the cycle runs only while the view is
 * shown.
 */
package com.ixneren.reader.view;

import androidx.annotation.NonNull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;

import com.ixneren.reader.R;
import com.ixneren.reader.model.EllaFenData;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * <p>
 * 滚动的公告
 * </p>
 */
public class VerticalNotice extends ViewFlipper {
    //时间间隔
    public static final int DEFAULT_FLIP_INTERVAL = 3000;

    public VerticalNotice(Context context) {
        this(context, null);
    }

    public VerticalNotice(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimations();
    }

    //初始化进出场动画
    private void initAnimations() {
        // setFlipInterval takes milliseconds, so each notice stays on screen for 3 seconds.
        setFlipInterval(DEFAULT_FLIP_INTERVAL);
        Animation inAnim= AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_bottom);
        Animation outAnim= AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_top);
        setInAnimation(inAnim);
        setOutAnimation(outAnim);
    }

    public void setNotices(List<EllaFenData.Book> notices, final BaseRecyclerAdapter.OnItemClickListener onItemClickListener){
        // A null or empty list returns before removeAllViews, so any notices already shown keep
        // showing and flipping.
        if(notices == null || notices.isEmpty()){
            return;
        }
        removeAllViews();

        TextView tvNotice;
        final int size = notices.size();
        for(int i = 0; i<size; i++){
            // attachToRoot is false, so the layout params come from this parent but the row is
            // attached only by the addView call below.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_ellafen_notice, this, false);
            tvNotice = view.findViewById(R.id.item_vertical_notice_tv);

            EllaFenData.Book book = notices.get(i);
            // A null entry ends the loop. Rows built before it are kept, later notices are
            // dropped, and flipping still starts.
            if(book == null){
                break;
            }

            String title = book.title;
            // Falls back to desc only when title is null; an empty title is shown as it is.
            if(title == null){
                title = book.desc;
            }
            tvNotice.setText(title);

            // Copies i into a final local so each listener reports its own index in the notices
            // list.
            final int position = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onItemClickListener != null){
                        onItemClickListener.onItemClick(position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            addView(view);
        }

        startFlipping();
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Ties flipping to visibility, so a hidden notice bar does not keep cycling.
        if(visibility == View.VISIBLE){
            startFlipping();
        }else {
            stopFlipping();
        }
    }
}
