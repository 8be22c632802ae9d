// Replacement for com.baidu.tts.auth.AuthInfo (Baidu TTS engine, not served; it hands on to Android's android.speech.tts.TextToSpeech): the outcome of auth().
package com.baidu.tts.auth;

public class AuthInfo {
    private final boolean mSuccess;

    public AuthInfo(boolean success) {
        mSuccess = success;
    }

    public boolean isSuccess() {
        return mSuccess;
    }
}
