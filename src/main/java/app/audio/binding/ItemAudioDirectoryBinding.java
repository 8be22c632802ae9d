package app.audio.binding;

import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.model.audio.AudioChapter;

import a.b.K;
import a.b.L;

/**
 * Base type for item_audio_directory. It holds the selected flag, the chapter and the click
 * listener, and exposes the three text views.
 */
public abstract class ItemAudioDirectoryBinding extends ViewDataBinding {
  /**
   * Assign through setSelected. Writing the field directly sets no dirty bit, so the row is not
   * redrawn.
   */
  @a.m.c_2
  public boolean selected;

  @a.m.c_2
  public AudioChapter audio;

  @a.m.c_2
  public View.OnClickListener clickListener;

  @K
  public final TextView durationText;

  @K
  public final TextView nameText;

  @K
  public final TextView statusText;

  /**
   * The subclass passes in the views, already cast from the mapped view array.
   */
  public ItemAudioDirectoryBinding(Object bindingComponent, View root, int localFieldCount,
      TextView durationText, TextView nameText, TextView statusText) {
    super(bindingComponent, root, localFieldCount);
    this.durationText = durationText;
    this.nameText = nameText;
    this.statusText = statusText;
  }

  public static ItemAudioDirectoryBinding bind(@K View view) {
    return bind(view, a.m.m_2.i());
  }

  @Deprecated
  public static ItemAudioDirectoryBinding bind(@K View view, @L Object component) {
    // The cast assumes the view was inflated from item_audio_directory.
    return (ItemAudioDirectoryBinding)ViewDataBinding.bind(component, view, R.layout.item_audio_directory);
  }

  @K
  public static ItemAudioDirectoryBinding inflate(@K LayoutInflater inflater) {
    return inflate(inflater, a.m.m_2.i());
  }

  @K
  public static ItemAudioDirectoryBinding inflate(@K LayoutInflater inflater,
      @L ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, a.m.m_2.i());
  }

  @Deprecated
  @K
  public static ItemAudioDirectoryBinding inflate(@K LayoutInflater inflater,
      @L ViewGroup root, boolean attachToRoot, @L Object component) {
    return (ItemAudioDirectoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_audio_directory, root, attachToRoot, component);
  }

  @Deprecated
  @K
  public static ItemAudioDirectoryBinding inflate(@K LayoutInflater inflater,
      @L Object component) {
    // No parent: the row is built detached, and its root layout attributes apply only once it is
    // added to a parent.
    return (ItemAudioDirectoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_audio_directory, null, false, component);
  }

  public abstract void setSelected(boolean selected);

  public boolean isSelected() {
    return selected;
  }

  public abstract void setAudio(@L AudioChapter audio);

  @L
  public AudioChapter getAudio() {
    return audio;
  }

  public abstract void setClickListener(@L View.OnClickListener clickListener);

  @L
  public View.OnClickListener getClickListener() {
    return clickListener;
  }
}
