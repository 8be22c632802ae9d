/*
 * Supplies the H.264 output format for a MediaCodecThread subclass through two overrides, sized
 * 640x1136 unless another size is passed to the constructor.
 */
package cn.selvilix.streaming.media;

import android.media.MediaFormat;
import android.os.Build;
import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class VideoThread extends MediaCodecThread {
    public static final int WIDTH = 640;
    public static final int HEIGHT = 1136;
    private static final String MIME_TYPE = "video/avc";    // H.264 Advanced Video Coding

    private int mWidth;
    private int mHeight;

    public VideoThread() {
        this(WIDTH, HEIGHT);
    }

    public VideoThread(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    @Override
    protected String mimeType() {
        return MIME_TYPE;
    }

    @Override
    protected MediaFormat createMediaFormat() {
        // Width and height are fixed at construction; max-input-size is then set to 0 on every
        // device whose manufacturer string is not "huawei" in any letter case, and left unset on
        // those that match.
        MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, mWidth, mHeight);
        // 华为设备不设置 max-input-size
        if (!Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
            format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 0);
        }
        return format;
    }
}
