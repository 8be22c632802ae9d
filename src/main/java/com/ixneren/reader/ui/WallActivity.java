/*
 * Shows the signed-in user's offer-wall points balance and links to earning and spending those
 * points. init builds one OManager from the publisher key and the account's user id, registers a
 * wall listener that tracks availability, and asks for the balance at once. The balance callback
 * stores the balance in count and hands it to mHanlder, which writes the label. wallclick routes
 * three tap targets: refresh the balance, open the wall, or start WallExChangeActivity with the
 * token, key and last balance while parking the manager in the OManagerInfo singleton, which
 * onDestroy clears.
 */
package com.ixneren.reader.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.domob.data.OErrorInfo;
import cn.domob.data.OManager;

import com.ixneren.reader.R;
import com.ixneren.reader.app.ReaderApp;
import com.ixneren.reader.constant.GlobalConstants;
import com.ixneren.reader.nil.model.OManagerInfo;

/**
 * 积分墙入口界面
 */
public class WallActivity extends BaseActivity{

    private TextView tvIntegral;
    private OManager mDomobOfferWallManager;
    /**
     * Publisher key, given both to the manager here and to the exchange screen as the "key" extra.
     */
    private String PublisherID = GlobalConstants.duomengKey;
    private Context mContext;
    /**
     * Set by the wall listener: true after the wall opens, false after it fails or closes.
     */
    boolean isAvaliable;
    /**
     * Last balance from a successful points check; it stays 0 until one arrives, so an early tap
     * on exchange passes 0.
     */
    private int count;
    /**
     * Created as a field on the main thread, so it is bound to the main looper and messages sent
     * to it are handled where the TextView may be touched.
     */
    private Handler mHanlder = new Handler(){
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CHECK_INTEFRAL:
                    // msg.obj holds the point total boxed as an Integer, so 250 shows as "我的积分:
                    // 250".
                    tvIntegral.setText("我的积分: " +msg.obj);
                    break;
                default:
                break;
            }};
    };
    protected static final int CHECK_INTEFRAL = 0;

    
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wall_layout);
        this.setTitle("我的积分");
        mContext = this;
        init();
    }
    
    private void init() {
        
        tvIntegral = (TextView) findViewById(R.id.tv_wall_integral);
        // The account's user id is passed as the third argument, alongside the publisher key.
        mDomobOfferWallManager = new OManager(mContext, PublisherID,ReaderApp.getInstance().getAccountUtil().getUcId());
        mDomobOfferWallManager.setAddWallListener(new OManager.AddWallListener() {
            
            @Override
            public void onAddWallSucess() {
                Log.e("fff", "调用成功");
                //积分墙调用成功，所以可用状态为true
                isAvaliable = true;
            }
            @Override
            public void onAddWallFailed(OErrorInfo errorInfo) {
                Log.e("fff", "调用失败"+errorInfo.getErrorInfo());
                //调用失败 所以可用状态为false
                isAvaliable = false;
            }
            @Override
            public void onAddWallClose() {
                Log.e("fff", "积分墙关闭");
                isAvaliable = false;
            }
        });
        // Fetches the balance as soon as the manager exists, so the label and count fill in
        // without a tap.
        checKMyIntegral();
    }
    
    /**
     * Dispatches taps by view id; ids not listed fall through and do nothing.
     */
    public void wallclick(View v){
        switch (v.getId()) {
            case R.id.v_wall_myintegral:
                checKMyIntegral();
                break;
            case R.id.v_wall_getintegral:
                mDomobOfferWallManager.loadOfferWall();
                break;
            case R.id.v_wall_change:
                Intent intent = new Intent(this,WallExChangeActivity.class);
                String token = ReaderApp.getInstance().getAccountUtil().getTokenId();
                intent.putExtra("tokenid",token);
                intent.putExtra("key",PublisherID);
                // The exchange screen uses this as its balance for the insufficient-points check.
                intent.putExtra("countvalue", count);
                // 使用单例模式将OManager 对象传至下个界面
                OManagerInfo.getInstance().setOmanagerobj(mDomobOfferWallManager);
                // The manager is placed in the singleton before this call, so the new screen finds
                // it in its onCreate.
                startActivity(intent);
                break;
        }
    }
    
    /**
     * 检查我的积分
     */
    private void checKMyIntegral(){
        // Replaces any earlier points listener on each call; the listener is set before
        // checkPoints so that the result reaches it.
        mDomobOfferWallManager.setCheckPointsListener(new OManager.CheckPointsListener() {
            @Override
            public void onCheckPointsSucess(int point, int consumedPoints) {
                Log.e("fff", "积分总值:"+point+",消费的总值:"+consumedPoints);
                count = point;
                Message msg = mHanlder.obtainMessage();
                // 0 equals CHECK_INTEFRAL, the case the handler renders.
                msg.what = 0;
                msg.obj = point;
                mHanlder.sendMessage(msg);
            }
            @Override
            public void onCheckPointsFailed(OErrorInfo errorInfo) {
                // On failure the label and count keep their previous values.
                Log.e("fff", "获取积分值失败:"+errorInfo.toString());
            }
        });
        mDomobOfferWallManager.checkPoints();
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Drops the singleton's reference when this screen is destroyed; an exchange screen that
        // already exists keeps the copy it took in its onCreate.
        OManagerInfo.getInstance().setOmanagerobj(null);
        super.onDestroy();
    }

    
}
