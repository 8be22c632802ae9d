/*
 * Abstract renderer contract: draw one DanmakuItem on a Canvas with a DanmakuContext, plus
 * switches for hiding, freezing, resetting and alpha.
 */
package app.danmaku.render;

import android.graphics.Canvas;

import app.reader.ui.danmaku.core.DanmakuItem;
import app.reader.ui.danmaku.core.context.DanmakuContext;

public abstract class Drawer {
    public abstract void draw(Canvas canvas, DanmakuItem item, DanmakuContext context);
    public abstract void setHidden(boolean hidden);
    public abstract void setFrozen(boolean frozen);
    public abstract void reset();
    public abstract void setAlpha(int alpha);

}
