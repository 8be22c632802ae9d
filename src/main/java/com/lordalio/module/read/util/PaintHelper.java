/*
 * Builds and caches the android.graphics.Paint objects a reader page uses for its title, body
 * text, underlined text, chapter tails, header and footer. init creates one shared instance and
 * getInstance returns it, or null before init runs. Each getter copies the anti-aliased base paint
 * or the content paint. It then applies colors and sizes from the held ReaderSettings and the font
 * name stored in shared preferences, and keeps the result. resetConfig swaps the settings and
 * drops cached paints so their next getter call rebuilds them.
 */
package com.lordalio.module.read.util;

import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.ixneren.reader.ReaderApplication;
import app.reader.config.ReaderSettings;
import com.lordalio.content.local.TangYuanSharedPrefUtils;
import com.brametia.reader.utils.FileUtils;
import com.orhanobut.logger.Logger;
import reader.text.FontFiles;

import java.io.File;

public class PaintHelper {

    public Paint titlePaint;
    public Paint contentPaint;
    public Paint contentPaintHasUnderLine;
    public Paint tailAuthorPaint;
    public Paint tailPaint;
    public Paint tailTitlePaint;
    public Paint headerPaint;
    public Paint footerPaint;
    public Paint basePaint;
    /**
     * Source of every color and text size the getters apply; the no-argument constructor leaves it
     * and basePaint null, so paints can only be built on an instance made with the settings
     * constructor.
     */
    public ReaderSettings readConfig;

    public PaintHelper() {}

    public PaintHelper(ReaderSettings readConfig) {
        this.readConfig = readConfig;
        basePaint = new Paint();
        basePaint.setAntiAlias(true);
        // Runs only when an instance is constructed, so the stored font name is checked once for
        // the singleton; a cleared name later matches no case in setFontTypeFace and leaves
        // typefaces unchanged.
        if (!"fzlth.ttf".equals(TangYuanSharedPrefUtils.getInstance().getFontType())) {
            // 只保留fzlth字体，其余字体设置清空
            TangYuanSharedPrefUtils.getInstance().setFontType("");
        }
    }

    public static PaintHelper instance;

    public static PaintHelper getInstance() {
        return instance;
    }

    /**
     * Creates the instance only on the first call; later calls are ignored even when they pass
     * other settings, so changing settings afterwards goes through resetConfig.
     */
    public static void init(ReaderSettings readConfig) {
        if (instance == null) {
            instance = new PaintHelper(readConfig);
        }
    }


    /**
     * A name containing "ttf" or "otf" is loaded from assets under "fonts/" when it exists there,
     * otherwise from the file FontFiles provides. If building that typeface throws, the file
     * is deleted and the paint keeps the typeface it already had.
     */
    private void setFontTypeFace(Paint basePaint) {
        String fontType = TangYuanSharedPrefUtils.getInstance().getFontType();
        // File fonts are recognised by substring, so a name such as "fzlth.ttf" takes this branch
        // while bare keywords go to the switch below.
        if (!TextUtils.isEmpty(fontType) && (fontType.contains("ttf") || fontType.contains("otf"))) {
            AssetManager am = ReaderApplication.getInstance().getAssets();
            boolean exists = FileUtils.isExistsInAssets(am, fontType);
            Typeface tf = null;
            if (exists) {
                tf = Typeface.createFromAsset(am, "fonts/" + fontType);
            } else {
                File fontFile = FontFiles.findFontFile(fontType);
                if (fontFile != null) {
                    try {
                        tf = Typeface.createFromFile(FontFiles.getFontPath(fontType));
                    } catch (Exception ex) {
                        fontFile.delete();
                        Logger.e(ex, "");
                    }
                }
            }
            if (tf != null) {
                basePaint.setTypeface(tf);
            }
        } else {
            // Keywords map to built-in families, and "normal" also gives sans serif; any other
            // name leaves the typeface copied from the source paint.
            switch (fontType) {
                case "sans"://sans serif
                    basePaint.setTypeface(Typeface.SANS_SERIF);
                    break;
                case "serif"://serif
                    basePaint.setTypeface(Typeface.SERIF);
                    break;
                case "monospace"://monospace
                    basePaint.setTypeface(Typeface.MONOSPACE);
                    break;
                case "normal"://PLAIN
                    basePaint.setTypeface(Typeface.SANS_SERIF);
                    break;
                default:
                    break;
            }
        }
    }

    public Paint getBasePaint() {
        return basePaint;
    }

