// Replacement for com.baiiu.filter.DropDownMenu (DropDownMenu library, not served): a row of
// tabs from a MenuAdapter; a tap on a tab opens that tab's panel below the row over a dimmed
// mask, a second tap or a tap on the mask closes it.
package com.baiiu.filter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baiiu.filter.adapter.MenuAdapter;

public class DropDownMenu extends LinearLayout {
    private static final int TAB_NORMAL_COLOR = Color.parseColor("#333333");
    private static final int TAB_CHECKED_COLOR = Color.parseColor("#F25E5E");
    private static final String ARROW_DOWN = " \u25BE";
    private static final String ARROW_UP = " \u25B4";

    private final FrameLayout mContainer;
    private MenuAdapter mMenuAdapter;
    private PopupWindow mPopupWindow;
    private int mCurrentPosition = -1;
    private boolean mDisabled;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        mContainer = new FrameLayout(context);
        mContainer.setBackgroundColor(0x88000000);
        mContainer.setOnClickListener(v -> close());
    }

    public void setMenuAdapter(MenuAdapter adapter) {
        close();
        mMenuAdapter = adapter;
        removeAllViews();
        mContainer.removeAllViews();
        int count = adapter.getMenuCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(14);
            tab.setTextColor(TAB_NORMAL_COLOR);
            tab.setPadding(0, dp(12), 0, dp(12));
            tab.setTag(adapter.getMenuTitle(i));
            tab.setText(adapter.getMenuTitle(i) + ARROW_DOWN);
            tab.setOnClickListener(v -> switchMenu(position));
            addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        for (int i = 0; i < count; i++) {
            View panel = adapter.getView(i, mContainer);
            if (panel == null) {
                panel = new View(getContext());
            }
            if (panel.getParent() == mContainer) {
                mContainer.removeView(panel);
            } else if (panel.getParent() instanceof ViewGroup) {
                ((ViewGroup) panel.getParent()).removeView(panel);
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            params.bottomMargin = adapter.getBottomMargin(i);
            panel.setClickable(true);
            panel.setVisibility(GONE);
            mContainer.addView(panel, i, params);
        }
    }

    private void switchMenu(int position) {
        if (mDisabled || mMenuAdapter == null) {
            return;
        }
        if (isShowing() && mCurrentPosition == position) {
            close();
            return;
        }
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            mContainer.getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
        }
        setArrow(mCurrentPosition, false);
        mCurrentPosition = position;
        setArrow(position, true);
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(mContainer, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mPopupWindow.setOnDismissListener(() -> {
                setArrow(mCurrentPosition, false);
                mCurrentPosition = -1;
            });
        }
        if (!mPopupWindow.isShowing()) {
            mPopupWindow.showAsDropDown(this);
        }
    }

    private void setArrow(int position, boolean open) {
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        TextView tab = (TextView) getChildAt(position);
        tab.setText(tab.getTag() + (open ? ARROW_UP : ARROW_DOWN));
    }

    /** Closes the open panel, if any. */
    public void close() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public boolean isClosed() {
        return !isShowing();
    }

    /** Shows {@code text} as the title of tab {@code position}. */
    public void setPositionIndicatorText(int position, String text) {
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        TextView tab = (TextView) getChildAt(position);
        tab.setTag(text);
        tab.setText(text + (position == mCurrentPosition && isShowing() ? ARROW_UP : ARROW_DOWN));
    }

    /** Marks tab {@code position} as having a filter set. */
    public void setPositionIndicatorChecked(int position) {
        setTabColor(position, TAB_CHECKED_COLOR);
    }

    /** Marks tab {@code position} as having no filter set. */
    public void setPositionIndicatorNormal(int position) {
        setTabColor(position, TAB_NORMAL_COLOR);
    }

    private void setTabColor(int position, int color) {
        if (position >= 0 && position < getChildCount()) {
            ((TextView) getChildAt(position)).setTextColor(color);
        }
    }

    /** The tabs stop opening their panels. */
    public void disableMenu() {
        close();
        mDisabled = true;
    }

    /** The panel of tab {@code position}, as the adapter made it. */
    public View getMenuView(int position) {
        return mContainer.getChildAt(position);
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
