/*
 * Concrete binding for the order-audio dialog layout that shows balance, coupon and price state
 * from an OrderAudioViewModel and routes four clicks to a ClickProxy. Nine observables from the
 * view model are registered in local slots 0 to 8. Each change callback sets the matching bit 0x1
 * to 0x100, setViewModel sets 0x200 and invalidateAll sets 0x2000, and executeBindings re-reads
 * only the observables whose masks match. Clicks go through four position listeners built once in
 * the constructor. onPositionClick switches on their ids and reads clickProxy only at click time,
 * so swapping the proxy needs no view update.
 */
package app.audiodetail.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.View;

import com.ixneren.reader.R;

/**
 * Implements PositionClickCallback so the four listeners built in the constructor report their
 * clicks back to onPositionClick.
 */
public class OrderAudioDialogBindingImpl extends OrderAudioDialogBinding implements app.ui.click.PositionClickListener.PositionClickCallback {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-mapped views take slots 11 to 21 of the bindings array, after the tagged views at 0
        // to 10, and the constructor reads them by the same numbers.
        sViewsWithIds = new android.util.SparseIntArray();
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
    // views
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final android.widget.RelativeLayout couponRow;
    @NonNull
    public final android.widget.RelativeLayout refreshBalanceRow;
    @NonNull
    public final android.widget.RelativeLayout subscribeRow;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    /**
     * Attached to couponRow; its id 1 selects toggleUseCoupon.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    /**
     * Attached to tvPrice; its id 4 selects subscribe.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback4;
    /**
     * Attached to subscribeRow; its id 3 selects toggleAudoSubscribe.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback2;

    public OrderAudioDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 22-slot array: the highest slot used, 21, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public OrderAudioDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the local field count, one per observable this class registers in executeBindings,
        // slots 0 to 8.
        super(bindingComponent, root, 9
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ProgressBar) bindings[21]
            , (com.ixneren.reader.view.MyRadioGroup) bindings[12]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            );
        // Slots 0 to 10 are the tagged views; each gets its binding tag cleared once mapBindings
        // has placed it, while id-mapped slots 11 to 21 carry no such tag.
        this.cbAutoBuy.setTag(null);
        this.cbSelectAll.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.couponRow = (android.widget.RelativeLayout) bindings[1];
        this.couponRow.setTag(null);
        this.refreshBalanceRow = (android.widget.RelativeLayout) bindings[5];
        this.refreshBalanceRow.setTag(null);
        this.subscribeRow = (android.widget.RelativeLayout) bindings[7];
        this.subscribeRow.setTag(null);
        this.tvPrice.setTag(null);
        this.tvOriginalPrice.setTag(null);
        this.tvDiscount.setTag(null);
        this.tvConfirm.setTag(null);
        this.tvDuration.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new app.ui.click.PositionClickListener(this, 2);
        mCallback1 = new app.ui.click.PositionClickListener(this, 1);
        mCallback4 = new app.ui.click.PositionClickListener(this, 4);
        mCallback2 = new app.ui.click.PositionClickListener(this, 3);
        // The listeners are final and built before this call, so the first full pass, driven by
        // the 0x2000 bit, has them to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x2000, so this bit alone forces every
                // view and every listener to be bound.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false. The two price-ladder setters are reached here too but,
        // unlike the others, change no dirty bits.
        if (10 == variableId) {
            setViewModel((com.ixneren.reader.ui.activity.audiodetail.OrderAudioViewModel) variable);
        }
        else if (3 == variableId) {
            setSelectedPriceLadder((com.ixneren.reader.ui.activity.audiodetail.AudioPriceLadderResult.DataBean) variable);
        }
        else if (7 == variableId) {
            setPriceLadder((com.ixneren.reader.ui.activity.audiodetail.AudioPriceLadderResult.DataBean) variable);
        }
        else if (5 == variableId) {
            setClickProxy((com.ixneren.reader.ui.activity.audiodetail.OrderAudioDialog.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ixneren.reader.ui.activity.audiodetail.OrderAudioViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setSelectedPriceLadder(@Nullable com.ixneren.reader.ui.activity.audiodetail.AudioPriceLadderResult.DataBean selectedPriceLadder) {
        // Only stores the field: no dirty bit or rebind follows, and executeBindings reads neither
        // price-ladder field.
        this.selectedPriceLadder = selectedPriceLadder;
    }
    @Override
    public void setPriceLadder(@Nullable com.ixneren.reader.ui.activity.audiodetail.AudioPriceLadderResult.DataBean PriceLadder) {
        this.priceLadder = PriceLadder;
    }
    @Override
    public void setClickProxy(@Nullable com.ixneren.reader.ui.activity.audiodetail.OrderAudioDialog.ClickProxy ClickProxy) {
        // Sets bit 0x1000, but no mask in executeBindings includes it; the new proxy takes effect
        // because onPositionClick reads the field at each click.
        this.clickProxy = ClickProxy;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot id maps to the observable registered under the same number in executeBindings,
        // and the casts rely on that pairing.
        switch (localFieldId) {
            case 0 :
                return onChangeCouponBalance((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeAutoSubscribe((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeCouponIntroTxtColor((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeBalance((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeFinalPrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeCouponIntroTxt((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeUserCoupon((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangePayPrice((androidx.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onChangeCouponCountTxt((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCouponBalance(androidx.databinding.ObservableInt ViewModelCouponBalance, int fieldId) {
        // Only fieldId 0, the whole-value change an ObservableInt reports on set, marks bit 0x1
        // and asks for a rebind. The handlers below follow the same pattern, each with its own bit
        // from 0x2 to 0x100.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAutoSubscribe(androidx.databinding.ObservableBoolean ViewModelIsAutoSubscribe, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCouponIntroTxtColor(androidx.databinding.ObservableInt ViewModelCouponIntroTxtColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBalance(androidx.databinding.ObservableInt ViewModelBalance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFinalPrice(androidx.databinding.ObservableField<java.lang.String> ViewModelFinalPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCouponIntroTxt(androidx.databinding.ObservableField<java.lang.String> ViewModelCouponIntroTxt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserCoupon(androidx.databinding.ObservableBoolean ViewModelIsUserCoupon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePayPrice(androidx.databinding.ObservableInt ViewModelPayPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCouponCountTxt(androidx.databinding.ObservableField<java.lang.String> ViewModelCouponCountTxt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Computes every derived value first, then sets only the views whose masks meet the snapshot
     * taken below.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; changes made during the pass set new bits and
            // cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelCouponIntroTxtColorGet = 0;
        androidx.databinding.ObservableInt viewModelCouponBalance = null;
        int viewModelCouponBalanceGet = 0;
        boolean viewModelCouponBalanceGet0 = false;
        int javaLangIntegerViewModelCouponBalanceViewVISIBLEViewVISIBLEInvisible = 0;
        boolean viewModelIsAutoSubscribeGet = false;
        java.lang.String viewModelFinalPriceGet = null;
        boolean viewModelIsUserCouponGet = false;
        java.lang.String viewModelCouponIntroTxtGet = null;
        java.lang.String viewModelBalanceBalanceK = null;
        int viewModelBalanceGet = 0;
        androidx.databinding.ObservableInt viewModelBalance = null;
        com.ixneren.reader.ui.activity.audiodetail.OrderAudioViewModel viewModel = this.viewModel;
        java.lang.String viewModelCouponCountTxtGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCouponCountTxt = null;
        java.lang.String javaLangIntegerViewModelPayPriceViewModelPayPrice0PayButtonViewModelPayButton = null;
        androidx.databinding.ObservableBoolean viewModelIsAutoSubscribe = null;
        androidx.databinding.ObservableInt viewModelCouponIntroTxtColor1 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelFinalPrice = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCouponIntroTxt = null;
        androidx.databinding.ObservableInt viewModelPayPrice1 = null;
        int viewModelPayPrice1Get = 0;
        boolean viewModelPayPrice0 = false;
        androidx.databinding.ObservableBoolean viewModelIsUserCoupon = null;

        // 0x23FF is every observable bit from 0x1 to 0x100 plus the viewModel bit 0x200 and the
        // all bit 0x2000, so any relevant change enters this block.
        if ((dirtyFlags & 0x23FFL) != 0) {

            // Each section mask pairs one observable's bit with 0x200 and 0x2000. A change to one
            // observable re-reads only that value, while a new view model re-reads all of them.
            if ((dirtyFlags & 0x2201L) != 0) {

                if (viewModel != null) {
                    // read viewModel.couponBalance
                    viewModelCouponBalance = viewModel.getCouponBalance();
                }
                // Registering a null value drops the observer the previous view model left in this
                // slot.
                updateRegistration(0, viewModelCouponBalance);


                if (viewModelCouponBalance != null) {
                    // read viewModel.couponBalance.get()
                    viewModelCouponBalanceGet = viewModelCouponBalance.get();
                }
                else {
                    // A missing view model or observable counts as a zero balance, which hides the
                    // checkbox below.
                    viewModelCouponBalanceGet = 0;
                }


                // read (viewModel.couponBalance.get()) == (0)
                viewModelCouponBalanceGet0 = (viewModelCouponBalanceGet) == (0);
                if((dirtyFlags & 0x2201L) != 0) {
                    if(viewModelCouponBalanceGet0) {
                            // These bits go only into the local dirtyFlags copy and record which
                            // branch of the comparison was taken.
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                // read (viewModel.couponBalance.get()) == (0) ? View.INVISIBLE : View.VISIBLE
                javaLangIntegerViewModelCouponBalanceViewVISIBLEViewVISIBLEInvisible = ((viewModelCouponBalanceGet0) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x2202L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isAutoSubscribe
                    viewModelIsAutoSubscribe = viewModel.isAutoSubscribe();
                }
                updateRegistration(1, viewModelIsAutoSubscribe);


                if (viewModelIsAutoSubscribe != null) {
                    // read viewModel.isAutoSubscribe.get()
                    viewModelIsAutoSubscribeGet = viewModelIsAutoSubscribe.get();
                }
            }
            if ((dirtyFlags & 0x2204L) != 0) {



                if (viewModel != null) {
                    // read viewModel.couponIntroTxtColor
                    viewModelCouponIntroTxtColor1 = viewModel.getCouponIntroTxtColor();
                }
                updateRegistration(2, viewModelCouponIntroTxtColor1);


                if (viewModelCouponIntroTxtColor1 != null) {
                    // read viewModel.couponIntroTxtColor.get()
                    viewModelCouponIntroTxtColorGet = viewModelCouponIntroTxtColor1.get();
                }
            }
            if ((dirtyFlags & 0x2208L) != 0) {



                if (viewModel != null) {
                    // read viewModel.balance
                    viewModelBalance = viewModel.getBalance();
                }
                updateRegistration(3, viewModelBalance);


                if (viewModelBalance != null) {
                    // read viewModel.balance.get()
                    viewModelBalanceGet = viewModelBalance.get();
                }


                // read (viewModel.balance.get())+"K币"
                viewModelBalanceBalanceK = (viewModelBalanceGet) + ("K币");
            }
            if ((dirtyFlags & 0x2210L) != 0) {



                if (viewModel != null) {
                    // read viewModel.finalPrice
                    viewModelFinalPrice = viewModel.getFinalPrice();
                }
                updateRegistration(4, viewModelFinalPrice);


                if (viewModelFinalPrice != null) {
                    // read viewModel.finalPrice.get()
                    viewModelFinalPriceGet = viewModelFinalPrice.get();
                }
            }
            if ((dirtyFlags & 0x2220L) != 0) {



                if (viewModel != null) {
                    // read viewModel.couponIntroTxt
                    viewModelCouponIntroTxt = viewModel.getCouponIntroTxt();
                }
                updateRegistration(5, viewModelCouponIntroTxt);


                if (viewModelCouponIntroTxt != null) {
                    // read viewModel.couponIntroTxt.get()
                    viewModelCouponIntroTxtGet = viewModelCouponIntroTxt.get();
                }
            }
            if ((dirtyFlags & 0x2240L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isUserCoupon
                    viewModelIsUserCoupon = viewModel.isUserCoupon();
                }
                updateRegistration(6, viewModelIsUserCoupon);


                if (viewModelIsUserCoupon != null) {
                    // read viewModel.isUserCoupon.get()
                    viewModelIsUserCouponGet = viewModelIsUserCoupon.get();
                }
            }
            if ((dirtyFlags & 0x2280L) != 0) {



                if (viewModel != null) {
                    // read viewModel.payPrice
                    viewModelPayPrice1 = viewModel.getPayPrice();
                }
                updateRegistration(7, viewModelPayPrice1);


                if (viewModelPayPrice1 != null) {
                    // read viewModel.payPrice.get()
                    viewModelPayPrice1Get = viewModelPayPrice1.get();
                }


                // read (viewModel.payPrice.get()) >= (0)
                viewModelPayPrice0 = (viewModelPayPrice1Get) >= (0);
                if((dirtyFlags & 0x2280L) != 0) {
                    if(viewModelPayPrice0) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                // read (viewModel.payPrice.get()) >= (0) ? "确认购买" : "充值并购买"
                javaLangIntegerViewModelPayPriceViewModelPayPrice0PayButtonViewModelPayButton = ((viewModelPayPrice0) ? ("确认购买") : ("充值并购买"));
            }
            if ((dirtyFlags & 0x2300L) != 0) {



                if (viewModel != null) {
                    // read viewModel.couponCountTxt
                    viewModelCouponCountTxt = viewModel.getCouponCountTxt();
                }
                updateRegistration(8, viewModelCouponCountTxt);


                if (viewModelCouponCountTxt != null) {
                    // read viewModel.couponCountTxt.get()
                    viewModelCouponCountTxtGet = viewModelCouponCountTxt.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x2202L) != 0) {

            // One-way only: no listener here writes the checkbox state back to isAutoSubscribe.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbAutoBuy, viewModelIsAutoSubscribeGet);
        }
        if ((dirtyFlags & 0x2201L) != 0) {

            // Two observables drive cbSelectAll: couponBalance sets its visibility and
            // isUserCoupon its checked state.
            this.cbSelectAll.setVisibility(javaLangIntegerViewModelCouponBalanceViewVISIBLEViewVISIBLEInvisible);
        }
        if ((dirtyFlags & 0x2240L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbSelectAll, viewModelIsUserCouponGet);
        }
        // The listeners are final, so this block needs to run only on a full pass; setting
        // clickProxy never reaches it.
        if ((dirtyFlags & 0x2000L) != 0) {

            // couponRow and subscribeRow take their listeners directly, while refreshBalanceRow
            // and tvPrice go through the debouncing adapter.
            this.couponRow.setOnClickListener(mCallback1);
            com.ixneren.reader.ui.activity.audiodetail.CommonBindAdapterKt.onClickWithDebouncing(this.refreshBalanceRow, mCallback3);
            this.subscribeRow.setOnClickListener(mCallback2);
            com.ixneren.reader.ui.activity.audiodetail.CommonBindAdapterKt.onClickWithDebouncing(this.tvPrice, mCallback4);
        }
        if ((dirtyFlags & 0x2280L) != 0) {

            // tvPrice shows the label chosen from payPrice and, through mCallback4, triggers
            // subscribe when tapped.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, javaLangIntegerViewModelPayPriceViewModelPayPrice0PayButtonViewModelPayButton);
        }
        if ((dirtyFlags & 0x2300L) != 0) {

            // tvOriginalPrice shows couponCountTxt; a null string from a missing observable goes
            // to the adapter as is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOriginalPrice, viewModelCouponCountTxtGet);
        }
        if ((dirtyFlags & 0x2220L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDiscount, viewModelCouponIntroTxtGet);
        }
        if ((dirtyFlags & 0x2204L) != 0) {

            // The raw int from couponIntroTxtColor is applied as a color. A missing observable
            // yields 0, which is fully transparent.
            this.tvDiscount.setTextColor(viewModelCouponIntroTxtColorGet);
        }
        if ((dirtyFlags & 0x2208L) != 0) {

            // tvConfirm shows the balance text, and tvDuration below shows finalPrice.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvConfirm, viewModelBalanceBalanceK);
        }
        if ((dirtyFlags & 0x2210L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDuration, viewModelFinalPriceGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onPositionClick(int sourceId, android.view.View view) {
        // clickProxy != null
        boolean clickProxyJavaLangObjectNull = false;
        // Read once into a local so each case tests and calls the same proxy; with no proxy set,
        // every click is ignored.
        com.ixneren.reader.ui.activity.audiodetail.OrderAudioDialog.ClickProxy clickProxy = this.clickProxy;



        // Each case matches one listener id from the constructor; any other id does nothing.
        switch(sourceId) {
            case 2: {
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {

                    clickProxy.refreshBalance();
                }
                break;
            }
            case 1: {
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {

                    clickProxy.toggleUseCoupon();
                }
                break;
            }
            case 4: {
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {

                    clickProxy.subscribe();
                }
                break;
            }
            case 3: {
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {

                    clickProxy.toggleAudoSubscribe();
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.couponBalance
        flag 1 (0x2L): viewModel.isAutoSubscribe
        flag 2 (0x4L): viewModel.couponIntroTxtColor
        flag 3 (0x8L): viewModel.balance
        flag 4 (0x10L): viewModel.finalPrice
        flag 5 (0x20L): viewModel.couponIntroTxt
        flag 6 (0x40L): viewModel.isUserCoupon
        flag 7 (0x80L): viewModel.payPrice
        flag 8 (0x100L): viewModel.couponCountTxt
        flag 9 (0x200L): viewModel
        flag 12 (0x1000L): clickProxy
        flag 13 (0x2000L): null
        flag 14 (0x4000L): viewModel.payPrice.get() >= 0 is false
        flag 15 (0x8000L): viewModel.payPrice.get() >= 0 is true
        flag 16 (0x10000L): viewModel.couponBalance.get() == 0 is false
        flag 17 (0x20000L): viewModel.couponBalance.get() == 0 is true
    flag mapping end*/
}
