/*
 * Provides a reusable empty-state layout with a background image and an optional button. The
 * attribute constructors inflate null_view into this layout and read one boolean attribute that
 * decides whether the button starts visible. When visible, the button forwards clicks to a
 * listener the host sets.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.reader.R;

public class NullView extends LinearLayout {

    private ImageView bg;

    private TextView findBtn;

    private Context context;
    private OnButtonClickedListener listener;

    /**
     * Does not call init, so no layout is inflated and bg and findBtn stay null.
     */
    public NullView(Context context) {
        super(context);
        this.context = context;
    }

    public NullView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context, attrs);
    }

    public NullView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.NullView);
        // Index 0 is the first attribute of the NullView styleable; when it is absent the default
        // false hides the button.
        boolean check = ta.getBoolean(0, false);
        // Recycling returns the TypedArray to the system; the value has already been copied into
        // check.
        ta.recycle();
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.null_view, this);
        findBtn = (TextView) view.findViewById(R.id.tv_findFirstBook_btn);
        bg = (ImageView) view.findViewById(R.id.iv_bg);
        if (check) {
            setButtonVisible(VISIBLE);
        } else {
            setButtonVisible(GONE);
        }
    }

    /**
     * Only changes visibility; unlike setButtonVisible it attaches no click handler.
     */
    public void setNoneCheckBtnVisible(int visible) {
        findBtn.setVisibility(visible);
    }

    /**
     * A click handler is attached only when the button is made visible; hiding it leaves any
     * earlier handler in place.
     */
    public void setButtonVisible(int visible) {
        findBtn.setVisibility(visible);
        if (visible == VISIBLE) {
            findBtn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so setOnButtonClickedListener may be
                    // called after the button is shown, but it must be set before the first click.
                    listener.onClick(v);
                }
            });
        }
    }

    public void setImageIconVisible(boolean visible) {
        if (!visible) {
            bg.setVisibility(GONE);
        } else {
            bg.setVisibility(VISIBLE);
        }
    }

    public void setImageViewBackGroup(int resId) {
        bg.setBackgroundResource(resId);
    }

    public void setOnButtonClickedListener(OnButtonClickedListener listener) {
        this.listener = listener;
    }

    public interface OnButtonClickedListener {
        public void onClick(View v);
    }
}
