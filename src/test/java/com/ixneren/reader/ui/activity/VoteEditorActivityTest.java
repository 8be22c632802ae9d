/*
 * Opens the vote editor through its start method with a two-option vote that has no deadline set.
 * It checks that the option fields, 添加 and 保存 are on screen, then saves without changing anything.
 * The editor must finish with RESULT_OK and return the vote under EXTRA_VOTES with its options
 * unchanged and endTime -1.
 */
package com.ixneren.reader.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.ixneren.reader.OnScreen;
import com.ixneren.reader.R;
import com.ixneren.reader.model.VoteInfo;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The vote editor of a new post. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VoteEditorActivityTest {
    /** A vote's options stand in fields with room for their text; one whose deadline is left as laid out is saved without one. */
    @Test
    public void savesAVoteWithItsDeadlineUntouched() {
        Thread.currentThread().setName("main");
        Activity post = Robolectric.buildActivity(Activity.class).setup().get();
        VoteInfo vote = new VoteInfo();
        vote.title = "选哪本";
        vote.items = new ArrayList<>(Arrays.asList("山海书", "星河记"));
        // The editor is then built from the intent that start sent, so it receives the vote and
        // the third argument as extras.
        VoteEditorActivity.start(post, vote, 3);
        VoteEditorActivity editor = Robolectric.buildActivity(VoteEditorActivity.class, shadowOf(post).getNextStartedActivity()).setup().get();
        // Idling lets the editor lay out its option rows before their positions are checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        OnScreen.assertOnScreen(editor.ll_vote_items.getChildAt(0).findViewById(R.id.et_item_content),
                editor.ll_vote_items.getChildAt(1).findViewById(R.id.et_item_content), editor.tv_add_item, editor.tv_save);
        editor.tv_save.performClick();
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        VoteInfo saved = (VoteInfo) shadowOf(editor).getResultIntent().getSerializableExtra(VoteEditorActivity.EXTRA_VOTES);
        // endTime -1 is the saved form of a vote left without a deadline.
        assertEquals(-1, saved.endTime);
        // The options come back in their original order and text.
        assertEquals(Arrays.asList("山海书", "星河记"), saved.items);
    }
}
