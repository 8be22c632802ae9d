/*
 * Inflates the no-network layout into this LinearLayout and passes each click on its refresh
 * button to the IDoRefresh listener given through setListener.
 */
package com.ixneren.reader.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ixneren.reader.R;

public class NoNetWorkTipView extends LinearLayout{

    public interface IDoRefresh{
        public void doRefresh();
    }

    IDoRefresh mListener;

    public NoNetWorkTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NoNetWorkTipView(Context context) {
        super(context);
        initView();
    }

    public void setListener(IDoRefresh listener){
        mListener = listener;
    }

    /**
     * Both constructors call this, so the button is wired whether the view is built in code or
     * from XML. Until a listener is set, clicks are ignored.
     */
    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.no_netwrok, this);
        this.findViewById(R.id.btn_refresh).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null){
                    mListener.doRefresh();
                }
            }
        });
    }
}
