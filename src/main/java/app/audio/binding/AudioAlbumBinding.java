/*
 * Binds an album record to a card layout. setAudioDetail and setClickListener each store a value,
 * set its bit in mDirtyFlags under the instance lock and ask for a rebind. executeBindings later
 * reads and clears the flags in one locked step and updates only the views whose bits were set:
 * the cover image, two text views and the root click listener. setVariable sends the generic
 * id-based calls to the two typed setters. The constructor ends with invalidateAll, so the first
 * pass writes every view.
 */
package app.audio.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixneren.reader.R;
import com.ixneren.reader.model.audio.AudioDetailResult;
import com.ixneren.reader.ui.activity.audiodetail.CommonBindAdapterKt;

public class AudioAlbumBinding extends ItemAudioRecommendBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // dirty bits: 1 = audio detail, 2 = click listener, 4 = rebind everything
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;

    public AudioAlbumBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills slots 0 to 3. With both static tables null, the views are found by tag
        // only, and the three-argument constructor reads them by fixed slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public AudioAlbumBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is kept here as the root layout and slots 1 to 3 go to the superclass. A local
        // field count of 0 means no observable fields are tracked.
        super(bindingComponent, root, 0, (ImageView)bindings[1], (TextView)bindings[3], (TextView)bindings[2]);
        // The tags were needed only so mapBindings could find these views, so they are cleared
        // once the references are held.
        this.coverImage.setTag((Object)null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.titleText.setTag((Object)null);
        this.subtitleText.setTag((Object)null);
        setRootTag(root);
        // Sets the rebind-everything bit, so the first executeBindings writes all views even if no
        // variable is ever set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that the setters and executeBindings use.
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 1 and 4 are the ones the setters pass to notifyPropertyChanged. Any other id returns
        // false, telling the caller this layout has no such variable.
        if (1 == variableId) {
            this.setAudioDetail((AudioDetailResult.AudioDetail)variable);
        } else if (4 == variableId) {
            this.setClickListener((View.OnClickListener)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: bit 4 alone already selects every view in executeBindings,
            // so older bits add nothing.
            this.mDirtyFlags = 4L;
        }

        requestRebind();
    }

    @Override
    public void setAudioDetail(@Nullable AudioDetailResult.AudioDetail audioDetail) {
        // The field is written before the flag, so the pass that requestRebind schedules reads the
        // new value.
        this.audioDetail = audioDetail;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is no field change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        // The flags are read and zeroed in one locked step. A setter that runs during this pass
        // therefore sets a fresh bit and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        AudioDetailResult.AudioDetail audioDetail = this.audioDetail;
        View.OnClickListener clickListener = this.clickListener;
        String albumName = null;
        String albumImg = null;
        String albumRecorderName = null;
        // Mask 5 is audio detail or rebind-all, and it gates the cover image and both texts. For
        // example, after only setClickListener the flags are 2, 2 & 5 is 0, and these views are
        // left as they were.
        long dirtyFlagsCoverImage = dirtyFlags & 5L;
        // With a null detail the three strings stay null, and they are still passed to the views
        // below.
        if (dirtyFlagsCoverImage != 0L && audioDetail != null) {
            albumName = audioDetail.albumName;
            albumImg = audioDetail.albumImg;
            albumRecorderName = audioDetail.albumRecorderName;
        }

        // Mask 6 is click listener or rebind-all. After invalidateAll the flags are 4, so 4 & 5
        // and 4 & 6 are both nonzero and every view is written.
        long dirtyFlagsSubtitle = dirtyFlags & 6L;
        if (dirtyFlagsCoverImage != 0L) {
            // The square default cover drawable is passed along with the URL, which may be null.
            CommonBindAdapterKt.bindImageRadiusFromUrl(this.coverImage, albumImg, AppCompatResources.getDrawable(this.coverImage.getContext(), R.drawable.default_cover_square));
            // titleText receives the recorder name and subtitleText receives the album name.
            TextViewBindingAdapter.setText(this.titleText, albumRecorderName);
            TextViewBindingAdapter.setText(this.subtitleText, albumName);
        }

        if (dirtyFlagsSubtitle != 0L) {
            CommonBindAdapterKt.onClickWithDebouncing(this.rootLayout, clickListener);
        }

    }

    static {
        // With both tables null, every view this binding holds must carry a binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
}
