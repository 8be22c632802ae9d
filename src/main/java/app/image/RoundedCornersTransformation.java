/*
 * Glide transformation that redraws a bitmap onto a same-sized ARGB_8888 canvas through a bitmap
 * shader, so only pixels inside a rounded rectangle are painted. The corner radius is fixed at
 * construction from a dp value. getId and equals both use that radius rounded to whole pixels, so
 * Glide treats instances with equal rounded radii as the same transformation.
 */
package app.image;

import androidx.annotation.NonNull;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RoundedCornersTransformation extends BitmapTransformation {

    public float radius;

    public RoundedCornersTransformation(Context context) {
        this(context, 4);
    }

    public RoundedCornersTransformation(Context context, int dp) {
        super(context);
        // Converts dp to pixels with the system density; the default 4 dp at density 2.0 gives an
        // 8 px radius.
        radius = dp * Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {

        return roundCrop(pool,roundCrop(pool, toTransform));
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // Reuses a pooled bitmap of the source size when the pool has one, and allocates a new one
        // otherwise.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(),source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);

        // Repaints everything from pixel row 100 down with the same shader, so corners below that
        // row are filled square and only the top corners stay rounded on bitmaps taller than 100
        // px.
        RectF bottomRect = new RectF(0f, 100, source.getWidth(), source.getHeight());

        canvas.drawRect(bottomRect, paint);
        return result;
    }

    @Override
    public String getId() {
        // A radius of 8.4 px gives the class name followed by 8, which keys Glide's cached
        // results.
        return RoundedCornersTransformation.class.getName() + Math.round(radius);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof RoundedCornersTransformation) {
            RoundedCornersTransformation other = (RoundedCornersTransformation) o;
            return Math.round(radius) == Math.round(other.radius);
        }
        return super.equals(o);
    }
}
