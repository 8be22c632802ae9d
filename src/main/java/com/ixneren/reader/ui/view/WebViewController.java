/*
 * Wraps an MWebView with loading feedback: a progress bar and an image that slides via a repeating
 * translate animation. Callers pass page progress to setProgressBar; below 100 it shows the bar,
 * advances it and starts the animation once, and at 100 it hides both and cancels the animation.
 * mAnimFlag is the shared state that keeps the animation from restarting on every progress update.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.ixneren.reader.R;

/*
 * <pre>
 *  程序功能说明：带进度条和加载动画的 WebViewController
 *  提供的对外方法：
 *	public WebViewController(Context context, AttributeSet attrs)
 * 	public void setProgressBar( int newProgress  )
 *	public MWebView getWebView()
 *	public void loadWebUrl(String url)；
 *  </pre>
 */
public class  WebViewController extends LinearLayout{
    private MWebView 	mWebView;
    
	private ProgressBar progressbar;
	private Context mContext;
	private ImageView mAnimImage;
	private TranslateAnimation animation;
	/**
	 * True while the sliding image is shown; it is cleared at 100 so the next load starts the
	 * animation again.
	 */
	private boolean mAnimFlag=false;
	
	public WebViewController(Context context) {
		super(context);
		mContext = context;
		 initView();
	}

	public WebViewController(Context context ,AttributeSet attrs) {
		super(context,  attrs);
		mContext = context;
		initView();
	}   
  
	private void initView(){
		LayoutInflater li = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		View v =  li.inflate( com.ixneren.reader.R.layout.rv3_webview_layout, this, true);
		 
		progressbar = (ProgressBar) v.findViewById(com.ixneren.reader.R.id.webview_progress ); 
		mAnimImage = (ImageView)findViewById( R.id.anim_image);
		// Slides the image 150 pixels to the right over 2 seconds, with 4 restarts (5 passes in
		// all).
		animation = new TranslateAnimation(0,150,0,0);
		animation.setDuration(2000);
		animation.setRepeatCount(4);
		animation.setRepeatMode(Animation.RESTART);
		mAnimImage.setAnimation(animation);
		
        mWebView = (MWebView) v.findViewById( com.ixneren.reader.R.id.web_view_id );
      
        // 屏蔽长按
        mWebView.setOnLongClickListener(new OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				// Returning true consumes the long press, so the web view's default long-press
				// handling does not run.
				return true;
			}
		});
	}
	/**
	 * set the webview progress val
	 * @param newProgress should be [0-100]
	 */
	public void setProgressBar( int newProgress ){
		if (newProgress == 100) {
           mAnimFlag =false;
           mAnimImage.setVisibility(View.GONE);
           animation.cancel();
           progressbar.setVisibility(View.GONE);
           // The hidden bar is left at 60, so the next load's first step shows 65 instead of 5.
           progressbar.setProgress(60);
       } else {       
           if (progressbar.getVisibility() == View.GONE) 
        	   progressbar.setVisibility(View.VISIBLE);
          // 进度不超过90时每次递增5，之后跟随实际进度
           int pg = progressbar.getProgress();
           // From 60, each call adds 5 whatever newProgress is: 65, 70 … 95. Above 90, the bar
           // only changes to newProgress, and only when that is 90 or more.
           if ( pg <=90 ) progressbar.setProgress(pg+5);
           else  if ( newProgress >=90 ) progressbar.setProgress(newProgress);
           
           if(mAnimFlag ==false){
                mAnimFlag = true;
                mAnimImage.setVisibility(View.VISIBLE);
                animation.startNow();
           }
       }		
	}

	public MWebView getWebView() {
		return mWebView;
	}
	
	public void loadWebUrl(String url)
	{
		mWebView.loadUrl(url);
	}
}
