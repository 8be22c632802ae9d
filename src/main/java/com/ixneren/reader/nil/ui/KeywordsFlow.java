package com.ixneren.reader.nil.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The search page's cloud of hot words: the words that were fed are shown as tappable texts
 * spread over the view, and fade in over the set duration when go2Show runs.
 */
public class KeywordsFlow extends FrameLayout {

    public static final int MAX = 10;

    public final List<String> keywords = new ArrayList<>();
    public final Random random = new Random();
    public long duration = 800;
    public View.OnClickListener itemClickListener;

    public KeywordsFlow(Context context) {
        super(context);
    }

    public KeywordsFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Keeps at most MAX words; returns whether this one was kept.
     */
    public boolean feedKeyword(String keyword) {
        if (keywords.size() >= MAX) {
            return false;
        }
        return keywords.add(keyword);
    }

    /**
     * Shows the words fed so far, each at its own row and a random indent.
     */
    public boolean go2Show(int animType) {
        removeAllViews();
        int rowHeight = (int) (getResources().getDisplayMetrics().density * 32);
        for (int i = 0; i < keywords.size(); i++) {
            TextView text = new TextView(getContext());
            text.setText(keywords.get(i));
            text.setOnClickListener(itemClickListener);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.topMargin = i * rowHeight;
            params.leftMargin = random.nextInt(Math.max(1, getResources().getDisplayMetrics().widthPixels / 2));
            addView(text, params);
            AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setDuration(duration);
            text.startAnimation(fadeIn);
        }
        return !keywords.isEmpty();
    }
}
