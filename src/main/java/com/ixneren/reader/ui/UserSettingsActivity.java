/*
 * Settings screen that shows the push switch, cache size and app version, and sends taps to
 * profile, password change, help, feedback, update check, about, cache clearing and logout.
 * onCreate builds the preferences helper and sets the layout before init runs, because init reads
 * the push flag and looks up views. init then attaches a MySettingClick to each control and starts
 * CacheTask to fill in the cache size off the main thread. Cache clearing goes through a bottom
 * dialog whose confirm button runs ClearDataTask, and onDestroy dismisses any dialog still
 * showing.
 */
package com.ixneren.reader.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.AnalyticsSupportedActivity;
import com.ixneren.reader.event.LoginOutEvent;
import com.ixneren.reader.ui.changePwd.ChangeUserPwdActivity;
import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.reader.ui.util.Stat;
import com.ixneren.reader.ui.util.SystemSettingSharedPreferencesUtils;
import com.ixneren.reader.ui.widget.DoWorkTask;
import com.ixneren.reader.util.FileUtils;
import com.ixneren.reader.constant.GlobalConstants;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.utils.AndroidUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class UserSettingsActivity extends AnalyticsSupportedActivity {

	/**
	 * Preferences helper, created in onCreate before init. Both init and the click handler read
	 * and write the push flag and login type through it.
	 */
	private SystemSettingSharedPreferencesUtils sssp;
	private RelativeLayout clearBtn2;
	private ImageView iv_genra_set_server;
	private Dialog mOptionMenuDialog;
    /**
     * Filled asynchronously by CacheTask and reset to "0M" after a successful clear.
     */
    private TextView cacheSize;
	/**
	 * The intent carries NEW_TASK so it can be started from a non-activity context. It also
	 * carries CLEAR_TOP, which reuses an existing instance in the task and drops the activities
	 * above it.
	 */
	public static Intent Instance(Context ctx) {
		Intent intent = new Intent(ctx, UserSettingsActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        sssp =new SystemSettingSharedPreferencesUtils(this);
		setContentView(R.layout.user_settings_act);
		init();

		TextView tv_type = (TextView) findViewById(R.id.tv_content);
		tv_type.setText("用户设置");
		findViewById(R.id.tv_conback).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		}
  
    /**
     * Holds the clear-cache dialog so hidePopUpWindow can dismiss it from the dialog's buttons or
     * on destroy.
     */
    private Dialog mCommonDialog;  

    
	@Override
	protected void onDestroy() {
		// Dismisses dialogs before the window goes away, so a dialog still showing is not leaked
		// with the destroyed activity.
		hidePopUpWindow();
		super.onDestroy();
	}

	private void init() {
        cacheSize=(TextView) findViewById(R.id.tv_cache_sieze);
		clearBtn2=(RelativeLayout)findViewById(R.id.clearBtn);
		clearBtn2.setOnClickListener(new MySettingClick());
		iv_genra_set_server=(ImageView)findViewById(R.id.iv_genra_set_server);
		iv_genra_set_server.setOnClickListener(new MySettingClick());


		View  myDataBtn=findViewById(R.id.user_myself_data);
		View alterPswdBtn=findViewById(R.id.user_alterPswd);
		View helpCenterBtn=findViewById(R.id.rl_help_center);
		View feedBackBtn=findViewById(R.id.rl_feedback);
		View checkUpdataBtn=findViewById(R.id.rl_checkUpdata);
		
		TextView showVersion=(TextView)findViewById(R.id.tv_show_version);
		
		View aboutBtn=findViewById(R.id.rl_about);
		
		View loginOutBtn=findViewById(R.id.tv_loginOut);
		
		myDataBtn.setOnClickListener(new MySettingClick());
		
		alterPswdBtn.setOnClickListener(new MySettingClick());
		
		helpCenterBtn.setOnClickListener(new MySettingClick());
		
		feedBackBtn.setOnClickListener(new MySettingClick());
		
		checkUpdataBtn.setOnClickListener(new MySettingClick());
		
		aboutBtn.setOnClickListener(new MySettingClick());
		
		loginOutBtn.setOnClickListener(new MySettingClick());
       
		
		// Makes the switch's selected state match the stored push flag. The click handler keeps
		// the two in step afterwards.
		if(sssp.isPushOpen()){
			iv_genra_set_server.setSelected(true);
		}else{
			iv_genra_set_server.setSelected(false);
		}
		

		// Runs the cache size lookup off the main thread, so until it finishes the label keeps its
		// layout text.
		new CacheTask().execute();  
        showVersion.setText("阅读器 "+getVersionInfo());//设置版本信息
	}
    
    
    /**
     * Falls back to an empty string if the package lookup throws, so the label then reads only the
     * app name.
     */
    public String getVersionInfo(){
    	String version="";
		try {
			PackageManager manager = this.getPackageManager();
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			version = info.versionName;
		} catch (Exception e) {
		}
		return version;
    }

	private void hidePopUpWindow() {
		if (mOptionMenuDialog != null && mOptionMenuDialog.isShowing()) {
			mOptionMenuDialog.dismiss();
		}
		if (mCommonDialog != null && mCommonDialog.isShowing()) {
			mCommonDialog.dismiss();
		}
	}

	/**
	 * Builds the confirm dialog anew on each tap. Confirm closes it and then runs ClearDataTask,
	 * while cancel, back or an outside touch only close it.
	 */
	private Dialog showOptionMenuDialog() {
		View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.rv3_clear_cache_alert_dialog_layout, null);
		OnClickListener listener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				int id = v.getId();
				if (id == R.id.rv3_cancel) {
					hidePopUpWindow();
				} else if (id == R.id.rv3_ok) {
					hidePopUpWindow();
                   new ClearDataTask(UserSettingsActivity.this).execute("");
				}
			}
		};

		contentView.findViewById(R.id.rv3_ok).setOnClickListener(listener);
		contentView.findViewById(R.id.rv3_cancel).setOnClickListener(listener);

		Dialog builder = new Dialog(this, R.style.dialog_noboder);
		builder.setCancelable(true);
		builder.setCanceledOnTouchOutside(true);
		builder.setContentView(contentView);

		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();

		Window window = builder.getWindow();
		DisplayMetrics dm = new DisplayMetrics();

		display.getMetrics(dm);

		// Pins the window to the bottom at full screen width, with a fixed height taken from a
		// dimension resource, so it appears as a bottom sheet.
		WindowManager.LayoutParams lp = window.getAttributes();
		window.setWindowAnimations(R.style.rv3_common_dialog_style);
		window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		lp.width = dm.widthPixels;
		lp.height = getResources().getDimensionPixelSize(R.dimen.rv3_clear_cache_dialog_height);

		window.setAttributes(lp);
		return builder;
	}

	public class ClearDataTask extends DoWorkTask {

		public ClearDataTask(Context context) {
			super(context, "正在清空数据...");
		}

		@Override
		protected boolean doWork(Object... params) throws ErrorMsgException {
			File f = new File(GlobalConstants.CACHE_PATH);
			delAllSubFile(f);
			f.delete();
			return true;
		}

		@Override
		protected void doSuccess() {
			Toast.makeText(getContext(), "清空数据成功！", Toast.LENGTH_SHORT).show();
			// Sets the label straight to "0M" instead of measuring the cache again.
			cacheSize.setText("0M");
		}

		@Override
		protected void doFailed(String tipMsg) {
			Toast.makeText(getContext(), "清空数据失败！", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * One shared handler that switches on the view id. Each control gets its own instance, but the
	 * instances keep no state.
	 */
	private class MySettingClick implements View.OnClickListener{

		@Override
		public void onClick(View view) {
			Intent intent;
			switch (view.getId() ){


				case R.id.user_myself_data://个人资料


					Stat.onClickSetPeopleData(UserSettingsActivity.this);
					startActivity(PublicWebViewActivity.gotoWebViewActivity(UserSettingsActivity.this,
							"http://h5.reader.example/h5/user/show.action","个人资料",false,true));

					break;
				case R.id.user_alterPswd://修改密码

					Stat.onClickSetChangePwd(UserSettingsActivity.this);
					// Password change is offered only when the stored login type is local. The key
					// defaults to false, so a missing value is treated as a third-party login and
					// shows a toast instead.
					boolean loginTypeIsLocal= sssp.readBool("loginTypeIsLocal",false);
					if(loginTypeIsLocal){
						startActivity(ChangeUserPwdActivity.Instance(UserSettingsActivity.this));
					}else{
						Toast.makeText(UserSettingsActivity.this,"第三方账号登录时,无法使用该功能",
								Toast.LENGTH_SHORT).show();
					}

					break;
				case R.id.iv_genra_set_server://推送开关


					// Flips the stored flag, the push service (stop or resume) and the switch's
					// selected state together, so all three stay consistent.
					if(sssp.isPushOpen()){
						sssp.setPushOpen(false);
						JPushInterface.stopPush(getApplicationContext());
						iv_genra_set_server.setSelected(false);
					}else{
						iv_genra_set_server.setSelected(true);
						sssp.setPushOpen(true);
						JPushInterface.resumePush(getApplicationContext());
					}

					break;
				case R.id.rl_help_center://帮助中心
					Stat.onClickSetHelpCenter(UserSettingsActivity.this);
					startActivity(PublicWebViewActivity.gotoWebViewActivity(UserSettingsActivity.this,
							"http://www.reader.example/fragment/3/3683.html","帮助中心",true,false));
					break;

				case R.id.rl_feedback: //用户反馈
					Stat.onClickSetFeedBack(UserSettingsActivity.this);
					intent=new Intent(UserSettingsActivity.this,WebBookStoreActivity.class);
					intent.putExtra("url","http://kefu.easemob.com/webim/im.html?tenantId=YOUR_TENANT_ID&hide=true&resources=&ticket=true");
					intent.putExtra("title","用户反馈");
					startActivity(intent);
					break;

				case R.id.rl_checkUpdata:
					// The update task starts only when a network connection is reported. Otherwise
					// a toast explains why nothing happens.
					if(AndroidUtils.isOnline(UserSettingsActivity.this)){
						new UpdateAppTask(UserSettingsActivity.this, true).execute("");
					}else{
						Toast.makeText(UserSettingsActivity.this, "没有网络连接、请检查手机网络设置。", Toast.LENGTH_SHORT).show();
					}
					break;

				case R.id.rl_about://关于
					startActivity(new Intent(getApplicationContext(), SystemAboutActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
					break;

				case R.id.clearBtn://清空缓存

					Stat.onClickSetClearCache(UserSettingsActivity.this);
				    mCommonDialog = showOptionMenuDialog();
					mCommonDialog.show();

					break;
				case R.id.tv_loginOut://退出登录


					// The logout event is posted before the account is logged out. Then the login
					// screen opens, the stored token in the "redDot" preferences is blanked, and
					// this screen finishes.
					EventBus.getDefault().post(new LoginOutEvent());

					GlobalApp.getInstance().getAccountUtil().loginOut();
					startActivity(UserLoginActivity.Instance(getApplicationContext()));
					SharedPreferences sp = getSharedPreferences("redDot", Context.MODE_PRIVATE);
					// commit writes synchronously, so the token is already cleared before finish
					// runs.
					sp.edit().putString("token", "").commit();
					finish();
					break;
				default:
					break;
			}
		}

	}


	//递归删除文件
	public static boolean delAllSubFile(File file) {
		// Returns true only when a directory was walked. A lone file is deleted but the method
		// still returns false, and a missing path returns false.
		boolean flag = false;
		if (!file.exists()) {
			return flag;
		}

		if (file.isFile()) {
			file.delete();
		} else {
			File[] tmps = file.listFiles();
			for (int i = 0; i < tmps.length; i++) {
				// Subdirectories recurse, and each call deletes its own directory after its
				// children, because a directory must be empty before it can be removed.
				if(tmps[i].isDirectory()) {
					delAllSubFile(tmps[i]);
				}else {
					tmps[i].delete();
				}
			}
			file.delete();
			flag = true;
		}
		return flag;

	}
	//cacheTask 关于缓存大小
	public class CacheTask extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... params) {
			// Exceptions from the size lookup are caught, so a failure comes back as an empty
			// string.
			String cacheSizeContent = "";
			try {
              cacheSizeContent = FileUtils.getCacheSize();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return cacheSizeContent;
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);
			// An empty result, from an error or an empty cache, is shown as "0M".
			if (!TextUtils.isEmpty(s)) {
				cacheSize.setText(s);
			} else {
				cacheSize.setText("0M");
			}

		}
	}

}
