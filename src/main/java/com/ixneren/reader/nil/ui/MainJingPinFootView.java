/*
 * Footer strip with four buttons inflated from a layout. initFooterView clears the view and
 * inflates fresh buttons, and setAllButtonListener rebuilds first, then gives all four buttons one
 * listener. The one-argument and attribute-set constructors build the footer at once; the
 * title-and-info constructor does not, so the buttons stay null until updateView or
 * setAllButtonListener runs.
 */
package com.ixneren.reader.nil.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ixneren.reader.R;

public class MainJingPinFootView extends LinearLayout {
	public String titleName = "";
	public String moreInfo = "";
	public Context mContext;
	Button button1,button2,button3,button4;

	public MainJingPinFootView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initFooterView();
	}
	
	public MainJingPinFootView(Context context) {
		super(context);
		mContext = context;
		initFooterView();
	}
	
    public MainJingPinFootView(Context context, String titleName, String moreInfo) {
        super(context);
        mContext = context;
        this.titleName = titleName;
        this.moreInfo = moreInfo;
    }
    
    public void setTitleName(String t) {
    	this.titleName = t;
    }
    
    public void updateView() {
    	initFooterView();
    }
    
    public void setMoreInfo(String m) {
    	this.moreInfo = m;
    }
    
    public String getTilteName() {
    	return titleName;
    }
    
    public String getMoreInfo() {
    	return moreInfo;
    }
    
    private void initFooterView(){
    	// Clears earlier children so repeated calls keep a single footer, and the button fields
    	// then point at the new buttons.
    	removeAllViews();
    	setOrientation(LinearLayout.VERTICAL);
		LayoutInflater lf = LayoutInflater.from(mContext);
		View view = lf.inflate(R.layout.nil_mainjingpin_footview, null);
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		button1=(Button) view.findViewById(R.id.button_1);
		button2=(Button) view.findViewById(R.id.button_2);
		button3=(Button) view.findViewById(R.id.button_3);
		button4=(Button) view.findViewById(R.id.button_4);
		
		addView(view, p);
    }
    
    
    public void setAllButtonListener(OnClickListener listener){
    	// Because the footer is rebuilt here, a later updateView call creates new buttons without
    	// this listener, so it has to be set again.
    	initFooterView();
		button1.setOnClickListener(listener);
		button2.setOnClickListener(listener);
		button3.setOnClickListener(listener);
		button4.setOnClickListener(listener);
    }
    
}
