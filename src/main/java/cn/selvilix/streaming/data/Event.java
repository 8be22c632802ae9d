/*
 * Holds one recorded touch gesture, a timeline point with start and end coordinates plus a touch
 * range, and scales it by the server size divided by the local size. adaptEvent sets the two
 * ratios; until it runs each getter uses a factor of 1 and returns the raw values. The slope and
 * range are computed from the scaled values, so they follow the same ratios.
 */
package cn.selvilix.streaming.data;

public class Event {
    private static final String TAG = Event.class.getSimpleName();

    private static final boolean DEBUG = false;

    private static int EFFECTIVE_DISTANCE = 80;

    private int range;
    private float timeline;
    private Vector vector;

    public Event(float timeline, int startX, int startY, int endX, int endY, int range) {
        this.timeline = timeline;
        if (vector == null) {
            vector = new Vector(startX, startY, endX, endY);
        }
        this.range = range;
    }


    private float mRateX;
    private float mRateY;

    /**
     * For a server width of 1280 and a local width of 640, mRateX is 2.0, so a stored startX of
     * 100 reads back as 200.
     */
    public void adaptEvent(int serverW, int serverH, int localW, int localH) {
        mRateX = (float) serverW / localW;
        mRateY = (float) serverH / localH;
    }

    /**
     * A start point at the origin counts as no vector, whatever the end point is.
     */
    public boolean isNullVector() {
        return vector.startX == 0 && vector.startY == 0;
    }

    /**
     * A gesture is a click when its end equals its start or when its end is left at the origin.
     */
    public boolean isClick() {
        return (vector.startX == vector.endX && vector.startY == vector.endY) ||
                (vector.endX == 0 && vector.endY == 0);
    }

    public float getTimeline() {
        return timeline;
    }

    /**
     * A ratio of 0 means adaptEvent has not run, so the raw coordinate is used; the cast to int
     * truncates toward zero.
     */
    public int getStartX() {
        return (int) ((mRateX == 0 ? 1 : mRateX) * vector.startX);
    }

    public int getEndX() {
        return (int) ((mRateX == 0 ? 1 : mRateX) * vector.endX);
    }

    public int getStartY() {
        return (int) ((mRateY == 0 ? 1 : mRateY) * vector.startY);
    }

    public int getEndY() {
        return (int) ((mRateY == 0 ? 1 : mRateY) * vector.endY);
    }

    /**
     * A range of 0 is replaced by the default 80 and stored back, then scaled by the larger ratio;
     * with ratios 2.0 and 1.5, range 80 gives 160.
     */
    public int getRange() {
        if (range == 0) {
            range = EFFECTIVE_DISTANCE;
        }
        return (int) ((getRate() == 0 ? 1 : getRate()) * range);
    }

    private float getRate() {
        return Math.max(mRateX, mRateY);
    }

    /**
     * When both X values are equal, the double division gives an infinity or NaN instead of
     * throwing.
     */
    public double getK() {
        double startX = getStartX();
        double startY = getStartY();
        double endX = getEndX();
        double endY = getEndY();
        return (startY - endY) / (startX - endX);
    }

    @Override
    public String toString() {
        return "Event{" +
                " timeline=" + timeline +
                ", vector { startX=" + getStartX() +
                ", startY=" + getStartY() +
                ", endX=" + getEndX() +
                ", endY=" + getEndY() +
                '}' +
                ", mRateX=" + mRateX +
                ", mRaidoY=" + mRateY +
                '}';
    }
}
