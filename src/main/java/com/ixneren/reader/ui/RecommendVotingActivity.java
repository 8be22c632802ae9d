/*
 * Lets the user spend a chosen vote type on one book, passed in by the intent from Instance.
 * onCreate binds the views and reads the book, then, when the device is online, starts
 * VipTypeAsyncTask to fetch the book's types. That task fills up to six buttons and preselects the
 * first. Clicking a button stores its type id in vipTypeid and refreshes the cost tip. The vote
 * button then runs VipVoteAsyncTask with the stored book id and vipTypeid, and the outcome is
 * shown in txtStatus.
 */
package com.ixneren.reader.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.AnalyticsSupportedActivity;
import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.reader.ui.widget.DoWorkTask;
import com.ixneren.readerapi.beans.ShelfItemBook;
import com.ixneren.readerapi.entity.Account;
import com.ixneren.readerapi.entity.VipType;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.network.ContentService;
import com.ixneren.readerapi.utils.AndroidUtils;

import java.util.HashMap;
import java.util.List;

public class RecommendVotingActivity extends AnalyticsSupportedActivity implements OnClickListener {

    private TextView txtVote, txtStatus, txtTips, txtVipInfo;
    private ShelfItemBook book;
    /**
     * Holds vipButton1 to vipButton6 in order, so type i of the fetched list goes to button i+1.
     */
    private TextView[] vipArray;
    private TextView vipButton1, vipButton2, vipButton3, vipButton4, vipButton5, vipButton6;
    /**
     * The one selected type button. Each click clears the previous one so that only one stays
     * selected.
     */
    View lastSelectView;
    private List<VipType> mVipTypeDataList;
    private HashMap<String, Object> vipMap;
    /**
     * Type id sent with the vote. It stays null until the first button is preselected or the user
     * clicks a button; until then the vote button does nothing.
     */
    private String vipTypeid;

    /**
     * Puts the book under "book_info", which initViews reads back with getSerializableExtra, so
     * the book must be Serializable.
     */
    public static Intent Instance(Context ctx, ShelfItemBook bookInfo) {
        Intent intent = new Intent(ctx, RecommendVotingActivity.class);
        intent.putExtra("book_info", bookInfo);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run before setData, because the fetch task reads book and fills the views
        // that initViews looks up.
        setContentView(R.layout.recommend_voting);
        initViews();
        setData();
        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setData() {
        // When offline, no fetch is started, so every button stays without a tag and without a
        // listener-visible type.
        if (AndroidUtils.isOnline(getApplicationContext())) {
            initVipData();
        } else {
            Toast.makeText(this, "手机网络不可用", Toast.LENGTH_SHORT).show();
        }
    }

    private void setListener() {
        OnClickListener vipClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Buttons that got no type from the fetch have no tag, so clicks on them are
                // ignored.
                if (v.getTag() != null) {
                    if (lastSelectView != null) {
                        lastSelectView.setSelected(false);
                    }
                    lastSelectView = v;
                    v.setSelected(true);
                    VipType vipType = (VipType) v.getTag();
                    vipTypeid = vipType.getTypeid();
                    // Any status from an earlier vote is hidden once the user picks a new type.
                    resultVip(vipType.getDesc(), vipTypeid);
                    // 隐藏投票状态标签
                    txtStatus.setVisibility(View.GONE);
                }
            }
        };

