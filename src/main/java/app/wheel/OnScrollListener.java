package app.wheel;

import com.ixneren.reader.view.wheel.WheelView;

/**
 * 滚动监听
 */
public interface OnScrollListener {
    /**
     * 滚动开始
     */
    void onScrollingStarted(WheelView view);

    /**
     * 滚动结束
     */
    void onScrollingFinished(WheelView view);
}
