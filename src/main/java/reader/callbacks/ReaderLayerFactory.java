/*
 * Factory that produces a ChapterChangeListener for a given BookSource.
 */
package reader.callbacks;

import app.reader.layout.text.BookSource;
import reader.text.ChapterChangeListener;

public interface ReaderLayerFactory {

    ChapterChangeListener createLayer(BookSource source);
}
