package com.ixneren.reader.app;

import android.content.Context;

import com.ixneren.reader.constant.GlobalConstants;
import com.ixneren.readerapi.db.DBUtils;
import com.umeng.analytics.MobclickAgent;

public class MainThreadExceptionHandler extends ErrorReportHandler{

	protected MainThreadExceptionHandler(Context context) {
		super(context);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// The download manager and database are shut down before the crash is reported, since
		// reporting ends the process. Failures during cleanup are swallowed.
		try {
			if(ReaderApp.getInstance().getDownloadManager() != null)
			ReaderApp.getInstance().getDownloadManager().destroy();
			if(DBUtils.getIntstance(mContext)!=null){
				DBUtils.getIntstance(mContext).close();	

			}
			MobclickAgent.onEventValue(mContext, "Consumption",
					java.util.Collections.singletonMap("label", "支付金额:"), GlobalConstants.totalPay);
			// Reset after the event is sent so the same total is not reported twice.
			GlobalConstants.totalPay = 0;
			
		}catch(Exception e)
		{
			
		}
		super.uncaughtException(thread, ex);
	}
	
	
}
