/*
 * Shows a piece of text between two letter views and applies one colour and one pixel size from
 * XML attributes to all three. Every constructor leads to the three-argument one, which reads the
 * attributes before it inflates, so initView can style the views at once. setText later changes
 * only the middle text.
 */
package com.ixneren.reader.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixneren.reader.R;

public class TopicTextView extends FrameLayout {
    public Context context;
    public int textColor;
    public float textSize;
    public TextView contentView;
    public String text;

    public TopicTextView(@NonNull Context context) {
        this(context,null);
    }

    public TopicTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TopicTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // 获取属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TopicTextView);
        // Index 1 is the colour, which falls back to a colour resource. Index 2 is the size in
        // pixels, and its fallback of 20 is in raw pixels. Index 0 is the text, which is null when
        // it is not set.
        textColor = ta.getColor(1, getResources().getColor(R.color.text_color_topic_blue));
        textSize = ta.getDimension(2, 20);
        text = ta.getString(0);
        ta.recycle();
        initView();
    }

    private void initView() {
        // With attachToRoot set to true, the children are added to this FrameLayout and the call
        // returns this view.
        View topidWiew = LayoutInflater.from(context).inflate(R.layout.layout_topic_text, this, true);
        TextView firstLetterView = (TextView) topidWiew.findViewById(R.id.tv_first_letter);
        contentView = (TextView) topidWiew.findViewById(R.id.tv_content);
        TextView secondLetterView = (TextView) topidWiew.findViewById(R.id.tv_second_letter);

        firstLetterView.setTextColor(textColor);
        contentView.setTextColor(textColor);
        secondLetterView.setTextColor(textColor);

        // COMPLEX_UNIT_PX is used because getDimension has already converted the size to pixels. A
        // plain setTextSize call would take the value as sp and scale it a second time.
        firstLetterView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        contentView.setText(text);
        secondLetterView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
    }

    public void setText(String text) {
        // The letter views keep the colour and size from construction. Only the middle text
        // changes here.
        contentView.setText(text);
    }
}
