/*
 * updateView builds a titled section. It clears the view, then adds a horizontal row holding the
 * title text and a button showing moreInfo. Below that row it adds a vertical content container,
 * which it passes to the subclass's addSubLayoutView. The button's tag and click listener are read
 * from fields when updateView runs, so setButtonTag and setButtonClickListener must be called
 * before it to take effect.
 */
package com.ixneren.reader.nil.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A section of the featured page: a title row with a "more" button, and under it the content
 * that the subclass puts into the container it is handed in addSubLayoutView.
 */
public abstract class MainJingPinTitleAbstractView extends LinearLayout {

    public Context mContext;
    public String titleName;
    public String moreInfo;
    public View.OnClickListener buttonClickListener;
    public int buttonTag;

    public MainJingPinTitleAbstractView(Context context) {
        // Empty strings leave the title and the button without text.
        this(context, "", "");
    }

    public MainJingPinTitleAbstractView(Context context, String titleName, String moreInfo) {
        super(context);
        this.mContext = context;
        this.titleName = titleName;
        this.moreInfo = moreInfo;
        setOrientation(VERTICAL);
    }

    public void setButtonClickListener(View.OnClickListener listener) {
        this.buttonClickListener = listener;
    }

    public void setButtonTag(int tag) {
        this.buttonTag = tag;
    }

    /**
     * Builds the section anew: the title row, then the content container.
     */
    public void updateView() {
        // Clearing first lets updateView run again without stacking a second title row and
        // container.
        removeAllViews();
        LinearLayout titleRow = new LinearLayout(mContext);
        titleRow.setOrientation(HORIZONTAL);
        titleRow.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(mContext);
        title.setText(titleName);
        // Width 0 with weight 1 lets the title take the space the button leaves.
        titleRow.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button more = new Button(mContext);
        more.setText(moreInfo);
        more.setTag(buttonTag);
        more.setOnClickListener(buttonClickListener);
        titleRow.addView(more, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(titleRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(VERTICAL);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Called last, after the container is attached, so the subclass fills a container already
        // in the layout.
        addSubLayoutView(content);
    }

    public abstract void addSubLayoutView(LinearLayout linearLayout);
}
