/*
 * Settings screen for reading: turn-page animation, volume-key paging, screen timeout, push,
 * Wi-Fi, per-book auto-buy and a cache clear. initView first checks the radio button that matches
 * each stored preference, then attaches a listener that writes every later choice back. Reading
 * options go to ReadSettingsSharedPreferencesUtils, while push and Wi-Fi go to
 * SystemSettingSharedPreferencesUtils. The auto-buy state lives in the database row of the book
 * passed in the intent; LoadDataBase reads it to check a button, and RefreshDatabase saves each
 * change. isToastFlag, shared between these two tasks, keeps the save triggered during setup from
 * showing a success toast.
 */
package com.ixneren.reader.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.AnalyticsSupportedActivity;
import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.reader.ui.util.JsAndJava;
import com.ixneren.reader.ui.util.ReadSettingsSharedPreferencesUtils;
import com.ixneren.reader.ui.util.SystemSettingSharedPreferencesUtils;
import com.ixneren.reader.ui.util.ToastUtil;
import com.ixneren.reader.ui.widget.DoWorkTask;
import com.ixneren.reader.util.MessageCenter;
import com.ixneren.readerapi.beans.ShelfItemBook;
import com.ixneren.readerapi.db.DataHelper;
import com.ixneren.readerapi.exception.ErrorMsgException;

import java.sql.SQLException;

import org.geometerplus.zlibrary.core.view.ZLView;

public class ReadSettingActivity extends AnalyticsSupportedActivity {
	
	Intent intent;
	private ReadSettingsSharedPreferencesUtils rssp;  
	private SystemSettingSharedPreferencesUtils sp= null;
	private ShelfItemBook mShelfBook;
	private RadioGroup mRgAutoBuy;
	private RadioButton mRbAutoBuy;
	/**
	 * A value of 1 means the last auto-buy change came from LoadDataBase during setup; every user
	 * choice resets it to 0 first.
	 */
	int isToastFlag = 0;

	/**
	 * Builds an intent without a book. onCreate then gets a null book, the existence check fails
	 * inside the try, and the auto-buy row is never loaded.
	 */
	public static Intent Instance(Context ctx)
	{
		return new Intent(ctx, ReadSettingActivity.class);
	}
	
	public static Intent InstanceForBook(Context ctx,ShelfItemBook book)
	{
		Intent intent= new Intent(ctx, ReadSettingActivity.class);
		intent.putExtra("mShelfBook", book);
		return intent;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rv3_reader_setting_dialog);
		rssp = new ReadSettingsSharedPreferencesUtils(this);
		sp = new SystemSettingSharedPreferencesUtils(getApplicationContext());
		// Null when the intent came from Instance(ctx).
		mShelfBook = (ShelfItemBook)getIntent().getSerializableExtra("mShelfBook");
		boolean isExist = false;
		try {
			// Any exception, including one caused by a null book, leaves isExist false, so the
			// auto-buy group keeps no checked button.
			isExist = GlobalApp.getInstance().getDataHelper().getShelfBookDao().idExists(mShelfBook.getBookId());
		} catch (Exception e) {
		}
		
