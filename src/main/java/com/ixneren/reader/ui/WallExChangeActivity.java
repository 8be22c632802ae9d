/*
 * Lets the user spend offer-wall points on one of three fixed VIP durations. onCreate builds the
 * item list, reads the balance, token and key from the launching intent, takes the shared OManager
 * from OManagerInfo, and shows the items in a grid. Tapping an item opens a confirm dialog.
 * Confirming checks connectivity, then gotoExchange compares the item's cost to the passed balance
 * and asks the manager to consume that many points. The result comes back through a listener that
 * posts to mHandler, which shows a success or failure toast.
 */
package com.ixneren.reader.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import cn.domob.data.OErrorInfo;
import cn.domob.data.OManager;

import com.ixneren.reader.R;
import com.ixneren.reader.nil.model.OManagerInfo;
import com.ixneren.reader.nil.model.WallExchangeInfo;
import com.ixneren.reader.nil.util.PromptManager;
import com.ixneren.readerapi.util.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分兑换界面
 */
public class WallExChangeActivity extends BaseActivity {
    /**
     * Filled by initData before the adapter and click listener use it; grid positions index
     * straight into it.
     */
    private List<WallExchangeInfo> list;
    private GridView mGvWall;
    private String publisherId,tokenId;
    protected static final int SUCCESS = 0;
    protected static final int FAIL = 1;
    /**
     * Current confirm dialog, set back to null once either button dismisses it.
     */
    private BaseDialog bd;
    private OManager mDomobOfferWallManager;
    /**
     * Bound to the main looper as a field, so consume results appear as toasts on the main thread;
     * FAIL messages carry the error text in obj.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SUCCESS:
                    PromptManager.showToast(getApplicationContext(), "操作成功!", Toast.LENGTH_SHORT);
                    break;
                case FAIL:
                    PromptManager.showToast(getApplicationContext(), "操作失败!"+(String)msg.obj, Toast.LENGTH_SHORT);
                    break;
                default:
                    break;
            }
        };
    };
    /**
     * Balance handed over by the previous screen as "countvalue"; it defaults to 0 when the extra
     * is missing, which makes every item report insufficient points.
     */
    private int count;

    
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallexchange_layout);
        // Must run before the adapter below is built, since the adapter and the click listener
        // read list.
        initData();
        count = getIntent().getIntExtra("countvalue",0);
        tokenId = getIntent().getStringExtra("tokenid");
        publisherId = getIntent().getStringExtra("key");
        // This is null if the singleton was cleared or never set; gotoExchange then does nothing.
        mDomobOfferWallManager = new OManagerInfo().getInstance().getOmanagerobj();
        mGvWall = (GridView) findViewById(R.id.gv_wallexchange);
        MyWallAdapter adapter = new MyWallAdapter(list);
        mGvWall.setAdapter(adapter);
        mGvWall.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WallExchangeInfo info = list.get(position);
                // Passes the cost string, for example "1300" for the 7-day item.
                showReminder(info.getCount());
            }
        });
    }
    
    /**
     * 显示兑换提示
     */
    protected void showReminder(final String integral) {
        bd = new BaseDialog(WallExChangeActivity.this);
        bd.setMessage("确认兑换?");
        bd.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only dismisses a dialog that is still showing, then drops the reference.
                if(bd != null && bd.isShowing()){
                    bd.dismiss();
                    bd = null;
                }
            }
        });
        bd.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(bd != null && bd.isShowing()){
                    bd.dismiss();
                    bd = null;
                }
                // Connectivity is checked only after dismissing, so the dialog closes in both
                // outcomes.
                boolean ret = AndroidUtils.isOnline(WallExChangeActivity.this);
                if(!ret){
                    PromptManager.showToast(getApplicationContext(),"无网络连接",Toast.LENGTH_SHORT);
                }else{
                    gotoExchange(integral);
                }
            }
        });
        bd.show();
    }

    private void gotoExchange(final String integral) {
        if(mDomobOfferWallManager != null){
            Log.e("fff", "获得到对象");
            // The listener is set before consumePoints is called so that the result reaches this
            // screen's handler; it is set even when the balance check below returns early.
            mDomobOfferWallManager.setConsumeListener(new OManager.ConsumeListener() {
                @Override
                public void onConsumeSucess(int point, int consumedPoints,
                        OManager.ConsumeStatus consumeStatus) {
                    Message msg = mHandler.obtainMessage();
                    msg.what = SUCCESS;
                    mHandler.sendMessage(msg);
                }
                @Override
                public void onConsumeFailed(OErrorInfo errorInfo) {
                    Message msg = mHandler.obtainMessage();
                    msg.what = FAIL;
                    msg.obj = errorInfo.toString();
                    mHandler.sendMessage(msg);
                }
            });
            // Example: a balance of 250 against "1300" shows 积分不足 without calling the manager,
            // while 1300 against "1300" passes, because only a strictly smaller balance is
            // refused. The cost strings from initData are all numeric, so parseInt does not throw
            // for them.
            if(count < Integer.parseInt(integral)){
                PromptManager.showToast(getApplicationContext(), "积分不足", Toast.LENGTH_SHORT);
                return;
            }
            //积分兑换，由开发者确定兑换的数量
            mDomobOfferWallManager.consumePoints(Integer.parseInt(integral));
        }
    }

    /**
     * Builds the fixed catalogue in display order: 200, 1300 and 5000 points for 1, 7 and 30 days;
     * the costs are strings and are parsed only when spent.
     */
    private void initData() {
        list = new ArrayList<WallExchangeInfo>();
        WallExchangeInfo info = new WallExchangeInfo();
        info.setDesc("1天vip身份");
        info.setCount("200");
        list.add(info);
        
        WallExchangeInfo info2 = new WallExchangeInfo();
        info2.setDesc("7天vip身份");
        info2.setCount("1300");
        list.add(info2);
        
        WallExchangeInfo info3 = new WallExchangeInfo();
        info3.setDesc("30天vip身份");
        info3.setCount("5000");
        list.add(info3);
    }
    
    /**
     * Grid adapter over the catalogue that reuses row views through ViewHolder tags.
     */
    private class MyWallAdapter extends BaseAdapter{
        private List dataList;
        private LayoutInflater inflater;
        
        public MyWallAdapter(List datas){
            this.dataList = datas;
            inflater = LayoutInflater.from(WallExChangeActivity.this);
        }
        @Override
        public int getCount() {
            // A null list gives an empty grid instead of an exception.
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList == null ? null : dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, since the items carry no id of their own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated and its two TextViews looked up; a recycled row gets its
            // holder back from the tag.
            if(convertView == null){
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.walexchange_item, null);
                holder.tvDesc = (TextView)convertView.findViewById(R.id.tv_walexchange_desc_item);
                holder.tvCount = (TextView)convertView.findViewById(R.id.tv_walexchange_count_item);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder)convertView.getTag();
            }
            WallExchangeInfo info = (WallExchangeInfo) dataList.get(position);
            holder.tvDesc.setText(info.getDesc());
            // Appends the unit, so "200" shows as "200积分".
            holder.tvCount.setText(info.getCount() + "积分");
            return convertView;
        }
    }
    
    /**
     * Caches a row's two TextViews so that getView skips findViewById when a row is reused.
     */
    class ViewHolder{
        TextView tvDesc;
        TextView tvCount;
    }
}
