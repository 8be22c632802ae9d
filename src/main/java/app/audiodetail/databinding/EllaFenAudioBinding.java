/*
 * Declares typed view references and two bindable variables for the item_ellafen_audio row: an
 * AudioDetail record and a click listener. Static inflate and bind factories create an instance
 * through ViewDataBinding, and each form without a component argument hands the default component
 * to the one that takes it. The getters only read back the public variable fields.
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

/**
 * Typed view holder for item_ellafen_audio. Its two variables reach the views only through the
 * abstract setters, which the subclass implements.
 */
public abstract class EllaFenAudioBinding extends ViewDataBinding {

    /**
     * The listener is stored here by setClickListener, and EllaFenAudioBindingImpl attaches it to
     * the row's root ConstraintLayout during executeBindings.
     */
    @Bindable
    public View.OnClickListener clickListener;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final View dividerLine;
    @NonNull
    public final TextView introText;
    @NonNull
    public final TextView albumNameText;
    @NonNull
    public final TextView otherInfoText;
    @NonNull
    public final View firstView;

    @NonNull
    public final View secondView;

    @NonNull
    public final View thirdView;

    @NonNull
    public final View fourthView;
    /**
     * This stays null until setAudioDetail runs, and a null value leads the implementation to
     * clear the album name and intro text.
     */
    @Bindable
    public AudioDetailResult.AudioDetail audioDetail;

    /**
     * dividerLine comes before coverImage here, unlike the field order; EllaFenAudioBindingImpl
     * fills these parameters from binding slots 9 and 8 in that order.
     */
    public EllaFenAudioBinding(Object bindingComponent, View root, int localFieldCount, View dividerLine, ImageView coverImage, TextView otherInfoText, TextView albumNameText, TextView introText, View firstView, View secondView, View thirdView, View fourthView) {
        super(bindingComponent, root, localFieldCount);
        this.coverImage = coverImage;
        this.dividerLine = dividerLine;
        this.introText = introText;
        this.albumNameText = albumNameText;
        this.otherInfoText = otherInfoText;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
    }

    @Nullable
    public AudioDetailResult.AudioDetail getAudioDetail() {
        return this.audioDetail;
    }

    /**
     * An implementation must store the value and schedule a rebind, because executeBindings reads
     * it only from the field.
     */
    public abstract void setAudioDetail(@Nullable AudioDetailResult.AudioDetail audioDetail);

    @Nullable
    public View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @NonNull
    public static EllaFenAudioBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EllaFenAudioBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object bindingComponent) {
        // Whatever binding inflateInternal creates for item_ellafen_audio is cast to this type.
        return (EllaFenAudioBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_ellafen_audio, viewGroup, attachToParent, bindingComponent);
    }

    @NonNull
    public static EllaFenAudioBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EllaFenAudioBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToParent false, the inflated root comes back unattached.
        return (EllaFenAudioBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_ellafen_audio, null, false, bindingComponent);
    }

    /**
     * The view must be the root inflated from item_ellafen_audio.
     */
    public static EllaFenAudioBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EllaFenAudioBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The item_ellafen_audio id ties the given root view to this binding type before the cast.
        return (EllaFenAudioBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_ellafen_audio);
    }
}
