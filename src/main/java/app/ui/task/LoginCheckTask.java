package app.ui.task;

import android.content.Context;

import app.util2.PreferenceStore;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.ui.activity.LoginNoUiActivity;

public class LoginCheckTask implements app.task.chain.ChainTask {
    public Context context;
    public boolean finishOnLogin;
    public LoginCheckTask(Context context, boolean finishOnLogin){
        this.finishOnLogin= finishOnLogin;
        this.context= context;
    }

    /**
     * Same check as PreLoginTask.isSatisfied(), but this one also clears the stored login flag.
     */
    @Override
    public boolean isSatisfied() {
        boolean result= ReaderApplication.getInstance().isLoggedIn();
        // When the user is not logged in the flag is reset, so UserLoginTask.isSatisfied() returns false
        // from then on.
        if (!result) {
            PreferenceStore.getInstance().putBoolean("READ_UI_USER_IS_LOGIN", false);
        }
        return result;
    }

    @Override
    public void resolve() {
        LoginNoUiActivity.startActivity(context, finishOnLogin);
    }
}
