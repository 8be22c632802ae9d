/*
 * Holds typed references to the radio group and the four speed radio buttons of the
 * dialog_audio_speed_set layout, plus static factories that either inflate that layout or attach
 * to a view already inflated from it. Every factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the layout id, and the data binding library maps that id to the
 * concrete subclass that locates the views. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The view fields are final and are assigned once in the
 * constructor.
 */
package app.audio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixneren.reader.R;

public abstract class AudioSpeedSetBinding extends ViewDataBinding {
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final RadioButton rbSpeed0;
    @NonNull
    public final RadioButton rbSpeed1;
    @NonNull
    public final RadioButton rbSpeed2;
    @NonNull
    public final RadioButton rbSpeed3;

    /**
     * Receives views that the subclass has already found and cast. _localFieldCount goes to
     * ViewDataBinding, which uses it to size its table of observed fields.
     */
    public AudioSpeedSetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RadioGroup radioGroup
        , RadioButton rbSpeed0
        , RadioButton rbSpeed1
        , RadioButton rbSpeed2
        , RadioButton rbSpeed3
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioGroup = radioGroup;
        this.rbSpeed0 = rbSpeed0;
        this.rbSpeed1 = rbSpeed1;
        this.rbSpeed2 = rbSpeed2;
        this.rbSpeed3 = rbSpeed3;
    }

    @NonNull
    public static AudioSpeedSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AudioSpeedSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters, and the inflated view is
        // left without a parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_audio_speed_set, root, attachToRoot, component);
    }
    @NonNull
    public static AudioSpeedSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AudioSpeedSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with false means no container is involved, so the caller must add
        // binding.getRoot() to a parent itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_audio_speed_set, null, false, component);
    }
    public static AudioSpeedSetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AudioSpeedSetBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from dialog_audio_speed_set, because that layout id chooses the
        // subclass whose casts expect a RadioGroup and four RadioButtons.
        return ViewDataBinding.bind(component, view, R.layout.dialog_audio_speed_set);
    }
}
