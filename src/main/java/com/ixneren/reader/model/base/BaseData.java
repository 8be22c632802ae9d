package com.ixneren.reader.model.base;

import com.ixneren.reader.model.BaseBean;

/**
 * result whose payload is a single object of type T
 */
public class BaseData<T> extends BaseBean {
    public T data;

    public T getData() {
        return data;
    }
}
