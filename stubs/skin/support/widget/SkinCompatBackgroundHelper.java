// Replacement for skin.support.widget.SkinCompatBackgroundHelper (skin-support library, not served):
// remembers the resource of a view's android:background and sets it again from the skin in use.
package skin.support.widget;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import skin.support.content.res.SkinCompatResources;

public class SkinCompatBackgroundHelper extends SkinCompatHelper {
    private final View mView;
    private int mBackgroundResId = INVALID_ID;

    public SkinCompatBackgroundHelper(View view) {
        mView = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = mView.getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.background},
                defStyleAttr, 0);
        try {
            mBackgroundResId = checkResourceId(a.getResourceId(0, INVALID_ID));
        } finally {
            a.recycle();
        }
        applySkin();
    }

    public void onSetBackgroundResource(int resId) {
        mBackgroundResId = checkResourceId(resId);
        applySkin();
    }

    @Override
    public void applySkin() {
        if (mBackgroundResId == INVALID_ID) {
            return;
        }
        String type = mView.getResources().getResourceTypeName(mBackgroundResId);
        if ("color".equals(type)) {
            mView.setBackgroundColor(SkinCompatResources.getColor(mView.getContext(), mBackgroundResId));
        } else {
            // Drawables come unskinned here, since this stub's getDrawable ignores the skin; the
            // library looks them up in the skin in use.
            mView.setBackground(SkinCompatResources.getDrawable(mView.getContext(), mBackgroundResId));
        }
    }
}
