/*
 * Builds a row of equal-width tabs, one for each string list passed to setData, and each tab shows
 * the first string of its list. A tab with one entry reports itself as soon as it is clicked,
 * while a tab with more entries opens a dropdown list of them. Each tab is an inner ChildView, so
 * it reads the outer layout's context, mode and listener, and it calls setTextColorIndex to
 * highlight itself. Picking a row updates the tab's title and the highlighted row, then calls the
 * OnSelectListener with the tab's index, the row position and the row's text.
 */
package com.ixneren.reader.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.content.ContextCompat;

import com.ixneren.reader.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yuyh.easyadapter.abslistview.EasyLVAdapter;
import com.yuyh.easyadapter.abslistview.EasyLVHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectionLayout extends LinearLayout {

    public Context context;

    /**
     * Read from the first attribute of the SelectionLayout styleable and defaulting to 1; a value
     * of 1 selects the list_arrow_down drawable, and any other value selects the white variant.
     */
    public int mode;

    public List<ChildView> childViews = new ArrayList<>();
    public LinearLayout container = this;

    public OnSelectListener listener;

    public SelectionLayout(Context context) {
        this(context, null);
    }

    public SelectionLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SelectionLayout);
        mode = typedArray.getInteger(0, 1);
        typedArray.recycle();

        // ChildView field initializers load their animations from this field, which works because
        // tabs are created only later, in setData.
        this.context = context;
    }

    /**
     * Casts every child, so it assumes that only ChildView instances have been added to this
     * layout.
     */
    private void dismissAllPopups() {
        for (int i = 0; i < getChildCount(); i++) {
            ((ChildView) getChildAt(i)).dismissPopup();
        }
    }

    /**
     * Each call appends new tabs after any existing ones. A zero width with weight 1 splits the
     * row evenly, and the tag stores the list's index within this call's arguments, which is later
     * passed to the listener as the tab number.
     */
    public void setData(List<String>... tab) {
        if (tab != null && tab.length > 0) {
            for (int i = 0; i < tab.length; i++) {
                List<String> data = tab[i];
                ChildView childView = new ChildView(context);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                        LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 1;
                childView.setLayoutParams(layoutParams);
                childView.setItems(data);
                childView.setTag(i);
                childViews.add(childView);
                addView(childView);
            }

            // The first tab starts highlighted; this line runs only when at least one list was
            // passed, so index 0 exists.
            setTextColorIndex(0);
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Turns every tab gray and then the chosen tab to the main color, so only that tab is
     * highlighted; index must be within childViews.
     */
    public void setTextColorIndex(int index) {
        for (ChildView childView : childViews) {
            childView.setTitleColor(R.color.gray);
        }
        childViews.get(index).setTitleColor(R.color.main);
    }

    public interface OnSelectListener {
        public void onSelect(int tag, int index, String text);
    }

    public class ChildView extends LinearLayout implements OnClickListener, AdapterView.OnItemClickListener {

        public LinearLayout contentView;
        public TextView titleView;
        public ImageView arrow;

        public ListPopupWindow popupWindow;
        public ItemAdapter itemAdapter;

        public boolean expanded = false;
        public List<String> items = new ArrayList<>();

        /**
         * initViews sets fillAfter on both animations, so the arrow keeps the final transform of
         * whichever animation played last.
         */
        public Animation expandAnim = AnimationUtils.loadAnimation(context, R.anim.roate_0_180);
        public Animation collapseAnim = AnimationUtils.loadAnimation(context, R.anim.roate_180_360);
        public LinearInterpolator expandInterpolator = new LinearInterpolator();
        public LinearInterpolator collapseInterpolator = new LinearInterpolator();

        public ChildView(Context context) {
            this(context, null);
        }

        public ChildView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public ChildView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            contentView = (LinearLayout) inflater.inflate(R.layout.view_selection, this);
            initViews();
        }

        private void initViews() {
            arrow = (ImageView) findViewById(R.id.ivSelArrow);
            if (mode == 1) {
                arrow.setImageResource(R.drawable.list_arrow_down);
            } else {
                arrow.setImageResource(R.drawable.list_arrow_down_white);
            }
            arrow.setScaleType(ImageView.ScaleType.MATRIX);
            titleView = (TextView) findViewById(R.id.tvSelTitle);
            setOnClickListener(this);
            expandAnim.setInterpolator(expandInterpolator);
            expandAnim.setFillAfter(true);
            collapseAnim.setInterpolator(collapseInterpolator);
            collapseAnim.setFillAfter(true);
        }

        /**
         * Adds to any entries already held instead of replacing them. A tab with exactly one entry
         * hides its arrow because a click selects that entry directly; with null or empty input
         * the title keeps its text from the layout.
         */
        private void setItems(List<String> items) {
            if (items != null && !items.isEmpty()) {
                this.items.addAll(items);
                titleView.setText(items.get(0));
            }
            if (this.items.size() == 1) {
                arrow.setVisibility(View.GONE);
            }
        }

        /**
         * Built on the first showPopup only. Because it is anchored to the outer layout's first
         * child with MATCH_PARENT width, every tab's list opens from the same anchor.
         */
        private void createPopup() {
            popupWindow = new ListPopupWindow(context);
            itemAdapter = new ItemAdapter(context, items);
            popupWindow.setAdapter(itemAdapter);
            popupWindow.setWidth(LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
            popupWindow.setAnchorView(container.getChildAt(0));
            popupWindow.setDropDownAlwaysVisible(false);
            popupWindow.setOnItemClickListener(this);
            // Runs on every dismissal, whether from a pick, from dismissPopup or from the popup
            // closing itself, so expanded and the arrow are reset in one place.
            popupWindow.setOnDismissListener(() -> {
                arrow.startAnimation(collapseAnim);
                expanded = false;
            });
            popupWindow.setModal(true);
        }

        public void dismissPopup() {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }

        public void showPopup() {
            if (popupWindow == null) {
                createPopup();
            }
            popupWindow.show();
        }

        public void setTitleColor(int colorId) {
            titleView.setTextColor(getResources().getColor(colorId));
        }

        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            // A single-entry tab acts as a plain button: it highlights itself and reports position
            // 0 with its only item, and it never creates a popup.
            if (items.size() == 1) {
                setTextColorIndex((int) getTag());
                if (listener != null) {
                    listener.onSelect((Integer) getTag(), 0, items.get(0));
                }
            } else {
                // expanded decides whether this click opens or closes the list; the dismiss
                // listener also clears it when the popup closes some other way.
                if (expanded) {
                    arrow.startAnimation(collapseAnim);
                    dismissPopup();
                    expanded = false;
                } else {
                    arrow.startAnimation(expandAnim);
                    showPopup();
                    expanded = true;
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        @SensorsDataInstrumented
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // itemAdapter is set here because item clicks come only from the popup that
            // createPopup built with it. The row, the title and the tab color are updated before
            // the listener runs, so the listener sees the new state, and dismissing last then
            // plays the collapse animation through the dismiss listener.
            itemAdapter.setSelectedIndex(position);
            titleView.setText(items.get(position));
            setTextColorIndex((int) getTag());
            if (listener != null) {
                listener.onSelect((Integer) getTag(), position, items.get(position));
            }
            popupWindow.dismiss();
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        }

        public class ItemAdapter extends EasyLVAdapter<String> {

            /**
             * Starts at 0 to match the title, which setItems sets to the first entry.
             */
            public int selectedIndex = 0;

            public ItemAdapter(Context context, List<String> list) {
                super(context, list, R.layout.item_selection_view);
            }

            @Override
            public void convert(EasyLVHolder holder, int position, String item) {
                holder.setText(R.id.tvSelTitleItem, item);
                if (selectedIndex == position) {
                    holder.setTextColor(R.id.tvSelTitleItem, ContextCompat.getColor(mContext, R.color.main));
                } else {
                    holder.setTextColor(R.id.tvSelTitleItem, ContextCompat.getColor(mContext, R.color.light_black));
                }
            }

            public void setSelectedIndex(int selectedIndex) {
                this.selectedIndex = selectedIndex;
                // Redraws the rows so that convert recolors both the old selection and the new
                // one.
                notifyDataSetChanged();
            }
        }
    }
}
