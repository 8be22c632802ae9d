/*
 * Moves an item right by 1.5 times its speed per update and marks it dead once its current x
 * reaches the view width plus its own width.
 */
package app.danmaku.render;

import app.reader.ui.danmaku.core.DanmakuItem;
import app.reader.ui.danmaku.core.context.DanmakuContext;

public class RightScrollDrawer extends StyledDrawer {

    @Override
    public void updatePosition(DanmakuItem item, DanmakuContext context) {
        if (item.getX() >= context.viewWidth+ item.getWidth()) {
            item.setAlive(false);
        } else {
            item.setX(item.getX()+item.getSpeed()*1.5f);
        }
    }
}
