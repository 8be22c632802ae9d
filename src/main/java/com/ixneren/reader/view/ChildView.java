/*
 * Shows the current choice as a title with an arrow and, on click, opens a modal ListPopupWindow
 * of string items anchored to the parent view. The popup and its SelectionAdapter are built lazily
 * on the first showPopup. Picking a row moves the highlight, replaces the title, reports the
 * position to the OnSelectListener and dismisses the popup, whose dismiss listener runs the
 * collapse animation and clears isExpanded. selectedPosition is shared by the view and the
 * adapter, which colors the matching row. With exactly one item the arrow is hidden and clicks do
 * not open anything.
 */
package com.ixneren.reader.view;

import androidx.annotation.DrawableRes;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.content.ContextCompat;

import filter.util.DimenUtils;

import com.ixneren.reader.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yuyh.easyadapter.abslistview.EasyLVAdapter;
import com.yuyh.easyadapter.abslistview.EasyLVHolder;

import java.util.ArrayList;
import java.util.List;

public class ChildView extends LinearLayout implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    public AppCompatImageView arrowView;
    public TextView titleView;
    public LinearLayout rootView;
    public Context context;
    public ListPopupWindow popupWindow;
    public SelectionAdapter adapter;
    /**
     * True while the popup is open; onClick reads it to choose between opening and closing.
     */
    public boolean isExpanded = false;
    public List<String> items = new ArrayList<>();
    public Animation expandAnimation = null;
    public Animation collapseAnimation = null;
    public LinearInterpolator expandInterpolator = new LinearInterpolator();
    public LinearInterpolator collapseInterpolator = new LinearInterpolator();
    public float popupWidth;
    public float titleTextSize;
    public SelectionLayout.OnSelectListener selectListener;
    /**
     * Row that SelectionAdapter.convert highlights; set by setItemsWithSelection and by
     * selectPosition.
     */
    public int selectedPosition = 0;

    public ChildView(Context context) {
        this(context, null);
    }

    public ChildView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChildView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.ChildView);
        // Popup width is the dimension at index 2 minus the one at index 0, both defaulting to 0;
        // a result of 0 or less makes initPopup use MATCH_PARENT.
        float popLeft = typedArray.getDimension(0, 0);
        float popRight = typedArray.getDimension(2, 0);
        popupWidth = popRight - popLeft;
        // Index 1 gives the title size in pixels, defaulting to 14dp converted to pixels, which is
        // why initViews applies it with COMPLEX_UNIT_PX.
        titleTextSize = typedArray.getDimension(1, DimenUtils.dpToPx(this.context, 14));
        typedArray.recycle();
        expandAnimation = AnimationUtils.loadAnimation(this.context,
                R.anim.roate_0_180);
        collapseAnimation = AnimationUtils.loadAnimation(this.context,
                R.anim.roate_180_360);
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout to this view, so initViews, which must
        // come after this call, can find the arrow and title among its children.
        rootView = (LinearLayout) layoutInflater.inflate(
                R.layout.view_selection, this);
        initViews();
    }

    private void initPopup() {
        popupWindow = new ListPopupWindow(context);
        popupWindow
                .setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.color_F7F7F7)));
        adapter=new SelectionAdapter(context, items);
        popupWindow.setAdapter(adapter);

        if(popupWidth <= 0) {
            popupWindow.setWidth(ListPopupWindow.MATCH_PARENT);
        } else {
            popupWindow.setWidth((int) popupWidth);
        }
        popupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
        // Anchoring to the parent places and sizes the popup against the parent rather than this
        // view.
        popupWindow.setAnchorView((View) getParent());
        popupWindow.setDropDownAlwaysVisible(false);
        popupWindow.setOnItemClickListener(this);
        // Runs on every dismissal, including taps outside the modal popup and the dismissals from
        // onClick and onItemClick, so it is what resets isExpanded after an outside tap.
        popupWindow.setOnDismissListener(()->{
            arrowView.startAnimation(collapseAnimation);
            isExpanded = false;
        });
        popupWindow.setModal(true);
    }

    private void initViews() {
        arrowView = (AppCompatImageView) findViewById(R.id.ivSelArrow);
        titleView = (TextView) findViewById(R.id.tvSelTitle);
        setOnClickListener(this);
        expandAnimation.setInterpolator(expandInterpolator);
        // setFillAfter keeps the arrow in each animation's end state after it finishes.
        expandAnimation.setFillAfter(true);
        collapseAnimation.setInterpolator(collapseInterpolator);
        collapseAnimation.setFillAfter(true);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
    }

    public void dismissPopup() {
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void showPopup() {
        if (popupWindow == null) {
            initPopup();
        }
        popupWindow.show();
        // ListPopupWindow creates its list view during show, so the divider can only be set after
        // showing.
        if(popupWindow.getListView() != null) {
            popupWindow.getListView().setDivider(new ColorDrawable(ContextCompat.getColor(context, R.color.color_acacac)));
        }
    }

    public void setTextColor(int color) {
        // Takes a color resource id, not a color value.
        titleView.setTextColor(getResources().getColor(color));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setItemsWithSelection(List<String> items, int selectedItem) {
        if (items != null && !items.isEmpty()) {
            // Items are appended to any already present. An index at or past the end falls back to
            // 0 for both title and selectedPosition, e.g. 5 with three items selects item 0; a
            // negative index shows item 0 but is stored as given.
            this.items.addAll(items);
            if (selectedItem >= 0 && selectedItem < items.size()) {
                setTitle(items.get(selectedItem));
            } else {
                setTitle(items.get(0));
            }
            selectedPosition = (selectedItem >= items.size()) ? 0: selectedItem;
        }

        if (this.items.size() == 1) {
            arrowView.setVisibility(GONE);
        }
    }

    public void setTitleTextSize(float size) {
        // TextView.setTextSize(float) reads the value as sp, unlike the pixel size applied from
        // attributes.
        titleView.setTextSize(size);
    }

    public void setArrowResource(@DrawableRes int id) {
        if (arrowView != null) {
            arrowView.setImageResource(id);
        }
    }

    public void setArrowVisibility(int arrowVisibility) {
        arrowView.clearAnimation();
        arrowView.setVisibility(arrowVisibility);
        invalidate();
    }

    public void setData(List<String> items) {
        if (items != null && !items.isEmpty()) {
            // Appends like setItemsWithSelection and shows the first new item, leaving
            // selectedPosition unchanged.
            this.items.addAll(items);
            titleView.setText(items.get(0));
        }
        if (this.items.size() == 1) {
            arrowView.setVisibility(GONE);
        }
    }

    public void setNewData(List<String> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        // Replaces the list in place and shows the first item; arrow visibility and
        // selectedPosition are not updated.
        this.items.clear();
        this.items.addAll(items);
        titleView.setText(items.get(0));
    }

    public void setOnSelectListener(SelectionLayout.OnSelectListener listener) {
        selectListener = listener;
    }

    public void setSelPosition(int pos) {
        // The adapter exists only after the first showPopup, so earlier calls have no effect.
        if (adapter != null)
            adapter.selectPosition(pos);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // With one item the click toggles nothing, but the analytics call below still runs for
        // every click.
        if(items.size() != 1) {
            if (isExpanded) {
                arrowView.startAnimation(collapseAnimation);
                dismissPopup();
                isExpanded =false;
            } else {
                arrowView.startAnimation(expandAnimation);
                showPopup();
                isExpanded = true;
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        adapter.selectPosition(position);
        titleView.setText(items.get(position));
        if (selectListener != null) {
            // The first argument is always 0 here, followed by the picked position and its text.
            selectListener.onSelect(0, position, items.get(position));
        }
        popupWindow.dismiss();

        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * Rows use item_selection_view; the outer selectedPosition decides which row gets the main
     * color, and selectPosition redraws the list after changing it.
     */
    public class SelectionAdapter extends EasyLVAdapter<String> {

        public SelectionAdapter(Context context, List<String> list) {
            super(context, list, R.layout.item_selection_view);
        }

        @Override
        public void convert(EasyLVHolder h, int position, String item) {
            h.setText(R.id.tvSelTitleItem, item);
            if (selectedPosition == position) {
                h.setTextColor(R.id.tvSelTitleItem, ContextCompat.getColor(mContext, R.color.main));
            } else {
                h.setTextColor(R.id.tvSelTitleItem, ContextCompat.getColor(mContext, R.color.light_black));
            }
        }

        public void selectPosition(int position) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }
}
