/*
 * Declares the binding type for the item_audio_range layout, with a checked flag, a click listener
 * and an AudioRange as bindable variables. Getters return the stored fields. The setters are
 * abstract, so ItemAudioRangeBindingImpl can set a dirty bit and schedule a rebind. The static
 * bind and inflate overloads all pass R.layout.item_audio_range to ViewDataBinding.
 */
package app.audio.binding;

import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.activity.audiodetail.AudioRange;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ItemAudioRangeBinding extends ViewDataBinding {
  /**
   * A primitive, so it reads false until setChecked assigns it.
   */
  @androidx.databinding.Bindable
  public boolean checked;

  @androidx.databinding.Bindable
  public View.OnClickListener clickListener;

  @androidx.databinding.Bindable
  public AudioRange range;

  /**
   * No views are passed in; the implementation keeps its own view fields.
   */
  public ItemAudioRangeBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  public static ItemAudioRangeBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAudioRangeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an item_audio_range layout.
    return (ItemAudioRangeBinding)ViewDataBinding.bind(component, view, R.layout.item_audio_range);
  }

  @NonNull
  public static ItemAudioRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAudioRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the row is added to root.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAudioRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemAudioRangeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_audio_range, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemAudioRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemAudioRangeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_audio_range, null, false, component);
  }

  /**
   * Abstract, like the other setters, so the implementation can flag the change before rebinding.
   */
  public abstract void setChecked(boolean checked);

  public boolean isChecked() {
    return checked;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  public abstract void setRange(@Nullable AudioRange range);

  @Nullable
  public AudioRange getRange() {
    return range;
  }
}
