/*
 * Binds an audio detail header layout to an AudioDetailViewModel, an event handler and a click
 * proxy, and keeps the views in step with eleven observable fields of the view model. Setters and
 * observable-change callbacks only OR bits into the shared mDirtyFlags under the object lock and
 * request a rebind. executeBindings later takes and clears those bits, reads and re-registers only
 * the observables whose bits are set, and writes only the views those values feed. Click listeners
 * are attached on the full pass started by invalidateAll, and every click goes through
 * onPositionClick to whatever click proxy is set when the click happens.
 */
package app.audiodetail.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableLong;
import androidx.databinding.ViewDataBinding;

import app.ui.click.PositionClickListener;
import app.util.TimeFormatUtils;
import app.swipe.reveal.AppBarState;

import com.ixneren.reader.R;
import com.ixneren.reader.model.audio.AudioDetailResult;
import com.ixneren.reader.model.audio.AudioPlay;
import com.ixneren.reader.ui.activity.audiodetail.AudioDetailActivity;
import com.ixneren.reader.ui.activity.audiodetail.AudioDetailViewModel;
import com.ixneren.reader.ui.activity.audiodetail.AudioDrawableUtil;
import com.ixneren.reader.ui.activity.audiodetail.CommonBindAdapterKt;
import com.ixneren.reader.ui.activity.audiodetail.CustomSeekBar;

/**
 * Implementing PositionClickCallback lets the single method onPositionClick serve all nine click
 * listeners, which it tells apart by the source id each listener was built with.
 */
