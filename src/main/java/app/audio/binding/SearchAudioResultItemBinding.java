/*
 * Binding base for the layout_search_audio_result_item row. It holds final references to the info
 * ConstraintLayout, the cover ImageView and the author, category, description and title TextViews,
 * plus one @Bindable click handler. The inflate overloads that omit a component pass
 * DataBindingUtil.getDefaultComponent() on to the overload that accepts one, which calls
 * inflateInternal with this layout id. bind(View) reaches ViewDataBinding.bind the same way.
 * setClickHandler is abstract, so the subclass decides how the handler reaches the views.
 */
package app.audio.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixneren.reader.R;

/**
 * 搜索音频结果的布局
 */
public abstract class SearchAudioResultItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView titleText;

  @Bindable
  public View.OnClickListener mClickHandler;

  /**
   * Views arrive in this parameter order, which need not match their slot order in the bindings
   * array; every reference is fixed here.
   */
  public SearchAudioResultItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout infoLayout, ImageView coverImage, TextView authorText,
      TextView categoryText, TextView descText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoLayout = infoLayout;
    this.coverImage = coverImage;
    this.authorText = authorText;
    this.categoryText = categoryText;
    this.descText = descText;
    this.titleText = titleText;
  }

  public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);

  @Nullable
  public View.OnClickListener getClickHandler() {
    return mClickHandler;
  }

  @NonNull
  public static SearchAudioResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchAudioResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return inflateInternal(inflater, R.layout.layout_search_audio_result_item, null, false, bindingComponent);
  }

  @NonNull
  public static SearchAudioResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchAudioResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false, a non-null root only supplies layout parameters, as LayoutInflater
    // does; with true, the row is added to that root.
    return inflateInternal(inflater, R.layout.layout_search_audio_result_item, root, attachToRoot, bindingComponent);
  }

  public static SearchAudioResultItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchAudioResultItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return bind(bindingComponent, view, R.layout.layout_search_audio_result_item);
  }
}
