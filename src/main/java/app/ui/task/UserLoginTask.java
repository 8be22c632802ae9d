/*
 * A chain step that needs both a stored login flag and loaded account info. Its resolve method
 * starts DirectoryGetProgressNoUiActivity with forceRefresh, which is false by default.
 */
package app.ui.task;

import android.content.Context;

import app.util2.PreferenceStore;

import com.ixneren.reader.ui.activity.DirectoryGetProgressNoUiActivity;
import com.ixneren.reader.ui.activity.MainActivity;

public class UserLoginTask implements app.task.chain.ChainTask {
    public Context context;
    public boolean forceRefresh;

    public UserLoginTask(Context context){
        this.context= context;
        this.forceRefresh= false;
    }

    public UserLoginTask(Context context, boolean forceRefresh){
        this.context= context;
        this.forceRefresh= forceRefresh;
    }

    @Override
    public boolean isSatisfied() {
        // Both must hold: the "READ_UI_USER_IS_LOGIN" preference, which LoginCheckTask resets to
        // false for a logged-out user, and account info already present in
        // MainActivity.sAcountInfoResult.
        return PreferenceStore.getInstance().getBoolean("READ_UI_USER_IS_LOGIN", false)
                && MainActivity.sAcountInfoResult != null;
    }

    @Override
    public void resolve() {
        DirectoryGetProgressNoUiActivity.startActivity(context, forceRefresh);
    }
}
