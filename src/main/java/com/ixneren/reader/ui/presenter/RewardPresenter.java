/*
 * Fixes the reward presenter's view type to RewardContract.View and gets its BookApi through
 * constructor injection.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.ui.contract.RewardContract;

import javax.inject.Inject;

public class RewardPresenter extends RewardBasePresenter<RewardContract.View> {
    @Inject
    public RewardPresenter(BookApi bookApi){
        super(bookApi);
    }
}
