package com.ixneren.reader.ui.activity.audiodetail;

/**
 * Asks the audio directory to load the page at offset; a negative offset only closes the range
 * picker.
 */
public class OffsetChangeEvent {
    private final int offset;

    public OffsetChangeEvent(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }
}
