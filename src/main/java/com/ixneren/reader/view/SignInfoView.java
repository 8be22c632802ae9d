/*
 * Draws a calendar-like grid of numbered circles, rows times columns, numbered left to right and
 * top to bottom from 1, and marks which numbers are signed. setData fills signedDays from a
 * comma-separated string and records its last number in lastSigned. onDraw fills signed circles
 * and joins a signed circle to the signed circle drawn just before it with a line and a pinched
 * shape from createArrowPath. Unsigned numbers get one of two text colors depending on whether
 * they come after lastSigned. onMeasure must run before drawing, because it derives the gaps that
 * place the circles from the measured size.
 */
package com.ixneren.reader.view;

import androidx.annotation.Nullable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.ixneren.reader.R;

import java.util.HashMap;
import java.util.Map;

public class SignInfoView extends View {

    /**
     * Grid size: onDraw numbers the cells 1 to rows * columns (14 by default), and onMeasure
     * spreads the circles using both values, so a change needs a new measure pass to keep the gaps
     * right.
     */
    public int columns = 7;
    public float horizontalGap;
    public float verticalGap;
    public int width;
    public int height;
    /**
     * Circle radius in pixels: attribute index 0 (default 80) in the attribute constructors, and
     * left at 0 by the one-argument constructor.
     */
    public float radius;
    public int rows = 2;

    public int fillColor;
    public int emptyColor;
    public int textColor;
    public int doneTextColor;
    public Paint fillPaint;
    public Paint emptyPaint;
    public Paint textPaint;
    public Paint doneTextPaint;
    public Paint pendingTextPaint;

    public float textSize;
    public int textHeight;

    public int pendingTextColor;

    /**
     * Keys are day numbers as decimal strings, exactly as onDraw builds them ("5", not "05"); only
     * presence is checked and the value is never read.
     */
    public Map<String, String> signedDays;
    /**
     * Unsigned numbers greater than this use pendingTextPaint and the rest use doneTextPaint; it
     * holds the last number passed to setData, not the largest.
     */
    public int lastSigned;

    public SignInfoView(Context context) {
        super(context);
        // Without readAttributes here, the colors, text size and radius keep their Java default of
        // 0 when the paints are built.
        initPaints();
    }

