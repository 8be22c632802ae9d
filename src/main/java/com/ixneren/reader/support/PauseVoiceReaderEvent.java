/*
 * Pause message that carries a single boolean flag.
 */
package com.ixneren.reader.support;

/**
 * 暂停听书
 */
public class PauseVoiceReaderEvent {

    /**
     * Defaults to false with the no-argument constructor. It can be set through the other
     * constructor or the setter, so it stays mutable after posting.
     */
    public boolean isFromToutiaoAD = false;

    public boolean isFromToutiaoAD() {
        return isFromToutiaoAD;
    }

    public void setFromToutiaoAD(boolean fromToutiaoAD) {
        isFromToutiaoAD = fromToutiaoAD;
    }

    public PauseVoiceReaderEvent() {
    }

    public PauseVoiceReaderEvent(boolean isFromToutiaoAD) {
        this.isFromToutiaoAD = isFromToutiaoAD;
    }
}
