package app.wheel;

import com.ixneren.reader.view.wheel.WheelView;

/**
 * 滚轮改变的监听
 */
public interface OnValueChangeListener {
    /**
     * 滚轮改变的回调
     * @param oldVal  老的value
     * @param newVal 新value*/
    void onValueChanged(WheelView picker, int oldVal, int newVal);
}
