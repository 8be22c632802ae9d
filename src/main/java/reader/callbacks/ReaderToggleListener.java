/*
 * Pairs a setter and a query for a boolean flag tied to a ReaderView.
 */
package reader.callbacks;

import com.ixneren.reader.lib.reader.view.ReaderView;

public interface ReaderToggleListener {

    void setReaderFlag(ReaderView view, boolean enable);

    boolean isReaderFlagSet(ReaderView view);
}
