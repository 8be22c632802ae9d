/*
 * Handler contract with a reset step and a readiness check against a ReaderView.
 */
package reader.callbacks;

import com.ixneren.reader.lib.reader.view.ReaderView;

/**
 * 阅读动作处理
 */
public interface ReaderActionHandler {

    void reset();

    boolean isReady(ReaderView readerView);
}
