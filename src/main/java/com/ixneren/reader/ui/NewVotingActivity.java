/*
 * Runs a screen where a logged-in user casts VIP-ticket votes for one book, passed in under the
 * "book_info" extra. onCreate binds the views, then setData checks connectivity and starts
 * VipTypeAsyncTask, which fetches the vote types and labels up to six buttons. Tapping a button
 * stores vipTypeid and updates the cost text through resultVip. The vote button starts
 * VipVoteAsyncTask, which reloads the types after a successful vote. The listeners and both tasks
 * share vipTypeid, lastSelectView, isShow and mVipTypeDataList.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.AnalyticsSupportedActivity;
import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.reader.ui.util.LoadImageUtil;
import com.ixneren.reader.ui.util.SystemSettingSharedPreferencesUtils;
import com.ixneren.reader.ui.widget.DoWorkTask;
import com.ixneren.reader.ui.widget.LoadNetDataFailedView;
import com.ixneren.reader.ui.widget.LoadNetDataFailedView.ISetTitle;
import com.ixneren.reader.ui.widget.NoNetWorkTipView;
import com.ixneren.reader.ui.widget.NoNetWorkTipView.IDoRefresh;
import com.ixneren.readerapi.beans.ShelfItemBook;
import com.ixneren.readerapi.entity.Account;
import com.ixneren.readerapi.entity.VipType;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.network.ContentService;
import com.ixneren.readerapi.utils.AndroidUtils;

import java.util.HashMap;
import java.util.List;

public class NewVotingActivity extends AnalyticsSupportedActivity implements OnClickListener {
	private TextView vipButton1;
	private TextView vipButton2;
	private TextView vipButton3;
	private TextView vipButton4;
	private TextView vipButton5;
	private TextView vipButton6;
	private TextView txtVote;

	private ShelfItemBook book;
	/**
	 * Holds the currently highlighted type button, so the next selection can clear it and keep a
	 * single choice.
	 */
	View lastSelectView = null;
	private TextView txtStatus;
	private TextView txtTips;
	private TextView txtVipInfo;
	/**
	 * Entry i of this list fills vipArray[i], and vipArray has six slots.
	 */
	private List<VipType> mVipTypeDataList;
	private HashMap<String, Object> vipMap;
	/**
	 * The chosen type id; onClick only votes when it is non-null and non-empty.
	 */
	private String vipTypeid;
	private TextView[] vipArray;
	private TextView txtBookName;
	private TextView txtAuthor;
	private ImageView imgCover;

	/**
	 * Set once the user taps a type, so a later reload does not reset the choice to the first
	 * button.
	 */
	private boolean isShow = false;
	private LoadNetDataFailedView mLoadDataFailedView;
	private NoNetWorkTipView mNoNetTipView;

	/**
	 * The extra key must match the one initViews reads with getSerializableExtra.
	 */
	public static Intent Instance(Context ctx, ShelfItemBook bookInfo) {
		Intent intent = new Intent(ctx, NewVotingActivity.class);
		intent.putExtra("book_info", bookInfo);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews must run first, because setData reads the view fields and the book that it
		// assigns.
		setContentView(R.layout.new_voting);
		initViews();
		setData();
		setListener();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void setData() {
		// When offline, the type load is skipped and the no-network view is shown; its refresh
		// callback calls setData again. The cover is loaded in both branches.
		if (!AndroidUtils.isOnline(getApplicationContext())) {
			Toast.makeText(this, "手机网络不可用", Toast.LENGTH_SHORT).show();
			mNoNetTipView.setVisibility(View.VISIBLE);
			mLoadDataFailedView.setVisibility(View.GONE);
		} else {
			txtBookName.setText(book.getName());
			txtAuthor.setText(book.getAuthorName());
			mNoNetTipView.setVisibility(View.GONE);
			mLoadDataFailedView.setVisibility(View.GONE);
			initVipData();
		}
		new SystemSettingSharedPreferencesUtils(this);
		// The cover path is appended directly, so a cover of "/a.jpg" gives the base followed by
		// "/a.jpg".
		String url = "http://img.reader.example/images/bookcover" + book.getCover();
		Log.d("Sync", url);
		if (GlobalApp.getInstance().isShowCover())
			LoadImageUtil.loadStringPath(this, url, imgCover);
		else
			imgCover.setImageResource(R.drawable.rv3_default_cover_ixneren);
	}

	private void setListener() {
		// One listener serves all six buttons. Buttons without a tag (not yet loaded or hidden as
		// zero) are ignored.
		OnClickListener onClickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (v.getTag() == null)
					return;
				if (lastSelectView != null)
					lastSelectView.setSelected(false);
				lastSelectView = v;
				v.setSelected(true);
				VipType vipType = (VipType) v.getTag();
				vipTypeid = vipType.getTypeid();
				resultVip(vipType.getDesc(), vipTypeid);
				txtStatus.setVisibility(View.GONE);
				isShow = true;
			}
		};
		vipButton1.setOnClickListener(onClickListener);
		vipButton2.setOnClickListener(onClickListener);
		vipButton3.setOnClickListener(onClickListener);
		vipButton4.setOnClickListener(onClickListener);
		vipButton5.setOnClickListener(onClickListener);
		vipButton6.setOnClickListener(onClickListener);
		txtVote.setOnClickListener(this);
	}

	private void initViews() {
		findViewById(R.id.title_left_imagebutton).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mLoadDataFailedView = (LoadNetDataFailedView) findViewById(R.id.v_load_failed_tipview);
		mLoadDataFailedView.setListener(new ISetTitle() {
			@Override
			public void setTilte(String title) {
				TextView txtTitle = (TextView) findViewById(R.id.txt_title);
				txtTitle.setText(title);
			}

			@Override
			public void gotoBookStore() {
				startActivity(BookStoreActivity.Instance(getApplicationContext()));
				finish();
			}
		});
		mNoNetTipView = (NoNetWorkTipView) findViewById(R.id.v_nonetwork_tipview);
		mNoNetTipView.setListener(new IDoRefresh() {
			@Override
			public void doRefresh() {
				setData();
			}
		});

		imgCover = (ImageView) findViewById(R.id.iv_book_cover);
		txtBookName = (TextView) findViewById(R.id.new_voting_bookname);
		txtAuthor = (TextView) findViewById(R.id.new_voting_bookauthor);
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
		book = (ShelfItemBook) getIntent().getSerializableExtra("book_info");
	}

	@Override
	public void onClick(View v) {
		// Voting needs a book with a non-empty id and a chosen type. Otherwise the click does
		// nothing.
		if (v == txtVote && book != null && !book.getBookId().equals("") && vipTypeid != null && !vipTypeid.equals("")) {
			new VipVoteAsyncTask(NewVotingActivity.this).execute("");
		}
	}

	private void initVipData() {
		new VipTypeAsyncTask(NewVotingActivity.this).execute("");
	}

	/**
	 * Integer division by 10 gives whole tickets, so a balance of "95" yields 9. A non-numeric
	 * balance makes parseInt throw. With no account, the count shown is 0.
	 */
	private String getResultKB(String vipTypeid) {
		Account account = GlobalApp.getInstance().getAccountUtil().getAccount();
		String result = null;
		if (account != null) {
			int canOffer = Integer.parseInt(account.getBlance()) / 10;
			result = "当前余额可消费<font color=#f79348>" + canOffer + "</font>张贵宾票";
		} else {
			result = "当前余额可消费<font color=#f79348>0</font>张贵宾票";
		}
		return result;
	}

	/**
	 * Splits on the full-width comma and cuts the cost from the first segment. It skips 4 leading
	 * characters and 2 trailing ones, so a 10-character first segment yields characters 4 to 7.
	 * The indices are applied to desc, which starts with that segment, so they match. A first
	 * segment shorter than 6 characters makes substring throw.
	 */
	private void resultVip(String desc, String typeid) {
		vipTypeid = typeid;
		// 从描述的第一段中截取消耗的K币数
		String[] temp = desc.split("，");
		String temp1 = desc.substring(4, temp[0].length() - 2);
		// When the cut text is "余K币", only the balance line is shown, with no cost part.
		if ("余K币".equals(temp1)) {
			txtTips.setText(Html.fromHtml(getResultKB(typeid)));
		} else {
			String result = "消耗<font color='#f79348'>" + desc.substring(4, temp[0].length() - 2) + "</font>K币," + getResultKB(typeid);
			txtTips.setText(Html.fromHtml(result));
		}
	}

	/**
	 * Sends one vote for the current book and vipTypeid, then shows the outcome in txtStatus.
	 */
	public class VipVoteAsyncTask extends DoWorkTask {
		String strTotal = null;
		private Context mContext;

		public VipVoteAsyncTask(Context context) {
			super(context, "正在投票");
			mContext = context;
		}

		@Override
		protected boolean doWork(Object... objs) throws ErrorMsgException {
			// A logged-out user fails here without any server call.
			if (!GlobalApp.getInstance().getAccountUtil().isLogined())
				return false;
			ContentService cs = new ContentService(mContext);
			// A null or empty total from the server counts as failure.
			strTotal = cs.remoteVipVote(book.getBookId(), vipTypeid);
			// A failed account refresh is only printed and does not change the vote result, so the
			// balance shown afterwards may be stale.
			try {
				GlobalApp.getInstance().getAccountUtil().refreshAccountInfo();
			} catch (ErrorMsgException e) {
				e.printStackTrace();
			}
			return (strTotal == null || strTotal.equals("")) ? false : true;
		}

		@Override
		protected void doSuccess() {
			Drawable drawable = getResources().getDrawable(R.drawable.ic_vote_success);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			txtStatus.setCompoundDrawables(drawable, null, null, null);
			txtStatus.setVisibility(View.VISIBLE);
			txtStatus.setText("投票成功");
			// Reloads the types so the ticket totals reflect the vote. isShow decides whether the
			// selection is reset.
			initVipData();
		}

		@Override
		protected void doFailed(String tipMsg) {
			Drawable drawable = getResources().getDrawable(R.drawable.ic_vote_failed);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			txtStatus.setCompoundDrawables(drawable, null, null, null);
			txtStatus.setVisibility(View.VISIBLE);
			// Falls back to a generic error text when the task gives no message.
			txtStatus.setText(tipMsg != null && tipMsg.length() > 0 ? tipMsg : "投票发生错误");
		}
	}

	/**
	 * Loads the vote types and the ticket total for the book, then fills the buttons and the
	 * header.
	 */
	public class VipTypeAsyncTask extends DoWorkTask {

		private String strTotal;

		public VipTypeAsyncTask(Context context) {
			super(context, "正在获取投票信息...");
		}

		@Override
		protected boolean doWork(Object... objs) throws ErrorMsgException {
			boolean login = GlobalApp.getInstance().getAccountUtil().isLogined();
			if (login) {
				ContentService cs = new ContentService(getContext());
				// The response map is expected to hold a "type" list and a "total" value.
				vipMap = cs.remoteVipType(book.getBookId());
				if (vipMap != null) {
					if (vipMap.containsKey("type")) {
						// Without a "type" key this list keeps its previous value. On the first
						// load that value is null, and the task then fails.
						mVipTypeDataList = (List<VipType>) vipMap.get("type");
					}
					if (vipMap.containsKey("total")) {
						strTotal = vipMap.get("total").toString();
					}
					return mVipTypeDataList != null;
				}
				return false;
			} else {
				return false;
			}
		}

		@Override
		protected void doSuccess() {
			// doWork returned true only with a non-null list, which is what lets this dereference
			// it.
			Log.d("BOOK", "mVipTypeDataList: " + mVipTypeDataList.size());
			for (int i = 0; i < mVipTypeDataList.size(); i++) {
				VipType vipType = mVipTypeDataList.get(i);
				// A null title or a zero count of "0张" or "0票" hides the button and sets no tag on
				// it. Buttons beyond the list size keep their layout state.
				if (vipType.getTitle() == null || vipType.getTitle().equals("0张") || vipType.getTitle().equals("0票")) {
					vipArray[i].setVisibility(View.GONE);
				} else {
					vipArray[i].setText(vipType.getTitle());
					vipArray[i].setTag(vipType);
				}
			}
			// strTotal comes from the "total" key, if one was present.
			txtVipInfo.setText(Html.fromHtml("贵宾票 <font color=#f79348>" + strTotal + "</font>"));
			// isShow turns true once the user picks a type, so a reload after voting keeps that
			// choice. Otherwise the first button is the default when it has been tagged,
			// meaning its title was neither null nor zero.
			if (!isShow && vipButton1.getTag() != null) {
				lastSelectView = vipButton1;
				vipButton1.setSelected(true);
				vipTypeid = ((VipType) vipButton1.getTag()).getTypeid();
				resultVip(((VipType) vipButton1.getTag()).getDesc(), vipTypeid);
			}
			((TextView) findViewById(R.id.txt_title)).setText("投票");
		}

		@Override
		protected void doFailed(String tipMsg) {
			// Online means the server call failed, so the load-failed view is shown. Offline shows
			// the no-network view, whose refresh runs setData.
			if (AndroidUtils.isOnline(getApplicationContext())) {
				((TextView) findViewById(R.id.txt_title)).setText("加载失败");
				mNoNetTipView.setVisibility(View.GONE);
				mLoadDataFailedView.setVisibility(View.VISIBLE);
			} else {
				((TextView) findViewById(R.id.txt_title)).setText("投票");
				mNoNetTipView.setVisibility(View.VISIBLE);
				mLoadDataFailedView.setVisibility(View.GONE);
			}
			// A logged-in user just sees the error. Otherwise the login screen opens and this
			// screen closes.
			if (GlobalApp.getInstance().getAccountUtil().isLogined()) {
				Toast.makeText(NewVotingActivity.this, tipMsg != null ? tipMsg : "获取信息出错", Toast.LENGTH_SHORT).show();
			} else {
				startActivity(UserLoginActivity.Instance(getApplicationContext()));
				Toast.makeText(NewVotingActivity.this, "您当前没有登录!", Toast.LENGTH_SHORT).show();
				finish();
			}
		}
	}

}
