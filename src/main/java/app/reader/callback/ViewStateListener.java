/*
 * Reads and sets a boolean ready state for each ReaderView.
 */
package app.reader.callback;

import com.ixneren.reader.lib.reader.view.ReaderView;

public interface ViewStateListener {
    boolean isReady(ReaderView readerView);

    void setReady(ReaderView readerView, boolean z);
}
