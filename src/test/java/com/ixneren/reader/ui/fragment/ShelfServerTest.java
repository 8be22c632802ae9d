/*
 * Runs the main screen's shelf against the book server given by BookServerRule. It checks the
 * guest picks, the sign-in header, pinning, opening a shelf book, cover mode, shelf management and
 * local import. Every test builds MainActivity through shelf(), which keeps the controller for
 * close() to tear down after the test. Tests that need an account call api.login() before the
 * screen is built, and rows are looked up with row().
 */
package com.ixneren.reader.ui.fragment;

import static com.ixneren.reader.BookServerRule.await;
import static com.ixneren.reader.BookServerRule.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ixneren.reader.BookServerRule;
import com.ixneren.reader.OnScreen;
import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.ui.activity.DailyReadingActivity;
import com.ixneren.reader.ui.activity.ImportLocalBook;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.ManageBookshelfActivity;
import com.ixneren.reader.ui.activity.ReaderMainActivity;
import com.ixneren.reader.ui.fragment.module.BookshelfListModule;
import com.ixneren.reader.view.UserSignView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import test.greenDAO.dao.BookShelfDao;

/** The main screen's shelf, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1600dp")
public class ShelfServerTest {
    @Rule
    public final BookServerRule api = new BookServerRule();
    private ActivityController<MainActivity> controller;

    /**
     * Builds and sets up a new MainActivity, stores its controller for close(), and returns the
     * shelf module of the first fragment.
     */
    private BookshelfListModule shelf() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return ((BookshelfFragmentNew) controller.get().fragments.get(0)).mBookshelfListModule;
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    /** The last row of the shelf that shows the words (below the sign-in header). */
    private static View row(RecyclerView list, String words) {
        // Only the children currently laid out are searched, so a row scrolled off the screen
        // counts as absent and gives null.
        for (int i = list.getChildCount() - 1; i >= 0; i--) {
            if (find(list.getChildAt(i), words) != null) return list.getChildAt(i);
        }
        return null;
    }

    /** A guest's shelf (asked without a login) shows the day's picks, with no "未登录", and the daily page shows each book's readers. */
    @Test
    public void guestShelfShowsTheDailyPicks() throws Exception {
        RecyclerView list = shelf().mRecyclerView;
        await("the day's pick", () -> row(list, "锦绣医妃") != null);
        // The whole window is searched, not only the list, so the guest label must be missing from
        // the header as well.
        assertNull(find(controller.get().getWindow().getDecorView(), "未登录"));
        row(list, "锦绣医妃").performClick();
        Intent daily = shadowOf(controller.get()).getNextStartedActivity();
        // The tap may first start another activity, so intents are taken in order until one
        // targets DailyReadingActivity. If none does, getNextStartedActivity gives null and this
        // loop throws.
        while (!daily.getComponent().getClassName().equals(DailyReadingActivity.class.getName())) {
            daily = shadowOf(controller.get()).getNextStartedActivity(); // past the first run's gender page
        }
        DailyReadingActivity page = Robolectric.buildActivity(DailyReadingActivity.class, daily).setup().get();
        // 71000 readers are shown in units of ten thousand, marked w: 71000 / 10000 = 7.1, hence
        // 7.1w.
        await("锦绣医妃's 71000 readers", () -> find(page.getWindow().getDecorView(), "7.1w追读") != null);
    }

    /** The sign-in header before today's sign: 签到, and the days signed in a row up to yesterday after their tip. */
    @Test
    public void signHeaderReadsTheDaysInARow() throws Exception {
        api.login();
        // The account data of user 9001 is edited on the server directly: two days ago and
        // yesterday are marked signed, and today is not.
        com.google.gson.JsonArray signed = api.server.find("accounts", "userId", 9001).getAsJsonArray("signed");
        signed.add(java.time.LocalDate.now().minusDays(2).toString());
        signed.add(java.time.LocalDate.now().minusDays(1).toString());
        UserSignView header = shelf().mUserSignView;
        // The header's day count being filled in marks the sign state as loaded.
        await("the sign-in state", () -> header.signDayText.length() > 0);
        OnScreen.assertOnScreen(header.signButton, header.totalSignTipText, header.signDayText);
        assertEquals("签到", header.signButton.getText().toString());
        assertEquals("已连续签到", header.totalSignTipText.getText().toString());
        // Two signed days in a row up to yesterday give a run of 2, and since today is unsigned
        // the button still reads 签到.
        assertEquals("2", header.signDayText.getText().toString());
    }

    /** 置顶 (the row's menu, its icon beside the cover and name) moves a book to the shelf's head, and its menu then offers 取消置顶. */
    @Test
    public void pinnedBookGoesFirst() throws Exception {
        api.login();
        BookshelfListModule shelf = shelf();
        // Before pinning, 星河剑主 heads mTempList, so a later move of 凤栖梧桐 to the head shows the pin
        // took effect.
        await("凤栖梧桐 after 星河剑主", () -> row(shelf.mRecyclerView, "凤栖梧桐") != null
                && "星河剑主".equals(shelf.mTempList.get(0).getBookname()));
        long shown = System.currentTimeMillis(); // the load went out when the user's group came, which may be after its stamp
        // For example, if mLastRefreshTime is 400 ms before shown, the wait ends 1000 ms after
        // shown rather than 1000 ms after the stamp.
        await("a second since the shelf's last load came and since its last stamp (it loads at most once a second)",
                () -> System.currentTimeMillis() - Math.max(shown, shelf.mLastRefreshTime) > 1000);
        View row = row(shelf.mRecyclerView, "凤栖梧桐");
        assertNotNull(((ImageView) row.findViewById(R.id.iv_more)).getDrawable());
        OnScreen.assertOnScreen(row.findViewById(R.id.iv_cover), row.findViewById(R.id.tv_bookname), row.findViewById(R.id.iv_more));
        row.findViewById(R.id.iv_more).performClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("置顶", menu.getListView().getAdapter().getItem(0));
        menu.getListView().performItemClick(null, 0, 0);
        // The index is 1 because the sign-in header is child 0, and == requires that very row view
        // to be the second child.
        await("凤栖梧桐's row first, below the sign-in header", () -> row(shelf.mRecyclerView, "凤栖梧桐") == shelf.mRecyclerView.getChildAt(1));
        row(shelf.mRecyclerView, "凤栖梧桐").findViewById(R.id.iv_more).performClick();
        // After pinning, the first item of the row's menu, read from the newest dialog, turns into
        // 取消置顶.
        assertEquals("取消置顶", ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getItem(0));
    }

    /** A book of the shelf opened from its row reads with no 加入书架 in the reader's top bar. */
    @Test
    public void shelfBookReadsWithoutAddToShelf() throws Exception {
        api.login();
        BookshelfListModule shelf = shelf();
        await("the shelf", () -> row(shelf.mRecyclerView, "凤栖梧桐") != null);
        row(shelf.mRecyclerView, "凤栖梧桐").performClick();
        Intent read = shadowOf(controller.get()).getNextStartedActivity();
        // As in the guest test, earlier intents are skipped until the reader's own intent is
        // reached.
        while (!read.getComponent().getClassName().equals(ReaderMainActivity.class.getName())) {
            read = shadowOf(controller.get()).getNextStartedActivity(); // past the first run's gender page
        }
        ActivityController<ReaderMainActivity> reader = Robolectric.buildActivity(ReaderMainActivity.class, read).setup();
        // The reader is built from the intent the shelf row started, and its 加入书架 text must be
        // GONE, not merely invisible.
        assertEquals(View.GONE, reader.get().topMenuBar.addShelfText.getVisibility());
        reader.pause().stop().destroy();
    }

    /** ⋮ → 书封模式: each book a cell, its name and progress under its cover, its menu on the cover; back to the list after. */
    @Test
    public void coverModeShowsEachBooksCell() throws Exception {
        api.login();
        BookshelfListModule shelf = shelf();
        BookshelfFragmentNew page = (BookshelfFragmentNew) controller.get().fragments.get(0);
        await("the shelf", () -> row(shelf.mRecyclerView, "凤栖梧桐") != null);
        page.iv_more.performClick();
        // The same menu item switches layouts: clicked here to enter cover mode, and again at the
        // end to return to the list.
        page.mMenuPopupWindow.getContentView().findViewById(R.id.menu_shelf_mode).performClick();
        // A cell counts as laid out once its iv_shadow has a height above zero; before layout it
        // exists but measures 0.
        await("the cells", () -> row(shelf.mRecyclerView, "凤栖梧桐") != null && row(shelf.mRecyclerView, "凤栖梧桐").findViewById(R.id.iv_shadow).getHeight() > 0);
        View cell = row(shelf.mRecyclerView, "凤栖梧桐");
        assertNotNull(((ImageView) cell.findViewById(R.id.iv_more)).getDrawable());
        OnScreen.assertOnScreen(cell.findViewById(R.id.iv_more), cell.findViewById(R.id.tv_bookname), cell.findViewById(R.id.tv_progress));
        cell.findViewById(R.id.iv_more).performClick();
        assertEquals("置顶", ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getItem(0));
        page.iv_more.performClick();
        page.mMenuPopupWindow.getContentView().findViewById(R.id.menu_shelf_mode).performClick();
    }

    /** ⋮ → 管理书架: its title, the shelf's books and 删除 stand on the screen; a ticked book is deleted, on the server too. */
    @Test
    public void manageShelfDeletesTheTickedBook() throws Exception {
        api.login();
        BookshelfListModule shelf = shelf();
        BookshelfFragmentNew page = (BookshelfFragmentNew) controller.get().fragments.get(0);
        await("the shelf", () -> row(shelf.mRecyclerView, "凤栖梧桐") != null);
        page.iv_more.performClick();
        page.mMenuPopupWindow.getContentView().findViewById(R.id.menu_manager_book).performClick();
        ManageBookshelfActivity manage = Robolectric.buildActivity(ManageBookshelfActivity.class, shadowOf(controller.get()).getNextStartedActivity()).setup().get();
        await("the books", () -> find(manage.mRecyclerView, "凤栖梧桐") != null);
        // The manage screen's list is reached through getRecyclerView so that row() can scan its
        // children.
        View row = row(manage.mRecyclerView.getRecyclerView(), "凤栖梧桐");
        OnScreen.assertOnScreen(manage.tv_title, row.findViewById(R.id.iv_cover), row.findViewById(R.id.tv_bookname), manage.tv_delete);
        row.performClick();
        // Ticking one book puts its count into the button text: 删除(1).
        assertEquals("删除(1)", manage.tv_delete.getText().toString());
        manage.tv_delete.performClick();
        // Deleting needs a confirmation, accepted through btn_confirm on the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        await("凤栖梧桐 deleted", () -> find(manage.mRecyclerView, "凤栖梧桐") == null);
        // The server's own shelf is read back with send, and its lists must no longer name the
        // book, so the deletion reached the server and not only the screen.
        assertFalse(com.google.gson.JsonParser.parseString(api.send("user/audio/shelf?access_token=1", null))
                .getAsJsonObject().getAsJsonObject("data").get("lists").toString().contains("凤栖梧桐"));
    }

    /** ⋮ → 导入本地书籍, past the folder picker: a tap on a file's row ticks it, and 加入书架 puts the file on the shelf. */
    @Test
    public void importLocalBookAddsTheTappedFile() throws Exception {
        // The import screen reads external storage, so storage is marked mounted, a one-chapter
        // text file is written there, and write permission is granted before the screen starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File txt = new File(Environment.getExternalStorageDirectory(), "山海书.txt");
        Files.write(txt.toPath(), "第一章".getBytes(StandardCharsets.UTF_8));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shelf();
        BookshelfFragmentNew page = (BookshelfFragmentNew) controller.get().fragments.get(0);
        page.iv_more.performClick();
        page.mMenuPopupWindow.getContentView().findViewById(R.id.menu_import_book).performClick();
        Intent open = shadowOf(controller.get()).getNextStartedActivity();
        ImportLocalBook local = Robolectric.buildActivity(ImportLocalBook.class, open).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's positive button starts a folder picker for a result, and idling the main
        // looper lets that start happen before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The picker's result is delivered by hand, with the primary storage tree as its data, so
        // the file list is built without any picker screen.
        shadowOf(local).receiveResult(shadowOf(local).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.externalstorage.documents/tree/primary%3A")));
        await("the file", () -> find(local.listView, "山海书.txt") != null);
        // The row is the parent of the text view that shows the file name.
        View row = (View) find(local.listView, "山海书.txt").getParent();
        int[] at = new int[2];
        row.getLocationInWindow(at);
        // The touch targets the row's center in window coordinates. For example, a row at (0, 200)
        // that is 1080 by 120 gets (540, 260). A down and an up 50 ms apart are then sent through
        // the window's root view.
        float x = at[0] + row.getWidth() / 2f, y = at[1] + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View root = local.getWindow().getDecorView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        await("the row's tick", () -> ((CheckBox) row.findViewById(R.id.cb_local_check)).isChecked());
        local.btn_local_add.performClick();
        // Exactly one shelf entry in the local database must hold the file's absolute path after
        // 加入书架.
        assertEquals(1, ReaderApplication.getInstance().getDaoSession().getBookShelfDao().queryBuilder()
                .where(BookShelfDao.Properties.FilePath.eq(txt.getAbsolutePath())).list().size());
    }
}
