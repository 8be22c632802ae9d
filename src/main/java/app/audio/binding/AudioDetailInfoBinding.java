/*
 * Binds an audio detail record to the item_ellafen_audio row on top of ItemEllafenAudioBinding,
 * which holds the view references and both variable fields. The setters store a value, set a dirty
 * bit under the instance lock and request a rebind. executeBindings then reads and clears the
 * bits, sets the debounced click listener on the root and fills three text views from the detail.
 * Here bit 1 is the listener and bit 2 the detail, the reverse of AudioAlbumBinding, and the
 * setVariable ids are 12 and 2.
 */
package app.audio.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixneren.reader.R;
import com.ixneren.reader.model.audio.AudioDetailResult;
import com.ixneren.reader.ui.activity.audiodetail.CommonBindAdapterKt;

public class AudioDetailInfoBinding extends ItemEllafenAudioBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // dirty bits: 1 = click listener, 2 = audio detail, 4 = rebind everything
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;

    public AudioDetailInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 to 3 are found by tag, and 4 to 9 through the id table built in the static
        // block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public AudioDetailInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order follows that table. Slot 9 (divide_line) becomes the first View argument,
        // slot 8 the ImageView, slots 3, 1 and 2 the three text views, and slots 4 to 7 the four
        // plain views.
        super(bindingComponent, root, 0, (View)bindings[9], (ImageView)bindings[8], (TextView)bindings[3], (TextView)bindings[1], (TextView)bindings[2], (View)bindings[4], (View)bindings[5], (View)bindings[6], (View)bindings[7]);
        this.rootLayout = (ConstraintLayout)bindings[0];
        // Only the four views found by tag, slots 0 to 3, have their tags cleared here.
        this.rootLayout.setTag((Object)null);
        this.albumNameView.setTag((Object)null);
        this.introView.setTag((Object)null);
        this.thirdTextView.setTag((Object)null);
        setRootTag(root);
        // Starts with bit 4, so the first pass sets the listener and all three texts.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 12 goes to the listener and id 2 to the detail, matching the id each setter passes to
        // notifyPropertyChanged.
        if (12 == variableId) {
            this.setClickListener((View.OnClickListener)variable);
        } else if (2 == variableId) {
            this.setAudioDetail((AudioDetailResult.AudioDetail)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites pending bits with 4, which both masks in executeBindings include.
            this.mDirtyFlags = 4L;
        }

        requestRebind();
    }

    @Override
    public void setAudioDetail(@Nullable AudioDetailResult.AudioDetail audioDetail) {
        this.audioDetail = audioDetail;
        synchronized(this) {
            // Bit 2 here, not bit 1 as in AudioAlbumBinding, so the masks below differ as well.
            this.mDirtyFlags |= 2L;
        }

        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // Zeroed in the same locked step as the read, so a setter that runs mid-pass triggers
            // its own later pass.
            this.mDirtyFlags = 0L;
        }

        AudioDetailResult.AudioDetail audioDetail = this.audioDetail;
        View.OnClickListener clickListener = this.clickListener;
        // Mask 5 is listener or rebind-all, and mask 6 is detail or rebind-all. For example,
        // setAudioDetail alone leaves the flags at 2: 2 & 5 = 0 skips the listener, and 2 & 6 = 2
        // rewrites the texts.
        long dirtyFlagsRootLayout = dirtyFlags & 5L;
        long dirtyFlagsAlbumNameView = dirtyFlags & 6L;
        String albumName = null;
        String intro = null;
        // A null detail keeps both strings null, and the texts are still written with null.
        if (dirtyFlagsAlbumNameView != 0L && audioDetail != null) {
            albumName = audioDetail.albumName;
            intro = audioDetail.intro;
        }

        if (dirtyFlagsRootLayout != 0L) {
            CommonBindAdapterKt.onClickWithDebouncing(this.rootLayout, clickListener);
        }

        if (dirtyFlagsAlbumNameView != 0L) {
            // bindAudioOtherInfo gets the whole detail, null included. introView is then given
            // albumName and thirdTextView is given intro.
            CommonBindAdapterKt.bindAudioOtherInfo(this.albumNameView, audioDetail);
            TextViewBindingAdapter.setText(this.introView, albumName);
            TextViewBindingAdapter.setText(this.thirdTextView, intro);
        }

    }

    static {
        sIncludes = null;
        // Maps view ids to binding slots 4 to 9 for mapBindings. These slot numbers must agree
        // with the casts in the three-argument constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_1, 4);
        sViewsWithIds.put(R.id.view_2, 5);
        sViewsWithIds.put(R.id.view_3, 6);
        sViewsWithIds.put(R.id.view_4, 7);
        sViewsWithIds.put(R.id.iv_cover0, 8);
        sViewsWithIds.put(R.id.divide_line, 9);
    }
}
