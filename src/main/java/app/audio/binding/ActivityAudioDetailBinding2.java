/*
 * Keeps the audio detail header views in step with a view model's observable fields, and sends
 * taps on nine views to a click proxy. Setters and observable callbacks only set bits in
 * mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits, re-reads
 * only the affected values, re-subscribes to the view model's observables and writes the results
 * to the views. Each tap runs a TrackedClickListener whose numeric id comes back through
 * onPositionClick, which picks the proxy method to call. Reads and writes of the flags share the
 * binding's own lock, so a change that arrives during a pass is kept for the next pass.
 */
package app.audio.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ObservableField;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableLong;
import androidx.databinding.ViewDataBinding;

import app.audio.listener.TrackedClickListener;
import app.swipe.reveal.AppBarState;
import app.util2.TimeFormatter;

import com.ixneren.reader.R;
import com.ixneren.reader.model.audio.AudioDetailResult;
import com.ixneren.reader.model.audio.AudioPlay;
import com.ixneren.reader.ui.activity.audiodetail.AudioDetailActivity;
import com.ixneren.reader.ui.activity.audiodetail.AudioDetailViewModel;
import com.ixneren.reader.ui.activity.audiodetail.AudioDrawableUtil;
import com.ixneren.reader.ui.activity.audiodetail.CommonBindAdapterKt;
import com.ixneren.reader.ui.activity.audiodetail.CustomSeekBar;

/**
 * Binding of the audio detail screen: pushes the view model state into the header views
 * and forwards clicks to the activity's click proxy.
 */
public class ActivityAudioDetailBinding2 extends LayoutAudioDetailHeaderBinding implements TrackedClickListener.Callback2 {

    /**
     * No layouts are included into this one, so mapBindings gets no include table.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that have an id but no binding expression to their slot in the bindings array.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // view_end is the only entry. It lands in slot 18, the last of the 19 slots, and is handed
        // to the superclass as the final constructor argument.
        sViewsWithIds.put(R.id.view_end, 18);
    }

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Declared here rather than in the superclass. It comes from slot 17, shows the shelf text and
     * receives the add-to-shelf tap.
     */
    @NonNull
    public final TextView shelfStatusText;
    // listeners
    @Nullable
    public final View.OnClickListener timerSettingListener;
    /**
     * Each listener below is a TrackedClickListener with a fixed id from 1 to 9. onPositionClick
     * switches on that id, so an id here and its case there must change together.
     */
    @Nullable
    public final View.OnClickListener fastBackListener;
    @Nullable
    public final View.OnClickListener speedSettingListener;
    @Nullable
    public final View.OnClickListener playPrevListener;
    @Nullable
    public final View.OnClickListener readListener;
    @Nullable
    public final View.OnClickListener addShelfListener;
    @Nullable
    public final View.OnClickListener togglePlayListener;
    @Nullable
    public final View.OnClickListener playNextListener;
    @Nullable
    public final View.OnClickListener fastForwardListener;
    // one bit per observable or variable whose bound views still need refreshing
    public long mDirtyFlags = -1L;


