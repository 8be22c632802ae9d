/*
 * Lets activities join groups that can be finished together. Groups are lists in a map on
 * GlobalApp keyed by a long id. An intent from startForNewCroup makes the new activity start a
 * group, and one from startForCroup makes it join an existing group. The id is kept across
 * recreation through saved state, and each activity leaves its list in onDestroy.
 */
package com.ixneren.reader.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import com.ixneren.reader.ui.AnalyticsSupportedActivity;
import com.ixneren.reader.ui.util.GlobalApp;

import java.util.ArrayList;
import java.util.List;

public class GroupActivity extends AnalyticsSupportedActivity {
    public static Intent startForNewCroup(Context txt, Class<? extends GroupActivity> cls) {
        Intent intent = new Intent(txt, cls);
        intent.putExtra("is_new_group", true);
        return intent;
    }

    public static Intent startForCroup(Context txt, long groupId, Class<? extends GroupActivity> cls) {
        Intent intent = new Intent(txt, cls);
        intent.putExtra("is_group", true);
        intent.putExtra("group_id", groupId);
        return intent;
    }

    private long mGroupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isNewGroup = getIntent().getBooleanExtra("is_new_group", false);
        if (isNewGroup) {
            List<GroupActivity> activityList = null;
            // On recreation with a saved positive id, the list stored under that id is reused.
            // Otherwise the new id is the calling thread's running time in milliseconds.
            if (savedInstanceState != null && savedInstanceState.getLong("group_id", -1) > 0) {
                mGroupId = savedInstanceState.getLong("group_id");
                activityList = GlobalApp.getInstance().getActivityGroup().get(mGroupId);
            } else {
                mGroupId = SystemClock.currentThreadTimeMillis();
            }
            // When no list exists for the id, for example a saved id whose map entry is gone, a
            // new list is registered under that same id.
            if (activityList == null) {
                activityList = new ArrayList<GroupActivity>();
                GlobalApp.getInstance().getActivityGroup().put(mGroupId, activityList);
            }
            activityList.add(this);

        }
        boolean isGroup = getIntent().getBooleanExtra("is_group", false);
        if (isGroup) {
            // With no id or a non-positive one, or no list stored for it, the activity joins
            // nothing; onDestroy and doCloseGroup then find nothing to act on.
            mGroupId = getIntent().getLongExtra("group_id", -1);
            if (mGroupId>0){
                List<GroupActivity> activityList = GlobalApp.getInstance().getActivityGroup().get(mGroupId);
                if(activityList!=null){
                    activityList.add(this);
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("group_id", mGroupId);
    }

    @Override
    protected void onDestroy() {
        // Uses mGroupId, set in onCreate. The map entry is removed once its list becomes
        // empty.
        if (mGroupId>0){
            List<GroupActivity> activityList = GlobalApp.getInstance().getActivityGroup().get(mGroupId);
            if(activityList!=null){
                activityList.remove(this);
                if(activityList.isEmpty()){
                    GlobalApp.getInstance().getActivityGroup().remove(mGroupId);
                }
            }
        }
        super.onDestroy();
    }

    /**
     * Finishes every member of this activity's group, itself included. Each member leaves the list
     * later in its own onDestroy, not during this loop.
     */
    public void doCloseGroup() {
        if (mGroupId > 0) {
            List<GroupActivity> activityList = GlobalApp.getInstance().getActivityGroup().get(mGroupId);
            if (activityList != null) {
                for (GroupActivity activity : activityList) {
                    activity.finish();
                }
            }
        }
    }

    protected long getGroupId(){
        return mGroupId;
    }

}
