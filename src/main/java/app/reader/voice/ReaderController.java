package app.reader.voice;

import app.reader.layout.Page;

import com.ixneren.reader.lib.reader.entities.Chapter;

/**
 * 阅读控制器接口
 * 功能描述: 定义阅读器的基本控制操作
 */
public interface ReaderController {

    // 获取当前章节
    Chapter getCurrentChapter();

    // 获取下一章节
    Chapter getNextChapter();

    // 获取当前段落索引
    int getCurrentParagraphIndex();

    // 设置当前段落索引
    void setCurrentParagraphIndex(int index);

    // 获取当前段落
    Page getCurrentParagraph();

    // 设置当前段落
    void setCurrentParagraph(Page paragraph);

    // 翻页控制
    void turnPage(boolean isNextPage);

    // 跳转到下一章
    void gotoNextChapter();

    // 刷新阅读器视图
    void invalidateReaderView();

    // 退出阅读模式
    void exit();
}
