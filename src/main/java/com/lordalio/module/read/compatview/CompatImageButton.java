/*
 * An ImageButton whose touch handling skips the framework's press and long-press logic and fires a
 * click on each finger lift.
 */
package com.lordalio.module.read.compatview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageButton;

public class CompatImageButton extends ImageButton {

    public CompatImageButton(Context context) {
        super(context);
    }

    public CompatImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompatImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(android.view.MotionEvent event) {
        //拦截 view 事件处理
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        // Returning true claims the whole gesture, so no OnTouchListener or onTouchEvent of this
        // view ever runs.
        return true;
    }
}
