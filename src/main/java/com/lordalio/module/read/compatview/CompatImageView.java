/*
 * An ImageView that clicks on each finger lift, without the enabled and clickable checks that
 * onTouchEvent would apply.
 */
package com.lordalio.module.read.compatview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CompatImageView extends ImageView {

    public CompatImageView(Context context) {
        super(context);
    }

    public CompatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    @Override
    public boolean dispatchTouchEvent(android.view.MotionEvent event) {
        //拦截 view 事件处理
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Cancel and move events are consumed with no effect, so a gesture taken over by a
            // parent produces no click here.
            performClick();
        }
        return true;
    }
}
