package app.reader.base.widget.guide;

import android.view.LayoutInflater;
import android.view.View;

/**
 * One step of a {@link Guide}: the view shown beside the highlighted target.
 */
public interface GuideStep {
    int POSITION_LEFT = 1;
    int POSITION_RIGHT = 2;
    int POSITION_BELOW = 3;
    int POSITION_ABOVE = 4;
    int POSITION_OVER = 5;

    View createView(LayoutInflater inflater);

    /** Where the view stands next to the target: one of the POSITION_* values. */
    int getPosition();

    /** Shift of the view in dp, to the right. */
    int getOffsetX();

    /** Shift of the view in dp, down. */
    int getOffsetY();

    /** Gap in dp between the target and the view. */
    int getPadding();
}
