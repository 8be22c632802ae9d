/*
 * Bridges page JavaScript calls into the app. Book detail, login, book list and user info requests
 * become Messages for the supplied Handler, with what codes 1, 2, 4 and 5 and the book id as obj
 * where one is given, so the Handler's owner picks the action on its own thread. h5Share builds a
 * ShelfItemBook from the share arguments and shows a CustomShareBoard, while reloadToBookShelf
 * posts an H5RefreshBookShelfEvent on the default EventBus.
 */
package com.ixneren.reader.ui.jsIntermodulation;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

import com.ixneren.reader.event.H5RefreshBookShelfEvent;
import com.ixneren.reader.share.CustomShareBoard;
import com.ixneren.readerapi.beans.ShelfItemBook;

import org.greenrobot.eventbus.EventBus;

public class JsReadBook {
    public static final String JS_TO_Android_READ = "chineseallread";
    private Activity mActivity;
    private Handler handler;

    public JsReadBook(Activity context, Handler handler) {
        this.mActivity = context;
        this.handler = handler;
    }

    @JavascriptInterface
    public void readBookInfo(String bookId) {
        // Messages come from the shared pool, and the what code is the only contract with the
        // handler, so a code changed here must change in its handleMessage too.
        Message message = Message.obtain();
        message.what = 1;
        message.obj = bookId;
        handler.sendMessage(message);
    }

    @JavascriptInterface
    public void userLogin() {
        Message message = Message.obtain();
        message.what = 2;
        handler.sendMessage(message);
    }

    @JavascriptInterface
    public void readBookList(String bookId) {
        Message message = Message.obtain();
        message.what = 4;
        message.obj = bookId;
        handler.sendMessage(message);
    }


    @JavascriptInterface
    public void h5Share(String imgUrl, String title, String shareUrl, String summary) {
    // The share data is assembled on the bridge thread; only the board's creation and display move
    // to the UI thread.
    final ShelfItemBook book = new ShelfItemBook();
        book.setBookId("111345");
        book.setName(title);
        book.setIntroduction(summary);
        book.setCoverImageUrl(imgUrl);
        book.setShareUrl(shareUrl);
        // Bridge calls arrive off the UI thread; the board is a window, so it is built and shown there.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CustomShareBoard share = new CustomShareBoard(mActivity);
                share.setSharable(book);
                share.show();
            }
        });
    }


    // 获取用户信息回调
    @JavascriptInterface
    public void userInfo() {
        Message message = Message.obtain();
        message.what = 5;
        handler.sendMessage(message);
    }

    @JavascriptInterface
    public void reloadToBookShelf() {
        EventBus.getDefault().post(new H5RefreshBookShelfEvent());
    }

}
