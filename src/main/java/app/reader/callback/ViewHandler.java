/*
 * Per-view isHandled check plus a separate onEvent notification with no arguments.
 */
package app.reader.callback;

import com.ixneren.reader.lib.reader.view.ReaderView;

public interface ViewHandler {
    boolean isHandled(ReaderView readerView);

    void onEvent();
}
