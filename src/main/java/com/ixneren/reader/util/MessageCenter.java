/*
 * Sends app messages to registered Handler observers, either directly or through a system
 * broadcast. On the first broadcast it decides, once per process, whether the current process is
 * the one named after the package; there, each observer gets its own copy of the Message. Any
 * other process wraps the message in a Serializable IPCMessage and sends a broadcast limited to
 * this package, which MessageReceiver unwraps and passes back into broadcast in the receiving
 * process. The observer list and mode flags are static and guarded by the class lock through the
 * synchronized methods.
 */
package com.ixneren.reader.util;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.ixneren.reader.ui.util.GlobalApp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 使用这个messageCenter，进行消息的广播和监听。 <br>
 * 跨进程时使用broadcast receiver，为了性能考虑，减少每次反序列化的操作，所有在同一个进程中，仍使用handler。 <br>
 * 使用broadcast，发送的message中如果有对象或者数据，都应该实现Serializable接口。<br>
 */
public class MessageCenter
{
	private final static List<Handler> observerHandler = new ArrayList<Handler>();
	/**
	 * Message codes fall in separate ranges: UI 513 to 518, statistics 769 to 773, version tip
	 * 1025, and the pay-based codes 1281 to 1283.
	 */
	public final static int MSG_PAY_BASE = 256;
	public final static int MSG_UI_BASE = 512;
	public final static int MSG_NEW_VERSION_TIP = 1025;

	public final static int MSG_STATICTIS_CLICK_MSG = 769;
	public final static int MSG_STATICTIS_FAVORITE_MSG = 770;
	public final static int MSG_STATICTIS_SHARE_MSG = 771;
	public final static int MSG_STATICTIS_QIDONG_MSG = 772;
	public final static int MSG_STATICTIS_TUICHU_MSG = 773;

	public final static int MSG_ADD_SHELF = MSG_UI_BASE + 1;
	public final static int MSG_UPDATE_SHELF_BOOK = MSG_UI_BASE + 2;
	public final static int MSG_NEW_DOWNLOAD_TASK = MSG_UI_BASE + 3;
	public final static int MSG_UPDATE_DOWNLOAD_STATE = MSG_UI_BASE + 4;
	public final static int MSG_FINISHED_DOWNLOAD_TASK = MSG_UI_BASE + 5;
	public final static int MSG_UPDATE_SHELF_BOOK_DOWNLOAD_INFO = MSG_UI_BASE + 6;

	public final static int MSG_MODIFY_USER_PIC_BEGIN = MSG_PAY_BASE + 1025;
	public final static int MSG_MODIFY_USER_PIC_END = MSG_PAY_BASE + 1026;

	public final static int MSG_URL_REWRITE = MSG_PAY_BASE + 1027;
	
