/*
 * Supplies an RxJava transformer, keeping item type unchanged, bound to a chosen LifeEvent.
 */
package com.ixneren.reader.base.rxlife;

import io.reactivex.ObservableTransformer;

public interface LifeOperator {
    <T> ObservableTransformer<T, T> bindUntilEvent(LifeEvent event);
}
