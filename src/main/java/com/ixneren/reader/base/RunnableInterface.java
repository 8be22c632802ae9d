/*
 * Single-method callback that BaseRunnable calls when it runs.
 */
package com.ixneren.reader.base;

public interface RunnableInterface {
    void doSomething();
}
