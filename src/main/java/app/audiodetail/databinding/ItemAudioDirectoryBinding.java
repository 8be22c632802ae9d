/*
 * Declares the views and bound variables of the audio directory list row inflated from
 * item_audio_directory, plus the static ways to obtain one. The three TextViews are fixed at
 * construction; the checked state, chapter and click listener sit in fields with plain getters and
 * abstract setters. The inflate and bind overloads without a component pass DataBindingUtil's
 * default component to the deprecated overloads that take one.
 */
package app.audiodetail.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixneren.reader.R;
import com.ixneren.reader.model.audio.AudioChapter;

public abstract class ItemAudioDirectoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView statusText;

  /**
   * Read back by the getters below; only the abstract setters are declared to update them.
   */
  @Bindable
  public boolean mChecked;

  @Bindable
  public AudioChapter mAudioChapter;

  @Bindable
  public View.OnClickListener mClickListener;

  /**
   * _localFieldCount is the number of observable slots the subclass reserves; the three views come
   * from its mapped bindings array.
   */
  public ItemAudioDirectoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView durationText, TextView nameText, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.durationText = durationText;
    this.nameText = nameText;
    this.statusText = statusText;
  }

  public abstract void setChecked(boolean checked);

  public boolean isChecked() {
    return mChecked;
  }

  public abstract void setAudioChapter(@Nullable AudioChapter audioChapter);

  @Nullable
  public AudioChapter getAudioChapter() {
    return mAudioChapter;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * With attachToRoot true the inflated row is added to root at once; false only uses root for
   * layout parameters.
   */
  @NonNull
  public static ItemAudioDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAudioDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from item_audio_directory rather than inflating a new one.
   */
  public static ItemAudioDirectoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAudioDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Every inflate path ends here or in the overload below, both fixed to
    // R.layout.item_audio_directory.
    return (ItemAudioDirectoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_audio_directory, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemAudioDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ItemAudioDirectoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_audio_directory, null, false, bindingComponent);
  }

  @Deprecated
  public static ItemAudioDirectoryBinding bind(@NonNull View view, @Nullable Object bindingComponent)
  {
    return (ItemAudioDirectoryBinding)bind(bindingComponent, view, R.layout.item_audio_directory);
  }
}
