/*
 * A CheckBox whose touch dispatch consumes every event and turns each finger lift into a click.
 */
package com.lordalio.module.read.compatview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.CheckBox;

public class CompatCheckBox extends CheckBox {


    public CompatCheckBox(Context context) {
        super(context);
    }

    public CompatCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompatCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(android.view.MotionEvent event) {
        //拦截 view 事件处理
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // CompoundButton's performClick toggles the checked state before running any click
            // listener, so each lift flips the box once.
            performClick();
        }
        return true;
    }
}
