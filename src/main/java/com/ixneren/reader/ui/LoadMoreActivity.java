/*
 * Builds the "More" screen. It has rows that open settings, the help menu, a help page and the
 * about screen, a feedback screen from the Umeng FeedbackAgent, an app update check, and an entry
 * for another reader app. The stored "isHasNew" flag is read before initView so that initView can
 * show the update badge newTab. Opening settings clears the badge, broadcasts "com.refresh.more"
 * and persists false. Clicks go to two handlers: the activity's own onClick for views wired in
 * initView, and the loadMoreActivity listener for the switches and rows wired in init().
 */
package com.ixneren.reader.ui;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.readerapi.util.AndroidUtils;
import com.ixneren.readerapi.util.SystemSettingSharedPreferencesUtils;
import com.umeng.fb.FeedbackAgent;

public class LoadMoreActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout more_setting;
	private LinearLayout more_prior;
	private RelativeLayout more_feedback;
	private RelativeLayout more_desp;
	private RelativeLayout more_about;
	private RelativeLayout more_help;
	private ImageView newTab;
	/**
	 * In-memory copy of the persisted "isHasNew" flag. While it is true, newTab is visible; it
	 * stays true until settings are opened.
	 */
	private boolean bHasUpdate = false;
	private SystemSettingSharedPreferencesUtils sssp;
	private ImageView iv_genra_set_flow;
	private ImageView iv_genra_set_server;
	private RelativeLayout rl_genera_more_feedback; // 意见反馈
	private RelativeLayout rl_genera_check_version; // 检查新版本
	private RelativeLayout rl_genera_about_us; // 关于中文书城
	/**
	 * Toggle state for the server switch icon. It is not persisted, so it starts again at true
	 * each time the activity is created.
	 */
	private boolean flag = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be created before the readBool below and before any click handler touches
		// preferences.
		sssp = new SystemSettingSharedPreferencesUtils(this);
		setContentView(R.layout.loadmore_act2);

		if (!isOnline()) {
			Toast.makeText(this, "没有网络连接、请检查手机网络设置。", Toast.LENGTH_SHORT)
					.show();
		}
		// Read before initView, because initView decides the badge's visibility from bHasUpdate.
		bHasUpdate = sssp.readBool("isHasNew");
		setTitle("更多");
		initView();
	}

	/**
	 * 初始化布局
	 */
	private void init() {
		// Looks up the two switch icons and three rows. Their clicks go to the loadMoreActivity
		// listener, not to this activity's onClick.
		iv_genra_set_flow = (ImageView) findViewById(R.id.iv_genra_set_flow);
		iv_genra_set_server = (ImageView) findViewById(R.id.iv_genra_set_server);
		rl_genera_more_feedback = (RelativeLayout) findViewById(R.id.rl_genera_more_feedback);
		rl_genera_check_version = (RelativeLayout) findViewById(R.id.rl_genera_check_version);
		rl_genera_about_us = (RelativeLayout) findViewById(R.id.rl_genera_about_us);
		iv_genra_set_flow.setOnClickListener(loadMoreActivity);
		iv_genra_set_server.setOnClickListener(loadMoreActivity);
		rl_genera_more_feedback.setOnClickListener(loadMoreActivity);
		rl_genera_check_version.setOnClickListener(loadMoreActivity);
		rl_genera_about_us.setOnClickListener(loadMoreActivity);
	}

	/**
	 * Dispatches on the clicked view's id rather than comparing references.
	 */
	private View.OnClickListener loadMoreActivity = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_genra_set_flow:
				// Flips the stored value. If it was true, the icon becomes switch_on and false is
				// saved. If it was false, which is also the default when unset, the icon becomes
				// switch_off and true is saved.
				if (sssp.readBool("isCheckedCover", false)) {
					iv_genra_set_flow
							.setBackgroundResource(R.drawable.switch_on);
					sssp.saveBool("isCheckedCover", false);
				} else {
					iv_genra_set_flow
							.setBackgroundResource(R.drawable.switch_off);
					sssp.saveBool("isCheckedCover", true);
				}
				break;
			case R.id.iv_genra_set_server:
				// flag starts at true, so the first tap shows switch_on and sets it to false. The
				// second tap shows switch_off and sets it back to true.
				if (flag) {
					iv_genra_set_server
							.setBackgroundResource(R.drawable.switch_on);
					flag = false;
				} else {
					iv_genra_set_server
							.setBackgroundResource(R.drawable.switch_off);
					flag = true;
				}
				break;
			case R.id.rl_genera_check_version:

				// The update task is started only when online. Otherwise the same offline toast as
				// onCreate is shown.
				if (AndroidUtils.isOnline(LoadMoreActivity.this)) {
					new UpdateAppTask(LoadMoreActivity.this, true)
							.execute(new String[] { "" });
				} else {
					Toast.makeText(LoadMoreActivity.this, "没有网络连接、请检查手机网络设置。",
							Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.rl_genera_about_us:
				Intent intent = new Intent(LoadMoreActivity.this,
						SystemAboutActivity.class);
				startActivity(intent);
				break;
			// Opens the download address with ACTION_VIEW and lets the system pick a handler.
			// startActivity throws ActivityNotFoundException if nothing can handle it.
			case R.id.ll_more_tangyuan:
				Intent data=new Intent();
				data.setAction(Intent.ACTION_VIEW);
				Uri content_url=Uri.parse("http://res.appfiles.example/211/apk/cnreader.apk");
				data.setData(content_url);
				startActivity(data);
				break;
			default:
				break;
			}

		}
	};

	public boolean isOnline() {
		return (AndroidUtils.isOnline(this));

	}

	public void initView() {

		more_setting = (RelativeLayout) findViewById(R.id.more_setting);
		more_prior = (LinearLayout) findViewById(R.id.more_prior);
		more_feedback = (RelativeLayout) findViewById(R.id.more_feedback);
		more_desp = (RelativeLayout) findViewById(R.id.more_desp);
		more_about = (RelativeLayout) findViewById(R.id.more_about);
		more_help = (RelativeLayout) findViewById(R.id.more_help);
		newTab = (ImageView) findViewById(R.id.newTab);

		more_setting.setOnClickListener(this);
		more_prior.setOnClickListener(this);
		more_feedback.setOnClickListener(this);
		more_desp.setOnClickListener(this);
		more_about.setOnClickListener(this);
		more_help.setOnClickListener(this);
		findViewById(R.id.ll_more_tangyuan).setOnClickListener(this);
		if (bHasUpdate) {

			newTab.setVisibility(View.VISIBLE);

		}
		// If looking up this app's own package info fails, the label falls back to "1.0".
		String version="1.0";
		try {
			version=getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		((TextView)findViewById(R.id.current_version)).setText(version);
	}

	/***
	 * 设置返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		}
		return super.onKeyDown(keyCode, event);
	};

	@Override
	public void onClick(View v) {

		// Rows are matched by reference against the fields filled in initView.
		if (v == more_setting) {

			Intent intent = new Intent(LoadMoreActivity.this,
					SystemSettingActivity.class);
			startActivity(intent);
			// The badge is cleared only once. After bHasUpdate becomes false, later visits to
			// settings skip this block. The broadcast goes out before false is written to
			// preferences.
			if (bHasUpdate) {
				newTab.setVisibility(View.GONE);
				Intent intent2 = new Intent("com.refresh.more");
				sendBroadcast(intent2);
				bHasUpdate = false;
				sssp.saveBool("isHasNew", bHasUpdate);
			}

		} else if (v == more_prior) {
			// Same online-only update check as the version row in the other listener.
			if (AndroidUtils.isOnline(this)) {
				new UpdateAppTask(this, true).execute(new String[] { "" });
			} else {
				Toast.makeText(LoadMoreActivity.this, "没有网络连接、请检查手机网络设置。",
						Toast.LENGTH_SHORT).show();
			}

		} else if (v == more_feedback) {
			// Hands off to the Umeng feedback library's own activity.
			FeedbackAgent agent = new FeedbackAgent(this);
			agent.startFeedbackActivity();

		} else if (v == more_desp) {

			Intent intent = new Intent(LoadMoreActivity.this,
					HelpCenterActivity.class);
			startActivity(intent);

		} else if (v == more_about) {

			Intent intent = new Intent(LoadMoreActivity.this,
					SystemAboutActivity.class);
			startActivity(intent);

		} else if (v == more_help) {

			// Goes straight to help page "help2", the same page as the second row of the help
			// menu.
			Intent intent = new Intent(LoadMoreActivity.this,
					HelpCenterSubActivity.class);

			Bundle bundle = new Bundle();
			bundle.putString("subinfo", "help2");
			intent.putExtras(bundle);

			startActivity(intent);

		}else if (v == findViewById(R.id.ll_more_tangyuan)) {
			downloadTangyuan();
		}

	}

	/**
	 * Decides installation by asking PackageManager for package "com.ixneren.singlebook". Any
	 * exception from that lookup, such as NameNotFoundException, is swallowed and leaves
	 * packageInfo null. If the package is installed, its FlashActivity is started through an
	 * explicit component, and launch failures are ignored. If not, a dialog asks whether to
	 * download it.
	 */
	protected void downloadTangyuan() {
		// 已安装则启动客户端，否则提示下载
		PackageInfo packageInfo=null; 
		try { 
			 packageInfo = getPackageManager().getPackageInfo("com.ixneren.singlebook", 0);
		} catch (Exception e) { 
		} 
		boolean installed=packageInfo!=null;
		if(installed){
			try {
				ComponentName componetName=new ComponentName("com.ixneren.singlebook","com.ixneren.reader.ui.FlashActivity");
				Intent intent=new Intent();
				intent.setComponent(componetName);
				startActivity(intent);
			} catch (Exception e) {
				
			}
		}else{
			BaseDialog bd=new BaseDialog(this);
			bd.setMessage("是否下载“中文书城”客户端");
			bd.setNegativeButton(new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			// The positive button closes the dialog and then opens the same download address as
			// the ll_more_tangyuan case, through ACTION_VIEW.
			bd.setPositiveButton(new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					Intent data=new Intent();
					data.setAction(Intent.ACTION_VIEW);
					Uri content_url=Uri.parse("http://res.appfiles.example/211/apk/cnreader.apk");
					data.setData(content_url);
					startActivity(data);
				}
			});
			bd.show();
		}
	}

}
