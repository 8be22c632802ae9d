package com.ixneren.reader.support;

import app.reader.core.danmaku.model.DanmakuItem;

/**
 * Event that carries the clicked danmaku item to subscribers.
 */
public class ClickDanmakuEevent {

	public DanmakuItem danMuModel;

	public ClickDanmakuEevent(DanmakuItem danMuModel) {
		this.danMuModel = danMuModel;
	}
}
