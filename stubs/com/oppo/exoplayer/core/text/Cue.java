// Stand-in for com.oppo.exoplayer.core.text.Cue (ExoPlayer copy inside the OPPO ad SDK, not served): one piece of subtitle text.
package com.oppo.exoplayer.core.text;

public class Cue {
    public final CharSequence text;

    public Cue(CharSequence text) {
        this.text = text;
    }
}
