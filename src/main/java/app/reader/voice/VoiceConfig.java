/*
 * Maps saved preferences onto SpeechSynthesizer parameters and saves changes back to
 * PreferenceStore. buildSynthParams builds the startup parameter map, and the setters apply one
 * setting to a live engine and persist it. prepareModelFiles picks the speech model asset for a
 * speaker, copies it and the shared text model out of the assets, and stores both paths in static
 * fields that callers pass to the engine. Each speaker is saved under a key made from
 * PARAM_SPEAKER plus "true" or "false", telling apart the choices for the two modes.
 */
package app.reader.voice;

import app.util2.FileUtils2;
import app.util2.PreferenceStore;

import com.baidu.tts.client.SpeechSynthesizer;
import com.ixneren.reader.ReaderApplication;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 语音合成配置管理类
 * 功能描述: 统一管理语音合成的各种参数和配置
 */
public class VoiceConfig {

    // 音色常量
    public static final String DEFAULT_SPEAKER = "0";
    /**
     * Gender constants that nothing shown in this code reads.
     */
    public static final String GENDER_MALE = "M";
    public static final String GENDER_FEMALE = "F";

    // 模型路径缓存
    public static String textModelPath;
    /**
     * Set by prepareModelFiles and read right after it by callers, so it must run first.
     */
    public static String speechModelPath;

    /**
     * 构建语音合成参数
     * 功能描述: 组装所有必要的语音合成参数
     */
    public static Map<String, String> buildSynthParams() {
        // Unset preferences fall back to "5" for volume, speed and pitch, and to DEFAULT_SPEAKER
        // for the speaker.
        Map<String, String> params = new HashMap<>();

        // 离线/在线模式判断
        boolean isOnline = PreferenceStore.getInstance().getBoolean("SP_VOICE_MODE_ONLINE", true);

        // 设置发音人
        String speaker = PreferenceStore.getInstance()
                .getString(SpeechSynthesizer.PARAM_SPEAKER + !isOnline, DEFAULT_SPEAKER);
        // The speaker is read from the key for the current mode; in online mode the key ends in
        // "false".
        params.put(SpeechSynthesizer.PARAM_SPEAKER, speaker);

        // 设置音量
        String volume = PreferenceStore.getInstance().getString(SpeechSynthesizer.PARAM_VOLUME, "5");
        params.put(SpeechSynthesizer.PARAM_VOLUME, volume);

        // 设置语速
        String speed = PreferenceStore.getInstance().getString(SpeechSynthesizer.PARAM_SPEED, "5");
        params.put(SpeechSynthesizer.PARAM_SPEED, speed);

        // 设置音调
        String pitch = PreferenceStore.getInstance().getString(SpeechSynthesizer.PARAM_PITCH, "5");
        params.put(SpeechSynthesizer.PARAM_PITCH, pitch);

        // 设置音频混合模式
        params.put(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_DEFAULT);

        // The mix mode here is always the default, whatever the online preference; only
        // setOnlineMode switches it to the network mode.
        return params;
    }

