/*
 * Carries the context of a button click or layer display and hands it to Statistics. One instance
 * is built per channel, source and play type, may be given a session and app id, and is then
 * reused: each report call overwrites the layer fields before passing the same object on, so the
 * fields show only the latest report. Layer ids defined locally in this class get their layer type
 * from getLocalLayerType instead of from the caller.
 */
package cn.selvilix.streaming.data;

import cn.selvilix.streaming.statistics.Statistics;

public class ClickStatisticalData {

    public int layerId;
    public int btnId;
    public String channel;
    public int sourceId;
    public int playType;
    public int appId = 0;
    public String session = null;

    public int layerType;

    public static final int LAYER_TYPE_FIX = 0x01;
    public static final int LAYER_TYPE_START = 0x02;
    public static final int LAYER_TYPE_ADDITIONAL = 0x03;
    public static final int LAYER_TYPE_DOWNLOAD = 0x04;
    public static final int LAYER_TYPE_END = 0x05;
    public static final int LAYER_TYPE_PICTURE = 0x06;
    public static final int LAYER_TYPE_QUIT = 0x07;
    public static final int LAYER_TYPE_ALARM = 0x08;
    public static final int LAYER_TYPE_ERROR = 0x09;

    /**
     * RETRY has the same value, 0x06, as LAYER_TYPE_PICTURE, so the two cannot be told apart by
     * value alone.
     */
    public static final int RETRY = 0x06;

    /**
     * Local layer ids run 0x64 to 0x69 and 0x6D to 0x6E; getLocalLayerType turns each of them into
     * a layer type.
     */
    public static final int LOCAL_LAYER_ID_INTERNET_ERROR = 0x64;
    public static final int LOCAL_LAYER_ID_NO_EQUIPMENT = 0x65;
    public static final int LOCAL_LAYER_ID_QUIT = 0x66;
    public static final int LOCAL_LAYER_ID_SLOW_SPEED = 0x67;
    public static final int LOCAL_LAYER_ID_PLAY_INCAPABLE = 0x68;
    public static final int LOCAL_LAYER_ID_ERROR_END = 0x69;
    public static final int LOCAL_LAYER_ID_CONFIG_FAIL = 0x6D;
    public static final int LOCAL_LAYER_ID_DOWNLOAD = 0x6E;

    public ClickStatisticalData(String channel, int sourceId, int playType) {
        this.channel = channel;
        this.sourceId = sourceId;
        this.playType = playType;
        // Layer id, button id and layer type stay 0 until a report call sets them.
        this.btnId = this.layerId = this.layerType = 0;
    }

    /**
     * Until this is called, appId is 0 and session is null in every report.
     */
    public void setSessionAndAppId(String session, int appId) {
        this.session = session;
        this.appId = appId;
    }

    /**
     * The fields are set before reporting because Statistics reads them from this object.
     */
    public void reportBtn(int layerId, int layerType, int btnId) {
        this.layerId = layerId;
        this.layerType = layerType;
        this.btnId = btnId;
        Statistics.reportClick(this);
    }

    /**
     * btnId is not reset here, so a layer report still carries the button id from the last button
     * report.
     */
    public void reportLayer(int layerId, int layerType) {
        this.layerId = layerId;
        this.layerType = layerType;
        Statistics.reportLayer(this);
    }

    /**
     * The layer type comes from the id; for example 0x66 gives LAYER_TYPE_QUIT (7).
     */
    public void reportLocalBtn(int layerId, int btnId) {
        layerType = getLocalLayerType(layerId);
        this.layerId = layerId;
        this.btnId = btnId;
        Statistics.reportClick(this);
    }

    /**
     * Like reportLayer, this leaves btnId at its previous value.
     */
    public void reportLocalLayer(int layerId) {
        layerType = getLocalLayerType(layerId);
        this.layerId = layerId;
        Statistics.reportLayer(this);
    }

    /**
     * Ids not listed, including those sent by the server, fall to the default and give 0. For
     * example 0x67 maps to LAYER_TYPE_ALARM (8), 0x6E to LAYER_TYPE_FIX (1), and 0x69 to
     * LAYER_TYPE_ERROR (9).
     */
    public static int getLocalLayerType(int layerId) {
        int type = 0;
        switch (layerId) {
            case ClickStatisticalData.LOCAL_LAYER_ID_ERROR_END:
            case ClickStatisticalData.LOCAL_LAYER_ID_INTERNET_ERROR:
            case ClickStatisticalData.LOCAL_LAYER_ID_NO_EQUIPMENT:
            case ClickStatisticalData.LOCAL_LAYER_ID_PLAY_INCAPABLE:
            case ClickStatisticalData.LOCAL_LAYER_ID_CONFIG_FAIL:
                type = ClickStatisticalData.LAYER_TYPE_ERROR;
                break;
            case ClickStatisticalData.LOCAL_LAYER_ID_QUIT:
                type = ClickStatisticalData.LAYER_TYPE_QUIT;
                break;
            case ClickStatisticalData.LOCAL_LAYER_ID_SLOW_SPEED:
                type = ClickStatisticalData.LAYER_TYPE_ALARM;
                break;
            case ClickStatisticalData.LOCAL_LAYER_ID_DOWNLOAD:
                type = ClickStatisticalData.LAYER_TYPE_FIX;
                break;
            default:
                break;
        }
        return type;
    }

}
