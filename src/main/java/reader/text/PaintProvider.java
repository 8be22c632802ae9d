/*
 * Builds and caches the Paint objects the reader draws with, each derived from one anti-aliased
 * basePaint and the current ReaderSettings. The shared instance is created by init and read
 * through getInstance, which returns null until init has run. Each getter builds its Paint on
 * first call and keeps it. setConfig swaps the settings and drops most caches so the next getter
 * call rebuilds from the new values. Typefaces come from applyFont, which follows the font name
 * stored in AppPrefs.
 */
package reader.text;

import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;

import java.io.File;

import app.reader.config2.ReaderManager;
import app.reader.config.AppPrefs;
import app.reader.config.ReaderSettings;

/**
 * 画笔提供工具
 */
public class PaintProvider {
    public static PaintProvider instance;
    public Paint underlinePaint;
    public ReaderSettings config;
    public Paint basePaint;
    public Paint textPaint;
    public Paint tailPaint;
    public Paint hintPaint;
    public Paint titlePaint;
    public Paint footerPaint;
    public Paint headerPaint;
    public Paint contentPaint;
    public Paint linkPaint;
    public Paint commentPaint;

    public PaintProvider() {
    }

    /**
     * Only the first call has effect; later settings must go through setConfig.
     */
    public static void init(ReaderSettings config) {
        if (instance == null) {
            instance = new PaintProvider(config);
        }
    }

    public static PaintProvider getInstance() {
        return instance;
    }

    public Paint getBasePaint() {
        return basePaint;
    }

    /**
     * Paints are built on first use and cached until setConfig clears them.
     * Each is built in a local and stored only when complete, as the loader thread lays out while the
     * screen draws.
     */
    public Paint getUnderlinePaint() {
        if (underlinePaint == null) {
            Paint paint = new Paint(basePaint);
            paint.setColor(config.getLineColor());
            paint.setUnderlineText(true);
            applyFont(paint);
            paint.setTextSize(config.getTextSize());
            underlinePaint = paint;
        }
        return underlinePaint;
    }

    /**
     * Starts from the text paint, building it if needed, so it inherits that typeface before the
     * fixed size 20 and black override it.
     */
    public Paint getCommentPaint() {
        if (commentPaint == null) {
            Paint paint = new Paint(getTextPaint());
            paint.setTextSize(20);
            paint.setColor(Color.BLACK);
            paint.setFakeBoldText(false);
            applyFont(paint);
            paint.setTextSkewX(0);
            commentPaint = paint;
        }
        return commentPaint;
    }

    /**
     * Copies the text paint, then takes its size and colour from the tail settings.
     */
    public Paint getTailPaint() {
        if (tailPaint == null) {
            Paint paint = new Paint(getTextPaint());
            paint.setTextSize(config.getTailTextSize());
            paint.setColor(config.getTailColor());
            paint.setFakeBoldText(false);
            applyFont(paint);
            paint.setTextSkewX(0);
            tailPaint = paint;
        }
        return tailPaint;
    }

    /**
     * Like the comment paint, a text-paint copy with fixed size 30 and gray.
     */
    public Paint getHintPaint() {
        if (hintPaint == null) {
            Paint paint = new Paint(getTextPaint());
            paint.setTextSize(30);
            paint.setColor(Color.GRAY);
            paint.setFakeBoldText(false);
            applyFont(paint);
            paint.setTextSkewX(0);
            hintPaint = paint;
        }
        return hintPaint;
    }

    public Paint getFooterPaint() {
        if (footerPaint == null) {
            Paint paint = new Paint(basePaint);
            paint.setTextSize(config.getPageFooterTextSize());
            paint.setColor(config.getPageTopBottomExtraTextColor());
            applyFont(paint);
            footerPaint = paint;
        }
        return footerPaint;
    }

    public Paint getHeaderPaint() {
        if (headerPaint == null) {
            Paint paint = new Paint(basePaint);
            paint.setTextSize(config.getPageHeaderTextSize());
            paint.setColor(config.getPageTopBottomExtraTextColor());
            applyFont(paint);
            headerPaint = paint;
        }
        return headerPaint;
    }

