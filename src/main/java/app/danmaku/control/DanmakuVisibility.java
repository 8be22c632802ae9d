package app.danmaku.control;

/**
 * Shows or hides a danmaku layer; release ends its use.
 */
public interface DanmakuVisibility {

    //显示
    void show();

    //隐藏
    void hide();

    //释放
    void release();

}
