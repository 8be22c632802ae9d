package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.ui.contract.ForgetAndRegistCheckNumContract;

import javax.inject.Inject;

/**
 * The phone-number step of password reset and registration: only the code request of GetCodePresenter.
 */
public class ForgetAndRegistCheckNumPresenter extends GetCodePresenter<ForgetAndRegistCheckNumContract.View>
        implements ForgetAndRegistCheckNumContract.Presenter<ForgetAndRegistCheckNumContract.View> {

    @Inject
    public ForgetAndRegistCheckNumPresenter(BookApi bookApi) {
        super(bookApi);
    }
}
