/*
 * Holds typed references to the views of layout_audio_detail_header together with three bindable
 * variables: a view model, an event handler and a click proxy. Callers get an instance from the
 * static inflate or bind factories. Each form without a component argument passes the default
 * component to the form that takes one, which goes through ViewDataBinding with this layout and
 * casts the result. The view fields are final and set once in the constructor. The variables are
 * left to the abstract setters, and the getters read back the public fields as they are.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.activity.audiodetail.AudioDetailActivity;
import com.ixneren.reader.ui.activity.audiodetail.AudioDetailViewModel;
import com.ixneren.reader.ui.activity.audiodetail.CustomSeekBar;

public abstract class AudioDetailHeaderBinding extends ViewDataBinding {

    /**
     * The three bindable variables are public and mutable, and each getter below returns its field
     * directly; they stay null until something assigns them.
     */
    @Bindable
    public AudioDetailViewModel viewModel;
    @NonNull
    public final TextView titleText;
    @Bindable
    public AudioDetailActivity.EventHandler eventHandler;
    @Bindable
    public AudioDetailActivity.ClickProxy clickProxy;
    @NonNull
    public final ImageView playImage;
    @NonNull
    public final ImageView prevImage;
    @NonNull
    public final ImageView nextImage;
    @NonNull
    public final TextView authorText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final View topView;
    @NonNull
    public final ImageView shareImage;

    @NonNull
    public final ImageView favoriteImage;

    @NonNull
    public final ImageView downloadImage;

    @NonNull
    public final ImageView moreImage;

    @NonNull
    public final View dividerLine;

    @NonNull
    public final TextView countText;
    @NonNull
    public final CustomSeekBar seekBar;

    @NonNull
    public final RelativeLayout progressLayout;

    @NonNull
    public final RelativeLayout controlLayout;

    /**
     * The parameter order is not the field declaration order: topView comes first and dividerLine
     * last, so a caller must pass views in this order or they land on the wrong fields.
     * localFieldCount goes straight to ViewDataBinding.
     */
    public AudioDetailHeaderBinding(Object bindingComponent, View root, int localFieldCount, View topView, ImageView playImage, ImageView prevImage, ImageView nextImage, ImageView shareImage, ImageView favoriteImage, ImageView downloadImage, ImageView moreImage, RelativeLayout progressLayout, RelativeLayout controlLayout, CustomSeekBar seekBar, TextView titleText, TextView timeText, TextView durationText, TextView authorText, TextView countText, View dividerLine) {
        super(bindingComponent, root, localFieldCount);
        this.topView = topView;
        this.playImage = playImage;
        this.prevImage = prevImage;
        this.nextImage = nextImage;
        this.shareImage = shareImage;
        this.favoriteImage = favoriteImage;
        this.downloadImage = downloadImage;
        this.moreImage = moreImage;
        this.progressLayout = progressLayout;
        this.controlLayout = controlLayout;
        this.seekBar = seekBar;
        this.titleText = titleText;
        this.timeText = timeText;
        this.durationText = durationText;
        this.authorText = authorText;
        this.countText = countText;
        this.dividerLine = dividerLine;
    }

    /**
     * The setters are abstract here, so how a variable reaches the views depends entirely on the
     * implementing subclass.
     */
    public abstract void setClickProxy(@Nullable AudioDetailActivity.ClickProxy clickProxy);

    public abstract void setEventHandler(@Nullable AudioDetailActivity.EventHandler eventHandler);

    public abstract void setViewModel(@Nullable AudioDetailViewModel audioDetailViewModel);

    @Nullable
    public AudioDetailViewModel getViewModel() {
        return this.viewModel;
    }

    @Nullable
    public AudioDetailActivity.EventHandler getEventHandler() {
        return this.eventHandler;
    }

    @Nullable
    public AudioDetailActivity.ClickProxy getClickProxy() {
        return this.clickProxy;
    }

    @NonNull
    public static AudioDetailHeaderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The default component comes from DataBindingUtil, so callers need not supply one.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AudioDetailHeaderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object bindingComponent) {
        // inflateInternal inflates R.layout.layout_audio_detail_header into viewGroup, attaching
        // only if attachToParent is true, and the returned binding is cast to this type.
        return (AudioDetailHeaderBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_audio_detail_header, viewGroup, attachToParent, bindingComponent);
    }

    @NonNull
    public static AudioDetailHeaderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AudioDetailHeaderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        // A null parent and attachToParent false return the inflated root unattached to any
        // container.
        return (AudioDetailHeaderBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_audio_detail_header, null, false, bindingComponent);
    }

    /**
     * The view should be the root of a layout_audio_detail_header inflation, because the binding
     * produced for it is cast to this type.
     */
    public static AudioDetailHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AudioDetailHeaderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells ViewDataBinding which binding to create for the given view.
        return (AudioDetailHeaderBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.layout_audio_detail_header);
    }
}
