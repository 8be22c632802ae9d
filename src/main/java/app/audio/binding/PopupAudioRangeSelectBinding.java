/*
 * Binding base for the popup_audio_range_select layout: it holds the layout's RecyclerView and two
 * @Bindable variables, a click handler and an AudioDetailViewModel, and supplies static factories.
 * Each inflate overload without a component fills in DataBindingUtil.getDefaultComponent() and
 * delegates to the overload that takes one, which calls inflateInternal with this layout id.
 * bind(View) follows the same route into ViewDataBinding.bind. The setters are abstract, so a
 * subclass decides how a new value reaches the views, while the getters only read the fields.
 */
package app.audio.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.activity.audiodetail.AudioDetailViewModel;

/**
 * 音频选择弹窗Binding
 */
public abstract class PopupAudioRangeSelectBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  public View.OnClickListener mClickHandler;

  @Bindable
  public AudioDetailViewModel mViewModel;

  /**
   * The local field count goes straight to ViewDataBinding; recyclerView is fixed here and is
   * never reassigned.
   */
  public PopupAudioRangeSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);

  @Nullable
  public View.OnClickListener getClickHandler() {
    return mClickHandler;
  }

  public abstract void setViewModel(@Nullable AudioDetailViewModel viewModel);

  @Nullable
  public AudioDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PopupAudioRangeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupAudioRangeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false returns the inflated root without adding it to any
    // view group.
    return inflateInternal(inflater, R.layout.popup_audio_range_select, null, false,
        bindingComponent);
  }

  @NonNull
  public static PopupAudioRangeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupAudioRangeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return inflateInternal(inflater, R.layout.popup_audio_range_select, root, attachToRoot, bindingComponent);
  }

  public static PopupAudioRangeSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupAudioRangeSelectBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return bind(bindingComponent, view, R.layout.popup_audio_range_select);
  }
}
