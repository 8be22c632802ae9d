package app.danmaku.control;

import app.reader.ui.danmaku.core.DanmakuItem;

import java.util.List;

/**
 * Controls a set of danmaku: list edits plus prepare, start, pause, visibility and release.
 */
public interface DanmakuManager {

    //增加一条弹幕
    void add(DanmakuItem item);

    //移除一条弹幕
    void remove(DanmakuItem item);

    //插入一条弹幕到指定位置
    void insert(int position, DanmakuItem item);

    //增加所有弹幕
    void addAll(List<DanmakuItem> items);

    //设定弹幕列表
    void setDanmakus(List<DanmakuItem> items);

    //移除所有弹幕
    void clear();

    //准备
    void prepare();

    //是否准备完成
    boolean isPrepared();

    //启动
    void start();

    //暂停
    void stop();

    //暂停/恢复
    void setPaused(boolean paused);

    //设置可见
    void setVisible(boolean visible);

    //释放
    void release();

}
