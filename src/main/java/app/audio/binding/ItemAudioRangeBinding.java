package app.audio.binding;

import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.activity.audiodetail.AudioRange;

import a.b.K;
import a.b.L;

/**
 * Base type for item_audio_range. It holds the checked flag, the click listener and the
 * AudioRange; the subclass keeps the views.
 */
public abstract class ItemAudioRangeBinding extends ViewDataBinding {
  /**
   * Assign through setChecked. A direct write sets no dirty bit, so the check box is not updated.
   */
  @a.m.c_2
  public boolean checked;

  @a.m.c_2
  public View.OnClickListener clickListener;

  @a.m.c_2
  public AudioRange range;

  public ItemAudioRangeBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  public static ItemAudioRangeBinding bind(@K View view) {
    return bind(view, a.m.m_2.i());
  }

  @Deprecated
  public static ItemAudioRangeBinding bind(@K View view, @L Object component) {
    // The cast assumes the view was inflated from item_audio_range.
    return (ItemAudioRangeBinding)ViewDataBinding.bind(component, view, R.layout.item_audio_range);
  }

  @K
  public static ItemAudioRangeBinding inflate(@K LayoutInflater inflater) {
    return inflate(inflater, a.m.m_2.i());
  }

  @K
  public static ItemAudioRangeBinding inflate(@K LayoutInflater inflater,
      @L ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, a.m.m_2.i());
  }

  @Deprecated
  @K
  public static ItemAudioRangeBinding inflate(@K LayoutInflater inflater,
      @L ViewGroup root, boolean attachToRoot, @L Object component) {
    return (ItemAudioRangeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_audio_range, root, attachToRoot, component);
  }

  @Deprecated
  @K
  public static ItemAudioRangeBinding inflate(@K LayoutInflater inflater,
      @L Object component) {
    // No parent: the row is built detached, and its root layout attributes wait until it is added
    // to a parent.
    return (ItemAudioRangeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_audio_range, null, false, component);
  }

  public abstract void setChecked(boolean checked);

  public boolean isChecked() {
    return checked;
  }

  public abstract void setClickListener(@L View.OnClickListener clickListener);

  @L
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  public abstract void setRange(@L AudioRange range);

  @L
  public AudioRange getRange() {
    return range;
  }
}