	/**
	 * 512 * 8 = 4096, so the codes below run from 4097 to 4128, above every other constant here.
	 */
	private final static int MSG_RV3_UI_SHELF_BASE = MSG_UI_BASE * 8;
	public final static int MSG_RV3_UI_SHELF_ADD_SHELF_ITEM = MSG_RV3_UI_SHELF_BASE + 1;
	public final static int MSG_RV3_UI_SHELF_MORDIFY_GROUP_NAME = MSG_RV3_UI_SHELF_BASE + 2;
	public final static int MSG_RV3_UI_SHELF_DELETE_SHELFTIEM = MSG_RV3_UI_SHELF_BASE + 3;
	public final static int MSG_RV3_UI_SHELF_MOVE_GROUPS = MSG_RV3_UI_SHELF_BASE + 5;
	public final static int MSG_RV3_UI_SHELF_WIFI_ADD_NEW_BOOK = MSG_RV3_UI_SHELF_BASE + 6;
	public final static int MSG_RV3_UI_SHELF_WIFI_MODY_BOOK = MSG_RV3_UI_SHELF_BASE + 7;
	public final static int MSG_RV3_UI_SHELF_UPDATE_BOOK_READ_INFO_ITEM = MSG_RV3_UI_SHELF_BASE + 8;
	public final static int MSG_RV3_UI_SHELF_SYNC_SUCCESS = MSG_RV3_UI_SHELF_BASE + 9;
	public final static int MSG_RV3_UI_SHELF_MANUAL_SYNC_SUCCESS = MSG_RV3_UI_SHELF_BASE + 10;
	public final static int MSG_RV3_UI_SHELF_SYNC_FAILED = MSG_RV3_UI_SHELF_BASE + 11;
	public final static int MSG_RV3_UI_SHELF_MANUAL_SYNC_FAILED = MSG_RV3_UI_SHELF_BASE + 12;
	public final static int MSG_RV3_UI_SHELF_SYNC_STOPED = MSG_RV3_UI_SHELF_BASE + 13;
	public final static int MSG_RV3_UI_SHELF_SYNC_NO_UPDATE = MSG_RV3_UI_SHELF_BASE + 14;
	public final static int MSG_RV3_UI_SET_WIFI_OPTION = MSG_RV3_UI_SHELF_BASE + 15;
	public final static int MSG_RV3_UI_SET_PUSH_OPTION = MSG_RV3_UI_SHELF_BASE + 16;
	public final static int MSG_RV3_UI_NEW_COMMENT = MSG_RV3_UI_SHELF_BASE + 17;
	public final static int MSG_RV3_UI_REPLY_COMMENT_SUCCESS = MSG_RV3_UI_SHELF_BASE + 18;
	public final static int MSG_RV3_UI_RESET_SHELF_PAYINFO_LAST_SYNC_DATE = MSG_RV3_UI_SHELF_BASE + 19;
	
	public final static int MSG_RV3_UI_SHELF_SYNC_PAYINFO_SUCCESS = MSG_RV3_UI_SHELF_BASE + 20;
	public final static int MSG_USER_BIND_MOBILE_SUCCESS = MSG_RV3_UI_SHELF_BASE + 21;
	public final static int MSG_USER_BIND_MOBILE_FAILED = MSG_RV3_UI_SHELF_BASE + 22;
	public final static int MSG_USER_MODIFY_PWD_SUCCESS = MSG_RV3_UI_SHELF_BASE + 23;
	public final static int MSG_USER_MODIFY_PWD_FAILED = MSG_RV3_UI_SHELF_BASE + 24;
	public final static int MSG_USER_MONTHLY_FAILED = MSG_RV3_UI_SHELF_BASE + 25;
	public final static int MSG_USER_MONTHLY_SUCCESS = MSG_RV3_UI_SHELF_BASE + 26;
	public final static int MSG_RV3_UI_SHELF_SYNC_CANCELED = MSG_RV3_UI_SHELF_BASE + 27;
	public final static int MSG_USER_ACCOUNT_INFO_UPDATE = MSG_RV3_UI_SHELF_BASE + 28;
	public final static int MSG_CHAREG_SUCCESS = MSG_RV3_UI_SHELF_BASE + 29;

	public final static int MSG_PAY_CHAPTER_SUCCESS = MSG_RV3_UI_SHELF_BASE + 30;
	
	public final static int MSG_AUTO_REGISTER = MSG_RV3_UI_SHELF_BASE + 31;
	public final static int MSG_UPDATE_UID = MSG_RV3_UI_SHELF_BASE + 32;
	private static boolean mInited = false;
	private static boolean mLocalSendMode = false;

	private static void init(Context ctx)
	{
		// Runs once per process; the mode chosen here holds for the life of the process.
		mInited = true;
		// Local mode is on only in the process whose name equals the package name; a null name
		// from getCurProcessName makes equalsIgnoreCase false, so the broadcast path is used.
		mLocalSendMode = GlobalApp.getInstance().getPackageName().equalsIgnoreCase(getCurProcessName(ctx));
	}

