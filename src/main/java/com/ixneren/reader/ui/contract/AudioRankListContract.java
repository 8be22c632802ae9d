package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.audio.AudioDetailResult;

import kotlin.Metadata;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@Metadata(bv = {1, 0, 3}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\bf\u0018\u00002\u00020\u0001:\u0002\u0002\u0003\u00a8\u0006\u0004", d2 = {"Lcom/ixneren/reader/ui/contract/AudioRankListContract;", "", "Presenter", "View", "app_17kVivoRelease"}, k = 1, mv = {1, 4, 0})
public interface AudioRankListContract {

    @Metadata(bv = {1, 0, 3}, d1 = "\0\u001a\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\u0016\u0010\u0002\u001a\u00020\u00032\f\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\u00060\u0005H&\u00a8\u0006\u0007", d2 = {"Lcom/ixneren/reader/ui/contract/AudioRankListContract$View;", "Lcom/ixneren/reader/base/BaseContract$BaseView;", "showRankList", "", "data", "", "Lcom/ixneren/reader/model/audio/AudioDetailResult$AudioDetail;", "app_17kVivoRelease"}, k = 1, mv = {1, 4, 0})
    public interface View extends BaseContract.BaseView {

        void showRankList(@NotNull List<? extends AudioDetailResult.AudioDetail> list);
    }

    @Metadata(bv = {1, 0, 3}, d1 = "\0\u001a\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\bf\u0018\0*\u0004\b\0\u0010\u00012\b\u0012\u0004\u0012\u0002H\u00010\u0002J\u0018\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\u0006H&\u00a8\u0006\b", d2 = {"Lcom/ixneren/reader/ui/contract/AudioRankListContract$Presenter;", "T", "Lcom/ixneren/reader/base/BaseContract$BasePresenter;", "getRankList", "", "topTypeId", "", "offset", "app_17kVivoRelease"}, k = 1, mv = {1, 4, 0})
    public interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getRankList(int topTypeId, int offset);
    }
}
