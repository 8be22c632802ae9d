package com.ixneren.reader.observer;

/**
 * The request observer of the screens that have no view to report to: failures reach
 * onError(ApiException) like those of SampleProgressObserver.
 */
public abstract class MyObserver<T> extends SampleProgressObserver<T> {
}
