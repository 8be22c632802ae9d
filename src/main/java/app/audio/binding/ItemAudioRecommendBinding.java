/*
 * Declares the binding type for the item_audio_recommend layout. It holds an
 * AudioDetailResult.AudioDetail and a click listener as bindable variables, plus a cover image and
 * title and subtitle text views that the constructor receives. Getters return the stored fields,
 * and the setters are abstract, leaving the reaction to a new value to the concrete binding.
 * Instances are obtained through the static bind and inflate overloads, which pass this layout id
 * to ViewDataBinding.
 */
package app.audio.binding;

import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.model.audio.AudioDetailResult;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ItemAudioRecommendBinding extends ViewDataBinding {
  /**
   * A public field; assigning it directly bypasses setAudioDetail and anything that setter
   * triggers.
   */
  @androidx.databinding.Bindable
  public AudioDetailResult.AudioDetail audioDetail;

  @androidx.databinding.Bindable
  public View.OnClickListener clickListener;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * The views arrive already found and are stored once; they are never reassigned.
   */
  public ItemAudioRecommendBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView coverImage, TextView titleText, TextView subtitleText) {
    super(bindingComponent, root, localFieldCount);
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public static ItemAudioRecommendBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAudioRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an item_audio_recommend layout.
    return (ItemAudioRecommendBinding)ViewDataBinding.bind(component, view, R.layout.item_audio_recommend);
  }

  @NonNull
  public static ItemAudioRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAudioRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAudioRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // LayoutInflater rules apply: with attachToRoot true the row is added to root; otherwise root
    // only supplies layout params.
    return (ItemAudioRecommendBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_audio_recommend, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemAudioRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means layout params on the row's root element are not applied.
    return (ItemAudioRecommendBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_audio_recommend, null, false, component);
  }

  /**
   * Abstract; the concrete binding decides how a new detail reaches the views.
   */
  public abstract void setAudioDetail(@Nullable AudioDetailResult.AudioDetail audioDetail);

  @Nullable
  public AudioDetailResult.AudioDetail getAudioDetail() {
    return audioDetail;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }
}
