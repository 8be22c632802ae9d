// Replacement for com.yuyh.easyadapter.glide.GlideCircleWithStokeTransform (EasyAdapter library,
// not served): a Glide 3 transformation that crops to a circle and draws a ring of the given
// width (dp) and colour round it.
package com.yuyh.easyadapter.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class GlideCircleWithStokeTransform extends BitmapTransformation {
    private final Paint mBorderPaint;
    private final float mBorderWidth;

    public GlideCircleWithStokeTransform(Context context, int borderWidth, int borderColor) {
        super(context);
        mBorderWidth = context.getResources().getDisplayMetrics().density * borderWidth;
        mBorderPaint = new Paint();
        mBorderPaint.setDither(true);
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setColor(borderColor);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(mBorderWidth);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap result = GlideCircleTransform.circleCrop(pool, toTransform);
        if (result != null) {
            float r = result.getWidth() / 2f;
            new Canvas(result).drawCircle(r, r, r - mBorderWidth / 2, mBorderPaint);
        }
        return result;
    }

    @Override
    public String getId() {
        return getClass().getName() + mBorderWidth + mBorderPaint.getColor();
    }
}
