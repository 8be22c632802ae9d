/*
 * Calls onPostExecute once, after the delay given to execute, on the thread whose Looper was
 * current when this object was built. Each call to execute schedules one more run.
 */
package com.ixneren.reader.ui.view;

import android.os.Handler;
import android.os.Message;

public abstract class DelayExecuter {

    public abstract void onPostExecute();

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            onPostExecute();
        }
    };

    public void execute(long delayMills){
        handler.sendEmptyMessageDelayed(999,delayMills);
    }
}
