/*
 * Declares the two sides of a paged audio chapter directory: the presenter loads an album's
 * chapters by offset, and the view is told to redraw its chapter list.
 */
package com.ixneren.reader.ui.activity.audiodetail;

import androidx.paging.PositionalDataSource;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.audio.AudioChapter;

import org.jetbrains.annotations.Nullable;

public interface AudioDirectoryContract {

    interface View extends BaseContract.BaseView {


        void showAudioChapterList(boolean init);
    }

    interface Presenter<T>  extends BaseContract.BasePresenter<T> {
        /**
         * Both paging callbacks are nullable, so an implementation must check which one was passed
         * before it delivers results.
         */
        void getAudioChapterList(int albumId, int offset,
                                 @Nullable PositionalDataSource.LoadInitialCallback<AudioChapter> callback1,
                                 @Nullable PositionalDataSource.LoadRangeCallback<AudioChapter> callback2);

        void onlyGetAudioChapterListCache(int albumId, int offset);
        void onlyGetAllAudioChapterList(int albumId);
    }
}
