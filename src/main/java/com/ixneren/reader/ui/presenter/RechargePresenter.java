/*
 * Pay presenter for BasePayContract.View that only adds an injectable constructor passing BookApi
 * to BasePayPresenter.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.ui.contract.BasePayContract;

import javax.inject.Inject;

public class RechargePresenter extends BasePayPresenter<BasePayContract.View> {
    @Inject
    public RechargePresenter(BookApi api) {
        super(api);
    }
}
