/*
 * A RecyclerView that tells a pull-to-refresh container whether it may be pulled. Pull-down is
 * allowed when the list is empty or scrolled to its very top, and pull-up is never allowed.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;

import com.ixneren.reader.R;
import com.selnoLin.Pullable;

public class CoustomRecyView extends RecyclerView implements Pullable {

    private boolean isCanPullDown;/*能否下拉*/
    private boolean isCanPullUp;/*能否上拉*/

    public CoustomRecyView(Context context) {
        super(context);
    }

    public CoustomRecyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Styleable index 0 is read as pull-up and index 1 as pull-down. Only this constructor
        // reads them; the other two leave both flags false.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PullableView);
        isCanPullUp = typedArray.getBoolean(0, false);
        isCanPullDown = typedArray.getBoolean(1, false);
        typedArray.recycle();
    }

    public CoustomRecyView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean canPullDown() {
        // An adapter must be set, or getAdapter() returns null and this call throws.
        if (getAdapter().getItemCount() == 0) {
            return true;
        } else if (getAdapter().getItemCount() > 0 && getTop() == 0) {
            // With items, pull-down is allowed only while the first item is attached as the first
            // child and its top is at or below 0.
            if (getChildAt(0) != null) {
                // The check fails when the first attached child is scrolled partly above the top,
                // or is not adapter position 0, meaning the list has scrolled past its start.
                if (getChildAt(0).getTop() < 0 || getChildAdapterPosition(getChildAt(0)) != 0) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean canPullUp() {
        return false;
    }
}
