// Replacement for skin.support.app.SkinAppCompatViewInflater (skin-support library, not served):
// makes the skinnable replacements of the plain widgets.
package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import skin.support.widget.SkinCompatCheckBox;
import skin.support.widget.SkinCompatRelativeLayout;
import skin.support.widget.SkinCompatTextView;

public class SkinAppCompatViewInflater implements SkinLayoutInflater {
    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        // Only these three tags map here; the library's inflater also covers Button, ImageView and
        // more.
        switch (name) {
            case "TextView":
                return new SkinCompatTextView(context, attrs);
            case "CheckBox":
                return new SkinCompatCheckBox(context, attrs);
            case "RelativeLayout":
                return new SkinCompatRelativeLayout(context, attrs);
            default:
                return null;
        }
    }
}
