/*
 * Shows a fixed-size popup of reader settings for brightness, font size, page orientation,
 * page-turn animation, line gap and scene theme, backed by the shared preference helper. The
 * constructor inflates the layout and looks up the views, loads the stored values into them, and
 * only then attaches the listeners, so filling the controls does not write back to preferences.
 * Each listener saves the new value and reports it through the optional
 * ReadMenuOptionValueChangeListener. One Handler is used both to re-enable the font-size buttons
 * and to re-enable the orientation radios one second after a change.
 */
package com.lordalio.module.reader.menu;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import app.util2.DensityUtils;

import com.lordalio.R;
import com.lordalio.content.local.TangYuanSharedPrefUtils;
import com.lordalio.module.read.util.PaintHelper;
import com.lordalio.widget.radio.RoundBorderRadioButton;
import com.lordalio.widget.radio.RoundDrawableRadioButton;
import com.belsara.gluepudding.util.DeviceUtil;

public class ReadSettingMenu extends PopupWindow {

	/**
	 * Upper bound of the brightness scale, matching the 0 to 255 range of the system
	 * SCREEN_BRIGHTNESS setting.
	 */
	public static final int SEEKBAR_MAX_BRIGHTNESS = 255;
	/**
	 * Brightness used when nothing better is known: the seek bar's first position and the fallback
	 * passed to the device brightness lookup.
	 */
	public static final int SEEKBAR_DEFAULT_BRIGHTNESS = 120;
	
	/**
	 * Context used to inflate the layout, read resources and system settings, and show toasts.
	 */
	public Context context;
	/**
	 * Preference helper that every listener reads the current value from and writes the new value
	 * to.
	 */
	public TangYuanSharedPrefUtils sharedPrefUtil;
	/**
	 * Inflated layout that becomes the popup's content and receives the Menu key.
	 */
	public View menuView;
	/**
	 * Root container whose background is swapped between the night and normal styles.
	 */
	public View viewRoot;
	
	/** 亮度调节等级显示图标 */
	public ImageView iconBrightnessReduce;
	public ImageView iconBrightnessIncrease;
	/** 亮度调节SeekBar */
	public SeekBar seekBarBrightness;
	/** 跟随系统亮度Toggle */
	public ToggleButton toggleFollowSystemBrightness;
	
	/** 字体大小Label */
	public TextView labelFontSize;
	/** 字体大小调整左侧按钮 */
	public Button btnReduceFontSize;
	/** 字体大小调整右侧按钮 */
	public Button btnEnlargeFontSize;
	
	/** 翻页效果Label */
	public TextView labelPagerAnim;
	/** 翻页方向Label */
	public TextView labelPageOrientation;
	/** 翻页方向选项 */
	public RadioGroup radioGroupPageOrientation;
	/** 翻页效果Radiogroup */
	public RadioGroup radioGroupPagerAnim;
	/** 翻页动画方向选项--上下滚动 */
	public RadioButton radioPagerVertical;
	/** 翻页动画方向选项--左右翻页 */
	public RadioButton radioPagerHorizontal;
	/** 翻页动画模式选项 --- "关闭" */
	public RadioButton radioPagerAnimNone;
	/** 翻页动画模式选项 --- "仿真" */
	public RadioButton radioPagerAnimBook;
	/** 翻页动画模式选项 --- "覆盖" */
	public RadioButton radioPagerAnimCover;
	
	/** 行间距Label */
	public TextView labelLineGap;
	/** 行间距Radiogroup */
	public RadioGroup radioGroupLineGap;
	/** 行间距选项 --- "大" */
	public RoundDrawableRadioButton radioLineGapLarge;
	/** 行间距选项 --- "中" */
	public RoundDrawableRadioButton radioLineGapMiddle;
	/** 行间距选项 --- "小" */
	public RoundDrawableRadioButton radioLineGapSmall;
	
	/** 阅读场景（主题皮肤）Label */
	public TextView labelSkinTheme;
	/** 阅读场景（主题皮肤）Radiogroup */
	public RadioGroup radioGroupSkinTheme ;
	/** 主题皮肤选项 --- "日间"*/
	public RoundBorderRadioButton radioSkinThemeDaytime;
	/** 主题皮肤选项 --- "羊皮"*/
	public RoundBorderRadioButton radioSkinThemeSheepSkin;
	/** 主题皮肤选项 --- "护眼绿"*/
	public RoundBorderRadioButton radioSkinThemeGreen;
	/** 主题皮肤选项 --- "夜间"*/
	public RoundBorderRadioButton radioSkinThemeNight;
	
	/**
	 * Optional callback; each handler checks it for null before calling, so the menu still saves
	 * settings without one.
	 */
	public ReadMenuOptionValueChangeListener menuOptionValueChangedListener;
	
	/**
	 * The three init calls must run in this order, because the listeners are attached only after
	 * the stored values have been loaded into the controls.
	 */
	public ReadSettingMenu(Context context) {
		super(context);
		this.context = context;
		//获取设置操作帮助类
		sharedPrefUtil = TangYuanSharedPrefUtils.getInstance();
		initMenuView();
		loadMenuOptionValue();
		setMenuOptionActionListener();
		
		//设置Popup窗口内容和属性
		this.setContentView(menuView);
		// Width and height are fixed in dp and converted to pixels for the current screen density.
		this.setWidth(DensityUtils.dip2px(context, 280.0F));
		this.setHeight(DensityUtils.dip2px(context, 320.0F));
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		// A non-null background, here fully transparent, is what lets a PopupWindow close on
		// outside touches on older platform versions.
		this.setBackgroundDrawable(new ColorDrawable(0));
		this.update();
		
		// The content view must be focusable in touch mode to receive key events, which lets
		// MenuKeyListener close the popup on the Menu key.
		menuView.setFocusableInTouchMode(true);
		menuView.setOnKeyListener(new MenuKeyListener());
		
	}
	
