/*
 * Binds one cell of the reading screen's menu to a label and icon chosen by its position and by
 * the reader's current settings. The constructor stores itself as the root view's tag, so a shared
 * click listener can get the item and its position back. setItemData picks the day or night text
 * colour and icon from the lamp setting, and the day/night and orientation cells show the mode the
 * user would switch to. refreshUI re-reads the settings after they change.
 */
package com.ixneren.reader.ui.view;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.ReadActivity;

public class ReadMenuItem {
	
	/**
	 * Labels are indexed by position, so position must be from 0 to 7, matching both icon arrays.
	 */
	private static final String[] menu_name_array = {
		"字体","风格","亮度","日间模式","目录","横屏","进度","设置"
	};
	private TextView itemText;
	private int position;
	private View vRoot;
	private ReadActivity mContext;
	
	/**
	 * Day icons in the same order as the labels; index 5 is the portrait icon, though the
	 * orientation cell picks its own icon.
	 */
	static final int[] menu_image_array = {
		R.drawable.rv3_read_menu_item_font_selector,
		R.drawable.rv3_read_menu_item_style_selector, 
		R.drawable.rv3_read_menu_item_brightness_selector, 
		R.drawable.rv3_read_menu_item_daymode_selector, 
		R.drawable.rv3_read_menu_item_dir_selector, 
		R.drawable.rv3_read_menu_item_orientation_portait_selector, 
		R.drawable.rv3_read_menu_item_progress_selector, 
		R.drawable.rv3_read_menu_item_settings_selector
	};
	
	/**
	 * Night icons, aligned index for index with the day array.
	 */
	static final int[] menu_image_night_mode_array = {
		R.drawable.rv3_read_menu_item_font_night_mode_selector,
		R.drawable.rv3_read_menu_item_style_night_mode_selector, 
		R.drawable.rv3_read_menu_item_brightness_night_mode_selector, 
		R.drawable.rv3_read_menu_item_nightmode_selector, 
		R.drawable.rv3_read_menu_item_dir_night_mode_selector, 
		R.drawable.rv3_read_menu_item_orientation_portait_night_mode_selector, 
		R.drawable.rv3_read_menu_item_progress_night_mode_selector, 
		R.drawable.rv3_read_menu_item_settings_night_mode_selector
	};
	
	public ReadMenuItem(ReadActivity readActivity,View vRoot, int position,OnClickListener l){
		this.vRoot = vRoot;
		mContext = readActivity;
		// The tag lets the OnClickListener passed in get this item and its position from the
		// clicked view.
		vRoot.setTag(this);
		this.position = position;
		itemText = (TextView) vRoot.findViewById(R.id.item_text);
		setItemData(position);
		vRoot.setOnClickListener(l);
	}
	
	public int getPosition() {
		return position;
	}
	
	public void refreshUI() {
		setItemData(position);
	}
	
	private void setItemData(int position) {
		// Night mode is the inverse of the lamp switch: a lamp value of false means night mode.
		boolean isNightMode = !mContext.getReadSettingPreference().getSwitchLamp();
		itemText.setText(menu_name_array[position]);
		// The text colour follows the same night flag as the icons, so refreshUI repairs both
		// together.
		itemText.setTextColor(mContext.getResources().getColorStateList(isNightMode?R.color.rv3_read_menu_item_text_nightmode_color:R.color.rv3_read_menu_item_text_color));
		// day/night toggle: shows the mode to switch to
		if(position==3){
			// In night mode this cell shows the day label with the day-mode icon from the day
			// array, and in day mode the night label with the night-mode icon from the night
			// array.
			if(isNightMode){
				itemText.setText("日间模式");
				Drawable img = mContext.getResources().getDrawable(menu_image_array[position]);
				// setCompoundDrawables uses the drawable's bounds as they stand, so they are set
				// to its minimum size first; without this the icon would be drawn with zero size.
				img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
				itemText.setCompoundDrawables(null, img, null, null);
			}else{
				itemText.setText("夜间模式");
				Drawable img = mContext.getResources().getDrawable(menu_image_night_mode_array[position]);
				img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
				itemText.setCompoundDrawables(null, img, null, null);
			}
		// orientation toggle: shows the orientation to switch to
		}else if(position==5){
			// Only the exact string screenOrientationLandscape counts as landscape; any other
			// value shows the landscape choice.
			if(mContext.getReadSettingPreference().getOrientation().equals("screenOrientationLandscape")){
				itemText.setText("竖屏");
				Drawable img = mContext.getResources().getDrawable(isNightMode?R.drawable.rv3_read_menu_item_orientation_portait_night_mode_selector:R.drawable.rv3_read_menu_item_orientation_portait_selector);
				img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
				itemText.setCompoundDrawables(null, img, null, null);
			}else{
				itemText.setText("横屏");
				Drawable img = mContext.getResources().getDrawable(isNightMode?R.drawable.rv3_read_menu_item_orientation_lanscape_night_mode_selector:R.drawable.rv3_read_menu_item_orientation_lanscape_selector);
				img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
				itemText.setCompoundDrawables(null, img, null, null);
			}
		}else{
			// Other cells pick their icon from the array matching the mode, e.g. position 6 in
			// night mode uses menu_image_night_mode_array[6], the night progress icon.
			Drawable img = mContext.getResources().getDrawable(isNightMode? menu_image_night_mode_array[position]:menu_image_array[position] );
			img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
			itemText.setCompoundDrawables(null, img, null, null);
		}
	}
	
}
