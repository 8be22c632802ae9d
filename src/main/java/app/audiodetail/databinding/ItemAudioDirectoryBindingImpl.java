/*
 * Binds one audio directory row: chapter name, formatted duration, status text with a right-side
 * drawable, a name color chosen by the checked state, and a debounced click on the whole row. Each
 * setter records its own dirty bit (1 checked, 2 chapter, 4 click listener) and requests a rebind,
 * while invalidateAll sets bit 8, which each mask in executeBindings includes. executeBindings
 * clears the flags under the lock and rewrites only the views whose inputs changed. No observable
 * fields are registered, so onFieldChange always returns false.
 */
package app.audiodetail.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.util.TimeUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.model.audio.AudioChapter;
import com.ixneren.reader.ui.activity.audiodetail.CommonBindAdapterKt;

public class ItemAudioDirectoryBindingImpl extends ItemAudioDirectoryBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final RelativeLayout rootLayout;
    public long dirtyFlags;

    public ItemAudioDirectoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four tagged views: the root layout and three TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ItemAudioDirectoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index mapping: 2 is the duration, 1 the name and 3 the status text; 0 local fields
        // because nothing observable is tracked.
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[3]);
        this.dirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.durationText.setTag((Object) null);
        this.nameText.setTag((Object) null);
        this.statusText.setTag((Object) null);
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
            // Bit 8 alone passes the 9, 0xa and 0xc masks, so every view is rebound.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        if (2 == variableId) {
            setChecked((boolean) value);
        } else if (12 == variableId) {
            setAudioChapter((AudioChapter) value);
        } else if (5 == variableId) {
            setClickListener((View.OnClickListener) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        AudioChapter audioChapterVal;
        int flag;
        View.OnClickListener clickListenerVal;
        int audioChapterDuration;
        int audioChapterStatusDrawable;

        String audioChapterStatusStr;
        String audioChapterAudioName;
        String durationText;

        long dirtyFlag;
        synchronized (this) {
            dirtyFlag = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Read after the flags are cleared, so a setter that runs after this point sets a new bit
        // and forces another pass.
        boolean aLong = this.mChecked;
        audioChapterVal = this.mAudioChapter;
        clickListenerVal = this.mClickListener;

        // 9 = checked | full refresh.
        if ((9L & dirtyFlag) != 0L) {
            if ((9L & dirtyFlag) != 0L) {

                if (aLong) {
                    dirtyFlag |= 32L;
                } else {
                    dirtyFlag |= 16L;
                }
            }
            // Checked rows use main_red and others text_color_33; flag first holds the color
            // resource id, then the color int resolved through nameText's context.
            if (aLong) {
                flag = R.color.main_red;
            } else {
                flag = R.color.text_color_33;
            }

            flag = ViewDataBinding.getColorFromResource(this.nameText, flag);
        } else {
            flag = 0;
        }

        // 0xa = chapter | full refresh. A null chapter binds a zero drawable and null name and
        // status, and the duration text becomes formatClock(0).
        if ((0xaL & dirtyFlag) != 0L) {

            if (audioChapterVal != null) {
                audioChapterStatusDrawable = audioChapterVal.getStatusDrawable();
                audioChapterStatusStr = audioChapterVal.getStatusStr();
                audioChapterAudioName = audioChapterVal.audioName;
                audioChapterDuration = audioChapterVal.length;
            } else {
                audioChapterDuration = 0;
                audioChapterStatusDrawable = 0;
                audioChapterAudioName = null;
                audioChapterStatusStr = null;
            }

            durationText = TimeUtils.formatClock(audioChapterDuration);
        } else {
            audioChapterStatusDrawable = 0;
            audioChapterAudioName = null;
            audioChapterStatusStr = null;
            durationText = null;
        }

        // 0xc = click listener | full refresh; a null listener is passed through unchanged.
        if ((0xcL & dirtyFlag) != 0L) {
            CommonBindAdapterKt.onClickWithDebouncing(this.rootLayout, clickListenerVal);
        }
        if ((0xaL & dirtyFlag) != 0L) {

            TextViewBindingAdapter.setText(this.durationText, durationText);
            TextViewBindingAdapter.setText(this.nameText, audioChapterAudioName);
            TextViewBindingAdapter.setText(this.statusText, audioChapterStatusStr);
            CommonBindAdapterKt.setDrawableRight(this.statusText, audioChapterStatusDrawable);
        }
        // The color is applied only when the checked state or a full refresh changed it,
        // independent of the chapter texts.
        if ((9L & dirtyFlag) != 0L) {
            this.nameText.setTextColor(flag);
        }
    }

    /**
     * Each setter stores the value, sets its bit under the lock, notifies its variable id and
     * requests a rebind; the views change only when executeBindings runs.
     */
    @Override
    public void setChecked(boolean checked) {
        this.mChecked = checked;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void setAudioChapter(@Nullable AudioChapter audioChapter) {
        this.mAudioChapter = audioChapter;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
