/*
 * Declares typed handles for the views of the dialog_order_audio layout together with four
 * bindable values: a price ladder, the selected price ladder, a click proxy and a view model. The
 * inflate and bind overloads funnel into ViewDataBinding.inflateInternal and ViewDataBinding.bind
 * with that layout id, and they use DataBindingUtil.getDefaultComponent() when no component is
 * given. The setters are abstract, so a concrete subclass decides how each value is stored and
 * pushed to the views. The getters here only read the fields back. The eighteen view fields are
 * final and are filled once by the constructor.
 */
package app.audiodetail.databinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.activity.audiodetail.AudioPriceLadderResult;
import com.ixneren.reader.ui.activity.audiodetail.OrderAudioDialog;
import com.ixneren.reader.ui.activity.audiodetail.OrderAudioViewModel;
import com.ixneren.reader.view.MyRadioGroup;

public abstract class OrderAudioDialogBinding extends ViewDataBinding {


    /**
     * Returns the field as it was last written, which is null until a setter or direct assignment
     * gives it a value.
     */
    @Nullable
    public OrderAudioDialog.ClickProxy getClickProxy() {
        return clickProxy;
    }
    @Bindable
    public AudioPriceLadderResult.DataBean selectedPriceLadder;

    @Bindable
    public AudioPriceLadderResult.DataBean priceLadder;

    @Bindable
    public OrderAudioDialog.ClickProxy clickProxy;

    @Bindable
    public OrderAudioViewModel viewModel;
    /**
     * Marked non-null, and assigned only in the constructor, so a subclass must pass real views.
     */
    @NotNull
    public final CheckBox cbAutoBuy;

    @NotNull
    public final CheckBox cbSelectAll;

    @NotNull
    public final ImageView ivCover;

    @NotNull
    public final ProgressBar progressBar;

    @NotNull
    public final MyRadioGroup radioGroup;

    @NotNull
    public final RelativeLayout layoutPrice;
    @NotNull
    public final RelativeLayout layoutBalance;

    @NotNull
    public final TextView tvTitle;

    @NotNull
    public final TextView tvPrice;

    @NotNull
    public final TextView tvOriginalPrice;

    @NotNull
    public final TextView tvDiscount;

    @NotNull
    public final TextView tvBalance;

    @NotNull
    public final TextView tvConfirm;

    @NotNull
    public final TextView tvUnit;

    @NotNull
    public final TextView tvHint;

    @NotNull
    public final TextView tvAudioName;

    @NotNull
    public final TextView tvDuration;

    @NotNull
    public final TextView tvTip;


    /**
     * The views are assigned by position, so a subclass must follow this exact order. Several
     * arguments share the TextView type, so swapping two of them would compile and silently bind
     * the wrong widget.
     */
    public OrderAudioDialogBinding(Object bindingComponent, View root, int localFieldCount
        , CheckBox cbAutoBuy, CheckBox cbSelectAll, ImageView ivCover, ProgressBar progressBar, MyRadioGroup radioGroup,RelativeLayout layoutPrice,RelativeLayout layoutBalance
        , TextView tvTitle, TextView tvPrice, TextView tvOriginalPrice, TextView tvDiscount, TextView tvBalance, TextView tvConfirm, TextView tvUnit, TextView tvHint, TextView tvAudioName, TextView tvDuration, TextView tvTip
        ) {
        // localFieldCount sizes the library's table of observed fields.
        super(bindingComponent, root, localFieldCount);
        this.cbAutoBuy = cbAutoBuy;

        this.cbSelectAll = cbSelectAll;

        this.ivCover = ivCover;

        this.progressBar = progressBar;

        this.radioGroup = radioGroup;

        this.layoutPrice = layoutPrice;

        this.layoutBalance = layoutBalance;

        this.tvTitle = tvTitle;

        this.tvPrice = tvPrice;

        this.tvOriginalPrice = tvOriginalPrice;

        this.tvDiscount = tvDiscount;

        this.tvBalance = tvBalance;

        this.tvConfirm = tvConfirm;

        this.tvUnit = tvUnit;

        this.tvHint = tvHint;

        this.tvAudioName = tvAudioName;

        this.tvDuration = tvDuration;

        this.tvTip = tvTip;
    }

    @NotNull
    public static OrderAudioDialogBinding inflate(@NotNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Abstract, so how a new value reaches the field and the views is left to the concrete
     * subclass.
     */
    public abstract void setPriceLadder(@Nullable AudioPriceLadderResult.DataBean priceLadder);

    public abstract void setClickProxy(@Nullable OrderAudioDialog.ClickProxy clickProxy);

    public abstract void setViewModel(@Nullable OrderAudioViewModel viewModel);

    public abstract void setSelectedPriceLadder(@Nullable AudioPriceLadderResult.DataBean selectedPriceLadder);

    /**
     * Plain reads of the bindable fields that never request a rebind.
     */
    @Nullable
    public OrderAudioViewModel getViewModel() {
        return viewModel;
    }
    @Nullable
    public AudioPriceLadderResult.DataBean getSelectedPriceLadder() {
        return selectedPriceLadder;
    }
    @Nullable

    public AudioPriceLadderResult.DataBean getPriceLadder() {
        return priceLadder;
    }

    @Deprecated

    @NotNull
    public static OrderAudioDialogBinding inflate(@NotNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {

        // With attachToRoot false, the parent only supplies layout parameters. The cast relies on
        // the library creating the binding class it registers for dialog_order_audio.
        return (OrderAudioDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_order_audio, root, attachToRoot, component);
    }

    @NotNull
    public static OrderAudioDialogBinding inflate(@NotNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated

    @NotNull
    public static OrderAudioDialogBinding inflate(@NotNull LayoutInflater inflater, @Nullable Object component) {

        // A null parent with false returns a detached root that has no parent layout parameters.
        return (OrderAudioDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_order_audio, null, false, component);
    }

    @Deprecated

    public static OrderAudioDialogBinding bind(@NotNull View view, @Nullable Object component) {

        // Builds the binding over a view that was already inflated from dialog_order_audio.
        return (OrderAudioDialogBinding)bind(component, view, R.layout.dialog_order_audio);
    }

    /**
     * Same as the two-argument form, with the library's default component.
     */
    public static OrderAudioDialogBinding bind(@NotNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

}