	/**
	 * 读取系统屏幕亮度
	 */
	private int getScreenBrightness(Context context){
		// Reads the system brightness directly from Settings.System, where the value lies between
		// 0 and 255.
		ContentResolver cr = context.getContentResolver();
		// Returned unchanged if the setting cannot be found, so callers always get a usable level.
		int intBrightness = 120;
		try {
			intBrightness = Settings.System.getInt(cr, 
					Settings.System.SCREEN_BRIGHTNESS); 
		} catch (Settings.SettingNotFoundException e) {
			//读取失败时使用默认亮度
		}
		return intBrightness;
	}
	
	/**
	 * Inflates the layout with no parent and casts every control to its widget type; each id must
	 * exist in that layout with a matching type, or the lookup or the cast fails here.
	 */
	private void initMenuView() {
		menuView = LayoutInflater.from(context).inflate(R.layout.read_option_setting_menu_view, null);
		viewRoot = menuView.findViewById(R.id.ll_root);
		
		//亮度调节相关选项
		iconBrightnessReduce = (ImageView) menuView.findViewById(R.id.iv_icon_brightness_reduce);
		iconBrightnessIncrease = (ImageView) menuView.findViewById(R.id.iv_icon_brightness_increase);
		seekBarBrightness = (SeekBar) menuView.findViewById(R.id.seek_bar_read_option_brightness);
		// Only a starting position; loadMenuOptionValue replaces it with the stored brightness
		// right after.
		seekBarBrightness.setProgress(SEEKBAR_DEFAULT_BRIGHTNESS);
		toggleFollowSystemBrightness = (ToggleButton) menuView.findViewById(R.id.toggle_follow_system_brightness);
		//字体大小调整相关选项
		labelFontSize = (TextView) menuView.findViewById(R.id.label_read_option_font_size);
		btnReduceFontSize = (Button) menuView.findViewById(R.id.btn_reduce_font_size);
		btnEnlargeFontSize = (Button) menuView.findViewById(R.id.btn_enlarge_font_size);
		//翻页方向相关选项
		labelPageOrientation = (TextView) menuView.findViewById(R.id.label_read_pager_orientation);
		radioGroupPageOrientation = (RadioGroup) menuView.findViewById(R.id.rgroup_page_orientation);
		radioPagerVertical = (RadioButton) menuView.findViewById(R.id.rbtn_pager_orientation_vertical);
		radioPagerHorizontal = (RadioButton) menuView.findViewById(R.id.rbtn_pager_orientation_horizontal);
		//翻页效果相关选项
		labelPagerAnim = (TextView) menuView.findViewById(R.id.label_read_pager_anim);
		radioGroupPagerAnim = (RadioGroup) menuView.findViewById(R.id.rgroup_pager_anim);
		radioPagerAnimNone = (RadioButton) menuView.findViewById(R.id.rbtn_pager_anim_none);
		radioPagerAnimBook = (RadioButton) menuView.findViewById(R.id.rbtn_pager_anim_book);
		radioPagerAnimCover = (RadioButton) menuView.findViewById(R.id.rbtn_pager_anim_cover);
		//行间距相关选项
		labelLineGap = (TextView) menuView.findViewById(R.id.label_read_option_line_gap);
		radioGroupLineGap = (RadioGroup) menuView.findViewById(R.id.rgroup_line_gap);
		radioLineGapLarge = (RoundDrawableRadioButton) menuView.findViewById(R.id.rbtn_read_option_line_gap_large);
		radioLineGapMiddle = (RoundDrawableRadioButton) menuView.findViewById(R.id.rbtn_read_option_line_gap_middle);
		radioLineGapSmall = (RoundDrawableRadioButton) menuView.findViewById(R.id.rbtn_read_option_line_gap_small);
		//阅读场景主题皮肤相关选项
		labelSkinTheme = (TextView) menuView.findViewById(R.id.label_read_option_skin_theme);
		radioGroupSkinTheme = (RadioGroup) menuView.findViewById(R.id.rgroup_skin_theme);
		radioSkinThemeDaytime = (RoundBorderRadioButton) menuView.findViewById(R.id.rbtn_read_option_skin_theme_daytime);
		radioSkinThemeSheepSkin = (RoundBorderRadioButton) menuView.findViewById(R.id.rbtn_read_option_skin_theme_sheepskin);
		radioSkinThemeGreen = (RoundBorderRadioButton) menuView.findViewById(R.id.rbtn_read_option_skin_theme_green);
		radioSkinThemeNight = (RoundBorderRadioButton) menuView.findViewById(R.id.rbtn_read_option_skin_theme_night);
	}
	
