/*
 * A bottom sheet that, when its view is created, injects its presenter, attaches itself, and asks
 * for the album list for the album id in its arguments. The presenter answers through
 * showAudioList. A null or empty answer dismisses the sheet; otherwise the adapter's rows are
 * replaced. The presenter is attached in onCreateView and detached in onDestroyView, so answers
 * only reach a sheet that has a view.
 */
package com.ixneren.reader.ui.activity.audiodetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.audio.binding.DialogAudioRecommendBinding;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.model.audio.AudioDetailResult;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Offered when an album has been listened to the end: albums to go on with (the server's
 * recommendations for the finished one); a tap opens the album and closes the sheet.
 */
public final class AudioRecommendDialog extends BottomSheetDialogFragment implements AudioRecommendContract.View {

    @Inject
    public AudioRecommendPresenter mPresenter;

    private AudioRecommendAdapter adapter;

    @NotNull
    public static AudioRecommendDialog newInstance(int albumId) {
        AudioRecommendDialog dialog = new AudioRecommendDialog();
        Bundle data = new Bundle();
        // The id is passed in the arguments, so the fragment still finds it when it is recreated.
        data.putInt("albumId", albumId);
        dialog.setArguments(data);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection happens here, before mPresenter is first used below; until then the field is
        // null.
        ReaderApplication.getInstance().getAppComponent().inject(this);
        DialogAudioRecommendBinding binding = DialogAudioRecommendBinding.inflate(inflater, container, false);
        adapter = new AudioRecommendAdapter(this, requireContext());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(adapter);
        // The view is attached before the request is made, so an answer always finds it.
        mPresenter.attachView(this);
        // Without arguments the request is made for album 0.
        mPresenter.getAudioList(getArguments() != null ? getArguments().getInt("albumId") : 0);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.detachView();
    }

    @Override
    public void showAudioList(List<AudioDetailResult.AudioDetail> list) {
        if (list == null || list.isEmpty()) {
            // The answer may arrive after the host has saved its state, and
            // dismissAllowingStateLoss does not throw in that case.
            dismissAllowingStateLoss();
            return;
        }
        // Clearing first means a second answer replaces the rows instead of appending to them.
        adapter.clear();
        adapter.addAll(list);
    }

    /**
     * Errors and completion change nothing; the sheet keeps whatever rows it has.
     */
    @Override
    public void showError(Exception e) {
    }

    @Override
    public void complete() {
    }
}
