/*
 * Builds toasts from the custom msgpop layout and places them according to stored system settings.
 * makeText inflates the layout, sets text and duration, then reads two boolean preferences. If
 * "tabShow" is set, the toast sits 60 dp plus 10 px above the bottom edge. Otherwise, if
 * "appDestory" is set, its view is hidden and it is cancelled, else it sits 10 px above the
 * bottom. The caller still has to call show() on the result.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.readerapi.util.SystemSettingSharedPreferencesUtils;

public class MsgToast extends Toast{
	/**
	 * Static and replaced with a new instance on every makeText call.
	 */
	private static SystemSettingSharedPreferencesUtils sssp;
	public MsgToast(Context context) {
		super(context);
	}
	public static Toast makeText(Context context,CharSequence text,int duration){
        Toast result = new Toast(context);
        sssp = new SystemSettingSharedPreferencesUtils(context);
        LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v=inflater.inflate(R.layout.msgpop,null);
    	TextView tv=(TextView)v.findViewById(R.id.tv_msgtost);
    	tv.setText(text);
    	result.setView(v);
        result.setDuration(duration);
        int dip2px = dip2px(context,60);
        
        if(sssp.readBool("tabShow", false))
        	result.setGravity(Gravity.BOTTOM, 0, dip2px+10);
        else if (sssp.readBool("appDestory", false)){
        	v.setVisibility(View.GONE);
        	result.cancel();
        }else{
        	result.setGravity(Gravity.BOTTOM, 0, 10);
        }
        return result;
	}
	
	public static int dip2px(Context context, float dpValue) {     
		final float scale = context.getResources().getDisplayMetrics().density;     
		// Rounds to the nearest pixel. For example, 60 dp at density 1.5 gives 90 + 0.5 = 90.5,
		// which truncates to 90.
		return (int) (dpValue * scale + 0.5f);     
		}     
	
}
