/*
 * Loads sign-in and welfare-center data from BookApi and hands each result to the view. Every
 * method wraps an API observable with CacheRx.subscribeWithCache and a SampleProgressObserver,
 * then registers the subscription through addSubscrebe on the RxPresenter base. getSignData
 * reshapes the response into a flat, typed list of WelfareItems for display. When a daily-stake
 * section is present, it also starts getDailyPkInfo, so the view receives two independent
 * callbacks. getTaskAward resets a stored preference and posts a RefreshUserInfoEvent before
 * notifying the view. The observers read mView inside their callbacks.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;
import app.util2.PreferenceStore;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.DailyPkResult;
import com.ixneren.reader.model.FillClickData;
import com.ixneren.reader.model.GetSignAwardBean;
import com.ixneren.reader.model.TaskFinishData;
import com.ixneren.reader.model.WelfareCenterBean;
import com.ixneren.reader.model.base.Book;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.support.RefreshUserInfoEvent;
import com.ixneren.reader.ui.contract.UserSignContract;

import io.reactivex.functions.Function;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class UserSignPresnter extends RxPresenter<UserSignContract.View> implements UserSignContract.Presenter<UserSignContract.View> {

    /**
     * Injected through the constructor; every request in this presenter is built from it.
     */
    public BookApi bookApi;

    @Inject
    public UserSignPresnter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getFillClick(String type, int day, int cardId, int cardFlagId) {
        // The literal "1" is passed through unchanged. onError is overridden so API errors reach
        // the view's signErrorCodeData instead of only the observer's default handling.
        addSubscrebe(CacheRx.<FillClickData>subscribeWithCache(bookApi.getFillClickData(type, day, "1", cardId, cardFlagId),
                new SampleProgressObserver<FillClickData>(mView) {
                    @Override
                    public void onError(ApiException e) {
                        mView.signErrorCodeData(e);
                    }

                    @Override
                    public void onNext(FillClickData fillClickData) {
                        mView.getFillClickData(fillClickData);
                    }
                }));
    }

    @Override
    public void getSignAward(String type, int position) {
        // position is not sent to the API. It is only handed back to the view with the result.
        addSubscrebe(CacheRx.<GetSignAwardBean>subscribeWithCache(bookApi.getSignAwardData("1", type),
                new SampleProgressObserver<GetSignAwardBean>(mView) {
                    @Override
                    public void onNext(GetSignAwardBean getSignAwardBean) {
                        mView.getSignAwardData(getSignAwardBean, position);
                    }
                }));
    }

    @Override
    public void getSignData() {
        // The map runs before the observer, so the view gets the bean with welfareItems already
        // built. Item types go in this order: sign (5), free books (1), a task header (0) followed
        // by tasks (2), the mid recommend (4), then a "more welfare" header (0) followed by
        // recommends (3). If data is null, welfareItems is never assigned and the bean passes
        // through as received.
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getOldUserWelfareList().map(new Function<WelfareCenterBean, WelfareCenterBean>() {
            @Override
            public WelfareCenterBean apply(WelfareCenterBean welfareCenterBean) {
                if (welfareCenterBean.data != null) {
                    welfareCenterBean.welfareItems = new ArrayList<>();
                    //添加签到
                    if (welfareCenterBean.data.dailyStake != null) {
                        WelfareCenterBean.WelfareItem signWrapperItem = new WelfareCenterBean.WelfareItem();
                        signWrapperItem.type = 5;
                        signWrapperItem.title = welfareCenterBean.data.dailyStake.title;
                        welfareCenterBean.welfareItems.add(signWrapperItem);
                        // This starts a second request from inside the map function, each time the
                        // mapping runs. Its result reaches the view separately through
                        // showDailyPkInfo.
                        getDailyPkInfo();
                    }

                    //添加免费看书
                    if(welfareCenterBean.data.hasFreeBooks()) {
                        WelfareCenterBean.WelfareItem freeReadWrapperItem = new WelfareCenterBean.WelfareItem();
                        freeReadWrapperItem.type = 1;
                        freeReadWrapperItem.books = welfareCenterBean.data.freeBooks;

                        // Tags each free book with page and module names. This changes the Book
                        // objects that data.freeBooks also holds.
                        for(Book book:freeReadWrapperItem.books) {
                            book.pageName = "福利中心";
                            book.moduleName = "免费看书";
                        }

                        welfareCenterBean.welfareItems.add(freeReadWrapperItem);
                    }

                    //添加任务专区
                    if (welfareCenterBean.data.hasTask()) {
                        WelfareCenterBean.WelfareItem taskWrapperItem = new WelfareCenterBean.WelfareItem();
                        taskWrapperItem.type = 0;
                        taskWrapperItem.title = "任务专区";
                        welfareCenterBean.welfareItems.add(taskWrapperItem);
                        for (int i = 0; i < welfareCenterBean.data.taskList.size(); i++) {
                            WelfareCenterBean.Task task = welfareCenterBean.data.taskList.get(i);
                            WelfareCenterBean.WelfareItem taskItem = new WelfareCenterBean.WelfareItem();
                            taskItem.type = 2;
                            taskItem.task = task;
                            // head and tail mark where the task group starts and ends. With 3
                            // tasks, index 0 is head and index 2 is tail; a single task is both.
                            taskItem.head = i == 0;
                            taskItem.tail = i == welfareCenterBean.data.taskList.size() - 1;
                            welfareCenterBean.welfareItems.add(taskItem);
                        }
                    }


                    if (welfareCenterBean.data.hasValidMidRecommend()) {
                        WelfareCenterBean.WelfareItem midRecommendWrapperItem = new WelfareCenterBean.WelfareItem();
                        midRecommendWrapperItem.type = 4;
                        midRecommendWrapperItem.midRecommends = welfareCenterBean.data.midRecommend;
                        welfareCenterBean.welfareItems.add(midRecommendWrapperItem);
                    }

                    if (welfareCenterBean.data.hasBottomRecommend()) {
                        WelfareCenterBean.WelfareItem moreDiscountWrapperItem = new WelfareCenterBean.WelfareItem();
                        // Type 0 serves as a section header here, the same as the task header
                        // above.
                        moreDiscountWrapperItem.type = 0;
                        moreDiscountWrapperItem.title = "更多福利";
                        welfareCenterBean.welfareItems.add(moreDiscountWrapperItem);

                        for (WelfareCenterBean.Recommend recommend : welfareCenterBean.data.bottomRecommend) {
                            WelfareCenterBean.WelfareItem recommendItem = new WelfareCenterBean.WelfareItem();
                            recommendItem.type = 3;
                            recommendItem.recommend = recommend;
                            welfareCenterBean.welfareItems.add(recommendItem);
                        }
                    }
                }
                return welfareCenterBean;
            }
        }), new SampleProgressObserver<WelfareCenterBean>(mView) {
            @Override
            public void onNext(WelfareCenterBean res) {
                mView.getSignData(res);

            }
        }));
    }

    @Override
    public void getTaskAward(WelfareCenterBean.Task task) {
        addSubscrebe(CacheRx.<TaskFinishData>subscribeWithCache(bookApi.getTaskAwardNew(task.id),
                new SampleProgressObserver<TaskFinishData>(mView) {
                    @Override
                    public void onNext(TaskFinishData taskFinishData) {
                        // The stored task id is reset to 0 after a successful award. The event is
                        // posted before the view is told, so other subscribers refresh user info
                        // as well.
                        PreferenceStore.getInstance().put("VEDIO_TASK_FINISH_ID", 0);
                        EventBus.getDefault().post(new RefreshUserInfoEvent());
                        mView.showTaskAward(taskFinishData, task);
                    }
                }));
    }

    //获取每日PK相关信息
    @Override
    public void getDailyPkInfo() {
        // Unlike the other requests, this observer is built without passing mView. The onError
        // override only delegates to super, so it behaves the same as not overriding it.
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getStakeList(), new SampleProgressObserver<DailyPkResult>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }

            @Override
            public void onNext(DailyPkResult dailyPkResult) {
                mView.showDailyPkInfo(dailyPkResult);
            }
        }));
    }
}
