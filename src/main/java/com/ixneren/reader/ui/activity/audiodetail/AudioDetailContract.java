/*
 * Pairs the audio detail screen with its presenter: each presenter method takes an album id and
 * reports back through the view. getAudioDetail answers through showAudioDetail or
 * showDetailError, getAudioShareQr through onGetAudioShareQr and postAddAudioshelf through
 * onAddShelf.
 */
package com.ixneren.reader.ui.activity.audiodetail;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.audio.AudioChapterListResult;
import com.ixneren.reader.model.audio.AudioDetailResult;
import com.ixneren.reader.model.audio.AudioShareQr;

public interface AudioDetailContract {

    interface View extends BaseContract.BaseView {

        void showAudioDetail(AudioDetailResult data);

        void showDetailError();

        void showAudioChapterList(AudioChapterListResult data);

        void onGetAudioShareQr(AudioShareQr data);

        void onAddShelf(BaseBean data);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {

        void getAudioDetail(int albumId);

        void getAudioShareQr(int albumId);

        /** subscribeType 1 adds the album to the shelf, 3 reports that it was listened to. */
        void postAddAudioshelf(int albumId, int subscribeType);
    }
}
