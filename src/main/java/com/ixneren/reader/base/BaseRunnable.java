/*
 * Runs a callback held only weakly, so a pending task does not keep its target alive; if the
 * target has been collected, run does nothing.
 */
package com.ixneren.reader.base;

import java.lang.ref.WeakReference;

public class BaseRunnable implements Runnable {

    public WeakReference<RunnableInterface> mInterface;

    public BaseRunnable(RunnableInterface mInterface) {
        this.mInterface = new WeakReference<>(mInterface);
    }

    @Override
    public void run() {
        RunnableInterface anInterface = mInterface.get();
        if (anInterface != null) {
            anInterface.doSomething();
        }
    }

}