        vipButton1.setOnClickListener(vipClickListener);
        vipButton2.setOnClickListener(vipClickListener);
        vipButton3.setOnClickListener(vipClickListener);
        vipButton4.setOnClickListener(vipClickListener);
        vipButton5.setOnClickListener(vipClickListener);
        vipButton6.setOnClickListener(vipClickListener);
        txtVote.setOnClickListener(this);
        findViewById(R.id.btn_gotostore).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closes this screen before opening the store, so going back from the store skips
                // this screen.
                finish();
                startActivity(BookStoreActivity.Instance(getApplicationContext()));
            }
        });

    }

    private void initViews() {
        findViewById(R.id.title_left_imagebutton).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                RecommendVotingActivity.this.finish();
            }
        });
        vipButton1 = (TextView) findViewById(R.id.vipButton1);
        vipButton2 = (TextView) findViewById(R.id.vipButton2);
        vipButton3 = (TextView) findViewById(R.id.vipButton3);
        vipButton4 = (TextView) findViewById(R.id.vipButton4);
        vipButton5 = (TextView) findViewById(R.id.vipButton5);
        vipButton6 = (TextView) findViewById(R.id.vipButton6);

        vipArray = new TextView[] { vipButton1, vipButton2, vipButton3, vipButton4, vipButton5, vipButton6 };
        txtVote = (TextView) findViewById(R.id.btn_vote);
        txtVote.setOnClickListener(this);
        txtStatus = (TextView) findViewById(R.id.vote_status);
        txtTips = (TextView) findViewById(R.id.txt_tips);
        txtVipInfo = (TextView) findViewById(R.id.new_vip_info);
        // A null book makes the vote button do nothing, but the fetch task still calls
        // book.getBookId(), so this extra is required.
        book = (ShelfItemBook) getIntent().getSerializableExtra("book_info");
    }

    @Override
    public void onClick(View v) {
        if (v == txtVote) {
            // A vote is sent only with a book id and a selected type. The argument to execute is
            // not read by doWork.
            if (book != null && !book.getBookId().equals("")) {
                if (vipTypeid != null && !vipTypeid.equals("")) {
                    VipVoteAsyncTask mVipVoteAsyncTask = new VipVoteAsyncTask(this);
                    mVipVoteAsyncTask.execute("");
                }

            }
        }
    }

    private void initVipData() {
        VipTypeAsyncTask mVipTypeAsyncTask = new VipTypeAsyncTask(this);
        mVipTypeAsyncTask.execute("");
    }

    /**
     * Balance is an integer string divided by 10 with integer division. For example, "95" gives 9
     * and "7" gives 0. With no account it shows 0, and a non-numeric balance throws
     * NumberFormatException.
     */
    private String getResultKB(String vipTypeid) {
        Account account = GlobalApp.getInstance().getAccountUtil().getAccount();
        int canOffer = 0;
        if (account != null) {
            canOffer = Integer.parseInt(account.getBlance()) / 10;

        }
        String resultString = "当前余额可消费<font color=#f79348>" + canOffer + "</font>张贵宾票";
        return resultString;
    }

    private void resultVip(String desc, String typeid) {
        vipTypeid = typeid;
        // Splits on the full-width comma only. With no such comma, parts[0] is the whole desc.
        String[] parts = desc.split("，");
        // Takes characters from index 4 up to two before the end of the first part. For example, a
        // first part of length 10 yields indexes 4 to 7. The first part must be at least 6
        // characters long or substring throws.
        String num = desc.substring(4, parts[0].length() - 2);
        // When the extracted piece equals this marker, only the balance line is set. Otherwise the
        // piece is shown as a cost ahead of the balance line.
        if ("余K币".equals(num)) {
            txtTips.setText(getResultKB(typeid));
        } else {
            String tipsHtml = "消耗<font color='#f79348'>" + desc.substring(4, parts[0].length() - 2) + "</font>K币,"
                    + getResultKB(typeid);
            txtTips.setText(Html.fromHtml(tipsHtml));
        }
    }

    public class VipVoteAsyncTask extends DoWorkTask {

        private Context mContext;
        String strTotal = null;

        public VipVoteAsyncTask(Context context) {
            super(context, "正在投票");
            mContext = context;
        }

        @Override
        protected boolean doWork(Object... params) throws ErrorMsgException {
            // A user who is not logged in gets false without any request being sent.
            ContentService cs = new ContentService(mContext);
            if (GlobalApp.getInstance().getAccountUtil().isLogined()) {
                strTotal = cs.remoteVipVote(book.getBookId(), vipTypeid);
                // 刷新用户中心信息
                try {
                    // Refreshes the stored account so that a later getResultKB reads the balance
                    // after this vote. A failed refresh is only printed and does not change the
                    // result.
                    GlobalApp.getInstance().getAccountUtil().refreshAccountInfo();
                } catch (ErrorMsgException e) {
                    e.printStackTrace();
                }
                // The vote counts as a success only when the service returns a non-empty string.
                if (strTotal != null && !strTotal.equals("")) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }

        }

        @Override
        protected void doSuccess() {
            // The icon needs bounds set, because setCompoundDrawables draws nothing without them.
            Drawable drawable = getResources().getDrawable(R.drawable.ic_vote_success);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            txtStatus.setCompoundDrawables(drawable, null, null, null);
            txtStatus.setVisibility(View.VISIBLE);
            txtStatus.setText("投票成功");

        }

        @Override
        protected void doFailed(String tipMsg) {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_vote_failed);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            txtStatus.setCompoundDrawables(drawable, null, null, null);
            txtStatus.setVisibility(View.VISIBLE);
            // Falls back to a fixed message when tipMsg is null or empty.
            txtStatus.setText((tipMsg != null && tipMsg.length() > 0) ? tipMsg : "投票发生错误");
        }
    }

    public class VipTypeAsyncTask extends DoWorkTask {

        /**
         * Total from the "total" key. It stays null when the key is absent, and doSuccess then
         * shows an empty string.
         */
        private String strTotal;

        public VipTypeAsyncTask(Context context) {
            super(context, "正在获取投票信息...");
        }

        @Override
        protected boolean doWork(Object... params) throws ErrorMsgException {
            if (GlobalApp.getInstance().getAccountUtil().isLogined()) {
                ContentService cs = new ContentService(getContext());
                // The map is expected to hold the type list under "type" and the total under
                // "total". The list cast is unchecked.
                vipMap = cs.remoteVipType(book.getBookId());
                if (vipMap != null) {
                    if (vipMap.containsKey("type")) {
                        mVipTypeDataList = (List<VipType>) vipMap.get("type");
                    }
                    if (vipMap.containsKey("total")) {
                        strTotal = vipMap.get("total").toString();
                    }
                    // Success depends only on having a type list. A missing "total" still
                    // succeeds.
                    return mVipTypeDataList != null;
                } else
                    return false;
            } else {
                return false;
            }

        }

        @Override
        protected void doSuccess() {
            Log.d("BOOK", "mVipTypeDataList: " + mVipTypeDataList.size());
            // Type i fills button i. Types beyond the six slots of vipArray are not shown.
            for (int i = 0; i < mVipTypeDataList.size() && i < vipArray.length; i++) {
                VipType vipType = mVipTypeDataList.get(i);
                vipArray[i].setText(vipType.getTitle());
                if (vipType.getTitle().equals("0张")) {
                    // The button is hidden, but the tag is still set below, so a hidden first
                    // button is still preselected.
                    vipArray[i].setVisibility(View.GONE);
                }
                vipArray[i].setTag(vipType);
            }
            txtVipInfo.setText(Html.fromHtml("<font color=#B2000000>贵宾票</font>  <font color=#f79348>" + (strTotal == null ? "" : strTotal)
                    + "</font>"));
            // Preselects the first button when the list gave it a type.
            if (vipButton1.getTag() != null) {
                lastSelectView = vipButton1;
                vipButton1.setSelected(true);
                vipTypeid = ((VipType) vipButton1.getTag()).getTypeid();
                resultVip(((VipType) vipButton1.getTag()).getDesc(), vipTypeid);
            }
        }

        @Override
        protected void doFailed(String tipMsg) {
            // Failure while logged in shows the message, or a default when it is null. Without a
            // login, the task opens the login screen, shows a toast and closes this one.
            if (GlobalApp.getInstance().getAccountUtil().isLogined()) {
                Toast.makeText(RecommendVotingActivity.this, tipMsg == null ? "获取信息出错" : tipMsg, Toast.LENGTH_SHORT)
                        .show();
            } else {
                startActivity(UserLoginActivity.Instance(getApplicationContext()));
                Toast.makeText(RecommendVotingActivity.this, "您当前没有登录!", Toast.LENGTH_SHORT).show();
                finish();
            }

        }

    }

}
