// Stand-in for com.oppo.exoplayer.core.text.TextOutput (ExoPlayer copy inside the OPPO ad SDK, not served): told of the subtitle cues now showing.
package com.oppo.exoplayer.core.text;

import java.util.List;

public interface TextOutput {
    void onCues(List<Cue> cues);
}