	private void loadMenuOptionValue() {
		// Uses the stored brightness, with the device's current brightness as the fallback when
		// none has been saved.
		seekBarBrightness.setProgress(sharedPrefUtil.getBrightness(DeviceUtil.getScreenBrightness(context, SEEKBAR_DEFAULT_BRIGHTNESS)));
		// The toggle means "follow system", while the stored flag means "app has its own
		// brightness", so the value is inverted here and in both brightness listeners.
		toggleFollowSystemBrightness.setChecked(!sharedPrefUtil.isAppAloneBrightness());
		
		// An orientation of 2 selects the left-right radio and enables the animation options; any
		// other value selects the vertical radio and disables them.
		if(2 == sharedPrefUtil.getReaderPageOrientation(2)){
			radioGroupPageOrientation.check(radioPagerHorizontal.getId());
			
			setPagerAnimRadioButtonsEnable(true);
			// Animation values 33, 34 and 35 select the none, book and cover radios; another value
			// leaves the animation group unchecked.
			int pagerAnim = sharedPrefUtil.getReaderPagerAnim(34);
			if(33 == pagerAnim){
				radioGroupPagerAnim.check(radioPagerAnimNone.getId());
			}else if(34 == pagerAnim){
				radioGroupPagerAnim.check(radioPagerAnimBook.getId());
			}else if(35 == pagerAnim){
				radioGroupPagerAnim.check(radioPagerAnimCover.getId());
			}
		}else{
			setPagerAnimRadioButtonsEnable(false);
			radioGroupPageOrientation.check(radioPagerVertical.getId());
		}
		
		// The cast applies to the measured width before the halving, so a width of 40.7 gives 40
		// and then 20. The large, middle and small gaps are this value plus, equal to, or minus
		// its half, so 30, 20 and 10.
		int defaultFontSize = (int) PaintHelper.getInstance().getContentPaint().measureText("啊") / 2;
		int lineGap = sharedPrefUtil.getPageLineGap(defaultFontSize);
		// A stored gap that matches none of the three derived values leaves every line gap radio
		// unchecked. This happens, for example, when the paint's text size has changed since the
		// gap was saved.
		if(defaultFontSize + defaultFontSize / 2 == lineGap){
			radioGroupLineGap.check(radioLineGapLarge.getId());
		}else if (defaultFontSize == lineGap) {
			radioGroupLineGap.check(radioLineGapMiddle.getId());
		}else if (defaultFontSize - defaultFontSize / 2 == lineGap) {
			radioGroupLineGap.check(radioLineGapSmall.getId());
		}
		
		// Stored scene values map onto the four theme radios. The same value then drives
		// updateMenuViewSkineTheme, so the menu's colors match the selected theme when it opens.
		int sceneMode = sharedPrefUtil.getSceneMode(69633);
		if(69633 == sceneMode){
			radioGroupSkinTheme.check(radioSkinThemeDaytime.getId());
		}else if(69635 == sceneMode){
			radioGroupSkinTheme.check(radioSkinThemeSheepSkin.getId());
		}else if(69636 == sceneMode){
			radioGroupSkinTheme.check(radioSkinThemeGreen.getId());
		}else if(69634 == sceneMode){
			radioGroupSkinTheme.check(radioSkinThemeNight.getId());
		}
		
		//根据当前阅读场景更新菜单样式
		updateMenuViewSkineTheme(sceneMode);
	}
	
	/**
	 * 短时间内禁用字体大小调整按钮，防止用户频繁点击
	 */
	private void preventFastRepeatFontSizeClick() {
		// Saves the current enabled states before disabling both buttons, so a button that the
		// click handler has just disabled at the size limit stays disabled once restored.
		reduceFontSizeStatus = btnReduceFontSize.isEnabled();
		enlargeFontSizeStatus = btnEnlargeFontSize.isEnabled();
		btnReduceFontSize.setEnabled(false);
		btnEnlargeFontSize.setEnabled(false);
		// Message 1 is handled by fontSizeButtonsStatusHandler, which calls
		// restoreFontSizeButtonsStatus after one second. Until then both buttons ignore clicks.
		fontSizeButtonsStatusHandler.sendEmptyMessageDelayed(1, 1000);
	}
	
	/** 设置菜单选项被操作值时的事件监听*/
	private void  setMenuOptionActionListener(){
		//亮度调节
		seekBarBrightness.setOnSeekBarChangeListener(new BrightnessSeekBarListener());
		// Listeners are attached only after loadMenuOptionValue, so its setChecked and check calls
		// cause no preference writes or callbacks.
		toggleFollowSystemBrightness.setOnCheckedChangeListener(new FollowSystemBrightnessListener());
		
		//字体大小调整
		btnReduceFontSize.setOnClickListener(new ReduceFontSizeClickListener());
		btnEnlargeFontSize.setOnClickListener(new EnlargeFontSizeClickListener());

		//翻页方向相关选项
		radioGroupPageOrientation.setOnCheckedChangeListener(new PageOrientationListener());
		//翻页效果相关选项
		radioGroupPagerAnim.setOnCheckedChangeListener(new PagerAnimListener());
		//行间距相关选项
		radioGroupLineGap.setOnCheckedChangeListener(new LineGapListener());
		//阅读场景主题皮肤相关选项
		radioGroupSkinTheme.setOnCheckedChangeListener(new SkinThemeListener());
	}
	
	/**
	 * 启用或禁用选择翻页动画的几个Radio选项
	 */
	private void setPagerAnimRadioButtonsEnable(boolean enable) {
		// Enables or disables the label and every direct child of the animation group, whatever
		// the number of radios the layout holds.
		labelPagerAnim.setEnabled(enable);
		for(int i = 0; i < radioGroupPagerAnim.getChildCount(); i++){
			radioGroupPagerAnim.getChildAt(i).setEnabled(enable);
		}
	}
	
	/** 设置阅读设置选项值变化时的回调事件 */
	public void setReadMenuOptionValueChangeListener(ReadMenuOptionValueChangeListener listener){
		// Replaces any earlier listener. Passing null stops the callbacks, but settings are still
		// saved.
		this.menuOptionValueChangedListener = listener;
	}
	
