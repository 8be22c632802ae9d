/*
 * Keeps the audio detail screen's views in step with an AudioDetailViewModel and three handler
 * objects, tracking one bit per input in mDirtyFlags. Setters and observable-change callbacks set
 * bits and request a rebind. executeBindings then takes and clears the bits under the lock,
 * recomputes only values whose inputs changed, applies them to the views and finally runs the two
 * included bindings. Four click listeners made in the constructor report back through
 * onPositionClick, which forwards each click to the current clickProxy.
 */
package app.audio.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.Gravity;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.swipe.reveal.AppBarState;

import com.ixneren.reader.model.audio.AudioDetailResult;
import com.ixneren.reader.ui.activity.audiodetail.AudioDetailActivity;
import com.ixneren.reader.ui.activity.audiodetail.AudioDetailViewModel;
import com.ixneren.reader.ui.activity.audiodetail.CommonBindAdapterKt;

/**
 * Implements Callback2 so each TrackedClickListener built in the constructor can call
 * onPositionClick with the source id it was given.
 */
public class ActivityAudioDetailBindingImpl extends ActivityAudioDetailBinding implements app.audio.listener.TrackedClickListener.Callback2 {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Reserves 13 binding slots: the error view layout goes into slot 10 under the view at
        // index 0, and the header layout into slot 11 under index 2. These indices match the
        // bindings entries cast in the constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[] {"common_net_error_view_databinding"},
            new int[] {10}, new int[] {com.ixneren.reader.R.layout.common_net_error_view_databinding});
        sIncludes.setIncludes(2, new String[] {"layout_audio_detail_header"},
            new int[] {11}, new int[] {com.ixneren.reader.R.layout.layout_audio_detail_header});
        sViewsWithIds = new android.util.SparseIntArray();
        // The tab layout is located by its view id and placed in slot 12.
        sViewsWithIds.put(com.ixneren.reader.R.id.tab_layout, 12);
    }
    // views
    @NonNull
    public final androidx.appcompat.widget.Toolbar mboundView3;
    /**
     * Child bindings for the two included layouts; this binding sets their variables and runs them
     * at the end of executeBindings.
     */
    @Nullable
    public final CommonNetErrorViewBinding mboundView10;
    @Nullable
    public final LayoutAudioDetailHeaderBinding mboundView11;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback8;
    @Nullable
    public final android.view.View.OnClickListener mCallback10;
    @Nullable
    public final android.view.View.OnClickListener mCallback9;
    @Nullable
    public final android.view.View.OnClickListener mCallback7;

    public ActivityAudioDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and returns a 13-entry array indexed as sIncludes
        // and sViewsWithIds describe.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ActivityAudioDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 reserves one observer slot per watched view-model property, matching cases 0 to 4
        // in onFieldChange and the updateRegistration calls in executeBindings.
        super(bindingComponent, root, 5
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (com.google.android.material.tabs.TabLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (androidx.viewpager.widget.ViewPager) bindings[9]
            );
        // Once the views are mapped into bindings, each view's tag is reset to null.
        this.appBar.setTag(null);
        this.coordinator.setTag(null);
        this.collapsingToolbar.setTag(null);
        this.coverImage.setTag(null);
        this.shareImage.setTag(null);
        this.mboundView10 = (CommonNetErrorViewBinding) bindings[10];
        // Registers each include as a child of this binding before any variables are pushed to it.
        setContainedBinding(this.mboundView10);
        this.mboundView11 = (LayoutAudioDetailHeaderBinding) bindings[11];
        setContainedBinding(this.mboundView11);
        this.mboundView3 = (androidx.appcompat.widget.Toolbar) bindings[3];
        this.mboundView3.setTag(null);
        this.contentLayout.setTag(null);
        this.addShelfText.setTag(null);
        this.albumNameText.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback8 = new app.audio.listener.TrackedClickListener(this, 2);
        this.mCallback10 = new app.audio.listener.TrackedClickListener(this, 4);
        this.mCallback9 = new app.audio.listener.TrackedClickListener(this, 3);
        this.mCallback7 = new app.audio.listener.TrackedClickListener(this, 1);
        // Starts with a full invalidation so that the first pass sets every view, including the
        // click listeners, which are attached only on such a pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning exactly 0x200 works as a full rebind because every mask tested in
                // executeBindings includes 0x200. The includes are invalidated as well, so they
                // also redo all their bindings.
                mDirtyFlags = 0x200L;
        }
        mboundView10.invalidateAll();
        mboundView11.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding or either include has flags set; the lock is held only
     * while this binding's own flags are read.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView10.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Maps variable ids to setters: 14 is the view model, 10 the event handler, 13 the click
     * listener and 4 the click proxy, the same ids each setter passes to notifyPropertyChanged. An
     * unknown id changes nothing and returns false, and a value of the wrong type fails its cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            setViewModel((com.ixneren.reader.ui.activity.audiodetail.AudioDetailViewModel) variable);
        }
        else if (10 == variableId) {
            setEventHandler((com.ixneren.reader.ui.activity.audiodetail.AudioDetailActivity.EventHandler) variable);
        }
        else if (13 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (4 == variableId) {
            setClickProxy((com.ixneren.reader.ui.activity.audiodetail.AudioDetailActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the lifecycle owner down to both includes so they observe with the same owner as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView10.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 is subscribed, 1 status, 2 error, 3
     * data and 4 statusbarHeight. A true result means a rebind is needed; an unknown slot returns
     * false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSubscribed((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeStatus((androidx.databinding.ObservableField<AppBarState>) object, fieldId);
            case 2 :
                return onChangeError((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeData((androidx.databinding.ObservableField<com.ixneren.reader.model.audio.AudioDetailResult.AudioDetail>) object, fieldId);
            case 4 :
                return onChangeStatusbarHeight((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSubscribed(androidx.databinding.ObservableBoolean Subscribed, int fieldId) {
        // Only a change reported with field id 0 sets the bit; any other field id is ignored and
        // returns false, and the four handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatus(androidx.databinding.ObservableField<AppBarState> Status, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeError(androidx.databinding.ObservableBoolean Error, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeData(androidx.databinding.ObservableField<com.ixneren.reader.model.audio.AudioDetailResult.AudioDetail> Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusbarHeight(androidx.databinding.ObservableInt StatusbarHeight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setClickProxy(@Nullable com.ixneren.reader.ui.activity.audiodetail.AudioDetailActivity.ClickProxy ClickProxy) {
        // Besides marking bit 0x100 for the header include, the stored proxy is read directly by
        // onPositionClick at click time, so clicks use a new proxy even before the rebind runs.
        this.clickProxy = ClickProxy;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setEventHandler(@Nullable com.ixneren.reader.ui.activity.audiodetail.AudioDetailActivity.EventHandler EventHandler) {
        // Bit 0x40 reaches only the header include, through the 0x240 check in executeBindings.
        this.eventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // Bit 0x80 reaches only the error view include, through the 0x280 check.
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.ixneren.reader.ui.activity.audiodetail.AudioDetailViewModel ViewModel) {
        // Bit 0x20 is part of every view-model mask, so a new model causes all five observables to
        // be read again and re-registered in their slots.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copying and clearing the flags inside one lock means a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local, so the whole pass uses one consistent set of
        // values even if a setter runs meanwhile.
        AudioDetailViewModel viewModel = this.viewModel;
        AudioDetailActivity.EventHandler eventHandler = this.eventHandler;
        View.OnClickListener clickListener = this.clickListener;
        AudioDetailActivity.ClickProxy clickProxy = this.clickProxy;
        // These defaults are never applied on their own, because each view update below is guarded
        // by the same mask as the block that computes its value.
        String addShelfTextText = null;
        String viewModelDataAlbumName = null;
        int errorViewVisibility = 0;
        int contentVisibility = 0;
        int addShelfTextVisibility = 0;
        int albumNameTextGravity = 0;
        int albumNameTextVisibility = 0;
        int toolbarButtonVisibility = 0;
        int viewModelStatusbarHeightGet = 0;

        // 0x23f covers the five observables, the view model and full invalidation; when only
        // handlers change, every view-model read is skipped.
        if ((dirtyFlags & 0x23fL) != 0) {

                // 0x221 means full invalidation, a new view model or a subscribed change. Without
                // a model or a subscribed observable the value stays false, and the label takes
                // the not-subscribed literal.
                if ((dirtyFlags & 0x221L) != 0) {
                        ObservableBoolean viewModelSubscribed = null;
                        boolean viewModelSubscribedGet = false;
                        if (viewModel != null) {
                            // read viewModel.subscribed
                            viewModelSubscribed = viewModel.getSubscribed();
                        }
                        // Slot 0 now follows the current subscribed observable, so later changes
                        // arrive as onFieldChange case 0.
                        updateRegistration(0, viewModelSubscribed);

                        if (viewModelSubscribed != null) {
                            // read viewModel.subscribed.get()
                            viewModelSubscribedGet = viewModelSubscribed.get();
                        }
                    if((dirtyFlags & 0x221L) != 0) {
                        if(viewModelSubscribedGet) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    }

                        // subscribed ? "already on shelf" : "add to shelf"
                        addShelfTextText = ((viewModelSubscribedGet) ? ("\u5df2\u5728\u4e66\u67b6") : ("\u52a0\u5165\u4e66\u67b6"));
                }

                if ((dirtyFlags & 0x222L) != 0) {

                        // read viewModel.status
                        ObservableField<AppBarState> viewModelStatus = viewModel != null ? viewModel.getStatus() : null;
                        // Slot 1 follows the status observable; a new AppBarState comes back as
                        // case 1 and sets 0x2.
                        updateRegistration(1, viewModelStatus);

                        // read viewModel.status.get()
                        AppBarState viewModelStatusGet = viewModelStatus != null ? viewModelStatus.get() : null;

                        // A null status equals none of the three constants, so all three flags are
                        // false.
                        boolean statusCollapsed = viewModelStatusGet == AppBarState.COLLAPSED;
                        boolean statusExpanded = viewModelStatusGet == AppBarState.EXPANDED;
                        boolean statusIdle = viewModelStatusGet == AppBarState.IDLE;

                    if((dirtyFlags & 0x222L) != 0) {
                        if(statusCollapsed) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                    if((dirtyFlags & 0x222L) != 0) {
                        if(statusExpanded) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }
                    if((dirtyFlags & 0x222L) != 0) {
                        if(statusIdle) {
                                dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x10000L;
                        }
                    }

                        // Worked cases: COLLAPSED gives add-shelf VISIBLE, gravity
                        // CENTER_VERTICAL, album name VISIBLE and buttons VISIBLE. EXPANDED gives
                        // GONE, CENTER, VISIBLE and VISIBLE. IDLE gives GONE, CENTER_VERTICAL,
                        // INVISIBLE and GONE. A null status gives the same result as EXPANDED
                        // except for CENTER_VERTICAL gravity.
                        addShelfTextVisibility = ((statusCollapsed) ? (View.VISIBLE) : (View.GONE));
                        albumNameTextGravity = ((statusExpanded) ? (Gravity.CENTER) : (Gravity.CENTER_VERTICAL));
                        albumNameTextVisibility = ((statusIdle) ? (View.INVISIBLE) : (View.VISIBLE));
                        toolbarButtonVisibility = ((statusIdle) ? (View.GONE) : (View.VISIBLE));
                }

                if ((dirtyFlags & 0x224L) != 0) {
                        ObservableBoolean viewModelError = null;
                        boolean viewModelErrorGet = false;
                        if (viewModel != null) {
                            // read viewModel.error
                            viewModelError = viewModel.getError();
                        }
                        updateRegistration(2, viewModelError);

                        if (viewModelError != null) {
                            // read viewModel.error.get()
                            viewModelErrorGet = viewModelError.get();
                        }
                    if((dirtyFlags & 0x224L) != 0) {
                        if(viewModelErrorGet) {
                                dirtyFlags |= 0x8000L;
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                                dirtyFlags |= 0x400000L;
                        }
                    }

                        // The two values are always opposite, so either the content (app bar and
                        // pager) or the error include is visible, never both.
                        contentVisibility = ((viewModelErrorGet) ? (View.GONE) : (View.VISIBLE));
                        errorViewVisibility = ((viewModelErrorGet) ? (View.VISIBLE) : (View.GONE));
                }

                if ((dirtyFlags & 0x228L) != 0) {

                        // read viewModel.data
                        ObservableField<AudioDetailResult.AudioDetail> viewModelData = viewModel != null ? viewModel.getData() : null;
                        // Slot 3 follows the data observable, so a new AudioDetail arrives as case
                        // 3.
                        updateRegistration(3, viewModelData);

                        // read viewModel.data.get()
                        AudioDetailResult.AudioDetail viewModelDataGet = viewModelData != null ? viewModelData.get() : null;

                        // With no model or no data yet, the album name stays null and the text
                        // view is given null.
                        if (viewModelDataGet != null) {
                            // read viewModel.data.get().albumName
                            viewModelDataAlbumName = viewModelDataGet.albumName;
                        }
                }

                if ((dirtyFlags & 0x230L) != 0) {

                        // read viewModel.statusbarHeight
                        ObservableInt viewModelStatusbarHeight = (viewModel != null) ? viewModel.getStatusbarHeight() : null;
                        // A missing model or observable leaves the height at 0, so both top
                        // margins below become 0.
                        updateRegistration(4, viewModelStatusbarHeight);

                        // read viewModel.statusbarHeight.get()
                        viewModelStatusbarHeightGet = (viewModelStatusbarHeight != null) ? viewModelStatusbarHeight.get() : 0;
                }
        }

        // Only a full invalidation attaches the debounced click handlers, since the four listeners
        // are final and never replaced.
        if ((dirtyFlags & 0x200L) != 0) {
            CommonBindAdapterKt.onClickWithDebouncing(this.appBar, mCallback7);
            CommonBindAdapterKt.onClickWithDebouncing(this.coverImage, mCallback8);
            CommonBindAdapterKt.onClickWithDebouncing(this.shareImage, mCallback10);
            CommonBindAdapterKt.onClickWithDebouncing(this.addShelfText, mCallback9);
        }
        // Uses the visibilities worked out from error, hiding or showing the app bar, pager and
        // error include together.
        if ((dirtyFlags & 0x224L) != 0) {
            this.appBar.setVisibility(contentVisibility);
            this.mboundView10.getRoot().setVisibility(errorViewVisibility);
            this.viewPager.setVisibility(contentVisibility);
        }
        // On a new view model or full invalidation, the app bar offset listener and the header
        // include receive the current model, which may be null.
        if ((dirtyFlags & 0x220L) != 0) {
            CommonBindAdapterKt.addOnOffsetChangedListener(this.appBar, viewModel);
            this.mboundView11.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x222L) != 0) {
            this.coverImage.setVisibility(toolbarButtonVisibility);
            this.shareImage.setVisibility(toolbarButtonVisibility);
            this.addShelfText.setVisibility(addShelfTextVisibility);
            this.albumNameText.setGravity(albumNameTextGravity);
            this.albumNameText.setVisibility(albumNameTextVisibility);
        }
        // Handlers pass straight down to the includes: clickListener goes to the error view, while
        // clickProxy and eventHandler go to the header.
        if ((dirtyFlags & 0x280L) != 0) {
            this.mboundView10.setClickListener(clickListener);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            this.mboundView11.setClickProxy(clickProxy);
        }
        if ((dirtyFlags & 0x240L) != 0) {
            this.mboundView11.setEventHandler(eventHandler);
        }
        if ((dirtyFlags & 0x230L) != 0) {
            // The same status bar height becomes the top margin of both the toolbar mboundView3
            // and the content layout.
            CommonBindAdapterKt.setMarginTop(this.mboundView3, viewModelStatusbarHeightGet);
            CommonBindAdapterKt.setMarginTop(this.contentLayout, viewModelStatusbarHeightGet);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            TextViewBindingAdapter.setText(this.addShelfText, addShelfTextText);
        }
        if ((dirtyFlags & 0x228L) != 0) {
            TextViewBindingAdapter.setText(this.albumNameText, viewModelDataAlbumName);
        }
        // The includes run after this binding has set their variables, so they bind with this
        // pass's values.
        executeBindingsOn(mboundView10);
        executeBindingsOn(mboundView11);
    }
    // callback impls
    @Override
    public final void onPositionClick(int sourceId , android.view.View view) {
        // Called with the listener's source id; it reads clickProxy at click time and does nothing
        // if it is null or the id is outside 1 to 4. Id 1, the app bar, calls
        // closeDirectorySelectDialog.
        switch(sourceId) {
            case 1: {
                com.ixneren.reader.ui.activity.audiodetail.AudioDetailActivity.ClickProxy clickProxy = this.clickProxy;
                if (clickProxy != null) {
                    clickProxy.closeDirectorySelectDialog();
                }
                break;
            }
            case 2: {
                com.ixneren.reader.ui.activity.audiodetail.AudioDetailActivity.ClickProxy clickProxy = this.clickProxy;
                if (clickProxy != null) {
                    clickProxy.audioBack();
                }
                break;
            }
            case 3: {
                com.ixneren.reader.ui.activity.audiodetail.AudioDetailActivity.ClickProxy clickProxy = this.clickProxy;
                if (clickProxy != null) {
                    clickProxy.addShelf();
                }
                break;
            }
            case 4: {
                com.ixneren.reader.ui.activity.audiodetail.AudioDetailActivity.ClickProxy clickProxy = this.clickProxy;
                if (clickProxy != null) {
                    clickProxy.audioShare();
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.subscribed
        flag 1 (0x2L): viewModel.status
        flag 2 (0x4L): viewModel.error
        flag 3 (0x8L): viewModel.data
        flag 4 (0x10L): viewModel.statusbarHeight
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): eventHandler
        flag 7 (0x80L): clickListener
        flag 8 (0x100L): clickProxy
        flag 9 (0x200L): null
        higher flags: branches taken on status, error and subscribed
    flag mapping end*/
}
