/*
 * An edit text that owns a ListView of suggestions and reports showing and dismissing through a
 * DismissListener instead of placing the list itself. The list counts as showing only while it has
 * a parent that is visible. setAdapter registers a weakly held observer, and each adapter change
 * posts a check that dismisses on zero items and shows otherwise. An item click goes to the
 * caller's listener, then dismisses the list, then is recorded by the analytics helper.
 */
package com.ixneren.reader.view.search;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.ixneren.reader.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;

public class DropDownEditText extends EditText {

    public interface StringProvider {
        CharSequence getString(final int position);
    }

    public interface DismissListener {
        void onDismiss();

        void onShow();
    }

    public ListView listView;
    public BaseAdapter adapter;
    public int verticalOffset = 40;
    public int dividerColor = getResources().getColor(R.color.common_divider);
    public int dividerHeight = getResources().getDimensionPixelOffset(R.dimen.common_divider_height_thin);
    public int dropDownBackground = android.R.color.white;
    public int dropDownHeight = -1;
    public DismissListener dismissListener;
    public DataSetObserver dataSetObserver;
    /**
     * The list's click lambda reads this forwarder's listener field on every click, so
     * setOnItemClickListener takes effect on the next click without rebinding the list.
     */
    public ItemClickForwarder itemClickForwarder = new ItemClickForwarder();

    public DropDownEditText(final Context context) {
        super(context);
        initListView(context);
    }

    public DropDownEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        verticalOffset = 20;
        initListView(context);
    }

    public DropDownEditText(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        verticalOffset = 20;
        initListView(context);
    }

    /**
     * Reached from the observer's posted runnable with the adapter's current count: zero hides,
     * and any other count shows.
     */
    private void refreshVisibility(final int itemsCount) {
        if (itemsCount == 0) {
            dismiss();
        } else {
            show();
        }
    }

    private void initListView(final Context context) {
        listView = new ListView(context);
        listView.setBackgroundResource(dropDownBackground);
        listView.setDivider(new ColorDrawable(dividerColor));
        // With height 0 the divider drawable takes no space, so rows sit flush.
        listView.setDividerHeight(0);
        // Forward first, then dismiss, then record the click, so the caller sees the click before
        // onDismiss fires.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (itemClickForwarder.listener != null) {
                itemClickForwarder.listener.onItemClick(parent, view, position, id);
            }
            dismiss();
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        });

        final ViewTreeObserver treeObserver = getViewTreeObserver();
        treeObserver.addOnGlobalLayoutListener(() -> {
            final Rect r = new Rect();
            getWindowVisibleDisplayFrame(r);
        });
    }

    public void setThreshold(final int threshold) {

    }

    /**
     * onShow fires only when the window isn't GONE and the list isn't already showing, so repeated
     * changes that keep items don't fire it again. Exceptions from the check or the listener are
     * printed and swallowed.
     */
    public void show() {
        try {
            if (getWindowVisibility() != View.GONE && !isListShowing()) {
                if (null != dismissListener) {
                    dismissListener.onShow();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onDismiss fires only while the list is showing, so an empty adapter on a hidden list sends
     * nothing.
     */
    public void dismiss() {
        if (isListShowing() && null != dismissListener) {
            dismissListener.onDismiss();
        }
    }

    /**
     * Visibility is read from the list's parent, not the list; a list with no parent is never
     * showing.
     */
    public boolean isListShowing() {
        return listView.getParent() != null &&
                ((ViewGroup) listView.getParent()).getVisibility() == View.VISIBLE;
    }

    public View getListView() {
        return listView;
    }

    /**
     * One observer is created on the first call and reused. Later calls unregister it from the old
     * adapter before registering it on the new one, so it watches one adapter at a time.
     */
    public void setAdapter(final BaseAdapter adapter) {
        if (this.dataSetObserver != null) {
            if (this.adapter != null) {
                this.adapter.unregisterDataSetObserver(this.dataSetObserver);
            }
        } else {
            this.dataSetObserver = new WeakDataSetObserver(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(this.dataSetObserver);
        }

        listView.setAdapter(this.adapter);
        // The adapter must be non-null and implement ListViewBinder, or this cast or the next call
        // throws.
        ListViewBinder binder = (ListViewBinder) adapter;
        binder.bindListView(listView);
    }

    public void setDropDownBackgroundResource(final int id) {
        dropDownBackground = id;
        listView.setBackgroundResource(id);
    }

    public void setDropDownHeight(final int height) {
        dropDownHeight = height;
    }

    public void setDropDownVerticalOffset(final int px) {
        verticalOffset = px;
    }

    public void setOnDismissListener(final DismissListener listener) {
        dismissListener = listener;
    }

    public void setOnItemClickListener(final AdapterView.OnItemClickListener listener) {
        itemClickForwarder.listener = listener;
    }

    /**
     * Holds the caller's listener and runs the same forward, dismiss and record sequence as the
     * list's own click lambda.
     */
    public class ItemClickForwarder implements AdapterView.OnItemClickListener {
        public AdapterView.OnItemClickListener listener;

        @Override
        @SensorsDataInstrumented
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (listener != null) {
                listener.onItemClick(parent, view, position, id);
            }
            dismiss();
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        }
    }

    public interface ListViewBinder {
        void bindListView(ListView list);
    }

    /**
     * The edit text is held only weakly, so an adapter that outlives the view does not keep it
     * reachable; once the view is gone, changes are ignored.
     */
    public static class WeakDataSetObserver extends DataSetObserver {
        public final WeakReference<DropDownEditText> textRef;

        /**
         * One runnable per observer that rereads the adapter when it runs, so several quick
         * changes all act on the latest count.
         */
        public final Runnable updateRunnable = new Runnable() {
            @Override
            public void run() {
                DropDownEditText text = textRef.get();
                if (text != null) {
                    BaseAdapter adapter = text.adapter;
                    if (adapter != null) {
                        text.refreshVisibility(adapter.getCount());
                    }

                }
            }
        };

        public WeakDataSetObserver(DropDownEditText text) {
            textRef = new WeakReference<>(text);
        }

        @Override
        public void onChanged() {
            DropDownEditText text = textRef.get();
            if (text != null && text.adapter != null) {
                // Posting moves the show or dismiss onto the view's message queue instead of
                // running it inside the adapter's notify call.
                text.post(updateRunnable);
            }
        }
    }
}
