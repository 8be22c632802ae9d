package app.ui.dialog;

import android.content.Context;

import c.h.b.H.dialog.KitsPayDialog;

/**
 * The horn purchase sheet: the kits pay dialog under the name that the horn screen uses.
 */
public class KitsHornDialog extends KitsPayDialog {

    public KitsHornDialog(Context context) {
        super(context);
    }

    /** Builds the horn purchase sheet: a {@link KitsPayDialog.Builder}. */
    public static class KitsHornBuilder extends KitsPayDialog.Builder {
        public KitsHornBuilder(Context context) {
            super(context);
        }
    }
}
