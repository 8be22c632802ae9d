/*
 * Contract that creates a PageView from a Context and binds a given PageView to a ReaderView
 * together with a Chapter.
 */
package reader.callbacks;

import android.content.Context;

import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.view.ReaderView;
import app.reader.page.PageView;

/**
 * 获取PageView
 */
public interface PageViewProvider {

    PageView createPageView(Context context);

    void bindPageView(ReaderView view, PageView pageView, Chapter mChapter);
}
