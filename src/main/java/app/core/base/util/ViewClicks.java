package app.core.base.util;

import android.view.View;

import app.util2.ClickThrottles;

import io.reactivex.functions.Consumer;

/**
 * Click handling that lets one tap through per half second, under the name that its callers use;
 * the work is {@link ClickThrottles}'s.
 */
public final class ViewClicks {

    private ViewClicks() {
    }

    public static void throttleClick(View view, Consumer<Object> action) {
        ClickThrottles.throttleClick(view, action);
    }
}
