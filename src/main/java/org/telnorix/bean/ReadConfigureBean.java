/*
 * Holds the local text reader's display settings, each with its default: padding, spacing, font
 * sizes, selection hints, orientation, brightness, font file, theme and layout options. getTTFName
 * derives a font's display name from ttfPath.
 */
package org.telnorix.bean;

import android.content.pm.ActivityInfo;
import android.text.TextUtils;

/**
 * 本地txt阅读配置信息
 */
public class ReadConfigureBean {
    // 阅读器视图是否紧凑排列
    public boolean readerViewCompact = false;

    // 全屏切换开关
    public boolean fullScreen = true;
    public boolean keepLastLine = false;
    public boolean fitScreen = true;

    // 阅读器边距
    public int leftPadding = 10;
    public int topPadding = 10;
    public int rightPadding = 10;
    public int bottomPadding = 10;

    // 阅读器行间距
    public int lineSpace = 38;
    // 阅读器正文字体大小
    public int fontSize = 20;
    // 书籍信息字体大小
    public int msgFontSize = 20;

    // 阅读器选中文字时，是否画下划线
    public boolean showUnderline = false;
    // 阅读器选中文字时，是否显示提示
    public boolean showHint = true;
    // 阅读器选中文字时，是否显示划线提示
    public boolean showSelectHint = true;
    // 横竖屏控制
    public int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    // 亮度的控制
    public int brightness = 0;
    // 字体文件路径
    public String ttfPath = "";

    public boolean useVolumeKey = true;

    public int animateMode = 2;

    /**
     * Stays null until the composing options are set, so readers of this field must handle null.
     */
    public SmartComposingBean smartComposingBean = null;
    public ThemeBean currentTheme = null;
    public String useThemeName = "";

    /**
     * These four constants are string names whose values equal their own identifiers.
     */
    public static final String verticalreadSwitch = "verticalreadSwitch";// 竖屏阅读切换开关
    public static final String voicectransSwitch = "voicectransSwitch";// 语音朗读切换开关
    public static final String fullscreenSwitch = "fullscreenSwitch";// 全屏切换开关
    public static final String subscribeNotifySwitch = "subscribeNotifySwitch";// 订阅更新通知开关

    /**
     * Returns the file name between the last slash and the last dot. For example, "/fonts/kai.ttf"
     * gives start 7 and end 10, so it returns "kai". A path with no slash, no dot, or only a dot
     * before the last slash returns "".
     */
    public String getTTFName(){
        if(!TextUtils.isEmpty(ttfPath)){
            int start = ttfPath.lastIndexOf("/") + 1;
            int end = ttfPath.lastIndexOf(".");
            if(start > 0 && end > 0 && end > start)
                return ttfPath.substring(start, end);
        }
        return "";
    }
}
