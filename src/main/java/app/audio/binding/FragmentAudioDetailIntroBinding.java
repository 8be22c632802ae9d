package app.audio.binding;

import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.activity.audiodetail.AudioDetailActivity;
import com.ixneren.reader.ui.activity.audiodetail.AudioDetailViewModel;

import a.b.K;
import a.b.L;

/**
 * Base type for fragment_audio_detail_intro. It holds the three variables and the factory methods,
 * while the subclass owns the views and the rebinding logic.
 */
public abstract class FragmentAudioDetailIntroBinding extends ViewDataBinding {
  /**
   * Public so bindings can read it directly. Assign it through setViewModel so the views are
   * marked dirty and rebound.
   */
  @a.m.c_2
  public AudioDetailViewModel viewModel;

  @a.m.c_2
  public AudioDetailActivity.EventHandler eventHandler;

  @a.m.c_2
  public AudioDetailActivity.ClickProxy clickProxy;

  public FragmentAudioDetailIntroBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static FragmentAudioDetailIntroBinding bind(@K View view) {
    return bind(view, a.m.m_2.i());
  }

  @Deprecated
  public static FragmentAudioDetailIntroBinding bind(@K View view,
      @L Object component) {
    // The cast assumes the view was inflated from fragment_audio_detail_intro.
    return (FragmentAudioDetailIntroBinding)ViewDataBinding.bind(component, view, R.layout.fragment_audio_detail_intro);
  }

  @K
  public static FragmentAudioDetailIntroBinding inflate(@K LayoutInflater inflater) {
    return inflate(inflater, a.m.m_2.i());
  }

  @K
  public static FragmentAudioDetailIntroBinding inflate(@K LayoutInflater inflater,
      @L ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, a.m.m_2.i());
  }

  @Deprecated
  @K
  public static FragmentAudioDetailIntroBinding inflate(@K LayoutInflater inflater,
      @L ViewGroup root, boolean attachToRoot, @L Object component) {
    return (FragmentAudioDetailIntroBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_audio_detail_intro, root, attachToRoot, component);
  }

  @Deprecated
  @K
  public static FragmentAudioDetailIntroBinding inflate(@K LayoutInflater inflater,
      @L Object component) {
    // With no parent the layout is built detached, and its root layout attributes are not applied
    // until it is added to a parent.
    return (FragmentAudioDetailIntroBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_audio_detail_intro, null, false, component);
  }

  public abstract void setViewModel(@L AudioDetailViewModel viewModel);

  @L
  public AudioDetailViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setEventHandler(@L AudioDetailActivity.EventHandler eventHandler);

  @L
  public AudioDetailActivity.EventHandler getEventHandler() {
    return eventHandler;
  }

  public abstract void setClickProxy(@L AudioDetailActivity.ClickProxy clickProxy);

  @L
  public AudioDetailActivity.ClickProxy getClickProxy() {
    return clickProxy;
  }
}
