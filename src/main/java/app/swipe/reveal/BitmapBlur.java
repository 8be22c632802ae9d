/*
 * Blurs a bitmap and returns it as a BitmapDrawable. blur copies the pixels out, runs a number of
 * box-blur rounds and then one triangle pass, and writes the result into a new ARGB_8888 bitmap.
 * Each pass reads rows of one array and writes them as columns of the other. Calling a pass again
 * with w and h swapped therefore blurs the other axis and transposes the data back. The static
 * settings below are shared by every call.
 */
package app.swipe.reveal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class BitmapBlur {
    // 横向、纵向模糊半径及box模糊迭代次数
    public static float radiusX = 10;
    public static float radiusY = 10;
    public static int iterations = 10;

    public static Drawable blur(Bitmap bmSrc, Context context) {
        int w = bmSrc.getWidth();
        int h = bmSrc.getHeight();
        int wh = w * h;
        int[] inPixels = new int[wh];
        int[] outPixels = new int[wh];
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bmSrc.getPixels(inPixels, 0, w, 0, 0, w, h);//获取像素数据
        //对bitmap的像素数据进行box迭代模糊
        for (int i = 0; i < iterations; i++) {
            // Each round runs a horizontal pass into outPixels and a vertical pass back into
            // inPixels, so after every round the image is in inPixels again, in row order.
            boxBlur(inPixels, outPixels, w, h, radiusX);
            boxBlur(outPixels, inPixels, h, w, radiusY);
        }
        // With the default radius of 10 the fractional part is 0, so both triangle passes only
        // copy and transpose, leaving the data unchanged in inPixels.
        triangleBlur(inPixels, outPixels, w, h, radiusX);
        triangleBlur(outPixels, inPixels, h, w, radiusY);
        bitmap.setPixels(inPixels, 0, w, 0, 0, w, h);//把经过box迭代算法的像素数据进行显示
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * Averages each pixel with r neighbours on each side of its row, clamping at the row ends, and
     * writes the row as a column of outPixels, at index x*h + y. The channel sums form a running
     * window: the pixel at x+r+1 is added and the one at x-r removed, so a row costs O(w) whatever
     * the radius.
     */
    public static void boxBlur(int[] inPixels, int[] outPixels, int w, int h, float radius) {
        int wm = w - 1;
        int r = (int) radius;
        int d = r * 2 + 1;
        // div turns a channel sum into its average; d values of at most 255 sum to less than
        // 256*d. For r = 10, d = 21: 21 opaque pixels sum to 5355 and div[5355] = 255.
        int[] div = new int[256 * d];
        int ta = 0, tr = 0, tg = 0, tb = 0;
        for (int i = 0; i < 256 * d; i++) {
            div[i] = i / d;
        }
        int index = 0;
        int movingIndex = 0;
        int left, right;
        for (int y = 0; y < h; y++) {
            ta = tr = tg = tb = 0;
            index = y;
            for (int i = -r; i <= r; i++) {
                int rgb = inPixels[movingIndex + clamp(i, 0, wm)];
                ta += (rgb >> 24) & 0xff;
                tr += (rgb >> 16) & 0xff;
                tg += (rgb >> 8) & 0xff;
                tb += rgb & 0xff;
            }
            for (int x = 0; x < w; x++) {
                outPixels[index] = (div[ta] << 24) | (div[tr] << 16) | (div[tg] << 8) | div[tb];

                right = x + r + 1;
                if (right > wm)
                    right = wm;
                left = x - r;
                if (left < 0)
                    left = 0;

                left = inPixels[movingIndex + left];
                right = inPixels[movingIndex + right];
                ta += ((right >> 24) & 0xff) - ((left >> 24) & 0xff);
                tr += ((right & 0xff0000) - (left & 0xff0000)) >> 16;
                tg += ((right & 0xff00) - (left & 0xff00)) >> 8;
                tb += (right & 0xff) - (left & 0xff);

                index += h;
            }
            movingIndex += w;
        }
    }

    /**
     * Adds each interior pixel's two row neighbours, weighted by f, the fractional part of r, and
     * scales by 1/(2f+1); rows are again written as columns, and the first and last pixel of a row
     * are copied. For r = 10.5: f = 0.5 and scale = 0.5, so a channel of 100 between 50 and 150
     * becomes (100 + 100) * 0.5 = 100.
     */
    public static void triangleBlur(int[] inPixels, int[] outPixels, int w, int h, float r) {
        int rtotal;
        int gtotal;
        int btotal;
        int atotal;
        int read, ri, bi, gi, ai;

        float fraction = r - (int) r;
        float scale = 1 / (2 * fraction + 1);

        for (int y = 0; y < h; y++) {
            ri = y;
            read = w * y;
            outPixels[ri] = inPixels[read];
            ri += h;
            for (int x = 1; x < w - 1; x++) {
                read++;
                gi = inPixels[read-1] ;
                ai = inPixels[read];
                bi = inPixels[read+1] ;
                atotal = (int) ((((ai >> 24) & 0xff) + (int) ((((gi >> 24) & 0xff) + ((bi >> 24) & 0xff)) * fraction)) * scale);
                rtotal = (int) ((((ai >> 16) & 0xff) + (int) ((((gi >> 16) & 0xff) + ((bi >> 16) & 0xff)) * fraction)) * scale);
                gtotal = (int) ((((ai >> 8) & 0xff) + (int) ((((gi >> 8) & 0xff) + ((bi >> 8) & 0xff)) * fraction)) * scale);
                btotal = (int) (((ai & 0xff) + (int) (((gi & 0xff) + (bi & 0xff)) * fraction)) * scale);
                outPixels[ri] = (atotal << 24) | (rtotal << 16) | (gtotal << 8) | (btotal);
                ri += h;
            }
            outPixels[ri] = inPixels[w * y + w - 1];
        }
    }


    public static int clamp(int x, int a, int b) {
        return (x < a) ? a : (x > b) ? b : x;
    }
}