    public SignInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // readAttributes must run before initPaints, because each Paint takes its color and text
        // size when it is built; changing fillColor or textSize later leaves existing paints
        // unchanged.
        readAttributes(context, attrs);
        initPaints();
    }

    public SignInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initPaints();
    }

    private void initPaints() {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL);

        emptyPaint = new Paint();
        emptyPaint.setAntiAlias(true);
        emptyPaint.setColor(emptyColor);
        emptyPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        pendingTextPaint = new Paint();
        pendingTextPaint.setAntiAlias(true);
        pendingTextPaint.setColor(pendingTextColor);
        pendingTextPaint.setTextSize(textSize);

        doneTextPaint = new Paint();
        doneTextPaint.setAntiAlias(true);
        doneTextPaint.setColor(doneTextColor);
        doneTextPaint.setTextSize(textSize);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);

        signedDays = new HashMap<>();
    }

    private void readAttributes(Context context, AttributeSet attributeSet) {
        // Values are read by position, so each index must match that attribute's position in
        // R.styleable.SignInfoView; the defaults are raw pixels, not dp.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.SignInfoView, 0, 0);
        radius = typedArray.getDimension(0, 80);
        fillColor = typedArray.getColor(1, Color.BLACK);
        emptyColor = typedArray.getColor(4, Color.WHITE);
        textColor = typedArray.getColor(2, Color.WHITE);
        doneTextColor = typedArray.getColor(5, Color.BLACK);
        textSize = typedArray.getDimension(3, 13);
        typedArray.recycle();
        // Numbers still ahead of lastSigned are written in the fill color on their empty circles.
        pendingTextColor = fillColor;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Not reset at a new row, so it carries from the last column of one row into the first
        // column of the next.
        boolean previousSigned = false;
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < columns; j++) {
                int index = j + 1;
                // With 7 columns, row 1, column 2 gives 7 * 1 + 3 = 10.
                String day = "" + (columns * i + index);
                float stringWidth = textPaint.measureText(day);

                Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();

                // x = r + j(2r + horizontalGap), so the first column touches the left edge: with r
                // = 40 and horizontalGap = 10, column 2 is centered at 220. For y, one verticalGap
                // also sits above the first row.
                final float currentCenterX = radius + j * 2 * radius + j * horizontalGap;
                float lastCenterX = radius + (j - 1) * 2 * radius + (j - 1) * horizontalGap;
                final float currentCenterY = radius + i * 2 * radius + (i + 1) * verticalGap;
                // Centers the text box vertically in the circle: with r = 40, top = -30 and bottom
                // = 8 the box is 38 tall, (80 - 38) / 2 = 21, minus top gives 51, so the baseline
                // lands 11 below the center.
                float yOffset = (radius * 2 - (fontMetricsInt.bottom - fontMetricsInt.top)) / 2 - fontMetricsInt.top;
                float currentPlaceY = currentCenterY + yOffset - radius;
                float currentPlaceX = currentCenterX + (int) ((radius * 2 - stringWidth) / 2) - radius;

                String signDay = signedDays.get(day);
                int date = Integer.valueOf(day);
                // connect consecutive signed days
                if (previousSigned && signDay != null) {
                    // Drawn before this cell's circle, which then covers the line's end. In the
                    // fill color, the line merges with the previous filled circle and shows across
                    // the gap.
                    canvas.drawLine(lastCenterX, currentCenterY, currentCenterX, currentCenterY, fillPaint);
                    // Both lengths are the radius and both angles are 15 degrees, so the shape's
                    // corners sit on each circle's edge, 15 degrees either side of the line
                    // joining the centers.
                    canvas.drawPath(createArrowPath(lastCenterX, currentCenterY, radius, 15, currentCenterX, currentCenterY, radius, 15), fillPaint);
                }
                if (signDay != null) {
                    canvas.drawCircle(currentCenterX, currentCenterY, this.radius, fillPaint);
                    canvas.drawText(day, currentPlaceX, currentPlaceY, textPaint);
                    previousSigned = true;
                } else {
                    canvas.drawCircle(currentCenterX, currentCenterY, this.radius, emptyPaint);
                    // lastSigned is 0 before setData, so until then every unsigned number uses the
                    // pending color.
                    if(lastSigned<date){
                        canvas.drawText(day, currentPlaceX, currentPlaceY, pendingTextPaint);
                    }else {
                        canvas.drawText(day, currentPlaceX, currentPlaceY, doneTextPaint);
                    }
                    previousSigned = false;
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        // columns - 1 horizontal gaps, so the outer circles touch both edges; rows + 1 vertical
        // gaps, above, between and below. Width 700 with r = 40 gives (700 - 560) / 6 ≈ 23.3, and
        // height 300 gives (300 - 160) / 3 ≈ 46.7. A view smaller than its circles gets negative
        // gaps and overlapping circles.
        horizontalGap = (width - columns * radius * 2) / (float) (columns - 1);
        verticalGap = (height - rows * radius * 2) / (float) (rows + 1);
        setMeasuredDimension(width, height);
    }


    /**
     * "3,4,9" signs 3, 4 and 9 and sets lastSigned to 9, and "3,9,5" sets it to 5. Tokens are not
     * trimmed, so " 4" would not match cell "4". A null string throws NullPointerException. A
     * non-integer last token throws NumberFormatException after the map is already refilled.
     * postInvalidate lets callers use it off the UI thread.
     */
    public void setData(String days) {
        if (signedDays.size() > 0) {
            signedDays.clear();
        }
        String[] dayArr = days.split(",");
        for (String day : dayArr) {
            signedDays.put(day, "1");
        }
        int lastDay = Integer.valueOf(dayArr[dayArr.length - 1]);
        lastSigned = lastDay;
        postInvalidate();
    }

    /**
     * Builds a closed shape between two points, with corners point1 and point2 around the end and
     * point3 and point4 around the start, each at the given length from its point and the given
     * angle off the line joining them. The sides are quadratic curves whose control points lie
     * between the points, pinching the shape at its middle.
     */
    public static Path createArrowPath(float startX, float startY, float startLineLen,
                                       float startArrowAngle, float endX, float endY, float endLineLen, float endArrowAngle) {
        // k is the slope's magnitude and B its angle in degrees, 0 to 90; the axis-aligned
        // branches ignore B, which covers an infinite k when diffX is 0. When the points coincide,
        // k is 0/0, NaN, and the final else branch runs with it.
        float div_y = Math.abs(endY - startY);
        float div_x = Math.abs(endX - startX);
        float k = div_y / div_x;
        float B = (float) Math.toDegrees(Math.atan(k));

        float point1_x;
        float point1_y;
        float point2_x;
        float point2_y;
        float point3_x;
        float point3_y;
        float point4_x;
        float point4_y;

        float diffX = startX - endX;
        float diffY = startY - endY;

        // Branches on the direction from end to start: first the four axis-aligned cases, then the
        // diagonal quadrants; the final else covers diffX > 0 with diffY < 0.
        if (diffX == 0 && diffY > 0) {
            point1_x = endX - endLineLen * (float) Math.sin(Math.toRadians(endArrowAngle));
            point1_y = endY + endLineLen * (float) Math.cos(Math.toRadians(endArrowAngle));

            point2_x = endX + endLineLen * (float) Math.sin(Math.toRadians(endArrowAngle));
            point2_y = endY + endLineLen * (float) Math.cos(Math.toRadians(endArrowAngle));

            point3_x = startX - startLineLen * (float) Math.sin(Math.toRadians(startArrowAngle));
            point3_y = startY - startLineLen * (float) Math.cos(Math.toRadians(startArrowAngle));

            point4_x = startX + startLineLen * (float) Math.sin(Math.toRadians(startArrowAngle));
            point4_y = startY - startLineLen * (float) Math.cos(Math.toRadians(startArrowAngle));
        } else if (diffX == 0 && diffY < 0) {
            point1_x = endX - endLineLen * (float) Math.sin(Math.toRadians(endArrowAngle));
            point1_y = endY - endLineLen * (float) Math.cos(Math.toRadians(endArrowAngle));

            point2_x = endX + endLineLen * (float) Math.sin(Math.toRadians(endArrowAngle));
            point2_y = endY - endLineLen * (float) Math.cos(Math.toRadians(endArrowAngle));

            point3_x = startX - startLineLen * (float) Math.sin(Math.toRadians(startArrowAngle));
            point3_y = startY + startLineLen * (float) Math.cos(Math.toRadians(startArrowAngle));

            point4_x = startX + startLineLen * (float) Math.sin(Math.toRadians(startArrowAngle));
            point4_y = startY + startLineLen * (float) Math.cos(Math.toRadians(startArrowAngle));
        } else if (diffY == 0 && diffX > 0) {
            point1_x = endX + endLineLen * (float) Math.cos(Math.toRadians(endArrowAngle));
            point1_y = endY + endLineLen * (float) Math.sin(Math.toRadians(endArrowAngle));

            point2_x = endX + endLineLen * (float) Math.cos(Math.toRadians(endArrowAngle));
            point2_y = endY - endLineLen * (float) Math.sin(Math.toRadians(endArrowAngle));

            point3_x = startX - startLineLen * (float) Math.cos(Math.toRadians(startArrowAngle));
            point3_y = startY + startLineLen * (float) Math.sin(Math.toRadians(startArrowAngle));

            point4_x = startX - startLineLen * (float) Math.cos(Math.toRadians(startArrowAngle));
            point4_y = startY - startLineLen * (float) Math.sin(Math.toRadians(startArrowAngle));
        } else if (diffY == 0 && diffX < 0) {

            point1_x = endX - endLineLen * (float) Math.cos(Math.toRadians(endArrowAngle));
            point1_y = endY + endLineLen * (float) Math.sin(Math.toRadians(endArrowAngle));

            point2_x = endX - endLineLen * (float) Math.cos(Math.toRadians(endArrowAngle));
            point2_y = endY - endLineLen * (float) Math.sin(Math.toRadians(endArrowAngle));

            point3_x = startX + startLineLen * (float) Math.cos(Math.toRadians(startArrowAngle));
            point3_y = startY + startLineLen * (float) Math.sin(Math.toRadians(startArrowAngle));

            point4_x = startX + startLineLen * (float) Math.cos(Math.toRadians(startArrowAngle));
            point4_y = startY - startLineLen * (float) Math.sin(Math.toRadians(startArrowAngle));
        } else if (diffX > 0 && diffY > 0) {
            point1_x = endX - endLineLen * (float) Math.cos(Math.toRadians(180 - endArrowAngle - B));
            point1_y = endY + endLineLen * (float) Math.sin(Math.toRadians(180 - endArrowAngle - B));

            point2_x = endX + endLineLen * (float) Math.cos(Math.toRadians(B - endArrowAngle));
            point2_y = endY + endLineLen * (float) Math.sin(Math.toRadians(B - endArrowAngle));

            point3_x = startX - startLineLen * (float) Math.cos(Math.toRadians(B - startArrowAngle));
            point3_y = startY - startLineLen * (float) Math.sin(Math.toRadians(B - startArrowAngle));

            point4_x = startX + startLineLen * (float) Math.cos(Math.toRadians(180 - startArrowAngle - B));
            point4_y = startY - startLineLen * (float) Math.sin(Math.toRadians(180 - startArrowAngle - B));
        } else if (diffX < 0 && diffY < 0) {
            point1_x = endX - endLineLen * (float) Math.cos(Math.toRadians(B - endArrowAngle));
            point1_y = endY - endLineLen * (float) Math.sin(Math.toRadians(B - endArrowAngle));

            point2_x = endX + endLineLen * (float) Math.cos(Math.toRadians(180 - endArrowAngle - B));
            point2_y = endY - endLineLen * (float) Math.sin(Math.toRadians(180 - endArrowAngle - B));

            point3_x = startX - startLineLen * (float) Math.cos(Math.toRadians(180 - startArrowAngle - B));
            point3_y = startY + startLineLen * (float) Math.sin(Math.toRadians(180 - startArrowAngle - B));

            point4_x = startX + startLineLen * (float) Math.cos(Math.toRadians(B - startArrowAngle));
            point4_y = startY + startLineLen * (float) Math.sin(Math.toRadians(B - startArrowAngle));
        } else if (diffX < 0 && diffY > 0) {
            point1_x = endX - endLineLen * (float) Math.cos(Math.toRadians(B - endArrowAngle));
            point1_y = endY + endLineLen * (float) Math.sin(Math.toRadians(B - endArrowAngle));

            point2_x = endX + endLineLen * (float) Math.cos(Math.toRadians(180 - endArrowAngle - B));
            point2_y = endY + endLineLen * (float) Math.sin(Math.toRadians(180 - endArrowAngle - B));

            point3_x = startX - startLineLen * (float) Math.cos(Math.toRadians(180 - startArrowAngle - B));
            point3_y = startY - startLineLen * (float) Math.sin(Math.toRadians(180 - startArrowAngle - B));

            point4_x = startX + startLineLen * (float) Math.cos(Math.toRadians(B - startArrowAngle));
            point4_y = startY - startLineLen * (float) Math.sin(Math.toRadians(B - startArrowAngle));
        } else {
            point1_x = endX - endLineLen * (float) Math.cos(Math.toRadians(180 - endArrowAngle - B));
            point1_y = endY - endLineLen * (float) Math.sin(Math.toRadians(180 - endArrowAngle - B));

            point2_x = endX + endLineLen * (float) Math.cos(Math.toRadians(B - endArrowAngle));
            point2_y = endY - endLineLen * (float) Math.sin(Math.toRadians(B - endArrowAngle));

            point3_x = startX - startLineLen * (float) Math.cos(Math.toRadians(B - startArrowAngle));
            point3_y = startY + startLineLen * (float) Math.sin(Math.toRadians(B - startArrowAngle));

            point4_x = startX + startLineLen * (float) Math.cos(Math.toRadians(180 - startArrowAngle - B));
            point4_y = startY + startLineLen * (float) Math.sin(Math.toRadians(180 - startArrowAngle - B));
        }

        float midPointX;
        float midPointY;
        float midPointX2;
        float midPointY2;

        // Control points are midpoints of crossed corner pairs. With equal lengths, as onDraw
        // passes, the else branch runs and in the left-to-right case both midpoints fall on the
        // center line halfway between the points. Each curve then reaches halfway toward it, so
        // corners 20.7 apart narrow to a waist about 10.4 high.
        if (startLineLen > endLineLen) {
            midPointX = (point1_x + point4_x) / 2;
            midPointY = (point1_y + point4_y) / 2;

            midPointX2 = (point3_x + point2_x) / 2;
            midPointY2 = (point3_y + point2_y) / 2;


        } else {
            midPointX = (point3_x + point2_x) / 2;
            midPointY = (point3_y + point2_y) / 2;

            midPointX2 = (point1_x + point4_x) / 2;
            midPointY2 = (point1_y + point4_y) / 2;
        }

        Path pathf = new Path();

        pathf.reset();

        // Outline order: start corner point3, curve to end corner point1, straight to point2,
        // curve back to start corner point4, then close at point3.
        pathf.moveTo(point3_x, point3_y);
        pathf.quadTo(midPointX, midPointY, point1_x, point1_y);
        pathf.lineTo(point2_x, point2_y);
        pathf.quadTo(midPointX2, midPointY2, point4_x, point4_y);
        pathf.lineTo(point3_x, point3_y);

        return pathf;
    }

}
