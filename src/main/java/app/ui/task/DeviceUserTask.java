package app.ui.task;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.ui.activity.CommonDialogActivity;
import com.ixneren.reader.ui.activity.MainActivity;

/**
 * isSatisfied() and resolve() below read and open screens through static state only; the stored
 * context is used just to start the activity.
 */
public class DeviceUserTask implements app.task.chain.ChainTask {
    public Context context;

    public DeviceUserTask(Context context){
        this.context= context;
    }

    /**
     * isSatisfied() is true only while MainActivity.sIsDeviceUser is false.
     */
    @Override
    public boolean isSatisfied() {
        return !MainActivity.sIsDeviceUser;
    }

    @Override
    public void resolve() {
        Intent intent = new Intent(context, CommonDialogActivity.class);
        // Needed because context may be a non-Activity context, such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
