/*
 * Drives one directory row from its three variables. Each setter stores its value, sets its own
 * bit in mDirtyFlags and schedules a rebind. executeBindings then updates only the views whose
 * inputs changed. The selected flag picks the name color; the chapter supplies the name, the
 * status text and drawable, and the formatted duration; the click listener goes on the whole row
 * through a debouncing adapter. No observable slots are registered, so changes made inside an
 * AudioChapter show only after setAudio is called again.
 */
package app.audio.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.ixneren.reader.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util2.TimeUtils;

public class ItemAudioDirectoryBindingImpl extends app.audio.binding.ItemAudioDirectoryBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
         sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout itemLayout;

    public ItemAudioDirectoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four tagged views: the row layout at index 0, name at 1, duration at 2 and status at 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemAudioDirectoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, which is why onFieldChange always returns false. The indices are
        // read as 2, 1, 3 because the parent constructor takes duration, name and status in that
        // order.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        this.itemLayout = (android.widget.RelativeLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.durationText.setTag(null);
        this.nameText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit. It lies in every mask tested below (0x9, 0xa and
                // 0xc).
                mDirtyFlags = 0x8L;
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
        if (11 == variableId) {
            // An unboxing cast: a null passed for id 11 throws NullPointerException.
            setSelected((boolean) variable);
        }
        else if (1 == variableId) {
            setAudio((com.ixneren.reader.model.audio.AudioChapter) variable);
        }
        else if (4 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelected(boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setAudio(@Nullable com.ixneren.reader.model.audio.AudioChapter Audio) {
        this.audio = Audio;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean selected = false;
        java.lang.String audioNameJavaLangString = null;
        int audioStatusDrawable = 0;
        java.lang.String audioStatusStr = null;
        android.view.View.OnClickListener clickListener = null;
        int audioLength = 0;
        java.lang.String TimeUtilsFormatDurationAudioLength = null;
        int nameTextColor = 0;
        com.ixneren.reader.model.audio.AudioChapter audio = null;

        selected = this.selected;
        audio = this.audio;
        clickListener = this.clickListener;

        // 0x9 means selected or invalidate-all.
        if ((dirtyFlags & 0x9L) != 0) {


            if((dirtyFlags & 0x9L) != 0) {
                if(selected) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read selected ? main_red : text_color_33
            nameTextColor = ((selected) ? (ViewDataBinding.getColorFromResource(nameText, R.color.main_red)) : (ViewDataBinding.getColorFromResource(nameText, com.zhihu.matisse.R.color.text_color_33)));
        }
        // 0xa means audio or invalidate-all. A null audio pushes defaults: null name and status
        // text, drawable 0 and length 0.
        if ((dirtyFlags & 0xaL) != 0) {
            if (audio != null) {
                // read audio.statusDrawable
                audioStatusDrawable = audio.getStatusDrawable();
                // read audio.statusStr
                audioStatusStr = audio.getStatusStr();
                // read audio.audioName
                audioNameJavaLangString = audio.audioName;
                // read audio.length
                audioLength = audio.length;
            }

                // read TimeUtils.formatDuration(audio.length)
            TimeUtilsFormatDurationAudioLength = TimeUtils.formatDuration(audioLength);
        }
        // 0xc means click listener or invalidate-all. A cleared listener is passed on as null.
        if ((dirtyFlags & 0xcL) != 0) {
            com.ixneren.reader.ui.activity.audiodetail.CommonBindAdapterKt.onClickWithDebouncing(this.itemLayout, clickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, TimeUtilsFormatDurationAudioLength);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, audioNameJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, audioStatusStr);
            com.ixneren.reader.ui.activity.audiodetail.CommonBindAdapterKt.setDrawableRight(this.statusText, audioStatusDrawable);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.nameText.setTextColor(nameTextColor);
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): selected
        flag 1 (0x2L): audio
        flag 2 (0x4L): clickListener
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
