/*
 * Hosts the three bottom tabs (store, shelf, personal), each backed by its own activity inside a
 * TabHost, and keeps the custom tab indicators' icons and text colour in step with the selected
 * tab. It also receives messages in two ways: a Umeng push handler stores each message in the
 * msgpushtab table, raises a system notification and signals the main-thread handler, while
 * InnerReciver reacts to a broadcast from MsgService. Both paths show a popup near the bottom and
 * start a single-thread scheduler whose MyRun and MyRunonUi dismiss it after about three seconds
 * and reset the counters that let only the first message of a burst show a popup. The preference
 * flags tabShow and appDestory record lifecycle state, and the push paths read appDestory to
 * choose intent flags and to decide whether to show a popup. The back key and the options menu
 * forward actions to other tab activities through handlers looked up from ReaderApp.
 */
package com.ixneren.reader.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabWidget;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.app.IAppicationExit;
import com.ixneren.reader.app.ReaderApp;
import com.ixneren.reader.constant.GlobalConstants;
import com.ixneren.reader.nil.model.MsgInfo;
import com.ixneren.reader.ui.view.CommonDialog;
import com.ixneren.reader.ui.view.MoreBroadCast;
import com.ixneren.reader.ui.view.MsgService;
import com.ixneren.readerapi.db.DBUtils;
import com.ixneren.readerapi.util.SystemSettingSharedPreferencesUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UHandler;
import com.umeng.message.entity.UMessage;

import java.io.Serializable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 说明 ： 主页面，三个Tab
 *        1、书城
 *        2、书架
 *        3、个人
 */

