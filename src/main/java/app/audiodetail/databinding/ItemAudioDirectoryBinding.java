package app.audiodetail.databinding;

import a.a.K;
import a.a.L;
import a.l.c_2;
import a.l.m_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixneren.reader.R;
import com.ixneren.reader.model.audio.AudioChapter;

/**
 * Base for the audio directory item binding. The m-prefixed fields are public, but only the
 * setters in the implementation mark the binding dirty. Assigning a field directly schedules no
 * rebind.
 */
public abstract class ItemAudioDirectoryBinding extends ViewDataBinding {
  @K
  public final TextView durationText;

  @K
  public final TextView nameText;

  @K
  public final TextView statusText;

  @c_2
  public boolean mChecked;

  @c_2
  public AudioChapter mAudioChapter;

  @c_2
  public View.OnClickListener mClickListener;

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

  public abstract void setAudioChapter(@L AudioChapter audioChapter);

  @L
  public AudioChapter getAudioChapter() {
    return mAudioChapter;
  }

  public abstract void setClickListener(@L View.OnClickListener clickListener);

  @L
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @K
  public static ItemAudioDirectoryBinding inflate(@K LayoutInflater inflater,
      @L ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, m_2.a());
  }

  @K
  public static ItemAudioDirectoryBinding inflate(@K LayoutInflater inflater) {
    return inflate(inflater, m_2.a());
  }

  public static ItemAudioDirectoryBinding bind(@K View view) {
    return bind(view, m_2.a());
  }

  @Deprecated
  @K
  public static ItemAudioDirectoryBinding inflate(@K LayoutInflater inflater,
      @L ViewGroup root, boolean attachToRoot, @L Object bindingComponent) {
    return (ItemAudioDirectoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_audio_directory, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @K
  public static ItemAudioDirectoryBinding inflate(@K LayoutInflater inflater,
      @L Object bindingComponent) {
    // No parent is given and attachToRoot is false, so the returned root is not attached to any
    // view.
    return (ItemAudioDirectoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_audio_directory, null, false, bindingComponent);
  }

  @Deprecated
  public static ItemAudioDirectoryBinding bind(@K View view, @L Object bindingComponent)
  {
    // view must be the root of a view inflated from R.layout.item_audio_directory.
    return (ItemAudioDirectoryBinding)bind(bindingComponent, view, R.layout.item_audio_directory);
  }
}
