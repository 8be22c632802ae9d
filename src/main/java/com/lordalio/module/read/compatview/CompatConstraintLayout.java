/*
 * A ConstraintLayout that takes every touch event for itself and turns each finger lift into one
 * click on the layout as a whole.
 */
package com.lordalio.module.read.compatview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

public class CompatConstraintLayout extends ConstraintLayout {
    public CompatConstraintLayout(Context context) {
        super(context);
    }

    public CompatConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompatConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(android.view.MotionEvent event) {
        //拦截 view 事件处理
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        // Returning true without calling super means child views never receive a touch, so only
        // the layout's own click listener reacts.
        return true;
    }
}
