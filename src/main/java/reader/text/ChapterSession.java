/*
 * Keeps one process-wide current Chapter, reached through getInstance.
 */
package reader.text;

import com.ixneren.reader.lib.reader.entities.Chapter;


/**
 * 阅读相关信息的存储
 */
public class ChapterSession {

    public static class InstanceHolder {
        /**
         * INSTANCE is created when InstanceHolder is first used, and the JVM runs that
         * initialisation once.
         */
        public static final ChapterSession INSTANCE = new ChapterSession();

        public static ChapterSession getInstance() {
            return INSTANCE;
        }
    }

    public Chapter chapter;

    public static ChapterSession getInstance() {
        return InstanceHolder.getInstance();
    }

    public void setChapter(Chapter chapter) {
        // 受限章节未通过校验时不保存
        if (null != chapter && chapter.getPurchaseStatus() > 0 && chapter.isAccessible()) {
            // A chapter with positive purchase status that also reports itself accessible is
            // stored as null, so getChapter then returns null.
            this.chapter = null;
        } else {
            this.chapter = chapter;
        }
    }

    public Chapter getChapter() {
        return chapter;
    }


}
