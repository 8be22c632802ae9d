// Replacement for com.baidu.tts.client.SpeechError (Baidu TTS engine, not served; it hands on to Android's android.speech.tts.TextToSpeech): why an utterance failed: the TextToSpeech error code and a description.
package com.baidu.tts.client;

public class SpeechError {
    public final int code;
    public final String description;

    public SpeechError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    @Override
    public String toString() {
        return "SpeechError{code=" + code + ", description=" + description + "}";
    }
}
