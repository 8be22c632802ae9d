/*
 * Declares the main screen's contract, the widest here: a Presenter with requests for login and
 * tokens, push statistics, configuration, updates, rewards, shelf and pinned-book changes, praise
 * and votes, logging and user status, and a View with callbacks that take their results. More than
 * half of the requests take no arguments. Each praise or vote request passes an event object whose
 * View callback takes the same event type.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.common.CommonAdConfigData;
import com.ixneren.reader.model.ADJumpInfo;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.CommonConfigData;
import com.ixneren.reader.model.FreeBooksData;
import com.ixneren.reader.model.LargeAmountRewardNoticeData;
import com.ixneren.reader.model.NewUserStatusResult;
import com.ixneren.reader.model.SignBookShelfDataBean;
import com.ixneren.reader.model.SpecifyBooksResult;
import com.ixneren.reader.model.UpdateInfoResult;
import com.ixneren.reader.model.UserLoginModel;
import com.ixneren.reader.model.UserTeenagerData;
import com.ixneren.reader.support.PraiseEvent;
import com.ixneren.reader.support.PraiseParagraphCommentEvent;
import com.ixneren.reader.support.VoteEvent;

public interface MainActivityContract {

    interface View extends BaseContract.BaseView {
        void showADJumpInfo(ADJumpInfo adJumpInfo);
        void showTaskPortal();
        void showUpdateInfo(UpdateInfoResult updateInfoResult);
        /**
         * getUserInfo takes an isFirst flag of the same name, which this callback receives
         * alongside the account info.
         */
        void showUserInfo(AcountInfoResult acountInfoResult, boolean isFirst);
        /**
         * autoLogin below takes phone and password; this callback takes a UserLoginModel, as
         * LoginContract.View.loginSuccess does.
         */
        void loginSuccess(UserLoginModel userLoginModel);
        void showLargeAmountReward(LargeAmountRewardNoticeData largeAmountRewardNoticeData);
        /**
         * Takes FreeBooksData, the model GetFreeBooksContract.View.showFreeBooks also receives.
         */
        void showFreeBuyBooks(FreeBooksData topicsResult);
        void showSpecifyBooks(SpecifyBooksResult specifyBooksResult);
        void doCommonConfig(CommonConfigData commonConfigData);
        void doCommonAdConfig(CommonAdConfigData commonAdConfigData);

        void onAddThreeBooks(BaseBean baseBean);
        void setExitDiaogText(SignBookShelfDataBean signBookShelfDataBean);
        /**
         * Each of these three callbacks takes the same event type that postPraiseComment,
         * postPraiseParagraphComment or postVote sends.
         */
        void onPraiseSuccess(PraiseEvent event);
        void onPraiseParagraphSuccess(PraiseParagraphCommentEvent event);
        void onVoteSuccess(VoteEvent event);
        /**
         * Both deletion callbacks carry the deleteLocalFiles flag and a book id along with the server
         * result.
         */
        void onFinishdeleteBookshelf(BaseBean baseBean, boolean deleteLocalFiles, String bookId);
        void onFinishdeleteAlbumShelf(BaseBean baseBean, boolean deleteLocalFiles, String bookId);
        /**
         * Creation reports a BaseBean, while the deletion callback below gets only the String book
         * id.
         */
        void onFinishCreateZhidingBook(BaseBean baseBean);
        void onFinishDeleteZhidingBook(String bookId);
        void onSetedPreference(BaseBean baseBean);
        void onGetNewUserStatus(NewUserStatusResult newUserStatusResult);
        void onGetTeenagerMode(UserTeenagerData userTeenagerData);
    }

    interface Presenter<ONE_B> extends BaseContract.BasePresenter<ONE_B> {
        /**
         * Both pinned-book methods take a String book id, as the shelf deletion methods do.
         */
        void createZhidingBook(String bookId);
        void deleteZhidingBook(String bookId);
        void getStatisticsInfo(int templateId);
        /**
         * postPushArrived and postPushOpened each take a message id string; postPushBind takes
         * none.
         */
        void postPushArrived(String msgId);
        void postPushOpened(String msgId);
        void postPushBind();
        void getNewToken();
        void autoLogin(String phoneNum, String pswd);
        void getADJumpInfo();
        /**
         * Takes the same bookId and deleteLocalFiles pair as deleteBookshelf.
         */
        void deleteRecommendBook(String bookId, boolean deleteLocalFiles);
        void getLargeAmountReward();
        void getFreeBuyBooks();
        void getSpecifyBooks();
        void getCommonConfig();
        void getUpdateInfo();
        void getUserInfo(int type, boolean isFirst);
        void sendAliTrace();
        void sendErrorLog();
        /**
         * onFinishdeleteBookshelf reports the same bookId back.
         */
        void deleteBookshelf(String bookId, boolean deleteLocalFiles);
        void addThreeBooksToShelf();
        void updateUserPreference();
        void postPraiseComment(PraiseEvent event);
        void postPraiseParagraphComment(PraiseParagraphCommentEvent event);
        void postSendPlayProgress();
        void postVote(VoteEvent event);
        void sendCollectData();
        /**
         * Takes an int from_fragment, while View.showTaskPortal takes no arguments.
         */
        void prepareShowTaskPortal(int from_fragment);
        void getUserGroup();
        void getUnreadMsg();
        /**
         * getNewToken above and getJwtToken here are separate argument-free requests.
         */
        void getJwtToken();
        void getNewUserStatus();
        void getTeenagerMode();
        void sendLog();
    }
}
