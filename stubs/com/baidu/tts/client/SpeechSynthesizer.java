// Replacement for com.baidu.tts.client.SpeechSynthesizer (Baidu TTS engine, not served; it hands on to Android's android.speech.tts.TextToSpeech): speaks texts and batches through Android's TextToSpeech, queuing them until the engine is ready; speed, pitch and volume (0-9, 5 is normal) set its rate, pitch and volume; pause keeps the unspoken utterances and resume speaks them again from the one that was playing. auth is the engine's licence check against Baidu's licence server, which is not here: it always refuses, so read-aloud stops behind it; the model files are kept but not needed.
package com.baidu.tts.client;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.baidu.tts.auth.AuthInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SpeechSynthesizer {
    public static final String PARAM_SPEAKER = "speaker";
    public static final String PARAM_SPEED = "speed";
    public static final String PARAM_VOLUME = "volume";
    public static final String PARAM_PITCH = "pitch";
    public static final String PARAM_MIX_MODE = "mix_mode";
    public static final String PARAM_TTS_TEXT_MODEL_FILE = "tts_text_model_file";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "tts_speech_model_file";
    public static final String MIX_MODE_DEFAULT = "MIX_MODE_DEFAULT";
    public static final String MIX_MODE_HIGH_SPEED_NETWORK = "MIX_MODE_HIGH_SPEED_NETWORK";
    /** initTts's answer when no context was set. */
    public static final int ERROR_NO_CONTEXT = -1;

    private static SpeechSynthesizer sInstance;

    private final Map<String, String> mParams = new HashMap<>();
    /** The utterances not yet finished, in order: id to text. */
    private final LinkedHashMap<String, String> mPending = new LinkedHashMap<>();
    private Context mContext;
    private SpeechSynthesizerListener mListener;
    private TextToSpeech mTts;
    private boolean mReady;
    private boolean mPaused;
    private int mNextId;

    private SpeechSynthesizer() {
    }

    public static synchronized SpeechSynthesizer getInstance() {
        if (sInstance == null) {
            sInstance = new SpeechSynthesizer();
        }
        return sInstance;
    }

    public void setContext(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        mListener = listener;
    }

    /** The licence server that would check the app id and keys is not here (see auth). */
    public int setAppId(String appId) {
        return 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        return 0;
    }

    public AuthInfo auth(TtsMode mode) {
        return new AuthInfo(false);
    }

    public int setParam(String key, String value) {
        mParams.put(key, value);
        applyParams();
        return 0;
    }

    public int loadModel(String speechModelPath, String textModelPath) {
        mParams.put(PARAM_TTS_SPEECH_MODEL_FILE, speechModelPath);
        mParams.put(PARAM_TTS_TEXT_MODEL_FILE, textModelPath);
        return 0;
    }

    public synchronized int initTts(TtsMode mode) {
        if (mContext == null) {
            return ERROR_NO_CONTEXT;
        }
        if (mTts == null) {
            mReady = false;
            mTts = new TextToSpeech(mContext, status -> onEngineInit(status));
            mTts.setOnUtteranceProgressListener(new ProgressListener());
        }
        return 0;
    }

    private synchronized void onEngineInit(int status) {
        if (status != TextToSpeech.SUCCESS) {
            if (mListener != null) {
                for (String id : new ArrayList<>(mPending.keySet())) {
                    mListener.onError(id, new SpeechError(status, "TextToSpeech engine did not start"));
                }
            }
            mPending.clear();
            return;
        }
        mReady = true;
        applyParams();
        if (!mPaused) {
            speakPending();
        }
    }

    private void applyParams() {
        if (mTts == null || !mReady) {
            return;
        }
        // Speed and pitch reach TextToSpeech as the value over 5, so "5" gives 1.0 and "9" gives
        // 1.8. PARAM_SPEAKER and PARAM_MIX_MODE are stored but never read in this stub, unlike
        // Baidu's engine, which chooses the voice and the online or offline mode from them.
        mTts.setSpeechRate(scale(mParams.get(PARAM_SPEED), 5f));
        mTts.setPitch(scale(mParams.get(PARAM_PITCH), 5f));
    }

    private float volume() {
        return Math.min(1f, scale(mParams.get(PARAM_VOLUME), 9f));
    }

    private static float scale(String value, float normal) {
        try {
            float v = Float.parseFloat(value);
            return Math.max(0.1f, v / normal);
        } catch (NumberFormatException | NullPointerException e) {
            return 1f;
        }
    }

    public int speak(String text) {
        return speak(text, String.valueOf(mNextId++));
    }

    public synchronized int speak(String text, String utteranceId) {
        mPending.put(utteranceId, text);
        if (mReady && !mPaused) {
            speakOne(utteranceId, text);
        }
        return 0;
    }

    public synchronized int batchSpeak(List<SpeechSynthesizeBag> bags) {
        for (SpeechSynthesizeBag bag : bags) {
            String id = bag.getUtteranceId() != null ? bag.getUtteranceId() : String.valueOf(mNextId++);
            speak(bag.getText(), id);
        }
        return 0;
    }

    private void speakOne(String utteranceId, String text) {
        Bundle params = new Bundle();
        params.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, volume());
        mTts.speak(text, TextToSpeech.QUEUE_ADD, params, utteranceId);
    }

    private void speakPending() {
        for (Map.Entry<String, String> e : mPending.entrySet()) {
            speakOne(e.getKey(), e.getValue());
        }
    }

    public synchronized int pause() {
        mPaused = true;
        if (mTts != null) {
            mTts.stop();
        }
        return 0;
    }

    public synchronized int resume() {
        if (mPaused) {
            mPaused = false;
            if (mReady) {
                speakPending();
            }
        }
        return 0;
    }

    public synchronized int stop() {
        mPending.clear();
        mPaused = false;
        if (mTts != null) {
            mTts.stop();
        }
        return 0;
    }

    public synchronized int release() {
        mPending.clear();
        if (mTts != null) {
            mTts.shutdown();
            mTts = null;
        }
        mReady = false;
        return 0;
    }

    private final class ProgressListener extends UtteranceProgressListener {
        @Override
        public void onStart(String utteranceId) {
            if (mListener != null) {
                mListener.onSynthesizeStart(utteranceId);
                mListener.onSpeechStart(utteranceId);
            }
        }

        /**
         * onSynthesizeDataArrived is never called in this stub, unlike Baidu's engine, which hands
         * the synthesized audio to it. TextToSpeech plays the audio itself and gives nothing back.
         */
        @Override
        public void onRangeStart(String utteranceId, int start, int end, int frame) {
            if (mListener != null) {
                mListener.onSpeechProgressChanged(utteranceId, start);
            }
        }

        @Override
        public void onDone(String utteranceId) {
            synchronized (SpeechSynthesizer.this) {
                if (mPaused || !mPending.containsKey(utteranceId)) {
                    return;
                }
                mPending.remove(utteranceId);
            }
            if (mListener != null) {
                mListener.onSynthesizeFinish(utteranceId);
                mListener.onSpeechFinish(utteranceId);
            }
        }

        @Override
        public void onStop(String utteranceId, boolean interrupted) {
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onError(String utteranceId) {
            onError(utteranceId, TextToSpeech.ERROR);
        }

        @Override
        public void onError(String utteranceId, int errorCode) {
            synchronized (SpeechSynthesizer.this) {
                mPending.remove(utteranceId);
            }
            if (mListener != null) {
                mListener.onError(utteranceId, new SpeechError(errorCode, "TextToSpeech error " + errorCode));
            }
        }
    }
}
