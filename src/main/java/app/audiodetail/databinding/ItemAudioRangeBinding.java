package app.audiodetail.databinding;

import a.a.K;
import a.a.L;
import a.l.c_2;
import a.l.m_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.activity.audiodetail.AudioRange;

/**
 * Base for the audio range item binding: click listener, checked state and range. Writing the
 * public m-fields directly skips the dirty bits the setters set, so no rebind follows.
 */
public abstract class ItemAudioRangeBinding extends ViewDataBinding {
  @c_2
  public View.OnClickListener mClickListener;

  @c_2
  public boolean mChecked;

  @c_2
  public AudioRange mAudioRange;

  public ItemAudioRangeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setClickListener(@L View.OnClickListener clickListener);

  @L
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setChecked(boolean checked);

  public boolean isChecked() {
    return mChecked;
  }

  public abstract void setAudioRange(@L AudioRange audioRange);

  @L
  public AudioRange getAudioRange() {
    return mAudioRange;
  }

  @K
  public static ItemAudioRangeBinding inflate(@K LayoutInflater inflater,
      @L ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, m_2.a());
  }

  @K
  public static ItemAudioRangeBinding inflate(@K LayoutInflater inflater) {
    return inflate(inflater, m_2.a());
  }

  public static ItemAudioRangeBinding bind(@K View view) {
    return bind(view, m_2.a());
  }

  @Deprecated
  @K
  public static ItemAudioRangeBinding inflate(@K LayoutInflater inflater,
      @L ViewGroup root, boolean attachToRoot, @L Object bindingComponent) {
    return (ItemAudioRangeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_audio_range, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @K
  public static ItemAudioRangeBinding inflate(@K LayoutInflater inflater,
      @L Object bindingComponent) {
    // No parent is given and attachToRoot is false, so the returned root is not attached to any
    // view.
    return (ItemAudioRangeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_audio_range, null, false, bindingComponent);
  }

  @Deprecated
  public static ItemAudioRangeBinding bind(@K View view, @L Object bindingComponent) {
    // view must be the root of a view inflated from R.layout.item_audio_range.
    return (ItemAudioRangeBinding)bind(bindingComponent, view, R.layout.item_audio_range);
  }
}
