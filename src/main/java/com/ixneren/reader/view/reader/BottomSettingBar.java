/*
 * Builds the reader's bottom settings panel from a layout and turns its controls (brightness,
 * theme, page animation, font size and typeface, eye protection, auto read, single touch) into
 * calls on one BottomSettingBarCallback. The constructor inflates the layout and wires every
 * listener, so the setters work right after the view is created. setCallBack may come later,
 * because each listener checks for a null callback at the moment it fires. The setters only change
 * widget state, so checking a box or radio button through them fires the matching listener when
 * the state changes, just as a tap would. menuMode, set by applyTheme, decides whether theme
 * changes are saved and forwarded.
 */
package com.ixneren.reader.view.reader;

import androidx.annotation.Nullable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import app.analytics.AnalyticsReporter;
import app.reader.config.AppPrefs;
import app.util2.ClickThrottles;
import app.util2.PreferenceStore;

import com.ixneren.reader.R;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BottomSettingBar extends LinearLayout {

    public TextView enlargeFontButton;
    public CheckBox followSystemCheck;

    public BottomSettingBarCallback callback;
    public TextView fontSizeText;
    public TextView reduceFontButton;
    public TextView fontTypeText;
    public RadioGroup themeGroup;
    public SeekBar brightnessBar;
    public CheckBox protectEyeCheck;
    public RadioGroup animGroup;     //翻页动画选择组
    public RadioButton upDownButton;     // 上下翻页按钮

    /**
     * Zero makes the theme listener save and forward a selection; any other value makes it only
     * record the analytics event. Written by applyTheme.
     */
    public int menuMode;
    public CheckBox singleTouchCheck;

    public BottomSettingBar(Context context) {
        this(context, null);
    }

    public BottomSettingBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomSettingBar(Context context, @Nullable AttributeSet attrs, int def) {
        super(context, attrs, def);
        initView();
    }

    private void initView() {
        // Inflating with this bar as root attaches the layout's children to it, which is why the
        // findViewById calls in bindListeners find them.
        inflate(getContext(), R.layout.layout_reader_bottom_setting_bar, this);
        setOrientation(HORIZONTAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setBackgroundColor(getResources().getColor(R.color.reader_menu_bg_color));
        bindListeners();
    }

    private void bindListeners() {

        followSystemCheck = findViewById(R.id.cb_bright_follow_system);
        // The slider listener also reads this box each time it fires, so every brightness report
        // carries the current follow-system state.
        followSystemCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (callback != null) {
                callback.followSystemBrightness(isChecked);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        });
        followSystemCheck.requestFocus();

        brightnessBar = findViewById(R.id.seek_read_menu_brightness_bar);
        brightnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (callback != null) {
                    // This also fires for programmatic setProgress calls, and fromUser tells them
                    // apart; the follow-system box state at that moment is passed with it.
                    callback.brightnessChanged(progress, fromUser, followSystemCheck.isChecked());
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only the end of a drag is recorded for analytics, not every progress step.
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });

        themeGroup = findViewById(R.id.radiogroup_read_menu_theme);
        themeGroup.setOnCheckedChangeListener(new ThemeCheckedListener());

        reduceFontButton = findViewById(R.id.btn_read_menu_reduce_font_size);
        // fontChanged(true) asks for a smaller size, and the label is reread from AppPrefs only
        // after the callback returns, so it shows whatever size the callback stored. fontSizeText
        // is assigned a few lines below; that works because this lambda reads the field only when
        // clicked.
        ClickThrottles.throttleClick(reduceFontButton, v -> {
            if (callback != null) {
                callback.fontChanged(true);
            }
            fontSizeText.setText(String.valueOf(AppPrefs.getInstance().getFontSize(20)));
        });

        fontSizeText = findViewById(R.id.tv_read_menu_font_size);

        enlargeFontButton = findViewById(R.id.btn_read_menu_enlarge_font_size);
        // Same flow as the reduce button, with fontChanged(false).
        ClickThrottles.throttleClick(enlargeFontButton, v -> {
            if (callback != null) {
                callback.fontChanged(false);
            }
            fontSizeText.setText(String.valueOf(AppPrefs.getInstance().getFontSize(20)));
        });

        fontTypeText = findViewById(R.id.tv_font_setting);
        // The initial label is the stored typeface name without the ">" suffix that setFontType
        // adds.
        fontTypeText.setText(AppPrefs.getInstance().getReadFontTypeface());

        ClickThrottles.throttleClick(fontTypeText, v -> {
            if (callback != null) {
                callback.fontSetting();
            }
        });

        animGroup = findViewById(R.id.radiogroup_read_menu_pager_anim);
        upDownButton = findViewById(R.id.rb_sx);
        // Maps the chosen button to a (mode, id) pair for onAnimChanged. mode starts at 2 and only
        // the up-down button sets it to 1; id starts at 34. Traced: rb_fg sends (2, 35), rb_noanim
        // sends (2, 33), rb_fz keeps (2, 34), and rb_sx sends (1, stored value read with 34 as the
        // default argument). Any other id still sends (2, 34).
        animGroup.setOnCheckedChangeListener((group, checkedId) -> {
            int id = 34;
            int savedAnim = AppPrefs.getInstance().getReaderPagerAnim(34);
            int mode = 2;
            switch (checkedId) {
                case R.id.rb_sx:
                    mode = 1;
                    AnalyticsReporter.getInstance().trackEvent("ButtonClick",
                            new ButtonClickEvent("阅读页设置", "上下翻页"));
                    // vertical mode keeps the stored page animation
                    id = savedAnim;
                    break;
                case R.id.rb_fg:
                    id = 35;
                    AnalyticsReporter.getInstance().trackEvent("ButtonClick",
                            new ButtonClickEvent("阅读页设置", "覆盖翻页"));
                    break;
                case R.id.rb_noanim:
                    id = 33;
                    AnalyticsReporter.getInstance().trackEvent("ButtonClick",
                            new ButtonClickEvent("阅读页设置", "无动画"));
                    break;
                case R.id.rb_fz:
                    AnalyticsReporter.getInstance().trackEvent("ButtonClick",
                            new ButtonClickEvent("阅读页设置", "仿真翻页"));
                    break;
            }
            if (callback != null) {
                callback.onAnimChanged(mode, id);
            }
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
        });

        protectEyeCheck = findViewById(R.id.tv_protect_eye_mode);
        protectEyeCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (callback != null) {
                callback.protectEyeMode(isChecked);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        });

        // The auto-read control is not kept in a field; only its click is wired.
        ClickThrottles.throttleClick(findViewById(R.id.tv_auto_read), v -> {
            if (callback != null) {
                callback.autoRead();
            }
        });
        singleTouchCheck = findViewById(R.id.tv_single_touch_mode);
        bindSingleTouch();

    }

    /**
     * Detaching the listener lets setSingleTouchMode change the box without calling
     * singleTouchMode on the callback; bindSingleTouch reattaches it afterwards.
     */
    public void unbindSingleTouch() {
        singleTouchCheck.setOnCheckedChangeListener(null);
    }

    /**
     * Returns the checked button's id, or -1 when nothing in the group is checked, as RadioGroup
     * does.
     */
    public int getAnimCheckID() {
        return animGroup.getCheckedRadioButtonId();
    }

    public void bindSingleTouch() {
        singleTouchCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (callback != null) {
                callback.singleTouchMode(isChecked);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        });
    }

    /**
     * menuMode is stored before the button is checked, so the theme listener sees the new mode; it
     * fires only if the checked button actually changes. An id that is not a button in the group
     * falls back to the gray theme button, and if that is missing too, nothing is checked.
     */
    public void applyTheme(int menuMode, int themeId) {
        this.menuMode = menuMode;
        RadioButton themeButton = themeGroup.findViewById(themeId);
        if (themeButton == null) {
            themeButton = themeGroup.findViewById(R.id.radio_read_menu_skin_theme_gray);
        }
        if (themeButton != null) {
            themeButton.setChecked(true);
        }
    }

    /**
     * anim must be a radio button id in animGroup. Checking it runs the animation listener and so
     * reaches onAnimChanged.
     */
    public void setAnim(int anim) {
        animGroup.check(anim);
    }

    public void setBrightness(int brightness) {
        brightnessBar.setProgress(brightness);
    }


    public void setCallBack(BottomSettingBarCallback callback) {
        this.callback = callback;
    }

    public void setEnlargeFontSize(boolean enlargeFontSize) {
        this.enlargeFontButton.setEnabled(enlargeFontSize);
    }

    public void setFollowSystem(boolean isSystem) {
        this.followSystemCheck.setChecked(isSystem);
    }

    public void setFontSize(int fontSize) {
        this.fontSizeText.setText(String.valueOf(fontSize));
    }

    @SuppressLint("SetTextI18n")
    public void setFontType(String string) {
        // Appends ">" to the name, unlike the plain text set when the bar is built.
        this.fontTypeText.setText(string + ">");
    }

    public void setProtectEyeMode(boolean protectEyeMode) {
        this.protectEyeCheck.setChecked(protectEyeMode);
    }

    public void setReduceFontSize(boolean reduceFontSize) {
        this.reduceFontButton.setEnabled(reduceFontSize);
    }

    public void setSingleTouchMode(boolean checked) {
        // Fires singleTouchMode on the callback when the state changes, unless unbindSingleTouch
        // ran first.
        singleTouchCheck.setChecked(checked);
    }

    /**
     * true enables every child of the theme group and false disables them.
     */
    public void setThemeEnable(boolean enabled) {
        for (int i = 0, childCount = themeGroup.getChildCount(); i < childCount; i++) {
            View child = themeGroup.getChildAt(i);
            child.setEnabled(enabled);
        }
    }

    /**
     * Saves and forwards a theme choice only when menuMode is 0. In every mode the selection is
     * still passed to the auto-track helper.
     */
    public class ThemeCheckedListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        @SensorsDataInstrumented
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (BottomSettingBar.this.menuMode != 0) {
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
                return;
            }
            // The night theme is never stored under the daytime key, so that key keeps the last
            // non-night choice made in mode 0.
            if (checkedId != R.id.radio_read_menu_skin_theme_night) {
                PreferenceStore.getInstance().putInt("READER_THEME_DAY_TIME", checkedId);
            }
            // Unmatched ids, such as the gray button, keep the starting mode 69633 and an empty
            // theme name. For example, the yellow button sends ("yellow.skin", 69635) to
            // themeChanged.
            int mode = 69633;
            String theme = "";
            switch (checkedId) {
                case R.id.radio_read_menu_skin_theme_night:
                    mode = 69634;
                    theme = "night.skin";
                    break;
                case R.id.radio_read_menu_skin_theme_yellow:
                    mode = 69635;
                    theme = "yellow.skin";
                    break;
                case R.id.radio_read_menu_skin_theme_green:
                    mode = 69636;
                    theme = "green.skin";
                    break;
                case R.id.radio_read_menu_skin_theme_blue:
                    mode = 69631;
                    theme = "blue.skin";
                    break;
                case R.id.radio_read_menu_skin_theme_sblue:
                    mode = 69630;
                    theme = "sblue.skin";
                    break;
                case R.id.radio_read_menu_skin_theme_pink:
                    mode = 69632;
                    theme = "pink.skin";
                    break;
            }
            if (callback != null) {
                // The condition passes theme unchanged either way, so the gray choice reaches
                // themeChanged as an empty string.
                callback.themeChanged(!TextUtils.isEmpty(theme) ? theme : "", mode);
            }
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
        }
    }

    /**
     * Receives every action from the bar, and only once a callback has been set. fontChanged's
     * flag is true for the reduce button and false for enlarge.
     */
    public interface BottomSettingBarCallback {
        void protectEyeMode(boolean on);

        void followSystemBrightness(boolean on);

        void brightnessChanged(int progress, boolean fromUser, boolean followSystem);

        void themeChanged(String theme, int mode);

        void fontChanged(boolean reduce);

        void fontSetting();

        void autoRead();

        void onAnimChanged(int mode, int id);

        void singleTouchMode(boolean on);
    }
}
