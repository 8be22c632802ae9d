/*
 * Presenter for the main screen that turns view requests into BookApi calls and hands the results
 * back through mView callbacks. Each request is wrapped by RxUtils.subscribe (or
 * subscribeWithOptions) with a SampleProgressObserver, and every subscription created here,
 * including the timers, is passed to addSubscrebe. Several methods upload locally queued data (log
 * files, cached trace events, collected rows, audio play logs) and clear the local copy in the
 * success callback; collected rows are also cleared on an ApiCodeException. The fields
 * mLastPushArriveTaskId, lastUploadTime and lastMsgUpdatetime hold per-instance state that
 * deduplicates or throttles repeat calls. Timers delay or repeat some of the work: task portal,
 * auto login, push binding and reward notices.
 */
package com.ixneren.reader.ui.presenter;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import app.util.AppLogger;
import app.util.AppConfig;
import reader.prefs.AppPreferences;
import app.util.ChannelUtils;
import app.util.DisplayUtils;
import app.util.IoUtils2;
import app.util2.PreferenceStore;
import app.util2.PushHelper;
import app.util.RequestOptions;
import app.util.RxUtils;
import app.util2.UserSession;
import app.util.data.CollectDataParser;
import app.util.data.StatisticsManager;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.common.CommonAdConfigData;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.gson.ApiCodeException;
import com.ixneren.reader.model.ADJumpInfo;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.CommonConfigData;
import com.ixneren.reader.model.FreeBooksData;
import com.ixneren.reader.model.LargeAmountRewardNoticeData;
import com.ixneren.reader.model.LoginBean;
import com.ixneren.reader.model.MyMessageUnreadResult;
import com.ixneren.reader.model.SpecifyBooksResult;
import com.ixneren.reader.model.UpdateInfoResult;
import com.ixneren.reader.model.UserGroupResult;
import com.ixneren.reader.model.UserLoginModel;
import com.ixneren.reader.model.UserTeenagerData;
import com.ixneren.reader.model.audio.AudioPlayLogRequest;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.support.PraiseEvent;
import com.ixneren.reader.support.PraiseParagraphCommentEvent;
import com.ixneren.reader.support.RefreshUserInfoEvent;
import com.ixneren.reader.support.UpdateMyMessageEvent;
import com.ixneren.reader.support.VoteEvent;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.contract.MainActivityContract;
import com.orhanobut.logger.Logger;
import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * main activity presenter
 */

