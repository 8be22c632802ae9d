/*
 * A one-line layout that inflates a single TextView and fills it through setText, keeping a copy
 * of the last text.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.reader.R;

public class AutoCompleteTextItem extends LinearLayout {
	private TextView autocompletetext;
	private Context  context;
	private String   text;
	
	public AutoCompleteTextItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;        
        initView();
    }
	public AutoCompleteTextItem(Context context) {
        super(context);
        this.context = context;        
        initView();
    }
	
	// 初始化
    private void initView() {	    
    	LayoutInflater inflater = (LayoutInflater) context
    		        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	// Inflating with attach set to true adds the layout as this view's child, so findViewById
    	// can find the text view.
    	inflater.inflate(R.layout.autocompleteitem, this, true);
    	this.autocompletetext =   (TextView) findViewById(R.id.autocompletetext);
    }
    
    public void setText(String text) {
    	// The stored copy is not read anywhere else in this class.
    	this.text = text;
    	this.autocompletetext.setText(text);
    }
}