    /**
     * 设置离线/在线模式
     * 功能描述: 切换语音合成的工作模式
     */
    public static void setOnlineMode(SpeechSynthesizer synthesizer, boolean isOnline) {
        // Online selects MIX_MODE_HIGH_SPEED_NETWORK and offline selects MIX_MODE_DEFAULT. The
        // flag is saved under the key that buildSynthParams reads, which defaults to true.
        if (isOnline) {
            // 在线模式
            synthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE,
                    SpeechSynthesizer.MIX_MODE_HIGH_SPEED_NETWORK);
        } else {
            // 离线模式
            synthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE,
                    SpeechSynthesizer.MIX_MODE_DEFAULT);
        }

        // 保存配置
        PreferenceStore.getInstance().putBoolean("SP_VOICE_MODE_ONLINE", isOnline);
    }

    /**
     * 设置语音合成音量
     * 功能描述: 调节合成音量大小
     */
    public static void setVolume(SpeechSynthesizer synthesizer, String volume) {
        // The value goes to the engine and is also saved, so buildSynthParams applies it on the
        // next start.
        synthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, volume);
        PreferenceStore.getInstance().putString(SpeechSynthesizer.PARAM_VOLUME, volume);
    }

    /**
     * 设置语音合成语速
     * 功能描述: 调节合成语速快慢
     */
    public static void setSpeed(SpeechSynthesizer synthesizer, String speed) {
        // Saved under the same key that buildSynthParams reads the speed from.
        synthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, speed);
        PreferenceStore.getInstance().putString(SpeechSynthesizer.PARAM_SPEED, speed);
    }

    /**
     * 设置语音合成音调
     * 功能描述: 调节合成音调高低
     */
    public static void setPitch(SpeechSynthesizer synthesizer, String pitch) {
        // Saved under the same key that buildSynthParams reads the pitch from.
        synthesizer.setParam(SpeechSynthesizer.PARAM_PITCH, pitch);
        PreferenceStore.getInstance().putString(SpeechSynthesizer.PARAM_PITCH, pitch);
    }

    /**
     * 设置合成语音的发音人
     * 功能描述: 切换不同的语音合成发音人
     */
    public static void setSpeaker(SpeechSynthesizer synthesizer, String speaker, boolean isOffline) {
        // 保存配置到本地
        PreferenceStore.getInstance().putString(SpeechSynthesizer.PARAM_SPEAKER + isOffline, speaker);
        // In online mode, the speaker is also written under the "false" key.
        if (!isOffline) {
            PreferenceStore.getInstance().putString(SpeechSynthesizer.PARAM_SPEAKER + "false", speaker);
        }

        // 准备模型文件
        prepareModelFiles(speaker);

        // 重新加载模型
        synthesizer.setParam(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, textModelPath);
        synthesizer.setParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, speechModelPath);
        // The speech and text models for the new speaker are loaded before the speaker parameter
        // is set.
        synthesizer.loadModel(speechModelPath, textModelPath);

        // 设置新发音人
        synthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, speaker);
    }

    /**
     * 准备模型文件路径
     * 功能描述: 根据发音人复制相应的模型文件
     */
    public static void prepareModelFiles(String speaker) {
        // Stays empty for a speaker id outside the switch; that empty name then builds the speech
        // model path below.
        String speechModel = "";

        // 根据发音人选择模型文件
        switch (speaker) {
            // Speaker ids "2" and "3" share one model file.
            case "0":
                speechModel = "bd_etts_common_speech_f7_mand_eng_high_am-mix_v3.0.0_20170512.dat";
                break;
            case "1":
                speechModel = "bd_etts_common_speech_m15_mand_eng_high_am-mix_v3.0.0_20170505.dat";
                break;
            case "2":
            case "3":
                speechModel = "bd_etts_common_speech_yyjw_mand_eng_high_am-mix_v3.0.0_20170512.dat";
                break;
            case "4":
                speechModel = "bd_etts_common_speech_as_mand_eng_high_am_v3.0.0_20170516.dat";
                break;
            // Unknown speaker ids select no speech model.
            default:
                break;
        }

        // 复制文本模型
        textModelPath = FileUtils2.getFilePath("bd_etts_text.dat");
        // A copy failure is only logged; the path is still stored and handed to the engine.
        try {
            FileUtils2.copyAssetFile(ReaderApplication.getInstance().getAssets(),
                    "voice/" + "bd_etts_text.dat", textModelPath, false);
        } catch (IOException e) {
            Logger.e(e.toString());
        }

        // 复制语音模型
        speechModelPath = FileUtils2.getFilePath(speechModel);
        // Same copy-and-log pattern as for the text model, using the file chosen by the switch.
        try {
            FileUtils2.copyAssetFile(ReaderApplication.getInstance().getAssets(),
                    "voice/" + speechModel, speechModelPath, false);
        } catch (IOException e) {
            Logger.e(e.toString());
        }
    }

}
