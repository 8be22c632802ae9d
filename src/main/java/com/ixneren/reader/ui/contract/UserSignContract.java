/*
 * A class holding two public nested interfaces rather than an interface, so each needs an explicit
 * public modifier. It covers sign-in data, fill clicks, sign awards, the daily PK result and task
 * awards.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.DailyPkResult;
import com.ixneren.reader.model.FillClickData;
import com.ixneren.reader.model.GetSignAwardBean;
import com.ixneren.reader.model.TaskFinishData;
import com.ixneren.reader.model.WelfareCenterBean;

public class UserSignContract {
    public interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getSignData();

        void getFillClick(String type, int day, int cardId, int cardFlagId);

        void getSignAward(String type, int position);

        void getDailyPkInfo();

        void getTaskAward(WelfareCenterBean.Task task);
    }

    public interface View extends BaseContract.BaseView {
        void getSignData(WelfareCenterBean data);

        void getFillClickData(FillClickData data);

        void getSignAwardData(GetSignAwardBean data, int isBsrData);

        /**
         * Errors reach the View as an ApiException through this one callback rather than
         * per-request failure methods.
         */
        void signErrorCodeData(ApiException e);

        void showDailyPkInfo(DailyPkResult dailyPkResult);

        /**
         * Receives the same WelfareCenterBean.Task type passed to getTaskAward, so the view can
         * match the award to its task.
         */
        void showTaskAward(TaskFinishData data, WelfareCenterBean.Task item);
    }
}
