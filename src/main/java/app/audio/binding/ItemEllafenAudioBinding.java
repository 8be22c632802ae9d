/*
 * Declares, for the item_ellafen_audio layout, nine view references and two bindable variables
 * that a concrete binding such as AudioDetailInfoBinding fills in and reads during its binding
 * pass. The constructor only stores the views it is given, and the getters return the stored
 * fields directly without waiting for a rebind. The static inflate and bind helpers create a
 * binding from the layout id, or attach one to an existing root view, through ViewDataBinding.
 * They use DataBindingUtil's default component unless a component is passed.
 */
package app.audio.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixneren.reader.R;
import com.ixneren.reader.model.audio.AudioDetailResult;

/**
 * Holds the views of item_ellafen_audio and two bindable variables. Subclasses own the dirty
 * flags and decide which views each variable drives.
 */
public abstract class ItemEllafenAudioBinding extends ViewDataBinding {

    @NonNull
    public final View coverView;

    @NonNull
    public final ImageView ivCover0;

    @NonNull
    public final TextView albumNameView;

    @NonNull
    public final TextView introView;

    @NonNull
    public final TextView thirdTextView;

    /**
     * Written by the subclass setter before it requests a rebind. executeBindings reads it from
     * here, and it may be null.
     */
    @Bindable
    public AudioDetailResult.AudioDetail audioDetail;

    @NonNull
    public final View firstDivider;

    @NonNull
    public final View secondDivider;

    @NonNull
    public final View thirdDivider;

    @NonNull
    public final View fourthDivider;

    /**
     * Follows the same pattern as audioDetail. AudioDetailInfoBinding passes it, null included, to
     * the debounced click binding on its root.
     */
    @Bindable
    public View.OnClickListener clickListener;

    /**
     * The arguments arrive in the order the subclass takes them out of its bindings array.
     * _localFieldCount goes straight to ViewDataBinding.
     */
    public ItemEllafenAudioBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View coverView, ImageView ivCover0, TextView albumNameView, TextView introView
            , TextView thirdTextView, View firstDivider, View secondDivider, View thirdDivider
            , View fourthDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverView = coverView;
        this.ivCover0 = ivCover0;
        this.albumNameView = albumNameView;
        this.introView = introView;
        this.thirdTextView = thirdTextView;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.thirdDivider = thirdDivider;
        this.fourthDivider = fourthDivider;
    }

    /**
     * In AudioDetailInfoBinding this stores the field, sets dirty bit 2 and requests a rebind. The
     * getter below just returns the field.
     */
    public abstract void setAudioDetail(@Nullable AudioDetailResult.AudioDetail audioDetail);

    @Nullable
    public AudioDetailResult.AudioDetail getAudioDetail() {
        return audioDetail;
    }

    /**
     * In AudioDetailInfoBinding this stores the field, sets dirty bit 1 and requests a rebind.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return clickListener;
    }
    
    @NonNull
    public static ItemEllafenAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @NonNull
    public static ItemEllafenAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and builds its binding. The cast assumes the binding
        // made for item_ellafen_audio is a subclass of this type.
        return (ItemEllafenAudioBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_ellafen_audio, root, attachToRoot, component);
    }
    
    @NonNull
    public static ItemEllafenAudioBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the returned root gets no layout params from a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @NonNull
    public static ItemEllafenAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemEllafenAudioBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_ellafen_audio, null, false, component);
    }
    
    public static ItemEllafenAudioBinding bind(@NonNull View view) {
        // Attaches a binding to a view that is already inflated instead of creating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static ItemEllafenAudioBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of item_ellafen_audio.
        return (ItemEllafenAudioBinding)ViewDataBinding.bind(component, view, R.layout.item_ellafen_audio);
    }
}
