package com.ixneren.reader.ui.activity.audiodetail;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

import com.ixneren.reader.ReaderApplication;

/**
 * Icons of the player's settings.
 */
public class AudioDrawableUtil {
    /** Speed icons by the "PLAY_SPEED" index: 0.75x, 1x, 1.5x, 2x (drawable names, as AudioSpeedSetDialog finds its rb_speedN). */
    private static final String[] SPEED_DRAWABLES = {"ic_speed_075", "ic_speed_1", "ic_speed_15", "ic_speed_2"};

    /** The icon of speed index {@code index}, or null for an index with none. */
    public static Drawable getSpeedDrawable(int index) {
        if (index < 0 || index >= SPEED_DRAWABLES.length) {
            return null;
        }
        Context context = ReaderApplication.getInstance();
        int id = context.getResources().getIdentifier(SPEED_DRAWABLES[index], "drawable", context.getPackageName());
        return id == 0 ? null : AppCompatResources.getDrawable(context, id);
    }
}
