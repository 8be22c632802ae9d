/*
 * Tracks open activities in one shared stack of weak references and can look up, finish or remove
 * entries, or end the whole app. Callers push each activity with pushActivity, which creates the
 * stack on first use. Lookups walk the stack from the top, the newest entry, down to the oldest.
 * Finishing methods walk from the bottom up. Most walks drop entries whose activity has already
 * been garbage collected. Weak references keep the stack from holding a finished activity in
 * memory.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;

import com.orhanobut.logger.Logger;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Stack;

public class ActivityStackManager {
    public static final String TAG = "ActivityStackManager";

    /**
     * Created eagerly but public and not final, so getInstance recreates it if it has been set to
     * null.
     */
    public static ActivityStackManager instance = new ActivityStackManager();

    public static ActivityStackManager getInstance() {
        if (instance == null) {
            instance = new ActivityStackManager();
        }
        return instance;
    }

    /**
     * 应用退出
     */
    public void exitApp(Context context) {
        // Activities are finished before the process is killed, so each gets its finish call
        // first.
        finishAllActivities();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Stays null until the first pushActivity. Methods that check for null return early. The
     * others throw on a null stack, and their catch blocks log the error.
     */
    public Stack<WeakReference<Activity>> activityStack=null;
    public void pushActivity(WeakReference<Activity> activityWeakReference) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.push(activityWeakReference);
    }

    /**
     * 获取指定的Activity
     */
    public Activity getActivity(Class<?> cls) {
        if (activityStack==null) {
            return null;
        }

        // Starting the iterator at size() and moving backwards finds the newest matching instance
        // first. The match needs the exact class, so a subclass does not count.
        ListIterator<WeakReference<Activity>> it = activityStack.listIterator(activityStack.size());
        while(it.hasPrevious()) {
            WeakReference<Activity> previous = it.previous();
            final Activity activity = previous.get();
            if (activity == null) {
                it.remove();
            } else if (activity.getClass().equals(cls)) {
                return previous.get();
            }
        }
        return null;
    }

    /**
     * 获取当前顶部Activity的下个Activity
     */
    public Activity getSecondTopActivity() {
        if (activityStack == null) {
            return null;
        }
        Activity activity = null;
        // i counts only live entries. For example, with [A, cleared, B] where B is on top, B gives
        // i = 1, the cleared entry is removed, and A gives i = 2 and is returned.
        ListIterator<WeakReference<Activity>> it = activityStack.listIterator(activityStack.size());
        int i = 0;
        while(it.hasPrevious()) {
            WeakReference<Activity> previous = it.previous();
            final Activity temp = previous.get();
            if (temp == null) {
                it.remove();
            } else if (++i == 2) {
                activity = previous.get();
                break;
            }
        }
        // With fewer than two live entries, the top element's activity is returned instead. That
        // is the current top, or null if its reference was cleared.
        return activity == null && !activityStack.empty() ? activityStack.lastElement().get() : activity;
    }

    /**
     * 获取Activity栈
     */
    public Stack<WeakReference<Activity>> getStack() { return activityStack; }

    /**
     * 获取当前顶部的Activity
     */
    public Activity getTopActivity() {
        if (activityStack != null && !activityStack.empty()) {
            WeakReference<Activity> reference = activityStack.lastElement();
            if (null != reference) {
                Activity activity = reference.get();
                // A cleared top reference gives null without being removed from the stack.
                if (null == activity) return null;
                return activityStack.lastElement().get();
            }
        }
        return null;
    }

    /**
     * 把第一个匹配到的指定的Activity结束
     */
    public void finishActivity(Class<?> cls) {
        try {
            // Walks from the bottom, so the oldest entry whose class is exactly cls is removed and
            // then finished. Later instances of the same class stay.
            ListIterator<WeakReference<Activity>> it = activityStack.listIterator();
            while (it.hasNext()) {
                WeakReference<Activity> temp = it.next();
                Activity activity = temp.get();
                if (activity == null) {
                    it.remove();
                } else if (activity.getClass() == cls) {
                    it.remove();
                    if (activity != null) activity.finish();
                    break;
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * 把指定类的Activity结束包括参数
     */
    public void finishActivityOfSameClass(WeakReference<Activity> avtivity) {
        try {
            Iterator<WeakReference<Activity>> iterator = activityStack.iterator();
            while (iterator.hasNext()) {
                WeakReference<Activity> weakReference = iterator.next();
                final Activity activity = weakReference.get();
                if (null == activity) {
                    iterator.remove();
                    continue;
                }
                // Matches by class name against the parameter's activity. If that reference is
                // already cleared, the exception is caught and logged, and nothing is finished.
                if (activity.getClass().getName().equals(avtivity.get().getClass().getName())) {
                    iterator.remove();
                    weakReference.get().finish();
                    break;
                }

            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     *结束所有Activity
     */
    public void finishAllActivities() {
        try {
            ListIterator<WeakReference<Activity>> it = activityStack.listIterator();
            while (it.hasNext()) {
                WeakReference<Activity> temp = it.next();
                Activity activity = temp.get();
                if (activity != null) {
                    activity.finish();
                }
                // Every entry is removed, live or cleared, so the stack is empty afterwards.
                it.remove();
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * 从栈中结束除指定clss的Activity外的Activity
     */
    public void finishAllExcept(Class cls) {
        try {
            Iterator<WeakReference<Activity>> iterator = activityStack.iterator();
            while (iterator.hasNext()) {
                WeakReference<Activity> weakReference = iterator.next();
                final Activity activity = weakReference.get();
                if (null == activity) {
                    continue;
                }
                // Entries of class cls are kept. Every other live activity is removed and
                // finished. Cleared references are skipped but not removed.
                if (null != weakReference && weakReference.get().getClass().equals(cls)) {
                    continue;
                } else if (weakReference.get() != null) {
                    iterator.remove();
                    weakReference.get().finish();
                }

            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     *结束页面重栈中删除
     */
    public void finishTopActivity() {
        try {
            // Matching runs from the bottom by class name. If an older instance shares the top
            // activity's class, that older one is finished instead of the top. An empty stack
            // makes lastElement throw, and the error is logged.
            finishActivityOfSameClass(activityStack.lastElement());
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * 移除回退栈中指定的Activity
     */
    public void removeActivity(Activity activity) {
        if (activityStack==null) {
            return;
        }
        // Removes only the newest entry for this activity, by equals, and does not finish it.
        // Cleared entries passed along the way are pruned too.
        ListIterator<WeakReference<Activity>> it = activityStack.listIterator(activityStack.size());
        while(it.hasPrevious()) {
            Activity activity1 = it.previous().get();
            if (activity1 == null) {
                it.remove();
            } else if (activity1.equals(activity)) {
                it.remove();
                break;
            }
        }
    }

    /**
     * 从栈中清除指定Activity
     */
    public void removeReference(WeakReference<Activity> activityWeakReference) {
        if (activityStack != null) {
            // Reference does not override equals, so this removes only the exact WeakReference
            // object that was pushed, not another reference to the same activity.
            activityStack.remove(activityWeakReference);
        }
    }
    
    public int getStackSize(){
        // Needs at least one earlier pushActivity, since the stack is created lazily.
        return activityStack.size();
    }


}
