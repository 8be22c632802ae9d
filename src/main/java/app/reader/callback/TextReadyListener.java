/*
 * Callback that receives a ReaderView together with a string.
 */
package app.reader.callback;

import com.ixneren.reader.lib.reader.view.ReaderView;

public interface TextReadyListener {
    void onTextReady(ReaderView readerView, String str);
}
