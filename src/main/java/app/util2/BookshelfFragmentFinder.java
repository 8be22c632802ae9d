/*
 * Scans a fragment list in order and returns the first fragment that is a BookshelfFragmentNew, or
 * null when the list has none; an empty list yields null.
 */
package app.util2;

import androidx.fragment.app.Fragment;

import com.ixneren.reader.ui.fragment.BookshelfFragmentNew;

import java.util.List;

public class BookshelfFragmentFinder {
    public static BookshelfFragmentNew findBookshelfFragment(List<Fragment> fragments) {
        BookshelfFragmentNew shelfFragment = null;
        for (Fragment fragment : fragments) {
            if (fragment instanceof BookshelfFragmentNew) {
                shelfFragment = (BookshelfFragmentNew) fragment;
                break;
            }
        }
        return shelfFragment;
    }
}
