/*
 * Adjusts a ConvenientBanner so it only auto-turns while it can be seen. Turning starts with a
 * 6000 ms interval whenever the window becomes visible, the window gains focus, or the view
 * becomes visible, and it stops on the opposite change. setPages turns looping off when exactly
 * one page is supplied. loadPages calls the parent directly and skips that check. Nothing here
 * turns looping back on, so a later call with more pages keeps looping off.
 */
package com.ixneren.reader.view;

import androidx.annotation.NonNull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

import java.util.List;

public class CustomBanner extends ConvenientBanner {


    public CustomBanner(Context context) {
        super(context);
    }

    public CustomBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConvenientBanner loadPages(CBViewHolderCreator holderCreator, List list) {
        return super.setPages(holderCreator, list);
    }

    @Override
    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List list) {
        if (list != null && list.size() == 1) {
            setCanLoop(false);
        }
        return super.setPages(holderCreator, list);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            startTurning(6 * 1000);
        } else {
            stopTurning();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            startTurning(6 * 1000);
        } else {
            stopTurning();
        }
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        if (visibility == VISIBLE) {
            startTurning(6 * 1000);
        } else {
            stopTurning();
        }
    }

}