	/**
	 * Snapshots taken by preventFastRepeatFontSizeClick and written back by
	 * restoreFontSizeButtonsStatus.
	 */
	public boolean reduceFontSizeStatus = false;
	public boolean enlargeFontSizeStatus = false;
	/**
	 * Created with the no-argument constructor, so it is bound to the Looper of the thread that
	 * builds the menu. It also runs the delayed runnables that re-enable the orientation radios.
	 */
	public android.os.Handler fontSizeButtonsStatusHandler = new android.os.Handler(){
		
		/* (non-Javadoc)
		 * @see android.os.Handler#handleMessage(android.os.Message)
		 */
		@Override
		public void handleMessage(Message msg) {
			// Only message 1 is acted on, and only preventFastRepeatFontSizeClick sends it.
			if(msg.what == 1){
				restoreFontSizeButtonsStatus();
			}
		}

	};

	/** 恢复字体调整按钮的状态 */
	private void restoreFontSizeButtonsStatus() {
		// Sets each button back to the state saved just before the one-second lock.
		btnReduceFontSize.setEnabled(reduceFontSizeStatus);
		btnEnlargeFontSize.setEnabled(enlargeFontSizeStatus);
	}
	
	/**
	 * 根据当前设置的场景主题皮肤，更新菜单的显示样式
	 */
	public void updateMenuViewSkineTheme(int sceneMode){
		//当前为夜间模式
		if(69634 == sceneMode){
			// The night scene value (69634) gets the night resources; every other scene value
			// falls through to the normal branch below.
			int tvNormalColor = context.getResources().getColor(R.color.reader_text_dark_color_night);
			int btnBackgroundNormalColor = context.getResources().getColor(R.color.btn_background_night);
			int btnThemePickerBackgroundNormalColor = context.getResources().getColor(R.color.reader_menu_btn_theme_background_color_night);
			ColorStateList tvPagerAnimTextColors = context.getResources().getColorStateList(R.color.f_444444_ffffff);
			
			viewRoot.setBackgroundResource(R.drawable.btn_translucent_black_bg);
			
			iconBrightnessReduce.setImageResource(R.drawable.icon_reader_brightness_dark_night);
			iconBrightnessIncrease.setImageResource(R.drawable.icon_reader_brightness_light_night);
			Drawable progressDrawable = context.getResources().getDrawable(R.drawable.shape_seekbar_night);
			// The new progress drawable takes the bounds of the current one, so it draws at the
			// same size without waiting for a new layout pass.
			progressDrawable.setBounds(seekBarBrightness.getProgressDrawable().getBounds());
			seekBarBrightness.setProgressDrawable(progressDrawable);
			seekBarBrightness.setThumb(context.getResources().getDrawable(R.drawable.icon_seekbar_night));
			toggleFollowSystemBrightness.setTextColor(context.getResources().getColorStateList(R.color.selector_follow_system_bright_text_color_night));
			toggleFollowSystemBrightness.setBackgroundResource(R.drawable.selector_toggle_follow_system_bright_bg_night);
			
			labelFontSize.setTextColor(tvNormalColor);
			btnReduceFontSize.setTextColor(tvNormalColor);
			btnReduceFontSize.setBackgroundResource(R.drawable.selector_read_option_inc_dec_btn_bg_night);
			btnEnlargeFontSize.setTextColor(tvNormalColor);
			btnEnlargeFontSize.setBackgroundResource(R.drawable.selector_read_option_inc_dec_btn_bg_night);
			labelPageOrientation.setTextColor(tvNormalColor);
			radioPagerVertical.setTextColor(tvNormalColor);
			radioPagerVertical.setBackgroundResource(R.drawable.f_ffffff_tin_ee);
			radioPagerHorizontal.setTextColor(tvNormalColor);
			radioPagerHorizontal.setBackgroundResource(R.drawable.f_ffffff_tin_ee);
			labelPagerAnim.setTextColor(tvPagerAnimTextColors);
			radioPagerAnimNone.setTextColor(tvPagerAnimTextColors);
			radioPagerAnimNone.setBackgroundResource(R.drawable.f_ffffff_tin_ee);
			radioPagerAnimBook.setTextColor(tvPagerAnimTextColors);
			radioPagerAnimBook.setBackgroundResource(R.drawable.f_ffffff_tin_ee);
			radioPagerAnimCover.setTextColor(tvPagerAnimTextColors);
			radioPagerAnimCover.setBackgroundResource(R.drawable.f_ffffff_tin_ee);
			
			labelLineGap.setTextColor(tvNormalColor);
			radioLineGapLarge.setContetColor(tvNormalColor);
			radioLineGapLarge.setBackgroundColor(btnBackgroundNormalColor);
			radioLineGapLarge.setCheckedColor(btnThemePickerBackgroundNormalColor);
			
			radioLineGapMiddle.setContetColor(tvNormalColor);
			radioLineGapMiddle.setBackgroundColor(btnBackgroundNormalColor);
			radioLineGapMiddle.setCheckedColor(btnThemePickerBackgroundNormalColor);
			
			radioLineGapSmall.setContetColor(tvNormalColor);
			radioLineGapSmall.setBackgroundColor(btnBackgroundNormalColor);
			radioLineGapSmall.setCheckedColor(btnThemePickerBackgroundNormalColor);

			labelSkinTheme.setTextColor(tvNormalColor);
			radioSkinThemeDaytime.setTagColor(context.getResources().getColor(R.color.reader_DayTimeColor_Mine_night));
			radioSkinThemeDaytime.setBackgroundColor(btnBackgroundNormalColor);
			radioSkinThemeDaytime.setCheckedColor(btnThemePickerBackgroundNormalColor);
			radioSkinThemeSheepSkin.setTagColor(context.getResources().getColor(R.color.reader_theme_engyis_tag_color_night));
			radioSkinThemeSheepSkin.setBackgroundColor(btnBackgroundNormalColor);
			radioSkinThemeSheepSkin.setCheckedColor(btnThemePickerBackgroundNormalColor);
			radioSkinThemeGreen.setTagColor(context.getResources().getColor(R.color.reader_theme_green_tag_color_night));
			radioSkinThemeGreen.setBackgroundColor(btnBackgroundNormalColor);
			radioSkinThemeGreen.setCheckedColor(btnThemePickerBackgroundNormalColor);
			radioSkinThemeNight.setTextColor(tvNormalColor);
			radioSkinThemeNight.setBackgroundColor(btnBackgroundNormalColor);
			radioSkinThemeNight.setCheckedColor(btnThemePickerBackgroundNormalColor);
		}else{ //当前为正常模式
			int tvNormalColor = context.getResources().getColor(R.color.reader_text_dark_color);
			int btnBackgroundNormalColor = context.getResources().getColor(R.color.btn_background);
			int btnThemePickerBackgroundNormalColor = context.getResources().getColor(R.color.reader_menu_btn_theme_background_color_normal);
			ColorStateList tvPagerAnimTextColors = context.getResources().getColorStateList(R.color.f_ffffff_444444);
			
			viewRoot.setBackgroundResource(R.drawable.btn_translucent_white_bg);
			
			iconBrightnessReduce.setImageResource(R.drawable.icon_reader_brightness_dark);
			iconBrightnessIncrease.setImageResource(R.drawable.icon_reader_brightness_light);
			Drawable progressDrawable = context.getResources().getDrawable(R.drawable.shape_seekbar);
			progressDrawable.setBounds(seekBarBrightness.getProgressDrawable().getBounds());
			seekBarBrightness.setProgressDrawable(progressDrawable);
			seekBarBrightness.setThumb(context.getResources().getDrawable(R.drawable.icon_seekbar));
			toggleFollowSystemBrightness.setTextColor(context.getResources().getColorStateList(R.color.selector_follow_system_bright_text_color));
			toggleFollowSystemBrightness.setBackgroundResource(R.drawable.selector_toggle_follow_system_bright_bg);
			
			labelFontSize.setTextColor(tvNormalColor);
			btnReduceFontSize.setTextColor(tvNormalColor);
			btnReduceFontSize.setBackgroundResource(R.drawable.selector_read_option_inc_dec_btn_bg);
			btnEnlargeFontSize.setTextColor(tvNormalColor);
			btnEnlargeFontSize.setBackgroundResource(R.drawable.selector_read_option_inc_dec_btn_bg);
			labelPageOrientation.setTextColor(tvNormalColor);
			radioPagerVertical.setTextColor(tvNormalColor);
			radioPagerVertical.setBackgroundResource(R.drawable.f_444444_tin_ee);
			radioPagerHorizontal.setTextColor(tvNormalColor);
			radioPagerHorizontal.setBackgroundResource(R.drawable.f_444444_tin_ee);
			labelPagerAnim.setTextColor(tvPagerAnimTextColors);
			radioPagerAnimNone.setTextColor(tvPagerAnimTextColors);
			radioPagerAnimNone.setBackgroundResource(R.drawable.f_444444_tin_ee);
			radioPagerAnimBook.setTextColor(tvPagerAnimTextColors);
			radioPagerAnimBook.setBackgroundResource(R.drawable.f_444444_tin_ee);
			radioPagerAnimCover.setTextColor(tvPagerAnimTextColors);
			radioPagerAnimCover.setBackgroundResource(R.drawable.f_444444_tin_ee);
			
			labelLineGap.setTextColor(tvNormalColor);
			radioLineGapLarge.setContetColor(tvNormalColor);
			radioLineGapLarge.setBackgroundColor(btnBackgroundNormalColor);
			radioLineGapLarge.setCheckedColor(btnThemePickerBackgroundNormalColor);
			radioLineGapMiddle.setContetColor(tvNormalColor);
			radioLineGapMiddle.setBackgroundColor(btnBackgroundNormalColor);
			radioLineGapMiddle.setCheckedColor(btnThemePickerBackgroundNormalColor);
			radioLineGapSmall.setContetColor(tvNormalColor);
			radioLineGapSmall.setBackgroundColor(btnBackgroundNormalColor);
			radioLineGapSmall.setCheckedColor(btnThemePickerBackgroundNormalColor);
			
			labelSkinTheme.setTextColor(tvNormalColor);
			radioSkinThemeDaytime.setTagColor(context.getResources().getColor(R.color.reader_DayTimeColor_Mine));
			radioSkinThemeDaytime.setBackgroundColor(btnBackgroundNormalColor);
			radioSkinThemeDaytime.setCheckedColor(btnThemePickerBackgroundNormalColor);
			radioSkinThemeSheepSkin.setTagColor(context.getResources().getColor(R.color.reader_theme_engyis_tag_color));
			radioSkinThemeSheepSkin.setBackgroundColor(btnBackgroundNormalColor);
			radioSkinThemeSheepSkin.setCheckedColor(btnThemePickerBackgroundNormalColor);
			radioSkinThemeGreen.setTagColor(context.getResources().getColor(R.color.reader_theme_green_tag_color));
			radioSkinThemeGreen.setBackgroundColor(btnBackgroundNormalColor);
			radioSkinThemeGreen.setCheckedColor(btnThemePickerBackgroundNormalColor);
			radioSkinThemeNight.setTextColor(tvNormalColor);
			radioSkinThemeNight.setBackgroundColor(btnBackgroundNormalColor);
			radioSkinThemeNight.setCheckedColor(btnThemePickerBackgroundNormalColor);
		}
		
		// Runs after either theme branch. A size of 30 disables enlarge and a size of 18 disables
		// reduce; any other size leaves both buttons as they are.
		int fontSize = sharedPrefUtil.getFontSize(20);
		if(fontSize == 30){
			btnEnlargeFontSize.setEnabled(false);
		}else if(fontSize == 18){
			btnReduceFontSize.setEnabled(false);
		}
	}
	
