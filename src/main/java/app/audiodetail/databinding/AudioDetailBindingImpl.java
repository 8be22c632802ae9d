package app.audiodetail.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.ixneren.reader.model.audio.AudioDetailResult;
import com.ixneren.reader.ui.activity.audiodetail.AudioDetailActivity;
import com.ixneren.reader.ui.activity.audiodetail.AudioDetailViewModel;
import com.ixneren.reader.view.CollapsedTextView;

/**
 * The unchecked casts in onFieldChange are needed because the observables arrive typed as Object.
 */
@SuppressWarnings("unchecked")
public class AudioDetailBindingImpl extends AudioDetailBindingBase {

    /**
     * With no included layouts and no id-only views, mapBindings collects the seven views of the
     * layout through their tags alone.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView copyrightText;
    @NonNull
    public final TextView copyrightLabel;
    @NonNull
    public final CollapsedTextView introText;
    @NonNull
    public final TextView authorView;
    @NonNull
    public final TextView recorderView;
    @NonNull
    public final TextView categoryView;
    /**
     * Bitmask of pending work, read and written only inside synchronized(this); zero means the
     * views already match the current inputs.
     */
    public long dirtyFlags;

    public AudioDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the seven tagged views of root into an array and hands it to the main
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * The index order of bindings decides which view each field gets, so indices 0 to 6 must stay
     * aligned with these casts. The 2 passed to super reserves the two observable slots later
     * filled by updateRegistration. Each tag is cleared once its view is captured, and
     * invalidateAll runs last so the first frame binds everything.
     */
    public AudioDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2);
        // Replaced with 32 by invalidateAll at the end of this constructor.
        this.dirtyFlags = -1L;
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag((Object) null);
        this.introText = (CollapsedTextView) bindings[1];
        this.introText.setTag((Object) null);
        this.authorView = (TextView) bindings[2];
        this.authorView.setTag((Object) null);
        this.recorderView = (TextView) bindings[3];
        this.recorderView.setTag((Object) null);
        this.categoryView = (TextView) bindings[4];
        this.categoryView.setTag((Object) null);
        this.copyrightLabel = (TextView) bindings[5];
        this.copyrightLabel.setTag((Object) null);
        this.copyrightText = (TextView) bindings[6];
        this.copyrightText.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {

        // Read under the same lock that executeBindings uses to take and clear the flags.
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // Replaces the mask rather than ORing into it: bit 32 alone passes each top-level mask
            // tested in executeBindings (39, 37 and 38), so every view is rebound.
            this.dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        if (10 == variableId) {
            setViewModel((AudioDetailViewModel) value);
        } else if (13 == variableId) {
            setEventHandler((AudioDetailActivity.EventHandler) value);
        } else if (5 == variableId) {
            setClickProxy((AudioDetailActivity.ClickProxy) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AudioDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public void setEventHandler(@Nullable AudioDetailActivity.EventHandler eventHandler) {
        // Stored only: no dirty bit is set, no rebind is requested, and executeBindings does not
        // read this field.
        this.eventHandler = eventHandler;
    }

    @Override
    public void setClickProxy(@Nullable AudioDetailActivity.ClickProxy clickProxy) {
        this.clickProxy = clickProxy;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeViewModelData((ObservableField<AudioDetailResult.AudioDetail>) object, fieldId);
        }
        return onChangeCopyright((ObservableField<String>) object, fieldId);
    }

    private boolean onChangeCopyright(ObservableField<String> observable, int fieldId) {
        // Only field id 0, which ObservableField sends when its whole value is set, marks bit 1;
        // other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelData(ObservableField<AudioDetailResult.AudioDetail> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        String copyrightVal;
        int copyrightViewVisibility;

        AudioDetailResult.AudioDetail informationVal;
        boolean informationEmptyInversion;
        String introVal;
        String categoryNameVal;
        int categoryEmptyVisibility;

        long dirtyFlag;
        // Snapshot and clear in one locked step, so a change arriving during this pass sets fresh
        // bits and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlag = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        AudioDetailViewModel viewModelVal = this.viewModel;
        // 39 = 32 | 4 | 2 | 1, entered when a full refresh, a new view model or either observable
        // changed; otherwise every derived value keeps the defaults from the final else.
        if ((39L & dirtyFlag) != 0L) {
            if ((37L & dirtyFlag) != 0L) {
                ObservableField<String> copyrightObservableValue;
                if (viewModelVal != null) {
                    copyrightObservableValue = viewModelVal.getCopyright();
                } else {
                    copyrightObservableValue = null;
                }
                // Called even when the observable is null, so slot 0 follows the current view
                // model and a field from an earlier view model stops reaching onFieldChange.
                updateRegistration(0, copyrightObservableValue);
                if (copyrightObservableValue != null) {
                    copyrightVal = copyrightObservableValue.b();
                } else {
                    copyrightVal = null;
                }
                boolean copyrightEmpty;
                // Only null counts as empty; an empty string still shows the label and the text.
                if (copyrightVal == null) {
                    copyrightEmpty = true;
                } else {
                    copyrightEmpty = false;
                }

                if ((dirtyFlag & 37L) != 0L) {
                    long copyrightEmptyFlag;
                    if (copyrightEmpty) {
                        copyrightEmptyFlag = 512L;
                    } else {
                        copyrightEmptyFlag = 256L;
                    }
                    dirtyFlag |= copyrightEmptyFlag;
                }

                if (!copyrightEmpty) {
                    copyrightViewVisibility = 0;
                } else {
                    copyrightViewVisibility = 4;
                }
            } else {
                copyrightViewVisibility = 0;
                copyrightVal = null;
            }

            // 38 = 32 | 4 | 2, the inputs that affect the detail views.
            if ((38L & dirtyFlag) != 0L) {
                ObservableField<AudioDetailResult.AudioDetail> dataObservableValue;
                if (viewModelVal != null) {
                    dataObservableValue = viewModelVal.getData();
                } else {
                    dataObservableValue = null;
                }
                updateRegistration(1, dataObservableValue);
                if (dataObservableValue != null) {
                    informationVal = dataObservableValue.b();
                } else {
                    informationVal = null;
                }

                boolean informationEmpty;
                if (informationVal == null) {
                    informationEmpty = true;
                } else {
                    informationEmpty = false;
                }
                informationEmptyInversion = !informationEmpty;
                if ((38L & dirtyFlag) != 0L) {
                    if (informationEmpty) {
                        dirtyFlag |= 131072L;
                    } else {
                        dirtyFlag |= 65536L;
                    }
                }

                // When data exists, bits 128, 2048 and 32768 open the recorder-name, author and
                // recorder-text branches below; with no data they stay clear, so those branches
                // fall to their null or zero defaults.
                if ((38L & dirtyFlag) != 0L) {
                    if (informationEmptyInversion) {
                        dirtyFlag |= 128L;
                        dirtyFlag |= 2048L;
                        dirtyFlag |= 32768L;
                    } else {
                        dirtyFlag |= 64L;
                        dirtyFlag |= 1024L;
                        dirtyFlag |= 16384L;
                    }
                }

                if (informationVal != null) {
                    introVal = informationVal.intro;
                    categoryNameVal = informationVal.siteCategoryName;
                } else {
                    introVal = null;
                    categoryNameVal = null;
                }

                // Category is VISIBLE (0) when data exists and INVISIBLE (4) when it is null.
                if (!informationEmpty) {
                    categoryEmptyVisibility = 0;
                } else {
                    categoryEmptyVisibility = 4;
                }
            } else {
                // Data is not dirty in this pass; these defaults are never written, because every
                // write of them sits behind the 38 mask.
                informationVal = null;
                informationEmptyInversion = false;
                introVal = null;
                categoryNameVal = null;
                categoryEmptyVisibility = 0;
            }
        } else {
            informationVal = null;
            informationEmptyInversion = false;
            introVal = null;
            categoryNameVal = null;
            copyrightVal = null;
            copyrightViewVisibility = 0;
            categoryEmptyVisibility = 0;
        }

        String recorderInfo;
        int recorderSignedVisibility;
        // 32896 = 32768 | 128, reached only after the data branch has seen non-null detail.
        if ((32896L & dirtyFlag) != 0L) {
            String albumRecorderName;
            if (informationVal != null) {
                albumRecorderName = informationVal.albumRecorderName;
            } else {
                albumRecorderName = null;
            }

            if ((32768L & dirtyFlag) != 0L) {
                // The recorder text is a fixed label followed by albumRecorderName; for a name "X"
                // it is that label then "X".
                recorderInfo = "主播：" + albumRecorderName;
            } else {
                recorderInfo = null;
            }

            if ((128L & dirtyFlag) != 0L) {
                // a generic "signed recorder" placeholder name is hidden
                boolean albumRecorderNameSigned = "签约主播".equals(albumRecorderName);
                if ((128L & dirtyFlag) != 0L) {
                    long albumRecorderNameSignedFlag;
                    if (albumRecorderNameSigned) {
                        albumRecorderNameSignedFlag = 8192L;
                    } else {
                        albumRecorderNameSignedFlag = 4096L;
                    }

                    dirtyFlag |= albumRecorderNameSignedFlag;
                }

                if (albumRecorderNameSigned) {
                    // 8 is View.GONE, which removes the recorder row from the layout instead of
                    // leaving a gap.
                    recorderSignedVisibility = 8;
                } else {
                    recorderSignedVisibility = 0;
                }
            } else {
                recorderSignedVisibility = 0;
            }
        } else {
            recorderInfo = null;
            recorderSignedVisibility = 0;
        }

        String authorInfo;
        if ((2048L & dirtyFlag) != 0L) {
            String authorName;
            if (informationVal != null) {
                authorName = informationVal.authorName;
            } else {
                authorName = null;
            }
            // Built only when data exists: the fixed author label followed by authorName.
            authorInfo = "作者：" + authorName;
        } else {
            authorInfo = null;
        }

        int recorderViewVisibility;
        String recorderViewText;
        String authorViewText;
        // With no data the author and recorder texts become empty and the recorder row is GONE;
        // with data the row follows the signed-name check. Example: data whose albumRecorderName
        // equals the fixed string leaves recorderView GONE (8) while authorView still shows its
        // labelled name.
        if ((38L & dirtyFlag) != 0L) {
            if (!informationEmptyInversion) {
                recorderViewVisibility = 8;
            } else {
                recorderViewVisibility = recorderSignedVisibility;
            }

            if (informationEmptyInversion) {
                recorderViewText = recorderInfo;
            } else {
                recorderViewText = "";
            }

            if (!informationEmptyInversion) {
                authorViewText = "";
            } else {
                authorViewText = authorInfo;
            }
        } else {
            // Left unset because the writes below sit behind the same 38 mask.
            authorViewText = null;
            recorderViewText = null;
            recorderViewVisibility = 0;
        }

        // All detail-driven views change together whenever the data, view model or full-refresh
        // bit was set.
        if ((38L & dirtyFlag) != 0L) {
            TextViewBindingAdapter.setText(this.introText, introVal);
            TextViewBindingAdapter.setText(this.authorView, authorViewText);
            TextViewBindingAdapter.setText(this.recorderView, recorderViewText);
            this.recorderView.setVisibility(recorderViewVisibility);
            this.categoryView.setVisibility(categoryEmptyVisibility);
            TextViewBindingAdapter.setText(this.categoryView, categoryNameVal);
        }

        // Label and text share one visibility, so they appear or hide as a pair.
        if ((dirtyFlag & 37L) != 0L) {
            this.copyrightLabel.setVisibility(copyrightViewVisibility);
            TextViewBindingAdapter.setText(this.copyrightText, copyrightVal);
            this.copyrightText.setVisibility(copyrightViewVisibility);
        }
    }
}