public class FrameActivity extends TabActivity implements OnTabChangeListener, 
IAppicationExit,Serializable {
	
	
	/**
	 * Static reference set in onCreate so other code can reach the activity; it holds the most
	 * recently created instance.
	 */
	public static FrameActivity instance=null;

	
	private TabHost tabHost;
	private TabWidget tabWidget;
	private int defaultIcon=R.drawable.tab_new;
	private SystemSettingSharedPreferencesUtils m_sssp;
	/**
	 * Read from the isHasNew preference in onCreate before initView, so setIndicator sees the
	 * stored value.
	 */
	private boolean bHasUpdate = false;
	/**
	 * Mirrors the persisted key_writeHasClickedFlag preference; onTabChanged re-reads it after
	 * every tab change.
	 */
	private boolean writeHasClickedFlag=false;
	private MoreBroadCast morecast;
	private MsgInfo msgInfo;
	private InnerReciver receiver;
	private DBUtils dbUtils;
	private SQLiteDatabase dbWriter,dbReader;
	private Context mContext;
	/**
	 * Number of MsgService broadcasts since the last popup dismissal; only the first one (count <=
	 * 1) produces a notification and popup, and MyRunonUi resets it to 0.
	 */
	private int count = 0;
	/**
	 * Same gate as count, but for messages arriving through the push handler.
	 */
	private int umengCount = 0;
	/**
	 * Latest popup created by either message path; MyRun and MyRunonUi check and dismiss whichever
	 * one this holds.
	 */
	private PopupWindow pop;
	/**
	 * Latest scheduler started for a popup; each new popup replaces it, and the dismiss runnables
	 * shut down whatever it holds at that moment.
	 */
	private ScheduledExecutorService executor ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.booklibrary_act);  
		instance = this;
		m_sssp = new SystemSettingSharedPreferencesUtils(FrameActivity.this);
		morecast = new MoreBroadCast(FrameActivity.this);
		
		// The same receiver is registered twice, once per action, so it gets both broadcasts.
		registerReceiver(morecast, new IntentFilter(
				"com.refresh.more"));
		registerReceiver(morecast, new IntentFilter(
				"com.booshelf.backroot"));
		// Both flags must be loaded before initView, because setIndicator consults them while
		// building the tabs.
		bHasUpdate = m_sssp.readBool("isHasNew");
		writeHasClickedFlag=m_sssp.readBool("key_writeHasClickedFlag");
		msgInfo = new MsgInfo();
		initView();
		// initDB must run before umengPush, because the push handler writes through dbWriter.
		initDB();
		umengPush();//友盟推送
		// A true stopService preference keeps MsgService from starting, and openMsg stores whether
		// the service was started.
		if (m_sssp.readBool("stopService",false)) {
			m_sssp.saveBool("openMsg", false);
			
		}else{
			final Intent service = new Intent(getApplicationContext(), MsgService.class);
			startService(service);
			m_sssp.saveBool("openMsg", true);
		}
		// The receiver listens for the action named after MsgService's class; its onReceive raises
		// the notification and popup.
		receiver = new InnerReciver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.ixneren.reader.ui.view.MsgService");
		registerReceiver(receiver, filter);
		
	}
	
	/**初始化DB*/
	private void initDB() {
		// Both database handles come from the shared helper and are kept for the activity's
		// lifetime.
		dbUtils = DBUtils.getIntstance(getApplicationContext());
		dbWriter = dbUtils.getWritableDatabase();
		dbReader = dbUtils.getReadableDatabase();
	}
	
	/**友盟推送*/
	private void umengPush() {
		PushAgent mPushAgent = PushAgent.getInstance(getApplicationContext());
		com.umeng.commonsdk.UMConfigure.setLogEnabled(true);
		//友盟消息处理
		mPushAgent.setMessageHandler(new UHandler() {
			private PendingIntent pendingIntent;	
			private PopupWindow pop;
			private View v;
			private ScheduledExecutorService executor;

			/**按推送的类型保存消息并发出通知*/
			@Override
			public void handleMessage(Context context, UMessage msg) {
				// The first non-empty field decides the row: url gives msgsendtype 1, activity
				// gives 2, custom gives 3, otherwise 0 with msgtype "openapp". A message with both
				// url and custom is stored as type 1 with its url. msgres and msgreader always
				// start at "0".
				if (msg.url != null && !msg.url.equals("")) {	//网页类型数据处理
					ContentValues values = new ContentValues();
					values.put("msgtype", msg.url);
					values.put("msgtitle", msg.title);
					values.put("msgtext", msg.text);
					values.put("msgsendtype", "1");
					values.put("msgres", "0");
					values.put("msgreader", "0");
					dbWriter.insert("msgpushtab", null, values);
				}else if (msg.activity != null && !msg.activity.equals("")) {	//Activity类型数据处理
					ContentValues values = new ContentValues();
					values.put("msgtype", msg.activity);
					values.put("msgtitle", msg.title);
					values.put("msgtext", msg.text);
					values.put("msgsendtype", "2");
					values.put("msgres", "0");
					values.put("msgreader", "0");
					dbWriter.insert("msgpushtab", null, values);
				}else if (msg.custom != null && !msg.custom.equals("")) {	//自定义内容
					ContentValues values = new ContentValues();
					values.put("msgtype", msg.custom);
					values.put("msgtitle", msg.title);
					values.put("msgtext", msg.text);
					values.put("msgsendtype", "3");
					values.put("msgres", "0");
					values.put("msgreader", "0");
					dbWriter.insert("msgpushtab", null, values);
				}else{	//通知类型数据处理（直接打开应用程序）
					ContentValues values = new ContentValues();
					values.put("msgtype", "openapp");
					values.put("msgtitle", msg.title);
					values.put("msgtext", msg.text);
					values.put("msgsendtype", "0");
					values.put("msgres", "0");
					values.put("msgreader", "0");
					dbWriter.insert("msgpushtab", null, values);
				}
				
				// Uses the fixed notification id 123, the same id InnerReciver uses, so a new
				// message replaces the previous notification.
				NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
				Notification notification = new Notification(R.drawable.alert, "17K小说网推荐的消息", System.currentTimeMillis());
				notification.defaults = Notification.DEFAULT_ALL;
				Intent intent2 = new Intent(getApplicationContext(), MsgCenterActivity.class);
				// If the activity was destroyed, the message center opens in a new task; otherwise
				// SINGLE_TOP reuses an instance already on top.
				if (m_sssp.readBool("appDestory", false)) {
					intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}else{
					intent2.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				}
				pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent2, 0);
				notification.setLatestEventInfo(getApplicationContext(), msg.title, msg.text, pendingIntent);
				notificationManager.notify(123, notification);
				//发数据改变通知
				getApplicationContext().getContentResolver().notifyChange(Uri.parse(GlobalConstants.MsgCenterObserUri), null);
				
				//临时保存消息标题和内容
				m_sssp.saveStr("umengtitle", msg.title);
				// Title and text are stored in preferences because the handler reads the popup
				// text from there, not from the message.
				m_sssp.saveStr("umengtext", msg.text);
				//消息处理
				Message msgT =  new Message();
				msgT.what = RECIVERMSG;
				// The popup must be built on the main thread, so the work is posted to the
				// handler, which was created with the activity on that thread.
				handler.sendEmptyMessage(RECIVERMSG);
			}
		});	
	}
	
	/**
	 * 切换到索引为1的Tab并刷新选中状态
	 */
	public void setShelfSelected(){
		// Calling onTabChanged directly refreshes the highlight even when tab 1 was already
		// current, a case where TabHost raises no change event.
		tabHost.setCurrentTab(1);
		onTabChanged("1");
	}
	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adds 0.5 before truncating so the value rounds to nearest: 60 dp at density 1.5 gives
		// 90.5, which becomes 90 px.
		return (int) (dpValue * scale + 0.5f);
	}
	
	/**
	 * 初始化View
	 */
	public void initView(){
		tabHost = getTabHost(); 
        // Tabs are added in order with ids 0, 1 and 2; onTabChanged parses the id as the
        // indicator's child index, so the order must match the ids.
        setIndicator( R.drawable.bottombar_store, R.drawable.bottombar_store_hlight, 0, "书城",  
                        new Intent(this, BookStoreActivity.class)); 
        
        setIndicator(R.drawable.bottombar_shelf, R.drawable.bottombar_shelf_hlight, 1, "书架",  
        		new Intent(this, BookShelfActivity.class));
        
        setIndicator(R.drawable.bottombar_me, R.drawable.bottombar_me_hlight, 2, "个人",  
                new Intent(this, UserInfoActivity.class)
        		.putExtra("sync", getIntent().getStringExtra("sync")));
        
        tabWidget = tabHost.getTabWidget();  	
      	// tab_activity_id picks the first tab: PreciseActivity's simple name gives 0,
      	// UserInfoActivity's gives 2, and anything else or a missing extra gives the shelf (1).
      	String strTabActivityId = getIntent().getStringExtra("tab_activity_id");
        if (strTabActivityId != null && strTabActivityId.equals(PreciseActivity.class.getSimpleName())) {
        	tabHost.setCurrentTab(0);
        	onTabChanged("0");
        } else if (strTabActivityId != null 
        		&& strTabActivityId.equals(UserInfoActivity.class.getSimpleName())) {
        	tabHost.setCurrentTab(2);
        	onTabChanged("2");
        } else {
        	tabHost.setCurrentTab(1);
        	onTabChanged("1");
        }
		// The listener is set only after the initial selection, so the initial highlight depends
		// on the explicit onTabChanged calls above.
		tabHost.setOnTabChangedListener(this);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only the UserInfoActivity and BookShelfActivity names switch tabs here; other values
		// keep the current tab, and the registered listener updates the highlight.
		String strTabActivityId = intent.getStringExtra("tab_activity_id");
		if (strTabActivityId != null) {
			if (strTabActivityId.equals(UserInfoActivity.class.getSimpleName())) {
				tabHost.setCurrentTab(2);
			} else if (strTabActivityId.equals(BookShelfActivity.class.getSimpleName())) {
				tabHost.setCurrentTab(1);
			}
		}
		// Replaces the stored intent so later getIntent calls see this intent's extras.
		setIntent(intent);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Analytics failures are swallowed so they cannot break the lifecycle callback.
		try{
			//友盟统计
			MobclickAgent.onResume(this);
		}catch(Exception e){
			
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		try{
			//友盟统计
			MobclickAgent.onPause(this);
		}catch(Exception e){
			
		}
	}
	
	/**
	 * 
	 * 设置导航条的选项卡
	 * 【参数】
	 * 1.默认（未选中状态）下显示的图标id
	 * 2.选中状态下显示的图标id
	 * 3.选项卡的文字
	 * @param icon_unselected
	 * @param icon_selected
	 * @param tabId
	 * @param title
	 * @param intent
	 */
	private void setIndicator(int icon_unselected, int icon_selected, int tabId, String title, Intent intent){
		View localView;
		// Picks the indicator layout by position: a left variant for tab 0, a right variant for
		// tab 2 and the middle layout for the rest.
		if(tabId == 0)
			localView = LayoutInflater.from(tabHost.getContext()).inflate(R.layout.tab_widget_view_left, null, true);
		else if(tabId == 2)
			localView = LayoutInflater.from(tabHost.getContext()).inflate(R.layout.tab_widget_view_right, null, true);
		else
			localView = LayoutInflater.from(tabHost.getContext()).inflate(R.layout.tab_widget_view, null, true);
		
		// 默认tab，即未点击状态下，显示默认的图标
		ImageView iv = (ImageView)localView.findViewById(R.id.main_tab_image);
		iv.setImageResource(icon_unselected);
		
		//增加选中时候的改变效果
		ImageView iv_selected = (ImageView)localView.findViewById(R.id.main_tab_image_selected);
		iv_selected.setImageResource(icon_selected);
		
		ImageView view = (ImageView)localView.findViewById(R.id.tab_new);
		if(bHasUpdate){
		}
		
		if(!writeHasClickedFlag){
		}
		//设置文字
		TextView tv = (TextView)localView.findViewById(R.id.tabName);
		tv.setText(title);
		
		String str = String.valueOf(tabId);
		// The tab tag is the numeric tabId as a string, which onTabChanged later parses.
		TabHost.TabSpec localTabSpec = tabHost.newTabSpec(str).setIndicator(localView).setContent(intent);
		tabHost.addTab(localTabSpec);
	}

	@Override
	public void onTabChanged(String tabId) {
		// For each indicator the code walks child 0 (a LinearLayout) to its FrameLayout of two
		// images and its title TextView. The selected tab hides image 0, shows image 1 and turns
		// its text #fe5b31; every other tab does the reverse with #999999. For example, tabId "1"
		// highlights the shelf and greys out tabs 0 and 2.
		int tabID = Integer.valueOf(tabId);
		for (int i = 0; i < tabWidget.getChildCount(); i++)
		{
			LinearLayout fl = (LinearLayout)tabWidget.getChildAt(Integer.valueOf(i));
			if( i == tabID){
				((FrameLayout)((LinearLayout)fl.getChildAt(0)).getChildAt(0)).getChildAt(0).setVisibility(View.GONE);
				((FrameLayout)((LinearLayout)fl.getChildAt(0)).getChildAt(0)).getChildAt(1).setVisibility(View.VISIBLE);
				((TextView)((LinearLayout)fl.getChildAt(0)).getChildAt(1)).setTextColor(Color.parseColor("#fe5b31"));
			}
			else{
				((FrameLayout)((LinearLayout)fl.getChildAt(0)).getChildAt(0)).getChildAt(1).setVisibility(View.GONE);
				((FrameLayout)((LinearLayout)fl.getChildAt(0)).getChildAt(0)).getChildAt(0).setVisibility(View.VISIBLE);
				((TextView)((LinearLayout)fl.getChildAt(0)).getChildAt(1)).setTextColor(Color.parseColor("#999999"));
			}
		}
		// Selecting the personal tab persists the clicked flag, and the field is then re-read so
		// it always follows the stored value.
		if(tabId .equals("2")){
			//第三个Tab被点击后，记录已点击标记
			m_sssp.saveBool("key_writeHasClickedFlag", true);
			
		}
		
		writeHasClickedFlag = m_sssp.readBool("key_writeHasClickedFlag");
	}
	@Override
	protected void onStop() {
		super.onStop();
		// tabShow is true only between onStart and onStop, i.e. while the activity is visible.
		m_sssp.saveBool("tabShow", false);
	}
	@Override
	protected void onStart() {
		super.onStart();
		m_sssp.saveBool("tabShow", true);
		// Clears appDestory on every start; onDestroy sets it again, and the push paths read it.
		m_sssp.saveBool("appDestory", false);
		
	}

	@Override
	protected void onDestroy() {
		
		// Drops the MsgService receiver and marks the activity destroyed before the superclass
		// teardown.
		unregisterReceiver(receiver);
		m_sssp.saveBool("appDestory", true);
		super.onDestroy();
		// isSupportExit always returns true here, so the process ends with System.exit after
		// destruction.
		if(this.isSupportExit()){
			System.exit(0);
			unregisterReceiver(this.morecast);
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// On the back key's down event, any tab other than the shelf returns to the shelf. On the
		// shelf, message code 191 goes to the registered BackHandler, if there is one. Returning
		// true consumes the down event only, and the up event falls through to super.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
	        if(event.getAction() == KeyEvent.ACTION_DOWN) {
	        	//添加回退键拦截处理，返回顶层目录
	        	if(tabHost.getCurrentTab() != 1){
	        		tabHost.setCurrentTab(1);
	        	}else{
	        		Message msg = new Message();
	    			msg.what = 191;
	    			BookShelfActivity.BackHandler mHandler = ReaderApp.getInstance().getBackhandler();
	    			if(mHandler != null)
	    			{
	    				mHandler.sendMessage(msg);
	    			}
	        	}
	            return true;
	        }
	    }
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean isSupportExit() {
		// Returning true makes onDestroy terminate the process.
		return true;
	}

	@Override
	public void setExit(boolean isExit) {
		
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Tabs 0 and 1 get the same refresh, settings and exit items; for tab 2 the method returns
		// false, so no menu is shown.
		if(tabHost.getCurrentTab() == 1){
			menu.add(Menu.NONE, Menu.FIRST, 1, "刷新").setIcon(R.drawable.menu_refresh);
			menu.add(Menu.NONE, Menu.FIRST + 1, 2, "设置").setIcon(R.drawable.menu_setting);
			menu.add(Menu.NONE, Menu.FIRST + 2, 3, "退出").setIcon(R.drawable.menu_quit);
			return true;
		}else if(tabHost.getCurrentTab() == 0){
			menu.add(Menu.NONE, Menu.FIRST, 1, "刷新").setIcon(R.drawable.menu_refresh);
			menu.add(Menu.NONE, Menu.FIRST + 1, 2, "设置").setIcon(R.drawable.menu_setting);
			menu.add(Menu.NONE,  Menu.FIRST + 2, 3, "退出").setIcon(R.drawable.menu_quit);
			return true;
		}
		return false;
	}
	


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Refresh on the store tab sends message 101 with the stored currentSelected value under
		// the key refresh, and is skipped when that value is null or empty. On the shelf tab it
		// sends 1100 to the static RefreshHandler. FIRST+1 opens the settings screen and FIRST+2
		// shows the exit dialog.
		switch(item.getItemId()){
		case Menu.FIRST:
			if(tabHost.getCurrentTab() == 0){
				String str = m_sssp.readStr("currentSelected");
				if(str!=null && !str.equals("")){
					Message msg = new Message();
					Bundle date = new Bundle();
					date.putString("refresh", str);
					msg.setData(date);
					msg.what = 101;
					PreciseActivity.MyHandler mHandler = ReaderApp.getInstance().getHandler();
					if(mHandler != null)
					{
						mHandler.sendMessage(msg);
					}
				}
			}else if(tabHost.getCurrentTab() == 1){
				if(BookShelfActivity.RefreshHandler != null)
				{
					BookShelfActivity.RefreshHandler.sendMessage(BookShelfActivity.RefreshHandler.obtainMessage(1100));
				}
			}
			break;
		case Menu.FIRST + 1:
			Intent intent = new Intent(FrameActivity.this, SystemSettingActivity.class);
			startActivity(intent);
			break;
		case Menu.FIRST + 2:
			setBackDialog();
			break;
		default:
			break;
		}
		return false;
	}

	public void hideMoreBadge() {
		
		// Walks every indicator but only hides the second image of the one at position 3; the
		// others are left as they are.
		for (int i = 0; i < tabWidget.getChildCount(); i++)
		{
			FrameLayout fl = (FrameLayout)tabWidget.getChildAt(Integer.valueOf(i));
			FrameLayout fr = (FrameLayout)((LinearLayout)fl.getChildAt(1)).getChildAt(0); 
			ImageView iv = (ImageView)fr.getChildAt(1);
			if(i == 3){
				iv.setVisibility(View.GONE);
			}
		}
	}

	public void setBackDialog() {
		// Passes the current elapsed realtime to the shared exit-dialog helper.
		CommonDialog.showCommonExitAlertDialog(this, SystemClock.elapsedRealtime());
	}
	
	/**
	 * 接收消息服务的广播，发出通知并弹出消息提示
	 */
	private class InnerReciver extends BroadcastReceiver {
		
		private RelativeLayout rl_booklibray_msgpop;
		private PendingIntent pendingIntent;	
		private View v;
		private Context mcontext;
		private TextView tv_msgtost;

		@Override
		public void onReceive(Context context, Intent intent) {
			mcontext = context;
			// Every broadcast bumps count, but only the first one since the last reset is shown;
			// for example, three broadcasts within one popup's lifetime produce a single
			// notification.
			count++;
			String gstitle,gstext;
			
			//过滤重复广播
			if (count <= 1) {
				gstitle = intent.getStringExtra("gstitle");
				gstext = intent.getStringExtra("gstext");
				
				NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
				long when = System.currentTimeMillis();
				Notification n = new Notification(R.drawable.alert, "17k信息消息", when);
				n.defaults = Notification.DEFAULT_ALL;
				Context context1 = getApplicationContext();
				Intent intent2 = new Intent(context1, MsgCenterActivity.class);
				if (m_sssp.readBool("appDestory", false)) {
					intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}else{
					intent2.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				}
				pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent2, 0);
				n.setLatestEventInfo(getApplicationContext(), gstitle, gstext, pendingIntent);
				// Assigning FLAG_AUTO_CANCEL clears the notification when it is tapped; id 123
				// makes it replace the push handler's notification.
				n.flags = Notification.FLAG_AUTO_CANCEL;
				nm.notify(123, n);
				v = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.msgpop, null);
				//设置消息内容
				tv_msgtost = (TextView)v.findViewById(R.id.tv_msgtost);
				// An empty title shows the text, an empty text shows a generic new-message prompt,
				// and otherwise the text is shown.
				if (gstitle.equals("")) {
					tv_msgtost.setText(gstext);
				}else if (gstext.equals("")) {
					tv_msgtost.setText("有新的消息！");
				}else{
					tv_msgtost.setText(gstext);
				}
				pop = new PopupWindow(v, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				// Places the popup 60 dp plus 10 px above the bottom: at density 2.0 that is 120 +
				// 10 = 130 px.
				int y = dip2px(mcontext, 60);
				pop.showAtLocation(tabHost, Gravity.BOTTOM, 0, y+10);
				rl_booklibray_msgpop = (RelativeLayout)v.findViewById(R.id.rl_booklibray_msgpop);
				rl_booklibray_msgpop.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(FrameActivity.this, MsgCenterActivity.class);
						startActivity(intent);
					}
				});
				// Each popup gets a new scheduler whose first check runs after 3 seconds and then
				// repeats every 3 seconds.
				executor = Executors.newSingleThreadScheduledExecutor();
				executor.scheduleAtFixedRate(new MyRun(), 3, 3, TimeUnit.SECONDS);
				
			}
		}
	}
	

	protected static final int RECIVERMSG = 0000;
	private Handler handler = new Handler() {
		private View v;
		private RelativeLayout rl_booklibray_msgpop;
		
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			
			
			switch (msg.what) {
			case RECIVERMSG:
				//判断应用程序是否存活
				if (!m_sssp.readBool("appDestory", true)) {
					umengCount++;
					v = ((LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.msgpop, null);
					//设置消息内容
					TextView tv_msgtost = (TextView)v.findViewById(R.id.tv_msgtost);
					// Unlike InnerReciver, a non-empty title is shown in preference to the text;
					// an empty text shows the generic prompt.
					if (m_sssp.readStr("umengtitle").equals("")) {
						tv_msgtost.setText(m_sssp.readStr("umengtext"));
					}else if (m_sssp.readStr("umengtext").equals("")) {
						tv_msgtost.setText("有新的消息！");
					}else{
						tv_msgtost.setText(m_sssp.readStr("umengtitle"));
					}
					int y = dip2px(getApplication(), 60);
					// Only the first message since the last reset creates and shows the popup and
					// its scheduler; later ones only inflate a view that is never shown.
					if (umengCount <= 1) {
						pop = new PopupWindow(v, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
						pop.showAtLocation(tabHost, Gravity.BOTTOM, 0, y+10);
						executor = Executors.newSingleThreadScheduledExecutor();
						executor.scheduleAtFixedRate(new MyRun(), 3, 3, TimeUnit.SECONDS);
					}
					rl_booklibray_msgpop = (RelativeLayout)v.findViewById(R.id.rl_booklibray_msgpop);
					rl_booklibray_msgpop.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(FrameActivity.this, MsgCenterActivity.class);
							startActivity(intent);
						}
					});
				}
				break;
			default:
				break;
			}
		};
	};
	
	//线程池定时循环判断
	private class MyRun implements Runnable {
		
		@Override
		public void run() {
			// Runs on the scheduler thread: a showing popup is dismissed on the UI thread,
			// otherwise the popup is dismissed and the scheduler stopped right here.
			if (pop.isShowing()) {
				runOnUiThread(new MyRunonUi());
				
			}else{
				pop.dismiss();
				executor.shutdown();
			}		
		}	
	}
	
	private class MyRunonUi implements Runnable {
		
		@Override
		public void run() {
			// Re-checks isShowing on the UI thread; only here are both counters reset to 0, which
			// lets the next message on either path show a popup again.
			if (pop.isShowing()) {
				pop.dismiss();
				executor.shutdown();
				count = 0;
				umengCount = 0;
			}		
		}
	}
}
