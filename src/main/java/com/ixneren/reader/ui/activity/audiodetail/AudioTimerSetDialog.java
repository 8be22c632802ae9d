/*
 * A bottom sheet that reads the timer choice from the activity's AudioDetailViewModel, checks the
 * matching radio button, and when a new button is checked applies that choice and closes. Applying
 * a choice sets the view model's index and remaining time, stores the index, and tells
 * PlayerManager. It then starts both the application's play timer and the view model's countdown
 * with the same length and index.
 */
package com.ixneren.reader.ui.activity.audiodetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.lifecycle.ViewModelProviders;

import app.audio.binding.AudioTimeSetBinding;
import app.util2.PreferenceStore;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Bottom sheet for the sleep timer. Index 0 turns it off, 1 stops after the current chapter, 2 to
 * 5 stop after 15, 30, 60 and 90 minutes; the index is stored as "PLAY_TIME_SET".
 */
public final class AudioTimerSetDialog extends BottomSheetDialogFragment {
    /**
     * Indexed like the radio buttons. Entries 0 and 1 are not durations: 0 means off, and index 1
     * takes its length from the player.
     */
    private static final long[] MINUTES = {0, 0, 15, 30, 60, 90};

    @NotNull
    public static AudioTimerSetDialog newInstance(@Nullable String bookId, @Nullable String chapterId) {
        AudioTimerSetDialog dialog = new AudioTimerSetDialog();
        Bundle data = new Bundle();
        data.putString("bookId", bookId);
        data.putString("chapterId", chapterId);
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
        AudioTimeSetBinding binding = AudioTimeSetBinding.inflate(inflater, container, false);
        // The view model comes from the activity, so the sheet shares one instance with the
        // activity's other screens.
        AudioDetailViewModel viewModel = ViewModelProviders.of(requireActivity()).get(AudioDetailViewModel.class);
        // This order must match MINUTES and the stored index.
        final int[] ids = {R.id.rb_timeset_0, R.id.rb_timeset_1, R.id.rb_timeset_2, R.id.rb_timeset_3, R.id.rb_timeset_4, R.id.rb_timeset_5};
        int current = viewModel.getTimeSetIndex().get();
        // The current choice is checked before the listener is attached, so opening the sheet
        // changes nothing.
        binding.radioGroup.check(ids[current >= 0 && current < ids.length ? current : 0]);
        binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked id back to its index. An id not in the list sets nothing and
                // keeps the sheet open.
                for (int index = 0; index < ids.length; index++) {
                    if (ids[index] == checkedId) {
                        setTimer(viewModel, index);
                        dismiss();
                        break;
                    }
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            }
        });
        return binding.getRoot();
    }

    private static void setTimer(AudioDetailViewModel viewModel, int index) {
        // Examples: index 3 gives 30 × 60,000 = 1,800,000 ms; index 0 gives 0; index 1 gives the
        // time left in the current chapter, as the player reports it.
        long millis = index == 1 ? PlayerManager.Companion.getInstance().getLeftDuration() : MINUTES[index] * 60_000L;
        viewModel.getTimeSetIndex().set(index);
        viewModel.getTimeLeft().set(millis);
        PreferenceStore.getInstance().putInt("PLAY_TIME_SET", index);
        PlayerManager.Companion.getInstance().setTimerSet(index);
        // Only the durations count down; with index 1 the player stops at the chapter's end.
        long countdown = index >= 2 ? millis : 0;
        ReaderApplication.getInstance().startPlayTimerWithType(countdown, index);
        viewModel.startPlayerCountDown(countdown, index);
    }
}
