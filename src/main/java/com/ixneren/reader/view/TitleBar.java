/*
 * Builds a title bar by inflating a toolbar layout into itself and setting up its title and left
 * and right icons from XML attributes when it is constructed. The constructor inflates the layout
 * first, and only then does applyAttributes look up the child views, so the lookups find them.
 * setTitle can replace the text afterwards. A click on the left icon finishes the hosting screen,
 * so the bar must be created with an Activity context.
 */
package com.ixneren.reader.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TitleBar extends RelativeLayout {
    public final View contentView;
    public TypedArray styledAttributes;
    public TextView titleView;
    public ImageView leftIcon;
    public ImageView rightIcon;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // inflate with this as the root attaches the layout's children to the bar and returns the
        // root, so contentView is this bar itself.
        contentView = LayoutInflater.from(context).inflate(R.layout.custom_toolbar, this);
        applyAttributes(context, attrs);

    }

    private void applyAttributes(final Context context, AttributeSet attrs) {
        // The indexes read below are positions in the TitleBar styleable array: 0 is the left icon
        // type, 1 is the right icon type and 2 is the title.
        styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);

        final String title = styledAttributes.getString(2);

        // When the attributes are absent, the left side shows the back icon and the right side is
        // hidden.
        int leftIconType = styledAttributes.getInteger(0, TitleBarIconType.ICON_BACK);
        int rightIconType = styledAttributes.getInteger(1, TitleBarIconType.ICON_NONE);
        // All values are read before recycle, because the array must not be used after it is
        // recycled.
        styledAttributes.recycle();

        titleView = (TextView) contentView.findViewById(R.id.tv_title);
        leftIcon = (ImageView) contentView.findViewById(R.id.iv_left);
        rightIcon = (ImageView) contentView.findViewById(R.id.iv_right);
        titleView.setText(title);

        // ICON_BACK keeps the layout's own left image. Only ICON_NONE hides it, and any other
        // value leaves it as the layout defines it.
        switch (leftIconType) {
            case TitleBarIconType.ICON_BACK:
                break;
            case TitleBarIconType.ICON_NONE:
                leftIcon.setVisibility(View.GONE);
                break;
        }
        // A value with no case here, for example ICON_BACK, leaves the right icon visible with the
        // layout's default image.
        switch (rightIconType) {
            case TitleBarIconType.ICON_NONE:
                rightIcon.setVisibility(View.GONE);
                break;
            case TitleBarIconType.ICON_SEARCH:
                rightIcon.setImageResource(R.drawable.search_bar_icon);
                break;
            case TitleBarIconType.ICON_SHARE:
                rightIcon.setImageResource(R.drawable.ic_menu_share);
                break;
        }
        // The cast throws ClassCastException on click if the bar was inflated with a context that
        // is not an Activity.
        leftIcon.setOnClickListener(v -> {
            ((Activity) context).finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The right icon only reports its click to analytics and has no other action.
        rightIcon.setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * SOURCE retention keeps the annotation out of compiled classes, so the constants are used as
     * plain ints.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TitleBarIconType {
        int ICON_NONE = 0;
        int ICON_BACK = 1;
        int ICON_SEARCH = 2;
        int ICON_SHARE = 3;
    }

}
