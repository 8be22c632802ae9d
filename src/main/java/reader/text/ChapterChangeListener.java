/*
 * Callback contract for chapter switches and for asking whether a page may turn.
 */
package reader.text;

import com.ixneren.reader.lib.reader.entities.Chapter;

public interface ChapterChangeListener {

    /**
     * 章节切换回调
     */
    void onChapterChanged(Chapter preCp, Chapter nextCp, int type);

    boolean canTurnPage();
}
