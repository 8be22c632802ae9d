/*
 * Factory that builds a ChapterChangeListener for a given PageLayout.
 */
package app.reader.callback;

import app.reader.layout.PageLayout;
import reader.text.ChapterChangeListener;

public interface ResolverFactory {
    ChapterChangeListener createResolver(PageLayout pageLayout);
}
