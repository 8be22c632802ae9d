/*
 * Gives typed access to the radio group and four speed radio buttons of the dialog_audio_speed_set
 * layout, and creates or attaches that layout through the data binding library. Each inflate
 * overload ends in ViewDataBinding.inflateInternal and each bind overload ends in
 * ViewDataBinding.bind. The shorter overloads only add DataBindingUtil.getDefaultComponent(). The
 * view fields are final and are set once by the constructor, which a concrete subclass calls with
 * views it has already found in the inflated tree.
 */
package app.audiodetail.databinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import com.ixneren.reader.R;

public abstract class AudioSpeedSetDialogBinding extends ViewDataBinding {



    @NotNull
    public final RadioButton rbSpeed0;

    @NotNull
    public final RadioButton rbSpeed1;

    @NotNull
    public final RadioButton rbSpeed2;

    @NotNull
    public final RadioButton rbSpeed3;
    @NotNull
    public final RadioGroup radioGroup;


    /**
     * localFieldCount goes straight to the library, where it sizes the table of observed fields,
     * so a subclass that observes nothing passes 0.
     */
    public AudioSpeedSetDialogBinding(Object bindingComponent, View root, int localFieldCount
        , RadioGroup radioGroup
        , RadioButton rbSpeed0, RadioButton rbSpeed1, RadioButton rbSpeed2, RadioButton rbSpeed3
        ) {
        super(bindingComponent, root, localFieldCount);
        this.radioGroup = radioGroup;

        this.rbSpeed0 = rbSpeed0;

        this.rbSpeed1 = rbSpeed1;

        this.rbSpeed2 = rbSpeed2;

        this.rbSpeed3 = rbSpeed3;
    }

    @NotNull
    public static AudioSpeedSetDialogBinding inflate(@NotNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AudioSpeedSetDialogBinding bind(@NotNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated

    @NotNull
    public static AudioSpeedSetDialogBinding inflate(@NotNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {

        // With attachToRoot false, the parent only supplies layout parameters and the inflated
        // root stays detached from it.
        return (AudioSpeedSetDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_audio_speed_set, root, attachToRoot, component);
    }

    @NotNull
    public static AudioSpeedSetDialogBinding inflate(@NotNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated

    @NotNull
    public static AudioSpeedSetDialogBinding inflate(@NotNull LayoutInflater inflater, @Nullable Object component) {

        return (AudioSpeedSetDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_audio_speed_set, null, false, component);
    }

    @Deprecated

    public static AudioSpeedSetDialogBinding bind(@NotNull View view, @Nullable Object component) {

        // Builds the binding over a view that is already inflated instead of inflating a new one.
        return (AudioSpeedSetDialogBinding)bind(component, view, R.layout.dialog_audio_speed_set);
    }

}
