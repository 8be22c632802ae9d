/*
 * Shows the push messages stored in the local msgpushtab table as a list. The user can open them,
 * mark them read, delete them one at a time or clear them all. onCreate loads the rows into
 * msgInfos and the read ids into msgcliclist, wires the title buttons, builds the adapter and
 * popup in init, and registers a ContentObserver. onStart and the observer's onChange reload
 * msgInfos from the database and reattach the adapter. The adapter reads msgInfos, msgcliclist and
 * flagShowDel straight from the activity, so any change to them must be followed by
 * notifyDataSetChanged or setAdapter. Bulk clearing empties the list, deletes every row on a
 * background thread, and refreshes the screen through the handler's DELETEINFOS message.
 */
package com.ixneren.reader.ui;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.AnalyticsSupportedActivity;
import com.ixneren.reader.nil.model.CommentNew;
import com.ixneren.reader.nil.model.MsgInfo;
import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.reader.ui.util.SystemSettingSharedPreferencesUtils;
import com.ixneren.reader.ui.view.DelayExecuter;
import com.ixneren.reader.ui.widget.DialogUtil;
import com.ixneren.reader.constant.GlobalConstants;
import com.ixneren.readerapi.db.DBUtils;
import com.ixneren.readerapi.utils.AndroidUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

/**
 * Both listener interfaces are implemented with empty callbacks. Real clicks go through the
 * anonymous listeners set in onCreate and init and through MsgCenterClickListener.
 */
