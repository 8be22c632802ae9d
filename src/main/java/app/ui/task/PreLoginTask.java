/*
 * A chain step that is satisfied once ReaderApplication reports a logged-in user. Its resolve
 * method starts PreLoginActivity from the stored context, and nothing in this class reads
 * requestCode.
 */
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
     * Same test as LoginCheckTask.isSatisfied(), but the stored login flag is left untouched.
     */
    @Override
    public boolean isSatisfied() { // 已登录
        return ReaderApplication.getInstance().isLoggedIn();
    }

    @Override
    public void resolve() {
        PreLoginActivity.start(context);
    }
}
