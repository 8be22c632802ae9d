package app.audio.binding;

import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.model.audio.AudioDetailResult;

import a.b.K;
import a.b.L;

/**
 * Base type for item_audio_recommend. It holds the AudioDetail and the click listener, and exposes
 * the cover image, title and subtitle views.
 */
public abstract class ItemAudioRecommendBinding extends ViewDataBinding {
  /**
   * Changed through the abstract setAudioDetail; this class only stores and returns it.
   */
  @a.m.c_2
  public AudioDetailResult.AudioDetail audioDetail;

  @a.m.c_2
  public View.OnClickListener clickListener;

  @K
  public final ImageView coverImage;

  @K
  public final TextView titleText;

  @K
  public final TextView subtitleText;

  /**
   * The three views arrive already found in the inflated layout; the constructor only stores them.
   */
  public ItemAudioRecommendBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView coverImage, TextView titleText, TextView subtitleText) {
    super(bindingComponent, root, localFieldCount);
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public static ItemAudioRecommendBinding bind(@K View view) {
    return bind(view, a.m.m_2.i());
  }

  @Deprecated
  public static ItemAudioRecommendBinding bind(@K View view, @L Object component) {
    // The cast assumes the view was inflated from item_audio_recommend.
    return (ItemAudioRecommendBinding)ViewDataBinding.bind(component, view, R.layout.item_audio_recommend);
  }

  @K
  public static ItemAudioRecommendBinding inflate(@K LayoutInflater inflater) {
    return inflate(inflater, a.m.m_2.i());
  }

  @K
  public static ItemAudioRecommendBinding inflate(@K LayoutInflater inflater,
      @L ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, a.m.m_2.i());
  }

  @Deprecated
  @K
  public static ItemAudioRecommendBinding inflate(@K LayoutInflater inflater,
      @L ViewGroup root, boolean attachToRoot, @L Object component) {
    return (ItemAudioRecommendBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_audio_recommend, root, attachToRoot, component);
  }

  @Deprecated
  @K
  public static ItemAudioRecommendBinding inflate(@K LayoutInflater inflater,
      @L Object component) {
    // Without a parent the row is inflated detached, and its root layout attributes take effect
    // only once it is added to a parent.
    return (ItemAudioRecommendBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_audio_recommend, null, false, component);
  }

  public abstract void setAudioDetail(@L AudioDetailResult.AudioDetail audioDetail);

  @L
  public AudioDetailResult.AudioDetail getAudioDetail() {
    return audioDetail;
  }

  public abstract void setClickListener(@L View.OnClickListener clickListener);

  @L
  public View.OnClickListener getClickListener() {
    return clickListener;
  }
}
