/*
 * Section that shows up to four followed items, each as a cover image with a title. The inflated
 * layout supplies four fixed avatar and title pairs, and each avatar is wrapped by ClickThrottles.
 * setFollows copies the given list into follows and fills slot n from entry n-1, loading its
 * coverImg through ImageLoader2 and setting its title. Slots without an entry are collapsed with
 * GONE, and the whole section is hidden when the list is empty.
 */
package com.ixneren.reader.view;

import androidx.annotation.Nullable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import app.util2.ClickThrottles;
import app.util2.ImageLoader2;

import com.ixneren.reader.R;
import com.ixneren.reader.model.BookShelfAttention;

import java.util.ArrayList;
import java.util.List;

public class MyAttentionCircleLayout extends LinearLayout {
    public MyAttentionCircleLayout(Context context) {
        this(context, null);
    }

    public MyAttentionCircleLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyAttentionCircleLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        initView();
    }

    public ZQImageViewRoundOval avatar1;
    public ZQImageViewRoundOval avatar2;
    public ZQImageViewRoundOval avatar3;
    public ZQImageViewRoundOval avatar4;
    public TextView titleView1;
    public TextView titleView2;
    public TextView titleView3;
    public TextView titleView4;
    public TextView moreView;

    /**
     * Holds every entry from the last non-null setFollows call, including any past the four that
     * are displayed.
     */
    public List<BookShelfAttention.DataBean.FollowBean> follows = new ArrayList<>();

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_my_attention_circle, this);
        avatar1 = (ZQImageViewRoundOval) findViewById(R.id.iv_community_header_1);
        avatar2 = (ZQImageViewRoundOval) findViewById(R.id.iv_community_header_2);
        avatar3 = (ZQImageViewRoundOval) findViewById(R.id.iv_community_header_3);
        avatar4 = (ZQImageViewRoundOval) findViewById(R.id.iv_community_header_4);
        titleView1 = (TextView) findViewById(R.id.tv_title_1);
        titleView2 = (TextView) findViewById(R.id.tv_title_2);
        titleView3 = (TextView) findViewById(R.id.tv_title_3);
        titleView4 = (TextView) findViewById(R.id.tv_title_4);
        moreView = (TextView) findViewById(R.id.tv_more);
        ClickThrottles.throttleClick(avatar1, view1 -> {
        });
        ClickThrottles.throttleClick(avatar2, view1 -> {
        });
        ClickThrottles.throttleClick(avatar3, view1 -> {
        });
        ClickThrottles.throttleClick(avatar4, view1 -> {
        });
    }

    public void setFollows(List<BookShelfAttention.DataBean.FollowBean> follows) {
        // A null list is ignored, so visibility and slots stay unchanged.
        if (follows != null) {
            // Clearing first makes repeated calls replace the list rather than append to it.
            this.follows.clear();
            this.follows.addAll(follows);
            setVisibility(follows.size() == 0 ? GONE : VISIBLE);
            // Each slot n shows only when at least n entries exist and is GONE otherwise. With two
            // follows, slots 1 and 2 show and slots 3 and 4 collapse; with six, the fifth and
            // sixth are never shown.
            if (follows.size() >= 1) {
                avatar1.setVisibility(VISIBLE);
                titleView1.setVisibility(VISIBLE);
                // ImageLoader2 receives the cover URL, the default_cover drawable and the target
                // avatar. The slot index is always one more than the list index.
                ImageLoader2.loadImage(getContext(), follows.get(0).coverImg, R.drawable.default_cover, avatar1);
                titleView1.setText(follows.get(0).title);
            } else {
                avatar1.setVisibility(GONE);
                titleView1.setVisibility(GONE);
            }
            if (follows.size() >= 2) {
                avatar2.setVisibility(VISIBLE);
                titleView2.setVisibility(VISIBLE);
                ImageLoader2.loadImage(getContext(), follows.get(1).coverImg, R.drawable.default_cover, avatar2);
                titleView2.setText(follows.get(1).title);
            } else {
                avatar2.setVisibility(GONE);
                titleView2.setVisibility(GONE);
            }
            if (follows.size() >= 3) {
                avatar3.setVisibility(VISIBLE);
                titleView3.setVisibility(VISIBLE);
                ImageLoader2.loadImage(getContext(), follows.get(2).coverImg, R.drawable.default_cover, avatar3);
                titleView3.setText(follows.get(2).title);
            } else {
                avatar3.setVisibility(GONE);
                titleView3.setVisibility(GONE);
            }
            // Last slot; there is no view for a fifth entry.
            if (follows.size() >= 4) {
                avatar4.setVisibility(VISIBLE);
                titleView4.setVisibility(VISIBLE);
                ImageLoader2.loadImage(getContext(), follows.get(3).coverImg, R.drawable.default_cover, avatar4);
                titleView4.setText(follows.get(3).title);
            } else {
                avatar4.setVisibility(GONE);
                titleView4.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ButterKnife.unbind(this);
    }
}
