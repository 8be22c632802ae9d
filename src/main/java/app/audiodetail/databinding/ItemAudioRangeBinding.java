/*
 * Declares the bound variables of the audio range item inflated from item_audio_range: a click
 * listener, a checked state and an AudioRange, each with a plain getter and an abstract setter.
 * Unlike the directory and recommend bindings it exposes no view fields. The inflate and bind
 * overloads without a component use DataBindingUtil's default one and cast the binding created for
 * that layout.
 */
package app.audiodetail.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.activity.audiodetail.AudioRange;

public abstract class ItemAudioRangeBinding extends ViewDataBinding {
  @Bindable
  public View.OnClickListener mClickListener;

  @Bindable
  public boolean mChecked;

  @Bindable
  public AudioRange mAudioRange;

  /**
   * Only the local field count is passed up; the views are held by the subclass.
   */
  public ItemAudioRangeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setChecked(boolean checked);

  public boolean isChecked() {
    return mChecked;
  }

  public abstract void setAudioRange(@Nullable AudioRange audioRange);

  @Nullable
  public AudioRange getAudioRange() {
    return mAudioRange;
  }

  @NonNull
  public static ItemAudioRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAudioRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from item_audio_range.
   */
  public static ItemAudioRangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAudioRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true the inflated item is added to root immediately.
    return (ItemAudioRangeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_audio_range, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemAudioRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so the caller must attach the root view itself.
    return (ItemAudioRangeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_audio_range, null, false, bindingComponent);
  }

  @Deprecated
  public static ItemAudioRangeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ItemAudioRangeBinding)bind(bindingComponent, view, R.layout.item_audio_range);
  }
}
