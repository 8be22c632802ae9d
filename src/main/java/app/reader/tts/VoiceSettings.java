/*
 * Builds and stores the speech synthesizer's settings through SpManager. getParams turns the
 * stored speaker, volume, speed and pitch into a parameter map. Each setter applies a value to a
 * live synthesizer and saves it, so the next getParams returns it. prepareModelFiles copies the
 * text model and the chosen voice's speech model from assets and leaves their paths in shared
 * static fields, which loadSpeaker and VoiceManager read right after calling it.
 */
package app.reader.tts;

import app.util.IoUtils2;
import app.util.SpManager;

import com.baidu.tts.client.SpeechSynthesizer;
import com.ixneren.reader.ReaderApplication;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class VoiceSettings {

    public static final String GENDER_MALE = "M";
    public static final String GENDER_FEMALE = "F";

    public static final String DEFAULT_SPEAKER = "0";
    //离线语音合成文件
    public static String modelTextFile;
    public static String modelSpeechFile;

    public static Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        final boolean online = SpManager.getInstance().getBoolean("SP_VOICE_MODE_ONLINE", true);
        // 发音人
        String offlineVoice = SpManager.getInstance().getString(SpeechSynthesizer.PARAM_SPEAKER + !online, "0");
        // The key is suffixed with the negated online flag, so with online true, which is the
        // default, the key ending in false is read; the voice defaults to 0.
        params.put(SpeechSynthesizer.PARAM_SPEAKER, offlineVoice);
        // 音量，默认为5
        params.put(SpeechSynthesizer.PARAM_VOLUME, SpManager.getInstance().getString(SpeechSynthesizer.PARAM_VOLUME, "5"));
        // 语速，默认为5
        params.put(SpeechSynthesizer.PARAM_SPEED, SpManager.getInstance().getString(SpeechSynthesizer.PARAM_SPEED, "5"));
        // 音调，默认为5
        params.put(SpeechSynthesizer.PARAM_PITCH, SpManager.getInstance().getString(SpeechSynthesizer.PARAM_PITCH, "5"));
        // 混合模式
        params.put(SpeechSynthesizer.PARAM_MIX_MODE,
                SpeechSynthesizer.MIX_MODE_DEFAULT);

        // Mix mode always starts at the default here; setOnlineMode can switch it later.
        return params;
    }

    /**
     * Stores the value as well, so getParams returns it on the next initialization; setVolume and
     * setPitch work the same way.
     */
    public static void setSpeed(SpeechSynthesizer synthesizer, String speed) {
        // 语速
        synthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, speed);
        SpManager.getInstance().putString(SpeechSynthesizer.PARAM_SPEED, speed);
    }

    public static void setVolume(SpeechSynthesizer synthesizer, String volume) {
        // 音量
        synthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, volume);
        SpManager.getInstance().putString(SpeechSynthesizer.PARAM_VOLUME, volume);
    }

    public static void setPitch(SpeechSynthesizer synthesizer, String pitch) {
        // 音调
        synthesizer.setParam(SpeechSynthesizer.PARAM_PITCH, pitch);
        SpManager.getInstance().putString(SpeechSynthesizer.PARAM_PITCH, pitch);
    }

    /**
     * Online selects the high-speed network mix mode and offline the default, and the flag is
     * saved under the key getParams reads.
     */
    public static void setOnlineMode(SpeechSynthesizer synthesizer, boolean online) {
        if (online) {
            synthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_HIGH_SPEED_NETWORK);
        } else {
            synthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_DEFAULT);
        }
        SpManager.getInstance().putBoolean("SP_VOICE_MODE_ONLINE", online);
    }

    //用户选择的发音模式 true 在线 false 离线
    public static void loadSpeaker(SpeechSynthesizer synthesizer, String voiceId, boolean online) {
        // Saves the voice under the speaker key suffixed with the online flag, then copies and
        // loads its models before selecting the speaker.
        SpManager.getInstance().putString(SpeechSynthesizer.PARAM_SPEAKER + online, voiceId);
        if (!online) {
            SpManager.getInstance().putString(SpeechSynthesizer.PARAM_SPEAKER + false, voiceId);
        }
        prepareModelFiles(voiceId);
        synthesizer.setParam(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, modelTextFile);
        synthesizer.setParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, modelSpeechFile);
        synthesizer.loadModel(modelSpeechFile, modelTextFile);
        synthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, voiceId);
    }

    /**
     * Voice ids 0 to 4 each map to a speech model asset, with 2 and 3 sharing one; the text model
     * is the same for every voice.
     */
    public static void prepareModelFiles(String voiceId) {
        String file;
        switch (voiceId) {
            case "0":
                file = "bd_etts_common_speech_f7_mand_eng_high_am-mix_v3.0.0_20170512.dat";
                break;
            case "1":
                file = "bd_etts_common_speech_m15_mand_eng_high_am-mix_v3.0.0_20170505.dat";
                break;
            case "2":
            case "3":
                file = "bd_etts_common_speech_yyjw_mand_eng_high_am-mix_v3.0.0_20170512.dat";
                break;
            case "4":
                file = "bd_etts_common_speech_as_mand_eng_high_am_v3.0.0_20170516.dat";
                break;
            default:
                file = "";
                break;
        }
        // Paths are assigned before copying and copy failures are only logged, so the static
        // fields are set even if a file was not copied.
        modelTextFile = IoUtils2.getFilePath("bd_etts_text.dat");
        try {
            IoUtils2.copyAssetFile(ReaderApplication.getInstance().getAssets(), "voice/" + "bd_etts_text.dat",
                    modelTextFile, false);
        } catch (IOException e) {
            Logger.e(e);
        }
        modelSpeechFile = IoUtils2.getFilePath(file);
        try {
            IoUtils2.copyAssetFile(ReaderApplication.getInstance().getAssets(), "voice/" + file,
                    modelSpeechFile, false);
        } catch (IOException e) {
            Logger.e(e);
        }
    }
}
