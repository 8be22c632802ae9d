package app.ui.task;

import android.content.Context;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.ui.activity.PreLoginActivity;

public class PreLoginTask implements app.task.chain.ChainTask {
    public Context context;
    public int requestCode;
    public PreLoginTask(Context context, int requestCode){
        this.context= context;
        this.requestCode= requestCode;
    }

    /**
     * Same test as LoginCheckTask.a(), but the stored login flag is left untouched.
     */
    @Override
    public boolean a() { // 已登录
        return ReaderApplication.getInstance().hasCachedItems();
    }

    @Override
    public void b() {
        PreLoginActivity.start(context);
    }
}