	static String getCurProcessName(Context context)
	{
	    int pid = android.os.Process.myPid();
	    ActivityManager mActivityManager = (ActivityManager) context
	            .getSystemService(Context.ACTIVITY_SERVICE);
	    // Matches this process's pid against the running app processes and returns that entry's
	    // name, or null if none matches.
	    for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
	            .getRunningAppProcesses())
	    {
	        if (appProcess.pid == pid)
	        {
	            return appProcess.processName;
	        }
	    }
	    return null;
	}

	public static synchronized void addNewObserver(Handler handler)
	{
		// A handler already present is skipped, so repeated registration never delivers a message
		// to it twice.
		if (!observerHandler.contains(handler))
		{
			observerHandler.add(handler);
		}
	}

	public static synchronized void removeObserver(Handler handler)
	{
		observerHandler.remove(handler);
	}

	/**
	 * 发送数据，<br>
	 * 如果是同一个进程，则直接使用message发送。<br>
	 * 如果不是在同一个进程，使用broadcast，有全局的broadcast receiver接收数据，并广播给其它的进程的message receiver。<br>
	 * 如果这个进程不是activity主动退出的，广播会有一定的延时，同时有一定的可能丢数据，希望根据要保存的数据重要性，做出妥协，不应该在应用在退出时，
	 * 在onPause中，或者onComplete中丢重要的数据。
	 */
	public static synchronized void broadcast(Message msg)
	{
		if (!mInited) init(GlobalApp.getInstance());
		if (mLocalSendMode)
		{
			// 同一进程内直接给每个观察者发送消息副本
			for (final Handler handler : observerHandler)
			{
				// Each observer needs its own Message because one instance can sit in only one
				// queue; Message.obtain(msg) copies what, args, obj and data, and leaves the
				// caller's message untouched.
				Message copy = Message.obtain(msg);
				copy.setTarget(handler);
				handler.sendMessage(copy);
			}
		}else 
		{
			Intent intent = new Intent();
			// msg.obj must be Serializable or null, otherwise the cast in IPCMessage.get throws
			// ClassCastException before anything is sent.
			IPCMessage ipcMsg = IPCMessage.get(msg);
			intent.setAction("com.ixneren.reader.broadcast");
			// Limiting the intent to this package keeps receivers in other apps from getting it.
			intent.setPackage(GlobalApp.getInstance().getPackageName());
			intent.putExtra("msg_data", ipcMsg);
			GlobalApp.getInstance().sendBroadcast(intent);
		}
	}

	public static synchronized void clear()
	{
		observerHandler.clear();
	}

	/**
	 * broadcast message的中转站，请在AndroidManifest.xml中添加receiver
	 */
	public static class MessageReceiver extends BroadcastReceiver
	{

		@Override
		public void onReceive(Context context, Intent intent)
		{
			// Delivery goes through broadcast again in the receiving process, so if that is the
			// package-named process, its local observers get copies.
			IPCMessage msg = (IPCMessage) intent.getSerializableExtra("msg_data");
			MessageCenter.broadcast(IPCMessage.getMessge(msg));
		}
	}

	/**
	 * Carries only what, arg1, arg2 and obj across the process boundary; Bundle data, replyTo and
	 * target are not copied.
	 */
	private final static class IPCMessage implements Serializable
	{
		/**
		 * A fixed serialVersionUID lets the sending and receiving processes of the same build
		 * deserialize each other's objects.
		 */
		private static final long serialVersionUID = -335293772706863493L;
		private int what;
		private int arg1;
		private int arg2;
		private Serializable obj;

		private static IPCMessage get(Message msg)
		{
			IPCMessage ipcmsg = new IPCMessage();
			ipcmsg.obj = (Serializable) msg.obj;
			ipcmsg.arg1 = msg.arg1;
			ipcmsg.arg2 = msg.arg2;
			ipcmsg.what = msg.what;
			return ipcmsg;
		}

		private static Message getMessge(IPCMessage ipcMsg)
		{
			Message msg = Message.obtain();
			msg.what = ipcMsg.what;
			msg.arg1 = ipcMsg.arg1;
			msg.arg2 = ipcMsg.arg2;
			msg.obj = ipcMsg.obj;
			return msg;
		}
	}
}
