/*
 * Settings screen with on/off images for loading covers on mobile networks, auto-updating the
 * shelf and push messages, plus a clear-data button. Each setting is a boolean stored through
 * SystemSettingSharedPreferencesUtils. onStart draws each switch from its stored value and writes
 * that value back, and each tap flips the stored value and the image together. Turning push
 * messages on or off also starts or stops MsgService, and turning them off disables the push
 * agent.
 */
package com.ixneren.reader.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.view.CommonDialog;
import com.ixneren.reader.ui.view.MsgService;
import com.ixneren.readerapi.util.SystemSettingSharedPreferencesUtils;
import com.umeng.message.PushAgent;

/**
 * 阅读系统设置类
 * 
 */
public class SystemSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
	
	private ImageView iv_genra_set_flow, iv_genra_set_server, system_isAutoUpdate;
	private RelativeLayout clearBtn2;
	private SystemSettingSharedPreferencesUtils sssp;
	/**
	 * Set in onCreate and used by onStart, which the lifecycle always runs after onCreate.
	 */
	private PushAgent mPushAgent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needed by onStart and by every click, so it is created before either can run.
		sssp = new SystemSettingSharedPreferencesUtils(this);
		setContentView(R.layout.system_setting_act2);
		init();
		mPushAgent = PushAgent.getInstance(getApplicationContext());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void init() {
		setTitle("用户设置");
		// Flow Button
		iv_genra_set_flow = (ImageView) findViewById(R.id.iv_genra_set_flow);
		iv_genra_set_flow.setOnClickListener(new MySettingClick());
		// 是否在'我的收藏'自动更新
		system_isAutoUpdate = (ImageView) findViewById(R.id.system_isAutoUpdate);
		system_isAutoUpdate.setOnClickListener(new MySettingClick());
		// 清空数据按钮
		clearBtn2 = (RelativeLayout) findViewById(R.id.clearBtn);
		clearBtn2.setOnClickListener(new MySettingClick());
		
		//--------推送修改----------
		iv_genra_set_server = (ImageView) findViewById(R.id.iv_genra_set_server);
		iv_genra_set_server.setOnClickListener(new MySettingClick());
		
	}

	@Override
	protected void onStart() {
		super.onStart();
		
		// 1.初始化移动网络封面
		if (sssp.readBool("isCheckedCover", true)) {
			iv_genra_set_flow.setBackgroundResource(R.drawable.switch_off);
			sssp.saveBool("isCheckedCover", true);
		} else {
			iv_genra_set_flow.setBackgroundResource(R.drawable.switch_on);
			sssp.saveBool("isCheckedCover", false);
		}
		
		// The one-argument readBool is used for this key both here and in the click handler, so
		// both see the same default.
		if (sssp.readBool("isAutoUpdateShelf")) {
			sssp.saveBool("isAutoUpdateShelf", true);
			system_isAutoUpdate.setBackgroundResource(R.drawable.switch_on);
		} else {
			sssp.saveBool("isAutoUpdateShelf", false);
			system_isAutoUpdate.setBackgroundResource(R.drawable.switch_off);
		}
		
		//-----------推送提醒设置推送的状态。
		boolean isOpen = sssp.readBool("openMsg", false);
		if (isOpen) {
			iv_genra_set_server.setBackgroundResource(R.drawable.switch_on);
			sssp.saveBool("openMsg", true);
		} else {
			iv_genra_set_server.setBackgroundResource(R.drawable.switch_off);
			sssp.saveBool("openMsg", false);
			// Push is disabled again on every visit while the setting is off.
			mPushAgent.disable(null);
		}

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			sssp.saveStr("isAllowWifi", "yes");
		} else {
			sssp.saveStr("isAllowWifi", "no");
		}
		buttonView.setChecked(isChecked);

	}

	/**
	 * 系统设置监听类
	 * 
	 */
	private class MySettingClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Each setting branch reads the stored value, saves its opposite and draws the
			// matching image.
			switch (v.getId()) {
			case R.id.iv_genra_set_back:// 返回
				finish();
				break;
			case R.id.iv_genra_set_flow:// 流量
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
  
			case R.id.iv_genra_set_server:// 推送服务
				boolean isOpen = sssp.readBool("openMsg", false);
				// Turning push off both stops MsgService and disables the push agent; turning it
				// on only starts the service.
				if (isOpen) {
					iv_genra_set_server
							.setBackgroundResource(R.drawable.switch_off);
					sssp.saveBool("openMsg", false);
					stopMsgService();
					mPushAgent.disable(null);
				} else {
					iv_genra_set_server
							.setBackgroundResource(R.drawable.switch_on);
					sssp.saveBool("openMsg", true);
					startMsgService();
				}
				break;
			case R.id.system_isAutoUpdate:// 是否自动更新'收藏'书籍
				if (sssp.readBool("isAutoUpdateShelf")) {
					sssp.saveBool("isAutoUpdateShelf", false);
					system_isAutoUpdate
							.setBackgroundResource(R.drawable.switch_off);
				} else {
					sssp.saveBool("isAutoUpdateShelf", true);
					system_isAutoUpdate
							.setBackgroundResource(R.drawable.switch_on);
				}
				break;

			// The clearing itself is left to the dialog.
			case R.id.clearBtn: // 清空数据按钮
				CommonDialog.showClearDataDialog(SystemSettingActivity.this);
				break;
			default:
				break;
			}
		}

		/**
		 * stopMsgService and startMsgService keep the stopService flag in settings in step with
		 * whether MsgService was last stopped or started.
		 */
		private void stopMsgService() {
			sssp.saveBool("stopService", true);
			Intent intent = new Intent(getApplicationContext(), MsgService.class);
			stopService(intent);
		}

		private void startMsgService() {
			sssp.saveBool("stopService", false);
			Intent intent = new Intent(getApplicationContext(), MsgService.class);
			startService(intent);
		}
	}

}
