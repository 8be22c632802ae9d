/*
 * Builds and wires the popup menus shown from the bookshelf toolbar and from the reader's top
 * menu. Toolbar work is posted to the toolbar's message queue so that it runs after the action
 * menu children exist. bindBookshelfMenu creates one bookshelf popup and attaches a show/dismiss
 * toggle to each ImageView in the first ActionMenuView. Each popup is inflated from a layout and
 * made focusable and outside-touchable with a transparent background. Its click listener dismisses
 * the popup, dispatches on the clicked view id, then reports the click to SensorsData, and
 * teenager mode from MainActivity.getTeenagerMode() hides or blocks some entries.
 */
package app.util2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import app.analytics.AnalyticsReporter;
import app.reader.config.AppPrefs;

import com.ixneren.reader.R;
import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.support.ChangeBookshelfMode;
import com.ixneren.reader.ui.activity.ChapterCommentActivity;
import com.ixneren.reader.ui.activity.ExploreHistoryActivity;
import com.ixneren.reader.ui.activity.ImportLocalBook;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.ManageBookshelfActivity;
import com.ixneren.reader.ui.activity.WebViewActivity;
import com.ixneren.reader.ui.activity.WifiBookActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;

public class MenuUtils {
    public static void disableToolbarLongClicks(final Toolbar toolbar) {
        if (toolbar == null) {
            return;
        }
        // Posting defers the scan until the toolbar has laid out its children; run immediately,
        // the ActionMenuView may not exist yet and nothing would be cleared.
        toolbar.post(() -> {
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                if (toolbar.getChildAt(i) instanceof ActionMenuView) {
                    ActionMenuView menu = (ActionMenuView) toolbar.getChildAt(i);
                    for (int j = 0; j < menu.getChildCount(); j++) {
                        View menuItemView = menu.getChildAt(j);
                        menuItemView.setOnLongClickListener(null);
                    }
                    // Only the first ActionMenuView found is processed.
                    break;
                }
            }
        });
    }

    public static void bindBookshelfMenu(final Toolbar toolbar) {
        if (toolbar == null) {
            return;
        }
        // One popup is created per call and shared by every ImageView listener below, so
        // isShowing() reflects the same window for all of them.
        PopupWindow menuBookshelf = createBookshelfMenu(toolbar.getContext());

        toolbar.post(() -> {
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                if (toolbar.getChildAt(i) instanceof ActionMenuView) {
                    ActionMenuView menu = (ActionMenuView) toolbar.getChildAt(i);
                    for (int j = 0; j < menu.getChildCount(); j++) {
                        View menuItemView = menu.getChildAt(j);
                        //阻止长按显示ToolTip
                        menuItemView.setOnLongClickListener(null);
                        //只替换书架的菜单点击事件
                        if (menu.getChildAt(j) instanceof ImageView) {
                            menu.getChildAt(j).setOnClickListener(v -> {
                                if (menuBookshelf.isShowing()) {
                                    menuBookshelf.dismiss();
                                } else {
                                    // Anchored under the tapped icon and shifted up by
                                    // DpUtils.dpToPx(5.0F) pixels.
                                    menuBookshelf.showAsDropDown(v, 0, -((int) DpUtils.dpToPx(5.0F)));
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            });
                        }
                    }
                    break;
                }
            }
        });
    }

    public static PopupWindow createBookshelfMenu(Context context) {
        PopupWindow pop = new PopupWindow(context);
        final View view = View.inflate(context, R.layout.item_menu_bookshelf, null);
        pop.setContentView(view);
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setTouchable(true);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.update();
        final TextView shelfTypeTV = view.findViewById(R.id.menu_shelf_mode);
        // The saved shelf_mode picks the initial label: 1 shows 列表模式, and any other value,
        // including the default 0, shows 书封模式.
        int mode = PreferenceStore.getInstance().getInt("shelf_mode", 0);
        if (mode == 1) {
            shelfTypeTV.setText("列表模式");
        } else {
            shelfTypeTV.setText("书封模式");
        }
        // Read once when the popup is built; the listener keeps this captured value, so a later
        // mode change is not seen by this popup.
        boolean isTeenagerMode = MainActivity.getTeenagerMode();
        View.OnClickListener onClickListener = v -> {
            // The popup closes before any action, including the blocked ones below.
            pop.dismiss();
            switch (v.getId()) {
                case R.id.menu_import_book:
                    // Blocked entries show a message, report the click themselves and return
                    // early, because the return skips the shared tracking call at the end; every
                    // path thus tracks exactly once.
                    if (isTeenagerMode) {
                        MessageUtils.showMessage("青少年模式，不支持此操作");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    ImportLocalBook.startActivity(context);
                    break;
                case R.id.menu_manager_book:
                    ManageBookshelfActivity.startActivity(context);
                    break;
                case R.id.menu_shelf_history:
                    if (isTeenagerMode) {
                        MessageUtils.showMessage("青少年模式，不支持此操作");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    ExploreHistoryActivity.startActivity(context);
                    break;
                case R.id.menu_shelf_mode:
                    // The label itself is the state: while it reads 书封模式 the click posts mode 1
                    // and flips the label to 列表模式, and the reverse otherwise, matching the mapping
                    // used at creation. This listener does not write shelf_mode; it only posts the
                    // event.
                    if (shelfTypeTV.getText().equals("书封模式")) {
                        EventBus.getDefault().post(new ChangeBookshelfMode(1));
                        shelfTypeTV.setText("列表模式");
                    } else {
                        EventBus.getDefault().post(new ChangeBookshelfMode(0));
                        shelfTypeTV.setText("书封模式");
                    }
                    break;
                case R.id.menu_wifi_book:
                    if (isTeenagerMode) {
                        MessageUtils.showMessage("青少年模式，不支持此操作");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    WifiBookActivity.start(context);
                    break;
                default:
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        };
        // All five entries share one listener, which tells them apart by view id.
        view.findViewById(R.id.menu_import_book).setOnClickListener(onClickListener);
        view.findViewById(R.id.menu_wifi_book).setOnClickListener(onClickListener);
        view.findViewById(R.id.menu_manager_book).setOnClickListener(onClickListener);
        view.findViewById(R.id.menu_shelf_mode).setOnClickListener(onClickListener);
        view.findViewById(R.id.menu_shelf_history).setOnClickListener(onClickListener);
        return pop;
    }

    /**
     * Only book detail, report and chapter comment go through the internal listener; the
     * paragraph-comment entry is given the caller's onClickListener, so that entry is neither
     * dismissed nor tracked by this method. menuAcxtion may be null, in which case book detail
     * only dismisses the popup.
     */
    public static PopupWindow createReaderMenu(Context context, long bookId, Chapter chapter, View.OnClickListener onClickListener, final MenuAction menuAcxtion) {
        PopupWindow readerMainMenu = new PopupWindow(context);
        final View view = View.inflate(context, R.layout.item_menu_readermain, null);
        readerMainMenu.setContentView(view);
        readerMainMenu.setFocusable(true);
        readerMainMenu.setOutsideTouchable(true);
        readerMainMenu.setTouchable(true);
        readerMainMenu.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        readerMainMenu.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        readerMainMenu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        readerMainMenu.update();
        final View tvChapterComment = view.findViewById(R.id.menu_chapter_comment);
        final TextView tvParaCommentCount = view.findViewById(R.id.menu_para_comment);
        // In teenager mode both comment entries are hidden regardless of the chapter.
        if (MainActivity.getTeenagerMode()) {
            tvChapterComment.setVisibility(View.GONE);
            tvParaCommentCount.setVisibility(View.GONE);
        }
        // A missing or accessible chapter hides the chapter comment entry.
        if (chapter == null || chapter.isAccessible()) {
            tvChapterComment.setVisibility(View.GONE);
        }
        View.OnClickListener listener = v -> {
            readerMainMenu.dismiss();
            switch (v.getId()) {
                case R.id.menu_chapter_comment:
                    // chapter is non-null here: the entry can be clicked only while visible, and
                    // it stays visible only for a non-null chapter whose isAccessible() is false.
                    ChapterCommentActivity.start(context, 1, bookId, chapter.getChapterId(), chapter.getChapterName());
                    AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("阅读页顶部菜单", "章评"));
                    break;
                case R.id.menu_report:
                    // Opens the page at UrlConstants.REPORT_URL and also sends a ButtonClick
                    // analytics event, separate from the SensorsData click tracking after the
                    // switch.
                    WebViewActivity.startActivity(context, UrlConstants.REPORT_URL);
                    AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("阅读页顶部菜单", "举报"));
                    break;
                case R.id.menu_book_detail:
                    if (menuAcxtion != null) {
                        menuAcxtion.onClick();
                    }
                    break;
                default:
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        };
        tvChapterComment.setOnClickListener(listener);
        view.findViewById(R.id.menu_report).setOnClickListener(listener);
        view.findViewById(R.id.menu_book_detail).setOnClickListener(listener);
        // The label names the action a tap would take: 隐藏段评气泡 while counts are shown, 显示段评气泡 while
        // they are hidden.
        tvParaCommentCount.setText(AppPrefs.getInstance().isShowParaCommentCount() ? "隐藏段评气泡" : "显示段评气泡");
        tvParaCommentCount.setOnClickListener(onClickListener);
        return readerMainMenu;
    }

    /**
     * Callback the caller supplies for the book detail entry; it runs after the popup is
     * dismissed.
     */
    public interface MenuAction {
        void onClick();
    }
}
