/*
 * Drop-down popup that lists filter entries and reports the one tapped. The constructor inflates
 * the content, fills a ListView from the sparse array and marks the selected row. A tap sends the
 * entry's value to the callback if one is set; otherwise it posts an event carrying the context's
 * hash code and forumId. Either way the popup then closes. The listener reads filterCallback and
 * forumId at tap time, so their setters can run after construction. showCompat places any popup
 * below an anchor, with handling that differs by platform version.
 */
package app.ui.filter;

import androidx.annotation.RequiresApi;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.util2.ClickThrottles;
import app.util2.DpUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.interfaces.FilterChangeCallback;
import com.ixneren.reader.model.base.FilterItem;
import com.ixneren.reader.support.ChangeForumFilterValueEvent;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class FilterPopupWindow extends PopupWindow {

    /**
     * Entries are read by index through valueAt, so list row n is the n-th entry in key order, not
     * the entry keyed n.
     */
    public SparseArray<FilterItem> items;
    public int selectedIndex;
    public Context context;
    public Activity activity;
    public FilterChangeCallback filterCallback;
    public int forumId;

    public FilterPopupWindow(Context context, SparseArray<FilterItem> items, int selectedIndex) {
        this.context = context;
        // The cast requires context to be an Activity; any other Context throws ClassCastException
        // here.
        this.activity = (Activity) context;
        this.items = items;
        this.selectedIndex = selectedIndex;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_post_filter, null);
        // A throttled click anywhere on the content view dismisses the popup.
        ClickThrottles.throttleClick(view, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                dismiss();
            }
        });
        ListView listView = (ListView) view.findViewById(R.id.listView);

        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.valueAt(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder viewHolder;
                if (convertView == null) {
                    viewHolder = new ViewHolder();
                    // Rows are inflated once and reused through convertView. The holder stored in
                    // the tag saves repeated findViewById calls.
                    convertView = LayoutInflater.from(context)
                            .inflate(R.layout.popup_item_post_filter, null);
                    viewHolder.textView = (TextView) convertView.findViewById(R.id.tv_popup_item);
                    viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.iv_check_status);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                FilterItem item = items.valueAt(position);
                // Row text is the entry's key, while its value is what a tap reports.
                viewHolder.textView.setText(item.key);
                return convertView;
            }
        });
        // selectedIndex is a row index, in the same valueAt order the adapter uses.
        listView.setItemChecked(selectedIndex, true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FilterItem item = items.valueAt(position);
                if (filterCallback != null) {
                    filterCallback.onChange(item.value);
                } else {
                    // The context's hash code identifies the posting screen. forumId is 0 unless
                    // setForumId was called before the tap.
                    EventBus.getDefault().post(new ChangeForumFilterValueEvent(context.hashCode(),
                            forumId, item.value));
                }
                dismiss();
                // Passes the tap to the analytics helper after the popup is dismissed.
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });


        setContentView(view);
        // The window is full width and as tall as its content. Being focusable and
        // outside-touchable, it closes on an outside touch or a back press.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setOnDismissListener(
                new OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                });
    }

    public static void showCompat(final PopupWindow popupWindow, final View anchor) {
        // Below API 24, the platform's drop-down placement is used directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            popupWindow.showAsDropDown(anchor);
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            int[] locations = new int[2];
            anchor.getLocationOnScreen(locations);

            final int x0 = locations[0];
            final int y0 = (locations[1] + anchor.getHeight());
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, y0);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            int[] locations = new int[2];
            anchor.getLocationOnScreen(locations);
            final int x0 = locations[0];
            final int y0 = (locations[1] + anchor.getHeight());

            Rect rect0 = new Rect();
            anchor.getRootView().getWindowVisibleDisplayFrame(rect0);
            int rootViewHeight = rect0.bottom - rect0.top;
            rootViewHeight += DpUtils.getNavigationBarHeight(anchor.getContext());
            popupWindow.setHeight(rootViewHeight - y0);
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, y0);
            // After the next global layout the listener removes itself, so it runs once. It
            // recomputes the same height and updates the popup's position and its width to the
            // visible frame.
            anchor.getRootView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        anchor.getRootView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        anchor.getRootView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    Rect rect = new Rect();
                    anchor.getRootView().getWindowVisibleDisplayFrame(rect);
                    int rootViewHeight = rect.bottom - rect.top;
                    rootViewHeight += DpUtils.getNavigationBarHeight(anchor.getContext());
                    popupWindow.setHeight(rootViewHeight - y0);
                    popupWindow.update(0, y0, rect.right - rect.left, rootViewHeight - y0);
                }
            });
        }
    }

    /**
     * Holds a row's views and is stored as that row's tag.
     */
    public static class ViewHolder {
        public TextView textView;
        public CheckBox checkBox;
    }

    /**
     * 设置窗体背景透明
     *
     * @param alpha
     */
    public void setWindowAlpha(Activity activity, float alpha) {
        // Sets the activity window's alpha and turns on FLAG_DIM_BEHIND. A value below 1 fades the
        // whole activity behind the popup.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(params);
    }

    public void setForumId(int forumId) {
        this.forumId = forumId;
    }

    /**
     * When a callback is set, taps go to it and no event is posted.
     */
    public void setFilterCallback(FilterChangeCallback callback) {
        this.filterCallback = callback;
    }

}
