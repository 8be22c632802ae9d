/*
 * Single-method callback that is handed a DanmakuItem through onClick.
 */
package app.danmaku.control;

import app.reader.ui.danmaku.core.DanmakuItem;

public interface DanmakuClickListener {

    void onClick(DanmakuItem item);

}
