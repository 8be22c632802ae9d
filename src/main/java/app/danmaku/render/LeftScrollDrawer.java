/*
 * Moves an item left by its speed per update and marks it dead once the next step would put its
 * right edge at or left of zero.
 */
package app.danmaku.render;

import app.reader.ui.danmaku.core.DanmakuItem;
import app.reader.ui.danmaku.core.context.DanmakuContext;

public class LeftScrollDrawer extends StyledDrawer {
    @Override
    public void updatePosition(DanmakuItem item, DanmakuContext context) {
        if (item.getX()-item.getSpeed() <= -item.getWidth()) {
            item.setAlive(false);
        } else {
            item.setX(item.getX()-item.getSpeed());
        }
    }
}