public class MsgCenterActivity extends AnalyticsSupportedActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Confirmation dialog created by ShowDel. It is kept in a field so the handler can dismiss it
     * once the list has been cleared.
     */
    private Dialog builder;
    MsgCenterAdapter adapter;
    private ListView lv_msg_center;
    /**
     * When true, every row shows its delete icon. The popup's batch-delete entry sets it, and the
     * title back button clears it.
     */
    private boolean flagShowDel = false;
    private ImageView iv_msg_center_delete;
    private ArrayList<String> list;
    SystemSettingSharedPreferencesUtils sssp;
    private MyDbObServer observer;
    /**
     * The rows on screen, newest msgid first. Adapter positions map straight to indexes here,
     * which item clicks and delayed removals rely on.
     */
    List<MsgInfo> msgInfos;
    /**
     * Integer msgids of rows whose msgreader is "1", used only to choose each row's text color. It
     * is reloaded in onCreate and onStart, not on item click or observer change.
     */
    private List<Integer> msgcliclist;
    private SQLiteDatabase dbReader;
    /**
     * Assigned in getMsgDbData, so item clicks and deleteMsg depend on that method having run
     * first, which onCreate ensures.
     */
    SQLiteDatabase dbWriter;
    private View view;
    private PopupWindow pop;
    private TextView tv_msg_center;
    /**
     * Set by showPopWindow and cleared wherever the popup is dismissed. The right title button
     * combines it with pop.isShowing to toggle the popup.
     */
    private boolean showpop;
    private TextView tv_msg_center_del;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_center);
        sssp = new SystemSettingSharedPreferencesUtils(this);
        //清除通知栏中推送消息
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        nm.cancel(123);
        // Both lists must be loaded before init, because attaching the adapter makes the ListView
        // call getCount, which reads msgInfos.
        msgInfos = getMsgDbData();
        msgcliclist = getDbItemClick();
        findViewById(R.id.title_left_imagebutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While batch-delete mode is on, the back button only leaves that mode and
                // restores the title; it does not close the screen.
                if (flagShowDel) {
                    setTitle("我的消息");
                    flagShowDel = false;
                    adapter.notifyDataSetChanged();
                    isPiLiangShanChu = false;
                } else {
                    // When the saved appDestory flag is true, the screen closes and FlashActivity
                    // starts in a new task; otherwise the screen just finishes.
                    if (sssp.readBool("appDestory", false)) {
                        finish();
                        Intent intent = new Intent(getApplicationContext(), FlashActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        finish();
                    }
                }
            }
        });
        findViewById(R.id.title_right_imagebutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list shows a toast instead of the popup. A null msgInfos skips this
                // check and falls through to the toggle below.
                if (msgInfos != null && msgInfos.size() <= 0) {
                    Toast.makeText(getApplicationContext(), "当前信息列表为空哦!", Toast.LENGTH_SHORT).show();
                } else if (!showpop && (pop == null || !pop.isShowing())) {
                    showPopWindow();
                } else {
                    pop.dismiss();
                    showpop = false;
                }
            }
        });
        // init has to run before observerDb, because onChange uses lv_msg_center and the adapter
        // that init creates.
        init();
        observerDb();
    }

    /**
     * 画面可见执行此方法
     *
     * @see Activity#onResume()
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, after onStart has reloaded msgInfos.
        updateListVisibility();
    }

    /**
     * 判断列表是否为空, 为空时隐藏列表
     */
    private void updateListVisibility() {
        // Only a non-null, empty list hides the ListView; a null list leaves it visible.
        if (msgInfos != null && msgInfos.size() <= 0) {
            lv_msg_center.setVisibility(View.GONE);
        } else {
            lv_msg_center.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Collects the ids of read messages. Integer.parseInt throws NumberFormatException if a stored
     * msgid is not numeric; for example "42" adds 42.
     */
    private List<Integer> getDbItemClick() {
        List<Integer> itemClicList = new ArrayList<Integer>();
        dbReader = DBUtils.getIntstance(getApplicationContext()).getReadableDatabase();
        Cursor cursor = dbReader.rawQuery("select msgid from msgpushtab where msgreader=?", new String[]{"1"});
        while (cursor.moveToNext()) {
            String msdid = cursor.getString(cursor.getColumnIndex("msgid"));
            int intmsdid = Integer.parseInt(msdid);
            itemClicList.add(intmsdid);
        }
        cursor.close();
        return itemClicList;
    }

    private void observerDb() {
        // The observer is registered with notifyForDescendants true, so changes reported on child
        // URIs of this one also trigger onChange. Its Handler is built on the main thread, so
        // onChange runs there and may touch views.
        Uri uri = Uri.parse(GlobalConstants.MsgCenterObserUri);
        observer = new MyDbObServer(new Handler());
        getContentResolver().registerContentObserver(uri, true, observer);
    }

    /**
     * Logged-out users see only rows whose msgusername is null. Logged-in users also see rows
     * addressed to their user name. Both queries sort by msgid in descending order.
     */
    private List<MsgInfo> getMsgDbData() {
        dbReader = DBUtils.getIntstance(getApplicationContext()).getReadableDatabase();
        dbWriter = DBUtils.getIntstance(getApplicationContext()).getWritableDatabase();
        Cursor cursor;
        if (!GlobalApp.getInstance().getAccountUtil().isLogined()) {
            cursor = dbReader.rawQuery("select * from msgpushtab where (msgusername is null) order by msgid desc", null);
        } else {
            String userName = GlobalApp.getInstance().getAccountUtil().getUserName();
            String sql = "select * from msgpushtab where (msgusername is null or msgusername=?) order by msgid desc";
            // String.valueOf turns a null user name into the text "null", so the query still binds
            // a non-null argument.
            cursor = dbReader.rawQuery(sql, new String[]{String.valueOf(userName)});
        }

        cursor.getCount();
        List<MsgInfo> msgList = new ArrayList<MsgInfo>();
        // Each row becomes one MsgInfo, with every column copied as a string; null columns stay
        // null.
        while (cursor.moveToNext()) {
            MsgInfo msginfo = new MsgInfo();
            String msgid = cursor.getString(cursor.getColumnIndex("msgid"));
            String msgtype = cursor.getString(cursor.getColumnIndex("msgtype"));
            String msgtitle = cursor.getString(cursor.getColumnIndex("msgtitle"));
            String msgtext = cursor.getString(cursor.getColumnIndex("msgtext"));
            String msgsendtype = cursor.getString(cursor.getColumnIndex("msgsendtype"));
            String msgkey = cursor.getString(cursor.getColumnIndex("msgkey"));
            String msgvalue = cursor.getString(cursor.getColumnIndex("msgvalue"));
            String msgusername = cursor.getString(cursor.getColumnIndex("msgusername"));
            String msgsummary = cursor.getString(cursor.getColumnIndex("msgsummary"));
            String msgbody = cursor.getString(cursor.getColumnIndex("msgbody"));
            String msgres = cursor.getString(cursor.getColumnIndex("msgres"));
            String senRecomUserId = cursor.getString(cursor.getColumnIndex("senRecomUserId"));
            String senRecomnickName = cursor.getString(cursor.getColumnIndex("senRecomnickName"));
            String resource_id = cursor.getString(cursor.getColumnIndex("resource_id"));
            msginfo.setMsgid(msgid);
            msginfo.setMsgtype(msgtype);
            msginfo.setMsgtitle(msgtitle);
            msginfo.setMsgtext(msgtext);
            msginfo.setMsgsendtype(msgsendtype);
            msginfo.setMsgkey(msgkey);
            msginfo.setMsgvalue(msgvalue);
            msginfo.setMsgusername(msgusername);
            msginfo.setMsgsummary(msgsummary);
            msginfo.setMsgbody(msgbody);
            msginfo.setMsgres(msgres);
            msginfo.setSenRecomnickName(senRecomnickName);
            msginfo.setSenRecomUserId(senRecomUserId);
            msginfo.setResource_id(resource_id);
            msgList.add(msginfo);
        }
        // The cursor is closed before returning, so the list is fully detached from the database.
        cursor.close();
        return msgList;
    }

    private void init() {
        list = new ArrayList<String>();
        for (int i = 0; i < 15; i++) {
            list.add(i, i + "推送过来的数据！" + i);
        }
        adapter = new MsgCenterAdapter();
        lv_msg_center = (ListView) findViewById(R.id.lv_msg_center);
        lv_msg_center.setAdapter(adapter);
        // The popup view is inflated once and reused. showPopWindow looks up its two entries again
        // each time it opens.
        view = View.inflate(getApplicationContext(), R.layout.msg_center_pop, null);
        pop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setOutsideTouchable(false);
        // A background drawable is set because PopupWindow handles back-key and outside-touch
        // dismissal only when it has a background.
        pop.setBackgroundDrawable(new BitmapDrawable());
        lv_msg_center.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            MsgInfo msgInfo;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                //将数据库中的点击事件存为true
                ContentValues values = new ContentValues();
                values.put("msgreader", "1");
                msgInfo = msgInfos.get(position);
                dbWriter.update("msgpushtab", values, "msgid=?", new String[]{msgInfo.getMsgid()});
                // In batch-delete mode the row is removed after a 300 ms delay. The size check
                // skips stale removals. Example: with 5 rows, tapping position 4 twice quickly
                // removes index 4 once; the second run sees size 4, fails 4 > 4, and does nothing.
                if (isPiLiangShanChu) {
                    // The id is captured at click time, so the database delete targets the tapped
                    // row even if the list shifts during the delay.
                    final String delMsgId = msgInfo.getMsgid();
                    new DelayExecuter() {
                        @Override
                        public void onPostExecute() {
                            if (msgInfos.size() > position && msgInfos.size() != 0) {
                                msgInfos.remove(position);
                                adapter.notifyDataSetChanged();
                                new Thread() {
                                    @Override
                                    public void run() {
                                        // The database row is deleted off the UI thread, after the
                                        // in-memory list and adapter have already been updated.
                                        dbWriter.execSQL("delete  from msgpushtab where msgid=?", new Object[]{delMsgId});
                                    }
                                }.start();
                            }
                        }
                    }.execute(300L);

                } else {
                    // In normal mode the target depends on msgres. "0" routes by msgsendtype 0 to
                    // 3 without a network check; "1" requires a connection first.
                    final MsgInfo msgInfo = msgInfos.get(position);
                    String msgresult = msgInfo.getMsgres();
                    if (msgresult != null && msgresult.equals("0")) {
                        if (msgInfo.getMsgsendtype().equals(String.valueOf(0))) {
                            // msgsendtype 0 opens the book store screen.
                            startActivity(BookStoreActivity.Instance(getApplicationContext()));
                        } else if (msgInfo.getMsgsendtype().equals(String.valueOf(1))) {
                            //只提供一个字段网络地址
                            if (msgInfo.getMsgtype() != null && !msgInfo.getMsgtype().equals("")) {
                                //判断是不是网络地址
                                if (msgInfo.getMsgtype().startsWith("http://") || msgInfo.getMsgtype().startsWith("https://")) {
                                    //点击后在 webview中打开
                                    Intent intent = new Intent(MsgCenterActivity.this, MsgWebViewActivity.class);
                                    intent.putExtra("msgweburl", msgInfo.getMsgtype());
                                    intent.putExtra("webactivity_tv_title", msgInfo.getMsgtitle());
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(getApplicationContext(), "不是有效的网络地址!", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), "没有网络地址!", Toast.LENGTH_LONG).show();
                            }
                        } else if (msgInfo.getMsgsendtype().equals(String.valueOf(2))) {
                            // msgsendtype 2 treats msgtype as an activity class name inside this
                            // app's package. startActivity throws if no such activity is declared,
                            // and the catch turns that into a toast.
                            String msgtype = msgInfo.getMsgtype();
                            if (msgtype != null) {
                                try {
                                    Uri.parse(msgtype);
                                    Intent intent1 = new Intent();
                                    intent1.setClassName(getApplicationContext(), msgtype);
                                    startActivity(intent1);
                                } catch (Exception e) {
                                    Toast.makeText(getApplicationContext(), "打开类错误!", Toast.LENGTH_LONG).show();
                                }
                            }
                        } else if (msgInfo.getMsgsendtype().equals(String.valueOf(3))) {
                            String msgtype = msgInfo.getMsgtype();
                            // msgsendtype 3 passes msgtype as both the book id and the book name.
                            Intent intent = new Intent(MsgCenterActivity.this, BookIntroductionActivity.class);
                            intent.putExtra("bookId", msgtype);
                            intent.putExtra("bookName", msgtype);
                            startActivity(intent);
                        }

                    } else if (msgresult != null && msgresult.equals("1")) {
                        boolean online = AndroidUtils.isOnline(MsgCenterActivity.this);
                        if (online) {
                            // Non-URL msgtype values for msgsendtype "3" are matched by name.
                            // "Discuss" opens the book page for msgkey, and "Replies" fetches a
                            // comment before opening it.
                            if (msgInfo.getMsgsendtype().equals("3") && !msgInfo.getMsgtype().startsWith("http://") && !msgInfo.getMsgtype().startsWith("https://")) {
                                if (msgInfo.getMsgtype().equals("DetailWork")) {
                                }
                                //讨论相关
                                if (msgInfo.getMsgtype().equals("Discuss")) {
                                    String bookid = msgInfo.getMsgkey();
                                    Intent intent = new Intent(MsgCenterActivity.this, BookIntroductionActivity.class);
                                    intent.putExtra("bookId", bookid);
                                    startActivity(intent);
                                }
                                if (msgInfo.getMsgtype().equals("Replies")) {
                                    // Fetches the comment whose id is msgkey on a background
                                    // thread, then opens the recommendation screen on the UI
                                    // thread with the fetched title.
                                    new AsyncTask<Void, Void, String>() {
                                        private String title;
                                        private String summary;

                                        @Override
                                        protected String doInBackground(Void... params) {
                                            HttpClient httpClient = new DefaultHttpClient();
                                            HttpGet get = new HttpGet("http://commentapi.bookapp.example/comment?comment_id=" +
                                                    msgInfo.getMsgkey() + "&method=users.get_comment&v=1.0");
                                            try {
                                                HttpResponse httpResponse = httpClient.execute(get);
                                                if (httpResponse.getStatusLine().getStatusCode() == 200) {
                                                    // Lines are joined without separators. The body must
                                                    // be a JSON object whose "result" string is itself a
                                                    // JSON object holding "title" and "summary".
                                                    BufferedReader br = new BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent()));
                                                    StringBuilder sb = new StringBuilder();
                                                    String s = br.readLine();
                                                    while (s != null) {
                                                        sb.append(s);
                                                        s = br.readLine();
                                                    }
                                                    br.close();
                                                    JSONObject jsonObejct = new JSONObject(sb.toString());
                                                    String result = jsonObejct.getString("result");
                                                    JSONObject jsonResult = new JSONObject(result);
                                                    title = jsonResult.getString("title");
                                                    summary = jsonResult.getString("summary");
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            } finally {
                                                // Runs on every path, so the connection manager is
                                                // shut down after both success and failure.
                                                httpClient.getConnectionManager().shutdown();
                                            }
                                            // Returns null when the status is not 200 or parsing
                                            // fails.
                                            return title;
                                        }

                                        @Override
                                        protected void onPreExecute() {
                                            super.onPreExecute();
                                        }

                                        @Override
                                        protected void onPostExecute(String result) {
                                            super.onPostExecute(result);
                                            String sendRecomUserid = msgInfo.getSenRecomUserId();
                                            String senRecomUserName = msgInfo.getSenRecomnickName();
                                            String commendid = msgInfo.getMsgkey();
                                            Intent intent = new Intent(MsgCenterActivity.this, BookRecommendIntro.class);
                                            intent.putExtra("commendid", commendid);
                                            intent.putExtra("commentTtitle", result);//推荐书评title信息
                                            intent.putExtra("userNickName", senRecomUserName);
                                            // Integer.parseInt throws if the sender id is null or
                                            // not numeric.
                                            intent.putExtra("user_id", Integer.parseInt(sendRecomUserid));
                                            // A missing or empty summary is replaced with a single
                                            // space before it is stored in CommentNew.
                                            if (summary != null && !summary.equals("")) {
                                                intent.putExtra("commentSummary", summary);
                                            } else {
                                                summary = " ";
                                            }
                                            // Saves the message's resource_id under
                                            // "bookintrobookid" in preferences before opening the
                                            // recommendation screen.
                                            sssp.saveStr("bookintrobookid", msgInfo.getResource_id());
                                            CommentNew commentNew = new CommentNew();
                                            commentNew.setCommid(commendid);
                                            commentNew.setCommsummary(summary);
                                            commentNew.setCommuserid(sendRecomUserid);
                                            commentNew.setComusername(senRecomUserName);
                                            commentNew.setCommtitle(result);
                                            startActivity(BookRecommendIntro.Instance(getApplicationContext(), msgInfo.getResource_id(), "图书", commentNew));
                                        }
                                    }.execute();
                                }
                            } else if (msgInfo.getMsgsendtype().equals("2")) {
                                if (msgInfo.getMsgtype().startsWith("http://") || msgInfo.getMsgtype().startsWith("https://")) {
                                    //点击后在 webview中打开
                                    Intent intent = new Intent(MsgCenterActivity.this, MsgWebViewActivity.class);
                                    intent.putExtra("msgweburl", msgInfo.getMsgtype());
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(getApplicationContext(), "不是有效的网络地址!", Toast.LENGTH_LONG).show();
                                }
                            } else if (msgInfo.getMsgsendtype().equals("3")) {
                                if (msgInfo.getMsgtype().startsWith("http://") || msgInfo.getMsgtype().startsWith("https://")) {
                                    //点击后在 webview中打开
                                    Intent intent = new Intent(MsgCenterActivity.this, MsgWebViewActivity.class);
                                    intent.putExtra("msgweburl", msgInfo.getMsgtype());
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(getApplicationContext(), "不是有效的网络地址!", Toast.LENGTH_LONG).show();
                                }
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "无网络连接", Toast.LENGTH_SHORT).show();
                        }
                    }


                }

            }
        });
    }

    /**
     * Set together with flagShowDel from the popup. While true, item clicks delete rows instead of
     * opening them.
     */
    boolean isPiLiangShanChu = false;

    /**
     * Row views are cached in the row's tag, so recycled rows skip the findViewById lookups.
     */
    private class ViewHolder {
        private RelativeLayout rl_msg_center;
        private TextView tv_msg_center;
        private ImageView iv_msg_center_del;
        private TextView tv_msg_item_text;
    }

    /**
     * Reads the activity's msgInfos field on every call, so reassigning that list and then calling
     * setAdapter or notifyDataSetChanged is enough to refresh the rows.
     */
    class MsgCenterAdapter extends BaseAdapter {
        /**
         * Both fields are overwritten on every getView call and hold meaning only within that
         * call.
         */
        private ViewHolder holder;
        private MsgInfo msgInfo;

        private MsgCenterAdapter() {
        }

        @Override
        public int getCount() {
            return msgInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return msgInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position, so it changes whenever earlier rows are removed.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final View view;
            if (convertView != null) {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            } else {
                holder = new ViewHolder();
                view = View.inflate(MsgCenterActivity.this, R.layout.msg_center_item, null);
                holder.rl_msg_center = (RelativeLayout) view.findViewById(R.id.rl_msg_center);
                holder.tv_msg_center = (TextView) view.findViewById(R.id.tv_msg_item);
                holder.iv_msg_center_del = (ImageView) view.findViewById(R.id.iv_msg_center_delete);
                holder.tv_msg_item_text = (TextView) view.findViewById(R.id.tv_msg_item_text);
                view.setTag(holder);
            }
            msgInfo = msgInfos.get(position);
            if (msgInfo != null) {
                // The string msgid is parsed so contains can compare it by value with the Integer
                // entries in msgcliclist. For example, "17" gets the read color when 17 is in that
                // list.
                int msgposition = Integer.parseInt(msgInfo.getMsgid());
                if (msgcliclist.contains(msgposition)) {
                    //已读消息
                    holder.tv_msg_center.setTextColor(getResources().getColor(R.color.rv3_shelf_item_name_color));
                } else {
                    holder.tv_msg_center.setTextColor(getResources().getColor(R.color.rv3_common_text_color));
                }
                holder.tv_msg_center.setText(msgInfo.getMsgtext());
                holder.tv_msg_item_text.setText(msgInfo.getMsgbody());
                // The delete icon shows only in batch-delete mode; rebinding after
                // notifyDataSetChanged applies the change to visible rows.
                if (flagShowDel) {
                    holder.iv_msg_center_del.setVisibility(View.VISIBLE);

                } else {
                    holder.iv_msg_center_del.setVisibility(View.GONE);
                }
            }


            return view;
        }

    }

    /**
     * Clears the list in place through its iterator, so the adapter keeps the same list object.
     * The SQL has no where clause, so it removes every row, including rows for other user names.
     */
    private void deleteMsg() {
        Iterator<MsgInfo> it = msgInfos.iterator();
        //在消息列表清除  在消息数据库中清除
        while (it.hasNext()) {
            it.next();
            it.remove();
        }
        new Thread() {
            @Override
            public void run() {
                dbWriter.execSQL("delete from msgpushtab");
            }
        }.start();

        // The handler's DELETEINFOS case refreshes the adapter, closes the popup and dialog, and
        // hides the now-empty list.
        Message msg = Message.obtain();
        msg.what = DELETEINFOS;
        handler.sendMessage(msg);
    }

    /**
     * The only message code the handler handles.
     */
    protected static final int DELETEINFOS = 0;

    /**
     * Asks for confirmation before clearing; the confirm button runs deleteMsg.
     */
    public void ShowDel() {
        builder = DialogUtil.createAlertDialog(this, "提示", "清空消息列表？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteMsg();
            }
        });
        builder.show();

    }

    /**
     * If no adapter exists yet, the message is not handled and a fresh adapter is attached
     * instead.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (adapter != null) {
                switch (msg.what) {
                    case DELETEINFOS:
                        adapter.notifyDataSetChanged();
                        // Clearing starts from the popup, so the popup is closed together with the
                        // dialog.
                        pop.dismiss();
                        showpop = false;
                        if (builder != null) {
                            if (builder.isShowing()) {
                                builder.dismiss();
                            }
                        }
                        updateListVisibility();
                        break;


                }

            } else {
                adapter = new MsgCenterAdapter();
                lv_msg_center.setAdapter(adapter);
            }

        }
    };

    /**
     * Required by View.OnClickListener; it does nothing because each button has its own listener.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * Handles the two popup entries. tv_msg_center asks to clear all messages, and
     * tv_msg_center_del switches on batch-delete mode and closes the popup.
     */
    private class MsgCenterClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_msg_center:
                    ShowDel();
                    break;
                case R.id.tv_msg_center_del://批量删除
                    pop.dismiss();
                    showpop = false;
                    flagShowDel = true;
                    adapter.notifyDataSetChanged();
                    setTitle("批量删除");
                    isPiLiangShanChu = true;
                    break;
            }
        }

    }

    private void showPopWindow() {
        // The x offset is measured from the anchor's left edge. For example, a 1080-pixel-wide
        // display gives an offset of 1070 pixels.
        int width = getWindowManager().getDefaultDisplay().getWidth();
        pop.showAsDropDown(findViewById(R.id.title_right_imagebutton), width - 10, 1);
        tv_msg_center = (TextView) view.findViewById(R.id.tv_msg_center);
        // Listeners are attached on every show; each call replaces the previous listener on the
        // same reused views.
        tv_msg_center.setOnClickListener(new MsgCenterClickListener());
        tv_msg_center_del = (TextView) view.findViewById(R.id.tv_msg_center_del);
        tv_msg_center_del.setOnClickListener(new MsgCenterClickListener());
        showpop = true;
    }

    /**
     * Converts dp to pixels and rounds half up. Example: 7 dp at density 1.5 gives 10.5 + 0.5 =
     * 11.0, which casts to 11.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Required by CompoundButton.OnCheckedChangeListener; it does nothing.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

    /**
     * Reacts to changes on the message URI by reloading msgInfos. msgcliclist is not reloaded
     * here, so read colors stay as they were until the next onStart.
     */
    private class MyDbObServer extends ContentObserver {

        public MyDbObServer(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            if (adapter != null) {
                msgInfos = getMsgDbData();
                // Setting the same adapter again makes the ListView rebuild every row from the
                // newly loaded list.
                lv_msg_center.setAdapter(adapter);
            } else {
                adapter = new MsgCenterAdapter();
                lv_msg_center.setAdapter(adapter);
            }
            updateListVisibility();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the observer registered in onCreate so it stops receiving callbacks once the
        // activity is destroyed.
        if (observer != null)
            getContentResolver().unregisterContentObserver(observer);
    }

    /**
     * Reloads both the read ids and the rows every time the screen becomes visible. This also runs
     * right after onCreate, so the first display queries the database twice.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (adapter != null) {
            msgcliclist = getDbItemClick();
            msgInfos = getMsgDbData();
            lv_msg_center.setAdapter(adapter);
        } else {
            adapter = new MsgCenterAdapter();
            lv_msg_center.setAdapter(adapter);
        }
    }

    /**
     * Only calls through to super; the observer stays registered until onDestroy.
     */
    @Override
    public void onStop() {
        super.onStop();
    }

}
