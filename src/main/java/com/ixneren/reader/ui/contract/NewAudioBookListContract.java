/*
 * Pairs a presenter request for new audio books, paged by an integer offset, with a view callback
 * that receives a list of audio details.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.audio.AudioDetailResult;

import java.util.List;

public interface NewAudioBookListContract {
    public interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getNewAudioList(int offset);
    }

    public interface View extends BaseContract.BaseView {
        /**
         * The wildcard accepts a list of any AudioDetail subtype.
         */
        void showNewAudioList(List<? extends AudioDetailResult.AudioDetail> data);
    }
}
