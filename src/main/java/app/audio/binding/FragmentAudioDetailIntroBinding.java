/*
 * Declares the binding type for the fragment_audio_detail_intro layout. It holds three bindable
 * variables: a view model, an event handler and a click proxy. Getters read the fields directly,
 * while the setters are abstract and FragmentAudioDetailIntroBindingImpl supplies them to record
 * the change and schedule a rebind. Every static bind and inflate overload ends in
 * ViewDataBinding.bind or inflateInternal with this layout id, so an instance always comes from an
 * existing or freshly inflated view.
 */
package app.audio.binding;

import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.activity.audiodetail.AudioDetailActivity;
import com.ixneren.reader.ui.activity.audiodetail.AudioDetailViewModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FragmentAudioDetailIntroBinding extends ViewDataBinding {
  /**
   * The implementation's executeBindings reads this to fill the intro views. Assigning the public
   * field directly sets no dirty bit, so use setViewModel when the views must refresh.
   */
  @androidx.databinding.Bindable
  public AudioDetailViewModel viewModel;

  @androidx.databinding.Bindable
  public AudioDetailActivity.EventHandler eventHandler;

  @androidx.databinding.Bindable
  public AudioDetailActivity.ClickProxy clickProxy;

  /**
   * localFieldCount is the number of observable slots the subclass may register; the
   * implementation passes 2.
   */
  public FragmentAudioDetailIntroBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Uses the default component from DataBindingUtil. The cast in the two-argument form holds only
   * when view is the root of a fragment_audio_detail_intro layout.
   */
  public static FragmentAudioDetailIntroBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAudioDetailIntroBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentAudioDetailIntroBinding)ViewDataBinding.bind(component, view, R.layout.fragment_audio_detail_intro);
  }

  @NonNull
  public static FragmentAudioDetailIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached to any view group.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAudioDetailIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAudioDetailIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentAudioDetailIntroBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_audio_detail_intro, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAudioDetailIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentAudioDetailIntroBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_audio_detail_intro, null, false, component);
  }

  /**
   * Abstract so the implementation can set its dirty bit and request a rebind along with storing
   * the value.
   */
  public abstract void setViewModel(@Nullable AudioDetailViewModel viewModel);

  @Nullable
  public AudioDetailViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setEventHandler(@Nullable AudioDetailActivity.EventHandler eventHandler);

  @Nullable
  public AudioDetailActivity.EventHandler getEventHandler() {
    return eventHandler;
  }

  public abstract void setClickProxy(@Nullable AudioDetailActivity.ClickProxy clickProxy);

  @Nullable
  public AudioDetailActivity.ClickProxy getClickProxy() {
    return clickProxy;
  }
}
