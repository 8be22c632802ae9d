/*
 * Declares the two sides of recommended audio: the presenter fetches a list by tmpBookId, and the
 * view receives that list to show.
 */
package com.ixneren.reader.ui.activity.audiodetail;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.audio.AudioDetailResult;

import java.util.List;

public interface AudioRecommendContract {
    interface View extends BaseContract.BaseView {

        void showAudioList(List<AudioDetailResult.AudioDetail> list);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {

        void getAudioList(int tmpBookId);
    }
}
