/*
 * Holds one reader display theme (text, title and background colours, background image settings
 * and text shadow) and converts it to and from JSON. serialize and deserialize use the same key
 * constants, so one bean can be written out and read back. getAllThemes builds the list of
 * selectable themes: it reads the bundled theme.txt asset, where colours are strings, and then
 * appends the custom theme from shared preferences. equals and hashCode both cover all twelve
 * fields.
 */
package org.telnorix.bean;

import android.content.Context;
import android.graphics.Color;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONStringer;
import org.json.JSONTokener;
import org.telnorix.data.SharedPreferenceHelper;

/**
 * 主题bean
 */
public class ThemeBean {
	/**
	 * The first three constants are theme names; the rest are the JSON keys that serialize,
	 * deserialize and getAllThemes share.
	 */
	public static final String NIGHT_THEME_NAME = "night";
	public static final String CUSTOM_THEME_NAME = "custom";
	public static final String DEFAULT_THEME_NAME = "theme1";
	public static final String NAME = "name";
	public static final String TEXT_COLOR = "textColor";
	public static final String TITLE_PIC_COLOR = "titlePicColor";
	public static final String TITLE_TEXT_COLOR="titleTextColor";
	public static final String BG_COLOR = "bgColor";
	public static final String BG_IMEGE = "bgImage";
	public static final String BG_USED_IMEGE = "bgUseImage";
	public static final String BG_IMAGE_TILED = "bgImageTiled";
	public static final String SHADOW_RADIUS = "shadowRadius";
	public static final String SHADOW_DX = "shadowDx";
	public static final String SHADOW_DY = "shadowDy";
	public static final String SHADOW_COLOR = "shadowColor";

	// 名称
	public String name = "new profile";
	// 阅读区域文字颜色
	public int textColor = 0xff666666;
	// 阅读界面顶部底部图标的颜色
	public int titlePicColor = 0xff666666;
	// 阅读界面顶部底部文字的颜色
		public int titleTextColor = 0xff666666;
	// 背景色
	public int bgColor = 0xffcccccc;
	// 是否使用背景图片
	public boolean bgUsedImage = true;
	// 背景图片
	public String bgImageName = "";
	// 是否平铺背景图片
	public boolean bgImageTiled = true;
	// 文字阴影半径
	public float shadowRadius = 0;
	// 文字阴影x
	public float shadowDx = 0;
	// 文字阴影y
	public float shadowDy = 0;
	// 文字阴影颜色
	public int shadowColor = 0xff666666;

	/**
	 * Copies every field from temp into this instance in place, so any holder of this object sees
	 * the new theme without replacing its reference; a null temp throws NullPointerException.
	 */
	public void setThemeBean(ThemeBean temp) {
		name = temp.name;
		textColor = temp.textColor;
		titlePicColor = temp.titlePicColor;
		titleTextColor=temp.titleTextColor;
		bgColor = temp.bgColor;
		bgUsedImage = temp.bgUsedImage;
		bgImageName = temp.bgImageName;
		bgImageTiled = temp.bgImageTiled;
		shadowRadius = temp.shadowRadius;
		shadowDx = temp.shadowDx;
		shadowDy = temp.shadowDy;
		shadowColor = temp.shadowColor;
	}

	/**
	 * Each value is optional: a missing text or title colour becomes 0xffcccccc, a missing
	 * background colour 0xff666666, missing booleans false, missing strings empty and a missing
	 * shadow colour 0.
	 */
	public static ThemeBean deserialize(String string) {
		ThemeBean newBean;
		try {
			newBean = new ThemeBean();
	
			JSONTokener jsonParser = new JSONTokener(string);
			JSONObject input = new JSONObject(jsonParser);
			newBean.name = input.optString(NAME);
			newBean.textColor = input.optInt(TEXT_COLOR,0xffcccccc);
			newBean.titlePicColor = input.optInt(TITLE_PIC_COLOR,0xffcccccc);
			newBean.titleTextColor=input.optInt(TITLE_TEXT_COLOR,0xffcccccc);
			newBean.bgColor = input.optInt(BG_COLOR,0xff666666);
			newBean.bgUsedImage = input.optBoolean(BG_USED_IMEGE);
			newBean.bgImageName = input.optString(BG_IMEGE);
			newBean.bgImageTiled = input.optBoolean(BG_IMAGE_TILED);
			// A missing radius falls back to 0.
			newBean.shadowRadius = (float) input.optDouble(SHADOW_RADIUS, 0);
			newBean.shadowDx = (float) input.optDouble(SHADOW_DX);
			newBean.shadowDy = (float) input.optDouble(SHADOW_DY);
			newBean.shadowColor = input.optInt(SHADOW_COLOR);

		} catch (Exception e) {
			// Any parse failure, including a null or malformed string, discards the partly filled
			// bean, so the caller always gets a non-null bean with the field defaults.
			newBean = new ThemeBean();;
		}
		return newBean;
	}

