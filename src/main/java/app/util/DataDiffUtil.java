package app.util;

import app.util2.ListDataUtils;

/**
 * The list-diff callback under the name that the audio list uses.
 */
public final class DataDiffUtil {

    private DataDiffUtil() {
    }

    /** Tells whether two items are the same row and whether its content is unchanged. */
    public interface ItemSameCallBack<T> extends ListDataUtils.DiffCallback<T> {
    }
}