public class AudioDetailBindingImpl2 extends AudioDetailHeaderBinding
        implements PositionClickListener.PositionClickCallback {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that mapBindings must place in the bindings array even though no binding
     * expression touches them; view_end goes to slot 18, which the constructor passes to the base
     * class as its last view.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_end, 18);
    }

    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Held in this class rather than the base class; it shows the shelf label and carries the
     * add-to-shelf click listener.
     */
    @NonNull
    public final TextView shelfText;
    // click listeners
    @Nullable
    public final android.view.View.OnClickListener mTimerCallback;
    @Nullable
    public final android.view.View.OnClickListener mFastBackCallback;
    @Nullable
    public final android.view.View.OnClickListener mSpeedCallback;
    @Nullable
    public final android.view.View.OnClickListener mPlayPrevCallback;
    @Nullable
    public final android.view.View.OnClickListener mToReadCallback;
    @Nullable
    public final android.view.View.OnClickListener mAddShelfCallback;
    @Nullable
    public final android.view.View.OnClickListener mTogglePlayCallback;
    @Nullable
    public final android.view.View.OnClickListener mPlayNextCallback;
    @Nullable
    public final android.view.View.OnClickListener mFastForwardCallback;

    /**
     * Holds the pending work as bits: 0x1 to 0x400 are observables 0 to 10 in onFieldChange order,
     * 0x800 is the view model, 0x1000 the event handler, 0x2000 the click proxy and 0x4000 a full
     * rebind. The starting value of -1 marks everything dirty until the constructor's
     * invalidateAll narrows it to 0x4000. Every read and write of this field happens while holding
     * the lock on this.
     */
    public long mDirtyFlags = -1;

    /**
     * Finds the 19 views under root, places them by index into an array, and hands that array to
     * the other constructor.
     */
    public AudioDetailBindingImpl2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    public AudioDetailBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array indices chosen here fix which view each base-class field holds. The 11 tells
        // the base class how many observables this binding may register, which matches the local
        // ids 0 to 10 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 11, (View) bindings[2], (ImageView) bindings[1], (ImageView) bindings[3], (ImageView) bindings[7], (ImageView) bindings[9], (ImageView) bindings[11], (ImageView) bindings[10], (ImageView) bindings[8], (RelativeLayout) bindings[16], (RelativeLayout) bindings[14], (CustomSeekBar) bindings[6], (TextView) bindings[15], (TextView) bindings[5], (TextView) bindings[13], (TextView) bindings[12], (TextView) bindings[4], (View) bindings[18]);
        // Each bound view's tag is cleared once it has been mapped; setRootTag then tags the root
        // so the binding can be looked up from that view.
        this.topView.setTag(null);
        this.playImage.setTag(null);
        this.prevImage.setTag(null);
        this.nextImage.setTag(null);
        this.shareImage.setTag(null);
        this.favoriteImage.setTag(null);
        this.downloadImage.setTag(null);
        this.moreImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shelfText = (TextView) bindings[17];
        this.shelfText.setTag(null);
        this.progressLayout.setTag(null);
        this.controlLayout.setTag(null);
        this.seekBar.setTag(null);
        this.titleText.setTag(null);
        this.timeText.setTag(null);
        this.durationText.setTag(null);
        this.authorText.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // listeners
        mTimerCallback = new PositionClickListener(this, 7);
        // The source ids 1 to 9 given to these listeners are the case labels in onPositionClick.
        // Changing an id here without changing its case sends that click to a different action, or
        // to none.
        mFastBackCallback = new PositionClickListener(this, 2);
        mSpeedCallback = new PositionClickListener(this, 8);
        mPlayPrevCallback = new PositionClickListener(this, 5);
        mToReadCallback = new PositionClickListener(this, 1);
        mAddShelfCallback = new PositionClickListener(this, 9);
        mTogglePlayCallback = new PositionClickListener(this, 4);
        mPlayNextCallback = new PositionClickListener(this, 6);
        mFastForwardCallback = new PositionClickListener(this, 3);
        // Sets only the 0x4000 bit, which every mask in executeBindings includes, so the first
        // pass fills every view and attaches the click listeners.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (10 == variableId) {
            setViewModel((AudioDetailViewModel) variable);
        } else if (13 == variableId) {
            setEventHandler((AudioDetailActivity.EventHandler) variable);
        } else if (5 == variableId) {
            setClickProxy((AudioDetailActivity.ClickProxy) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AudioDetailViewModel viewModel) {
        // The field is assigned before the bit is set, so the rebind reads the new model. Bit
        // 0x800 is part of every observable mask, so every observable is re-read from the new
        // model and its registration is replaced.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setEventHandler(@Nullable AudioDetailActivity.EventHandler eventHandler) {
        // Only the seek bar's progress listener depends on this value; it is rewritten under mask
        // 0x5000.
        this.eventHandler = eventHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setClickProxy(@Nullable AudioDetailActivity.ClickProxy clickProxy) {
        // No view write in executeBindings is guarded by 0x2000. onPositionClick reads this field
        // on each click, so a new proxy takes effect from the next click.
        this.clickProxy = clickProxy;
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value, including the initial -1, means a rebind is still owed.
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
            // Uses assignment rather than OR: earlier bits can be dropped because 0x4000 alone
            // already makes every block run.
            mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateRegistration in executeBindings. For example,
        // a change to the view model's timeLeft arrives as 7 and sets bit 0x80. An unknown id
        // returns false, meaning nothing needs rebinding.
        switch (localFieldId) {
            case 0:
                return onChangeCurrentPlayData((androidx.databinding.ObservableField<AudioPlay>) object, fieldId);
            case 1:
                return onChangeToolbarHeight((ObservableInt) object, fieldId);
            case 2:
                return onChangeSubscribed((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeMaxSeekDuration((ObservableInt) object, fieldId);
            case 4:
                return onChangePlaying((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeStatus((androidx.databinding.ObservableField<AppBarState>) object, fieldId);
            case 6:
                return onChangeCurrentAudioName((androidx.databinding.ObservableField<String>) object, fieldId);
            case 7:
                return onChangeTimeLeft((ObservableLong) object, fieldId);
            case 8:
                return onChangeData((androidx.databinding.ObservableField<AudioDetailResult.AudioDetail>) object, fieldId);
            case 9:
                return onChangeSpeedIndex((ObservableInt) object, fieldId);
            case 10:
                return onChangeCurrentSeekPosition((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCurrentPlayData(androidx.databinding.ObservableField<AudioPlay> viewModelCurrentPlayData, int fieldId) {
        // Only fieldId 0 marks the bit; any other field id is ignored and returns false. Each
        // onChange method below follows the same pattern, each with its own bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbarHeight(ObservableInt viewModelToolbarHeight, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubscribed(ObservableBoolean viewModelSubscribed, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMaxSeekDuration(ObservableInt viewModelMaxSeekDuration, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePlaying(ObservableBoolean viewModelIsPlaying, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStatus(androidx.databinding.ObservableField<AppBarState> viewModelStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCurrentAudioName(androidx.databinding.ObservableField<String> viewModelCurrentAudioName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTimeLeft(ObservableLong viewModelTimeLeft, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeData(androidx.databinding.ObservableField<AudioDetailResult.AudioDetail> viewModelData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSpeedIndex(ObservableInt viewModelSpeedIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCurrentSeekPosition(ObservableInt viewModelCurrentSeekPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The bits are copied and cleared under the lock, so a change that arrives while views are
        // being written sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AudioDetailViewModel viewModel = this.viewModel;
        AudioDetailActivity.EventHandler eventHandler = this.eventHandler;
        boolean viewModelPreviousPositive;
        boolean viewModelNextPositive;
        Drawable playDrawable;
        int topViewVisibility;
        int controlsVisibility;
        long viewModelTimeLeft1;
        boolean viewModelTimeLeftLongDefaultLong;
        boolean speedDrawableMissing;
        String viewModelCurrentAudioName1;
        String viewModelDataAlbumName;
        String viewModelSubscribedShelfAdded;
        String viewModelDataAlbumImg;
        int viewModelToolbarHeight1;
        int toReadVisibility;
        int viewModelMaxSeekDuration1;
        Drawable speedDrawable;
        int viewModelCurrentSeekPosition1;
        // 0x4fff covers every observable bit, the view model bit and the full-rebind bit. If none
        // of these is set, for example when only the event handler or click proxy changed, no
        // observable is read and every local takes a default.
        if ((dirtyFlags & 0x4fffL) != 0) {
            // Each block tests its own observable bit together with 0x800 and 0x4000, so a new
            // view model or a full rebind re-reads every value.
            if ((dirtyFlags & 0x4801L) != 0) {
                // read viewModel.currentPlayData
                androidx.databinding.ObservableField<AudioPlay> viewModelCurrentPlayData = viewModel != null ? viewModel.getCurrentPlayData() : null;
                // This ties the observable to local id 0, so a later change to it calls
                // onFieldChange with 0; passing null drops any earlier registration for that id.
                updateRegistration(0, viewModelCurrentPlayData);
                AudioPlay currentPlay = viewModelCurrentPlayData != null ? viewModelCurrentPlayData.b() : null;
                int previousAudioId;
                int nextAudioId;
                // With no current play item, both ids count as 0 and both skip buttons end up
                // disabled. For example, previousAudioId 0 and nextAudioId 42 give false for
                // previous and true for next.
                if (currentPlay != null) {
                    previousAudioId = currentPlay.previousAudioId;
                    nextAudioId = currentPlay.nextAudioId;
                } else {
                    nextAudioId = 0;
                    previousAudioId = 0;
                }
                viewModelPreviousPositive = previousAudioId > 0;
                viewModelNextPositive = nextAudioId > 0;

                if ((dirtyFlags & 0x4801L) != 0) {
                    if (viewModelPreviousPositive) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x4801L) != 0) {
                    if (viewModelNextPositive) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
            } else {
                // These placeholder values never reach a view, because each apply step further
                // down tests the same mask as the block that computes its value.
                viewModelNextPositive = false;
                viewModelPreviousPositive = false;
            }
            if ((dirtyFlags & 0x4802L) != 0) {
                // read viewModel.toolbarHeight
                ObservableInt viewModelToolbarHeight = viewModel != null ? viewModel.getToolbarHeight() : null;
                updateRegistration(1, viewModelToolbarHeight);

                if (viewModelToolbarHeight != null) {
                    viewModelToolbarHeight1 = viewModelToolbarHeight.get();
                } else {
                    viewModelToolbarHeight1 = 0;
                }
            } else {
                viewModelToolbarHeight1 = 0;
            }
            if ((dirtyFlags & 0x4804L) != 0) {
                // read viewModel.subscribed
                ObservableBoolean viewModelSubscribed = viewModel != null ? viewModel.getSubscribed() : null;
                updateRegistration(2, viewModelSubscribed);
                // A missing subscribed observable reads as false, which selects the second label.
                boolean subscribed = viewModelSubscribed != null ? viewModelSubscribed.get() : false;

                if ((dirtyFlags & 0x4804L) != 0) {
                    if (subscribed) {
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
                // The shelf label is one of two fixed strings, chosen by the subscribed flag.
                if (subscribed) {
                    viewModelSubscribedShelfAdded = "已在书架";
                } else {
                    viewModelSubscribedShelfAdded = "加入书架";
                }
            } else {
                viewModelSubscribedShelfAdded = null;
            }
            if ((dirtyFlags & 0x4808L) != 0) {
                // read viewModel.maxSeekDuration
                ObservableInt viewModelMaxSeekDuration = viewModel != null ? viewModel.getMaxSeekDuration() : null;
                updateRegistration(3, viewModelMaxSeekDuration);

                if (viewModelMaxSeekDuration != null) {
                    viewModelMaxSeekDuration1 = viewModelMaxSeekDuration.get();
                } else {
                    viewModelMaxSeekDuration1 = 0;
                }
            } else {
                viewModelMaxSeekDuration1 = 0;
            }
            if ((dirtyFlags & 0x4810L) != 0) {
                // read viewModel.isPlaying
                ObservableBoolean viewModelIsPlaying = viewModel != null ? viewModel.isPlaying() : null;
                updateRegistration(4, viewModelIsPlaying);
                // A missing isPlaying observable counts as not playing.
                boolean playing = viewModelIsPlaying != null ? viewModelIsPlaying.get() : false;

                if ((dirtyFlags & 0x4810L) != 0) {
                    if (playing) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }

                // The icon is resolved through shareImage, which later shows it and carries the
                // toggle-play listener: ic_play_pause while playing, ic_play otherwise.
                playDrawable = ViewDataBinding.getDrawableFromResource(shareImage, playing ? R.drawable.ic_play_pause : R.drawable.ic_play);
            } else {
                playDrawable = null;
            }
            if ((dirtyFlags & 0x4820L) != 0) {
                // read viewModel.status
                androidx.databinding.ObservableField<AppBarState> viewModelStatus = viewModel != null ? viewModel.getStatus() : null;
                updateRegistration(5, viewModelStatus);

                // A null status is unequal to COLLAPSED, so a missing status leaves everything
                // visible.
                boolean collapsed = (viewModelStatus != null ? viewModelStatus.b() : null) == AppBarState.COLLAPSED;
                if ((dirtyFlags & 0x4820L) != 0) {
                    if (collapsed) {
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                    }
                }

                // When collapsed, topView becomes GONE and gives up its space, while the controls
                // become INVISIBLE and keep theirs.
                topViewVisibility = collapsed ? android.view.View.GONE : android.view.View.VISIBLE;
                controlsVisibility = collapsed ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
            } else {
                topViewVisibility = 0;
                controlsVisibility = 0;
            }
            if ((dirtyFlags & 0x4840L) != 0) {
                // read viewModel.currentAudioName
                androidx.databinding.ObservableField<String> viewModelCurrentAudioName = viewModel != null ? viewModel.getCurrentAudioName() : null;
                updateRegistration(6, viewModelCurrentAudioName);

                if (viewModelCurrentAudioName != null) {
                    viewModelCurrentAudioName1 = viewModelCurrentAudioName.b();
                } else {
                    viewModelCurrentAudioName1 = null;
                }
            } else {
                viewModelCurrentAudioName1 = null;
            }
            if ((dirtyFlags & 0x4880L) != 0) {
                // read viewModel.timeLeft
                ObservableLong viewModelTimeLeft = viewModel != null ? viewModel.getTimeLeft() : null;
                updateRegistration(7, viewModelTimeLeft);

                if (viewModelTimeLeft != null) {
                    viewModelTimeLeft1 = viewModelTimeLeft.get();
                } else {
                    viewModelTimeLeft1 = 0;
                }

                // read viewModel.timeLeft == 0L
                viewModelTimeLeftLongDefaultLong = viewModelTimeLeft1 == 0;

                // Bit 0x2000000 marks a non-zero time left. After the batch it decides whether
                // formatTime is called at all.
                if ((dirtyFlags & 0x4880L) != 0) {
                    if (viewModelTimeLeftLongDefaultLong) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
            } else {
                viewModelTimeLeftLongDefaultLong = false;
                viewModelTimeLeft1 = 0;
            }
            if ((dirtyFlags & 0x4900L) != 0) {
                // read viewModel.data
                androidx.databinding.ObservableField<AudioDetailResult.AudioDetail> viewModelData = viewModel != null ? viewModel.getData() : null;
                updateRegistration(8, viewModelData);
                // With no detail loaded, both album fields are null and hasMappedBook counts as
                // false.
                AudioDetailResult.AudioDetail detail = viewModelData != null ? viewModelData.b() : null;

                boolean viewModelDataHasMappedBook;
                if (detail != null) {
                    viewModelDataAlbumImg = detail.albumImg;
                    viewModelDataAlbumName = detail.albumName;
                    viewModelDataHasMappedBook = detail.hasMappedBook();
                } else {
                    viewModelDataAlbumName = null;
                    viewModelDataAlbumImg = null;
                    viewModelDataHasMappedBook = false;
                }

                if ((dirtyFlags & 0x4900L) != 0) {
                    if (viewModelDataHasMappedBook) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }

                // The read entry is VISIBLE only when the detail reports a mapped book, and GONE
                // otherwise.
                toReadVisibility = viewModelDataHasMappedBook ? android.view.View.VISIBLE : android.view.View.GONE;
            } else {
                viewModelDataAlbumName = null;
                viewModelDataAlbumImg = null;
                toReadVisibility = 0;
            }
            if ((dirtyFlags & 0x4a00L) != 0) {
                // read viewModel.speedIndex
                ObservableInt viewModelSpeedIndex = viewModel != null ? viewModel.getSpeedIndex() : null;
                updateRegistration(9, viewModelSpeedIndex);

                // A missing speedIndex observable is treated as index 0. A null result from
                // getSpeedDrawable is recorded so that a fallback icon can be chosen after the
                // batch.
                speedDrawable = AudioDrawableUtil.getSpeedDrawable(viewModelSpeedIndex != null ? viewModelSpeedIndex.get() : 0);
                speedDrawableMissing = speedDrawable == null;

                if ((dirtyFlags & 0x4a00L) != 0) {
                    if (speedDrawableMissing) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
            } else {
                speedDrawable = null;
                speedDrawableMissing = false;
            }
            if ((dirtyFlags & 0x4c00L) != 0) {
                // read viewModel.currentSeekPosition
                ObservableInt viewModelCurrentSeekPosition = viewModel != null ? viewModel.getCurrentSeekPosition() : null;
                updateRegistration(10, viewModelCurrentSeekPosition);

                // A missing seek position observable reads as 0.
                if (viewModelCurrentSeekPosition != null) {
                    viewModelCurrentSeekPosition1 = viewModelCurrentSeekPosition.get();
                } else {
                    viewModelCurrentSeekPosition1 = 0;
                }
            } else {
                viewModelCurrentSeekPosition1 = 0;
            }
        } else {
            // No observable, view model or full-rebind bit was set, so every value takes a
            // default. None of these defaults reach a view, because each write below checks its
            // own mask.
            viewModelDataAlbumImg = null;
            viewModelDataAlbumName = null;
            viewModelSubscribedShelfAdded = null;
            playDrawable = null;
            speedDrawable = null;
            viewModelCurrentAudioName1 = null;
            viewModelCurrentSeekPosition1 = 0;
            toReadVisibility = 0;
            viewModelToolbarHeight1 = 0;
            topViewVisibility = 0;
            viewModelNextPositive = false;
            viewModelPreviousPositive = false;
            controlsVisibility = 0;
            viewModelMaxSeekDuration1 = 0;
            viewModelTimeLeftLongDefaultLong = false;
            speedDrawableMissing = false;
            viewModelTimeLeft1 = 0;
        }
        // batch finished
        long eventHandlerDirty = dirtyFlags & 0x5000L;
        // formatTime runs only when time left was read and was non-zero. A value of 0 leaves this
        // null, and the fixed label is used instead.
        String formattedTimeLeft = (dirtyFlags & 0x2000000L) != 0 ? TimeFormatUtils.formatTime(viewModelTimeLeft1) : null;
        long speedDirty = dirtyFlags & 0x4a00L;
        // Falls back to ic_speed_1 when getSpeedDrawable returned no icon for the current index.
        if (speedDirty != 0) {
            // fall back to the default speed icon
            if (speedDrawableMissing) {
                speedDrawable = ViewDataBinding.getDrawableFromResource(durationText, R.drawable.ic_speed_1);
            }
        } else {
            speedDrawable = null;
        }
        boolean timeLeftDirty = (dirtyFlags & 0x4880L) != 0;
        // A time left of 0 gives the fixed timer label; a non-zero value gives the formatted
        // string.
        String timerText = timeLeftDirty ? (viewModelTimeLeftLongDefaultLong ? "定时" : formattedTimeLeft) : null;
        // One collapsed-or-expanded state drives topView and seven control views together.
        if ((dirtyFlags & 0x4820L) != 0) {
            topView.setVisibility(topViewVisibility);
            shareImage.setVisibility(controlsVisibility);
            favoriteImage.setVisibility(controlsVisibility);
            downloadImage.setVisibility(controlsVisibility);
            progressLayout.setVisibility(controlsVisibility);
            controlLayout.setVisibility(controlsVisibility);
            durationText.setVisibility(controlsVisibility);
            authorText.setVisibility(controlsVisibility);
        }
        if ((dirtyFlags & 0x4900L) != 0) {
            // The same album image URL feeds both a blurred background and a rounded cover that
            // has a default placeholder. A null URL is handed to the adapters as is.
            CommonBindAdapterKt.bindImageBlur(playImage, viewModelDataAlbumImg);
            ImageView prevImage = this.prevImage;
            CommonBindAdapterKt.bindImageRadiusFromUrl(prevImage, viewModelDataAlbumImg,
                    ViewDataBinding.getDrawableFromResource(prevImage, R.drawable.default_cover_square));
            TextViewBindingAdapter.setText(titleText, viewModelDataAlbumName);
            countText.setVisibility(toReadVisibility);
        }
        if ((dirtyFlags & 0x4802L) != 0) {
            // Moves the cover down by the toolbar height, which is 0 when there is no height
            // observable.
            CommonBindAdapterKt.setMarginTop(this.prevImage, viewModelToolbarHeight1);
        }
        // The listeners are fixed objects, so they are attached only on a full rebind. countText
        // gets a plain listener, while the others go through the debouncing adapter.
        if ((dirtyFlags & 0x4000L) != 0) {
            CommonBindAdapterKt.onClickWithDebouncing(nextImage, mFastBackCallback);
            CommonBindAdapterKt.onClickWithDebouncing(shareImage, mTogglePlayCallback);
            CommonBindAdapterKt.onClickWithDebouncing(favoriteImage, mPlayNextCallback);
            CommonBindAdapterKt.onClickWithDebouncing(downloadImage, mPlayPrevCallback);
            CommonBindAdapterKt.onClickWithDebouncing(moreImage, mFastForwardCallback);
            CommonBindAdapterKt.onClickWithDebouncing(shelfText, mAddShelfCallback);
            CommonBindAdapterKt.onClickWithDebouncing(durationText, mSpeedCallback);
            CommonBindAdapterKt.onClickWithDebouncing(authorText, mTimerCallback);
            countText.setOnClickListener(this.mToReadCallback);
        }
        if ((dirtyFlags & 0x4810L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(shareImage, playDrawable);
        }
        // favoriteImage follows nextAudioId > 0 and downloadImage follows previousAudioId > 0,
        // matching the playNext and playPrev listeners these views carry.
        if ((dirtyFlags & 0x4801L) != 0) {
            favoriteImage.setEnabled(viewModelNextPositive);
            downloadImage.setEnabled(viewModelPreviousPositive);
        }
        if ((dirtyFlags & 0x4804L) != 0) {
            TextViewBindingAdapter.setText(shelfText, viewModelSubscribedShelfAdded);
        }
        if (eventHandlerDirty != 0) {
            // The seek bar reports progress through whatever event handler is current, including
            // null.
            seekBar.setProgressListener(eventHandler);
        }
        if ((dirtyFlags & 0x4808L) != 0) {
            seekBar.setThumbMax(viewModelMaxSeekDuration1);
        }
        // The same position sets both the thumb and the cached progress.
        if ((dirtyFlags & 0x4c00L) != 0) {
            seekBar.setThumbProgress(viewModelCurrentSeekPosition1);
            seekBar.setCacheProgress(viewModelCurrentSeekPosition1);
        }
        if ((dirtyFlags & 0x4840L) != 0) {
            TextViewBindingAdapter.setText(timeText, viewModelCurrentAudioName1);
        }
        if (speedDirty != 0) {
            TextViewBindingAdapter.f(durationText, speedDrawable);
        }
        if (timeLeftDirty) {
            TextViewBindingAdapter.setText(authorText, timerText);
        }
    }

    // Listener Stub Implementations

    @Override
    public final void onPositionClick(int sourceId, android.view.View view) {
        // clickProxy
        com.ixneren.reader.ui.activity.audiodetail.AudioDetailActivity.ClickProxy clickProxy = this.clickProxy;
        // clickProxy != null
        boolean clickProxyJavaLangObjectNull = false;


        // clickProxy is read once per click, and a null proxy makes the click do nothing. Each
        // case id matches one listener built in the constructor; for example, id 4 comes from
        // shareImage and calls togglePlay.
        switch (sourceId) {
            case 1: {
                // clickProxy != null
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {


                    // Source id 1 comes from countText.
                    clickProxy.toRead();
                }
                break;
            }
            case 2: {
                // clickProxy != null
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {


                    // Source id 2 comes from nextImage.
                    clickProxy.fastBack15Sec();
                }
                break;
            }
            case 3: {
                // clickProxy != null
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {


                    // Source id 3 comes from moreImage.
                    clickProxy.fastForward15Sec();
                }
                break;
            }
            case 4: {
                // clickProxy != null
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {


                    clickProxy.togglePlay();
                }
                break;
            }
            case 5: {
                // clickProxy != null
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {


                    // Source id 5 comes from downloadImage, which is enabled only when a previous
                    // audio id exists.
                    clickProxy.playPrev();
                }
                break;
            }
            case 6: {
                // clickProxy != null
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {


                    // Source id 6 comes from favoriteImage, which is enabled only when a next
                    // audio id exists.
                    clickProxy.playNext();
                }
                break;
            }
            case 7: {
                // clickProxy != null
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {


                    // Source id 7 comes from authorText, which also shows the timer label.
                    clickProxy.showTimerSetting();
                }
                break;
            }
            case 8: {
                // clickProxy != null
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {


                    // Source id 8 comes from durationText, which also shows the speed icon.
                    clickProxy.showSpeedSetting();
                }
                break;
            }
            case 9: {
                // clickProxy != null
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {


                    // Source id 9 comes from shelfText, whose label reflects the subscribed flag.
                    clickProxy.addShelf();
                }
                break;
            }
        }
    }
}
