/*
 * Shows a bottom sheet of four playback speeds, 0.75x, 1.0x, 1.5x and 2.0x, as radio buttons. The
 * current choice comes from the speed index in the AudioDetailViewModel it shares with its host
 * activity. Choosing a speed updates that index, saves it under PLAY_SPEED, sets the player speed
 * and closes the sheet. The lifecycle overrides forward events to analytics tracking helpers.
 */
package com.ixneren.reader.ui.activity.audiodetail;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.lifecycle.ViewModelProviders;

import app.audio.binding.AudioSpeedSetBinding;
import app.util2.PreferenceStore;

import com.ixneren.reader.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AudioSpeedSetDialog extends BottomSheetDialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AudioSpeedSetBinding speedSetBinding = AudioSpeedSetBinding.inflate(inflater, container, false);

        // The holder lets the anonymous listener below read the view model after it is assigned.
        Ref.ObjectRef<AudioDetailViewModel> viewModel = new Ref.ObjectRef<>();
        // Scoped to the host activity, so this sheet and the activity share one speed index.
        viewModel.element = ViewModelProviders.of(getActivity()).get(AudioDetailViewModel.class);
        Resources resources = getResources();
        // 按当前倍速序号选中对应的 rb_speedN
        String id = "rb_speed" + viewModel.element.getSpeedIndex().get();
        String packageName = getContext() != null ? getContext().getPackageName() : null;
        int frameId = resources.getIdentifier(id, "id", packageName);
        speedSetBinding.radioGroup.check(frameId);
        speedSetBinding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public final void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case applies the same four steps with its own index and speed: 0 is 0.75f,
                // 1 is 1.0f, 2 is 1.5f, 3 is 2.0f. Any other id changes nothing and leaves the
                // sheet open.
                switch (checkedId) {
                    case R.id.rb_speed0:
                        viewModel.element.getSpeedIndex().set(0);
                        // The saved preference holds the index, not the speed value.
                        PreferenceStore.getInstance().put("PLAY_SPEED", 0);
                        PlayerManager.Companion.getInstance().setSpeed(0.75f);
                        AudioSpeedSetDialog.this.dismiss();
                        break;
                    case R.id.rb_speed1:
                        viewModel.element.getSpeedIndex().set(1);
                        PreferenceStore.getInstance().put("PLAY_SPEED", 1);
                        PlayerManager.Companion.getInstance().setSpeed(1.0f);
                        AudioSpeedSetDialog.this.dismiss();
                        break;
                    case R.id.rb_speed2:
                        viewModel.element.getSpeedIndex().set(2);
                        PreferenceStore.getInstance().put("PLAY_SPEED", 2);
                        PlayerManager.Companion.getInstance().setSpeed(1.5f);
                        AudioSpeedSetDialog.this.dismiss();
                        break;
                    case R.id.rb_speed3:
                        viewModel.element.getSpeedIndex().set(3);
                        PreferenceStore.getInstance().put("PLAY_SPEED", 3);
                        PlayerManager.Companion.getInstance().setSpeed(2.0f);
                        AudioSpeedSetDialog.this.dismiss();
                        break;
                }
                // The analytics call runs after the switch for every checked id.
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            }
        });
        return speedSetBinding.getRoot();
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    public static final AudioSpeedSetDialog.Companion Companion = new AudioSpeedSetDialog.Companion();

    public static final class Companion {
        @NotNull
        public static AudioSpeedSetDialog newInstance(@Nullable String bookId, @Nullable String chapterId) {
            AudioSpeedSetDialog dialog = new AudioSpeedSetDialog();
            Bundle data = new Bundle();
            data.putString("bookId", bookId);
            data.putString("chapterId", chapterId);
            dialog.setArguments(data);
            return dialog;
        }

        public Companion() {
        }
    }
}
