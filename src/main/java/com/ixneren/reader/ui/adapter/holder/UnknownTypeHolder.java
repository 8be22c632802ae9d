/*
 * Holder with no binding of its own for unknown item types, built from a view or a parent and view
 * type.
 */
package com.ixneren.reader.ui.adapter.holder;

import android.view.View;
import android.view.ViewGroup;

import app.core.base.ui.recycler.adapter.BaseViewHolder;

public class UnknownTypeHolder extends BaseViewHolder<Object> {
    public UnknownTypeHolder(View itemView) {
        super(itemView);
    }

    public UnknownTypeHolder(ViewGroup parent, int viewType) {
        super(parent, viewType);
    }
}
