// Replacement for skin.support.widget.SkinCompatHelper (skin-support library, not served).
package skin.support.widget;

public abstract class SkinCompatHelper {
    public static final int INVALID_ID = 0;

    /** {@code resId} if it names a resource, else INVALID_ID. */
    public static int checkResourceId(int resId) {
        return resId > 0 ? resId : INVALID_ID;
    }

    public abstract void applySkin();
}
