/*
 * Checks the audio range row's generated data binding: the check box shows the range's name and is
 * ticked only for the current range. The holder is made directly through OnCreateViewHolder with
 * the current index at 60. Pending bindings are executed after each setData, because data binding
 * otherwise applies changes at a later frame.
 */
package com.ixneren.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import app.audiodetail.databinding.ItemAudioRangeBindingImpl;

import com.ixneren.reader.ui.activity.audiodetail.AudioRange;
import com.ixneren.reader.ui.activity.audiodetail.AudioRangeSelectAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    @Test
    public void boundRangeRowShowsTheRangeNameAndCheckedState() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AudioRangeSelectAdapter adapter = new AudioRangeSelectAdapter(activity);
        // With the current index at 60, the range built with 50 and 99 below must show as ticked,
        // and the one built with 0 and 49 must not.
        adapter.setCurrentIndex(60);
        AudioRangeSelectAdapter.RangeViewHolder holder =
                (AudioRangeSelectAdapter.RangeViewHolder) adapter.OnCreateViewHolder(new FrameLayout(activity), 0);
        // The cast to the generated Impl class gives access to its checkBox field.
        ItemAudioRangeBindingImpl binding = (ItemAudioRangeBindingImpl) holder.binding;

        holder.setData(new AudioRange(1, 50, 99, "51-100"));
        binding.executePendingBindings();
        assertEquals("51-100", binding.checkBox.getText().toString());
        assertTrue(binding.checkBox.isChecked());

        // Rebinding the same holder with another range must clear the tick, as happens when a row
        // is reused.
        holder.setData(new AudioRange(0, 0, 49, "1-50"));
        binding.executePendingBindings();
        assertEquals("1-50", binding.checkBox.getText().toString());
        assertFalse(binding.checkBox.isChecked());
    }
}
