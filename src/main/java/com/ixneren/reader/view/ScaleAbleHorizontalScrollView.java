/*
 * Shows books in a horizontally scrolling recycler view driven by a FreeChannelLayoutManager, and
 * copies the name and introduction of the book at the manager's current position into two text
 * views. The layout is inflated into this frame by the constructor, so the child views and the
 * layout manager exist before any other method runs. setData gives the list to a new adapter and
 * refreshes the text at once, and the layout manager's end-of-animation callback refreshes it
 * again after each scroll. When the view becomes visible in a visible window, or its window gains
 * focus while part of the view is on screen, each book is passed to StatisticsTracker.ignore.
 */
package com.ixneren.reader.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.util2.DensityUtils;
import app.analytics.StatisticsTracker;
import app.core.base.widget.exposure.VisibilityUtils;
import app.core.base.widget.recycler.layout.Alignment;
import app.core.base.widget.recycler.layout.AnimationEndListener;
import app.core.base.widget.recycler.layout.FreeChannelConfig;

import com.ixneren.reader.R;
import com.ixneren.reader.model.EllaFenData;
import com.ixneren.reader.ui.adapter.FreeChannelInnerAdapter;
import com.ixneren.reader.view.recyclerview.HorizontalRecyclerView;
import com.ixneren.reader.view.recyclerview.freechannel.FreeChannelLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class ScaleAbleHorizontalScrollView extends FrameLayout {

    public FreeChannelLayoutManager layoutManager;
    public HorizontalRecyclerView recyclerView;
    public TextView bookNameView;

    public FreeChannelInnerAdapter adapter;
    /**
     * Starts empty so the checks below have a list before setData runs; setData then points it at
     * the caller's list.
     */
    public List<EllaFenData.Book> books = new ArrayList<>();

    public TextView descView;

    public ScaleAbleHorizontalScrollView(@NonNull Context context) {
        this(context, null);
    }

    public ScaleAbleHorizontalScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleAbleHorizontalScrollView(@NonNull Context context, @Nullable AttributeSet attrs,
                                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());

        // Passing this as the root attaches the inflated layout to this frame, so the lookups
        // below search this view's own children.
        View rootView = inflater.inflate(R.layout.item_ellafen_horizontal_scroll_view, this);
        recyclerView = rootView.findViewById(R.id.recyclerView);

        bookNameView = (TextView) rootView.findViewById(R.id.tv_book_name);

        descView = (TextView) rootView.findViewById(R.id.tv_book_desc);

        FreeChannelConfig config = new FreeChannelConfig();
        config.scaleFactor = 0.5135f;
        config.moveSpeedFactor = 0.4f;
        config.itemCount = 1;//可见Item的个数
        config.selectedAlpha = 0;
        config.itemSpace = DensityUtils.dp2px(getContext(), 15.0f);
        config.alignment = Alignment.LEFT;
        // The text is refreshed when the layout manager reports that an animation has ended, not
        // on every scroll frame.
        layoutManager = new FreeChannelLayoutManager(config, new AnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                updateCurrentBook();
            }
        });
        recyclerView.setLayoutManager(layoutManager);
    }

    public void updateCurrentBook() {
        if (layoutManager.getItemCount() > 0) {
            // The position wraps twice, first by the adapter item count and then by the book
            // count: position 7 with 5 items gives 2, and with 2 books that becomes 0.
            int currentPos = layoutManager.getCurrentPosition() % layoutManager.getItemCount();
            if (books != null && books.size() > 0) {
                currentPos = currentPos % books.size();
                // Java's % keeps the sign, so a negative position gives a negative index, which
                // this check rejects, and the text is left unchanged.
                if (currentPos >= 0 && currentPos < books.size()) {
                    if (bookNameView != null) {
                        bookNameView.setText(books.get(currentPos).bookName);
                    }

                    if (descView != null) {
                        descView.setText(books.get(currentPos).introduction);
                    }
                }
            }
        }
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE){

            // The view may be marked visible while its window is hidden, so the window must be
            // visible as well.
            if (getWindowVisibility() == VISIBLE) {
                if (books != null && books.size() > 0) {
                    for (EllaFenData.Book book : books) {
                        StatisticsTracker.ignore(book);
                    }
                }
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus){

            if (getWindowVisibility() == VISIBLE) {

                // Unlike the visibility path, gaining focus also requires some part of this view
                // to be on screen.
                if(VisibilityUtils.getVisibleArea((View) this)>0){
                    if (books != null && books.size() > 0) {
                        for (EllaFenData.Book book : books) {
                            StatisticsTracker.ignore(book);
                        }
                    }
                }
            }
        }
    }

    public void setData(List<EllaFenData.Book> books) {
        this.books = books;
        adapter = new FreeChannelInnerAdapter(getContext(), books);
        recyclerView.setAdapter(adapter);
        // Shows the matching book's text right away instead of waiting for a scroll animation to
        // end.
        updateCurrentBook();

    }
}
