/*
 * Runs the purchase screen for one paid chapter. InstanceForNewGroup puts the book and chapter
 * into Intent extras, and onCreate reads them back. LoadData refreshes the account for the balance
 * and nickname, and LoadDataChapter loads the stored shelf copy of the book and its volumes to set
 * up the auto-buy checkbox. Pressing OK checks the connection, the login and the balance, adds the
 * book to the shelf if it is absent, then runs DoPayChapterAction, which opens the reader on
 * success. Account updates arrive through MessageCenter messages handled by mHandler and through
 * RefreshUserInfoEvent on the EventBus; both are registered in onCreate and released in onDestroy.
 */
package com.ixneren.reader.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.event.RefreshUserInfoEvent;
import com.ixneren.readerapi.util.ExpiredDateUtil;
import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.reader.ui.util.ToastUtil;
import com.ixneren.reader.ui.widget.DoWorkTask;
import com.ixneren.reader.util.MessageCenter;
import com.ixneren.readerapi.beans.ShelfItemBook;
import com.ixneren.readerapi.db.DataHelper;
import com.ixneren.readerapi.entity.Account;
import com.ixneren.readerapi.entity.Chapter;
import com.ixneren.readerapi.entity.Volume;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.exception.LocalDirectoryNotFoundException;
import com.ixneren.readerapi.network.ContentService;
import com.ixneren.readerapi.utils.AndroidUtils;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class ChapterPayActivity extends GroupActivity implements
        View.OnClickListener {
    /**
     * Starts as the Intent copy; LoadDataChapter.doSuccess replaces it with the stored shelf
     * record when one exists, so later auto-pay saves write that record.
     */
    private ShelfItemBook book;
    private TextView txtBanlance;
    private TextView txtNickName;
    private TextView txtBookName;
    private TextView txtChapterName;
    private TextView txtChapterPrice;
    /**
     * Also the start point of getNeedLastChapter, found with indexOf, so the lookup depends on
     * Chapter equality.
     */
    private Chapter needPayChapter;
    /**
     * Stays null until LoadDataChapter succeeds, which is why the OK handler checks it for null
     * before reading it.
     */
    private CheckBox autoBuyNext;

    /**
     * Both objects are stored as extras under the keys that onCreate reads with
     * getSerializableExtra, so they must be Serializable.
     */
    public static Intent InstanceForNewGroup(Context ctx, ShelfItemBook book, Chapter needPayChapter) {
        Intent intent = GroupActivity.startForNewCroup(ctx,
                ChapterPayActivity.class);
        intent.putExtra("book", book);
        intent.putExtra("pay_data", needPayChapter);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        book = (ShelfItemBook) getIntent().getSerializableExtra("book");
        needPayChapter = (Chapter) getIntent().getSerializableExtra("pay_data");
        setContentView(R.layout.pay_single_chapter_act);
        // Paired with the unregister call in onDestroy; without it the RefreshUserInfoEvent
        // subscriber would never be called.
        EventBus.getDefault().register(this);

        txtBanlance = (TextView) findViewById(R.id.txt_balance);
        txtNickName = (TextView) findViewById(R.id.txt_nickname);
        txtBookName = (TextView) findViewById(R.id.txt_book_name);
        txtChapterName = (TextView) findViewById(R.id.txt_chapter_name);
        txtChapterPrice = (TextView) findViewById(R.id.txt_chapter_price);

        findViewById(R.id.title_left_imagebutton).setOnClickListener(this);
        findViewById(R.id.tv_pay_vip).setOnClickListener(this);

        // When logged out, the loaders are not started here. onRestart runs both loaders after
        // the login screen returns.
        if (!GlobalApp.getInstance().getAccountUtil().isLogined()) {
            Toast.makeText(this, "未登录", Toast.LENGTH_SHORT).show();
            startActivity(UserLoginActivity.Instance(this));
        }
            // The checks run in a fixed order: connectivity, then login, then balance against
            // price; payment starts only when all three pass.
            findViewById(R.id.btn_ok).setOnClickListener(
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            if (!AndroidUtils.isOnline(ChapterPayActivity.this)) {
                                Toast.makeText(ChapterPayActivity.this, "无法连接服务器",
                                        Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (!GlobalApp.getInstance().getAccountUtil()
                                    .isLogined()) {
                                Toast.makeText(ChapterPayActivity.this, "未登录", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            Account account = GlobalApp.getInstance()
                                    .getAccountUtil().getAccount();
                            // Balance and price are strings parsed as integers, so a non-numeric
                            // value throws NumberFormatException here. For example, a balance of
                            // "30" against a price of "50" gives 30 < 50, which opens the charge
                            // screen instead of paying.
                            int blance = Integer.parseInt(account.getBlance());

                            if (blance < Integer.parseInt(needPayChapter.getChapterPrice())) {
                                startActivity(UserChargeActivity.InstanceForNewGroup(ChapterPayActivity.this, "您当前余额不足，请先充值"));
                            } else {
                                // If the existence query throws, isExist stays false and the book
                                // takes the add-to-shelf path as if it were absent.
                                boolean isExist = false;
                                try {
                                    isExist = GlobalApp.getInstance().getDataHelper().
                                            getShelfBookDao().idExists(book.getBookId());
                                } catch (Exception e) {
                                }

                                if (isExist) {
                                    new DoPayChapterAction(needPayChapter).execute("");
                                } else {
                                    // Copies the checkbox state onto the book before it is stored;
                                    // if the checkbox has not loaded yet, the flag is false.
                                    book.setIsAutoPay(autoBuyNext != null && autoBuyNext.isChecked());
                                    GlobalApp.getInstance().addShelfBook(ChapterPayActivity.this, book);
                                    new DoPayChapterAction(needPayChapter).execute("");
                                }
                            }
                        }
                    });
            // mHandler also receives the 4124 message that LoadData.doSuccess broadcasts, so the
            // balance text is set by both paths.
            MessageCenter.addNewObserver(mHandler);
        if (GlobalApp.getInstance().getAccountUtil().isLogined()) {
            new LoadData().execute("");
            new LoadDataChapter().execute("");
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Lets the setChecked call in the next LoadDataChapter.doSuccess change a checkbox that
        // already has its listener without showing a toast. RefreshDatabase sets the flag back to
        // true after that one silent save.
        mShowToastOnCheckChanged = false;
        new LoadDataChapter().execute("");
        new LoadData().execute("");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MessageCenter.removeObserver(mHandler);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Needs a non-null account, book and chapter; it is called after LoadData succeeds and on each
     * RefreshUserInfoEvent.
     */
    private void initView() {
        Account account = GlobalApp.getInstance().getAccountUtil().getAccount();
        txtBanlance.setText("账户余额：" + account.getBlance() + "K币");
        txtNickName.setText("用户昵称：" + account.getNickName());
        txtBookName.setText("作品名称：" + book.getName());
        txtChapterName.setText("订购明细：" + needPayChapter.getName());
        txtChapterPrice.setText("定价：" + needPayChapter.getChapterPrice() + "KB");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_imagebutton:
                finish();
                break;
            case R.id.tv_pay_vip:
                if (GlobalApp.getInstance().getAccountUtil().isLogined()) {
                    startActivity(UserMonthlyDetailActivity.startForNewCroup(this, UserMonthlyDetailActivity.class));
                } else {
                    startActivity(UserLoginActivity.Instance(this));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Scans in list order and returns the first chapter whose isFree is false; returns null for an
     * empty list or when every chapter is free.
     */
    private Chapter getFeeBookFirstChapter(List<Chapter> mChapters) {
        Chapter feeChapter = null;
        for (Chapter c : mChapters) {
            if (!c.isFree()) {
                feeChapter = c;
                break;
            }
        }
        return feeChapter;
    }

    /**
     * Counts non-free chapters from needPayChapter onward and returns the downNum-th one, or the
     * last one found if fewer exist. It returns null when needPayChapter is not in the list.
     * Example: [A paid (start), B free, C paid, D paid] with downNum 2 counts A as 1, skips B and
     * returns C at 2.
     */
    private Chapter getNeedLastChapter(List<Chapter> allChapters, int downNum) {
        Chapter lastNeedChapter = null;
        int start = allChapters.indexOf(needPayChapter);
        int vipCount = 0;
        if (start != -1) {
            for (int i = start; i < allChapters.size(); i++) {
                if (!allChapters.get(i).isFree()) {
                    vipCount++;
                    lastNeedChapter = allChapters.get(i);
                    if (vipCount >= downNum) return lastNeedChapter;
                }
            }
        }
        return lastNeedChapter;
    }

    /**
     * Bound to the main looper so that handleMessage can update the views directly.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // 4124: account info refreshed, 4125: reload account info
            if (msg.what == 4124) {
                Account account = GlobalApp.getInstance().getAccountUtil().getAccount();
                if (account != null) {
                    txtBanlance.setText("账户余额：" + account.getBlance() + "K币");
                    txtNickName.setText("用户昵称：" + account.getNickName());
                }
            } else if (msg.what == 4125) {
                // Reloads the account; its success broadcasts 4124, which this handler then
                // applies to the text views.
                new LoadData().execute("");
            }
        }
    };

    /**
     * Flattens the volumes into one list, keeping volume order and the chapter order within each
     * volume.
     */
    private List<Chapter> getAllChapters(List<Volume> volumes) {
        List<Chapter> mChapters = new ArrayList<Chapter>();
        for (Volume volume : volumes) {
            for (Chapter chapter : volume.getChapterList()) {
                mChapters.add(chapter);
            }
        }
        return mChapters;
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, where initView may touch the views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshUserInfoEvent event) {
        if (event != null) {
            initView();
        }
    }

    private class DoPayChapterAction extends DoWorkTask {
        private Chapter mChapter = null;

        public DoPayChapterAction(Chapter chapter) {
            super(ChapterPayActivity.this, "正在支付...");
            mChapter = chapter;
        }

        @Override
        protected boolean doWork(Object... params) throws ErrorMsgException {
            try {
                boolean ret = false;
                // ret being true here means no purchase is needed, because the chapter is free or
                // already subscribed.
                if (!mChapter.isFree() && !mChapter.getChapterSubStatu()) ret = false;
                else ret = true;

                if (!ret) {
                    Account account = GlobalApp.getInstance().getAccountUtil().getAccount();
                    // An account that is monthly and whose expiry date is not earlier than the
                    // current system time also skips the purchase.
                    if (account != null && account.isMonthly() && account.getExpiredDate() >= ExpiredDateUtil.getSystemTime(FBReaderApp.Instance().getAppContext())) {
                        ret = true;
                    } else {
                        ret = false;
                    }
                }

                if (!ret) {
                    List<String> needPayChapterIds = new ArrayList<String>();
                    needPayChapterIds.add(mChapter.getId());
                    ContentService cs = new ContentService(ChapterPayActivity.this);
                    // Sends only this chapter's id; any non-empty returned list is treated as a
                    // successful payment.
                    List<String> chapterPayedIds = cs.payChapters(book.getBookId(), needPayChapterIds);
                    if (chapterPayedIds != null && chapterPayedIds.size() > 0) {
                        int size = chapterPayedIds.size();
                        // 已缓存的章节信息更新支付信息。
                        try {

                            // A failed refresh of the cached directory is only logged and does not
                            // undo the payment result.
                            GlobalApp.getInstance().getDirectoryCacheManager().updateDirectoryById(book.getBookId());
                        } catch (ErrorMsgException e1) {
                            e1.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Marks the in-memory chapter as free and subscribed before it is handed
                        // to the reader.
                        mChapter.setIsFree("true");
                        mChapter.setChapterSubStatu("true");
                        ret = true;
                        // Refreshes the stored account so that the reduced balance becomes
                        // visible.
                        GlobalApp.getInstance().getAccountInfoSync().updateUserAccountInfo();
                    } else {
                        ret = false;
                    }
                }
                return ret;
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
            }
            // Reached only after an IOException or JSONException, which are turned into an
            // ErrorMsgException carrying this message.
            throw new ErrorMsgException("网络错误、稍后重试！");
        }

        @Override
        protected void doSuccess() {
            // Opens the reader at the paid chapter, then closes the activity group with
            // doCloseGroup.
            startActivity(ReadActivity.InstanceForDirectory(getContext(),
                    book, mChapter));
            doCloseGroup();
        }

        @Override
        protected void doFailed(String tipMsg) {
            // Opens the charge screen with a fixed message; tipMsg is not shown.
            startActivity(UserChargeActivity.InstanceForNewGroup(ChapterPayActivity.this, "余额不足!"));
        }

    }

    private class LoadData extends DoWorkTask {
        public LoadData() {
            super(ChapterPayActivity.this, "正在刷新账户信息...");
        }

        @Override
        protected boolean doWork(Object... params) throws ErrorMsgException {
            boolean ret = false;
            if (GlobalApp.getInstance().getAccountUtil().isLogined()) {
                // The task's result is the result of refreshAccountInfo; when logged out it is
                // false.
                ret = GlobalApp.getInstance().getAccountUtil().refreshAccountInfo();
            }
            return ret;
        }

        @Override
        protected void doSuccess() {
            // Skips view updates and the broadcast when the activity is already finishing.
            if (!isFinishing()) {
                initView();
                MessageCenter.broadcast(Message.obtain(null, 4124));
            }
        }

        @Override
        protected void doFailed(String tipMsg) {
            Toast.makeText(ChapterPayActivity.this, tipMsg, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Persists the book's auto-pay flag. A SQLException is logged and the task returns false.
     */
    class RefreshDatabase extends DoWorkTask {

        DataHelper mHelper = GlobalApp.getInstance().getDataHelper();
        ShelfItemBook book;

        public RefreshDatabase(ShelfItemBook mBook) {
            super(ChapterPayActivity.this, "");
            this.book = mBook;
        }

        @Override
        protected boolean doWork(Object... params) throws ErrorMsgException {
            try {
                // createOrUpdate writes the whole book record, so any other changed fields are
                // saved along with the auto-pay flag.
                mHelper.getShelfBookDao().createOrUpdate(book);
            } catch (SQLException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }

        @Override
        protected void doSuccess() {
            // Each outcome consumes the flag once and resets it to true, so only the save straight
            // after onRestart is silent.
            if (mShowToastOnCheckChanged) {
                ToastUtil.showToast(ChapterPayActivity.this, "设置成功");
            }
            mShowToastOnCheckChanged = true;
        }

        @Override
        protected void doFailed(String tipMsg) {
            if (mShowToastOnCheckChanged) {
                ToastUtil.showToast(ChapterPayActivity.this, "设置失败");
            }
            mShowToastOnCheckChanged = true;
        }

    }

    /**
     * Both branches store the new checkbox state on the book and persist it with a separate
     * RefreshDatabase task.
     */
    CompoundButton.OnCheckedChangeListener onCheck = new CompoundButton.OnCheckedChangeListener() {
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                book.setIsAutoPay(true);
                new RefreshDatabase(book).execute("");
            } else {
                book.setIsAutoPay(false);
                new RefreshDatabase(book).execute("");
            }
        }
    };

    boolean mShowToastOnCheckChanged = true;

    /**
     * Replaced as a whole by each successful LoadDataChapter run.
     */
    List<Chapter> mAllChapters = new ArrayList<Chapter>();

    class LoadDataChapter extends DoWorkTask {
        ShelfItemBook mBook;
        List<Volume> volumes;
        boolean isExistDaoBook = false;

        public LoadDataChapter() {
            super(ChapterPayActivity.this, "正在加载..");
        }

        @Override
        protected boolean doWork(Object... params) throws ErrorMsgException {
            try {
                // queryForId gives null when the book is not on the shelf; null or a SQLException
                // leaves mBook null, so doSuccess keeps the Intent book.
                mBook = GlobalApp.getInstance().getDataHelper().getShelfBookDao().queryForId(book.getBookId());
            } catch (SQLException e) {
                e.printStackTrace();
                ToastUtil.showToast(ChapterPayActivity.this, "数据库加载失败！");
            }

            try {
                // If the local directory is missing, it is downloaded and loaded again only when
                // no cached volumes exist and the device is online. Any other case leaves volumes
                // null.
                volumes = GlobalApp.getInstance().getDirectoryCacheManager().loadDirectoryInVolumes(book.getBookId());
            } catch (LocalDirectoryNotFoundException e) {
                e.printStackTrace();
                // 检测目录缓存是否存在，如果没有且设备联网则下载
                if (
                        !GlobalApp.getInstance() // 获取缓存管理器
                                .getDirectoryCacheManager()
                                .ifVolumesDirectoryExist(book.getBookId()) // 检查目录缓存是否存在
                                && AndroidUtils.isOnline(ChapterPayActivity.this) // 设备是否联网
                        ) {// 本地目录文件不存在并且设备联网
                    try {
                        GlobalApp.getInstance().getDirectoryCacheManager().updateDirectoryById(book.getBookId());
                        volumes = GlobalApp.getInstance().getDirectoryCacheManager().loadDirectoryInVolumes(book.getBookId());
                    } catch (ErrorMsgException e1) {
                        e1.printStackTrace();
                    } catch (LocalDirectoryNotFoundException e1) {
                        e1.printStackTrace();
                    }
                }
            }
            // The task succeeds only when a volume list was loaded.
            return volumes != null ? true : false;
        }

        @Override
        protected void doSuccess() {
            mAllChapters = getAllChapters(volumes);
            autoBuyNext = (CheckBox) findViewById(R.id.check_auto_buy_next_chapter);

            if (mBook != null) {
                book = mBook;
                if (!isFinishing()) {
                    // setChecked calls the listener only when the state changes. When the states
                    // already match, no save follows, so the flag is set to true here rather than
                    // left false.
                    if (autoBuyNext.isChecked() == mBook.isAutoPay()) mShowToastOnCheckChanged = true;
                    autoBuyNext.setChecked(mBook.isAutoPay());
                    // On the first run the listener is attached after setChecked, so setting the
                    // stored value does not save it again.
                    autoBuyNext.setOnCheckedChangeListener(onCheck);
                }
            }
        }

        @Override
        protected void doFailed(String tipMsg) {
            Toast.makeText(ChapterPayActivity.this, tipMsg, Toast.LENGTH_SHORT).show();
        }

    }
}
