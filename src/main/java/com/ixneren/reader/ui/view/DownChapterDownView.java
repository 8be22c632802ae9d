/*
 * A ViewFlipper that pages forward by adding a view and flipping to it, using zoom animations.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.ixneren.reader.R;

public class DownChapterDownView extends ViewFlipper {
    private Animation left_in;
    private Animation left_out;
    private Animation right_in;
    private Animation right_out;
    private Animation zoom_in;
    private Animation zoom_out;
    private Context context;
    private  View outerChildView=null;

    public DownChapterDownView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public DownChapterDownView(Context context,AttributeSet attributeSet) {
        super(context,attributeSet);
        this.context=context;
        initView();
    }

    private void initView() {
        left_in = AnimationUtils.loadAnimation(context, R.anim.push_left_in);
        left_out = AnimationUtils.loadAnimation(context, R.anim.push_left_out);
        right_in = AnimationUtils.loadAnimation(context, R.anim.push_right_in);
        right_out = AnimationUtils.loadAnimation(context, R.anim.push_right_out);

        zoom_in = AnimationUtils.loadAnimation(context, R.anim.anim_zoom_in);
        zoom_out = AnimationUtils.loadAnimation(context, R.anim.anim_zoom_out);
    }

    public void nextPage(View v) {
        nextPage(v, true);
    }

    /**
     * When hasAnimation is false, the animations set earlier stay in place, so a zoom from a
     * previous call can still play.
     */
    public void nextPage(View v,boolean hasAnimation) {
        if (v != null) {
            if(hasAnimation) {
                setInAnimation(zoom_in);
                setOutAnimation(zoom_out);
            }
            // After the first page has been added, v is detached first. Passing a view that is
            // already a child therefore moves it to the end instead of failing; a new view is
            // unaffected.
            if(outerChildView!=null){
                removeView(v);
            }
            outerChildView=v;
            addView(v);
            showNext();
        }
    }

    public void prePage(View v) {
        setInAnimation(zoom_in);
        setOutAnimation(zoom_out);
        addView(v);
        showNext();
        // The first child is dropped after the flip. For example, a flipper holding only [A] ends
        // up holding [v].
        removeViewAt(0);
    }
}
