/*
 * A chain step that counts as satisfied when the current UserSession has a mobile number. When
 * resolved, it opens CommonDialogActivity with message under the "content" extra.
 * FLAG_ACTIVITY_NEW_TASK lets it start from a context that is not an activity.
 */
package app.ui.task;

import android.content.Context;
import android.content.Intent;

import app.util2.UserSession;

import com.ixneren.reader.ui.activity.CommonDialogActivity;

public class ContentDialogTask implements app.task.chain.ChainTask {
    public Context context;

    public String message;

    /**
     * message stays null, so the dialog receives a null "content" extra.
     */
    public ContentDialogTask(Context context){
        this.context= context;
    }

    public ContentDialogTask(Context context, String message){
        this.context= context;
        this.message= message;
    }

    @Override
    public boolean isSatisfied() {
        return UserSession.getInstance().hasMobile();
    }

    @Override
    public void resolve() {
        Intent intent = new Intent(context, CommonDialogActivity.class);
        intent.putExtra("content", message);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
