/*
 * Single, eagerly created instance that fetches one chapter through ContentService using the
 * chapter's book, volume and chapter ids. The download method is synchronized on that instance, so
 * concurrent calls run one at a time.
 */
package org.telnorix;

import com.ixneren.reader.app.ReaderApp;
import com.ixneren.readerapi.network.ContentService;
import com.ixneren.readerapi.entity.Chapter;
import com.ixneren.readerapi.exception.ErrorMsgException;

public class ChapterContentCacheManager {

	private static final ChapterContentCacheManager instance = new ChapterContentCacheManager();

	public static final ChapterContentCacheManager Instance() {
		return instance;
	}

	private ChapterContentCacheManager() {

	}

	public synchronized boolean downloadChapter(Chapter chapter)
			throws ErrorMsgException {

		// A new ContentService is built on every call, and any ErrorMsgException it throws reaches
		// the caller unchanged.
		return (new ContentService(ReaderApp.getInstance()))
				.getAndEncryptChpaterByChapterId(chapter.getBookId(),
						chapter.getVolumeId(), chapter.getId());
	}
}
