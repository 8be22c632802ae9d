/*
 * Pairs an argument-free request with a View callback that receives a GameCenterResult; the
 * Presenter stays generic in its view type.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.GameCenterResult;

public interface GameCenterContract {

    interface View extends BaseContract.BaseView {
        void showGameCenter (GameCenterResult gameCenterResult);
    }

    interface Presenter<ONE_B> extends BaseContract.BasePresenter<ONE_B> {
        void getGameCenterData();
    }
}
