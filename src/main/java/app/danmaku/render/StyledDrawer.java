/*
 * Base renderer that moves and paints one danmaku item per draw call. draw marks zero-speed items
 * dead and lets live items advance through the updatePosition hook, which the scrolling subclasses
 * override. Unless the drawer is hidden, or the item is type 50 while frozen, it then paints the
 * background drawable followed by the text. All instances share the static SharedPaint TextPaint
 * and tempRect, so each helper sets the size, colour and style it relies on before drawing.
 */
package app.danmaku.render;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import app.reader.ui.danmaku.core.DanmakuItem;
import app.reader.ui.danmaku.core.context.DanmakuContext;
import app.danmaku.paint.SharedPaint;

public class StyledDrawer extends Drawer {
    /**
     * Set through setHidden; when true, draw returns before any painting.
     */
    public boolean isHidden;
    public boolean isFrozen;

    /**
     * This is the instance returned by SharedPaint.getSharedPaint(), so its state persists between
     * draws; drawText, for example, leaves CENTER alignment on it.
     */
    public static TextPaint textPaint = SharedPaint.getSharedPaint();
    public static RectF tempRect = new RectF();

    /**
     * 更新弹幕的内部位置
     */
    public void updatePosition(DanmakuItem item, DanmakuContext context) {

    }

    /**
     * 更新弹幕的位置
     */
    private void advance(DanmakuItem item, DanmakuContext context) {
        // 如果是活动，更新弹幕的位置
        if (item.isLive()) {
            updatePosition(item, context);
        }
    }

    /**
     * 绘制单个弹幕
     */
    @Override
    public void draw(Canvas canvas, DanmakuItem item, DanmakuContext context) {

        // 判断弹幕的速度是否为零，为零设置为死亡
        if (item.getSpeed() == 0) {
            // Only a speed of exactly zero marks the item dead; fractional speeds (e.g. 0.8) keep
            // it alive.
            item.setAlive(false);
        }
        // Advancing before the visibility checks keeps hidden and frozen items moving.
        advance(item, context);

        // 是否被强制隐藏
        if (isHidden) {
            return;
        }
        // 冻结时不绘制类型为50的弹幕
        if (item.getType() == 50) {
            if (isFrozen) {
                return;
            }
        }

        drawContent(canvas, item, context);
    }

    public void setHidden(boolean hidden) {
        isHidden = hidden;
    }

    public void setFrozen(boolean frozen) {
        isFrozen = frozen;
    }

    public void drawContent(Canvas canvas, DanmakuItem item, DanmakuContext context) {
        // The background is drawn first and the text second, so the text paints over it.
        if (item.background != null) {
            // 绘制弹幕背景
            drawBackground(item, canvas, context);
        }
        if (!TextUtils.isEmpty(item.text)) {
            // 绘制文字
            drawText(item, canvas, context);
        }
    }

    public void drawLeadingImage(DanmakuItem item, Canvas canvas, DanmakuContext context) {
        // Centres the image on the view's middle, offset by the item's y; for example, y 0,
        // viewHeight 100 and an image height of 40 give a top of 30 and a bottom of 70.
        float y = (int) item.getY() + context.viewHeight / 2 - item.leadingImageHeight / 2 + 0;
        float x = item.getX() + item.paddingLeft;
        tempRect.set((int)x, y, (int)(x+item.leadingImageWidth), y+item.leadingImageHeight);
        canvas.drawBitmap(item.leadingImage, null, tempRect, textPaint);
    }

    public void drawRing(DanmakuItem item, Canvas canvas, DanmakuContext context) {
        float centerX = (item.getX() + item.paddingLeft + item.leadingImageWidth / 2) + 0;
        float centerY = (item.getY() + context.viewHeight / 2) + 0;
        textPaint.setColor(Color.WHITE);
        // Leaves the shared paint in STROKE style, which is why the text helpers reset it to FILL.
        textPaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle((int)centerX, (int)centerY, item.leadingImageHeight / 2, textPaint);
    }


