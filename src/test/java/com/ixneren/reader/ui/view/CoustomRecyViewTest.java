/*
 * Builds a CoustomRecyView in a plain activity with 20 rows of 100 px each, lays it out at 1080 by
 * 500 px so that five rows fit, and checks canPullDown at the top and after a scroll.
 */
package com.ixneren.reader.ui.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoustomRecyViewTest {

    /** Pull-down refresh starts only at the list's top, not where a later row lies flush with the top edge. */
    @Test
    public void pullDownOnlyAtTheFirstItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CoustomRecyView list = new CoustomRecyView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) {};
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            public int getItemCount() {
                // 20 rows make 2000 px of content, more than the 500 px height, so the list can
                // scroll.
                return 20;
            }
        });
        // Exact measure specs fix the list's size without a parent, so layout and scrolling work
        // within the test.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 500);
        assertTrue(list.canPullDown());

        // Scrolling 300 px puts row 3 flush with the top edge (300 / 100 = 3), which is the case
        // that must not allow a pull-down.
        list.scrollBy(0, 300);
        assertFalse(list.canPullDown());
    }
}
