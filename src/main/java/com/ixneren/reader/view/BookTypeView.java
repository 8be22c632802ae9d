/*
 * Draws a set of configured category circles, each an image resource scaled to its radius, and
 * lets the user toggle them by tapping. initSelection supplies the BookSortInfoData, picks the
 * highlight color by gender and seeds chosenIds. onMeasure derives scale from the measured height
 * against the configured height, and onDraw, hitTestItem and drawItem all multiply the configured
 * centers and radii by that scale. onTouchEvent flips an item's isSelected flag, keeps chosenIds
 * in step and notifies the listener, while getChosenIds and getChosenTypes turn chosenIds into
 * comma-joined strings. sortInfo must be set before the view draws.
 */
package com.ixneren.reader.view;

import androidx.annotation.Nullable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.util.DisplayUtil;

import com.ixneren.reader.R;
import com.ixneren.reader.model.BookSortInfoData;
import com.ixneren.reader.model.BookSortInfoData.Data;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类选择视图：按配置绘制圆形分类图片，点击切换选中状态
 */
public class BookTypeView extends View {
    public interface OnTypeClickListener{
        void onTypeClick(int index, String text);
    }
    public static final String TAG = "BookTypeView";

    public static final int GENDER_BOY = 1;
    public static final int GENDER_GIRL = 2;

    /**
     * Multiplier from configured coordinates to pixels; onMeasure treats the value 1 as not yet
     * computed, so it is derived once unless the ratio comes out as exactly 1.
     */
    public float scale = 1;

    public OnTypeClickListener listener;

    /**
     * Index of the item under the last ACTION_DOWN, or -1 when the press missed every circle;
     * ACTION_UP only toggles when the release hits this same index.
     */
    public int pressedIndex;

    public BookSortInfoData sortInfo;

    public int coverColor;

    public int textSize;

    /**
     * Each entry is an item id followed by a comma, for example "12,", so getChosenIds can
     * concatenate them and drop only the final comma.
     */
    public List<String> chosenIds;

    @SuppressLint("DrawAllocation")
    public Paint strokePaint;
    @SuppressLint("DrawAllocation")
    public Paint ringPaint;
    @SuppressLint("DrawAllocation")
    public Paint titlePaint;
    @SuppressLint("DrawAllocation")
    public Paint labelPaint;

    public BookTypeView(Context context) {
        this(context, null);
    }

