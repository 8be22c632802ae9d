/*
 * Carries a list of AudioDownloadBean entries as the data payload of a BaseBean.
 */
package com.ixneren.reader.ui.activity.audiodownload;

import com.ixneren.reader.model.BaseBean;

import java.util.List;

/**
 * 有声书下载结果
 */
public class AudioDownloadResult extends BaseBean {

    public List<AudioDownloadBean> data;

}
