// Stand-in for com.oppo.exoplayer.core.text.CaptionStyleCompat (ExoPlayer copy inside the OPPO ad SDK, not served): the colours subtitles are drawn in.
package com.oppo.exoplayer.core.text;

import android.graphics.Color;
import android.view.accessibility.CaptioningManager;

public class CaptionStyleCompat {
    public static final CaptionStyleCompat DEFAULT = new CaptionStyleCompat(Color.WHITE, Color.BLACK);

    public final int foregroundColor;
    public final int backgroundColor;

    public CaptionStyleCompat(int foregroundColor, int backgroundColor) {
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
    }

    public static CaptionStyleCompat createFromCaptionStyle(CaptioningManager.CaptionStyle captionStyle) {
        return new CaptionStyleCompat(captionStyle.foregroundColor, captionStyle.backgroundColor);
    }
}
