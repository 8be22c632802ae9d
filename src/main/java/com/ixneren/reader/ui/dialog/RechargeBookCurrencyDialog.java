package com.ixneren.reader.ui.dialog;

import com.ixneren.reader.api.BookApi;

import javax.inject.Inject;

/**
 * 书币充值弹窗. The component injects its BookApi; OtherPayDialog uses its class as the lock of
 * its singleton.
 */
public class RechargeBookCurrencyDialog {
    @Inject
    public BookApi mBookApi;
}
