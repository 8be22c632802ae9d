// Stand-in for cn.domob.data.OManager (Domob offer-wall ad SDK, not served): the offer wall has no ads to fill it and the points
// live on Domob's server, which cannot be had; so the wall fails to load, and checking or
// spending points fails.
package cn.domob.data;

import android.content.Context;

public class OManager {
    private static final String NO_SERVICE = "no offer wall service";

    private AddWallListener mAddWallListener;
    private CheckPointsListener mCheckPointsListener;
    private ConsumeListener mConsumeListener;

    public OManager(Context context, String publisherId, String userId) {
    }

    public void setAddWallListener(AddWallListener listener) {
        mAddWallListener = listener;
    }

    public void setCheckPointsListener(CheckPointsListener listener) {
        mCheckPointsListener = listener;
    }

    public void setConsumeListener(ConsumeListener listener) {
        mConsumeListener = listener;
    }

    public void loadOfferWall() {
        if (mAddWallListener != null) {
            mAddWallListener.onAddWallFailed(new OErrorInfo(NO_SERVICE));
        }
    }

    public void checkPoints() {
        if (mCheckPointsListener != null) {
            mCheckPointsListener.onCheckPointsFailed(new OErrorInfo(NO_SERVICE));
        }
    }

    public void consumePoints(int points) {
        if (mConsumeListener != null) {
            mConsumeListener.onConsumeFailed(new OErrorInfo(NO_SERVICE));
        }
    }

    public enum ConsumeStatus {
        SUCCEED, OUT_OF_POINTS, ORDER_REPEAT, UNKNOWN
    }

    public interface AddWallListener {
        void onAddWallSucess();

        void onAddWallFailed(OErrorInfo errorInfo);

        void onAddWallClose();
    }

    public interface CheckPointsListener {
        void onCheckPointsSucess(int point, int consumedPoints);

        void onCheckPointsFailed(OErrorInfo errorInfo);
    }

    public interface ConsumeListener {
        void onConsumeSucess(int point, int consumedPoints, ConsumeStatus consumeStatus);

        void onConsumeFailed(OErrorInfo errorInfo);
    }
}