public class MainActivityPresenter extends RxPresenter<MainActivityContract.View>
        implements MainActivityContract.Presenter<MainActivityContract.View> {

    /**
     * Tag for the Log.i messages written by the push callbacks.
     */
    public final String TAG = MainActivityPresenter.class.getSimpleName();
    public BookApi bookApi;
    /**
     * Task id of the last push arrival that was reported; postPushArrived skips a call whose id
     * equals it. Only back-to-back repeats are caught: ids A, B, A send three reports, while A, A
     * sends one.
     */
    public String mLastPushArriveTaskId;
    /**
     * Wall-clock milliseconds of the last collected-data upload attempt. It starts at 0, so the
     * first sendCollectData call always passes its 15-second gate.
     */
    public long lastUploadTime;
    /**
     * Minimum gap between unread-message checks: 5 * 60 * 1000 = 300000 ms, i.e. five minutes.
     */
    public final int INTER_MSG_TIME = 5 * 60 * 1000;
    /**
     * Time of the last unread-message response that carried data. A failed or empty response
     * leaves it unchanged, so the next getUnreadMsg call may request again straight away.
     */
    public long lastMsgUpdatetime;

    /**
     * The injected BookApi is the only network source used by this presenter.
     */
    @Inject
    public MainActivityPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void prepareShowTaskPortal(int currentTapId) {
        // Waits 600 ms on the main thread, then asks the view to show the task portal unless the
        // tab id is 3. The tab id is captured when the method is called, so a tab change during
        // the delay is not seen. Called with 3, nothing is shown; called with 0, the portal shows
        // after the delay.
        DisposableObserver disposable =
                RxUtils.subscribe(Observable.timer(600L, TimeUnit.MILLISECONDS).subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread()), new SampleProgressObserver<Long>() {
                @Override
                public void onNext(Long s) {
                    if (currentTapId != 3) {
                        mView.showTaskPortal();
                    }
                }
            });
        addSubscrebe(disposable);
    }

    @Override
    public void deleteBookshelf(String bookId, boolean deleteLocalFiles) {
        // Asks the server to remove the book from the shelf. On success the view gets the
        // response, the deleteLocalFiles flag and the book id, and decides what to do with local
        // files.
        DisposableObserver disposable = RxUtils.subscribe(bookApi.deleteBookshelf(bookId),
                new SampleProgressObserver<BaseBean>(mView) {
                    @Override
                    public void onError(ApiException e) {
                        String message = e.getDisplayMessage();
                        String replace = message.replace("#", "");
                        e.setDisplayMessage(replace);
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        mView.onFinishdeleteBookshelf(baseBean, deleteLocalFiles, bookId);
                    }
                });
        addSubscrebe(disposable);
    }
    /**
     * Removes a book and an audio shelf entry in one request. Success goes to
     * onFinishdeleteAlbumShelf with the flag fixed to false and the audio id rather than the book
     * id. With no onError override, the error message keeps any '#' characters.
     */
    public void deleteBookshelfNew(String bookId, String shelfAudioId) {
        DisposableObserver disposable = RxUtils.subscribe(bookApi.deleteBookAndAudioshelf(bookId,shelfAudioId),
                new SampleProgressObserver<BaseBean>(mView) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                    mView.onFinishdeleteAlbumShelf(baseBean, false, shelfAudioId);
                    }
                });
        addSubscrebe(disposable);
    }

    @Override
    public void deleteRecommendBook(String bookId, boolean deleteLocalFiles) {
        // Same flow as deleteBookshelf, but against the recommended-book endpoint.
        DisposableObserver disposable = RxUtils.subscribe(bookApi.postDeleteBookshelfRecommendBook(bookId),
                new SampleProgressObserver<BaseBean>(mView) {
                    @Override
                    public void onError(ApiException e) {
                        String message = e.getDisplayMessage();
                        String replace = message.replace("#", "");
                        e.setDisplayMessage(replace);
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // The deletion time is written under DELETE_RECOMMEND_BOOK_TIME before the
                        // view callback runs, so anything the view reads during the callback
                        // already sees the new time.
                        AppPreferences.getInstance().putLong("DELETE_RECOMMEND_BOOK_TIME", System.currentTimeMillis());
                        mView.onFinishdeleteBookshelf(baseBean, deleteLocalFiles,bookId);
                    }
                });
        addSubscrebe(disposable);
    }

    @Override
    public void postVote(final VoteEvent voteEvent) {
        // Only the vote detail id is sent. The view gets the original event back on success, so it
        // can update the matching item.
        Map<String, Object> params = new HashMap<>();
        params.put("voteDetailId", voteEvent.mVoteId);
        DisposableObserver disposable = RxUtils.subscribe(bookApi.postVote(params),
                new SampleProgressObserver<BaseBean>(mView) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        mView.onVoteSuccess(voteEvent);
                    }
                });
        addSubscrebe(disposable);
    }


    @Override
    public void autoLogin(String name, String password) {
        // Builds the credentials now, but the actual login request is sent only when a 5-second
        // timer fires on the main thread.
        AppLogger.logError("autoLogin------:  " + name);
        final LoginBean bean = new LoginBean();
        bean.setUsername(name);
        bean.setPassword(password);
        DisposableObserver disposable =
            RxUtils.subscribe(Observable.timer(5000L, TimeUnit.MILLISECONDS).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()), new SampleProgressObserver<Long>() {
                @Override
                public void onNext(Long s) {
                    doLogin(bean);
                }
            });
        addSubscrebe(disposable);
    }

    /**
     * Posts loginName and password. On success LOGIN_TYPE is set to -1 even when the view is gone.
     * When the view is still attached, user_private is set to the current user id followed by '#'
     * (id 42 gives "42#"), and then loginSuccess runs.
     */
    private void doLogin(final LoginBean bean) {
        Map<String, String> params = new HashMap<>();
        params.put("loginName", bean.getUsername());
        params.put("password", bean.getPassword());
        DisposableObserver disposable = RxUtils.subscribe(bookApi.getUserLogin(params),
            new SampleProgressObserver<UserLoginModel>() {
                @Override
                public void onNext(UserLoginModel userLogin) {
                    AppPreferences.getInstance().putInt("LOGIN_TYPE", -1);
                    if (mView != null) {
                        // The user id comes from UserSession at callback time, not from the login
                        // response.
                        int userId = UserSession.getInstance().getUserId();
                        AppPreferences.getInstance().putString("user_private",
                            userId + "#");
                        mView.loginSuccess(userLogin);
                    }
                }
            });
        addSubscrebe(disposable);
    }

    /**
     * 获取版本升级信息
     */
    @Override
    public void getUpdateInfo() {
        // The app's distribution channel is sent so the server can answer with channel-specific
        // update info. The result is dropped if the view has detached.
        DisposableObserver disposable = RxUtils.subscribe(
                bookApi.getUpdateInfo(ChannelUtils.getChannel(ReaderApplication.getInstance())),
                new SampleProgressObserver<UpdateInfoResult>() {
                    @Override
                    public void onNext(UpdateInfoResult updateInfoResult) {
                        if (mView != null) {
                            mView.showUpdateInfo(updateInfoResult);
                        }
                    }
                });
        addSubscrebe(disposable);
    }

    /**
     * 添加赠送的书
     */
    @Override
    public void addThreeBooksToShelf() {
        // Sends the current token with the app key. The result goes to onAddThreeBooks whatever
        // its contents.
        String access_token = ReaderApplication.getInstance().getToken();
        Map<String, String> params = new HashMap<>();
        params.put("appKey", "YOUR_APP_KEY");
        params.put("access_token", access_token);
        DisposableObserver disposable = RxUtils.subscribe(bookApi.addThreeBookToShelf(params),
                new SampleProgressObserver<BaseBean>(mView) {
                    @Override
                    public void onNext(BaseBean result) {
                        mView.onAddThreeBooks(result);
                    }
                });
        addSubscrebe(disposable);
    }


    @Override
    public void postPushArrived(String taskId) {
        // Null ids are ignored and do not overwrite the remembered id.
        if(taskId == null){ return;}

        // A repeat of the last reported id is dropped before any request is built.
        if(TextUtils.equals(this.mLastPushArriveTaskId, taskId)) {return;}

        // The id is recorded before the request completes, so a failed report is not retried for
        // the same id.
        this.mLastPushArriveTaskId = taskId;

        Map<String, String> params = new HashMap<>();

        // The access_token entry is added only for logged-in users; anonymous reports omit it.
        if (ReaderApplication.getInstance().isLoggedIn()) {
            params.put("access_token", "1");
        }

        params.put("msgid", taskId);
        // Type "0" marks an arrival; postPushOpened sends "1" to the same kind of report.
        params.put("type", "0");
        DisposableObserver disposable = RxUtils.subscribe(bookApi.postPushArrived(params), new SampleProgressObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean result) {
                Log.i(TAG, "push arrived");
                // After a successful report, the PUSH_ARRIVED preference is removed if it is
                // present.
                if (AppPreferences.getInstance().getString("PUSH_ARRIVED") != null) {
                    AppPreferences.getInstance().remove("PUSH_ARRIVED");
                }
            }
        });
        addSubscrebe(disposable);
    }

    @Override
    public void postPushOpened(String taskId) {
        // Unlike postPushArrived, there is no deduplication: every call with a non-null id sends a
        // report, and it also includes the app key.
        if(taskId == null){ return;}

        Map<String, String> params = new HashMap<>();

        params.put("appKey", "YOUR_APP_KEY");

        if (ReaderApplication.getInstance().isLoggedIn()) {
            params.put("access_token", "1");
        }

        params.put("msgid", taskId);
        params.put("type", "1");
        DisposableObserver disposable = RxUtils.subscribe(bookApi.postPushOpened(params), new SampleProgressObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean result) {
                Log.i(TAG, "push opened");
                // Clears the PUSH_OPENED preference on success, matching the arrival handling.
                if (AppPreferences.getInstance().getString("PUSH_OPENED") != null) {
                    AppPreferences.getInstance().remove("PUSH_OPENED");
                }
            }
        });
        addSubscrebe(disposable);
    }

    @Override
    public void postPushBind() {
        // Uses subscribeWith directly instead of RxUtils, so no schedulers are set.
        // Observable.timer runs on the RxJava computation scheduler, and onNext runs there 10
        // seconds after the call.
        SampleProgressObserver<Long> disposable = Observable.timer(10L, TimeUnit.SECONDS).subscribeWith(new SampleProgressObserver<Long>() {
            @Override
            public void onNext(Long s) {
                String regId = PushHelper.getRegistrationId(ReaderApplication.getInstance());
                // Without a registration id nothing is registered or bound; the attempt is logged
                // and dropped.
                if (TextUtils.isEmpty(regId)) {
                    Logger.e("bind fail!");
                    return;
                }
                // Local push registration happens even for logged-out users. Only the server-side
                // bind below needs a login.
                PushHelper.register(ReaderApplication.getInstance());

                if (!ReaderApplication.getInstance().isLoggedIn()) {
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("registrationId", regId);
                params.put("access_token", "1");

                DisposableObserver pushBindDisposable = RxUtils.subscribe(bookApi.postBindPush(params), new SampleProgressObserver<BaseBean>() {
                    @Override
                    public void onNext(BaseBean result) {
                        Log.i(TAG, "bind success");
                    }
                });
                // The bind request is registered on its own because the outer timer completes
                // after its single tick.
                addSubscrebe(pushBindDisposable);
            }
        });
        addSubscrebe(disposable);
    }

    @Override
    public void sendErrorLog() {
        // Uploads the error log with the user id. A null file does nothing, and a file under 50
        // bytes is skipped, so a log emptied by an earlier upload (0 bytes) is never resent.
        final File file = IoUtils2.getErrorLogFile();
        if (file != null) {
            if (file.length() < 50L) {
                return;
            }
            Map params = new HashMap<>();
            params.put("uid", "" + UserSession.getInstance().getUserId());
            params.put("content", IoUtils2.readFile(file.getAbsolutePath()));
            DisposableObserver disposable = RxUtils.subscribe(bookApi.senErrorLog(params), new SampleProgressObserver<BaseBean>() {
                @Override
                public void onNext(BaseBean result) {
                    // On success the file is overwritten with an empty string, so the same entries
                    // are not uploaded twice. On failure the file is kept for the next call.
                    IoUtils2.writeFile(file.getAbsolutePath(), "");
                }
            });
            addSubscrebe(disposable);
        }
    }


    @Override
    public void sendLog() {
        // The trace and collected-data uploads are started first, so the early return for a small
        // log file below does not stop them.
        sendAliTrace();
        sendCollectData();
        final File file = IoUtils2.getLogFile();
        if (file != null) {
            if (file.length() < 50L) {
                return;
            }
            // Sends the general log file with Platform set to "android", using the same 50-byte
            // threshold and the same clear-on-success rule as sendErrorLog.
            Map<String, String> params = new HashMap<>();
            params.put("Platform", "android");
            params.put("content", IoUtils2.readFile(file.getAbsolutePath()));

            DisposableObserver disposable = RxUtils.subscribe(bookApi.senLog(params), new SampleProgressObserver<BaseBean>() {
                @Override
                public void onNext(BaseBean result) {
                    IoUtils2.writeFile(file.getAbsolutePath(), "");
                }
            });
            this.addSubscrebe(disposable);
        }
    }

    @Override
    public void sendAliTrace() {
        final File traceFile = IoUtils2.getTraceFile();
        // The trace file only acts as a gate. Its length must reach 50 bytes before the cached
        // events are sent.
        if (traceFile == null || traceFile.length() < 50) {
            return;
        }
        // The request body is the cached event JSON from StatisticsManager, not the contents of
        // the trace file.
        String json = StatisticsManager.readCachedEventsJson();

        final RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), json);

        DisposableObserver disposable = RxUtils.subscribe(bookApi.sendAliTrace(body), new SampleProgressObserver<BaseBean>(mView) {

            @Override
            public void onNext(@NonNull BaseBean baseBean) {
                // Emptying the trace file on success closes the gate until the file grows past 50
                // bytes again.
                IoUtils2.writeFile(traceFile.getAbsolutePath(), "");
            }
        });

        addSubscrebe(disposable);
    }

    @Override
    public void sendCollectData() {
        // Reads at most 500 collected rows per call. 1200 queued rows need three uploads (500,
        // 500, 200), each at least 15 seconds apart.
        final List list = ReaderApplication.getInstance().getDaoSession().getCollectDataDao()
                .queryBuilder().limit(500).list();
        if (list == null || list.size() == 0) {
            return;
        }

        // 15 * 1000 = 15000 ms throttle. It is checked after the empty-list return, so an empty
        // table never moves the timestamp.
        if( System.currentTimeMillis() - lastUploadTime < 15 * 1000) {
            return;
        }

        // The timestamp is set before the request, so a failed upload still blocks another attempt
        // for 15 seconds.
        lastUploadTime = System.currentTimeMillis();


        final String json = CollectDataParser.toJson(list);
        AppLogger.logDebug((Object) ("parseCollectedData:" + json));
        final RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), json);
        DisposableObserver disposable = RxUtils.subscribe(bookApi.sendCollectData(body), new SampleProgressObserver<BaseBean>() {


            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (e instanceof ApiCodeException) {
                    ReaderApplication
                            .getInstance()
                            .getDaoSession()
                            .getCollectDataDao()
                            .deleteInTx(list);
                }
            }

            @Override
            public void onNext(@NonNull BaseBean baseBean) {
                // Only the rows in this batch are deleted; rows inserted after the query wait for
                // the next upload.
                ReaderApplication
                        .getInstance()
                        .getDaoSession()
                        .getCollectDataDao()
                        .deleteInTx(list);
            }
        });

        addSubscrebe(disposable);
    }

    @Override
    public void getStatisticsInfo(int type) {
    }

    @Override
    public void postSendPlayProgress() {
        //如果sql中没有记录，就不请求了
        final List alllist = ReaderApplication.getInstance().getDaoSession().getAudioPlayLogDao().queryBuilder().build().list();
        if (alllist.size() > 0) {
            AudioPlayLogRequest requestJson = new AudioPlayLogRequest();
            requestJson.detailList = alllist;
            // The batch carries the device identifier from the analytics SDK and the upload time
            // in milliseconds.
            requestJson.deviceId = SensorsDataUtils.getIdentifier(ReaderApplication.getInstance());
            requestJson.uploadTime = System.currentTimeMillis();
            DisposableObserver disposable = RxUtils.subscribe(bookApi.postSendPlayProgress(requestJson),
                    new SampleProgressObserver<BaseBean>() {
                        @Override
                        public void onNext(BaseBean baseBean) {
                            //每次获取sql语句，全部清理
                            ReaderApplication
                                    .getInstance()
                                    .getDaoSession()
                                    .getAudioPlayLogDao()
                                    .deleteInTx(alllist);
                        }
                    });
            addSubscrebe(disposable);
        }
    }

    @Override
    public void getNewUserStatus() {
    }

    @Override
    public void getUserInfo(int userId, final boolean needDoOtherSoming) {
        // Fetches account info with the default request options. The needDoOtherSoming flag is
        // passed to the view unchanged.
        DisposableObserver disposable = RxUtils.subscribeWithOptions(bookApi.getAcountInfo(userId),
                new SampleProgressObserver<AcountInfoResult>() {
                    @Override
                    public void onNext(AcountInfoResult acountInfoResult) {
                        mView.showUserInfo(acountInfoResult, needDoOtherSoming);
                    }
                }, RequestOptions.getDefault());
        addSubscrebe(disposable);
    }

    @Override
    public void postPraiseComment(final PraiseEvent event) {
        // Two endpoints exist. A comment with a valid book list is toggled through collectThread
        // with threadId, groupId and status as strings. Any other comment is praised through
        // postPraiseComment with its id in the call.
        if (event.comment.hasValidBookList()) {
            Map<String, String> params = new HashMap<>();
            params.put("threadId", String.valueOf(event.comment.id));
            params.put("groupId", String.valueOf(event.comment.groupId));
            params.put("status", String.valueOf(event.status));
            DisposableObserver disposable = RxUtils.subscribe(bookApi.collectThread(params),
                    new SampleProgressObserver<BaseBean>(mView) {
                        @Override
                        public void onNext(BaseBean baseBean) {
                            mView.onPraiseSuccess(event);
                        }
                    });
            addSubscrebe(disposable);
        } else {
            Map params = new HashMap<>();
            // Only one key is sent: groupId if it is positive, otherwise bookId. For example,
            // groupId 0 with bookId 7 sends only bookId "7".
            if (event.comment.groupId > 0L) {
                params.put("groupId", "" + event.comment.groupId);
            } else {
                params.put("bookId", "" + event.comment.bookId);
            }
            params.put("status", event.status);
            DisposableObserver disposable = RxUtils.subscribe(bookApi.postPraiseComment("" + event.comment.id, params),
                    new SampleProgressObserver<BaseBean>(mView) {
                        @Override
                        public void onNext(BaseBean baseBean) {
                            mView.onPraiseSuccess(event);
                        }
                    });
            addSubscrebe(disposable);
        }
    }

    @Override
    public void postPraiseParagraphComment(final PraiseParagraphCommentEvent event) {
        Comment comment = event.comment;
        // A praise event without a comment is ignored.
        if (comment == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        long bookId = comment.bookId;
        // A positive bookId is sent as bookId. Otherwise the comment's resourceId is sent under
        // the same bookId key. Values go in as numbers, not strings.
        if (bookId > 0L) {
            params.put("bookId", bookId);
        } else {
            params.put("bookId", comment.resourceId);
        }
        params.put("threadId", comment.id);
        // The event status is sent under the key "type".
        params.put("type", event.status);
        DisposableObserver disposable = RxUtils.subscribe(bookApi.postPraiseParagraphComment(params),
                new SampleProgressObserver<BaseBean>(mView) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        mView.onPraiseParagraphSuccess(event);
                    }
                });
        addSubscrebe(disposable);
    }

    @Override
    public void getUnreadMsg() {
        // Throttled against the last successful fetch. With the last data at time t, a call at t +
        // 4 min returns early and a call at t + 6 min sends a request.
        if (System.currentTimeMillis() - lastMsgUpdatetime < INTER_MSG_TIME) {
            return;
        }

        int userId = UserSession.getInstance().getUserId();
        // Users without a positive id, i.e. not logged in, skip the check.
        if (userId <= 0) {
            return;
        }
        DisposableObserver disposable = RxUtils.subscribe(
                bookApi.getLastMessageTime(String.valueOf(userId)),
                new SampleProgressObserver<MyMessageUnreadResult>() {
                    @Override
                    public void onNext(MyMessageUnreadResult result) {
                        if (result != null && result.data != null) {
                            // The new time and unread count are kept in AppConfig statics for
                            // other screens to read.
                            AppConfig.lastMessageTime = result.data.newTime;
                            AppConfig.unreadMessageCount = result.getUnreadMsgCount();
                            lastMsgUpdatetime = System.currentTimeMillis();
                        }
                        // Posted even when the response has no data. Because it is sticky,
                        // subscribers that register later still receive the latest event.
                        EventBus.getDefault().postSticky(new UpdateMyMessageEvent());
                    }
                });
        addSubscrebe(disposable);
    }

    @Override
    public void createZhidingBook(String bookId) {
        // Pins the book on the shelf. Errors have '#' stripped the same way as the delete calls,
        // and the view gets the response body.
        DisposableObserver disposable = RxUtils.subscribe(bookApi.doBookshelfCreateZhiding(bookId),
                new SampleProgressObserver<BaseBean>(mView) {
                    @Override
                    public void onError(ApiException e) {
                        String message = e.getDisplayMessage();
                        String replace = message.replace("#", "");
                        e.setDisplayMessage(replace);
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseBean bookshelfZhiding) {
                        mView.onFinishCreateZhidingBook(bookshelfZhiding);
                    }
                });
        addSubscrebe(disposable);
    }

    /**
     * 取消置顶的书
     */
    @Override
    public void deleteZhidingBook(final String bookId) {
        // On success the view gets the original bookId rather than the response body.
        DisposableObserver disposable = RxUtils.subscribe(bookApi.doBookshelfDeleteZhiding(bookId),
                new SampleProgressObserver<BaseBean>(mView) {
                    @Override
                    public void onError(ApiException e) {
                        String message = e.getDisplayMessage();
                        String replace = message.replace("#", "");
                        e.setDisplayMessage(replace);
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseBean bookshelfZhiding) {
                        mView.onFinishDeleteZhidingBook(bookId);
                    }
                });
        addSubscrebe(disposable);
    }

    @Override
    public void getUserGroup() {
        DisposableObserver disposable;
        // Logged-in users send "1" as the second argument and anonymous users send null. Both
        // branches key the request by the anonymous id from StatisticsManager and handle the
        // result in the same way.
        if (UserSession.getInstance().getUserId() > 0) {
            final String anonymousId = StatisticsManager.getInstance().getAnonymousId();
            disposable = RxUtils.subscribe(
                bookApi.getUserGroup(anonymousId, "1"),
                new SampleProgressObserver<UserGroupResult>() {
                    @Override
                    public void onNext(UserGroupResult result) {
                        if (result != null && result.data != null) {
                            // The group name goes to the static MainActivity.USER_GROUP and is
                            // saved under the anonymous id followed by "group".
                            MainActivity.USER_GROUP = result.data.groupNameStr;
                            String key = anonymousId + "group";
                            AppPreferences.getInstance().putString(key, result.data.groupNameStr);
                        }
                    }
                });
        } else {
            final String finalAnonymousId = StatisticsManager.getInstance().getAnonymousId();
            disposable = RxUtils.subscribe(
                bookApi.getUserGroup(finalAnonymousId, null),
                new SampleProgressObserver<UserGroupResult>() {
                    @Override
                    public void onNext(UserGroupResult result) {
                        if (result != null && result.data != null) {
                            MainActivity.USER_GROUP = result.data.groupNameStr;
                            String key = finalAnonymousId + "group";
                            AppPreferences.getInstance().putString(key, result.data.groupNameStr);
                        }
                    }
                });
        }
        addSubscrebe(disposable);
    }

    @Override
    public void getCommonConfig() {
        // Two independent requests start together. Each forwards only to its own view callback, so
        // a failure of one does not stop the other.
        DisposableObserver disposable =
                RxUtils.subscribe(bookApi.getCommonConfig(),
                        new SampleProgressObserver<CommonConfigData>() {
                            @Override
                            public void onNext(CommonConfigData commonConfigData) {
                                mView.doCommonConfig(commonConfigData);
                            }
                        });
        addSubscrebe(disposable);
        DisposableObserver disposable1 =
                RxUtils.subscribe(bookApi.getCommonAdConfig(),
                        new SampleProgressObserver<CommonAdConfigData>() {
                            @Override
                            public void onNext(CommonAdConfigData data) {
                                mView.doCommonAdConfig(data);
                            }
                        });
        addSubscrebe(disposable1);
    }

    @Override
    public void updateUserPreference() {
    }

    @Override
    public void getFreeBuyBooks() {
        // Only logged-in users ask for free books.
        if (!ReaderApplication.getInstance().isLoggedIn()) {
            return;
        }
        Map<String, String> params = new HashMap<>(3);
        params.put("appKey", "YOUR_APP_KEY");
        params.put("access_token", ReaderApplication.getInstance().getToken());
        DisposableObserver disposable = RxUtils.subscribe(bookApi.getFreeBooks(params),
                new SampleProgressObserver<FreeBooksData>() {
                    @Override
                    public void onNext(FreeBooksData freeBooksData) {
                        if (freeBooksData != null && freeBooksData.data != null &&
                                freeBooksData.data.books != null) {
                            // Removes books that were already bought for free, in place. The i--
                            // after a removal re-checks the slot that the next book shifted into.
                            // For [A bought, B bought, C], A is removed at i = 0, i goes to -1 and
                            // back to 0, B is checked and removed, and C is kept.
                            for (int i = 0; i < freeBooksData.data.books.size(); i++) {
                                if (freeBooksData.data.books.get(i).freeBuyed) {
                                    freeBooksData.data.books.remove(i);
                                    i--;
                                }
                            }
                        }
                        // The view is shown only while canBuyCount is above zero; the filtered
                        // list may by then be empty.
                        if (freeBooksData != null && freeBooksData.data != null
                                && freeBooksData.data.freeBuyInfo.canBuyCount > 0) {
                            mView.showFreeBuyBooks(freeBooksData);
                        }
                    }
                });
        addSubscrebe(disposable);
    }

    @Override
    public void getADJumpInfo() {
        // Skipped once the is_jumped flag is set or a non-empty DEEP_LINK is stored.
        String deepLink = AppPreferences.getInstance().getString("DEEP_LINK");
        boolean is_jumped = AppPreferences.getInstance().getBoolean("is_jumped", false);
        if (is_jumped || !TextUtils.isEmpty(deepLink)) {
            return;
        }
        DisposableObserver disposable = RxUtils.subscribe(bookApi.getADJumpInfo(),
                new SampleProgressObserver<ADJumpInfo>(mView) {
                    @Override
                    public void onNext(ADJumpInfo ADJumpInfo) {
                        mView.showADJumpInfo(ADJumpInfo);
                    }
                });
        addSubscrebe(disposable);
    }

    @Override
    public void getNewToken() {
        DisposableObserver disposable = RxUtils.subscribe(bookApi.getNewToken(),
                new SampleProgressObserver<BaseBean>() {
                    @Override
                    public void onNext(BaseBean BaseBean) {
                        // The event is posted non-sticky, so only subscribers registered right now
                        // refresh user info.
                        EventBus.getDefault().post(new RefreshUserInfoEvent());
                    }
                });
        addSubscrebe(disposable);
    }

    @Override
    public void getTeenagerMode() {
        DisposableObserver disposable = RxUtils.subscribe(bookApi.getTeenagerMode(),
                new SampleProgressObserver<UserTeenagerData>() {
                    @Override
                    public void onNext(UserTeenagerData personTeenagerBaseBean) {
                        // The teenager-mode data is forwarded to the view unchanged.
                        mView.onGetTeenagerMode(personTeenagerBaseBean);
                    }
                });
        addSubscrebe(disposable);
    }

    @Override
    public void getJwtToken() {
        // The callback does nothing with the response.
        DisposableObserver disposable = RxUtils.subscribe(bookApi.getJwtToken(),
                new SampleProgressObserver<BaseBean>() {
                    @Override
                    public void onNext(BaseBean personTeenagerBaseBean) {
                    }
                });
        addSubscrebe(disposable);
    }

    @Override
    public void getSpecifyBooks() {
        DisposableObserver disposable = RxUtils.subscribe(bookApi.getSpecifyBooks(),
                new SampleProgressObserver<SpecifyBooksResult>() {
                    @Override
                    public void onNext(SpecifyBooksResult specifyBooksResult) {
                        // The result goes to showSpecifyBooks without any checks.
                        mView.showSpecifyBooks(specifyBooksResult);
                    }
                });
        addSubscrebe(disposable);
    }

    /**
     * Sets the application scroll flag for screens with a cutout. A notch reported by DisplayUtils
     * sets it to true at once. Otherwise, on API 28 and above, the cutout is read from the window
     * insets. Below API 28, or when no cutout info is present, the flag is left unchanged.
     */
    public void checkIsCutOutDevice(Activity activity) {
        if (DisplayUtils.hasNotch(activity)) {
            ReaderApplication.getInstance().setScrollFlag(true);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
                // Posting to the decor view defers the read until the view is laid out.
                // getRootWindowInsets returns null until the view is attached.
                activity.getWindow().getDecorView().post(() -> {
                    WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
                    if (insets != null) {
                        DisplayCutout displayCutout = insets.getDisplayCutout();
                        if (displayCutout != null) {
                            //刘海屏手机
                            ReaderApplication.getInstance().setScrollFlag(
                                    displayCutout.getBoundingRects().size() > 0);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void getLargeAmountReward() {
        // Nothing is scheduled in teenager mode.
        if (MainActivity.getTeenagerMode()) {
            return;
        }
        // 300 seconds (five minutes) is both the first delay and the period, so the first check
        // happens five minutes after the call.
        long period = 300;
        SampleProgressObserver<Long> disposable = Observable
                .interval(period, period, TimeUnit.SECONDS)
                .subscribeWith(new SampleProgressObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        // A stored close time of 0, the default, is never today, so the check runs
                        // until the notice has been closed today.
                        final boolean isTheNoticeClosedToday = DateUtils
                                .isToday(PreferenceStore.getInstance().getLong("LAST_CLOSE_LARGE_AMOUNT_REWARD_NOTICE", 0L));
                        if (isTheNoticeClosedToday) {
                            return;
                        }
                        // Teenager mode is checked again on each tick because it may have been
                        // switched on after scheduling.
                        if (MainActivity.getTeenagerMode()) {
                            return;
                        }
                        DisposableObserver disposable = RxUtils.subscribe(bookApi.getLargeAmountReward(),
                                new SampleProgressObserver<LargeAmountRewardNoticeData>() {
                                    @Override
                                    public void onNext(LargeAmountRewardNoticeData data) {
                                        mView.showLargeAmountReward(data);
                                    }
                                });
                        // Each tick adds one more request disposable, so the registered set grows
                        // by one for every tick that gets past both checks.
                        addSubscrebe(disposable);

                    }
                });
        // The interval never completes by itself; it keeps ticking until its registered disposable
        // is disposed.
        addSubscrebe(disposable);
    }
}
