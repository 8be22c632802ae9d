/*
 * Shows the book-store title bar. Its left area toggles a popup menu shared through the
 * BookStoreInfo singleton, and its right area can open a configured activity. Left-area taps post
 * OPEN or CLOSE messages to a Handler, which shows the popup below the left area or dismisses it.
 * The right area does nothing until setRightClick has stored both a source activity and a resolved
 * target class. Any touch that reaches this view's onTouchEvent dismisses an open popup first.
 */
package com.ixneren.reader.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.nil.model.BookStoreInfo;

/**
 * 
 * @category  书城Title控件定制相关类
 * 
 */
public class BookStoreTitleView extends LinearLayout {

	private Context mContext;
	private LayoutInflater inflater;
	private PopupWindow pop;
	private View root;
	private View vLeft, vRight;   //书城标题左边的弹出popupwindow项，右边区域
	private static final int CLOSE = 0;    //关闭弹出项
	private static final int OPEN = 1;   //打开弹出项
	
	private Activity fromActivy;
	private Class toAcitivy;
	

	public BookStoreTitleView(Context context) {
		super(context);
		this.mContext = context;
		initView();
	}

	public BookStoreTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		initView();
	}

	private void initView() {
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		root = inflater.inflate(R.layout.book_store_titleview_layout, this,
				true);
		vLeft = root.findViewById(R.id.rl_bookstoretitle_popmenu);
		vRight = root.findViewById(R.id.iv_bookstoretitleview_right);
		
		initPopWindow();
		// 标题上popmenu按钮的点击监听
		MyBookStoreTitleClickListener listener = new MyBookStoreTitleClickListener();
		vLeft.setOnClickListener(listener);     //弹出
		vRight.setOnClickListener(listener);
	}

	// 添加弹出菜单
	private void initPopWindow() {
        // The popup comes from the singleton and is registered back with it for the title, so
        // other code holding the singleton can reach the same window.
        pop = BookStoreInfo.getInstance().getPopUpWindow(mContext);
        BookStoreInfo.getInstance().setPupUpWindowForTitle(pop);
	}

	/**
	 * 设置标题相关信息
	 */
	public void setTitle(String titleName){
		// The title is looked up on each call rather than cached.
		if(root!=null){
			TextView tvTitle = (TextView) root.findViewById(R.id.tv_book_storetitleview_title);
			tvTitle.setText(titleName);
		}
	}
	/**
	 * 设置右上角点击后跳转的Activity
	 */
	public void setRightClick(Activity fActivity,String destination){  //初始化需要跳转到的类
		// Only names containing "tivity" are accepted. The source activity is stored before
		// lookup, so if the class is not found, the target keeps its previous value.
		if(destination.contains("tivity") && fActivity!=null){
	     try{
			this.fromActivy = fActivity;
			this.toAcitivy = Class.forName(destination);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		}
	}

	private class MyBookStoreTitleClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			Message msg = mHandler.obtainMessage();  // 消息对象
			// Whether the popup is showing decides which message is sent, so repeated taps
			// alternate between opening and closing.
			if (v == vLeft) {
				// 弹出项的点击出现与消失响应
				if (pop.isShowing()) {
					// 消失弹出项
					msg.what = CLOSE;
					mHandler.sendMessage(msg);
				} else {
					//实现弹出项的弹出
					msg.what = OPEN;
					mHandler.sendMessage(msg);
				}
			} else if (v == vRight) {
            	// 右上角点击跳转
            	if(fromActivy!=null && toAcitivy!=null){
            		// The intent is built from the stored activity but started through this view's
            		// context.
            		Intent intent = new Intent(fromActivy,toAcitivy);
        			mContext.startActivity(intent);
            	}
			}
		}
		
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The popup is dismissed before the normal touch handling runs.
		if (pop.isShowing()) {
			pop.dismiss();
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Created without an explicit looper, it binds to the looper of the thread that constructs the
	 * view.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {   //状态
			case CLOSE:
				pop.dismiss();
				break;
			case OPEN:
				pop.showAsDropDown(vLeft);
				break;

			default:
				break;
			}
		}
	};
}
