package app.audiodetail.databinding;

import a.a.K;
import a.a.L;
import a.l.c_2;
import a.l.m_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixneren.reader.R;
import com.ixneren.reader.model.audio.AudioDetailResult;

/**
 * Base for the recommended album item binding. The detail supplies the cover and both texts, and
 * the listener handles taps on the root. Setting the public m-fields directly skips the dirty
 * bits, so the views do not update.
 */
public abstract class ItemAudioRecommendBinding extends ViewDataBinding {
  @K
  public final ImageView coverImage;

  @K
  public final TextView recorderText;

  @K
  public final TextView albumText;

  @c_2
  public AudioDetailResult.AudioDetail mAudioDetail;

  @c_2
  public View.OnClickListener mClickListener;

  public ItemAudioRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, TextView recorderText, TextView albumText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.recorderText = recorderText;
    this.albumText = albumText;
  }

  public abstract void setAudioDetail(@L AudioDetailResult.AudioDetail audioDetail);

  @L
  public AudioDetailResult.AudioDetail getAudioDetail() {
    return mAudioDetail;
  }

  public abstract void setClickListener(@L View.OnClickListener clickListener);

  @L
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @K
  public static ItemAudioRecommendBinding inflate(@K LayoutInflater inflater,
      @L ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, m_2.a());
  }

  @K
  public static ItemAudioRecommendBinding inflate(@K LayoutInflater inflater) {
    return inflate(inflater, m_2.a());
  }

  public static ItemAudioRecommendBinding bind(@K View view) {
    return bind(view, m_2.a());
  }

  @Deprecated
  @K
  public static ItemAudioRecommendBinding inflate(@K LayoutInflater inflater,
      @L ViewGroup root, boolean attachToRoot, @L Object bindingComponent) {
    return (ItemAudioRecommendBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_audio_recommend, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @K
  public static ItemAudioRecommendBinding inflate(@K LayoutInflater inflater,
      @L Object bindingComponent) {
    // No parent is given and attachToRoot is false, so the returned root is not attached to any
    // view.
    return (ItemAudioRecommendBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_audio_recommend, null, false, bindingComponent);
  }

  @Deprecated
  public static ItemAudioRecommendBinding bind(@K View view, @L Object bindingComponent)
  {
    // view must be the root of a view inflated from R.layout.item_audio_recommend.
    return (ItemAudioRecommendBinding)bind(bindingComponent, view, R.layout.item_audio_recommend);
  }
}
