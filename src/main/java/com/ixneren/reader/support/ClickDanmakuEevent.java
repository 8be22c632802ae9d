package com.ixneren.reader.support;

import app.reader.ui.danmaku.core.DanmakuItem;

/**
 * Wraps one DanmakuItem, supplied at construction, in a public field.
 */
public class ClickDanmakuEevent {

	public DanmakuItem danMuModel;

	public ClickDanmakuEevent(DanmakuItem danMuModel) {
		this.danMuModel = danMuModel;
	}
}
