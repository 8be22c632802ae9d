/*
 * Plays one audio path in an endless loop on an Android MediaPlayer. setDataSource stores the path
 * and opens it at once; openAudio releases any earlier player, builds a new one with this object
 * as all four listeners and prepares it asynchronously, and onPrepared starts playback.
 * onCompletion restarts the same player, which makes it loop. stop releases the player, so a later
 * start rebuilds it from the stored path instead of resuming.
 */
package cn.selvilix.streaming.media;

import android.media.MediaPlayer;
import android.text.TextUtils;

/**
 * AudioPlay
 */

public class AudioPlayer implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener {

    private static final String TAG = AudioPlayer.class.getSimpleName();
    private static final boolean DEBUG = false;
    // 音频的本地路径
    private String mAudioPath;
    // 音频播放器
    private MediaPlayer mMediaPlayer;

    public void setDataSource(String path) {
        mAudioPath = path;
        openAudio();
    }

    /**
     * 开始播放
     */
    public void start() {
        // After stop() the field is null, so start goes through openAudio and plays from the
        // beginning.
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        } else {
            openAudio();
        }
    }

    /**
     * 停止播放
     */
    public void stop() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * 播放音频
     */
    private void openAudio() {
        // A null or empty path creates no player.
        if (TextUtils.isEmpty(mAudioPath)) {
            return;
        }
        // Releasing first keeps at most one player alive per AudioPlayer.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setOnErrorListener(this);
            mMediaPlayer.setOnInfoListener(this);
            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setDataSource(mAudioPath);
            // Returns at once; playback starts in onPrepared. Errors from setDataSource or
            // prepareAsync are swallowed, leaving no sound.
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Restarting on completion is what loops the audio.
        mp.start();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning true marks the error handled, so MediaPlayer does not go on to call
        // onCompletion, and a failed player is not restarted.
        return true;
    }
}
