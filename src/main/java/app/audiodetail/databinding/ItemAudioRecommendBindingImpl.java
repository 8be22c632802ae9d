/*
 * Binds a recommended-album card: the cover goes to bindImageRadiusFromUrl with albumImg, the
 * recorder and album names go to two TextViews, and the whole card gets a debounced click
 * listener. setAudioDetail sets bit 1, setClickListener bit 2 and invalidateAll bit 4.
 * executeBindings takes and clears the flags, then rewrites the card content only for bits 1 or 4
 * and the listener only for bits 2 or 4. onFieldChange always returns false because nothing
 * observable is registered.
 */
package app.audiodetail.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixneren.reader.R;
import com.ixneren.reader.model.audio.AudioDetailResult;
import com.ixneren.reader.ui.activity.audiodetail.CommonBindAdapterKt;

public class ItemAudioRecommendBindingImpl extends ItemAudioRecommendBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    public ItemAudioRecommendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four tagged views: the root layout, the cover and two TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ItemAudioRecommendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index mapping: 1 is the cover, 3 the recorder text and 2 the album text, so the two text
        // indices run opposite to the constructor's parameter order.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        this.dirtyFlags = -1L;
        this.coverImage.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.recorderText.setTag((Object) null);
        this.albumText.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // Bit 4 lies in both masks, 5 and 6, so content and listener are both rebound.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Ids: 12 is the audio detail and 5 the click listener; any other id returns false.
        boolean variableSet = true;
        if (12 == variableId) {
            setAudioDetail((AudioDetailResult.AudioDetail) value);
        } else if (5 == variableId) {
            setClickListener((View.OnClickListener) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlag;
        synchronized (this) {
            dirtyFlag = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AudioDetailResult.AudioDetail audioDetailVal = this.mAudioDetail;
        View.OnClickListener clickListenerVal = this.mClickListener;
        // These null defaults remain when the detail is null, so both text views are cleared and a
        // null URL reaches the image adapter.
        String albumNameVal = null;
        String albumImgVal = null;
        String albumRecorderNameVal = null;

        // 5 = audio detail | full refresh.
        if ((5L & dirtyFlag) != 0L) {
            if (audioDetailVal != null) {
                // read audioDetail.albumName
                albumNameVal = audioDetailVal.albumName;
                // read audioDetail.albumImg
                albumImgVal = audioDetailVal.albumImg;
                // read audioDetail.albumRecorderName
                albumRecorderNameVal = audioDetailVal.albumRecorderName;
            }
        }
        if ((5L & dirtyFlag) != 0L) {
            // The default_cover_square drawable is resolved through the cover's own context and
            // passed alongside the URL on every content rebind, even when the URL is null.
            CommonBindAdapterKt.bindImageRadiusFromUrl(this.coverImage, albumImgVal, ViewDataBinding.getDrawableFromResource(this.coverImage, R.drawable.default_cover_square));
            TextViewBindingAdapter.setText(this.recorderText, albumRecorderNameVal);
            TextViewBindingAdapter.setText(this.albumText, albumNameVal);
        }
        // 6 = click listener | full refresh.
        if ((dirtyFlag & 0x6L) != 0L) {
            CommonBindAdapterKt.onClickWithDebouncing(this.rootLayout, clickListenerVal);
        }
    }

    /**
     * Each setter stores its value, sets its own bit under the lock, notifies its variable id and
     * then requests a rebind.
     */
    @Override
    public void setAudioDetail(@Nullable AudioDetailResult.AudioDetail audioDetail) {
        this.mAudioDetail = audioDetail;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
