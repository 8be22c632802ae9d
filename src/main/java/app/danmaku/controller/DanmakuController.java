/*
 * Wraps a DanmakuEngine and a DataCache behind one controller for a view that also implements
 * IDanmakuView, forwarding drawing, item insertion and playback calls to the engine. The engine
 * receives its config and size only on the first initialize call with a canvas, and release drops
 * the engine.
 */
package app.danmaku.controller;

import android.graphics.Canvas;
import android.view.View;

import app.danmaku.controller.cache.DataCache;
import app.danmaku.controller.config.DanmakuConfig;
import app.danmaku.controller.config.DefaultDanmakuConfig;
import app.danmaku.view.IDanmakuView;
import app.danmaku.item.engine.DanmakuEngine;
import app.reader.ui.danmaku.core.DanmakuItem;
import app.danmaku.render.StyledDrawer;

import java.util.List;

public final class DanmakuController {

    public DanmakuEngine drawer;
    public DanmakuConfig config;

    public boolean initialized = false;

    public DataCache dataCache;

    /**
     * Each field is still null at this point, so all three are always created here. The view must
     * implement IDanmakuView or the cast throws ClassCastException.
     */
    public DanmakuController(View view) {
        if (config == null) {
            config = new DefaultDanmakuConfig();
        }
        if (drawer == null) {
            drawer = new DanmakuEngine(view.getContext(), (IDanmakuView) view);
        }
        if (dataCache == null) {
            dataCache = new DataCache(view.getContext());
        }
        drawer.setDataCache(dataCache);
    }

    public void insertDanmaku(int position, DanmakuItem danmaku) {
        drawer.insert(position, danmaku);
    }

    public void updateDanmaku(StyledDrawer item, int userId) {
        drawer.update(item, userId);
    }

    public void draw(Canvas canvas) {
        drawer.draw(canvas);
    }

    public void reset() {
        drawer.reset();
    }

    public void resume() {
        drawer.resume();
    }

    public void pause() {
        if (drawer != null) {
            drawer.pause();
        }
    }

    public void setVisible(boolean visible) {
        if (drawer != null) {
            drawer.setVisible(visible);
        }
    }

    public void setTranslucent(boolean translucent) {
        if (drawer != null) {
            drawer.setTranslucent(translucent);
        }
    }

    /**
     * 初始化一次性的参数
     */
    public void initialize(Canvas canvas) {
        // Runs once, so width and height come from the first canvas passed in. Later size changes,
        // or a config given to setConfig afterwards, do not reach the engine from this class.
        if (!initialized) {
            config.setWidth(canvas.getWidth());
            drawer.setConfig(config);

            drawer.setSize(canvas.getWidth(), canvas.getHeight());
            // 初始化完毕
            initialized = true;
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void addDanmakus(List<DanmakuItem> progressList) {
        drawer.addAll(progressList);
    }

    /**
     * After release only pause, setVisible and setTranslucent check for the missing engine; the
     * other forwarding methods would throw NullPointerException.
     */
    public void release() {
        if (drawer != null) {
            drawer.release();
            drawer = null;
        }
        if (dataCache != null) {
            dataCache.release();
        }
    }

    public void setConfig(DanmakuConfig config) {
        if (config != null) {
            this.config = config;
        }
    }

}
