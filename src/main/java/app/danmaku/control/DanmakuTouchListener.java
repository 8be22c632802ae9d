/*
 * Reports through hitTest whether point x, y hits, and offers release.
 */
package app.danmaku.control;

public interface DanmakuTouchListener {

    boolean hitTest(float x, float y);

    void release();

}