	/** 触发阅读设置选项值发生变化时的回调接口 */
	public interface ReadMenuOptionValueChangeListener{
		
		/**
		 * Gets either the seek bar position or a brightness read from the system or preferences,
		 * on the same 0 to 255 scale.
		 */
		public void onBrightnessChanged(int screenBrightness);
		
		public void onFontSizeChanged(int fontSize);
		
		/**
		 * Receives 1 for top-bottom scrolling or 2 for left-right paging, the same values saved in
		 * preferences.
		 */
		public void onPageOrientationChanged(int pageOrientation);
		
		/**
		 * Receives 33, 34 or 35, matching the none, book and cover radios.
		 */
		public void onPagerAnimChanged(int animType);
		
		public void onLineGapChanged(int lineGap);
		
		/**
		 * Receives one of the four scene values mapped in SkinThemeListener.
		 */
		public void onSkinThemeChanged(int skinTheme);
		
	}
	
	/**
	 * 减少字体大小连续点击按钮的回调动作
	 */
	public class ReduceFontSizeClickListener implements View.OnClickListener {

		/* (non-Javadoc)
		 * @see android.view.View.OnClickListener#onClick(android.view.View)
		 */
		@Override
		public void onClick(View v) {
			// The reduce button is about to lower the size, so the enlarge button is re-enabled
			// first, even if it was off at 30.
			btnEnlargeFontSize.setEnabled(true);
			// Reads from preferences, not from a field, so the step always starts from the saved
			// size, with 20 as the default.
			int fontSize = sharedPrefUtil.getFontSize(20);
			int nextFontSize = getNextReduceFontSize(fontSize);
			// An unchanged result means the size is 18 or off the table, such as 19; then nothing
			// is saved and no callback fires.
			if(nextFontSize != fontSize){
				// This button is disabled before the snapshot in preventFastRepeatFontSizeClick,
				// so it stays disabled after the one-second lock; for example, 20 steps to 18 and
				// reduce stays off.
				if(nextFontSize == 18){
					btnReduceFontSize.setEnabled(false);
				}
				sharedPrefUtil.setFontSize(nextFontSize);
				preventFastRepeatFontSizeClick();
				if(menuOptionValueChangedListener != null){
					menuOptionValueChangedListener.onFontSizeChanged(nextFontSize);
				}
			}
		}