	/**
	 * json序列化
	 */
	public String serialize() {
		// Any exception is printed and null is returned, so callers must handle a null result.
		try {

			JSONStringer stringer = new JSONStringer();

				stringer.object();
				stringer.key(NAME).value(name);
				stringer.key(TEXT_COLOR).value(textColor);
				stringer.key(TITLE_PIC_COLOR).value(titlePicColor);
				stringer.key(TITLE_TEXT_COLOR).value(titleTextColor);
				stringer.key(BG_COLOR).value(bgColor);
				stringer.key(BG_USED_IMEGE).value(bgUsedImage);
				stringer.key(BG_IMEGE).value(bgImageName);
				stringer.key(BG_IMAGE_TILED).value(bgImageTiled);
				// The shadow floats are widened to double for JSONStringer; deserialize reads them
				// back with optDouble and narrows them again.
				stringer.key(SHADOW_RADIUS).value((double)shadowRadius);
				stringer.key(SHADOW_DX).value((double)shadowDx);
				stringer.key(SHADOW_DY).value((double)shadowDy);
				stringer.key(SHADOW_COLOR).value(shadowColor);
				stringer.endObject();

				return stringer.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
	}

	/**
	 * Returns null if reading or parsing fails before the list exists. If a later entry fails (a
	 * missing key or a colour that Color.parseColor rejects), it returns the themes added so far,
	 * without the custom theme.
	 */
	public static ArrayList<ThemeBean> getAllThemes(Context mContext ,boolean hasNight) {
		ArrayList<ThemeBean> themeList = null;
		try {
			// 读取assets
			InputStream is = mContext.getAssets().open("theme.txt");
			byte[] abytes = new byte[is.available()];
			is.read(abytes);
			is.close();
			String theme = new String(abytes);
			JSONArray tempJa = new JSONArray(theme);
			themeList = new ArrayList<ThemeBean>(tempJa.length());
			int size=tempJa.length();
			// 不需要夜间主题时跳过最后一项
			if(!hasNight){
				// Drops the last asset entry; with five entries and hasNight false, the loop reads
				// indices 0 to 3.
				size--;
			}
			for (int i =0; i <size; i++) {
				JSONObject tempJo =(JSONObject) tempJa.get(i);	
				ThemeBean newBean = new ThemeBean();
				newBean.name = tempJo.getString(NAME);
				newBean.textColor =Color.parseColor(tempJo.getString(TEXT_COLOR));
				newBean.titlePicColor =Color.parseColor(tempJo.getString(TITLE_PIC_COLOR));
				newBean.titleTextColor=Color.parseColor(tempJo.getString(TITLE_TEXT_COLOR));
				newBean.bgColor = Color.parseColor(tempJo.getString(BG_COLOR));
				newBean.bgUsedImage = tempJo.getBoolean(BG_USED_IMEGE);
				newBean.bgImageName = tempJo.getString(BG_IMEGE);
				newBean.bgImageTiled = tempJo.getBoolean(BG_IMAGE_TILED);
				// The shadow values are read with getInt, so an asset value of 2.5 becomes 2.
				newBean.shadowRadius = tempJo.getInt(SHADOW_RADIUS);
				newBean.shadowDx = tempJo.getInt(SHADOW_DX);
				newBean.shadowDy = tempJo.getInt(SHADOW_DY);
				newBean.shadowColor =Color.parseColor(tempJo.getString(SHADOW_COLOR));
				themeList.add(newBean);
			}
			// 添加自定义主题
			ThemeBean customBean =SharedPreferenceHelper.getCustomThemeBean(mContext);
			// The custom theme is added last, and only when preferences hold one.
			if(customBean!=null){
				themeList.add(customBean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return themeList;
	}
	/**
	 * Mixes the same twelve fields that equals compares, with multiplier 31. Booleans use
	 * 1231/1237, and floats use their bit patterns, so the hash agrees with equals.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + bgColor;
		result = prime * result + ((bgImageName == null) ? 0 : bgImageName.hashCode());
		result = prime * result + (bgImageTiled ? 1231 : 1237);
		result = prime * result + (bgUsedImage ? 1231 : 1237);
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		result = prime * result + shadowColor;
		result = prime * result + Float.floatToIntBits(shadowDx);
		result = prime * result + Float.floatToIntBits(shadowDy);
		result = prime * result + Float.floatToIntBits(shadowRadius);
		result = prime * result + textColor;
		result = prime * result + titlePicColor;
		result = prime * result + titleTextColor;
		return result;
	}
	/**
	 * The getClass check makes subclass instances unequal. Floats compare by bit pattern, so 0.0f
	 * and -0.0f differ, matching hashCode.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ThemeBean other = (ThemeBean) obj;
		if (bgColor != other.bgColor)
			return false;
		if (bgImageName == null) {
			if (other.bgImageName != null)
				return false;
		} else if (!bgImageName.equals(other.bgImageName))
			return false;
		if (bgImageTiled != other.bgImageTiled)
			return false;
		if (bgUsedImage != other.bgUsedImage)
			return false;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		if (shadowColor != other.shadowColor)
			return false;
		if (Float.floatToIntBits(shadowDx) != Float.floatToIntBits(other.shadowDx))
			return false;
		if (Float.floatToIntBits(shadowDy) != Float.floatToIntBits(other.shadowDy))
			return false;
		if (Float.floatToIntBits(shadowRadius) != Float.floatToIntBits(other.shadowRadius))
			return false;
		if (textColor != other.textColor)
			return false;
		if (titlePicColor != other.titlePicColor)
			return false;
		if (titleTextColor != other.titleTextColor)
			return false;
		return true;
	}

}
