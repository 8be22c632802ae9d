/*
 * Builds the bottom control panel for read-aloud mode: a speech-speed slider, one list each of
 * online and offline voices, a sleep-timer list and a stop button, with a tab group that shows one
 * of these panels at a time. Each control writes its choice to the shared TtsManager instance,
 * except the timer, which only reports a duration through the TimerListener set by the host. The
 * two voice groups are kept mutually exclusive: picking a voice in one checks a placeholder button
 * in the other, whose listener then returns early. The saved mode and speakers in PreferenceStore
 * decide what is checked when the view is built.
 */
package com.ixneren.reader.view.reader;

import androidx.annotation.Nullable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util2.ClickThrottles;
import app.util2.PreferenceStore;
import app.util.ToastUtils;
import app.reader.voice.TtsManager;

import com.baidu.tts.client.SpeechSynthesizer;
import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.exception.CrashHandler;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.warkiz.widget.IndicatorSeekBar;

public class VoiceControllerView extends LinearLayout {
    /**
     * Public so the host can reach the groups and buttons directly; all are assigned in initViews
     * during construction.
     */
    public RadioGroup onlineVoiceGroup, offlineVoiceGroup, timerGroup;
    public RadioButton onlineVoiceButton, offlineVoiceButton;
    /**
     * May stay null; the timer listener checks it before calling.
     */
    public TimerListener callBack;

    /**
     * Receives the chosen timer length in milliseconds, -1 when the timer is switched off, or 0
     * when the checked id matches no timer button.
     */
    public interface TimerListener {
        void onTimerChanged(int pos);
    }

    public VoiceControllerView(Context context) {
        this(context, null);
    }

