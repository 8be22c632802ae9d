/*
 * Horizontal scroller that snaps to a 120-pixel grid when the finger lifts. onTouchEvent passes
 * every event to the superclass except the lift. On the lift, scrollEnd jumps the offset to the
 * nearest multiple of 120, and the superclass is then given a cancel copy of the event so the drag
 * ends at that grid position. The gesture-listener callbacks all return false or do nothing.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.ixneren.readerapi.common.KConstants;
import com.ixneren.readerapi.util.LogUtil;

public class RecommendScrollView extends HorizontalScrollView implements GestureDetector.OnGestureListener{
	
    private Context context;
    private GestureDetector topbarges;
    /**
     * One tenth of the screen width from KConstants, fixed when the class is initialised.
     */
    private final static int FLING_MIN_DISTANCE =  KConstants.SCREEN_WIDTH/10;
    private final static int FLING_MIN_VELOCITY = 100;
    
	public RecommendScrollView(Context context) {
		super(context);
		initView();
	}
	
	public RecommendScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	private  void initView(){
		setHorizontalScrollBarEnabled(true); // 设置显示水平滚动条
		setSmoothScrollingEnabled(true); // 设置平滑滚动
		setScrollbarFadingEnabled(false);// 设置滚动条不自动隐藏
		setScrollBarStyle(View.SCROLLBARS_OUTSIDE_INSET); // 设置滚动条风格
		// The detector reports gestures to this view's OnGestureListener methods.
		topbarges = new GestureDetector(this);
	}
	
	//重写触摸处理        
	@Override        
	public boolean onTouchEvent(MotionEvent ev)        
	{            
		int action = ev.getAction();            
		switch (action)            
		{                
			case MotionEvent.ACTION_DOWN:                    
				break;                
			// After snapping, the superclass receives a cancel in place of the lift, so it starts no fling.
			case MotionEvent.ACTION_UP:                
				//当手指松开时，对齐到最近的一项(120实际上是:图片宽+间隙)            
				scrollEnd();
				// obtain makes a copy, so the original event is left untouched, and the copy must
				// be recycled after use.
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				boolean handled = super.onTouchEvent(cancel);
				cancel.recycle();
				return handled;
		 
			default:                    
				break;            
		}        
		// Passing the event on keeps normal dragging working.
		return super.onTouchEvent(ev);    
	}      
	
	private void scrollEnd(){
		// Example: offset 310 gives remainder 70, which is above 60, so the view moves to 360.
		// Offset 250 gives remainder 10 and moves back to 240, and a remainder of exactly 60
		// rounds down.
		int childWith = 120;
		int scrollOffset = computeHorizontalScrollOffset();
		int remainder = scrollOffset%childWith;
		LogUtil.d(this, " onTouchEvent >>>>> MotionEvent.ACTION_UP computeHorizontalScrollOffset()= "+computeHorizontalScrollOffset()+" remainder = "+remainder);
		int smoothScroll = 0;
		if(remainder>(childWith/2)){
			smoothScroll = scrollOffset+childWith-remainder; 
		}else{
			smoothScroll = scrollOffset-remainder;
		}
		LogUtil.d(this, " onTouchEvent >>>>> MotionEvent.ACTION_UP remainder = "+remainder+" smoothScroll = "+smoothScroll+" scrollOffset = "+scrollOffset);
		scrollTo(smoothScroll, 0);
	}
	@Override
	public void requestChildFocus(View child, View focused) {
		super.requestChildFocus(child, focused);
	}
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
        return false;  
	}
	@Override
	public void onLongPress(MotionEvent e) {
		
	}
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		getMaxScrollAmount();
		return false;
	}
	@Override
	public void onShowPress(MotionEvent e) {
		
	}
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
}