		// initView runs before LoadDataBase starts, so the auto-buy listener is already attached
		// when the loaded value is checked.
		initView();
		if(isExist)
			new LoadDataBase().execute("");
	}
	
	private void initView(){
		findViewById(R.id.btn_clear_cache).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new ClearCacheTask().execute("");
				
			}
		});
		((TextView)findViewById(R.id.tv_content)).setText("设置");
		findViewById(R.id.tv_conback).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		RadioGroup radioGroupTurnPage = (RadioGroup) findViewById(R.id.reader_setting_dialog_middle_turnpage_animation_style);
		RadioButton animation_cursor;
		// Any stored animation other than slide, shift or curl falls through to the "none" button.
		ZLView.Animation animation = rssp.getFlipAnimation();
		if(animation == ZLView.Animation.slide){
			animation_cursor = (RadioButton) findViewById(R.id.reader_setting_dialog_middle_turnpage_animation_style_cursor_slide);
			animation_cursor.setChecked(true);
		}else if (animation == ZLView.Animation.shift) {
			animation_cursor  = (RadioButton) findViewById(R.id.reader_setting_dialog_middle_turnpage_animation_style_cursor_vertical);
			animation_cursor.setChecked(true);
		}else if(animation == ZLView.Animation.curl){
			animation_cursor = (RadioButton) findViewById(R.id.reader_setting_dialog_middle_turnpage_animation_style_cursor_page);
			animation_cursor.setChecked(true);
		}else{
			animation_cursor = (RadioButton) findViewById(R.id.reader_setting_dialog_middle_turnpage_animation_style_cursor_none);
			animation_cursor.setChecked(true);
		}
		radioGroupTurnPage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Unknown ids save none, matching how the initial state maps unknown values to the
				// none button.
				if(checkedId == R.id.reader_setting_dialog_middle_turnpage_animation_style_cursor_page){
					rssp.saveFlipAnimation(ZLView.Animation.curl);
				}else if (checkedId == R.id.reader_setting_dialog_middle_turnpage_animation_style_cursor_slide) {
					rssp.saveFlipAnimation(ZLView.Animation.slide);
				}else if(checkedId == R.id.reader_setting_dialog_middle_turnpage_animation_style_cursor_vertical){
					rssp.saveFlipAnimation(ZLView.Animation.shift);
				}else{
					rssp.saveFlipAnimation(ZLView.Animation.none);
				}
			}
		});
		
		RadioGroup radioGroupVolumeKey = (RadioGroup) findViewById(R.id.reader_setting_volume_key);
		RadioButton volumeKey;
		boolean isFilp = rssp.getIsKeyFlip();
		if(isFilp){
			volumeKey = (RadioButton) findViewById(R.id.reader_setting_volume_key_open);
			volumeKey.setChecked(true);
		}else {
			volumeKey = (RadioButton) findViewById(R.id.reader_setting_volume_key_close);
			volumeKey.setChecked(true);
		}
		
		radioGroupVolumeKey.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.reader_setting_volume_key_close) {
					rssp.saveIsKeyFlip(false);
				} else if (checkedId == R.id.reader_setting_volume_key_open) {
					rssp.saveIsKeyFlip(true);
				}
			}
		});

	RadioButton screen_protect_cursor;
	int sleeptime = rssp.getSleepTime();
	// Timeouts are stored in milliseconds; for example, 3 minutes is 3 * 60 * 1000 = 180000. A
	// stored value that matches none of these five options leaves no button checked.
	if(sleeptime == ( 1 * 60 * 1000)){
		screen_protect_cursor = (RadioButton) findViewById(R.id.reader_setting_dialog_middle_screen_protect_1_min);
		screen_protect_cursor.setChecked(true);
	}else if (sleeptime == ( 3 * 60 * 1000)) {
		screen_protect_cursor = (RadioButton) findViewById(R.id.reader_setting_dialog_middle_screen_protect_3_min);
		screen_protect_cursor.setChecked(true);
	}else if (sleeptime == ( 5 * 60 * 1000)) {
		screen_protect_cursor = (RadioButton) findViewById(R.id.reader_setting_dialog_middle_screen_protect_5_min);
		screen_protect_cursor.setChecked(true);
	}else if(sleeptime == ( 10 * 60 * 1000)){
		screen_protect_cursor = (RadioButton) findViewById(R.id.reader_setting_dialog_middle_screen_protect_10_min);
		screen_protect_cursor.setChecked(true);
	}else if (sleeptime == Integer.MAX_VALUE) {
		screen_protect_cursor = (RadioButton) findViewById(R.id.reader_setting_dialog_middle_screen_protect_none);
		screen_protect_cursor.setChecked(true);
	}
	RadioGroup radioGroupScreenProtect = (RadioGroup) findViewById(R.id.reader_setting_dialog_middle_screen_protect);
	radioGroupScreenProtect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (checkedId == R.id.reader_setting_dialog_middle_screen_protect_1_min) {
				rssp.saveSleepTime(1 * 60 * 1000);
			} else if (checkedId == R.id.reader_setting_dialog_middle_screen_protect_3_min) {
				rssp.saveSleepTime(3 * 60 * 1000);
			} else if (checkedId == R.id.reader_setting_dialog_middle_screen_protect_5_min) {
				rssp.saveSleepTime(5 * 60 * 1000);
			}else if (checkedId == R.id.reader_setting_dialog_middle_screen_protect_10_min) {
				rssp.saveSleepTime(10 * 60 * 1000);
			} else{
				// Any other id, including the none button's, saves Integer.MAX_VALUE.
				rssp.saveSleepTime(Integer.MAX_VALUE);
			}
		}
	});
	
	RadioButton radioButtonPush=null;
	RadioGroup radioGroupPush = (RadioGroup) findViewById(R.id.reader_setting_push_radio_group);
	if (sp.isPushOpen()) {
		radioButtonPush = (RadioButton) findViewById(R.id.reader_setting_push_open);
		radioButtonPush.setChecked(true);
	} else {
		radioButtonPush = (RadioButton) findViewById(R.id.reader_setting_push_close);
		radioButtonPush.setChecked(true);
	}
	radioGroupPush.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (checkedId == R.id.reader_setting_push_open) {
				sp.setPushOpen(true);
				// Push changes are also broadcast through MessageCenter with what = 4112 and the
				// new state as a Boolean in obj, so MessageCenter receivers get the new value.
				Message msg=Message.obtain();
				msg.what = 4112;
				msg.obj = true;
				MessageCenter.broadcast(msg);
			} else if (checkedId == R.id.reader_setting_push_close){
				sp.setPushOpen(false);
				Message msg=Message.obtain();
				msg.what = 4112;
				msg.obj = false;
				MessageCenter.broadcast(msg);
			}
		}
	});
	
	// No button is checked here; LoadDataBase checks one once the book's row has been read.
	RadioGroup radioGroupAutoBuy = (RadioGroup) findViewById(R.id.reader_setting_auto_buy_radio_group);
	radioGroupAutoBuy.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Reset so that the save started below shows its toast, unless LoadDataBase sets the
			// flag back to 1 after its own setChecked call.
			isToastFlag = 0;
			if (checkedId == R.id.reader_setting_auto_buy_open) {
				// When the user is not logged in, the button still changes but nothing is saved.
				if(GlobalApp.getInstance().getAccountUtil().isLogined()){
					mShelfBook.setIsAutoPay(true);
					new RefreshDatabase(mShelfBook).execute("");
				}
			} else if (checkedId == R.id.reader_setting_auto_buy_close){
				if(GlobalApp.getInstance().getAccountUtil().isLogined()){
					mShelfBook.setIsAutoPay(false);//取消自动购买
					new RefreshDatabase(mShelfBook).execute("");
				}
			}
		}
	});

	RadioButton radioButtonWifi;
	RadioGroup radioGroupWifi = (RadioGroup) findViewById(R.id.reader_setting_wifi_radio_group);
	if (sp.isWifiOpen()) {
		radioButtonWifi = (RadioButton) findViewById(R.id.reader_setting_wifi_open);
		radioButtonWifi.setChecked(true);
	} else {
		radioButtonWifi = (RadioButton) findViewById(R.id.reader_setting_wifi_close);
		radioButtonWifi.setChecked(true);
	}
	radioGroupWifi.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (checkedId == R.id.reader_setting_wifi_open) {
				sp.setWifiOpen(true);
			} else if (checkedId == R.id.reader_setting_wifi_close){
				sp.setWifiOpen(false);
			}
		}
	});
	
	}
	@Override
	public void onBackPressed() {
		finish();
	}
	/**
	 * Writes the whole book object, including the new auto-pay value, with createOrUpdate, so a
	 * missing row is inserted.
	 */
	class RefreshDatabase extends DoWorkTask{
		ShelfItemBook book;
		DataHelper mHelper = GlobalApp.getInstance().getDataHelper();
		public RefreshDatabase(ShelfItemBook mBook) {
			super(ReadSettingActivity.this, "");
			book = mBook;
		}

		@Override
		protected boolean doWork(Object... params) throws ErrorMsgException {
			try {
				mHelper.getShelfBookDao().createOrUpdate(book);
			} catch (SQLException e) {
				e.printStackTrace();
				ToastUtil.showToast(ReadSettingActivity.this, "加载数据库失败");
			}
			// Returns true in both cases, so doSuccess follows even after the failure toast above.
			return true;
		}
		@Override
		protected void doSuccess() {
			// During setup, LoadDataBase.doSuccess calls setChecked; the listener sets the flag to
			// 0 and starts this task, and then doSuccess sets the flag to 1. When this runs after
			// that point, the flag is 1 and the toast is skipped.
			if(isToastFlag != 1)
			ToastUtil.showToast(ReadSettingActivity.this, "设置成功");
		}

		@Override
		protected void doFailed(String tipMsg) {
			ToastUtil.showToast(ReadSettingActivity.this, "设置失败");
		}
		
	}
	
	/**
	 * Reads the stored auto-pay value of the intent's book and reflects it in the auto-buy group.
	 */
	class LoadDataBase extends DoWorkTask{
		DataHelper mHelper = GlobalApp.getInstance().getDataHelper();
		boolean isAutoBuy;
		public LoadDataBase() {
			super(ReadSettingActivity.this, "");
		}

		@Override
		protected boolean doWork(Object... params) throws ErrorMsgException {
			try {
				ShelfItemBook shelfItemBook = mHelper.getShelfBookDao().queryForId(mShelfBook.getBookId());
				// If the query throws, isAutoBuy stays false and the close button is checked.
				isAutoBuy = shelfItemBook.isAutoPay();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			return true;
		}

		@Override
		protected void doSuccess() {
			if(isAutoBuy){
				mRbAutoBuy = (RadioButton) findViewById(R.id.reader_setting_auto_buy_open);
				mRbAutoBuy.setChecked(true);
			}else{
				mRbAutoBuy = (RadioButton) findViewById(R.id.reader_setting_auto_buy_close);
				mRbAutoBuy.setChecked(true);
			}
			// Set after setChecked so that the save the listener just started stays silent; a
			// later user change resets it to 0.
			isToastFlag = 1;
			
		}

		@Override
		protected void doFailed(String tipMsg) {
			
		}
		
	}
   /**
    * Passes a progress text to DoWorkTask while JsAndJava clears the WebView cache through the
    * application context.
    */
   private class ClearCacheTask extends DoWorkTask{
		
	    public ClearCacheTask() {
			super(ReadSettingActivity.this, "正在清理");
		}
		@Override
		protected boolean doWork(Object... params) throws ErrorMsgException {
			JsAndJava.clearWebViewCache(getApplicationContext());
			return true;
		}

		@Override
		protected void doSuccess() {
			ToastUtil.showToast(ReadSettingActivity.this, "清理成功");
		}

		@Override
		protected void doFailed(String tipMsg) {
			ToastUtil.showToast(ReadSettingActivity.this, "清理成功");
		}
		
	}
}