    /**
     * Built once from a copy of basePaint, then reused; the tail paints copy this paint, so they
     * inherit its typeface before overriding size and color.
     */
    public Paint getContentPaint() {
        if (contentPaint == null) {
            contentPaint = new Paint(basePaint);
            contentPaint.setColor(readConfig.getTextColor());
            setFontTypeFace(contentPaint);
            contentPaint.setTextSize(readConfig.getTextSize());
        }
        return contentPaint;
    }

    public Paint getContentPaintHasUnderLine() {
        if (contentPaintHasUnderLine == null) {
            contentPaintHasUnderLine = new Paint(basePaint);
            contentPaintHasUnderLine.setColor(readConfig.getLineColor());
            contentPaintHasUnderLine.setUnderlineText(true);
            setFontTypeFace(contentPaintHasUnderLine);
            contentPaintHasUnderLine.setTextSize(readConfig.getTextSize());
        }
        return contentPaintHasUnderLine;
    }


    /**
     * 获取作者尾巴内容的paint
     */
    public Paint getContentTailAuthorPaint() {
        // Starts from the content paint, then forces a fixed size of 20 in black and clears bold
        // and skew so nothing from the body style carries over.
        if (tailAuthorPaint == null) {
            tailAuthorPaint = new Paint(getContentPaint());
            tailAuthorPaint.setTextSize(20);
            tailAuthorPaint.setColor(Color.BLACK);
            tailAuthorPaint.setFakeBoldText(false);
            setFontTypeFace(tailAuthorPaint);
            tailAuthorPaint.setTextSkewX(0);
        }
        return tailAuthorPaint;
    }

    /**
     * Unlike the author and title tail paints, this one takes its size and color from the settings
     * instead of fixed values.
     */
    public Paint getContentTailPaint() {
        if (tailPaint == null) {
            tailPaint = new Paint(getContentPaint());
            tailPaint.setTextSize(readConfig.getTailTextSize());
            tailPaint.setColor(readConfig.getTailColor());
            tailPaint.setFakeBoldText(false);
            setFontTypeFace(tailPaint);
            tailPaint.setTextSkewX(0);
        }
        return tailPaint;
    }

    public Paint getContentTailTitlePaint() {
        if (tailTitlePaint == null) {
            tailTitlePaint = new Paint(getContentPaint());
            tailTitlePaint.setTextSize(30);
            tailTitlePaint.setColor(Color.GRAY);//标题尾巴用灰色
            tailTitlePaint.setFakeBoldText(false);
            setFontTypeFace(tailTitlePaint);
            tailTitlePaint.setTextSkewX(0);
        }
        return tailTitlePaint;
    }

    /**
     * Header and footer share one color setting and differ only in text size; both copy basePaint
     * rather than the content paint, so they never pick up the body text color.
     */
    public Paint getHeaderPaint() {
        if (headerPaint == null) {
            headerPaint = new Paint(basePaint);
            headerPaint.setTextSize(readConfig.getPageHeaderTextSize());
            headerPaint.setColor(readConfig.getPageTopBottomExtraTextColor());
            setFontTypeFace(headerPaint);
        }
        return headerPaint;
    }

    public Paint getFooterPaint() {
        if (footerPaint == null) {
            footerPaint = new Paint(basePaint);
            footerPaint.setTextSize(readConfig.getPageFooterTextSize());
            footerPaint.setColor(readConfig.getPageTopBottomExtraTextColor());
            setFontTypeFace(footerPaint);
        }
        return footerPaint;
    }

    public Paint getTitlePaint() {
        if (titlePaint == null) {
            titlePaint = new Paint(basePaint);
            titlePaint.setColor(readConfig.getTitleColor());
            titlePaint.setTextSize(readConfig.getTitleTextSize());
            titlePaint.setFakeBoldText(true);
            setFontTypeFace(titlePaint);
        }
        return titlePaint;
    }

    /**
     * Nulls the title, content, tail, header, footer and underline paints so their next getter
     * rebuilds them from the new settings; basePaint is kept.
     */
    public void resetConfig(ReaderSettings readConfig) {
        this.titlePaint = null;
        this.contentPaint = null;
        this.tailPaint = null;
        this.headerPaint = null;
        this.footerPaint = null;
        this.contentPaintHasUnderLine = null;
        this.readConfig = readConfig;
    }

    /**
     * Changes the cached content paint in place, building it first if needed; paints already
     * copied from it keep the size they had when copied.
     */
    public void resetContetnFontSize(int size) {
        getContentPaint().setTextSize(size);
    }


}
