/*
 * Gives typed access to the radio group and six timer radio buttons, rbTimeset0 through
 * rbTimeset5, of the dialog_audio_time_set layout. Static inflate and bind factories pass that
 * layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind, which map it to the
 * concrete subclass. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). Each view field is final and is set once in the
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

public abstract class AudioTimeSetBinding extends ViewDataBinding {
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final RadioButton rbTimeset0;
    @NonNull
    public final RadioButton rbTimeset1;
    @NonNull
    public final RadioButton rbTimeset2;
    @NonNull
    public final RadioButton rbTimeset3;
    @NonNull
    public final RadioButton rbTimeset4;
    @NonNull
    public final RadioButton rbTimeset5;

    /**
     * Parameter order must match the argument order in the subclass constructor, or a button lands
     * in the wrong field. _localFieldCount sizes ViewDataBinding's observed-field table.
     */
    public AudioTimeSetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RadioGroup radioGroup
        , RadioButton rbTimeset0
        , RadioButton rbTimeset1
        , RadioButton rbTimeset2
        , RadioButton rbTimeset3
        , RadioButton rbTimeset4
        , RadioButton rbTimeset5
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioGroup = radioGroup;
        this.rbTimeset0 = rbTimeset0;
        this.rbTimeset1 = rbTimeset1;
        this.rbTimeset2 = rbTimeset2;
        this.rbTimeset3 = rbTimeset3;
        this.rbTimeset4 = rbTimeset4;
        this.rbTimeset5 = rbTimeset5;
    }

    @NonNull
    public static AudioTimeSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Convenience overload that supplies the default component and then follows the
        // four-argument path.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AudioTimeSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflater adds the dialog's root to root. When it is
        // false, root only contributes layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_audio_time_set, root, attachToRoot, component);
    }
    @NonNull
    public static AudioTimeSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AudioTimeSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no container layout parameters, so the caller places the
        // root itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_audio_time_set, null, false, component);
    }
    public static AudioTimeSetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AudioTimeSetBinding bind(@NonNull View view, @Nullable Object component) {
        // Fails if the view was not inflated from dialog_audio_time_set, since the layout id
        // decides which subclass casts the views.
        return ViewDataBinding.bind(component, view, R.layout.dialog_audio_time_set);
    }
}
