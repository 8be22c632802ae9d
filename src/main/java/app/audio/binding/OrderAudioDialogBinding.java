/*
 * Declares typed references to the views of the dialog_order_audio layout and four bindable
 * variables: a click proxy, a view model, and first and second price entries. The views are two
 * check boxes, an image, a progress bar, a custom radio group, two relative layouts and eleven
 * text views. Variables are read through the concrete getters here but written only through
 * abstract setters, leaving to a subclass what a change triggers. The static inflate and bind
 * factories pass the layout id to ViewDataBinding, which maps it to that subclass. Overloads
 * without a component argument use DataBindingUtil.getDefaultComponent().
 */
package app.audio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.activity.audiodetail.AudioPriceLadderResult;
import com.ixneren.reader.ui.activity.audiodetail.OrderAudioDialog;
import com.ixneren.reader.ui.activity.audiodetail.OrderAudioViewModel;
import com.ixneren.reader.view.MyRadioGroup;

public abstract class OrderAudioDialogBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox1;
    @NonNull
    public final CheckBox checkBox2;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final MyRadioGroup radioGroup;
    @NonNull
    public final RelativeLayout relativeLayout1;
    @NonNull
    public final RelativeLayout relativeLayout2;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final TextView textView5;
    @NonNull
    public final TextView textView6;
    @NonNull
    public final TextView textView7;
    @NonNull
    public final TextView textView8;
    @NonNull
    public final TextView textView9;
    @NonNull
    public final TextView textView10;
    @NonNull
    public final TextView textView11;
  // variables
  @Bindable
  public OrderAudioDialog.ClickProxy mClickProxy;
  /**
   * Both price entries share the DataBean type. Only the setter that receives one makes it first
   * or second.
   */
  @Bindable
  public AudioPriceLadderResult.DataBean mSecondPriceBean;
  @Bindable
  public AudioPriceLadderResult.DataBean mFirstPriceBean;
  @Bindable
  public OrderAudioViewModel mViewModel;

    /**
     * Stores all eighteen views once and never reassigns them. The argument order from the
     * subclass must match this parameter list exactly.
     */
    public OrderAudioDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox checkBox1
        , CheckBox checkBox2
        , ImageView imageView
        , ProgressBar progressBar
        , MyRadioGroup radioGroup
        , RelativeLayout relativeLayout1
        , RelativeLayout relativeLayout2
        , TextView textView1
        , TextView textView2
        , TextView textView3
        , TextView textView4
        , TextView textView5
        , TextView textView6
        , TextView textView7
        , TextView textView8
        , TextView textView9
        , TextView textView10
        , TextView textView11
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox1 = checkBox1;
        this.checkBox2 = checkBox2;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.radioGroup = radioGroup;
        this.relativeLayout1 = relativeLayout1;
        this.relativeLayout2 = relativeLayout2;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
    }

  /**
   * Abstract, so the subclass decides how storing the proxy is handled; the getter below only
   * reads mClickProxy.
   */
  public abstract void setClickProxy(@Nullable OrderAudioDialog.ClickProxy clickProxy);
  @Nullable
  public OrderAudioDialog.ClickProxy getClickProxy() {
    // Holds null until a setter assigns the field, because the field has no initializer.
    return mClickProxy;
  }

  /**
   * Writing goes through the subclass, while reading uses mSecondPriceBean directly.
   */
  public abstract void setSecondPriceBean(@Nullable AudioPriceLadderResult.DataBean secondPriceBean);
  @Nullable
  public AudioPriceLadderResult.DataBean getSecondPriceBean() {
    return mSecondPriceBean;
  }

  public abstract void setFirstPriceBean(@Nullable AudioPriceLadderResult.DataBean firstPriceBean);
  @Nullable
  public AudioPriceLadderResult.DataBean getFirstPriceBean() {
    // Null when no first entry has been set.
    return mFirstPriceBean;
  }

  /**
   * The view model is exposed as a bindable variable like the other three and is set through the
   * subclass.
   */
  public abstract void setViewModel(@Nullable OrderAudioViewModel viewModel);
  @Nullable
  public OrderAudioViewModel getViewModel() {
    return mViewModel;
  }
    @NonNull
    public static OrderAudioDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static OrderAudioDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot false with a non-null root only borrows layout parameters from root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_order_audio, root, attachToRoot, component);
    }
    @NonNull
    public static OrderAudioDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static OrderAudioDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Produces a parentless root that the caller, such as a dialog, must install itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_order_audio, null, false, component);
    }
    public static OrderAudioDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static OrderAudioDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must have been inflated from dialog_order_audio, or the subclass lookup and its
        // casts will not match.
        return ViewDataBinding.bind(component, view, R.layout.dialog_order_audio);
    }
}
