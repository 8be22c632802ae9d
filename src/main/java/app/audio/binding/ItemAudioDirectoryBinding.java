/*
 * Declares the binding type for one item_audio_directory row. It holds three bindable variables (a
 * selected flag, an AudioChapter and a click listener) and the row's duration, name and status
 * text views, which the constructor receives already found. Getters read the fields directly,
 * while the setters are abstract so ItemAudioDirectoryBindingImpl can set a dirty bit and schedule
 * a rebind. Instances come from the static bind and inflate overloads, which pass this layout id
 * to ViewDataBinding.
 */
package app.audio.binding;

import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.model.audio.AudioChapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ItemAudioDirectoryBinding extends ViewDataBinding {
  /**
   * A primitive, so it reads false until setSelected assigns it.
   */
  @androidx.databinding.Bindable
  public boolean selected;

  @androidx.databinding.Bindable
  public AudioChapter audio;

  @androidx.databinding.Bindable
  public View.OnClickListener clickListener;

  /**
   * Assigned once in the constructor and never replaced.
   */
  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView statusText;

  /**
   * The subclass takes the three views out of its mapBindings array and passes them here.
   */
  public ItemAudioDirectoryBinding(Object bindingComponent, View root, int localFieldCount,
      TextView durationText, TextView nameText, TextView statusText) {
    super(bindingComponent, root, localFieldCount);
    this.durationText = durationText;
    this.nameText = nameText;
    this.statusText = statusText;
  }

  public static ItemAudioDirectoryBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAudioDirectoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an item_audio_directory layout.
    return (ItemAudioDirectoryBinding)ViewDataBinding.bind(component, view, R.layout.item_audio_directory);
  }

  @NonNull
  public static ItemAudioDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAudioDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params; the row is added to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAudioDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemAudioDirectoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_audio_directory, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemAudioDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent means layout params on the row's root element are not applied.
    return (ItemAudioDirectoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_audio_directory, null, false, component);
  }

  /**
   * Abstract so the implementation can flag the change and request a rebind.
   */
  public abstract void setSelected(boolean selected);

  public boolean isSelected() {
    return selected;
  }

  public abstract void setAudio(@Nullable AudioChapter audio);

  @Nullable
  public AudioChapter getAudio() {
    return audio;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }
}
