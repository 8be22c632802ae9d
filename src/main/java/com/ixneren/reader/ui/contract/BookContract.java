/*
 * Extends BookDirectoryContract, so the view also receives directory results, and adds bookshelf
 * and bookmark writes plus user info and danmaku loading.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.DanmakuResult;

public interface BookContract {
    interface Presenter<T> extends BookDirectoryContract.Presenter<T> {
        /**
         * addOrRemove chooses the direction, and onFinishOnAddBookshelf receives a boolean
         * alongside its BaseBean result.
         */
        void addBooshelf(long bookId, boolean addOrRemove);
        void addBookmark(long bookId, String chapterContent);

        void getUserInfo(int type);
        void getDanmakuInfo();
    }

    interface View extends BookDirectoryContract.View {
        void onFinishOnAddBookshelf(BaseBean result, boolean addOrremoveShelf);
        void onFinishOnAddBookmark(BaseBean result);

        void showUserInfo(AcountInfoResult result);
        void showDanmakuInfo(DanmakuResult data);

        void startDownload();
    }
}