		/**
		 * 获取减少下一个字体大小
		 */
		private int getNextReduceFontSize(int fontSize) {
			// Steps down by 2 from 30 to 18. The value 18 and any size not listed are returned
			// unchanged.
			switch (fontSize) {
			case 30:
				fontSize = 28;
				break;
			case 28:
				fontSize = 26;
				break;
			case 26:
				fontSize = 24;
				break;
			case 24:
				fontSize = 22;
				break;
			case 22:
				fontSize = 20;
				break;
			case 20:
				fontSize = 18;
				break;
			default:
				break;
			}
			return fontSize;
		}
	}
	
	/**
	 * 增大字体大小连续点击按钮的回调动作
	 */
	public class EnlargeFontSizeClickListener implements View.OnClickListener {

		/* (non-Javadoc)
		 * @see android.view.View.OnClickListener#onClick(android.view.View)
		 */
		@Override
		public void onClick(View v) {
			// The enlarge button is about to raise the size, so the reduce button is re-enabled
			// first, even if it was off at 18.
			btnReduceFontSize.setEnabled(true);
			int fontSize = sharedPrefUtil.getFontSize(20);
			int nextFontSize = getNextEnlargeFontSize(fontSize);
			if(nextFontSize != fontSize){
				// Disabling this button before the snapshot keeps it disabled after the lock; for
				// example, 28 steps to 30 and enlarge stays off.
				if(nextFontSize == 30){
					btnEnlargeFontSize.setEnabled(false);
				}
				sharedPrefUtil.setFontSize(nextFontSize);
				preventFastRepeatFontSizeClick();
				if(menuOptionValueChangedListener != null){
					menuOptionValueChangedListener.onFontSizeChanged(nextFontSize);
				}
			}
		}
		
		/**
		 * Steps up by 2 from 18 to 30. The value 30 and any size not listed are returned
		 * unchanged.
		 */
		private int getNextEnlargeFontSize(int fontSize){
			switch (fontSize) {
			case 18:
				fontSize = 20;
				break;
			case 20:
				fontSize = 22;
				break;
			case 22:
				fontSize = 24;
				break;
			case 24:
				fontSize = 26;
				break;
			case 26:
				fontSize = 28;
				break;
			case 28:
				fontSize = 30;
				break;
			default:
				break;
			}
			return fontSize;
		}

	}
	
	/**
	 * 菜单中是否跟随系统亮度操作的显示处置
	 */
	public class FollowSystemBrightnessListener implements CompoundButton.OnCheckedChangeListener {

