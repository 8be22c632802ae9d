/*
 * Adds one book to the user's shelf on a background thread and can show a progress dialog while it
 * runs. onPreExecute builds the dialog on the UI thread. doInBackground looks the book up by id:
 * it either refreshes the dates of an existing shelf entry or inserts the book and sets the global
 * refresh flag. onPostExecute dismisses the dialog and reports the outcome. The outcome travels in
 * the fields addRet and errMsg rather than in the task's return value, which is null in every
 * path. The report goes to the callback if one was given, otherwise to a long toast.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.app.ReaderApp;
import com.ixneren.reader.constant.GlobalConstants;
import com.ixneren.reader.ui.BaseProgress;
import com.ixneren.readerapi.entity.ShelfBook;
import com.ixneren.readerapi.exception.ErrorMsgException;

public class AddBookToShelfTask extends AsyncTask {
    
    private Context          context;                   
    private ShelfBook               book;                   

    AddShelfCallBack         cb                  = null;

    private BaseProgress              pd;                       
    /**
     * addRet and errMsg are written in doInBackground and read in onPostExecute; errMsg carries
     * the success text as well as failure text, so some message is reported in every case.
     */
    private boolean          addRet              = false;  
    private String           errMsg;                   
    private boolean          isShowProgressDialog = true;   

    public AddBookToShelfTask(Context ctx, ShelfBook book) {

        this.context = ctx;
        this.book = book;
        cb = null;
    }

    /**
     * cb is left null here, so a task built with this constructor reports through a toast.
     */
    public AddBookToShelfTask(Context c, ShelfBook shelfBook,
                              boolean isShowProgressDialog) {
        this(c, shelfBook);
        this.isShowProgressDialog = isShowProgressDialog;
        cb = cb;
    }

    public AddBookToShelfTask(Context ctx, ShelfBook book, AddShelfCallBack cb) {
        this(ctx, book);
        this.cb = cb;
    }

    protected void onPostExecute(Object result) {
        if (isShowProgressDialog) {
            try {
                // Any exception from dismissing is swallowed, and pd is cleared either way.
                pd.dismiss();
            } catch (Exception e) {

            }
            pd = null;
        }
        if (cb != null) {
            cb.doActionAfterAddShelf(addRet, errMsg);
        } else {
            // Without a callback, errMsg is toasted whether it reports success, a duplicate add or
            // a failure.
            Toast.makeText(context, errMsg, Toast.LENGTH_LONG).show();
        }
    }

    protected void onPreExecute() {
        if (isShowProgressDialog) {
            pd = new BaseProgress(context,R.style.ProgressDialog);
            pd.show();
            CommonLoadingView cv = new CommonLoadingView(context);
            cv.getmTitleName().setText("正在添加到书架...");
            pd.setContentView(cv);
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        try {

            ShelfBook b = ReaderApp.getInstance().getBookShelfContentUtil()
                    .getShelfBookByBookId(book.getBookId());

            // A book already on the shelf still counts as success: its add date and last-read time
            // are reset to the current time and the record is saved.
            if (b != null) {
                errMsg = "该图书已加入书架，无需重复添加";
                b.setAddShelfDate(System.currentTimeMillis());
                b.setLastReadTime(b.getAddShelfDate());
                ReaderApp.getInstance().getBookShelfContentUtil()
                        .updateUserReadRecord(b);
                addRet = true;
            } else {
                // New books are inserted, then the global bShelfNeedRefresh flag is set.
                ReaderApp.getInstance().getBookShelfContentUtil()
                        .add17KBookToShelf(book);
                //标记书架需要更新
                GlobalConstants.bShelfNeedRefresh = true;
                errMsg = "成功添加到书架";
                addRet = true;
            }
        } catch (ErrorMsgException e) {
            e.printStackTrace();
            errMsg = e.getLocalizedMessage();
            addRet = false;
        }
        return null;
    }

    /**
     * Called on the UI thread with addRet as isAdded and the message text.
     */
    public interface AddShelfCallBack {
        void doActionAfterAddShelf(boolean isAdded, String errMsg);
    }
}
