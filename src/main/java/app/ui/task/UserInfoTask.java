/*
 * A chain step that is satisfied once account info has been loaded into MainActivity's static
 * sAcountInfoResult. Its resolve method starts UserInfoGetProgressNoUiActivity and passes it
 * forceRefresh, which stays false unless the two-argument constructor sets it.
 */
package app.ui.task;

import android.content.Context;

import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.UserInfoGetProgressNoUiActivity;

public class UserInfoTask implements app.task.chain.ChainTask {
    public Context context;
    public boolean forceRefresh;

    public UserInfoTask(Context context){
        this.context= context;
        this.forceRefresh= false;
    }

    public UserInfoTask(Context context, boolean forceRefresh){
        this.context= context;
        this.forceRefresh= forceRefresh;
    }

    @Override
    public boolean isSatisfied() {//有余额信息
        return MainActivity.sAcountInfoResult != null;
    }

    @Override
    public void resolve() {
        UserInfoGetProgressNoUiActivity.startActivity(context, forceRefresh);
    }
}
