/*
 * Checks under Robolectric that TopicListAdapter puts a header row, then its data rows, then a
 * load-more footer in one RecyclerView. It also checks that item clicks report positions counted
 * within the data, not within the list, and that the footer swaps its "more" view for its "no
 * more" view once an empty page arrives. The test fills the adapter, attaches it to a list in a
 * real activity, lays the list out, and then clicks and inspects the child views.
 */
package app.core.base.ui.recycler.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixneren.reader.R;
import com.ixneren.reader.model.TopicListResult;
import com.ixneren.reader.ui.adapter.TopicListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseRecyclerAdapterTest {

    /**
     * DataBean is an inner class, so it needs an enclosing TopicListResult instance; only the
     * title is set, since the rows are checked by title alone.
     */
    private static TopicListResult.DataBean topic(String title) {
        TopicListResult.DataBean bean = new TopicListResult().new DataBean();
        bean.title = title;
        return bean;
    }

    /**
     * The header view is a bare TextView showing the given text, so the header row can be
     * recognised by that text.
     */
    private static BaseRecyclerAdapter.HeaderViewCreator header(final String text) {
        return new BaseRecyclerAdapter.HeaderViewCreator() {
            public View onCreateView(ViewGroup parent) {
                return new TextView(parent.getContext());
            }

            public void onBindView(View view) {
                ((TextView) view).setText(text);
            }
        };
    }

    /**
     * Exact specs of 1080 by 5000 px make the list tall enough for all four rows to get child
     * views. Idling the main looper then runs work posted during layout before any assertion reads
     * the result.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void headerItemsAndLoadMoreFooterTakeTheirRowsAndClicksReportDataPositions() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TopicListAdapter adapter = new TopicListAdapter(activity);
        List<Integer> clicked = new ArrayList<>();
        adapter.setOnItemClickListener(clicked::add);
        // A one-element array, because the load-more lambda must change the count and can only
        // capture effectively final variables.
        int[] pages = {0};
        TextView more = new TextView(activity);
        TextView end = new TextView(activity);
        adapter.setMore(more, () -> pages[0]++);
        adapter.setNoMore(end);
        adapter.addHeader(header("head"));
        adapter.addAll(Arrays.asList(topic("A"), topic("B")));

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        layout(list);

        // One header, plus two topics, plus one footer gives four children.
        assertEquals(4, list.getChildCount());
        assertEquals("head", ((TextView) list.getChildAt(0)).getText().toString());
        // Child 2 is the second data row, "B", because the header takes child 0.
        assertEquals("B", ((TextView) list.getChildAt(2).findViewById(R.id.tv_title)).getText().toString());
        // The click on data row "B" must report 1, and the click on the header must report
        // nothing, so the list ends up holding just [1].
        list.getChildAt(2).performClick();
        list.getChildAt(0).performClick();
        assertEquals(Arrays.asList(1), clicked);
        // Laying out the footer asked for exactly one page.
        assertEquals(1, pages[0]);
        // The footer wraps its content view, and the "more" view is its first child.
        assertSame(more, ((ViewGroup) list.getChildAt(3)).getChildAt(0));

        // an empty page ends load-more: the footer shows the no-more view and asks for no page
        adapter.addAll(new ArrayList<TopicListResult.DataBean>());
        layout(list);
        assertEquals(1, pages[0]);
        assertSame(end, ((ViewGroup) list.getChildAt(3)).getChildAt(0));
    }
}
