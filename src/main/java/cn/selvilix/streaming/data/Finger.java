/*
 * Describes the touch indicator's icon and size, scaling width and height by the server size over
 * the local size once adaptFinger has set the ratios.
 */
package cn.selvilix.streaming.data;

public class Finger {
    private int width;
    private int height;
    public String icon;

    /**
     * Unlike Event, a ratio of 0 is not replaced by 1, so before adaptFinger runs both getters
     * return 0.
     */
    public int getWidth() {
        return (int) (width * mRateX);
    }

    public int getHeight() {
        return (int) (height * mRateY);
    }

    private float mRateX;
    private float mRateY;

    public void adaptFinger(int serverW, int serverH, int localW, int localH) {
        mRateX = (float) serverW / localW;
        mRateY = (float) serverH / localH;
    }

    @Override
    public String toString() {
        return "finger: { width:" + width + ", height:" + height + ", icon:" + icon + "}";
    }
}
