/*
 * Declares the views and bound variables of a recommended-album item inflated from
 * item_audio_recommend: a cover image, recorder and album text views, an AudioDetail and a click
 * listener. Views are fixed at construction, the two variables have plain getters and abstract
 * setters, and the static overloads without a component resolve DataBindingUtil's default
 * component before delegating to the overloads that take one.
 */
package app.audiodetail.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixneren.reader.R;
import com.ixneren.reader.model.audio.AudioDetailResult;

public abstract class ItemAudioRecommendBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView recorderText;

  @NonNull
  public final TextView albumText;

  /**
   * A plain AudioDetail set through setAudioDetail, unlike the detail screen, which reads its
   * AudioDetail from an observable field of the view model.
   */
  @Bindable
  public AudioDetailResult.AudioDetail mAudioDetail;

  @Bindable
  public View.OnClickListener mClickListener;

  /**
   * The subclass supplies the three views from its mapped array in the order cover, recorder text,
   * album text.
   */
  public ItemAudioRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, TextView recorderText, TextView albumText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.recorderText = recorderText;
    this.albumText = albumText;
  }

  public abstract void setAudioDetail(@Nullable AudioDetailResult.AudioDetail audioDetail);

  @Nullable
  public AudioDetailResult.AudioDetail getAudioDetail() {
    return mAudioDetail;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ItemAudioRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAudioRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from item_audio_recommend.
   */
  public static ItemAudioRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAudioRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the inflated card is added to root at once.
    return (ItemAudioRecommendBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_audio_recommend, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemAudioRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so the caller attaches the root view itself.
    return (ItemAudioRecommendBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_audio_recommend, null, false, bindingComponent);
  }

  @Deprecated
  public static ItemAudioRecommendBinding bind(@NonNull View view, @Nullable Object bindingComponent)
  {
    return (ItemAudioRecommendBinding)bind(bindingComponent, view, R.layout.item_audio_recommend);
  }
}
