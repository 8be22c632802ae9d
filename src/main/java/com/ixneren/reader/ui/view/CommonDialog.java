/*
 * Static helpers that show the app's dialogs and run the background tasks behind them: login,
 * chapter payment, shelf sync, cache clearing, the double-back exit, and saving drafts on leaving
 * the editor. A payment starts from payChapters or payChapter, which check the network and then
 * the login state. When the user is logged in, GetAccountInfoAsyncTask refreshes the account and
 * reports through an ICheckTokenIdCallBack. Then the account balance is compared with a chapter
 * price, and PayAsyncTask makes the purchase and reports through IDoPay. The login dialog starts
 * LoginAsyncTask, which on success may start SyncShelfTask, passing results down the nested
 * callback interfaces. The tasks share the static flags in GlobalConstants and the preference keys
 * "loginusername", "backtime" and "shouldReDownloadChapters"; the Context passed in is cast to
 * Activity throughout.
 */
package com.ixneren.reader.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.app.IAppicationExit;
import com.ixneren.reader.app.ReaderApp;
import com.ixneren.reader.constant.GlobalConstants;
import com.ixneren.readerapi.common.KConstants;
import com.ixneren.reader.nil.util.PromptManager;
import com.ixneren.reader.ui.BaseDialog;
import com.ixneren.reader.ui.BaseProgress;
import com.ixneren.reader.ui.DraftEditorActivity;
import com.ixneren.reader.ui.FrameActivity;
import com.ixneren.reader.ui.activity.MyAccountActivity;
import com.ixneren.reader.ui.WriteActivity;
import com.ixneren.readerapi.network.ContentService;
import com.ixneren.readerapi.content.ShelfSyncManager;
import com.ixneren.readerapi.db.DBUtils;
import com.ixneren.readerapi.entity.Account;
import com.ixneren.readerapi.entity.Chapter;
import com.ixneren.readerapi.entity.Draft;
import com.ixneren.readerapi.entity.ReadIntent;
import com.ixneren.readerapi.entity.SOURCE_TYPE;
import com.ixneren.readerapi.entity.ShelfBook;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.util.AndroidUtils;
import com.ixneren.readerapi.util.LogUtil;
import com.ixneren.readerapi.util.StringUtil;
import com.ixneren.readerapi.util.SystemSettingSharedPreferencesUtils;
import com.ixneren.readerapi.write.AuthorActionStatisticsUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.telnorix.ui.TextReaderActivity;

public class CommonDialog {

    /**
     * Base callback for a two-button dialog. doOK or doCancel runs when the matching button is
     * pressed, not when any work started by the dialog finishes.
     */
    public static interface DialogICallBack{
        void doCancel();
        void doOK();
    }

    /**
     * Adds the outcome of the login request itself. LoginAsyncTask calls doLogInOk or doLogFailed
     * from onPostExecute, after the network call ends, and only when the callback given to
     * showLoginDialog is of this type.
     */
    public static interface LoginDialogCallBack extends DialogICallBack{
        void doLogFailed();
        void doLogInOk();
    }

    /**
     * Adds doAsyncOk, which SyncShelfTask calls after a successful shelf sync. LoginAsyncTask
     * passes the callback on to SyncShelfTask only when it implements this interface.
     */
    public static interface SyncShelfCallBack extends LoginDialogCallBack{
        void doAsyncOk();
    }

    public static interface CancelCallBack{
        void doCancel();
    }

    public static interface OkCallBack{
        void doOk();
    }

    interface ICheckTokenId {
        void tokenIdIsExpired();
        void tokenIdIsOk();
    }

    /**
     * Result of PayAsyncTask, delivered on the UI thread. doPayOk gets the number of chapters the
     * server confirmed as paid and the number requested, which can differ. doPayFailed gets a
     * message that is never empty.
     */
    public interface IDoPay {
        void doPayFailed(String errMsg);
        void doPayOk(int payedChapterCount, int totalChapterCount);
    }

    /**
     * Inflates login_view and prefills the user name saved under "loginusername" by a previous
     * successful login. The positive button needs both fields non-empty; it then hides the
     * keyboard and starts LoginAsyncTask. The negative button hides the keyboard and calls
     * doCancel. Returns the shown dialog, or null when the activity is finishing, so callers must
     * allow for null.
     */
    public static BaseDialog showLoginDialog(final Context context,String strTitle,final DialogICallBack callback){
        BaseDialog dialog = null;
        // The Context is cast to Activity, so passing an application or service context throws
        // ClassCastException here.
        if (((Activity)context).isFinishing())
        {
            return null;
        }
        LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View v = factory.inflate(R.layout.login_view, null);
        //设置用户名
        final TextView txtUserName = (TextView) v.findViewById(R.id.txt_username);

        SystemSettingSharedPreferencesUtils ssp = new SystemSettingSharedPreferencesUtils(context);
        String strUserName = ssp.readStr("loginusername");
        if ("".equals(strUserName)) {
            strUserName = "";
        }
        txtUserName.setText(strUserName);
        final TextView txtPasswd = (TextView) v.findViewById(R.id.txt_pwd);
        DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int arg) {

                if (arg == DialogInterface.BUTTON_POSITIVE) {
                    if (txtUserName.getText().toString().equals("")
                            || txtPasswd.getText().toString().equals("")) {
                        Toast.makeText(context, "提交内容不能为空！", Toast.LENGTH_SHORT).show();
                    } else {
                        dialog.dismiss();
                        InputMethodManager imm = (InputMethodManager) context
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(txtUserName.getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                        LoginDialogCallBack cb = null;
                        // Only a LoginDialogCallBack receives the login outcome. A plain
                        // DialogICallBack is told only that the user pressed OK.
                        if (callback instanceof LoginDialogCallBack) {
                            cb  = (LoginDialogCallBack)callback;
                        }
                        new LoginAsyncTask(txtUserName.getText().toString(),
                                txtPasswd.getText().toString(), context,cb)
                                .execute("");

                        // doOK runs as soon as the login task has been started, before the request
                        // finishes. Code that needs the login result must use doLogInOk or
                        // doLogFailed instead.
                        if (callback!=null){
                            callback.doOK();
                        }
                    }
                } else if (arg == DialogInterface.BUTTON_NEGATIVE) {

                    dialog.dismiss();
                    InputMethodManager imm = (InputMethodManager) context
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(txtUserName.getWindowToken(),
                            0);
                    if (callback!=null){
                        callback.doCancel();
                    }
                }

            }
        };
        if (((Activity)context).isFinishing())
        {
            return null;
        }

