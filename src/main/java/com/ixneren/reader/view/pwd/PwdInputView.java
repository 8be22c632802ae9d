/*
 * Stacks a row of four bordered boxes under a full-width EditText whose text and background are
 * transparent. Taps reach the EditText and the keyboard types into it. A TextWatcher copies the
 * text's length into the boxes as dots and passes the text to the listener. getContent and clear
 * act on the EditText, and the boxes follow through the watcher.
 */
package com.ixneren.reader.view.pwd;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A four-digit password field: one box a digit, each typed digit shown as a dot. The digits go
 * into a transparent EditText over the boxes, which getInputView returns for the keyboard.
 */
public class PwdInputView extends FrameLayout {
    /**
     * Sets both the number of boxes and the EditText's maximum length.
     */
    public static final int LENGTH = 4;

    public interface OnChangedListener {
        void onChanged(String pwd);
    }

    public final EditText inputView;
    public final TextView[] boxes = new TextView[LENGTH];
    public OnChangedListener onChangedListener;

    public PwdInputView(Context context) {
        this(context, null);
    }

    public PwdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        // 44 dp is used for the box height and the EditText height. At density 2 that is 88 px,
        // with 11 px of margin on each side of a box.
        int size = (int) (44 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            GradientDrawable border = new GradientDrawable();
            border.setStroke(2, Color.GRAY);
            box.setBackground(border);
            // Width 0 with weight 1 makes the boxes split the row equally.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, size, 1);
            lp.setMargins(size / 8, 0, size / 8, 0);
            row.addView(box, lp);
            boxes[i] = box;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        inputView = new EditText(context);
        inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The filter caps input at four characters and drops any extra ones.
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        inputView.setCursorVisible(false);
        // The digits stay invisible; only the dots in the boxes show.
        inputView.setTextColor(Color.TRANSPARENT);
        inputView.setBackgroundColor(Color.TRANSPARENT);
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Box i shows a dot when the text is longer than i, so two typed digits fill the
                // first two boxes.
                for (int i = 0; i < LENGTH; i++) {
                    boxes[i].setText(i < s.length() ? "●" : "");
                }
                if (onChangedListener != null) {
                    // Runs on every change, partial input included, so the listener must check the
                    // length itself.
                    onChangedListener.onChanged(s.toString());
                }
            }
        });
        // Added after the row and as tall as the boxes, so it lies on top of them and receives the
        // touches.
        addView(inputView, new LayoutParams(LayoutParams.MATCH_PARENT, size));
    }

    public void setOnChangedListener(OnChangedListener listener) {
        onChangedListener = listener;
    }

    public String getContent() {
        return inputView.getText().toString();
    }

    public void clear() {
        // The watcher then empties every box and calls the listener with an empty string.
        inputView.setText("");
    }

    public EditText getInputView() {
        return inputView;
    }
}
