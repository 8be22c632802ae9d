/*
 * Gives typed access to the radio group and six time-setting radio buttons of the
 * dialog_audio_time_set layout, and creates or attaches that layout through the data binding
 * library. Each inflate overload ends in ViewDataBinding.inflateInternal and each bind overload
 * ends in ViewDataBinding.bind. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). A concrete subclass supplies the views to the
 * constructor, which assigns each final field once.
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

public abstract class AudioTimeSetDialogBinding extends ViewDataBinding {



    @NotNull
    public final RadioButton rbTimeSet0;

    @NotNull
    public final RadioButton rbTimeSet1;

    @NotNull
    public final RadioButton rbTimeSet2;

    @NotNull
    public final RadioButton rbTimeSet3;

    @NotNull
    public final RadioButton rbTimeSet4;

    @NotNull
    public final RadioButton rbTimeSet5;
    @NotNull
    public final RadioGroup radioGroup;


    /**
     * The views are assigned by position, so a subclass must pass rbTimeSet0 to rbTimeSet5 in this
     * order. Swapping two of them would compile and silently bind the wrong button.
     */
    public AudioTimeSetDialogBinding(Object bindingComponent, View root, int localFieldCount
        , RadioGroup radioGroup
        , RadioButton rbTimeSet0, RadioButton rbTimeSet1, RadioButton rbTimeSet2, RadioButton rbTimeSet3, RadioButton rbTimeSet4, RadioButton rbTimeSet5
        ) {
        // localFieldCount sizes the library's table of observed fields, and 0 means none are
        // observed.
        super(bindingComponent, root, localFieldCount);
        this.radioGroup = radioGroup;

        this.rbTimeSet0 = rbTimeSet0;

        this.rbTimeSet1 = rbTimeSet1;

        this.rbTimeSet2 = rbTimeSet2;

        this.rbTimeSet3 = rbTimeSet3;

        this.rbTimeSet4 = rbTimeSet4;

        this.rbTimeSet5 = rbTimeSet5;
    }

    @NotNull
    public static AudioTimeSetDialogBinding inflate(@NotNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AudioTimeSetDialogBinding bind(@NotNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated

    @NotNull
    public static AudioTimeSetDialogBinding inflate(@NotNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {

        // With attachToRoot false, the parent only lends layout parameters and the inflated root
        // is not added to it.
        return (AudioTimeSetDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_audio_time_set, root, attachToRoot, component);
    }

    @NotNull
    public static AudioTimeSetDialogBinding inflate(@NotNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated

    @NotNull
    public static AudioTimeSetDialogBinding inflate(@NotNull LayoutInflater inflater, @Nullable Object component) {

        // A null parent with false leaves the root detached and without parent layout parameters
        // until the caller adds it.
        return (AudioTimeSetDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_audio_time_set, null, false, component);
    }

    @Deprecated

    public static AudioTimeSetDialogBinding bind(@NotNull View view, @Nullable Object component) {

        // Wraps an already inflated view of this layout instead of inflating a new one.
        return (AudioTimeSetDialogBinding)bind(component, view, R.layout.dialog_audio_time_set);
    }

}
