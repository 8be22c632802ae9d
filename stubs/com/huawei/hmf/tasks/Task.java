// Stand-in for com.huawei.hmf.tasks.Task (Huawei HMS sign-in and pay SDK, not served): the outcome of an HMS call.
package com.huawei.hmf.tasks;

public class Task<T> {
    private final T mResult;
    private final Exception mException;

    public Task(T result, Exception exception) {
        mResult = result;
        mException = exception;
    }

    public boolean isSuccessful() {
        return mException == null;
    }

    public T getResult() {
        return mResult;
    }

    public Exception getException() {
        return mException;
    }
}
