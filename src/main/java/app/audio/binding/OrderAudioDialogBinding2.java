/*
 * Drives the order dialog's views from an OrderAudioViewModel and routes four clickable areas to
 * an OrderAudioDialog.ClickProxy. Each of nine observable values on the view model owns one dirty
 * bit, from 0x1 to 0x100, which onFieldChange raises. Setting the view model raises 0x200, setting
 * the click proxy raises 0x1000, and invalidateAll assigns 0x2000. executeBindings takes and
 * clears the bits, re-reads and re-registers only the observables whose own bit, the view-model
 * bit or the full-rebind bit is set, and writes the results to checkboxes and text views. Four
 * TrackedClickListener instances are built with this binding as callback and source ids 1 to 4,
 * which onPositionClick switches on.
 */
package app.audio.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.audio.listener.TrackedClickListener;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.activity.audiodetail.AudioPriceLadderResult;
import com.ixneren.reader.ui.activity.audiodetail.CommonBindAdapterKt;
import com.ixneren.reader.ui.activity.audiodetail.OrderAudioDialog;
import com.ixneren.reader.ui.activity.audiodetail.OrderAudioViewModel;
import com.ixneren.reader.view.MyRadioGroup;

public class OrderAudioDialogBinding2 extends OrderAudioDialogBinding implements TrackedClickListener.Callback2 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * The four click listeners are built once in the constructor and never replaced, and they are
     * attached to their views only when the full-rebind bit is set.
     */
    @Nullable
    public final View.OnClickListener refreshBalanceListener;
    /**
     * Containers that get click listeners in executeBindings. The base class does not expose them,
     * so they are held here.
     */
    @NonNull
    public final LinearLayout mboundView3;
    @Nullable
    public final View.OnClickListener toggleCouponListener;
    @NonNull
    public final RelativeLayout mboundView5;
    @NonNull
    public final RelativeLayout mboundView7;
    @NonNull
    public final RelativeLayout mboundView8;
    @Nullable
    public final View.OnClickListener subscribeListener;
    @Nullable
    public final View.OnClickListener autoSubscribeListener;
    /**
     * Bit layout: 0x1 to 0x100 one per observable local field 0 to 8, 0x200 view model, 0x1000
     * click proxy, 0x2000 full rebind. The higher bits set inside executeBindings go only to its
     * local copy.
     */
    public long mDirtyFlags;

    static {
        // Views that have an id but no binding expression take slots 11 to 21. Slots 0 to 10 hold
        // the views that binding expressions touch, each read and tagged in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_order_chapter_tip, 11);
        sViewsWithIds.put(R.id.radioGroup, 12);
        sViewsWithIds.put(R.id.tv_title, 13);
        sViewsWithIds.put(R.id.rl_discount, 14);
        sViewsWithIds.put(R.id.iv_acount_refresh, 15);
        sViewsWithIds.put(R.id.rl_price, 16);
        sViewsWithIds.put(R.id.tv_buy_title, 17);
        sViewsWithIds.put(R.id.tv_money_unit, 18);
        sViewsWithIds.put(R.id.tv_discount_order, 19);
        sViewsWithIds.put(R.id.tv_original_price, 20);
        sViewsWithIds.put(R.id.pb_price, 21);
    }

    public OrderAudioDialogBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots cover index 21, the highest one read in the other constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    public OrderAudioDialogBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine local fields are reserved, one per observable that executeBindings registers under
        // ids 0 to 8.
        super(bindingComponent, root, 9
                , (CheckBox) bindings[8]
                , (CheckBox) bindings[4]
                , (ImageView) bindings[15]
                , (ProgressBar) bindings[21]
                , (MyRadioGroup) bindings[12]
                , (RelativeLayout) bindings[14]
                , (RelativeLayout) bindings[16]
                , (TextView) bindings[17]
                , (TextView) bindings[10]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[19]
                , (TextView) bindings[6]
                , (TextView) bindings[18]
                , (TextView) bindings[11]
                , (TextView) bindings[20]
                , (TextView) bindings[9]
                , (TextView) bindings[13]
        );
        // Starting with every bit set and then calling invalidateAll leaves exactly 0x2000, so the
        // first pass binds every view and attaches the listeners.
        this.mDirtyFlags = -1L;
        this.cbRecharge.setTag(null);
        this.cbUseCoupon.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[0];
        this.mboundView3.setTag(null);
        this.mboundView5 = (RelativeLayout) bindings[1];
        this.mboundView5.setTag(null);
        this.mboundView7 = (RelativeLayout) bindings[5];
        this.mboundView7.setTag(null);
        this.mboundView8 = (RelativeLayout) bindings[7];
        this.mboundView8.setTag(null);
        this.tvRecharge.setTag(null);
        this.tvPriceOne.setTag(null);
        this.tvRemainTip.setTag(null);
        this.tvTotal.setTag(null);
        this.tvTotalTitle.setTag(null);
        setRootTag(root);
        // The source ids given here match the cases in onPositionClick: 1 coupon toggle, 2 balance
        // refresh, 3 auto-subscribe toggle, 4 subscribe.
        this.refreshBalanceListener = new TrackedClickListener(this, 2);
        this.toggleCouponListener = new TrackedClickListener(this, 1);
        this.subscribeListener = new TrackedClickListener(this, 4);
        this.autoSubscribeListener = new TrackedClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 14, 8, 7 and 4 map to the view model, second price bean, first price bean and click
        // proxy. Any other id returns false and changes nothing.
        boolean variableSet = true;
        if (14 == variableId) {
            setViewModel((OrderAudioViewModel) variable);
        } else if (8 == variableId) {
            setSecondPriceBean((AudioPriceLadderResult.DataBean) variable);
        } else if (7 == variableId) {
            setFirstPriceBean((AudioPriceLadderResult.DataBean) variable);
        } else if (4 == variableId) {
            setClickProxy((OrderAudioDialog.ClickProxy) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onPositionClick(int sourceId, View view) {
        // The proxy is read at click time instead of being bound into the listeners, so a proxy
        // set after they were attached still gets the click. With no proxy, or a source id outside
        // 1 to 4, the click does nothing.
        OrderAudioDialog.ClickProxy viewModelClickProxy = this.clickProxy;
        boolean clickProxyNotNull = false;

        clickProxyNotNull = (viewModelClickProxy) != (null);
        if (clickProxyNotNull) {
            switch (sourceId) {
                case 1: {
                    viewModelClickProxy.toggleUseCoupon();
                    break;
                }
                case 2: {
                    viewModelClickProxy.refreshBalance();
                    break;
                }
                case 3: {
                    viewModelClickProxy.toggleAudoSubscribe();
                    break;
                }
                case 4: {
                    viewModelClickProxy.subscribe();
                    break;
                }
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters and handlers use, so any set bit,
        // including 0x1000 from setClickProxy, counts as pending.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2000, which every mask in executeBindings includes, so all views are
            // rebound and the four listeners reattached.
            mDirtyFlags = 8192;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the updateRegistration calls in executeBindings. Field n raises
        // bit 1 << n, from coupon balance 0 (0x1) to coupon count text 8 (0x100), and an id
        // outside 0 to 8 reports no change.
        switch (localFieldId) {
            case 0:
                return onCouponBalanceChanged((ObservableInt) object, fieldId);
            case 1:
                return onAutoSubscribeChanged((ObservableBoolean) object, fieldId);
            case 2:
                return onCouponIntroColorChanged((ObservableInt) object, fieldId);
            case 3:
                return onBalanceChanged((ObservableInt) object, fieldId);
            case 4:
                return onFinalPriceChanged((ObservableField<String>) object, fieldId);
            case 5:
                return onCouponIntroChanged((ObservableField<String>) object, fieldId);
            case 6:
                return onUserCouponChanged((ObservableBoolean) object, fieldId);
            case 7:
                return onPayPriceChanged((ObservableInt) object, fieldId);
            case 8:
                return onCouponCountTextChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onCouponBalanceChanged(ObservableInt viewModelCouponBalance, int fieldId) {
        // Only field id 0, a whole-value change, marks the field dirty; other ids return false.
        // The eight handlers below follow the same rule, each with its own bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onAutoSubscribeChanged(ObservableBoolean viewModelAutoSubscribe, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onCouponIntroColorChanged(ObservableInt viewModelCouponIntroTxtColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onBalanceChanged(ObservableInt viewModelBalance, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onFinalPriceChanged(ObservableField<String> viewModelFinalPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onCouponIntroChanged(ObservableField<String> viewModelCouponIntroTxt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onUserCouponChanged(ObservableBoolean viewModelUserCoupon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onPayPriceChanged(ObservableInt viewModelPayPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onCouponCountTextChanged(ObservableField<String> viewModelCouponCountTxt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setClickProxy(@Nullable OrderAudioDialog.ClickProxy ClickProxy) {
        this.clickProxy = ClickProxy;
        synchronized (this) {
            // Bit 0x1000 is in no mask tested by executeBindings, so this setter only notifies and
            // schedules a pass. The new proxy takes effect in onPositionClick at the next click.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setFirstPriceBean(@Nullable AudioPriceLadderResult.DataBean FirstPriceBean) {
        // Only stores the bean. No dirty bit, notification or rebind follows, and executeBindings
        // never reads it.
        this.firstPriceBean = FirstPriceBean;
    }

    @Override
    public void setSecondPriceBean(@Nullable AudioPriceLadderResult.DataBean SecondPriceBean) {
        // Like setFirstPriceBean, this stores the bean without setting a dirty bit or requesting a
        // rebind.
        this.secondPriceBean = SecondPriceBean;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a change that arrives while this pass
        // runs sets fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderAudioViewModel viewModel = this.viewModel;
        ObservableBoolean viewModelAutoSubscribe = null;
        boolean viewModelAutoSubscribeGet = false;
        String balanceText = null;
        ObservableInt viewModelCouponIntroTxtColor = null;
        int viewModelCouponIntroTxtColorGet = 0;
        ObservableInt viewModelBalance = null;
        ObservableField<String> viewModelFinalPrice = null;
        String viewModelFinalPriceGet = null;
        ObservableField<String> viewModelCouponIntroTxt = null;
        String viewModelCouponIntroTxtGet = null;
        boolean couponBalanceIsZero = false;
        int couponBalanceVisibility = 0;
        ObservableBoolean viewModelUserCoupon = null;
        boolean viewModelUserCouponGet = false;
        ObservableInt viewModelPayPrice = null;
        int payPriceValue = 0;
        boolean payPriceNotNegative = false;
        String payButtonText = null;
        ObservableField<String> viewModelCouponCountTxt = null;
        String viewModelCouponCountTxtGet = null;
        ObservableInt viewModelCouponBalance = null;

        // Mask 0x23ff joins all observable bits, the view-model bit and the full-rebind bit. If
        // the only bit set is 0x1000 from setClickProxy, this pass changes no view.
        if ((dirtyFlags & 0x23ffL) != 0) {

            // Each block below tests 0x2200 plus its own bit, so it runs when its observable
            // changed, the view model was replaced, or a full rebind was asked for. For example, a
            // balance change sets 0x8 and reaches only the 0x2208 block.
            if ((dirtyFlags & 0x2201L) != 0) {

                if (viewModel != null) {
                    viewModelCouponBalance = viewModel.getCouponBalance();
                }
                // Registering on each run ties local field 0 to the current view model's
                // observable, so later changes to it come back through onFieldChange.
                updateRegistration(0, viewModelCouponBalance);

                // A missing view model or observable counts as a balance of 0, so the coupon
                // checkbox is hidden.
                couponBalanceIsZero = (viewModelCouponBalance != null ? viewModelCouponBalance.get() : 0) == 0;
                if ((dirtyFlags & 0x2201L) != 0) {
                    if (couponBalanceIsZero) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }

                // 4 is View.INVISIBLE: hide the coupon checkbox when there is no coupon balance
                couponBalanceVisibility = couponBalanceIsZero ? 4 : 0;
            }
            if ((dirtyFlags & 0x2202L) != 0) {

                if (viewModel != null) {
                    viewModelAutoSubscribe = viewModel.isAutoSubscribe();
                }
                // Registered as field 1, so a later flip of the flag raises bit 0x2 and reaches
                // only this block and the matching checkbox update.
                updateRegistration(1, viewModelAutoSubscribe);

                if (viewModelAutoSubscribe != null) {
                    viewModelAutoSubscribeGet = viewModelAutoSubscribe.get();
                }
            }
            if ((dirtyFlags & 0x2204L) != 0) {

                if (viewModel != null) {
                    viewModelCouponIntroTxtColor = viewModel.getCouponIntroTxtColor();
                }
                updateRegistration(2, viewModelCouponIntroTxtColor);

                // A missing observable gives color 0, which is then passed to setTextColor as is.
                viewModelCouponIntroTxtColorGet = viewModelCouponIntroTxtColor != null ? viewModelCouponIntroTxtColor.get() : 0;
            }
            if ((dirtyFlags & 0x2208L) != 0) {

                if (viewModel != null) {
                    viewModelBalance = viewModel.getBalance();
                }
                updateRegistration(3, viewModelBalance);

                // The balance is shown with a fixed suffix. A balance of 30 gives 30K币, and a
                // missing value gives 0K币.
                balanceText = (viewModelBalance != null ? viewModelBalance.get() : 0) + "K币";
            }
            if ((dirtyFlags & 0x2210L) != 0) {

                if (viewModel != null) {
                    viewModelFinalPrice = viewModel.getFinalPrice();
                }
                updateRegistration(4, viewModelFinalPrice);

                // When the view model or field is missing, null is passed on to the text view.
                viewModelFinalPriceGet = viewModelFinalPrice != null ? viewModelFinalPrice.get() : null;
            }
            if ((dirtyFlags & 0x2220L) != 0) {

                if (viewModel != null) {
                    viewModelCouponIntroTxt = viewModel.getCouponIntroTxt();
                }
                updateRegistration(5, viewModelCouponIntroTxt);

                viewModelCouponIntroTxtGet = viewModelCouponIntroTxt != null ? viewModelCouponIntroTxt.get() : null;
            }
            if ((dirtyFlags & 0x2240L) != 0) {

                if (viewModel != null) {
                    viewModelUserCoupon = viewModel.isUserCoupon();
                }
                updateRegistration(6, viewModelUserCoupon);

                // A missing coupon flag counts as false, so the checkbox is unchecked.
                viewModelUserCouponGet = viewModelUserCoupon != null ? viewModelUserCoupon.get() : false;
            }
            if ((dirtyFlags & 0x2280L) != 0) {

                if (viewModel != null) {
                    viewModelPayPrice = viewModel.getPayPrice();
                }
                updateRegistration(7, viewModelPayPrice);

                // A missing observable counts as 0. A pay price of 0 or more picks the label 确认购买,
                // and a negative one, such as -5, picks 充值并购买.
                payPriceValue = viewModelPayPrice != null ? viewModelPayPrice.get() : 0;
                payPriceNotNegative = payPriceValue >= 0;
                if ((dirtyFlags & 0x2280L) != 0) {
                    if (payPriceNotNegative) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }

                payButtonText = payPriceNotNegative ? "确认购买" : "充值并购买";
            }
            if ((dirtyFlags & 0x2300L) != 0) {

                if (viewModel != null) {
                    viewModelCouponCountTxt = viewModel.getCouponCountTxt();
                }
                updateRegistration(8, viewModelCouponCountTxt);

                // A missing view model or field leaves this text null, which is passed on to
                // tvPriceOne as is.
                viewModelCouponCountTxtGet = viewModelCouponCountTxt != null ? viewModelCouponCountTxt.get() : null;
            }
        }
        if ((dirtyFlags & 0x2202L) != 0) {
            // The auto-subscribe flag drives the checked state of cbRecharge.
            CompoundButtonBindingAdapter.setChecked(this.cbRecharge, viewModelAutoSubscribeGet);
        }
        if ((dirtyFlags & 0x2201L) != 0) {
            // The visibility and the checked state of cbUseCoupon come from different bits, so a
            // balance change and a coupon-flag change each update only their own property.
            this.cbUseCoupon.setVisibility(couponBalanceVisibility);
        }
        if ((dirtyFlags & 0x2240L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.cbUseCoupon, viewModelUserCouponGet);
        }
        // The listeners never change, so they are attached only on a full rebind. mboundView7 and
        // tvRecharge get the debounced form, while mboundView5 and mboundView8 use plain
        // setOnClickListener.
        if ((dirtyFlags & 0x2000L) != 0) {
            this.mboundView5.setOnClickListener(this.toggleCouponListener);
            CommonBindAdapterKt.onClickWithDebouncing(this.mboundView7, this.refreshBalanceListener);
            this.mboundView8.setOnClickListener(this.autoSubscribeListener);
            CommonBindAdapterKt.onClickWithDebouncing(this.tvRecharge, this.subscribeListener);
        }
        if ((dirtyFlags & 0x2280L) != 0) {
            // tvRecharge takes the subscribe click and also shows the label chosen from the pay
            // price.
            TextViewBindingAdapter.setText(this.tvRecharge, payButtonText);
        }
        if ((dirtyFlags & 0x2300L) != 0) {
            TextViewBindingAdapter.setText(this.tvPriceOne, viewModelCouponCountTxtGet);
        }
        if ((dirtyFlags & 0x2220L) != 0) {
            TextViewBindingAdapter.setText(this.tvRemainTip, viewModelCouponIntroTxtGet);
        }
        if ((dirtyFlags & 0x2204L) != 0) {
            // The color is set separately from the text, so a change to the color alone does not
            // rewrite the text.
            this.tvRemainTip.setTextColor(viewModelCouponIntroTxtColorGet);
        }
        if ((dirtyFlags & 0x2208L) != 0) {
            TextViewBindingAdapter.setText(this.tvTotal, balanceText);
        }
        if ((dirtyFlags & 0x2210L) != 0) {
            // The final price string goes to tvTotalTitle, while the balance text went to tvTotal
            // just above.
            TextViewBindingAdapter.setText(this.tvTotalTitle, viewModelFinalPriceGet);
        }
    }

    @Override
    public void setViewModel(@Nullable OrderAudioViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x200 is in every observable block's mask, so a new view model makes the next
            // pass re-read and re-register all nine observables.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

}
