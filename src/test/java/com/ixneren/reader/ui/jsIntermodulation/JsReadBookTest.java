package com.ixneren.reader.ui.jsIntermodulation;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.PopupWindow;

import com.ixneren.reader.share.CustomShareBoard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The web pages' bridge, called as a web view calls it: on a thread of its own. */
@RunWith(RobolectricTestRunner.class)
public class JsReadBookTest {
    /** A page's share call shows the share board over the page. */
    @Test
    public void shareFromAPageShowsTheBoard() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        JsReadBook bridge = new JsReadBook(page, new Handler(Looper.getMainLooper()));
        Thread call = new Thread(() -> bridge.h5Share("", "山海夜行录", "http://h5.reader.example/a.html", "简介"));
        call.start();
        call.join();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow board = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(board instanceof CustomShareBoard && board.isShowing());
    }
}
