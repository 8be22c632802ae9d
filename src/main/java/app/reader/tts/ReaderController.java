/*
 * Lets VoiceManager read and move the reader's current chapter and paragraph, redraw the view,
 * turn pages, go to the next chapter and leave reading.
 */
package app.reader.tts;

import app.reader.layout.text.ItemRow;

import com.ixneren.reader.lib.reader.entities.Chapter;

public interface ReaderController {
    ItemRow getCurrentParagraph();

    Chapter getCurrentChapter();

    int getCurrentParagraphIndex();

    void setCurrentParagraph(ItemRow itemRow);

    void setCurrentParagraphIndex(int currentParagraphIndex);

    Chapter getNextChapter();

    void gotoNextChapter();

    void invalidateReaderView();

    void turnPage(boolean b);

    void exit();
}
