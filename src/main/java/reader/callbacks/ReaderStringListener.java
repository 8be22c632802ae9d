/*
 * Callback that receives a ReaderView together with a String of text.
 */
package reader.callbacks;

import com.ixneren.reader.lib.reader.view.ReaderView;

public interface ReaderStringListener {

    void onReaderText(ReaderView readerView, String text);
}
