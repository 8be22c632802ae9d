/*
 * Declares, for the layout_audio_detail_header layout, references to its player controls, seek
 * bar, time labels and text views, plus three bindable variables: a view model, an event handler
 * and a click proxy. The constructor only stores the views handed to it. The abstract setters
 * leave storing, dirty tracking and rebinding to a concrete subclass, whose binding pass reads the
 * three fields. The static inflate and bind helpers create the binding from the layout or attach
 * it to an existing root view, using the default data-binding component unless one is supplied.
 */
package app.audio.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.activity.audiodetail.AudioDetailActivity;
import com.ixneren.reader.ui.activity.audiodetail.AudioDetailViewModel;
import com.ixneren.reader.ui.activity.audiodetail.CustomSeekBar;

public abstract class LayoutAudioDetailHeaderBinding extends ViewDataBinding {

    @NonNull
    public final View bgView;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ImageView playIcon;

    @NonNull
    public final ImageView prevIcon;

    @NonNull
    public final ImageView nextIcon;

    /**
     * A concrete setter stores the value here, and the binding pass reads it. It is null until
     * set.
     */
    @Bindable
    public AudioDetailViewModel viewModel;

    @NonNull
    public final ImageView playModeIcon;

    @NonNull
    public final ImageView downloadIcon;

    @NonNull
    public final ImageView shareIcon;

    @NonNull
    public final RelativeLayout seekBarLayout;

    @NonNull
    public final RelativeLayout speedLayout;

    @NonNull
    public final CustomSeekBar seekBar;

    /**
     * Bindable like viewModel, and null until setEventHandler runs.
     */
    @Bindable
    public AudioDetailActivity.EventHandler eventHandler;

    @NonNull
    public final TextView currentTimeText;

    @NonNull
    public final TextView totalTimeText;

    /**
     * Bindable like viewModel, and null until setClickProxy runs.
     */
    @Bindable
    public AudioDetailActivity.ClickProxy clickProxy;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView authorText;

    @NonNull
    public final TextView introText;

    @NonNull
    public final View bottomDivider;

    /**
     * Seventeen views in a fixed order, which a subclass takes from its bindings array. Swapping
     * two arguments of the same type would still compile but would wire the wrong view.
     */
    public LayoutAudioDetailHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View bgView, ImageView coverImage, ImageView playIcon, ImageView prevIcon
            , ImageView nextIcon, ImageView playModeIcon, ImageView downloadIcon, ImageView shareIcon
            , RelativeLayout seekBarLayout, RelativeLayout speedLayout, CustomSeekBar seekBar
            , TextView currentTimeText, TextView totalTimeText, TextView titleText, TextView authorText
            , TextView introText, View bottomDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgView = bgView;
        this.coverImage = coverImage;
        this.playIcon = playIcon;
        this.prevIcon = prevIcon;
        this.nextIcon = nextIcon;
        this.playModeIcon = playModeIcon;
        this.downloadIcon = downloadIcon;
        this.shareIcon = shareIcon;
        this.seekBarLayout = seekBarLayout;
        this.speedLayout = speedLayout;
        this.seekBar = seekBar;
        this.currentTimeText = currentTimeText;
        this.totalTimeText = totalTimeText;
        this.titleText = titleText;
        this.authorText = authorText;
        this.introText = introText;
        this.bottomDivider = bottomDivider;
    }

    /**
     * Abstract so the subclass can record a dirty bit along with the value. The getter reads the
     * field directly and does not wait for a rebind.
     */
    public abstract void setViewModel(@Nullable AudioDetailViewModel viewModel);

    @Nullable
    public AudioDetailViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Same contract as setViewModel: the value reaches the views only on the next binding pass.
     */
    public abstract void setEventHandler(@Nullable AudioDetailActivity.EventHandler eventHandler);

    @Nullable
    public AudioDetailActivity.EventHandler getEventHandler() {
        return eventHandler;
    }

    /**
     * Same contract as setViewModel for the click proxy field.
     */
    public abstract void setClickProxy(@Nullable AudioDetailActivity.ClickProxy clickProxy);

    @Nullable
    public AudioDetailActivity.ClickProxy getClickProxy() {
        return clickProxy;
    }
    
    @NonNull
    public static LayoutAudioDetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component. root supplies layout params, and attachToRoot
        // decides whether the inflated view is added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @NonNull
    public static LayoutAudioDetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes the binding built for layout_audio_detail_header is a subclass of this
        // type.
        return (LayoutAudioDetailHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_audio_detail_header, root, attachToRoot, component);
    }
    
    @NonNull
    public static LayoutAudioDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and uses the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @NonNull
    public static LayoutAudioDetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the header is neither attached nor given container
        // layout params.
        return (LayoutAudioDetailHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_audio_detail_header, null, false, component);
    }
    
    public static LayoutAudioDetailHeaderBinding bind(@NonNull View view) {
        // Attaches to an already inflated header view with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static LayoutAudioDetailHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of layout_audio_detail_header, or the cast to this type will
        // not hold.
        return (LayoutAudioDetailHeaderBinding)ViewDataBinding.bind(component, view, R.layout.layout_audio_detail_header);
    }
}