    /**
     * Content and link paints get no typeface or size of their own and keep basePaint's defaults.
     */
    public Paint getContentPaint() {
        if (contentPaint == null) {
            Paint paint = new Paint(basePaint);
            paint.setColor(config.getTextColor());
            contentPaint = paint;
        }
        return contentPaint;
    }

    public Paint getLinkPaint() {
        if (linkPaint == null) {
            Paint paint = new Paint(basePaint);
            paint.setColor(Color.parseColor("#880000ff"));
            linkPaint = paint;
        }
        return linkPaint;
    }

    public Paint getTitlePaint() {
        if (titlePaint == null) {
            Paint paint = new Paint(basePaint);
            paint.setColor(config.getTitleColor());
            paint.setTextSize(config.getTitleTextSize());
            paint.setFakeBoldText(true);
            applyFont(paint);
            titlePaint = paint;
        }
        return titlePaint;
    }

    public PaintProvider(ReaderSettings config) {
        this.config = config;
        basePaint = new Paint();
        basePaint.setAntiAlias(true);
        AppPrefs.getInstance().getReadFontTypeface();
    }

    // 赋字体
    private void applyFont(Paint paint) {
        // Names containing "ttf" or "otf" are font files. They are looked up first among the
        // "fonts" assets, then in the reader directory, where a file that fails to load is
        // deleted. If neither gives a typeface, sans-serif is used. Any other name goes to
        // applyTypeface.
        String fontName = AppPrefs.getInstance().getReadFontTypeface();
        if (!TextUtils.isEmpty(fontName) && (fontName.contains("ttf") || fontName.contains("otf"))) {
            AssetManager assets = ReaderManager.requireAppContext().getAssets();
            if (FontFiles.hasAsset(assets, fontName)) {
                Typeface typeface = Typeface.createFromAsset(assets, "fonts/" + fontName.trim()); // 指定路径的assets文件
                if (typeface != null) {
                    paint.setTypeface(typeface);
                    return;
                }
            } else {
                File file = FontFiles.findFontFile(fontName);
                if (file != null) {
                    Typeface typeface = null;
                    try {
                        typeface = Typeface.createFromFile(FontFiles.getFontPath(fontName)); // 指定路径的字体文件
                    } catch (Exception e) {
                        file.delete(); // 删除无效字体文件
                    }
                    if (typeface != null) {
                        paint.setTypeface(typeface);
                        return;
                    }
                }
            }
            applyTypeface(paint, "sans");
        } else {
            applyTypeface(paint, fontName);
        }
    }

    public Paint getTextPaint() {
        if (textPaint == null) {
            Paint paint = new Paint(basePaint);
            paint.setColor(config.getTextColor());
            applyFont(paint);
            paint.setTextSize(config.getTextSize());
            textPaint = paint;
        }
        return textPaint;
    }

    private void applyTypeface(Paint paint, String fontName) {
        // Only these four names change the typeface, with "normal" and "sans" both giving
        // sans-serif; any other name leaves the typeface copied from the source paint.
        switch (fontName) {
            case "normal":
                paint.setTypeface(Typeface.SANS_SERIF);
                break;
            case "sans":
                paint.setTypeface(Typeface.SANS_SERIF);
                break;
            case "serif":
                paint.setTypeface(Typeface.SERIF);
                break;
            case "monospace":
                paint.setTypeface(Typeface.MONOSPACE);
                break;
        }
    }

    /**
     * Paints already handed out keep their old settings, since only the cached references are
     * dropped. hintPaint, commentPaint and basePaint are not cleared and keep what they were built
     * with.
     */
    public void setConfig(ReaderSettings config) {
        linkPaint = null;
        textPaint = null;
        tailPaint = null;
        headerPaint = null;
        footerPaint = null;
        contentPaint = null;
        titlePaint = null;

        underlinePaint = null;
        this.config = config;
    }

    public void setTextSize2(int textSize2) {
        // Changes the cached text paint in place, so the size lasts until setConfig clears it.
        // Tail, hint and comment paints already copied from it do not follow.
        getTextPaint().setTextSize(textSize2);
    }
}