        // With a remembered user name, focus goes straight to the password field, so the user only
        // has to type the password.
        if (StringUtil.isNullOrEmpty(txtUserName.getText()
                .toString())) {
            txtUserName.requestFocus();
        } else {
            txtPasswd.requestFocus();
        }
        dialog = new BaseDialog(context);
        // Cancelling the dialog, for example with back, only hides the keyboard. Neither doOK nor
        // doCancel is called in that case.
        OnCancelListener cancelListener = new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                InputMethodManager imm = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(txtUserName.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        };
        return dialog
                .setTitle(strTitle)
                .setView(v)
                .setPositiveButton(l)
                .setNegativeButton(l).setOnCancelListener(cancelListener).show();
    }
    //未登陆，弹出提示登录dialog
    public static void showLoginAlertDialog(final Context context){
        // Same login prompt with no callback, so the caller learns nothing of the result.
        showLoginDialog(context,"您需要登录17K帐户才能进行继续操作，是否登录?",null);
    }
    /**
     * Login prompt with the fixed message. Returns showLoginDialog's dialog, which is null when
     * the activity is finishing.
     */
    public static BaseDialog showLoginAlertDialog(final Context context,final DialogICallBack callback){
       return  showLoginDialog(context,"您需要登录17K帐户才能进行继续操作，是否登录?",callback);

    }

    /**
     * Implements press-back-twice-to-exit using SystemClock.elapsedRealtime, which is stored in
     * preferences under "backtime". The backTime parameter is not read. The Context must be an
     * Activity that also implements IAppicationExit.
     */
    public static void showCommonExitAlertDialog(Context context, long backTime) {
        long currentThreadTimeMillis;
        SystemSettingSharedPreferencesUtils ssp = new SystemSettingSharedPreferencesUtils(context);

        long readTime = ssp.readLong("backtime", 0);
        if (((Activity)context).isFinishing())
        {
            return;
        }
        currentThreadTimeMillis = SystemClock.elapsedRealtime();
        IAppicationExit app = (IAppicationExit) context;
        // Example: a first press at 10000 ms stores 10000. A second press at 11500 gives a gap of
        // 1500, which is under 2000, so the app exits. A second press at 12500 gives 2500, so the
        // new time is stored and the hint toast shows again.
        if (currentThreadTimeMillis - readTime < 2000) {
            app.setExit(true);
            // Teardown before finish(). Downloads are stopped and the database is closed. The
            // amount paid this session is reported to MobclickAgent, then the static total is
            // reset to 0 so it is not reported twice.
            ReaderApp.getInstance().getDownloadManager().destroy();
            DBUtils dbUtils = DBUtils.getIntstance(context);
            dbUtils.close();
            MobclickAgent.onEvent(context, "Consumption", "支付金额:" + GlobalConstants.totalPay);
            GlobalConstants.totalPay = 0;
            ((Activity)context).finish();
        } else {
            // Records that this press did not exit and saves this press's time, so the next press
            // is measured against it.
            app.setExit(false);
            ssp.saveLong("backtime", SystemClock.elapsedRealtime());
            PromptManager.showToast(context, "再按一次退出应用",Toast.LENGTH_SHORT);
        }
    }

    /**
     * One-button notice. The positive button only dismisses the dialog.
     */
    public static void ChaptersHasDownloadedAlertDialog(Context context) {
        OnClickListener l = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int arg) {
                if (arg == DialogInterface.BUTTON_POSITIVE) {
                    dialog.dismiss();
                }
            }
        };

        BaseDialog alertDialog = new BaseDialog(context);
        alertDialog.setMessage("您所选章节已全部下载完，无需重新下载。")
                .setPositiveButton(l).show();
    }

    /**
     * One-button notice for an empty chapter selection. The positive button only dismisses the
     * dialog.
     */
    public static void NoChapterSelectedAlertDialog(Context context) {
        OnClickListener l = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int arg) {
                if (arg == DialogInterface.BUTTON_POSITIVE) {
                    dialog.dismiss();
                }
            }
        };

        BaseDialog alertDialog = new BaseDialog(context);
        alertDialog.setMessage("您所选章节为0章,请至少选择一章。")
                .setPositiveButton(l).show();
    }

    /**
     * Builds the intent that opens TextReaderActivity on a chapter. The book and chapter go into a
     * ReadIntent marked as bought, with source type ST_BOOKDIRECTORY. The ReadIntent is stored in
     * the extras under "ChapterIntent". NEW_TASK lets a non-Activity context start the reader;
     * CLEAR_TOP removes activities above an existing reader instance in the task.
     */
    static Intent setChapterIntent(Context context, ShelfBook book,
                                   String strBookType, String bookName, String bookId,
                                   Chapter chapterId) {
        ReadIntent chapter = new ReadIntent();

        chapter.setShelfBook(book);
        chapter.setChapter(chapterId);

        chapter.setChapterBuy(true);
        chapter.setSourceType(SOURCE_TYPE.ST_BOOKDIRECTORY);
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        intent.setClass(context, TextReaderActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        bundle.putSerializable("ChapterIntent", chapter);
        if (book != null) {
            chapter.setShelfBook(book);
        }
        intent.putExtras(bundle);

        return intent;
    }

    /**
     * Buys a list of chapters. Offline, it shows a toast and stops. When logged in, the account is
     * refreshed first and the balance is checked before paying. When logged out, the login dialog
     * is shown and payment starts right after a successful login. On success,
     * "shouldReDownloadChapters" is set and the number of paid chapters is shown in a toast.
     */
    public static void payChapters(final Context context, final ShelfBook book,
                                   final List<Chapter> chapters){
        if (AndroidUtils.isOnline(context.getApplicationContext())) {
            // The logged-in branch does not trust the cached account. GetAccountInfoAsyncTask
            // refreshes it first, and a failed refresh is handled like an expired user ID.
            if (ReaderApp.getInstance().getAccountUtil().isLogined()) {
                //使用async task 获取当前帐号的账户信息
                ICheckTokenIdCallBack cb = new ICheckTokenIdCallBack() {
                    @Override
                    public void doWhenTokenIsFailed(Object o) {
                        // The Object is the chapter list GetAccountInfoAsyncTask received, which
                        // here is the same list as chapters.
                        final List<Chapter> needPayChapters = (ArrayList<Chapter>)o;
                        CommonDialog.LoginDialogCallBack cb = new CommonDialog.LoginDialogCallBack() {
                            @Override
                            public void doLogFailed() {

                            }

                            @Override
                            public void doLogInOk() {
                                // After a new login the account is read back from the account
                                // util. LoginAsyncTask has already refreshed it, so the balance is
                                // current.
                                Account account = ReaderApp.getInstance().getAccountUtil().getAccount();
                                //如果余额足够则调用支付功能
                                int nBalance = 0;
                                try {
                                    nBalance = Integer.parseInt(account.getBlance());
                                } catch (Exception e) {

                                }

                                // Only the first chapter's price is compared with the balance.
                                // Example: balance "30" and prices "20" and "20" give 30 ≥ 20, so
                                // payment goes ahead for both chapters. If a value cannot be
                                // parsed it stays 0, so an unparseable price lets payment proceed.
                                int nPayVal = 0;
                                try {
                                    if (needPayChapters.size()>0){
                                        nPayVal = Integer.parseInt(needPayChapters.get(0).getChapterPrice());
                                    }
                                } catch (Exception e){

                                }

                                // When funds are short, the positive button opens
                                // MyAccountActivity with from=reading, and the negative button
                                // only dismisses.
                                if (nBalance < nPayVal) {
                                    OnClickListener l = new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int arg) {
                                            if (arg == DialogInterface.BUTTON_POSITIVE) {
                                                dialog.dismiss();
                                                Intent intent = new Intent(context,
                                                        MyAccountActivity.class);
                                                intent.putExtra("from", "reading");
                                                context.startActivity(intent);
                                            } else {
                                                dialog.dismiss();
                                            }
                                        }
                                    };

                                    BaseDialog alertDialog = new BaseDialog(context);
                                    alertDialog.setMessage("账户余额不足，请充值。")
                                            .setPositiveButton(l)
                                            .setNegativeButton(l)
                                            .show();
                                } else {
                                    // Uses the three-argument constructor, so the directory may be
                                    // refreshed after paying.
                                    new PayAsyncTask(context, book,
                                            chapters, new IDoPay() {
                                        @Override
                                        public void doPayOk(int payedChapterCount,int totalChapterCount) {

                                            SystemSettingSharedPreferencesUtils sssp = new SystemSettingSharedPreferencesUtils(
                                                    context);
                                            // Sets "shouldReDownloadChapters" after a payment, so
                                            // code that reads it can fetch the now-paid chapter
                                            // content again.
                                            sssp.saveBool(
                                                    "shouldReDownloadChapters",
                                                    true);
                                            Toast.makeText(context,
                                                    "共成功订阅" +payedChapterCount+"章！",
                                                    Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void doPayFailed(String errMsg) {
                                            Toast.makeText(context,
                                                    errMsg,
                                                    Toast.LENGTH_SHORT).show();
                                        }

                                    }).execute("");
                                }
                            }

                            @Override
                            public void doCancel() {

                            }

                            @Override
                            public void doOK() {

                            }
                        };
                        // Reached when the account refresh fails or returns false. The user must
                        // log in again, and doLogInOk then repeats the balance check with the new
                        // account.
                        showLoginDialog(context,"用户ID已失效，请重新登录才能获取正确的用户ID,是否登录?",cb);
                    }

                    @Override
                    public void doWhenTokenIsOk(Account account,Object chapterList) {
                        final List<Chapter> needPayChapters = (ArrayList<Chapter>)chapterList;
                        //如果余额足够则调用支付功能
                        String strBalance = account.getBlance();
                        int nValue = Integer.parseInt(strBalance);

                        int nBalance = 0;
                        try {
                            nBalance = Integer.parseInt(account.getBlance());
                        } catch (Exception e) {

                        }

                        int nPayVal = 0;
                        try {
                            if (needPayChapters.size()>0){
                                nPayVal = Integer.parseInt(needPayChapters.get(0).getChapterPrice());
                            }
                        } catch (Exception e){

                        }

                        // Same rule as the expired-ID branch. The balance is compared with the
                        // first chapter's price, and a shortfall opens the charge prompt instead
                        // of paying.
                        if (nBalance < nPayVal) {
                            OnClickListener l = new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int arg) {
                                    if (arg == DialogInterface.BUTTON_POSITIVE) {
                                        dialog.dismiss();
                                        Intent intent = new Intent(context,
                                                MyAccountActivity.class);
                                        intent.putExtra("from", "reading");
                                        context.startActivity(intent);
                                    } else {
                                        dialog.dismiss();
                                    }
                                }
                            };

                            BaseDialog alertDialog = new BaseDialog(context);
                            alertDialog.setMessage("账户余额不足，请充值。")
                                    .setPositiveButton(l)
                                    .setNegativeButton(l)
                                    .show();
                        } else {
                            new PayAsyncTask(context, book,
                                    chapters, new IDoPay() {
                                @Override
                                public void doPayOk(int payedChapterCount, int totalChapterCount) {
                                    SystemSettingSharedPreferencesUtils sssp = new SystemSettingSharedPreferencesUtils(
                                            context);
                                    sssp.saveBool(
                                            "shouldReDownloadChapters",
                                            true);
                                    Toast.makeText(context,
                                            "共成功订阅" +payedChapterCount+"章！",
                                            Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void doPayFailed(String errMsg) {
                                    Toast.makeText(context,
                                            errMsg,
                                            Toast.LENGTH_SHORT).show();
                                }

                            }).execute("");
                        }
                    }
                };
                // The task shows a cancelable progress dialog. If the user cancels it, neither
                // callback runs, so no payment happens.
                GetAccountInfoAsyncTask task = new GetAccountInfoAsyncTask(context, book,
                        chapters,cb);
                task.execute("");

            } else {
                //弹出登录对话框
                CommonDialog.LoginDialogCallBack cb = new CommonDialog.LoginDialogCallBack() {
                    @Override
                    public void doLogFailed() {

                    }

                    @Override
                    public void doLogInOk() {
                        new PayAsyncTask(context, book,
                                chapters, new IDoPay() {
                            @Override
                            public void doPayOk(int payedChapterCount,int totalChapterCount) {

                                SystemSettingSharedPreferencesUtils sssp = new SystemSettingSharedPreferencesUtils(context);
                                sssp.saveBool("shouldReDownloadChapters",true);
                                Toast.makeText(context,"共成功订阅"+payedChapterCount+"章！", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void doPayFailed(String errMsg) {
                                Toast.makeText(context,
                                        errMsg,
                                        Toast.LENGTH_SHORT).show();
                            }

                        }).execute("");
                    }

                    @Override
                    public void doCancel() {

                    }

                    @Override
                    public void doOK() {

                    }
                };
               // doLogInOk runs only if the login succeeds and no download is in progress, as
               // decided in LoginAsyncTask.onPostExecute.
               showLoginAlertDialog(context,cb);
            }

        } else {
            Toast.makeText(context.getApplicationContext(),
                    "没有网络连接、请检查手机网络设置。",
                    Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Buys one chapter and opens it in the reader on success. The flow is the same as payChapters,
     * but every branch, including the logged-out one, checks the balance against this chapter's
     * price. doUpdateDirectoryPayedOk is passed to PayAsyncTask and decides whether the book's
     * directory may be refreshed after paying.
     */
    public static void payChapter(final Context context, final ShelfBook book,
                                  final Chapter chapter,final boolean doUpdateDirectoryPayedOk) {

        if (AndroidUtils.isOnline(context.getApplicationContext())) {
            if (ReaderApp.getInstance().getAccountUtil().isLogined()) {
                // Wraps the single chapter in a list because GetAccountInfoAsyncTask and its
                // callback work on chapter lists.
                final List<Chapter> needPayChapters = new ArrayList<Chapter>();
                needPayChapters.add(chapter);
                ICheckTokenIdCallBack cb = new ICheckTokenIdCallBack() {
                    @Override
                    public void doWhenTokenIsFailed(Object o) {
                        CommonDialog.LoginDialogCallBack cb = new CommonDialog.LoginDialogCallBack() {
                            @Override
                            public void doLogFailed() {

                            }

                            @Override
                            public void doLogInOk() {
                                Account account = ReaderApp.getInstance().getAccountUtil().getAccount();
                                //如果余额足够则调用支付功能
                                int nBalance = 0;
                                try {
                                    nBalance = Integer.parseInt(account.getBlance());
                                } catch (Exception e) {

                                }

                                int nPayVal = 0;
                                try {
                                    // Price and balance that fail to parse stay 0. Example: price
                                    // "abc" gives 0, so any balance that parses to zero or more
                                    // passes the check.
                                    nPayVal = Integer.parseInt(chapter.getChapterPrice());
                                } catch (Exception e){

                                }

                                if (nBalance < nPayVal) {
                                    OnClickListener l = new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int arg) {
                                            if (arg == DialogInterface.BUTTON_POSITIVE) {
                                                dialog.dismiss();
                                                Intent intent = new Intent(
                                                        context,
                                                        MyAccountActivity.class);
                                                intent.putExtra("from", "reading");
                                                context.startActivity(intent);
                                            } else {
                                                dialog.dismiss();
                                            }
                                        }
                                    };

                                    BaseDialog alertDialog = new BaseDialog(context);
                                    alertDialog.setMessage("账户余额不足，请充值。")
                                            .setPositiveButton(l)
                                            .setNegativeButton(l).show();
                                } else {
                                    // PayAsyncTask takes a list, so the one chapter is wrapped
                                    // again. After a successful payment the task marks this same
                                    // Chapter object as free and subscribed.
                                    List<Chapter> chapters = new ArrayList<Chapter>();
                                    chapters.add(chapter);

                                    new PayAsyncTask(context, book, chapters,
                                            new IDoPay() {
                                                @Override
                                                public void doPayOk(int payedChapterCount, int totalChapterCount) {
                                                    // Opens the reader on the paid chapter.
                                                    // setIsFree("true") marks the caller's Chapter
                                                    // object too, so UI holding it sees it as paid.
                                                    Intent intent = setChapterIntent(context, book, "", book.getBookName(), book.getBookId(),
                                                            chapter);
                                                    context.startActivity(intent);
                                                    chapter.setIsFree("true");
                                                    SystemSettingSharedPreferencesUtils sssp = new SystemSettingSharedPreferencesUtils(context);
                                                    sssp.saveBool("shouldReDownloadChapters", true);
                                                    Toast.makeText(context, "恭喜，订阅成功！", Toast.LENGTH_SHORT).show();
                                                }

                                                @Override
                                                public void doPayFailed(String errMsg) {
                                                    Toast.makeText(context,
                                                            errMsg,
                                                            Toast.LENGTH_SHORT).show();
                                                }

                                            },doUpdateDirectoryPayedOk).execute("");
                                }
                            }

                            @Override
                            public void doCancel() {

                            }

                            @Override
                            public void doOK() {

                            }
                        };
                        // Expired or unrefreshable account. After re-login, doLogInOk reads the
                        // new account and repeats the single-chapter balance check.
                        showLoginDialog(context,"用户ID已失效，请重新登录才能获取正确的用户ID,是否登录?",cb);
                    }

                    @Override
                    public void doWhenTokenIsOk(Account account,Object chapterList) {
                        //如果余额足够则调用支付功能
                        int nBalance = 0;
                        try {
                            nBalance = Integer.parseInt(account.getBlance());
                        } catch (Exception e) {

                        }

                        int nPayVal = 0;
                        try {
                            // Compares the freshly refreshed balance with this chapter's price.
                            // Equal values pass, because only balance < price triggers the charge
                            // prompt.
                            nPayVal = Integer.parseInt(chapter.getChapterPrice());
                        } catch (Exception e) {

                        }

                        if (nBalance < nPayVal) {
                            OnClickListener l = new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int arg) {
                                    if (arg == DialogInterface.BUTTON_POSITIVE) {
                                        dialog.dismiss();
                                        Intent intent = new Intent(
                                                context,
                                                MyAccountActivity.class);
                                        intent.putExtra("from", "reading");
                                        context.startActivity(intent);
                                    } else {
                                        dialog.dismiss();
                                    }
                                }
                            };

                            BaseDialog alertDialog = new BaseDialog(context);
                            alertDialog.setMessage("账户余额不足，请充值。")
                                    .setPositiveButton(l)
                                    .setNegativeButton(l).show();
                        } else {
                            List<Chapter> chapters = new ArrayList<Chapter>();
                            chapters.add(chapter);

                            new PayAsyncTask(context, book, chapters,
                                    new IDoPay() {
                                        @Override
                                        public void doPayOk(int payedChapterCount, int totalChapterCount) {
                                            // Same success handling as the expired-ID branch, in a
                                            // different order: the flag is saved and the chapter
                                            // marked before the reader starts. chapters.get(0) is
                                            // the same Chapter object as chapter.
                                            Intent intent = setChapterIntent(context, book,"",
                                                    book.getBookName(), book.getBookId(),chapters.get(0));
                                            SystemSettingSharedPreferencesUtils sssp = new SystemSettingSharedPreferencesUtils(context);
                                            sssp.saveBool("shouldReDownloadChapters", true);
                                            chapter.setIsFree("true");
                                            context.startActivity(intent);
                                            Toast.makeText(context, "订阅成功！", Toast.LENGTH_SHORT).show();

                                        }

                                        @Override
                                        public void doPayFailed(String errMsg) {
                                            Toast.makeText(context,
                                                    errMsg,
                                                    Toast.LENGTH_SHORT).show();
                                        }

                                    },doUpdateDirectoryPayedOk).execute("");
                        }
                    }
                };
                GetAccountInfoAsyncTask task = new GetAccountInfoAsyncTask(context, book,
                        needPayChapters,cb);
                task.execute("");

            } else {
                //弹出登录对话框
                CommonDialog.LoginDialogCallBack cb = new CommonDialog.LoginDialogCallBack() {
                    @Override
                    public void doLogFailed() {

                    }

                    @Override
                    public void doLogInOk() {
                        // Login has just refreshed the account, so this balance is current. Unlike
                        // payChapters, the logged-out path checks funds before calling the server.
                        Account account = ReaderApp.getInstance().getAccountUtil().getAccount();
                        int nPayVal = 0;
                        try {
                            nPayVal = Integer.parseInt(chapter.getChapterPrice());
                        } catch (Exception e){

                        }

                        int nBalance = 0;
                        try {
                            nBalance = Integer.parseInt(account.getBlance());
                        } catch (Exception e) {

                        }

                        if (nBalance < nPayVal) {
                            OnClickListener l = new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int arg) {
                                    if (arg == DialogInterface.BUTTON_POSITIVE) {
                                        dialog.dismiss();
                                        Intent intent = new Intent(
                                                context,
                                                MyAccountActivity.class);
                                        intent.putExtra("from", "reading");
                                        context.startActivity(intent);
                                    } else {
                                        dialog.dismiss();
                                    }
                                }
                            };

                            BaseDialog alertDialog = new BaseDialog(context);
                            alertDialog.setMessage("账户余额不足，请充值。")
                                    .setPositiveButton(l)
                                    .setNegativeButton(l).show();
                        } else {
                            List<Chapter> chapters = new ArrayList<Chapter>();
                            chapters.add(chapter);

                            new PayAsyncTask(context, book, chapters,
                                    new IDoPay() {
                                        @Override
                                        public void doPayOk(int payedChapterCount,int totalChapterCount) {
                                            Intent intent = setChapterIntent(context, book,"",
                                                    book.getBookName(), book.getBookId(),chapters.get(0));
                                            SystemSettingSharedPreferencesUtils sssp = new SystemSettingSharedPreferencesUtils(context);
                                            sssp.saveBool("shouldReDownloadChapters",true);
                                            chapter.setIsFree("true");
                                            context.startActivity(intent);
                                            Toast.makeText(context, "订阅成功！", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void doPayFailed(String errMsg) {
                                            Toast.makeText(context,
                                                    errMsg,
                                                    Toast.LENGTH_SHORT).show();
                                        }

                                    },doUpdateDirectoryPayedOk).execute("");
                        }
                    }

                    @Override
                    public void doCancel() {

                    }

                    @Override
                    public void doOK() {

                    }
                };
                // The pay step runs only after LoginAsyncTask reports success and no download is
                // running.
                showLoginAlertDialog(context, cb);
            }
        } else {
            Toast.makeText(context.getApplicationContext(),
                            "没有网络连接、请检查手机网络设置。",
                            Toast.LENGTH_SHORT).show();
        }
    }
    public static void payChapter(final Context context, final ShelfBook book,
                                  final Chapter chapter) {
        // Default overload that lets the directory be refreshed after a successful payment.
        payChapter(context,book,chapter,true);
    }

    //余额不足，提示充值。
    public static void showChargeDialog(final Context context){
        OnClickListener l = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog,
                                int arg) {
                if (arg == DialogInterface.BUTTON_POSITIVE) {
                    dialog.dismiss();
                    Intent intent = new Intent(
                            context,
                            MyAccountActivity.class);
                    intent.putExtra("from", "reading");
                    context.startActivity(intent);
                } else {
                    dialog.dismiss();
                }
            }
        };

        BaseDialog alertDialog = new BaseDialog(context);
        alertDialog.setMessage("账户余额不足，请充值。")
                .setPositiveButton(l)
                .setNegativeButton(l).show();
    }

    /**
     * Expired-user-ID prompt. Each button dismisses the dialog and then calls its own callback, if
     * one was given, so the caller decides what logging in again means.
     */
    public static void showTokenIdExpired(final Context context,final OkCallBack okCb,final CancelCallBack cancelCb){
        OnClickListener l = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog,
                                int arg) {
                if (arg == DialogInterface.BUTTON_POSITIVE) {
                    dialog.dismiss();
                    if (okCb!=null)
                        okCb.doOk();
                } else if (arg == DialogInterface.BUTTON_NEGATIVE) {
                    dialog.dismiss();
                    if (cancelCb!=null){
                        cancelCb.doCancel();
                    }
                }
            }
        };

        BaseDialog alertDialog = new BaseDialog(context);
        alertDialog.setMessage("用户ID已失效，请重新登录才能获取正确的用户ID,是否登录?")
                .setPositiveButton(l)
                .setNegativeButton(l).show();
    }

    /**
     * Result of GetAccountInfoAsyncTask. On success it gets the refreshed account; on failure it
     * gets only the chapter list. Both receive the chapter list passed to the task, untyped.
     */
    public interface ICheckTokenIdCallBack {
        void doWhenTokenIsFailed(Object o);
        void doWhenTokenIsOk(Account account,Object o);
    }

    /**
     * Refreshes account info in the background while a cancelable progress dialog shows. It then
     * calls exactly one method of the callback, or none if the user cancelled.
     */
    public static class GetAccountInfoAsyncTask extends AsyncTask<String,String,Boolean>{
        BaseProgress pd = null;
        Context context = null;
        Account account = null;
        ShelfBook book = null;
        List<Chapter> needPayChapters; //需要购买的章节列表
        /**
         * Set on the UI thread by the progress dialog's cancel listener and read in onPostExecute.
         * Cancelling does not stop doInBackground; it only stops the result from being delivered.
         */
        volatile boolean isCancelFlag = false;
        ICheckTokenIdCallBack cb;

        public GetAccountInfoAsyncTask(Context context,
                                       ShelfBook book,
                                       List<Chapter> chapters,
                                       ICheckTokenIdCallBack cb){
            this.context = context;
            this.cb = cb;
            this.book = book;
            needPayChapters = chapters;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // The dismiss is wrapped in a try because the progress dialog may be null or its
            // window may be gone by the time the task ends.
            try {
                if (pd!=null)
                pd.dismiss();
            } catch (Exception e){

            }

            if (isCancelFlag) {
                return;
            }

            // Success needs both a true result and a non-null account. Anything else, including a
            // refresh that returned false, is reported as failure.
            if (result&&account!=null){
                if (cb!=null)
                    cb.doWhenTokenIsOk(account, needPayChapters);
            } else {
                if (cb!=null)
                    cb.doWhenTokenIsFailed(needPayChapters);

            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // The progress dialog is created here on the UI thread. Any exception while
                // building it is swallowed, leaving the task to run without a visible dialog.
                pd = new BaseProgress(context,R.style.ProgressDialog);
                pd.setMessage("正在获取帐号信息..");
                pd.setCancelable(true);
                pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        isCancelFlag = true;
                    }
                });
                if (!pd.isShowing())
                    pd.show();
                // The message is set twice: once with setMessage and once on the CommonLoadingView
                // that replaces the content.
                CommonLoadingView view = new CommonLoadingView(context);
                view.getmTitleName().setText("正在获取帐号信息...");
                pd.setContentView(view);
            } catch (Exception e) {

            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            boolean bRet = false;
            try {
                // Returns true only when refreshAccountInfo reports success. An ErrorMsgException
                // becomes false, and other exceptions are not caught here.
                if (ReaderApp.getInstance().getAccountUtil().refreshAccountInfo()){
                    account = ReaderApp.getInstance().getAccountUtil().getAccount();
                    bRet = true;
                }
            }catch (ErrorMsgException e) {
            }
            return bRet;
        }
    }

    /**
     * Pays a list of chapters for one book through ContentService. It then records the paid state
     * on the caller's Chapter objects and marks the shelf and directory for refresh. The result
     * goes to IDoPay on the UI thread unless the progress dialog was cancelled.
     */
    static class PayAsyncTask extends AsyncTask<String, String, Boolean> {
        BaseProgress pd = null;
        Context context;
        ShelfBook book;
        List<Chapter> needPayChapters;
        volatile boolean isCancelFlag = false;
        /**
         * When false, doInBackground skips the immediate directory refresh. The book is still
         * flagged as needing a directory update.
         */
        boolean doUpdateDirectoryWhenPayedOk = true;//定购成功是否更新目录，默认需要更新

        int payedChapterCount;
        {
            payedChapterCount = 0;
        }
        String errMsg;
        IDoPay cb;

        PayAsyncTask(Context context, ShelfBook book,
                     List<Chapter> chapters, final IDoPay cb) {
            this(context,book,chapters,cb,true);
        }

        /**
         * The progress dialog is built in the constructor, so the task must be created on a thread
         * where a dialog can be constructed, as every caller here does from UI callbacks.
         */
        PayAsyncTask(Context context, ShelfBook book,
                     List<Chapter> chapters, final IDoPay cb,boolean updateDirectory) {
            this.context = context;
            this.book = book;
            pd = new BaseProgress(context,R.style.ProgressDialog);
            pd.setCancelable(true);
            needPayChapters = chapters;
            pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    isCancelFlag = true;
                }
            });
            this.cb = cb;
            doUpdateDirectoryWhenPayedOk = updateDirectory;
        }

        @Override
        protected Boolean doInBackground(String... params) {
            boolean bPayResult = false;
            List<String> needPayChapterIds = new ArrayList<String>();
            try {
                // Collects the chapter ids to send. Each parseable price is added to the static
                // GlobalConstants.totalPay before the server call. Example: prices "5" and "8" add
                // 13, and a price of "free" adds nothing.
                for (Chapter c : needPayChapters) {
                    needPayChapterIds.add(c.getId());

                    int totalPrice = 0;
                    try {
                        totalPrice = Integer.parseInt(c.getChapterPrice());
                        GlobalConstants.totalPay += totalPrice;
                    } catch (Exception e) {

                    }
                }

                ContentService cs = new ContentService(context);
                // The server returns the ids it charged for. The number of ids returned, not the
                // number requested, becomes payedChapterCount. Example: 5 requested and 3 returned
                // gives doPayOk(3, 5).
                List<String> chapterPayedIds = cs.payChapters(book.getBookId(), needPayChapterIds);
                if (chapterPayedIds != null
                        && chapterPayedIds.size() > 0) {
                    payedChapterCount = chapterPayedIds.size();
                    // A payment that returns at least one id also puts the book on the shelf and
                    // sets the static flag so the shelf view reloads.
                    ReaderApp.getInstance().getBookShelfContentUtil().add17KBookToShelf(book);
                    GlobalConstants.bShelfNeedRefresh = true;
                    bPayResult = true;
                }

                // The directory is refreshed inline only when allowed and the book manager says it
                // is due. A failed refresh is logged and does not turn a successful payment into a
                // failure.
                if (doUpdateDirectoryWhenPayedOk&&ReaderApp.getInstance().getBookInfoManager().needUpdateDirectory(book.getBookId())){
                    try {
                        ReaderApp.getInstance().getDirectoryManager().updateDirectoryById(book.getBookId());
                    } catch (ErrorMsgException e){
                        e.printStackTrace();
                    }
                }

                // One probe Chapter carrying only the paid id is reused for each lookup. indexOf
                // finds the caller's entry through Chapter.equals, and that entry is marked free
                // and subscribed. The book is then flagged to update its directory later.
                Chapter tc = new Chapter();
                for (String id:chapterPayedIds) {
                    tc.setId(id);
                    Chapter c = needPayChapters.get(needPayChapters.indexOf(tc));
                    c.setIsFree("true");
                    c.setChapterSubStatu("true");
                }
                //书本信息表将需要更新目录置位
                ReaderApp.getInstance().getBookInfoManager().setNeedUpdateDirectory(book.getBookId(),true);
            } catch (ErrorMsgException e) {
                // The server's message is kept for doPayFailed. A network error gets a fixed retry
                // message. A JSONException leaves errMsg null, so onPostExecute supplies the
                // generic failure text.
                errMsg = e.getLocalizedMessage();
                LogUtil.d(this, "信息：" + errMsg);
                e.printStackTrace();
            } catch (IOException e) {
                errMsg = "网络错误、稍后重试！";
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return bPayResult;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                pd.show();
                CommonLoadingView view = new CommonLoadingView(context);
                view.getmTitleName().setText("正在完成支付...");
                pd.setContentView(view);
            } catch (Exception e) { }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            try {
                pd.dismiss();
            } catch (Exception e) {

            }
            // A cancelled progress dialog suppresses both callbacks. The purchase may still have
            // gone through on the server.
            if (isCancelFlag) {
                return;
            }
            if (result) {
               if (cb!=null)  cb.doPayOk(payedChapterCount,needPayChapters.size());
            } else {
                if (cb != null) {
                    // Guarantees doPayFailed never receives a null or empty message.
                    if (errMsg == null || errMsg.equals("")) {
                        errMsg = "订阅失败，稍后再试！";
                    }
                    cb.doPayFailed(errMsg);
                }
            }
        }

    }

    /**
     * Deletes a cache directory tree in the background behind a progress dialog, then shows a
     * success or failure toast.
     */
    static class ClearDataTask extends AsyncTask<String, Integer, Boolean> {
        private File file;
        private BaseProgress pd;
        private Context context;


        public ClearDataTask(File file, Context context) {
            this.file = file;
            this.context = context;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            try {
                // cancel is used instead of dismiss. It is wrapped in a try because the progress
                // dialog's window may no longer be attached.
                pd.cancel();
            } catch (Exception e) {

            }

            if (result)
                Toast.makeText(context, "清空数据成功！",Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(context, "清空数据失败！",Toast.LENGTH_SHORT).show();
        }

        @Override
        protected void onPreExecute() {
            pd = new BaseProgress(context,R.style.ProgressDialog);
            pd.setMessage("正在清空数据...");
            pd.show();

        }

        @Override
        protected Boolean doInBackground(String... params) {
            // The result follows delAllSubFile: true for an existing directory, false if the path
            // is missing or is a plain file.
            return delAllSubFile(file);
        }

    }

    //提示清除缓存文件
    public static void showClearDataDialog(final Context context) {
        // Positive starts ClearDataTask on GlobalConstants.CACHE_PATH and sets the shelf refresh
        // flag, because cached book content backs what the shelf shows. Negative only dismisses.
        OnClickListener l = new OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int arg) {
                if (arg == DialogInterface.BUTTON_POSITIVE) {
                    File dir = new File(GlobalConstants.CACHE_PATH);
                    dialog.dismiss();
                    ClearDataTask task = new ClearDataTask(dir, context);
                    task.execute("");
                    dir.delete();
                    GlobalConstants.bShelfNeedRefresh = true;
                } else if (arg == DialogInterface.BUTTON_NEGATIVE) {
                    dialog.dismiss();
                }
            }
        };

        BaseDialog alertDialog = new BaseDialog(context);
        alertDialog.setMessage("清理冗余文件?").setPositiveButton(l)
                .setNegativeButton(l).show();

    }

    // 删除文件夹

    public static boolean delAllSubFile(File file) {
        // Returns false for a missing path, and also for a plain file after trying to delete it.
        // It returns true for any existing directory, whatever the individual deletes returned,
        // because their results are not checked.
        if (!file.exists()){
            return false;
        }
        if (file.isFile()) {
            file.delete();
            return false;
        } else {
            File[] subs = file.listFiles();
            // Depth-first delete: subdirectories are emptied by the recursive call, which also
            // deletes them, and files are deleted directly. The directory itself is removed last,
            // once it can be empty.
            for (int i = 0; i < subs.length; i++) {
                if (subs[i].isDirectory())
                    delAllSubFile(subs[i]);
                else
                    subs[i].delete();
            }

            file.delete();

            return true;
        }
    }

    /**
     * Logs in and refreshes account info in the background. On success it remembers the user name
     * and may start a shelf sync; on failure it shows a message. The result goes to an optional
     * LoginDialogCallBack.
     */
    public static class LoginAsyncTask extends AsyncTask<String, String, Boolean> {
        BaseProgress pd = null;
        private String userName;
        private String strPwd;
        private Context context;
        SystemSettingSharedPreferencesUtils ssp;
        LoginDialogCallBack cb;
        volatile boolean isCancelFlag  = false;
        /**
         * The constructors are private but still callable from CommonDialog, because a top-level
         * class can reach its nested classes' private members. showLoginDialog uses the callback
         * version.
         */
        private LoginAsyncTask(String userName, String pwd,
                               Context context) {
            this.userName = userName;
            this.strPwd = pwd;
            pd = new BaseProgress(context,R.style.ProgressDialog);
            pd.setCancelable(true);
            pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    isCancelFlag = true;
                }
            });
            this.context = context;
            this.ssp = new SystemSettingSharedPreferencesUtils(context);
        }

        private LoginAsyncTask(String userName, String pwd,
                               Context context,LoginDialogCallBack cb) {
            this.userName = userName;
            this.strPwd = pwd;
            pd = new BaseProgress(context,R.style.ProgressDialog);
            pd.setCancelable(true);
            pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    isCancelFlag = true;
                }
            });
            this.context = context;
            this.ssp = new SystemSettingSharedPreferencesUtils(context);
            this.cb = cb;
        }
        private String errorMsg;

        @Override
        protected void onPostExecute(Boolean result) {
            try {
                if (pd != null) {
                    pd.dismiss();
                    // The progress field is cleared after dismissing so it cannot be dismissed
                    // twice.
                    pd = null;
                }
            } catch (Exception e) {

            }
            // If the user cancelled the progress dialog, no toast or callback follows, even though
            // the login may have succeeded and the saved account may already be updated.
            if (isCancelFlag){
                return;
            }

                if (result) {
                    MobclickAgent.onEvent(context, "UserRegisterAndLoginEvent", "用户登录");
                    Toast.makeText(context, "登录成功",
                            Toast.LENGTH_SHORT).show();
                    // Saved so the next showLoginDialog prefills this user name.
                    ssp.saveStr("loginusername", userName);

                    SyncShelfTask task;
                    // The shelf sync and doLogInOk happen only when no download is running. During
                    // a download, a successful login reaches neither, so pay flows waiting on
                    // doLogInOk stop there.
                    if (!ReaderApp.getInstance().getDownloadManager().isDownloading()) {
                        // A SyncShelfCallBack also gets doAsyncOk when the sync finishes. Any
                        // other callback gets no sync result.
                        if (cb != null && cb instanceof SyncShelfCallBack) {
                            task = new SyncShelfTask(
                                    context, (SyncShelfCallBack) cb);
                        } else {
                            task = new SyncShelfTask(context, null);
                        }
                        task.execute("");
                        if (cb != null) {
                            cb.doLogInOk();
                        }
                    }
                } else {
                    // Falls back to a fixed wrong-account-or-password message when the server gave
                    // none.
                    if (errorMsg == null || errorMsg.equals("")) {
                        errorMsg = "登录失败,请仔细检查帐户与密码是否输入正确！";
                    }

                    Toast.makeText(context, errorMsg,
                            Toast.LENGTH_SHORT).show();
                    if (cb != null)
                        cb.doLogFailed();
                }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            boolean bRet = false;
            try {
                // Success needs both steps. login must return true, and then refreshAccountInfo
                // must also succeed, so the stored account has current details such as the
                // balance.
                if (ReaderApp
                        .getInstance()
                        .getAccountUtil()
                        .login(
                                userName.toString(),
                                strPwd, 1)) {
                    bRet = ReaderApp.getInstance().getAccountUtil().refreshAccountInfo();
                }
            } catch (ErrorMsgException e) {
                e.printStackTrace();
                errorMsg = e.getErrorMsg();

            }
            return bRet;
        }

        @Override
        protected void onPreExecute() {
            pd.show();
            pd.setContentView(new CommonLoadingView(context,
                    "正在登录..."));

        }
    }

    /**
     * Synchronizes the bookshelf with its own ShelfSyncManager. Any automatic sync already running
     * is stopped first, and the progress dialog can cancel this sync.
     */
    public static class SyncShelfTask extends AsyncTask<String, String, Boolean> {
        BaseProgress pd = null;
        Context mContext;
        String strErrorMsg;
        volatile boolean isCancelFlag = false;
        ShelfSyncManager syncManager = null;
        SyncShelfCallBack cb;

        public SyncShelfTask(Context context,SyncShelfCallBack cb) {
            this.cb = cb;
            mContext = context;
            syncManager = new ShelfSyncManager(context);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            try {
                pd.dismiss();
            } catch (Exception e) {

            }
            if (isCancelFlag){
                return;
            }
            if (result) {
                Toast.makeText(mContext.getApplicationContext(), "书架同步成功", Toast.LENGTH_SHORT).show();
                // Sets the static flag so the shelf view reloads, then tells the callback the sync
                // finished.
                GlobalConstants.bShelfNeedRefresh = true;
                if (cb!=null)
                    cb.doAsyncOk();

            } else {
                if (strErrorMsg == null || strErrorMsg.equals("")) {
                    strErrorMsg = "同步失败,请稍候再试";
                }
                Toast.makeText(mContext.getApplicationContext(), strErrorMsg, Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new BaseProgress(mContext, R.style.ProgressDialog);
            pd.setCancelable(true);
            // Cancelling sets the flag and also stops the running sync through the manager, so the
            // background work stops rather than just its result being ignored.
            pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    isCancelFlag = true;
                    syncManager.cancelSyncShelf();
                }
            });
            pd.show();
            pd.setContentView(new CommonLoadingView(
                    mContext, "正在同步书架..."));
        }

        @Override
        protected Boolean doInBackground(String... params) {
            boolean bRet = false;
            try {
                // Cancels the app-wide automatic sync first, so the two syncs do not run together.
                if (ReaderApp.getInstance().getShelfAutoSyncManager().isSyncingShelf()){
                    ReaderApp.getInstance().getShelfAutoSyncManager().cancelSyncShelf();
                }
                syncManager.doSyncShelf(false);
                bRet = true;
            } catch (Exception e) {
                // Any exception counts as failure, and its message becomes the toast text.
                // onPostExecute substitutes a default when the message is null or empty.
                strErrorMsg = e.getLocalizedMessage();
            }
            return bRet;
        }
    }


    /**
     * Saves a draft through ContentService in the background. On success it can return to the
     * write tab in FrameActivity and show a saved toast.
     */
    public static class SaveDraftAsyncTask extends AsyncTask<String, String, Boolean> {
        private Draft draft = null;
        private Context context = null;
        private boolean doFinishOnSaveFinished;
        private boolean toast;

        public SaveDraftAsyncTask(Context context, Draft draft,boolean doFinishOnSaveFinished,boolean toast) {
            this.draft = draft;
            this.context = context;
            this.doFinishOnSaveFinished = doFinishOnSaveFinished;
            this.toast = toast;
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // Starts true, so a null draft counts as saved. Only an ErrorMsgException from
            // saveDraft turns it false.
            boolean bSaveRet = true;
            if (draft != null) {
                try {
                    ContentService contentService = new ContentService(context);
                    contentService.saveDraft(draft);
                } catch (ErrorMsgException e) {
                    e.printStackTrace();
                    bSaveRet = false;
                }
            }
            return bSaveRet;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // A failed save leaves the user where they are, with no message. Navigation happens
            // only when saving worked and the caller asked for it.
            if (result&&doFinishOnSaveFinished) {
                Intent intent = new Intent(context, FrameActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // FrameActivity selects its tab by the simple class name of WriteActivity.
                // CLEAR_TOP removes any activities above an existing FrameActivity in the task.
                intent.putExtra("tab_activity_id",
                        WriteActivity.class.getSimpleName());
                ((Activity) context).startActivity(intent);
                // The toast flag lets a restoring save run quietly while an explicit save confirms
                // itself.
                if (toast)
                Toast.makeText(context,"草稿保存成功",Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

    }

    /**
     * 退出编辑时，确定是否保存草稿
     */
    public static void showSaveDraftDialog(final Context context,final String contentPath,final String fromActivity) {
        // The Context must be a DraftEditorActivity, since both buttons cast to it. Positive saves
        // the edited draft and leaves through SaveDraftAsyncTask. Negative undoes or removes the
        // draft depending on where the editor was opened from, then finishes the activity.
        OnClickListener l = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int arg) {
                if (arg == DialogInterface.BUTTON_POSITIVE) {
                    dialog.dismiss();
                    // Clears the static DraftEditorActivity.isFlag before leaving the editor.
                    DraftEditorActivity activity = (DraftEditorActivity) context;
                    DraftEditorActivity.isFlag = false;
                    // Records the change in content length and the time spent since editing began.
                    // Example: initial length 1000, final 1200, start 60000 ms before now gives
                    // update(200, 60000).
                    AuthorActionStatisticsUtil.update(activity.getEditDraft().getContent().length() - activity.getInitContentLength(),
                            System.currentTimeMillis() - activity.getStartWriteTime());
                    //保存草稿到暂存箱
                    SaveDraftAsyncTask task = new SaveDraftAsyncTask(
                            context, activity.getEditDraft(), true, true);
                    task.execute("");
                } else if (arg == DialogInterface.BUTTON_NEGATIVE) {
                    // Opened from a draft's content or from the draft box, discarding means
                    // restoring the backed-up draft silently. Without a backup, the draft stored
                    // under contentPath is deleted. The draft-box constant is matched here first,
                    // so the later branch never sees it.
                    if (fromActivity.equals(KConstants.DRAFTCHAPTERCONTENTACTIVITY)
                            ||fromActivity.equals(KConstants.DRAFTBOXACTIVITY))//从暂存箱进入修改
                    {
                        DraftEditorActivity activity = (DraftEditorActivity)context;
                        DraftEditorActivity.isFlag = false;
                        Draft bakDraft = activity.bakDraft;
                        if (bakDraft != null) {
                            //保存草稿到暂存箱
                            SaveDraftAsyncTask task = new SaveDraftAsyncTask(
                                    context, bakDraft, true, false);
                            task.execute("");
                        }
                        else
                        {
                            // A null or empty contentPath skips the delete, so there is no
                            // database call without an id.
                            if (contentPath!=null&&!contentPath.equals(""))
                                DBUtils.getIntstance(context).draftDelegate.delDraftById(contentPath);
                        }
                    }
                    else if (fromActivity.equals(KConstants.WRITEACTIVITY)
                            ||fromActivity.equals(KConstants.WRITEDETAILWORKACTIVITY)
                            ||fromActivity.equals(KConstants.DRAFTPREVIEWACTIVITY)
                            ||fromActivity.equals(KConstants.DRAFTBOXACTIVITY))//新建文章和草稿箱对已有草稿点击编辑
                    {
                        // Opened to write something new or to edit from the listed screens,
                        // discarding deletes the draft stored under contentPath. Every negative
                        // path then finishes the editor.
                        DraftEditorActivity activity = (DraftEditorActivity)context;
                        DraftEditorActivity.isFlag = false;
                        //删除草稿id
                        if (contentPath!=null&&!contentPath.equals(""))
                            DBUtils.getIntstance(context).draftDelegate.delDraftById(contentPath);
                    }
                    ((Activity) context).finish();
                }
            }
        };

        // Prompts whether to save the changes to the draft box. Positive saves and leaves;
        // negative discards and leaves.
        BaseDialog alertDialog = new BaseDialog(context);
        alertDialog.setMessage("是否将修改内容保存到存稿箱?").setPositiveButton(l)
                .setNegativeButton(l).show();
    }

}
