package com.ixneren.reader.ui.activity.audiodetail;

import static com.ixneren.reader.BookServerRule.await;
import static com.ixneren.reader.BookServerRule.find;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;

import com.ixneren.reader.BookServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An album's paid episode bought from its order sheet, against the server replacement (album 2002, episode 2 for 8 K-coins). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class OrderAudioDialogTest {
    @Rule
    public final BookServerRule api = new BookServerRule();

    static void dump(View v, String in) {
        int[] a = new int[2]; v.getLocationInWindow(a);
        System.out.println("DUMP " + in + v.getVisibility() + " " + a[0] + "," + a[1] + " "  + v.getClass().getSimpleName() + " " + (v instanceof android.widget.TextView ? ((android.widget.TextView) v).getText() : "") + " " + v.getHeight());
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), in + " ");
    }

    /** A finger on 自动购买下一集 ticks it, and the purchase then asks the server to buy the album's next episodes too. */
    @Test
    public void tickedAutoBuyIsSentWithThePurchase() throws Exception {
        api.login();
        Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
        AudioDetailActivity.Companion.startActivity(shop, 2002);
        AudioDetailActivity album = Robolectric.buildActivity(AudioDetailActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        await("the directory", () -> find(album.getWindow().getDecorView(), "第2集") != null);
        View episode = find(album.getWindow().getDecorView(), "第2集");
        while (!episode.isClickable()) episode = (View) episode.getParent();
        episode.performClick();
        View[] sheet = new View[1];
        await("the order sheet", () -> {
            DialogFragment order = (DialogFragment) album.getSupportFragmentManager().findFragmentByTag("OrderAudioDialog");
            sheet[0] = order == null || order.getDialog() == null ? null : order.getDialog().getWindow().getDecorView();
            return sheet[0] != null && find(sheet[0], "确认购买") != null;
        });
        CheckBox autoBuy = (CheckBox) find(sheet[0], "自动购买下一集");
        int[] at = new int[2];
        await("the sheet up", () -> {
            autoBuy.getLocationInWindow(at);
            return autoBuy.getWidth() > 0 && at[1] + autoBuy.getHeight() <= sheet[0].getHeight();
        });
        long t = SystemClock.uptimeMillis();
        float x = at[0] + autoBuy.getWidth() / 2f, y = at[1] + autoBuy.getHeight() / 2f;
        sheet[0].dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        sheet[0].dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        await("ticked", autoBuy::isChecked);
        find(sheet[0], "确认购买").performClick();
        await("the album bought on", () -> {
            try {
                return api.send("audio-gateway/site/v2/subscription/pageListMyAutoSubAlbum", null).contains("长夜听雨");
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        });
        assertTrue(autoBuy.isChecked());
    }
}