    public void drawTrailingImage(DanmakuItem item, Canvas canvas, DanmakuContext context) {
        float y = (int) item.getY() + context.viewHeight / 2 - item.trailingImageHeight / 2;
        float x = item.getX() + item.paddingLeft + item.leadingImageWidth + item.spacing;
        // The rectangle's width is titleWidth, and it starts after the leading image and the
        // spacing.
        tempRect.set((int)x, y, (int)(x+item.titleWidth), y+item.trailingImageHeight);
        canvas.drawBitmap(item.trailingImage, null, tempRect, textPaint);
    }

    public synchronized void drawTitle(DanmakuItem item, Canvas canvas, DanmakuContext context) {
        if (TextUtils.isEmpty(item.title)) {
            return;
        }
        float fontSize = item.titleSize;
        textPaint.setTextSize(fontSize);
        textPaint.setColor(item.titleColor);
        // 设置描边风格为仅填充
        // 隐藏边线
        textPaint.setStyle(Paint.Style.FILL);

        // Subtracting half of ascent plus descent centres the glyphs vertically; with ascent -30
        // and descent 8, the baseline sits 11 below the middle. No alignment is set here, so x is
        // read under whatever alignment the shared paint holds.
        float y = (int) item.getY() + context.viewHeight / 2 - textPaint.ascent() / 2 - textPaint.descent() / 2 + 0;
        float x = item.getX() + item.paddingLeft + item.leadingImageWidth + item.spacing + item.titleWidth / 2;
        String title = item.title.toString();
        canvas.drawText(title, (int)x, y, textPaint);

    }


    public void drawText(DanmakuItem item, Canvas canvas, DanmakuContext context) {
        if (TextUtils.isEmpty(item.text)) {
            return;
        }
        textPaint.setTextSize(item.textSize);
        textPaint.setColor(item.textColor);
        // 隐藏边线
        textPaint.setStyle(Paint.Style.FILL);


        CharSequence text = item.text;

        float top = item.getY();
        int height = item.getHeight();

        Rect bounds = new Rect();
        textPaint.getTextBounds(text.toString(), 0, text.length(), bounds);
        // For example, top 0, height 60, paddings 9 and 9, and a bounds height of 20 give (60 + 3
        // + 3) / 2 + 10 = 43.
        float baseline = top + (height + item.paddingBottom / 3 + item.paddingTop / 3) / 2 + bounds.height() / 2f;

        int width = item.getWidth();
        // Under the CENTER alignment set below, x is the text's midpoint; for example, x 100 and
        // width 200 give 240.
        float x= item.getX() + width / 2 + 40;
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text.toString(), x, baseline, textPaint);

        canvas.save();
        canvas.restore();
    }


    /**
     * 绘制背景
     */
    public void drawBackground(DanmakuItem item, Canvas canvas, DanmakuContext context) {
        textPaint.setTextSize(item.textSize);
        // The text size is set first so this measurement uses the same size as drawText. The
        // layout width is the text's desired width rounded up, which keeps the text on one line.
        StaticLayout staticLayout = new StaticLayout(item.text, textPaint, (int) Math.ceil(Layout.getDesiredWidth(item.text, textPaint)), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
        int height = staticLayout.getHeight() + item.paddingTop + item.paddingBottom;
        float top = item.getY() + (context.viewHeight - height) / 2;
        // The box starts at the text area minus textOffset and extends right over the spacing, the
        // title, the title padding, textOffset again, the text width and paddingEnd; top centres
        // its height in the view below the item's y.
        float left = item.getX() + item.paddingLeft + item.leadingImageWidth - item.textOffset;
        float right = left + item.spacing + item.titleWidth + item.titlePaddingRight + item.textOffset + staticLayout.getWidth() + item.paddingEnd;
        float bottom = top + height;
        Rect rect = new Rect((int) left, (int) top, (int) right, (int) bottom);
        item.background.setBounds(rect);
        item.background.draw(canvas);
    }

    @Override
    public void reset() {

    }

    @Override
    public void setAlpha(int alpha) {

    }
}
