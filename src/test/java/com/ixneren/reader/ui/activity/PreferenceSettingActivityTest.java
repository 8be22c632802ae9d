package com.ixneren.reader.ui.activity;

import static com.ixneren.reader.BookServerRule.await;
import static com.ixneren.reader.BookServerRule.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.ixneren.reader.BookServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** 偏好设置 (Me → profile) and the first run's 阅读偏好, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceSettingActivityTest {
    @Rule
    public final BookServerRule api = new BookServerRule();

    /** The channels' categories show, the user's earlier picks checked and coloured apart; a pick unticked stays unticked when
     *  its row is bound again. */
    @Test
    public void showsTheCategoriesWithTheUsersPicks() throws Exception {
        api.login();
        api.send("api/client/user/hobby/add", "channelIds=21,31");
        Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
        PreferenceSettingActivity.statActivity(profile);
        ActivityController<PreferenceSettingActivity> screen = Robolectric.buildActivity(PreferenceSettingActivity.class,
                shadowOf(profile).getNextStartedActivity());
        PreferenceSettingActivity preferences = screen.setup().get();
        await("the categories", () -> find(preferences.mRecyclerView, "都市") != null);
        assertTrue(((CheckBox) find(preferences.mRecyclerView, "玄幻")).isChecked());
        assertTrue(((CheckBox) find(preferences.mRecyclerView, "古言")).isChecked());
        assertFalse(((CheckBox) find(preferences.mRecyclerView, "都市")).isChecked());
        assertNotEquals("a pick's colour", find(preferences.mRecyclerView, "都市").getCurrentTextColor(),
                find(preferences.mRecyclerView, "玄幻").getCurrentTextColor());
        // A pick unticked stays unticked, and drawn once, when its row is bound again.
        ViewGroup rows = (ViewGroup) find(preferences.mRecyclerView, "玄幻").getParent().getParent();
        int rowCount = rows.getChildCount();
        find(preferences.mRecyclerView, "玄幻").performClick();
        preferences.mAdapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(rowCount, rows.getChildCount());
        assertFalse(((CheckBox) find(preferences.mRecyclerView, "玄幻")).isChecked());
        screen.pause().stop().destroy();
    }

    /** The first run's picks (同意 → 阅读偏好) name each category on its card. */
    @Test
    public void firstRunPicksNameTheirCategories() throws Exception {
        PreferenceSelectionActivity picks = Robolectric.buildActivity(PreferenceSelectionActivity.class).setup().get();
        await("the named cards", () -> find(picks.mVpBookSort, "都市") != null);
    }
}
