/*
 * Abstract data-binding holder for the fragment_audio_detail_intro layout that carries three
 * bindable variables: a click proxy, an event handler and a view model. The getters return the
 * stored fields. The setters are abstract, so a concrete subclass records each change and
 * schedules the view update. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or bind with that same layout id, and the shorter overloads fill
 * in DataBindingUtil's default binding component.
 */
package app.audiodetail.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.activity.audiodetail.AudioDetailActivity;
import com.ixneren.reader.ui.activity.audiodetail.AudioDetailViewModel;

public abstract class AudioDetailBindingBase extends ViewDataBinding {

  @Bindable
  public AudioDetailActivity.ClickProxy clickProxy;

  @Bindable
  public AudioDetailActivity.EventHandler eventHandler;

  @Bindable
  public AudioDetailViewModel viewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sets how many observable slots a
   * subclass may register for change tracking.
   */
  public AudioDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public AudioDetailActivity.ClickProxy getClickProxy() {
    return clickProxy;
  }

  @Nullable
  public AudioDetailActivity.EventHandler getEventHandler() {
    return eventHandler;
  }

  @Nullable
  public AudioDetailViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setClickProxy(@Nullable AudioDetailActivity.ClickProxy clickProxy);

  public abstract void setEventHandler(@Nullable AudioDetailActivity.EventHandler eventHandler);

  public abstract void setViewModel(@Nullable AudioDetailViewModel viewModel);

  @NonNull
  public static AudioDetailBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AudioDetailBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AudioDetailBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater rules: with attachToRoot false the root only
    // supplies layout parameters and the view is not added to it.
    return ViewDataBinding.<AudioDetailBindingBase>inflateInternal(inflater, R.layout.fragment_audio_detail_intro, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AudioDetailBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root with attachToRoot false, so the inflated view stays detached and gets no
    // parent layout parameters.
    return ViewDataBinding.<AudioDetailBindingBase>inflateInternal(inflater, R.layout.fragment_audio_detail_intro, null, false, component);
  }

  public static AudioDetailBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AudioDetailBindingBase bind(@NonNull View view, @Nullable Object component) {
    // Binds against the fragment_audio_detail_intro layout id, so the view passed in should come
    // from that layout for the cast to hold.
    return (AudioDetailBindingBase)bind(component, view, R.layout.fragment_audio_detail_intro);
  }
}
