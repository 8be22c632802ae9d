/*
 * Collects the string keys for reader settings, two separator strings and default values, most of
 * them named VALUE_ plus a key's suffix. Every member is a public static final constant and no
 * method is declared, so the class only hands names and literals to other code.
 */
package org.telnorix.data;

public class SettingKeyValue {

    //key name
    public static final String FONT_NAME = "fontname";
    /**
     * Key strings are lowercase with underscores, except those for KEY_SUBSCRIBENOTIFY and
     * KEY_VERTIVALREAD. A lookup by one of these keys depends on its exact text, so renaming a
     * constant is harmless but editing its string is not.
     */
    public static final String KEY_FULL_SCREEN = "full_screen";//是否全屏显示
    public static final String KEY_SCREEN_ORIENTATION = "screen_orientation";
    public static final String KEY_LINE_SPACE = "line_space";
    public static final String KEY_FIT_SCREEN = "fit_screen";
    public static final String KEY_FONT_SIZE = "font_size";
    public static final String KEY_MSG_FONT_SIZE = "msg_font_size";
    public static final String KEY_AUTO_READ_SPEED = "auto_read_speed";
    /**
     * Unlike most keys, this one has no matching VALUE_ constant below, so whatever reads it
     * supplies its own fallback.
     */
    public static final String KEY_AUTO_READ_FIRST_USED = "auto_read_first_used";
    public static final String KEY_USE_THEME_NAME = "use_theme_name";
    public static final String KEY_TOP_PADDING = "top_padding";
    public static final String KEY_BOTTOM_PADDING = "bottom_padding";
    public static final String KEY_LEFT_PADDING = "left_padding";
    public static final String KEY_RIGHT_PADDING = "right_padding";
    public static final String KEY_USE_VOLUME_KEY = "use_volume_key";
    public static final String KEY_BLANK_LINE_BETWEEN_PARAGRAPH = "blank_line_between_paragraph";
    public static final String KEY_DELETE_BLANK_IN_LINE = "delete_blank_in_line"; //删除行中空格
    public static final String KEY_DELETE_BLANK_LINE = "delete_blank_line"; //删除空白行

    public static final String KEY_KEEP_LAST_LINE = "keep_last_line";
    public static final String KEY_TWO_BLANK_BEGIN_PARAGRAPH = "two_blank_begin_paragraph";
    public static final String KEY_BRIGHTNESS = "brightness";
    public static final String KEY_SUBSCRIBENOTIFY = "subscribeNotify";
    public static final String KEY_AUTO_OPEN_LAST_BOOK = "auto_open_last_book";
    public static final String KEY_COVER_PACKAGE_PATH = "cover_package_path";
    public static final String KEY_AUTO_DOWNLOAD_COVER = "auto_download_cover";
    public static final String KEY_COMPOSING_ENABLE = "composing_enable";
    public static final String KEY_ANIMATE_MODE = "animate_mode";
    public static final String KEY_TTF_PATH = "ttf_path";
    public static final String KEY_SHOW_UNDERLINE = "show_underline";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_VERTIVALREAD = "verticalread";
    public static final String KEY_SMART_PARAGRAPH_ANALYSIS = "smart_paragraph_analysis";


    /**
     * These are two different one-character separators, and neither ';' nor '=' appears in any key
     * string above, so no key can clash with them.
     */
    public static final String ITEM_LINE = ";";
    public static final String KEY_VALUE_LINE = "=";


    //value
    public static final int VALUE_SCREEN_ORIENTATION = 1;
    public static final boolean VALUE_FULL_SCREEN = true;
    /**
     * This is the only float default, paired with KEY_AUTO_READ_SPEED, so code that reads or
     * writes that setting needs a float where the other numeric defaults are ints.
     */
    public static final float VALUE_AUTO_READ_SPEED = 1.5f;
    public static final int VALUE_LINE_SPACE = 36;
    public static final boolean VALUE_FIT_SCREEN = false;
    public static final int VALUE_FONT_SIZE = 18;
    public static final int VALUE_MSG_FONT_SIZE = 10;
    public static final String VALUE_USE_THEME_NAME = "theme1";
    public static final int VALUE_TOP_PADDING = 36;
    public static final int VALUE_BOTTOM_PADDING = 30;
    public static final int VALUE_LEFT_PADDING = 28;
    public static final int VALUE_RIGHT_PADDING = 28;
    public static final boolean VALUE_USE_VOLUME_KEY = true;
    public static final boolean VALUE_BLANK_LINE_BETWEEN_PARAGRAPH = true;
    public static final boolean VALUE_KEEP_LAST_LINE = false;
    public static final boolean VALUE_TWO_BLANK_BEGIN_PARAGRAPH = true;
    /**
     * This is the only negative default; every other int default here is positive.
     */
    public static final int VALUE_BRIGHTNESS = -1;
    public static final boolean VALUE_SUBSCRIBENOTIFY = true;
    public static final boolean VALUE_AUTO_OPEN_LAST_BOOK = false;
    public static final String VALUE_COVER_PACKAGE_PATH = "";
    public static final boolean VALUE_COMPOSING_ENABLE = true;
    public static final String VALUE_TTF_PATH = "";
    public static final boolean VALUE_AUTO_DOWNLOAD_COVER = false;
    /**
     * This is the int default for KEY_ANIMATE_MODE.
     */
    public static final int VALUE_ANIMATE_MODE = 4;
    /**
     * This is the default closest in meaning to FONT_NAME, which itself lacks the KEY_ prefix.
     * Neither name follows the VALUE_ plus key suffix pattern, so a search by suffix will not pair
     * them.
     */
    public static final String VALUE_DELETE_FONT_NAME = "系统字体";
    public static final boolean VALUE_SHOW_UNDERLINE = false;
    public static final String VALUE_PASSWORD = "";
    /**
     * Blank lines are deleted by default, while the blank-in-line option just below defaults to
     * off.
     */
    public static final boolean VALUE_DELETE_BLANK_LINE = true;
    public static final boolean VALUE_DELETE_BLANK_IN_LINE = false;
    public static final boolean VALUE_VERTIVALREAD = false;
    public static final boolean VALUE_SMART_PARAGRAPH_ANALYSIS = false;

}
