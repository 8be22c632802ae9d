/*
 * Draws subtitle cues received through the TextOutput callback. setCues stores the cue list and
 * makes sure there is a SubtitlePainter for each cue. dispatchDraw then works out the text area
 * and text size in pixels and has painter i draw cue i inside that area. Setters redraw only when
 * their value changes.
 */
package com.oppo.exoplayer.ui;

import android.content.Context;
import android.graphics.Canvas;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.CaptioningManager;

import com.oppo.exoplayer.core.text.CaptionStyleCompat;
import com.oppo.exoplayer.core.text.Cue;
import com.oppo.exoplayer.core.text.TextOutput;
import com.oppo.exoplayer.core.util.Util;

import java.util.ArrayList;
import java.util.List;

public final class SubtitleView extends View implements TextOutput {
    public static final float DEFAULT_BOTTOM_PADDING_FRACTION = 0.08f;
    public static final float DEFAULT_TEXT_SIZE_FRACTION = 0.0533f;
    private boolean applyEmbeddedFontSizes;
    private boolean applyEmbeddedStyles;
    private float bottomPaddingFraction;
    private List<Cue> cues;
    /**
     * Grows to the largest cue count seen and is never shrunk, so painters are reused by index
     * across cue lists.
     */
    private final List<SubtitlePainter> painters;
    private CaptionStyleCompat style;
    private float textSize;
    /**
     * 0 scales textSize by the padded height, 1 by the full height, and 2 uses textSize directly
     * as pixels.
     */
    private int textSizeType;

    public SubtitleView(Context context) {
        this(context, null);
    }

    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.painters = new ArrayList<>();
        this.textSizeType = 0;
        this.textSize = DEFAULT_TEXT_SIZE_FRACTION;
        this.applyEmbeddedStyles = true;
        this.applyEmbeddedFontSizes = true;
        this.style = CaptionStyleCompat.DEFAULT;
        this.bottomPaddingFraction = DEFAULT_BOTTOM_PADDING_FRACTION;
    }

    @Override
    public final void onCues(List<Cue> cues) {
        setCues(cues);
    }

    private void setTextSize(int textSizeType, float textSize) {
        if (this.textSizeType != textSizeType || this.textSize != textSize) {
            this.textSizeType = textSizeType;
            this.textSize = textSize;
            invalidate();
        }
    }

    public final void setCues(@Nullable List<Cue> cues) {
        // Lists are compared by reference, so changing the same list in place does not redraw by
        // itself.
        if (this.cues != cues) {
            this.cues = cues;
            int cueCount = cues == null ? 0 : cues.size();
            while (this.painters.size() < cueCount) {
                this.painters.add(new SubtitlePainter(getContext()));
            }
            invalidate();
        }
    }

    public final void setUserDefaultStyle() {
        CaptionStyleCompat userStyle;
        // Below API 19 and in the layout editor, the captioning service is not consulted and the
        // default style is used.
        if (Util.SDK_INT < 19 || isInEditMode()) {
            userStyle = CaptionStyleCompat.DEFAULT;
        } else {
            userStyle = CaptionStyleCompat.createFromCaptionStyle(((CaptioningManager) getContext().getSystemService(Context.CAPTIONING_SERVICE)).getUserStyle());
        }
        if (this.style != userStyle) {
            this.style = userStyle;
            invalidate();
        }
    }

    public final void setUserDefaultTextSize() {
        float textSize = DEFAULT_TEXT_SIZE_FRACTION;
        if (Util.SDK_INT >= 19 && !isInEditMode()) {
            // The user's caption font scale multiplies the default fraction; a scale of 1.5 gives
            // about 0.08, still relative to the padded height.
            textSize *= ((CaptioningManager) getContext().getSystemService(Context.CAPTIONING_SERVICE)).getFontScale();
        }
        setTextSize(0, textSize);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        int cueCount;
        List<Cue> list = this.cues;
        if (list == null) {
            cueCount = 0;
        } else {
            cueCount = list.size();
        }
        // Despite their names, paddingTop and paddingBottom hold the raw getTop and getBottom
        // edges, while top and bottom are those edges moved inward by the padding.
        int paddingTop = getTop();
        int paddingBottom = getBottom();
        int left = getLeft() + getPaddingLeft();
        int top = getPaddingTop() + paddingTop;
        int paddingRight = getRight() - getPaddingRight();
        int bottom = paddingBottom - getPaddingBottom();
        // Nothing is drawn when the padded area has no height or no width.
        if (bottom > top && paddingRight > left) {
            // With type 0, raw edges 0 and 1000 and 20 pixels of padding at top and bottom leave
            // 960 pixels of height, so the default fraction yields about 51 pixels.
            float textSizePx = this.textSizeType == 2 ? this.textSize : this.textSize * (this.textSizeType == 0 ? (float) (bottom - top) : (float) (paddingBottom - paddingTop));
            if (textSizePx > 0.0f) {
                for (int i = 0; i < cueCount; i++) {
                    this.painters.get(i).draw(this.cues.get(i), this.applyEmbeddedStyles, this.applyEmbeddedFontSizes, this.style, textSizePx, this.bottomPaddingFraction, canvas, left, top, paddingRight, bottom);
                }
            }
        }
    }
}
