// Replacement for com.baidu.tts.client.SpeechSynthesizeBag (Baidu TTS engine, not served; it hands on to Android's android.speech.tts.TextToSpeech): one utterance of a batch.
package com.baidu.tts.client;

public class SpeechSynthesizeBag {
    private String mText;
    private String mUtteranceId;

    public void setText(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }

    public void setUtteranceId(String utteranceId) {
        mUtteranceId = utteranceId;
    }

    public String getUtteranceId() {
        return mUtteranceId;
    }
}
