package com.ixneren.reader.ui.view;

/**
 * Receives the chapter range picked in CheckChapterView: the first and the last checked chapter.
 */
public interface ICheckChapterCallBack {
	void setCheckChapterId(boolean isFirst, int id);

	int getStartId();

	int getEndId();
}
