/*
 * Abstract binding for the fragmen_audio_directory layout that exposes five views as final fields
 * and four bindable variables: three click listeners and an AudioDetailViewModel. The constructor
 * receives views already located by a subclass and only stores them. The getters read the listener
 * and view-model fields, while the setters are abstract so the subclass can mark its views dirty.
 * Inflation and binding go through ViewDataBinding with the fragmen_audio_directory layout id, and
 * the short overloads supply DataBindingUtil's default component.
 */
package app.audiodetail.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.activity.audiodetail.AudioDetailViewModel;

public abstract class FragmenAudioDirectoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView audioSelectRecycler;

  @NonNull
  public final TextView chapterCountText;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final RecyclerView directoryRecycler;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * The concrete subclass's setters write these fields. A view update follows only when a value is
   * set through those setters; assigning the field directly marks nothing dirty.
   */
  @Bindable
  public View.OnClickListener chapterClickListener;

  @Bindable
  public View.OnClickListener directoryClickListener;

  @Bindable
  public View.OnClickListener shortClickListener;

  @Bindable
  public AudioDetailViewModel viewModel;

  /**
   * Each view argument must already be the instance from the inflated layout; the constructor does
   * no lookup of its own and just keeps the references.
   */
  public FragmenAudioDirectoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerLayout, RecyclerView directoryRecycler,
      RecyclerView audioSelectRecycler, NestedScrollView scrollView, TextView chapterCountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.directoryRecycler = directoryRecycler;
    this.audioSelectRecycler = audioSelectRecycler;
    this.scrollView = scrollView;
    this.chapterCountText = chapterCountText;
  }

  @Nullable
  public View.OnClickListener getChapterClickListener() {
    return chapterClickListener;
  }

  @Nullable
  public View.OnClickListener getDirectoryClickListener() {
    return directoryClickListener;
  }

  @Nullable
  public View.OnClickListener getShortClickListener() {
    return shortClickListener;
  }

  @Nullable
  public AudioDetailViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setChapterClickListener(@Nullable View.OnClickListener chapterClickListener);

  public abstract void setDirectoryClickListener(
      @Nullable View.OnClickListener directoryClickListener);

  public abstract void setShortClickListener(@Nullable View.OnClickListener shortClickListener);

  public abstract void setViewModel(@Nullable AudioDetailViewModel viewModel);

  @NonNull
  public static FragmenAudioDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmenAudioDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmenAudioDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the fragmen_audio_directory layout id, so the returned binding's views come from that
    // layout whether or not they are attached to root.
    return ViewDataBinding.<FragmenAudioDirectoryBinding>inflateInternal(inflater, R.layout.fragmen_audio_directory, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmenAudioDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload called with a null root and attachToRoot false.
    return ViewDataBinding.<FragmenAudioDirectoryBinding>inflateInternal(inflater, R.layout.fragmen_audio_directory, null, false, component);
  }

  public static FragmenAudioDirectoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmenAudioDirectoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view belongs to the fragmen_audio_directory layout this call binds
    // against.
    return (FragmenAudioDirectoryBinding)bind(component, view, R.layout.fragmen_audio_directory);
  }
}
