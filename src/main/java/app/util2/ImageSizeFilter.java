package app.util2;

import com.zhihu.matisse.filter.Filter;

/**
 * The picker's rule on picture size: at least {@code minWidth} x {@code minHeight} pixels and at
 * most {@code maxBytes} bytes.
 */
public class ImageSizeFilter extends Filter {

    public final int minWidth;
    public final int minHeight;
    public final long maxBytes;

    public ImageSizeFilter(int minWidth, int minHeight, long maxBytes) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxBytes = maxBytes;
    }

    /** Whether a picture of this size and file length may be picked. */
    public boolean accepts(int width, int height, long bytes) {
        return width >= minWidth && height >= minHeight && bytes <= maxBytes;
    }
}
