/*
 * Parses a compiled nine-patch chunk byte array into stretch divisions, region colors and padding.
 * decode reads fields in a fixed order from a native-order buffer. It rejects empty or odd
 * division counts, and readInts fills each array in turn.
 */
package app.util2;

import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

// 9.png图片拉伸帮助类
public class NinePatchChunk {
    public static final int TRANSPARENT_COLOR = 0x00000000;
    public static final int NO_COLOR = 0x00000001;

    public int[] xDivs;
    public int[] yDivs;

    public int[] colors;

    public final Rect padding = new Rect();

    public static void checkDivCount(int length) {
        // Divisions come in start/end pairs, so a count of 4 passes, while 0 or 3 throws.
        if (length == 0 || (length & 0x01) != 0) {
            throw new RuntimeException("invalid nine-patch: " + length);
        }
    }

    public static NinePatchChunk decode (byte[] chunk) {
        ByteBuffer b = ByteBuffer.wrap(chunk).order(ByteOrder.nativeOrder());
        // A zero first byte makes decode return null instead of a chunk.
        byte WILL_NOT_DRAW = b.get();

        if (WILL_NOT_DRAW == 0) {
            return null;
        }
        NinePatchChunk instance = new NinePatchChunk();
        // These three counts are read as single signed bytes. They size the arrays that readInts
        // fills later.
        instance.xDivs = new int[b.get()];
        instance.yDivs = new int[b.get()];
        instance.colors = new int[b.get()];

        checkDivCount(instance.xDivs.length);
        checkDivCount(instance.yDivs.length);

        // skip 8 bytes
        b.getInt();
        b.getInt();

        // Padding is stored in left, right, top, bottom order, which differs from the Rect
        // constructor's argument order.
        instance.padding.left = b.getInt();
        instance.padding.right = b.getInt();
        instance.padding.top = b.getInt();
        instance.padding.bottom = b.getInt();

        // skip 4 bytes
        b.getInt();

        // These reads must keep this order, x divisions then y divisions then colors, to match the
        // byte layout.
        readInts(instance.xDivs, b);
        readInts(instance.yDivs, b);
        readInts(instance.colors, b);

        return instance;
    }

    public static void readInts (int[] divs, ByteBuffer b) {
        for (int i = 0, n = divs.length; i < n; i++)
            divs[i] = b.getInt();
    }
}