		/* (non-Javadoc)
		 * @see android.widget.CompoundButton.OnCheckedChangeListener#onCheckedChanged(android.widget.CompoundButton, boolean)
		 */
		@Override
		public void onCheckedChanged(CompoundButton button, boolean isChecked) {
			// Saves the inverse of the toggle, because the stored flag says whether the app uses
			// its own brightness.
			sharedPrefUtil.setAppAloneBrightness(!isChecked);
			// The toggle already holds this value, so calling setChecked with it again changes
			// nothing and does not fire this listener a second time.
			toggleFollowSystemBrightness.setChecked(isChecked);
			if(menuOptionValueChangedListener == null){
				return;
			}
			if(isChecked){
				// Following the system reports the brightness read straight from Settings.System,
				// or 120 if that read fails.
				menuOptionValueChangedListener.onBrightnessChanged(getScreenBrightness(context));
			}else{
				// Turning "follow system" off reports the stored app brightness, falling back to
				// the system value when none is saved.
				menuOptionValueChangedListener.onBrightnessChanged(sharedPrefUtil.getBrightness(getScreenBrightness(context)));
			}
		}
		
	}
	
	/**
	 * 亮度调节SeekBar值变化处理
	 */
	public class BrightnessSeekBarListener implements SeekBar.OnSeekBarChangeListener {

		/* (non-Javadoc)
		 * @see android.widget.SeekBar.OnSeekBarChangeListener#onStopTrackingTouch(android.widget.SeekBar)
		 */
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			
		}