    public BookTypeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 根据 资源类型 和 资源名称
     * 获取到具体的 资源文件ID
     * @param key 资源类型
     * @param value 资源名称
     * @return 资源ID
     */
    public int getResourceId(String key, String value){
        // getIdentifier returns 0 when no resource of that name and type exists in the app
        // package.
        Resources resources = this.getResources();
        // defType 资源类型
        return resources.getIdentifier(value, key, this.getContext().getPackageName());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    /**
     * 初始化
     * 设置颜色
     * 记录已选中的分类
     * @param sortInfo data
     * @param gender 性别，决定高亮颜色
     * @param noChoice 已选中的分类ID
     */

    public void initSelection(BookSortInfoData sortInfo, int gender, String[] noChoice) {
        // Only chosenIds is seeded here; the items' isSelected flags, which onDraw and
        // onTouchEvent read, are left as they are.
        this.sortInfo = sortInfo;

        // Any other gender value leaves coverColor unchanged, which is 0 until a color has been
        // set.
        if (gender == GENDER_BOY) {
            coverColor = getResources().getColor(R.color.hobby_cover_boy);
        }
        else if (gender == GENDER_GIRL) {
            coverColor = getResources().getColor(R.color.hobby_cover_girl);
        }

        //选中的集合
        chosenIds = new ArrayList<>();

        if(noChoice != null){

            //遍历已选中的ID
            for (String chosen : noChoice) {
                //遍历初始集合
                for (int i = 0; i < sortInfo.lists.size(); i++) {

                    // Blank entries are skipped; any other entry must be plain digits, since
                    // Integer.parseInt throws NumberFormatException on padding or other text. An
                    // id listed twice in noChoice is added twice.
                    if (chosen.trim().equals(""))
                        continue;

                    //将选中放入 列表
                    if (Integer.parseInt(chosen) == sortInfo.lists.get(i).id) {
                        chosenIds.add(sortInfo.lists.get(i).id + ",");
                    }
                }
            }
        }
        invalidate();
    }


    /**
     * 获取ID 集合
     */
    public String getChosenIds() {
        StringBuilder sbResult = new StringBuilder();
        for (int i = 0; i < chosenIds.size(); i++) {
            sbResult.append(chosenIds.get(i));
        }
        // Joins the entries and drops the trailing comma: ["3,", "7,"] gives "3,7"; an empty list
        // gives null rather than an empty string.
        return sbResult.toString().length() == 0 ? null : sbResult.toString().substring(0, sbResult.toString().length() - 1);
    }

    /**
     * 获取选中次分类名称集合
     */

    public String getChosenTypes() {
        StringBuilder sbResult = new StringBuilder();
        String chosen = getChosenIds();
        if (chosen == null) {
            return null;
        }
        String[] ids = chosen.split(",");
        for (String id : ids) {
            for (int i = 0; i < sortInfo.lists.size(); i++) {
                // Ids are matched as strings against each item's id and the output follows
                // chosenIds order; it appends typenameen, not the typeName that is drawn.
                if (("" + sortInfo.lists.get(i).id).equals(id)) {
                    sbResult.append(sortInfo.lists.get(i).typenameen);
                    sbResult.append(",");
                }
            }
        }
        // Same trailing-comma trim as getChosenIds; if no item matches, the result is null.
        return sbResult.toString().length() == 0 ? null : sbResult.toString().substring(0, sbResult.toString().length() - 1);
    }

    /**
     * 绘制事件
     * @param canvas 绘图区域
     */
    @Override
    @SuppressLint("DrawAllocation")
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Paints are rebuilt on every draw from the current scale and coverColor, so changes to
        // either show on the next invalidate; text is fixed at 15sp.
        textSize = DisplayUtil.spToPx(getContext(), 15.0f);

        //抗锯齿
        (strokePaint = new Paint()).setStyle(Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(1.0f * scale);
        (ringPaint = new Paint()).setColor(coverColor);
        ringPaint.setAntiAlias(true);
        ringPaint.setStrokeWidth(6.0f * scale);
        (titlePaint = new Paint()).setColor(coverColor);
        titlePaint.setTypeface(Typeface.MONOSPACE);
        titlePaint.setAntiAlias(true);

        titlePaint.setTextSize(textSize);
        (labelPaint = new Paint()).setColor(Color.parseColor("#ffffff"));
        labelPaint.setTypeface(Typeface.MONOSPACE);
        labelPaint.setAntiAlias(true);

        labelPaint.setTextSize(textSize);

        //自定义画笔
        Paint arrowPaint = new Paint();

        arrowPaint.setColor(Color.WHITE);
        arrowPaint.setStyle(Style.STROKE);
        arrowPaint.setAntiAlias(true);
        arrowPaint.setStrokeWidth(6.0f * scale);
        // One path is shared by all items and never reset, so each drawPath call also redraws the
        // checkmarks added for earlier selected items in the same frame.
        Path arrowPath = new Path();

        //循环绘制
        for (int i = 0; i < sortInfo.lists.size(); i++) {
            Data data = sortInfo.lists.get(i);
            // The scaled bitmap is loaded once and cached on the item; it is sized with the scale
            // in effect at that first draw and is not reloaded if scale changes later.
            if (data.mBitmap == null) {
                int imgId = getResourceId("drawable", data.image);
                int radius = (int) (data.radius * scale);
                data.mBitmap = this.loadScaledBitmap(imgId, radius);
            }
            // Unselected items pass the coverColor fill paint, used for the covering disc;
            // selected ones pass the thin stroke paint, used only to draw the bitmap.
            if (!data.isSelected) {
                //类别(Data),画布,笔法,路径
                drawItem(data, canvas, ringPaint, arrowPaint, arrowPath);
            } else {
                drawItem(data, canvas, strokePaint, arrowPaint, arrowPath);
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * 按测量高度与配置高度计算缩放比例，并据此设置宽度
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(sortInfo == null){
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int originalContentWidth = sortInfo.width;
        // getMeasuredHeight here returns the previous measurement, 0 on the very first pass, in
        // which case scale stays 1.
        int currentContentWidth = getMeasuredHeight();
        int originalContentHeight =sortInfo.height;
        if(originalContentHeight > 0 && scale == 1) {
            scale = currentContentWidth == 0 ? 1 : currentContentWidth * 1.0f / originalContentHeight;
        }
        int scaledWidth = (int) (originalContentWidth * scale);
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(scaledWidth, MeasureSpec.EXACTLY), heightMeasureSpec);

        // After the first setMeasuredDimension the measured height is the size carried by
        // heightMeasureSpec, so scale becomes that height over the configured height: a spec
        // height of 800 with sortInfo.height 400 gives scale 2, and a configured width of 300
        // becomes 600 pixels.
        if(sortInfo.height > 0) {
            currentContentWidth = getMeasuredHeight();
            if(scale == 1) {
                scale = currentContentWidth == 0 ? 1 : currentContentWidth * 1.0f / sortInfo.height;
            }
        }
        scaledWidth = (int) (originalContentWidth * scale);
        // Width is forced to the scaled configured width in EXACTLY mode, while the height spec
        // from the parent is passed through unchanged.
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(scaledWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * 判断触摸到哪个分类，先判断矩形范围再判断圆内
     */
    private int hitTestItem(float x, float y) {
        // Returns the first item in list order whose scaled circle contains the point, or -1. The
        // square test rejects cheaply before the distance check: with center (100,100) and radius
        // 50, point (140,140) passes the square but lies about 56.6 away and misses.
        for (int i = 0; i < sortInfo.lists.size(); ++i) {
            int centerX = (int) (sortInfo.lists.get(i).centerX * scale);
            int centerY = (int) (sortInfo.lists.get(i).centerY * scale);
            //如果图片过小,不易点中,可以扩大点击范围
            int radius = (int) (sortInfo.lists.get(i).radius * scale);
            if (x > centerX - radius && x < centerX + radius && y > centerY - radius && y < centerY + radius) {
                float cosX = x - centerX;
                float cosY = y - centerY;
                // 圆心距离小于半径
                if (Math.sqrt(cosX * cosX + cosY * cosY) < radius) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 将图片缩放为边长等于半径两倍的大小
     * @param id 图片资源ID
     * @param distance 半径
     * @return 缩放后的图片
     */
    @SuppressWarnings("deprecation")
    private Bitmap loadScaledBitmap(int id, int distance) {
        // The cast needs a bitmap drawable resource, and an id of 0 from getResourceId makes
        // getDrawable throw Resources.NotFoundException.
        BitmapDrawable orgBitmapDrawable = (BitmapDrawable) getResources().getDrawable(id);
        Bitmap orgBitmap = orgBitmapDrawable.getBitmap();
        int orgBitmapWidth = orgBitmap.getWidth();
        int orgBitmapHeight = orgBitmap.getHeight();

        float destBitmapSize = distance * 2;

        Matrix matrix = new Matrix();
        // Each axis is scaled separately to twice the radius, so aspect ratio is not kept: a
        // 100×50 image with radius 40 becomes 80×80 using factors 0.8 and 1.6.
        float scaleX = destBitmapSize / orgBitmapWidth;
        float scaleY = destBitmapSize / orgBitmapHeight;
        matrix.postScale(scaleX, scaleY);
        return Bitmap.createBitmap(orgBitmap, 0, 0, orgBitmapWidth, orgBitmapHeight, matrix, true);
    }

    @SuppressLint("WrongCall")
    private synchronized void drawItem(Data data, Canvas canvas, Paint ringPaint, Paint arrowPaint, Path arrowPath) {
        // 圆心x
        float centerX = data.centerX * scale;
        // 圆心y
        float centerY = data.centerY * scale;
        // 半径
        float radius = data.radius * scale;
        //类型名字
        String sText = data.typeName;
        // 分类图片
        canvas.drawBitmap(data.mBitmap, centerX - radius, centerY - radius, ringPaint);
        if (data.isSelected) {
            // Selected labels sit 30 scaled units below the center, leaving room for the checkmark
            // above it; x is centered by subtracting half the measured text width.
            canvas.drawText(sText, centerX - measureTextWidth(sText, textSize) / 2, measureTextHeight(textSize)/2 + centerY + scale * 30, labelPaint);
            // The checkmark runs from (-25, -40) down to (0, -20) and up to (30, -60), in scaled
            // units relative to the circle center.
            arrowPath.moveTo(centerX - 25 * scale, centerY - 40 * scale);
            arrowPath.lineTo(centerX, centerY - 20 * scale);
            arrowPath.lineTo(centerX + 30 * scale, centerY - 60 * scale);
            canvas.drawPath(arrowPath, arrowPaint);
        } else {
            // The filled disc hides the bitmap, and the label baseline sits at the center plus
            // half the measured text height, which roughly centers it vertically.
            canvas.drawCircle(centerX, centerY, radius, ringPaint);
            canvas.drawText(sText, centerX - measureTextWidth(sText, textSize) / 2, centerY + measureTextHeight(textSize)/2, labelPaint);
        }
    }

    /**
     * 计算文字高度
     */
    private float measureTextHeight(int textSize){
        TextPaint textPaint=new TextPaint();
        textPaint.setTextSize(textSize);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Height is the ceiling of descent minus ascent, plus 2 pixels, taken from a fresh
        // TextPaint with the default typeface instead of the monospace label paint.
        float textHeight = (float) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
        return textHeight+2;

    }

    /**
     * 计算文字宽度
     * @param str label name
     */

    private float measureTextWidth(String str, int textSize){
        TextPaint textPaint=new TextPaint();
        textPaint.setTextSize(textSize);
        return textPaint.measureText(str);
    }

    /**
     * 点击事件
     */
    @SuppressLint("WrongCall")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without sortInfo the view falls back to default touch handling.
        if(sortInfo == null){
            return super.onTouchEvent(event);
        }
        int nIndex = -1;
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // A release toggles an item only if press and release hit the same circle, so
                // sliding off before lifting cancels the tap.
                if (pressedIndex != -1) {
                    nIndex = this.hitTestItem(event.getX(), event.getY());
                    if (nIndex == pressedIndex) {
                        sortInfo.lists.get(pressedIndex).isSelected = !sortInfo.lists.get(pressedIndex).isSelected;
                        if (sortInfo.lists.get(pressedIndex).isSelected) {
                            chosenIds.add(sortInfo.lists.get(pressedIndex).id + ",");
                        } else {
                            // remove drops the first entry equal to the id string, which matches
                            // the form add used.
                            chosenIds.remove(sortInfo.lists.get(pressedIndex).id + ",");
                        }
                    }
                }

                // The listener hears only selections; deselecting toggles the item without a
                // callback.
                if (pressedIndex != -1 && nIndex == pressedIndex && sortInfo.lists.get(pressedIndex).isSelected) {
                    if(this.listener != null) {
                        this.listener.onTypeClick(pressedIndex, sortInfo.lists.get(pressedIndex).typeName);
                    }
                }

                invalidate();

                return true;
            // Returning true from ACTION_DOWN makes the view receive the matching ACTION_UP; other
            // actions go to default handling and leave pressedIndex as it is.
            case MotionEvent.ACTION_DOWN:
                pressedIndex = hitTestItem((int) event.getX(), (int) event.getY());
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    public void setOnItemClickListener(OnTypeClickListener listener){
        this.listener = listener;
    }
}
