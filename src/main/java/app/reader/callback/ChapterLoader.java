/*
 * Reader chapter callbacks: createAdapter builds a PageItem from a Context, and bindChapter
 * receives a PageItem together with a ReaderView and a Chapter.
 */
package app.reader.callback;

import android.content.Context;

import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.view.ReaderView;

import app.reader.item.PageItem;

/**
 * 
 * @Description: 阅读器的章节加载
 * 
 */
public interface ChapterLoader {
	void bindChapter(ReaderView readerView, PageItem pageItem, Chapter chapter);

	PageItem createAdapter(Context context);
}