		/* (non-Javadoc)
		 * @see android.widget.SeekBar.OnSeekBarChangeListener#onStartTrackingTouch(android.widget.SeekBar)
		 */
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			
		}

		/* (non-Javadoc)
		 * @see android.widget.SeekBar.OnSeekBarChangeListener#onProgressChanged(android.widget.SeekBar, int, boolean)
		 */
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// Only changes made by the user are handled; the setProgress call made while loading
			// the menu is ignored.
			if(fromUser){
				sharedPrefUtil.putBrightness(progress);
				// The brightness is saved before the toggle is unchecked. So when the toggle's own
				// listener fires on the change from checked to unchecked, it reads and reports
				// this new value too.
				sharedPrefUtil.setAppAloneBrightness(true);
				// Unchecking the toggle fires FollowSystemBrightnessListener if it was checked, so
				// the callback can be called twice with the same progress.
				toggleFollowSystemBrightness.setChecked(false);
				if(menuOptionValueChangedListener != null){
					menuOptionValueChangedListener.onBrightnessChanged(progress);
				}
			}
		}
		
	}
	
	/**
	 * 页面翻页方向(上下,左右)选项的相应监听器
	 */
	public class PageOrientationListener implements RadioGroup.OnCheckedChangeListener{
		
		/* (non-Javadoc)
		 * @see android.widget.RadioGroup.OnCheckedChangeListener#onCheckedChanged(android.widget.RadioGroup, int)
		 */
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// The saved orientation is read before anything else, so a change can be detected by
			// comparing it with the new choice.
			int pageOriginalOrientation = sharedPrefUtil.getReaderPageOrientation(2);
			int pageCurrentOrientation = 2;
			// Both orientation radios are locked and re-enabled one second later by the runnables
			// posted below, which keeps fast repeated switching from reaching the callback.
			radioPagerVertical.setEnabled(false);
			radioPagerHorizontal.setEnabled(false);
			if(checkedId == radioPagerVertical.getId()){
				pageCurrentOrientation = 1;
				setPagerAnimRadioButtonsEnable(false);
				// The runnable goes through fontSizeButtonsStatusHandler, so it runs on the same
				// thread as the font-size unlock.
				fontSizeButtonsStatusHandler.postDelayed(new EnablePagerOrientationVerticalRunnable(), 1000);
			}else if (checkedId == radioPagerHorizontal.getId()) {
				pageCurrentOrientation = 2;
				setPagerAnimRadioButtonsEnable(true);
				fontSizeButtonsStatusHandler.postDelayed(new EnablePagerOrientationHorizontalRunnable(), 1000);
			}
			
			// The callback fires and the value is saved only when the orientation actually
			// changes; the callback is called before the value is saved.
			if(pageOriginalOrientation != pageCurrentOrientation){
				if(menuOptionValueChangedListener != null){
					menuOptionValueChangedListener.onPageOrientationChanged(pageCurrentOrientation);
				}
				// This save happens before the animation group is checked below. That way,
				// PagerAnimListener sees the left-right orientation and does not reject the change
				// with its toast.
				sharedPrefUtil.saveReaderPageOrientation(pageCurrentOrientation);
			}
			
			// On a switch to left-right with no animation selected, the saved animation (34 by
			// default) is selected again. This fires PagerAnimListener, which finds the saved
			// value unchanged and does nothing.
			if(checkedId == radioPagerHorizontal.getId() && radioGroupPagerAnim.getCheckedRadioButtonId() == -1){
				int pagerAnim = sharedPrefUtil.getReaderPagerAnim(34);
				if(33 == pagerAnim){
					radioGroupPagerAnim.check(radioPagerAnimNone.getId());
				}else if(34 == pagerAnim){
					radioGroupPagerAnim.check(radioPagerAnimBook.getId());
				}else if(35 == pagerAnim){
					radioGroupPagerAnim.check(radioPagerAnimCover.getId());
				}
			}
		}
		
		/**
		 * 选择上下翻页后延迟恢复翻页方向选项的可用状态
		 */
		public class EnablePagerOrientationVerticalRunnable implements Runnable{

			/* (non-Javadoc)
			 * @see java.lang.Runnable#run()
			 */
			@Override
			public void run() {
				// Unlocks both orientation radios one second after a switch to vertical.
				radioPagerVertical.setEnabled(true);
				radioPagerHorizontal.setEnabled(true);
			}
			
		}
		
		/**
		 * 选择左右翻页后延迟恢复翻页方向选项的可用状态
		 */
		public class EnablePagerOrientationHorizontalRunnable implements Runnable{
			
			/* (non-Javadoc)
			 * @see java.lang.Runnable#run()
			 */
			@Override
			public void run() {
				// Unlocks both orientation radios one second after a switch to left-right.
				radioPagerVertical.setEnabled(true);
				radioPagerHorizontal.setEnabled(true);
			}
			
		}
		
	}
	
	/**
	 * 翻页效果(关闭,仿真,覆盖)选项的相应监听器
	 */
	public class PagerAnimListener implements RadioGroup.OnCheckedChangeListener{
		
		/* (non-Javadoc)
		 * @see android.widget.RadioGroup.OnCheckedChangeListener#onCheckedChanged(android.widget.RadioGroup, int)
		 */
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// While the saved orientation is 1, a change is not saved; a centered toast is shown
			// instead, although the radio stays checked.
			if(1 == sharedPrefUtil.getReaderPageOrientation(2)){
				Toast toast = Toast.makeText(context, "翻页效果只有在左右翻页模式下才能使用！", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;
			}
			int pageAnimOriginalMode = sharedPrefUtil.getReaderPagerAnim(34);
			// An id that matches none of the three radios counts as 33, the none option.
			int pageAnimCurrentMode = 33;
			if(checkedId == radioPagerAnimNone.getId()){
				pageAnimCurrentMode = 33;
			}else if (checkedId == radioPagerAnimBook.getId()) {
				pageAnimCurrentMode = 34;
			}else if(checkedId == radioPagerAnimCover.getId()){
				pageAnimCurrentMode = 35;
			}
			
			// The value is saved and reported only when it differs from the stored one; the
			// default stored value is 34.
			if(pageAnimOriginalMode != pageAnimCurrentMode){
				sharedPrefUtil.saveReaderPagerAnim(pageAnimCurrentMode);
				if(menuOptionValueChangedListener != null){
					menuOptionValueChangedListener.onPagerAnimChanged(pageAnimCurrentMode);
				}
			}
		}
		
	}
	
	/**
	 * 行间距选项的相应监听器
	 */
	public class LineGapListener implements RadioGroup.OnCheckedChangeListener{

		/* (non-Javadoc)
		 * @see android.widget.RadioGroup.OnCheckedChangeListener#onCheckedChanged(android.widget.RadioGroup, int)
		 */
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// The same derivation as in loadMenuOptionValue; changing one without the other would
			// leave the stored gap matching no radio on the next load.
			int defaultFontSize = (int) PaintHelper.getInstance().getContentPaint().measureText("啊") / 2;
			int currentLineGap = defaultFontSize;
			if(checkedId == radioLineGapLarge.getId()){
				currentLineGap = defaultFontSize + defaultFontSize / 2;
			}else if (checkedId == radioLineGapMiddle.getId()) {
				currentLineGap = defaultFontSize;
			}else if(checkedId == radioLineGapSmall.getId()){
				currentLineGap = defaultFontSize - defaultFontSize / 2;
			}
			
			int oldLineGap = sharedPrefUtil.getPageLineGap(12);
			// The value is saved and reported only when the new gap differs from the stored one.
			if(oldLineGap != currentLineGap){
				sharedPrefUtil.putPageLineGap(currentLineGap);
				if(menuOptionValueChangedListener != null){
					menuOptionValueChangedListener.onLineGapChanged(currentLineGap);
				}
			}
		}
		
	}
	
	/**
	 * 主题皮肤选项的相应监听器
	 */
	public class SkinThemeListener implements RadioGroup.OnCheckedChangeListener{

		/* (non-Javadoc)
		 * @see android.widget.RadioGroup.OnCheckedChangeListener#onCheckedChanged(android.widget.RadioGroup, int)
		 */
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// An id that matches none of the four radios counts as 69633, the daytime value.
			int currentSceneMode = 69633;
			if(checkedId == radioSkinThemeDaytime.getId()){
				currentSceneMode = 69633;
			}else if (checkedId == radioSkinThemeSheepSkin.getId()) {
				currentSceneMode = 69635;
			}else if (checkedId == radioSkinThemeGreen.getId()) {
				currentSceneMode = 69636;
			}else if (checkedId == radioSkinThemeNight.getId()) {
				currentSceneMode = 69634;
			}
			
			// Nothing happens when the chosen scene equals the stored one (default 69633), so
			// checking the same theme again does no work.
			if(sharedPrefUtil.getSceneMode(69633) != currentSceneMode){
				// The menu's own colors are updated before the scene is saved and before the
				// reader is notified.
				updateMenuViewSkineTheme(currentSceneMode);
				sharedPrefUtil.putSceneMode(currentSceneMode);
				// The daytime value stores the font file name "FZZCHJW.TTF" as the font type;
				// every other scene stores an empty font type.
				if(69633 == currentSceneMode){
					sharedPrefUtil.setFontType("FZZCHJW.TTF");
				}else{
					sharedPrefUtil.setFontType("");
				}
				if(menuOptionValueChangedListener != null){
					menuOptionValueChangedListener.onSkinThemeChanged(currentSceneMode);
				}
			}
		}
		
	}
	
	/**
	 * 菜单监听Menu键事件
	 */
	public class MenuKeyListener implements View.OnKeyListener{

		/* (non-Javadoc)
		 * @see android.view.View.OnKeyListener#onKey(android.view.View, int, android.view.KeyEvent)
		 */
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// The Menu key closes the popup only while it is showing and then counts as handled;
			// any other key falls through to normal handling.
			if ((keyCode == KeyEvent.KEYCODE_MENU) && (isShowing())) {
				dismiss();
				return true;
			}
			return false;
		}

	}
	
}
