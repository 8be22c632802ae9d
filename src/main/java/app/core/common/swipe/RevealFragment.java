package app.core.common.swipe;

import androidx.fragment.app.Fragment;

/**
 * A fragment that can be closed by swiping it away; while the swipe closes it,
 * {@link #closingBySwipe} is true.
 */
public class RevealFragment extends Fragment {

    public boolean closingBySwipe;
}