    public VoiceControllerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here, so every instance inflates its layout and wires
     * listeners exactly once.
     */
    public VoiceControllerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_read_voiceread_bottom_menu, this, true);
        // Giving the root a click listener makes it clickable, so taps on the panel background are
        // consumed here instead of reaching views behind it.
        setOnClickListener(v -> SensorsDataAutoTrackHelper.trackViewOnClick(v));
        final TextView speed_tv = (TextView) findViewById(R.id.tv_reader_speed);
        onlineVoiceGroup = (RadioGroup) findViewById(R.id.radiogroup_reader_voice);
        offlineVoiceGroup = (RadioGroup) findViewById(R.id.radiogroup_reader_offline_voice);
        RadioGroup mode_rg = (RadioGroup) findViewById(R.id.rg_reader_module);
        timerGroup = (RadioGroup) findViewById(R.id.rg_reader_timer);
        onlineVoiceButton = (RadioButton) findViewById(R.id.rb_reader_voice);
        offlineVoiceButton = (RadioButton) findViewById(R.id.rb_reader_voice_offline);
        final RadioButton timer_rb = (RadioButton) findViewById(R.id.rb_reader_timer);
        final IndicatorSeekBar speed_bar = (IndicatorSeekBar) findViewById(R.id.seekbar_read_speed);
        final RelativeLayout speed_rl = (RelativeLayout) findViewById(R.id.rl_reader_speed);
        final View timer_view = findViewById(R.id.hs_reader_timer);
        final View onlineVoice_view = findViewById(R.id.hs_reader_voice);
        final View offlineVoice_view = findViewById(R.id.hs_reader_voice_offline);
        // Runs before any group listener is attached, so checking the saved voice here does not
        // call TtsManager or record analytics; it also needs the voice groups and buttons found
        // just above.
        setReadOnlineOrOffline(PreferenceStore.getInstance().getBoolean("SP_VOICE_MODE_ONLINE", true));
        // Speed is stored as a string, defaulting to "5"; the same value feeds the label switch
        // and the slider, e.g. "6" selects the faster label and puts the bar at 6.
        String speed_value = PreferenceStore.getInstance().getString(SpeechSynthesizer.PARAM_SPEED, "5");
        String speed_desc;
        switch (speed_value) {
            case "7":
                speed_desc = "语速：快";
                break;
            case "6":
                speed_desc = "语速：较快";
                break;
            case "5":
                speed_desc = "语速：正常";
                break;
            case "4":
                speed_desc = "语速：较慢";
                break;
            case "3":
                speed_desc = "语速：慢";
                break;
            // Values outside "3" to "7" show the normal-speed label, but the slider still gets the
            // parsed number, and a non-numeric stored value would make parseFloat throw.
            default:
                speed_desc = "语速：正常";
                break;
        }
        speed_tv.setText(speed_desc);
        speed_bar.setProgress(Float.parseFloat(speed_value));
        speed_bar.clearFocus();
        speed_bar.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekChangeListener() {
            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int i) {
            }

            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                String desc;
                // Updates only the label while dragging; progress outside 3 to 7 clears the label
                // text.
                switch (progress) {
                    case 7:
                        desc = "语速：快";
                        break;
                    case 6:
                        desc = "语速：较快";
                        break;
                    case 5:
                        desc = "语速：正常";
                        break;
                    case 4:
                        desc = "语速：较慢";
                        break;
                    case 3:
                        desc = "语速：慢";
                        break;
                    default:
                        desc = "";
                        break;
                }
                speed_tv.setText(desc);
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // The speed is pushed to TtsManager only when the drag ends, as the integer
                // progress turned into a string such as "4", so the engine is not reconfigured on
                // every step.
                TtsManager.getInstance(getContext()).setSpeed(seekBar.getProgress() + "");
            }

            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int progress, String progressString, boolean fromUserTouch) {

            }
        });
        // Shows exactly one of the four panels for the checked tab; an id not listed leaves all
        // visibilities as they were.
        mode_rg.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.rb_reader_speed:
                    speed_rl.setVisibility(VISIBLE);
                    onlineVoice_view.setVisibility(GONE);
                    offlineVoice_view.setVisibility(GONE);
                    timer_view.setVisibility(GONE);
                    break;
                case R.id.rb_reader_voice_offline:
                    speed_rl.setVisibility(GONE);
                    onlineVoice_view.setVisibility(GONE);
                    offlineVoice_view.setVisibility(VISIBLE);
                    timer_view.setVisibility(GONE);
                    break;
                case R.id.rb_reader_voice:
                    speed_rl.setVisibility(GONE);
                    onlineVoice_view.setVisibility(VISIBLE);
                    offlineVoice_view.setVisibility(GONE);
                    timer_view.setVisibility(GONE);
                    break;
                case R.id.rb_reader_timer:
                    speed_rl.setVisibility(GONE);
                    onlineVoice_view.setVisibility(GONE);
                    offlineVoice_view.setVisibility(GONE);
                    timer_view.setVisibility(VISIBLE);
                    break;
            }
            SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, i);
        });
        timerGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            // Durations are in milliseconds: 15 minutes is 15 * 60 * 1000 = 900000, and the
            // largest, 90 minutes, is 5400000, well inside int range.
            int pos = 0;
            String title = "";
            switch (i) {
                case R.id.rb_reader_timer_off:
                    pos = -1;
                    title = "定时：关闭";
                    break;
                case R.id.rb_reader_timer_0:
                    pos = 15 * 60 * 1000;
                    title = "定时：15分钟";
                    break;
                case R.id.rb_reader_timer_1:
                    pos = 30 * 60 * 1000;
                    title = "定时：30分钟";
                    break;
                case R.id.rb_reader_timer_2:
                    pos = 60 * 60 * 1000;
                    title = "定时：60分钟";
                    break;
                case R.id.rb_reader_timer_3:
                    pos = 90 * 60 * 1000;
                    title = "定时：90分钟";
                    break;
            }
            // The callback runs for every change, including ids that match no case, which arrive
            // with pos 0 and an empty title.
            if (callBack != null) {
                callBack.onTimerChanged(pos);
            }
            timer_rb.setText(title);
            SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, i);
        });
        offlineVoiceGroup.setOnCheckedChangeListener((group, checkedId) -> {
            String offlineVoiceDesc = "";
            String offlineVoiceType = "";
            switch (checkedId) {
                case R.id.rb_reader_voice0_offline:
                    offlineVoiceDesc = "普通女声";
                    offlineVoiceType = "0";
                    break;
                case R.id.rb_reader_voice1_offline:
                    offlineVoiceDesc = "普通男声";
                    offlineVoiceType = "1";
                    break;
                case R.id.rb_reader_voice3_offline:
                    offlineVoiceDesc = "情感男声";
                    offlineVoiceType = "3";
                    break;
                case R.id.rb_reader_voice4_offline:
                    offlineVoiceDesc = "萝莉童声";
                    offlineVoiceType = "4";
                    break;
                // Covers the offline placeholder button checked by the online listener, so the
                // reset does not bounce back into the online group.
                default:
                    SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
                    return;
            }
            offlineVoiceButton.setText(offlineVoiceDesc);
            onlineVoiceButton.setText("在线语音");
            ((RadioButton) onlineVoiceGroup.findViewById(R.id.rb_reader_voice5)).setChecked(true);
            // Applies the offline speaker code with the offline flag pair; the online listener
            // passes the opposite pair.
            TtsManager.getInstance(getContext()).setSpeakerAndMode(offlineVoiceType,true,false);
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
        });
        onlineVoiceGroup.setOnCheckedChangeListener((checkGroup, checkedId) -> {
            // The network is tested only for real online voices, so the placeholder can still be
            // checked while offline.
            if (checkedId != R.id.rb_reader_voice5 && !CrashHandler.getInstance().isNetworkAvailable(ReaderApplication.getInstance())) {
                ((RadioButton) checkGroup.findViewById(checkedId)).setChecked(false);
                ToastUtils.showMessage("网络不给力,切换到离线语音");
                SensorsDataAutoTrackHelper.trackRadioGroup(checkGroup, checkedId);
                return;
            }
            String onlineVoiceDesc = "";
            String onlineVoiceType = "";
            switch (checkedId) {
                case R.id.rb_reader_voice0:
                    onlineVoiceDesc = "优美女声";
                    onlineVoiceType = "0";
                    break;
                case R.id.rb_reader_voice1:
                    onlineVoiceDesc = "普通男声";
                    onlineVoiceType = "1";
                    break;
                case R.id.rb_reader_voice2:
                    onlineVoiceDesc = "特别男声";
                    onlineVoiceType = "2";
                    break;
                case R.id.rb_reader_voice3:
                    onlineVoiceDesc = "情感男声";
                    onlineVoiceType = "3";
                    break;
                case R.id.rb_reader_voice4:
                    onlineVoiceDesc = "萝莉童声";
                    onlineVoiceType = "4";
                    break;
                default:
                    SensorsDataAutoTrackHelper.trackRadioGroup(checkGroup, checkedId);
                    return;
            }
            onlineVoiceButton.setText(onlineVoiceDesc);
            offlineVoiceButton.setText("离线语音");
            ((RadioButton) offlineVoiceGroup.findViewById(R.id.rb_reader_voice5_offline)).setChecked(true);
            TtsManager.getInstance(getContext()).setSpeakerAndMode(onlineVoiceType,false, true);
            SensorsDataAutoTrackHelper.trackRadioGroup(checkGroup, checkedId);
        });
        // Throttled so repeated quick taps do not call onExit several times.
        ClickThrottles.throttleClick(findViewById(R.id.btn_stop_read), v -> TtsManager.getInstance(getContext()).onExit());
    }

    /**
     * The argument is a view id handed to RadioGroup.check, not a duration; checking the id that
     * is already checked does nothing, otherwise the timer listener above fires and reaches the
     * callback.
     */
    public void selectTimer(int pos) {
        timerGroup.check(pos);
    }

    public void setCallBack(TimerListener callBack) {
        this.callBack = callBack;
    }

    /**
     * After construction this can be called with listeners attached, so the check below then also
     * sets the TtsManager speaker and resets the other group, just as a user tap would.
     */
    public void setReadOnlineOrOffline(boolean isOnlineSpeaker) {
        String voice;
        String voiceDesc;
        if (isOnlineSpeaker) {
            // The key is the speaker constant plus "false" in this branch and plus "true" in the
            // other, so each mode keeps its own saved speaker.
            voice = PreferenceStore.getInstance().getString(SpeechSynthesizer.PARAM_SPEAKER + !isOnlineSpeaker, "0");
            switch (voice) {
                case "0":
                    voiceDesc = "优美女声";
                    break;
                case "1":
                    voiceDesc = "普通男声";
                    break;
                case "2":
                    voiceDesc = "特别男声";
                    break;
                case "4":
                    voiceDesc = "萝莉童声";
                    break;
                case "3":
                default:
                    voiceDesc = "情感男声";
                    break;
            }
            onlineVoiceButton.setText(voiceDesc);
            // The stored code becomes a resource name, e.g. "3" gives rb_reader_voice3, which is
            // looked up at runtime to get the button id.
            onlineVoiceGroup.check(getResources().getIdentifier("rb_reader_voice" + voice, "id", getContext().getPackageName()));
        } else {
            voice = PreferenceStore.getInstance().getString(SpeechSynthesizer.PARAM_SPEAKER + "true", "0");
            // The offline list has no "2" case, so a stored "2", like any other unknown code, gets
            // the label shared with "3".
            switch (voice) {
                case "0":
                    voiceDesc = "普通女声";
                    break;
                case "1":
                    voiceDesc = "普通男声";
                    break;
                case "4":
                    voiceDesc = "萝莉童声";
                    break;
                case "3":
                default:
                    voiceDesc = "情感男声";
                    break;
            }
            offlineVoiceButton.setText(voiceDesc);
            // The offline name adds a suffix, e.g. "4" gives rb_reader_voice4_offline.
            offlineVoiceGroup.check(getResources().getIdentifier("rb_reader_voice" + voice + "_offline", "id", getContext().getPackageName()));
        }
    }
}
