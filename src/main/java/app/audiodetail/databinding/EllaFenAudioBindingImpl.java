/*
 * Implements the row binding by recording which variables changed in a bit mask and writing only
 * those into the views when executeBindings runs. Bit 1 marks the click listener, bit 2 the audio
 * detail and bit 4 a full refresh. Each setter ORs in its bit, notifies under variable id 4 or 9,
 * and requests a rebind. The constructor maps the inflated hierarchy into a ten-slot array, passes
 * the slots to the parent constructor, and invalidates so that the first pass writes every view.
 */
package app.audiodetail.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixneren.reader.R;
import com.ixneren.reader.model.audio.AudioDetailResult;
import com.ixneren.reader.ui.activity.audiodetail.CommonBindAdapterKt;

public class EllaFenAudioBindingImpl extends EllaFenAudioBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to slots in the bindings array. Slots 0 to 3, the root and the three text
     * views, are absent here; they are the views whose tags the constructor clears.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds;
    /**
     * Bit mask of pending work (1 listener, 2 detail, 4 all), read and written only under the
     * instance lock.
     */
    public long dirtyFlags;
    @NonNull
    public final ConstraintLayout clickableLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.view_1, 4);
        sparseIntArray.put(R.id.view_2, 5);
        sparseIntArray.put(R.id.view_3, 6);
        sparseIntArray.put(R.id.view_4, 7);
        sparseIntArray.put(R.id.iv_cover0, 8);
        sparseIntArray.put(R.id.divide_line, 9);
    }

    /**
     * The local field count is 0, so no observable fields are registered and no change callback
     * needs handling.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public EllaFenAudioBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array, matching indices 0 through 9 used by the next
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }

    public EllaFenAudioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super((Object) bindingComponent, root, 0, (View) bindings[9], (ImageView) bindings[8], (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[2], (View) bindings[4], (View) bindings[5], (View) bindings[6], (View) bindings[7]);
        // -1 marks every bit until invalidateAll at the end of the constructor replaces it with 4.
        this.dirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.clickableLayout = constraintLayout;
        // Resets the tags on the root and the three text views, and setRootTag then links the root
        // view to this binding.
        constraintLayout.setTag(null);
        this.otherInfoText.setTag(null);
        this.albumNameText.setTag(null);
        this.introText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 falls inside both executeBindings masks, 5 and 6, so the next pass rewrites every
            // view.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // 4 and 9 are the ids this class passes to notifyPropertyChanged for clickListener and
        // audioDetail. Any other id returns false, telling the caller the variable is not part of
        // this layout.
        if (4 == variableId) {
            setClickListener((View.OnClickListener) value);
        } else if (9 != variableId) {
            return false;
        } else {
            setAudioDetail((AudioDetailResult.AudioDetail) value);
        }
        return true;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // The field is assigned before the flag is set, so a pass triggered by this flag reads the
        // new value.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setAudioDetail(@Nullable AudioDetailResult.AudioDetail audioDetail) {
        this.audioDetail = audioDetail;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setter that runs during this
            // pass sets its bit again and leads to another pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener onClickListener = this.clickListener;
        AudioDetailResult.AudioDetail audioDetail = this.audioDetail;
        String albumName = null;
        // 5 is listener bit 1 plus refresh bit 4, and 6 is detail bit 2 plus 4. For example, after
        // only setAudioDetail the flags are 2, so 5&2 is 0 and the listener is skipped, while 6&2
        // is 2 and the texts are rewritten.
        long clickListenerDirty = 5 & flags;
        long audioDetailDirty = 6 & flags;
        String intro = null;
        // With a null detail both strings stay null, so setText clears the album name and intro
        // rather than leaving the old text.
        if (!(audioDetailDirty == 0 || audioDetail == null)) {
            albumName = audioDetail.albumName;
            intro = audioDetail.intro;
        }
        if (clickListenerDirty != 0) {
            CommonBindAdapterKt.onClickWithDebouncing(this.clickableLayout, onClickListener);
        }
        if (audioDetailDirty != 0) {
            // The detail is passed even when it is null, so this adapter decides how otherInfoText
            // shows a missing record.
            CommonBindAdapterKt.bindAudioOtherInfo(this.otherInfoText, audioDetail);
            TextViewBindingAdapter.setText(this.albumNameText, albumName);
            TextViewBindingAdapter.setText(this.introText, intro);
        }
    }
}
