// Replacement for com.baidu.tts.client.TtsMode (Baidu TTS engine, not served; it hands on to Android's android.speech.tts.TextToSpeech): online, offline or mixed synthesis; Android's engine picks for itself.
package com.baidu.tts.client;

public enum TtsMode {
    ONLINE, OFFLINE, MIX
}
