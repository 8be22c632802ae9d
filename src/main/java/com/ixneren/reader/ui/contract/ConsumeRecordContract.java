package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.ConsumeRecordResult;
import com.ixneren.reader.model.audio.AudioConsumeRecordResult;

public interface ConsumeRecordContract {

    interface View extends BaseContract.BaseView {
        void showConsumeRecord(ConsumeRecordResult consumeRecordResult);
        void showAudioConsumeRecord(AudioConsumeRecordResult audioConsumeRecordResult);
    }

    interface Presenter<ONE_B> extends BaseContract.BasePresenter<ONE_B> {
        /**
         * Only the text record request takes a type filter, sent only when non-empty. The audio
         * variant below has no such argument and reports through its own callback.
         */
        void getConsumeRecord(int page, int year, int month, String type);
        void getAudioConsumeRecord(int offset, int year, int month);
    }
}
