/*
 * Paints a gray background over the whole view, then, with the canvas rotated 90 degrees about its
 * center, draws three red lines fanning from the top middle and a white label showing the text
 * paint's line height and a 32dp pixel size. It then wraps a long text block and stacks its lines
 * upright down the left edge. A small red dot goes in the bottom-right corner.
 */
package com.ixneren.reader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.util2.DensityUtils;
import app.reader.util.LineWrapper;

import java.util.List;

public
class ReaderView extends View {

    public
    ReaderView(Context context) {
        super(context);
    }

    public
    ReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected
    void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        Paint paintRed = new Paint();
        Paint paintRedText = new Paint();
        paint.setColor(Color.GRAY);
        paintRed.setColor(Color.RED);
        paintRedText.setColor(Color.WHITE);
        paintRedText.setTextSize(50);
        paintRedText.setStrokeWidth(50);
        paintRedText.setAntiAlias(true);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        canvas.drawRect(0, 0, width, height, paint);
        canvas.save();
        // The rotation is undone by the restore below, so the wrapped text and the dot are drawn
        // unrotated.
        canvas.rotate(90, width / 2, height / 2);
        Paint.FontMetrics fontMetrics = paintRedText.getFontMetrics();
        // Ascent is negative, so the difference is the full line height, rounded up; for example,
        // ascent -46.4 and descent 12.2 give 59.
        int fontTotalHeight = ((int) Math.ceil(fontMetrics.descent - fontMetrics.ascent));
        canvas.drawLine(width / 2, 0, 0, height / 2, paintRed);
        canvas.drawLine(width / 2, 0, width, height / 2, paintRed);
        canvas.drawLine(width / 2, 0, width / 2, height, paintRed);
        String text = "你大爷我" + fontTotalHeight + ":" + DensityUtils.dp2px(getContext(), 32);
        canvas.drawText(text, width / 2, height / 2, paintRedText);
        canvas.restore();
        String str = "  setAntiAlias: 设置画笔的锯齿效果。 \n   setColor: 设置画笔颜色 \n   setARGB:  设置画笔的a,r,p,g值。 \n   setAlpha:  设置Alpha值 \n   setTextSize: 设置字体尺寸。 \n   setStyle:  设置画笔风格，空心或者实心。 \n   setStrokeWidth: " +
                "设置空心的边框宽度。   绘图之前，首先需要调整画笔，待画\n笔调整好之后，再将图像绘制到画布上，这样才可以显示在手机屏幕上！Android 中的画笔是 Paint类，" +
                "Paint 中包含了很多方法对其属性进行设置，主要常用方法：";
        // Wraps to 20 pixels less than the view width.
        List<String> lines = LineWrapper.wrapText(paintRedText, str, width - 20, false);
        for (int i = 0; i < lines.size(); i++) {
            // Baselines step by the line height plus 30, starting one step down, so a height of 59
            // puts them at 89, 178, and so on.
            canvas.drawText(lines.get(i), 0, (fontTotalHeight + 30) * (i + 1), paintRedText);
        }
        // A radius of 10 centered 10 pixels in from the corner makes the dot touch the right and
        // bottom edges.
        canvas.drawCircle(width - 10, height - 10, 10, paintRed);
    }
}
