/*
 * Pairs a presenter request for free audio channel entries, paged by an integer offset, with a
 * view callback that receives an AudioFreeLimit and a loadMore flag.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.audio.AudioFreeLimit;

public interface AudioFreeChannelContract {
    public interface View extends BaseContract.BaseView {
        void showFreeChannelList(AudioFreeLimit data, boolean loadMore);
    }

    public interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getFreeChannelList(int offset);
    }
}
