/*
 * The presenter asks for an audio list using a map of query values, and the view receives the
 * resulting list of audio details.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.audio.AudioDetailResult;

import java.util.List;
import java.util.Map;

public interface AudioRoomTwoLevelContract {
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getAudioList(Map<String, Object> map);
    }

    interface View extends BaseContract.BaseView {
        void showAudioList(List<AudioDetailResult.AudioDetail> list);
    }
}