    public ActivityAudioDetailBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the views of the inflated layout into a 19-slot array indexed by binding slot,
        // then delegates to the array constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    public ActivityAudioDetailBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 is the number of observable fields this binding tracks, matching local field ids
        // 0 to 10 in onFieldChange. Each cast must match the view type found in that slot, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 11,
                (android.view.View) bindings[2], (android.widget.ImageView) bindings[1], (android.widget.ImageView) bindings[3], (android.widget.ImageView) bindings[7], (android.widget.ImageView) bindings[9], (android.widget.ImageView) bindings[11], (android.widget.ImageView) bindings[10], (android.widget.ImageView) bindings[8], (android.widget.RelativeLayout) bindings[16], (android.widget.RelativeLayout) bindings[14], (CustomSeekBar) bindings[6], (android.widget.TextView) bindings[15], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[13], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[4], (android.view.View) bindings[18]);
        // Every bound view has its tag cleared once it has been taken from the array.
        this.bgView.setTag(null);
        this.coverImage.setTag(null);
        this.playIcon.setTag(null);
        this.prevIcon.setTag(null);
        this.nextIcon.setTag(null);
        this.playModeIcon.setTag(null);
        this.downloadIcon.setTag(null);
        this.shareIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shelfStatusText = (android.widget.TextView) bindings[17];
        this.shelfStatusText.setTag(null);
        this.seekBarLayout.setTag(null);
        this.speedLayout.setTag(null);
        this.seekBar.setTag(null);
        this.currentTimeText.setTag(null);
        this.totalTimeText.setTag(null);
        this.titleText.setTag(null);
        this.authorText.setTag(null);
        this.introText.setTag(null);

        // Attaches this binding to the root view through the ViewDataBinding root tag.
        setRootTag(root);
        // listeners
        timerSettingListener = new TrackedClickListener(this, 7);
        fastBackListener = new TrackedClickListener(this, 2);
        speedSettingListener = new TrackedClickListener(this, 8);
        playPrevListener = new TrackedClickListener(this, 5);
        readListener = new TrackedClickListener(this, 1);
        addShelfListener = new TrackedClickListener(this, 9);
        togglePlayListener = new TrackedClickListener(this, 4);
        playNextListener = new TrackedClickListener(this, 6);
        fastForwardListener = new TrackedClickListener(this, 3);
        // Called after every listener field is assigned. The full-refresh bit it sets is the only
        // one that makes executeBindings attach these listeners to views.
        invalidateAll();
    }

    /**
     * Bits 0x1 to 0x400 belong to the eleven observables (local ids 0 to 10), and 0x800, 0x1000
     * and 0x2000 to the view model, event handler and click proxy. 0x4000 means a full refresh.
     * Assigning instead of OR-ing is enough because 0x4000 is in every mask that executeBindings
     * tests, so every view is rewritten on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4000L;
        }
        // The flag is stored before the rebind is requested, so the scheduled pass sees it.
        requestRebind();
    }

    /**
     * True while any change recorded since the last executeBindings is still waiting to be
     * applied.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends the variable ids 14, 10 and 4 to the typed setters, which report those same ids to
     * notifyPropertyChanged. Any other id returns false, so the caller knows the variable is not
     * part of this layout. A value of the wrong type makes the cast throw.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (14 == variableId) {
            setViewModel((AudioDetailViewModel) variable);
        } else if (10 == variableId) {
            setEventHandler((AudioDetailActivity.EventHandler) variable);
        } else {
            if (4 != variableId) {
                return false;
            }
            setClickProxy((AudioDetailActivity.ClickProxy) variable);
        }
        return true;
    }

    /**
     * localFieldId is the slot given to updateRegistration in executeBindings, so each case must
     * cast to the type registered in that slot. A handler that returns true has marked its bit,
     * and that return is what gets a rebind scheduled. Unknown slots return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onCurrentPlayDataChanged((ObservableField<AudioPlay>) object, fieldId);
            case 1:
                return onToolbarHeightChanged((ObservableInt) object, fieldId);
            case 2:
                return onSubscribedChanged((ObservableBoolean) object, fieldId);
            case 3:
                return onMaxSeekDurationChanged((ObservableInt) object, fieldId);
            case 4:
                return onPlayingChanged((ObservableBoolean) object, fieldId);
            case 5:
                return onStatusChanged((ObservableField<AppBarState>) object, fieldId);
            case 6:
                return onCurrentAudioNameChanged((ObservableField<String>) object, fieldId);
            case 7:
                return onTimeLeftChanged((ObservableLong) object, fieldId);
            case 8:
                return onDataChanged((ObservableField<AudioDetailResult.AudioDetail>) object, fieldId);
            case 9:
                return onSpeedIndexChanged((ObservableInt) object, fieldId);
            case 10:
                return onCurrentSeekPositionChanged((ObservableInt) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 means the whole value changed, which is how these observable wrappers report a
     * set. Any other id is ignored and returns false, so no rebind follows. Each handler below
     * follows this pattern with its own bit.
     */
    private boolean onCurrentPlayDataChanged(ObservableField<AudioPlay> object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x2 feeds the top margin of playIcon.
     */
    private boolean onToolbarHeightChanged(ObservableInt object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x4 chooses the text of shelfStatusText.
     */
    private boolean onSubscribedChanged(ObservableBoolean object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x8 sets the maximum of the seek bar thumb.
     */
    private boolean onMaxSeekDurationChanged(ObservableInt object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x10 swaps the drawable on nextIcon between the two play icons.
     */
    private boolean onPlayingChanged(ObservableBoolean object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x20 drives the visibility of bgView and of seven control views.
     */
    private boolean onStatusChanged(ObservableField<AppBarState> object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x40 refreshes the text of totalTimeText.
     */
    private boolean onCurrentAudioNameChanged(ObservableField<String> object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x80 refreshes the timer text shown in authorText.
     */
    private boolean onTimeLeftChanged(ObservableLong object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x100 refreshes both cover images, the album name text and the visibility of introText.
     */
    private boolean onDataChanged(ObservableField<AudioDetailResult.AudioDetail> object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x200 refreshes the speed icon at the start of titleText.
     */
    private boolean onSpeedIndexChanged(ObservableInt object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x400 moves both the thumb and the cache progress of the seek bar.
     */
    private boolean onCurrentSeekPositionChanged(ObservableInt object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 0x800 is part of every view model mask, so swapping the view model re-reads all eleven
     * observables and moves each registration to the new model's fields. A null model leaves every
     * value at its default of null, 0 or false.
     */
    @Override
    public void setViewModel(@Nullable AudioDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }


    /**
     * Only the seek bar's progress listener depends on this, through mask 0x5000.
     */
    @Override
    public void setEventHandler(@Nullable AudioDetailActivity.EventHandler eventHandler) {
        this.eventHandler = eventHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * No block in executeBindings tests bit 0x2000. onPositionClick reads this.clickProxy at tap
     * time, so a new proxy takes effect on the next tap without any view being rewritten.
     */
    @Override
    public void setClickProxy(@Nullable AudioDetailActivity.ClickProxy clickProxy) {
        this.clickProxy = clickProxy;
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing the bits under the lock means a change that lands during this
            // pass sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The fields are copied into locals, so the whole pass works with one view model and one
        // handler.
        AudioDetailViewModel viewModel = this.viewModel;
        AudioDetailActivity.EventHandler eventHandler = this.eventHandler;
        // Stays null. It is only chosen as timer text when the time-left block did not run, and in
        // that case the text is not written.
        String unchangedTimerText = null;
        boolean hasPrev;
        boolean hasNext;
        int backgroundVisibility;
        int controlsVisibility;
        long timeLeft;
        boolean timeLeftIsZero;
        Drawable playDrawable;
        String audioName;
        int readVisibility;
        String shelfText;
        String albumName;
        boolean speedDrawableMissing;
        String albumImg;
        int toolbarHeightValue;
        int maxSeekDurationValue;
        Drawable speedDrawable;
        int currentSeekPositionValue;
        // 0x4fff covers the eleven observables, the view model bit and the full refresh, but not
        // the event handler or click proxy bits. Each block inside runs when its own observable
        // bit, 0x800 or 0x4000 is set. A block that is skipped leaves defaults that are never
        // written, because the write-out below uses the same masks.
        if ((dirtyFlags & 0x4fffL) != 0L) {
            // For example, after onCurrentPlayDataChanged sets 0x1, the result of 0x1 & 0x4801 is
            // nonzero, so this block re-reads the play data.
            long playDataDirty = dirtyFlags & 0x4801L;
            if (playDataDirty != 0L) {
                ObservableField<AudioPlay> currentPlayData;
                if (viewModel != null) {
                    currentPlayData = viewModel.getCurrentPlayData();
                } else {
                    currentPlayData = null;
                }
                // Re-subscribes slot 0 to the current observable, or drops it when null, so later
                // changes reach onFieldChange case 0.
                updateRegistration(0, currentPlayData);
                AudioPlay play;
                if (currentPlayData != null) {
                    play = currentPlayData.get();
                } else {
                    play = null;
                }
                int previousAudioId;
                int nextAudioId;
                if (play != null) {
                    previousAudioId = play.previousAudioId;
                    nextAudioId = play.nextAudioId;
                } else {
                    nextAudioId = 0;
                    previousAudioId = 0;
                }
                // An id of 0 or less counts as absent. With no play data both ids are 0, so both
                // flags are false and the two icons that depend on them end up disabled.
                hasPrev = previousAudioId > 0;
                hasNext = nextAudioId > 0;
                if (playDataDirty != 0L) {
                    // Bits from 0x8000 upward exist only in this local copy and record which way
                    // each condition went. Of these, only 0x2000000 is read later in the pass.
                    dirtyFlags |= hasPrev ? 0x40000L : 0x20000L;
                }
                if ((dirtyFlags & 0x4801L) != 0L) {
                    dirtyFlags |= hasNext ? 0x10000000L : 0x8000000L;
                }
            } else {
                hasNext = false;
                hasPrev = false;
            }
            if ((dirtyFlags & 0x4802L) != 0L) {
                ObservableInt toolbarHeight;
                if (viewModel != null) {
                    toolbarHeight = viewModel.getToolbarHeight();
                } else {
                    toolbarHeight = null;
                }
                // Slot 1 holds the toolbar height observable.
                updateRegistration(1, toolbarHeight);
                if (toolbarHeight != null) {
                    toolbarHeightValue = toolbarHeight.get();
                } else {
                    toolbarHeightValue = 0;
                }
            } else {
                toolbarHeightValue = 0;
            }
            long subscribedDirty = dirtyFlags & 0x4804L;
            if (subscribedDirty != 0L) {
                ObservableBoolean subscribed;
                if (viewModel != null) {
                    subscribed = viewModel.getSubscribed();
                } else {
                    subscribed = null;
                }
                // Slot 2 holds the subscribed observable. A missing observable counts as not
                // subscribed.
                updateRegistration(2, subscribed);
                boolean isSubscribed;
                if (subscribed != null) {
                    isSubscribed = subscribed.get();
                } else {
                    isSubscribed = false;
                }
                if (subscribedDirty != 0L) {
                    dirtyFlags |= isSubscribed ? 0x100000000L : 0x80000000L;
                }
                // Chooses one of two fixed texts for shelfStatusText. With no view model, the
                // not-subscribed branch applies.
                if (isSubscribed) {
                    shelfText = "\u5df2\u5728\u4e66\u67b6";
                } else {
                    shelfText = "\u52a0\u5165\u4e66\u67b6";
                }
            } else {
                shelfText = null;
            }
            if ((dirtyFlags & 0x4808L) != 0L) {
                ObservableInt maxSeekDuration;
                if (viewModel != null) {
                    maxSeekDuration = viewModel.getMaxSeekDuration();
                } else {
                    maxSeekDuration = null;
                }
                // Slot 3 holds the maximum seek duration. It defaults to 0 when absent.
                updateRegistration(3, maxSeekDuration);
                if (maxSeekDuration != null) {
                    maxSeekDurationValue = maxSeekDuration.get();
                } else {
                    maxSeekDurationValue = 0;
                }
            } else {
                maxSeekDurationValue = 0;
            }
            long playingDirty = dirtyFlags & 0x4810L;
            if (playingDirty != 0L) {
                ObservableBoolean playing;
                if (viewModel != null) {
                    playing = viewModel.isPlaying();
                } else {
                    playing = null;
                }
                updateRegistration(4, playing);
                boolean isPlaying;
                if (playing != null) {
                    isPlaying = playing.get();
                } else {
                    isPlaying = false;
                }
                if (playingDirty != 0L) {
                    dirtyFlags |= isPlaying ? 0x1000000L : 0x800000L;
                }
                // Loaded with nextIcon's context. A playing state picks ic_play_pause, and
                // anything else, a missing observable included, picks ic_play.
                playDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(nextIcon.getContext(), isPlaying ? R.drawable.ic_play_pause : R.drawable.ic_play);
            } else {
                playDrawable = null;
            }
            long statusDirty = dirtyFlags & 0x4820L;
            if (statusDirty != 0L) {
                ObservableField<AppBarState> status;
                if (viewModel != null) {
                    status = viewModel.getStatus();
                } else {
                    status = null;
                }
                updateRegistration(5, status);
                // A null observable or a null value compares unequal to COLLAPSED, so the header
                // then counts as expanded.
                boolean collapsed = (status != null ? status.get() : null) == AppBarState.COLLAPSED;
                if (statusDirty != 0L) {
                    if (collapsed) {
                        dirtyFlags |= 0x100000L | 0x400000L;
                    } else {
                        dirtyFlags |= 0x80000L | 0x200000L;
                    }
                }
                // When collapsed, the background is removed from the layout with GONE, while the
                // controls become INVISIBLE and keep their space.
                backgroundVisibility = collapsed ? View.GONE : View.VISIBLE;
                if (collapsed) {
                    controlsVisibility = View.INVISIBLE;
                } else {
                    controlsVisibility = View.VISIBLE;
                }
            } else {
                controlsVisibility = 0;
                backgroundVisibility = 0;
            }
            if ((dirtyFlags & 0x4840L) != 0L) {
                ObservableField<String> currentAudioName;
                if (viewModel != null) {
                    currentAudioName = viewModel.getCurrentAudioName();
                } else {
                    currentAudioName = null;
                }
                // Slot 6 holds the current audio name. Null text is passed through unchanged.
                updateRegistration(6, currentAudioName);
                if (currentAudioName != null) {
                    audioName = currentAudioName.get();
                } else {
                    audioName = null;
                }
            } else {
                audioName = null;
            }
            long timeLeftDirty = dirtyFlags & 0x4880L;
            if (timeLeftDirty != 0L) {
                ObservableLong timeLeftField;
                if (viewModel != null) {
                    timeLeftField = viewModel.getTimeLeft();
                } else {
                    timeLeftField = null;
                }
                updateRegistration(7, timeLeftField);
                if (timeLeftField != null) {
                    timeLeft = timeLeftField.get();
                } else {
                    timeLeft = 0L;
                }
                // Only exactly 0 selects the fixed timer label later. Any other value, negative
                // included, is formatted.
                timeLeftIsZero = timeLeft == 0L;
                if (timeLeftDirty != 0L) {
                    if (timeLeftIsZero) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
            } else {
                timeLeftIsZero = false;
                timeLeft = 0L;
            }
            long dataDirty = dirtyFlags & 0x4900L;
            if (dataDirty != 0L) {
                ObservableField<AudioDetailResult.AudioDetail> data;
                if (viewModel != null) {
                    data = viewModel.getData();
                } else {
                    data = null;
                }
                // Slot 8 holds the album detail. A null detail clears the image URL and the name
                // and hides introText.
                updateRegistration(8, data);
                AudioDetailResult.AudioDetail detail;
                if (data != null) {
                    detail = data.get();
                } else {
                    detail = null;
                }
                boolean hasMappedBook;
                if (detail != null) {
                    albumImg = detail.albumImg;
                    albumName = detail.albumName;
                    hasMappedBook = detail.hasMappedBook();
                } else {
                    albumImg = null;
                    albumName = null;
                    hasMappedBook = false;
                }
                if (dataDirty != 0L) {
                    dirtyFlags |= hasMappedBook ? 0x10000L : 0x8000L;
                }
                // introText, which receives the read tap, is shown only when the detail reports a
                // mapped book.
                if (!hasMappedBook) {
                    readVisibility = View.GONE;
                } else {
                    readVisibility = View.VISIBLE;
                }
            } else {
                albumImg = null;
                albumName = null;
                readVisibility = 0;
            }
            long speedIndexDirty = dirtyFlags & 0x4a00L;
            if (speedIndexDirty != 0L) {
                ObservableInt speedIndex;
                if (viewModel != null) {
                    speedIndex = viewModel.getSpeedIndex();
                } else {
                    speedIndex = null;
                }
                updateRegistration(9, speedIndex);
                // A missing observable counts as index 0. If getSpeedDrawable returns null,
                // ic_speed_1 is loaded after this block.
                speedDrawable = AudioDrawableUtil.getSpeedDrawable(speedIndex != null ? speedIndex.get() : 0);
                speedDrawableMissing = speedDrawable == null;
                if (speedIndexDirty != 0L) {
                    dirtyFlags |= speedDrawableMissing ? 0x40000000L : 0x20000000L;
                }
            } else {
                speedDrawable = null;
                speedDrawableMissing = false;
            }
            if ((dirtyFlags & 0x4c00L) != 0L) {
                ObservableInt currentSeekPosition;
                if (viewModel != null) {
                    currentSeekPosition = viewModel.getCurrentSeekPosition();
                } else {
                    currentSeekPosition = null;
                }
                // Slot 10 holds the current seek position, which feeds both progress values of the
                // seek bar.
                updateRegistration(10, currentSeekPosition);
                if (currentSeekPosition != null) {
                    currentSeekPositionValue = currentSeekPosition.get();
                } else {
                    currentSeekPositionValue = 0;
                }
            } else {
                currentSeekPositionValue = 0;
            }
        } else {
            albumImg = null;
            albumName = null;
            playDrawable = null;
            shelfText = null;
            speedDrawable = null;
            audioName = null;
            readVisibility = 0;
            speedDrawableMissing = false;
            toolbarHeightValue = 0;
            controlsVisibility = 0;
            hasNext = false;
            hasPrev = false;
            backgroundVisibility = 0;
            maxSeekDurationValue = 0;
            currentSeekPositionValue = 0;
            timeLeftIsZero = false;
            timeLeft = 0L;
        }
        // 0x5000 is the event handler bit plus the full refresh.
        long eventHandlerDirty = dirtyFlags & 0x5000L;
        // Formats only when the time-left block ran and saw a nonzero value (bit 0x2000000). For
        // example, a time left of 0 sets 0x4000000 instead, so this stays null and the fixed label
        // is chosen below.
        String timeLeftText = (dirtyFlags & 0x2000000L) != 0L ? TimeFormatter.formatMinutesSeconds(timeLeft) : null;
        long speedChanged = dirtyFlags & 0x4a00L;
        // Uses the same 0x4a00 mask as the speed block, so the fallback icon is loaded only in a
        // pass that recomputed the speed drawable.
        if (speedChanged != 0L) {
            // fall back to the default speed icon
            if (speedDrawableMissing) {
                speedDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(titleText.getContext(), R.drawable.ic_speed_1);
            }
        } else {
            // Cleared when the speed block did not run. The matching write below is skipped as
            // well.
            speedDrawable = null;
        }
        boolean timeLeftChanged = (dirtyFlags & 0x4880L) != 0L;
        // Picks one of three: the fixed label for zero, the formatted time for any other value, or
        // the null unchanged text when the block did not run, which the final guarded write never
        // applies.
        String timerText = timeLeftChanged ? timeLeftIsZero ? "\u5b9a\u65f6" : timeLeftText : unchangedTimerText;
        // bgView takes the background visibility, while the seven control views share one value,
        // so a collapsed header hides them together.
        if ((dirtyFlags & 0x4820L) != 0L) {
            bgView.setVisibility(backgroundVisibility);
            nextIcon.setVisibility(controlsVisibility);
            playModeIcon.setVisibility(controlsVisibility);
            downloadIcon.setVisibility(controlsVisibility);
            seekBarLayout.setVisibility(controlsVisibility);
            speedLayout.setVisibility(controlsVisibility);
            titleText.setVisibility(controlsVisibility);
            authorText.setVisibility(controlsVisibility);
        }
        // Both images come from albumImg: coverImage gets a blurred version and playIcon a rounded
        // one, with default_cover_square passed along. currentTimeText shows the album name.
        if ((dirtyFlags & 0x4900L) != 0L) {
            CommonBindAdapterKt.bindImageBlur(coverImage, albumImg);
            ImageView coverView = this.playIcon;
            CommonBindAdapterKt.bindImageRadiusFromUrl(coverView, albumImg,
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(coverView.getContext(), R.drawable.default_cover_square));
            TextViewBindingAdapter.setText(currentTimeText, albumName);
            introText.setVisibility(readVisibility);
        }
        // The toolbar height becomes the top margin of playIcon.
        if ((dirtyFlags & 0x4802L) != 0L) {
            CommonBindAdapterKt.setMarginTop(this.playIcon, toolbarHeightValue);
        }
        // The listener objects never change, so they are attached only on a full refresh. prevIcon
        // fast-backs, nextIcon toggles play, playModeIcon plays next, downloadIcon plays previous,
        // shareIcon fast-forwards, shelfStatusText adds to the shelf, titleText opens speed and
        // authorText opens the timer. All of these go through onClickWithDebouncing.
        if ((dirtyFlags & 0x4000L) != 0L) {
            CommonBindAdapterKt.onClickWithDebouncing(prevIcon, fastBackListener);
            CommonBindAdapterKt.onClickWithDebouncing(nextIcon, togglePlayListener);
            CommonBindAdapterKt.onClickWithDebouncing(playModeIcon, playNextListener);
            CommonBindAdapterKt.onClickWithDebouncing(downloadIcon, playPrevListener);
            CommonBindAdapterKt.onClickWithDebouncing(shareIcon, fastForwardListener);
            CommonBindAdapterKt.onClickWithDebouncing(shelfStatusText, addShelfListener);
            CommonBindAdapterKt.onClickWithDebouncing(titleText, speedSettingListener);
            CommonBindAdapterKt.onClickWithDebouncing(authorText, timerSettingListener);
            // introText takes a plain click listener instead of the debouncing adapter.
            introText.setOnClickListener(readListener);
        }
        if ((dirtyFlags & 0x4810L) != 0L) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(nextIcon, playDrawable);
        }
        // playModeIcon is enabled only when there is a next audio, and downloadIcon only when
        // there is a previous one.
        if ((dirtyFlags & 0x4801L) != 0L) {
            playModeIcon.setEnabled(hasNext);
            downloadIcon.setEnabled(hasPrev);
        }
        if ((dirtyFlags & 0x4804L) != 0L) {
            TextViewBindingAdapter.setText(shelfStatusText, shelfText);
        }
        if (eventHandlerDirty != 0L) {
            // The event handler receives seek bar progress changes. A null handler is passed
            // through as it is.
            seekBar.setProgressListener(eventHandler);
        }
        if ((dirtyFlags & 0x4808L) != 0L) {
            seekBar.setThumbMax(maxSeekDurationValue);
        }
        // The same position is used for both the thumb and the cache progress.
        if ((dirtyFlags & 0x4c00L) != 0L) {
            seekBar.setThumbProgress(currentSeekPositionValue);
            seekBar.setCacheProgress(currentSeekPositionValue);
        }
        // totalTimeText shows the current audio name.
        if ((dirtyFlags & 0x4840L) != 0L) {
            TextViewBindingAdapter.setText(totalTimeText, audioName);
        }
        if (speedChanged != 0L) {
            TextViewBindingAdapter.setDrawableStart(titleText, speedDrawable);
        }
        // authorText shows the timer label or the formatted remaining time.
        if (timeLeftChanged) {
            TextViewBindingAdapter.setText(authorText, timerText);
        }
    }

    /**
     * sourceid is the id given to each TrackedClickListener in the constructor, 1 to 9. Any other
     * id does nothing.
     */
    @Override
    public final void onPositionClick(int sourceid, View target) {
        switch (sourceid) {
            case 1: {
                // The proxy is read once into a local, so the null check and the call use the same
                // object. With no proxy set, the tap is dropped. Every case below follows this
                // pattern.
                final AudioDetailActivity.ClickProxy clickProxy = this.clickProxy;
                if (clickProxy != null) {
                    clickProxy.toRead();
                }
                break;
            }
            case 2: {
                final AudioDetailActivity.ClickProxy clickProxy = this.clickProxy;
                if (clickProxy != null) {
                    clickProxy.fastBack15Sec();
                }
                break;
            }
            case 3: {
                final AudioDetailActivity.ClickProxy clickProxy = this.clickProxy;
                if (clickProxy != null) {
                    clickProxy.fastForward15Sec();
                }
                break;
            }
            case 4: {
                final AudioDetailActivity.ClickProxy clickProxy = this.clickProxy;
                if (clickProxy != null) {
                    clickProxy.togglePlay();
                }
                break;
            }
            case 5: {
                final AudioDetailActivity.ClickProxy clickProxy = this.clickProxy;
                if (clickProxy != null) {
                    clickProxy.playPrev();
                }
                break;
            }
            case 6: {
                final AudioDetailActivity.ClickProxy clickProxy = this.clickProxy;
                if (clickProxy != null) {
                    clickProxy.playNext();
                }
                break;
            }
            case 7: {
                final AudioDetailActivity.ClickProxy clickProxy = this.clickProxy;
                if (clickProxy != null) {
                    clickProxy.showTimerSetting();
                }
                break;
            }
            case 8: {
                final AudioDetailActivity.ClickProxy clickProxy = this.clickProxy;
                if (clickProxy != null) {
                    clickProxy.showSpeedSetting();
                }
                break;
            }
            case 9: {
                final AudioDetailActivity.ClickProxy clickProxy = this.clickProxy;
                if (clickProxy != null) {
                    clickProxy.addShelf();
                }
                break;
            }
        }
    }
}
