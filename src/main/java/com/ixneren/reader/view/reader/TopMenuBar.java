/*
 * Builds the reader's top bar from a layout and forwards taps on back, catalog, add to shelf, more
 * menu, reader circle and reward to a TopMenuBarCallback. Each tap goes through ClickThrottles and
 * is skipped while no callback is set. The constructor inflates and wires everything, so
 * setBookId, setChapterName and setAddShelfVisble can be called right after construction. Teen
 * mode is read from a static flag on MainActivity when the views are bound, and it hides the
 * circle and reward buttons.
 */
package com.ixneren.reader.view.reader;

import androidx.annotation.Nullable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.analytics.AnalyticsReporter;
import app.util2.ClickThrottles;
import app.util2.ImageHelper;

import com.ixneren.reader.R;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.ui.activity.MainActivity;

public class TopMenuBar extends LinearLayout {

    public TopMenuBarCallback callback;
    public TextView bookNameText;
    public ImageButton menuMoreButton;
    public TextView addShelfText;
    public ImageButton readerCircleButton;
    public ImageButton speakButton;

    public TopMenuBar(Context context) {
        this(context, null);
    }

    public TopMenuBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopMenuBar(Context context, @Nullable AttributeSet attrs, int def) {
        super(context, attrs, def);
        inflateView();
    }

    private void inflateView() {
        inflate(getContext(), R.layout.view_read_top_menu_bar, this);
        bindViews();
    }

    private void bindViews() {
        bookNameText = findViewById(R.id.top_bar_book_name);
        menuMoreButton = findViewById(R.id.iv_menu_more);
        addShelfText = findViewById(R.id.tv_add_shelf);
        readerCircleButton = findViewById(R.id.top_bar_action_circle);
        // The reward button is held only in this local; setBookId looks it up again by id.
        View readerRewardButton = findViewById(R.id.top_bar_action_reward);

        if (MainActivity.sIsTeenagerMode) {//青少年模式
            readerCircleButton.setVisibility(GONE);
            readerRewardButton.setVisibility(GONE);
        }

        ClickThrottles.throttleClick(addShelfText, v -> {
            AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("阅读页", "加入书架"));
            // The text is hidden before the callback is told, and the hiding happens even when no
            // callback is set.
            if (addShelfText != null) {
                addShelfText.setVisibility(GONE);
            }
            if (callback != null) {
                callback.addShelf();
            }

        });

        ClickThrottles.throttleClick(menuMoreButton, v -> {
            if (callback != null) {
                callback.menuMore();
            }
        });

        ClickThrottles.throttleClick(readerCircleButton, v -> {
            if (callback != null) {
                callback.openReaderCircle();
            }
        });

        ClickThrottles.throttleClick(readerRewardButton, v -> {
            if (callback != null) {
                callback.actionReward();
            }
        });

        ClickThrottles.throttleClick(findViewById(R.id.top_bar_chapter_catalog_action), v -> {
            // The catalog callback runs from inside ImageHelper.runAfterLogin rather than directly
            // on click.
            ImageHelper.runAfterLogin(getContext(), () -> {
                if (callback != null) {
                    callback.actionCatalog();
                }
            });
        });
        ClickThrottles.throttleClick(findViewById(R.id.top_bar_action_back), v -> {
            if (callback != null) {
                callback.actionBack();
            }
        });
    }

    public View getMenuMore() {
        return menuMoreButton;
    }

    /**
     * 隐藏加入书架的按钮
     */
    public void setAddShelfVisble(boolean visble) {

        // Only true has an effect: it hides the add-shelf text. false leaves the current
        // visibility as it was.
        if (visble) {
            if (addShelfText != null) {
                addShelfText.setVisibility(GONE);
            }
        }

    }


    public void setBookId(long bookId) {
        // An id of -1 hides the more-menu, add-shelf, circle, reward and speak controls. Any other
        // id changes nothing, so it never re-shows controls hidden earlier.
        if (bookId == -1) {
            menuMoreButton.setVisibility(GONE);
            addShelfText.setVisibility(GONE);
            readerCircleButton.setVisibility(GONE);
            // speakButton is null-checked because bindViews does not assign it; the speak view is
            // also hidden by id below.
            if (speakButton != null) {
                speakButton.setVisibility(GONE);
            }
        }

        if (bookId == -1) {
            View readerReward = findViewById(R.id.top_bar_action_reward);
            readerReward.setVisibility(GONE);
            View chapterSpeak = findViewById(R.id.top_bar_chapter_speak);
            chapterSpeak.setVisibility(GONE);
        }

    }

    public void setCallBack(TopMenuBarCallback callback) {
        this.callback = callback;
    }

    public void setChapterName(String chapterName) {
        // Shows the given chapter name in the bookNameText view.
        bookNameText.setText(chapterName);

    }

    /**
     * Each method matches one button; actionCatalog is reached only through
     * ImageHelper.runAfterLogin.
     */
    public interface TopMenuBarCallback {
        void actionBack();

        void actionCatalog();

        void actionReward();

        void addShelf();

        void menuMore();

        void openReaderCircle();

    }


}
