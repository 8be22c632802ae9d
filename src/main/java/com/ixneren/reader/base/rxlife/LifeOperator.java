package com.ixneren.reader.base.rxlife;

import d.a.H;

/**
 * Implemented by screens that expose their lifecycle as LifeEvent values.
 */
public interface LifeOperator {
    <T> H<T, T> bindUntilEvent(LifeEvent event);
}
