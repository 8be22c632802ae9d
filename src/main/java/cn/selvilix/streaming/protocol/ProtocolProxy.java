package cn.selvilix.streaming.protocol;

import android.util.Log;

import cn.selvilix.streaming.data.AVPacket;
import cn.selvilix.streaming.data.DisconnectReq;
import cn.selvilix.streaming.data.Req;

import com.google.gson.Gson;

/**
 * Java side of the native protocol. Native code calls the on* methods by name and signature, so
 * renaming them or changing their parameters breaks those callbacks.
 */
public class ProtocolProxy {

    private static final boolean DEBUG = false;
    private static final String TAG = ProtocolProxy.class.getSimpleName();

    public static final int ERROR_PROTOCOL_TOUCH_SETTING = -10001;
    public static final int ERROR_PROTOCOL_VIDEO_INFO = -10002;

    public interface IProtocolListener {

        /**
         * 连接成功时调用
         */
        void onConnected();

        /**
         * 发生错误时调用
         * @param code 错误码
         * @param message 错误显示文案
         */
        void onError(int code, String message);

        /**
         * 收到音频数据包时调用
         * @param packet 音频数据
         */
        int onAudioPacket(AVPacket packet);

        /**
         * 收到视频数据包时调用
         * @param packet 视频数据
         */
        int onVideoPacket(AVPacket packet);

        /**
         * 收到协议报文时调用
         * @param packet 协议内容
         */
        int onProtocolPacket(String packet);
    }

    private IProtocolListener mProtocolListener;

    private boolean mDisconnect;

    private Gson mGson;

    static {
        try {
            System.loadLibrary("cx");
        } catch (Exception e) {
            Log.e(TAG, "loadLibrary 'cx' failed.");
        }
    }

    /**
     * The listener must be non-null, because every callback forwards to it without a check.
     */
    public ProtocolProxy(IProtocolListener listener) {
        mProtocolListener = listener;
        mGson = new Gson();
    }

    public static native void init();
    public native void open(String url, int timeout);
    public native void close();
    public native void touchSend(String buffer);
    public native void protocolSend(String buffer);
    public static native void fini();

    /**
     * 将请求序列化为 JSON 后发送
     * @param json 请求参数
     */
    public void protocolSend(Req json) {
        protocolSend(mGson.toJson(json));
    }

    public void touchInfoSend(String touchInfo) {
        // After disconnect(), touch input is dropped, but protocol messages are still sent.
        if (!mDisconnect) {
            touchSend(touchInfo);
        }
    }

    public void disconnect() {
        // The flag is set before the disconnect request goes out, so touchInfoSend calls from then
        // on are ignored.
        mDisconnect = true;
        DisconnectReq disconnectReq = new DisconnectReq();
        protocolSend(mGson.toJson(disconnectReq));
    }

    // 以下方法由 native 层回调

    /**
     * 连接成功通知到应用层
     */
    public void onConnected() {
        mProtocolListener.onConnected();
    }

    /**
     * 错误通知到应用层
     * @param errorCode 错误码
     * @param errorString 错误码描述
     */
    public void onError(int errorCode, String errorString) {
        mProtocolListener.onError(errorCode, errorString);
    }

    /**
     * 接收音频数据包
     *
     * @param pts pts信息
     * @param data 数据包
     * @param dataLen 数据包长度
     */
    public int onAudioPacket(long pts, byte[] data, int dataLen) {
        // The int returned here goes back to the native caller.
        return mProtocolListener.onAudioPacket(new AVPacket(pts, data, dataLen));
    }

    /**
     * 接收视频数据包
     *
     * @param pts pts信息
     * @param data 数据包
     * @param dataLen 数据包长度
     */
    public int onVideoPacket(long pts, byte[] data, int dataLen) {
        return mProtocolListener.onVideoPacket(new AVPacket(pts, data, dataLen));
    }

    /**
     * 接收协议包数据
     *
     * @param packet 协议包数据
     */
    public int onProtocolPacket(String packet) {
        return mProtocolListener.onProtocolPacket(packet);
    }
}
