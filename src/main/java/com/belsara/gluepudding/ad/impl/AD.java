package com.belsara.gluepudding.ad.impl;

import android.view.View;
import android.view.ViewGroup;

import com.belsara.gluepudding.ad.interfaces.ADData;
import com.belsara.gluepudding.ad.interfaces.ADHandler;
import com.belsara.gluepudding.ad.interfaces.ADListener;

import java.util.List;

/**
 * One ad source: an ADHandler that, once loaded, is also the ADData it hands to its listener.
 * Its ADParamers are set by ADProxyFactory/ADProxy before loadAD.
 */
public abstract class AD implements ADHandler, ADData {
    public ADParamers adParamers;

    @Override
    public void setADParamers(ADParamers adParamers) {
        this.adParamers = adParamers;
    }

    public ADParamers getAdParamers() {
        return adParamers;
    }

    /** A source whose ads open no page of their own has no URL. */
    @Override
    public String getUrl() {
        return null;
    }

    /**
     * What one ad request is for: where it shows (location), which source serves it (channel) and
     * under which keys, the views it fills and the listener told of its outcome.
     */
    public static class ADParamers {
        public String location;
        public String location_info;
        public String channel;
        public String channel_info;
        public String key;
        public String appId;
        public String type;
        public String broswer;
        public String ad_logo;
        public boolean alert;
        public boolean needShow;
        public int count;
        public int width;
        public int height;
        public int banner_index;
        public int read_adSize;
        public int taskId;
        public ViewGroup parent;
        public View skipView;
        public List<View> clickViewList;
        public ADListener listener;
    }
}
