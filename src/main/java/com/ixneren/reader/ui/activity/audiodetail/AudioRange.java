package com.ixneren.reader.ui.activity.audiodetail;

/**
 * One entry of the audio directory's range picker: chapters start..end (sequences, inclusive),
 * shown as name, whose page starts at offset (zero-based).
 */
public class AudioRange {
    private final int offset;
    private final int start;
    private final int end;
    private final String name;

    public AudioRange(int offset, int start, int end, String name) {
        this.offset = offset;
        this.start = start;
        this.end = end;
        this.name = name;
    }

    public int getOffset() {
        return offset;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public String getName() {
        return name;
    }
}
