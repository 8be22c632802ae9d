package com.ixneren.reader.ui.activity;

import static com.ixneren.reader.BookServerRule.await;
import static com.ixneren.reader.BookServerRule.find;
import static org.junit.Assert.assertNotEquals;

import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.ixneren.reader.BookServerRule;
import com.ixneren.reader.OnScreen;
import com.ixneren.reader.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The task centre, on a phone's screen, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TaskCentreTest {
    @Rule
    public final BookServerRule api = new BookServerRule();

    /** A claimable task's 领取 stands in white on its own filled ground, under the three task tabs. */
    @Test
    public void claimableTaskShowsItsClaim() throws Exception {
        api.login();
        TaskActivity tasks = Robolectric.buildActivity(TaskActivity.class).setup().get();
        await("a claimable task", () -> find(tasks.findViewById(R.id.task_vp), "领取") != null);
        TextView claim = find(tasks.findViewById(R.id.task_vp), "领取");
        assertNotEquals(claim.getCurrentTextColor(), ((GradientDrawable) claim.getBackground().getCurrent()).getColor().getDefaultColor());
        OnScreen.assertOnScreen(tasks.findViewById(R.id.task_day_tv), tasks.findViewById(R.id.task_week_tv),
                tasks.findViewById(R.id.task_grow_tv), claim);
    }
}
