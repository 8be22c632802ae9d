/*
 * Exposes typed handles to the views of the fragmen_audio_directory layout and holds four bindable
 * values: three click listeners and an AudioDetailViewModel. Callers get an instance from inflate
 * or bind. Both go through the data binding library with that layout id and cast the result to
 * this type. Values then go in through the abstract setters, which a subclass implements to store
 * the value and schedule a rebind. The getters only read back the stored fields.
 */
package app.audio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.activity.audiodetail.AudioDetailViewModel;

public abstract class FragmentAudioDirectoryBinding extends ViewDataBinding {

    /**
     * Each bindable field holds the last value passed to its setter, and nothing here checks it,
     * so a getter returns null until the matching setter has run.
     */
    @Bindable
    public View.OnClickListener bottomClickListener;
    @Bindable
    public View.OnClickListener chapterClickListener;
    @Bindable
    public View.OnClickListener listClickListener;
    @Bindable
    public AudioDetailViewModel viewModel;
    /**
     * The five view references are set once in the constructor and never reassigned, so they stay
     * fixed for the life of the binding.
     */
    @NonNull
    public final LinearLayout layoutRoot;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RecyclerView recyclerViewAudioSelect;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView tvChapterCount;

    /**
     * The view arguments arrive already resolved and cast, and localFieldCount goes straight to
     * the base class, where it sizes the slots for observed fields.
     */
    public FragmentAudioDirectoryBinding(Object component, View view, int localFieldCount, LinearLayout layoutRoot, RecyclerView recyclerView, RecyclerView recyclerViewAudioSelect, NestedScrollView scrollView, TextView tvChapterCount) {
        super(component, view, localFieldCount);
        this.layoutRoot = layoutRoot;
        this.recyclerView = recyclerView;
        this.recyclerViewAudioSelect = recyclerViewAudioSelect;
        this.scrollView = scrollView;
        this.tvChapterCount = tvChapterCount;
    }

    /**
     * The abstract setters leave it to the subclass to mark what changed and schedule the views'
     * update; the matching getter only returns the stored field.
     */
    public abstract void setChapterClickListener(@Nullable View.OnClickListener p);

    @Nullable
    public View.OnClickListener getChapterClickListener() {
        return chapterClickListener;
    }

    public abstract void setListClickListener(@Nullable View.OnClickListener p);

    @Nullable
    public View.OnClickListener getListClickListener() {
        return listClickListener;
    }

    public abstract void setBottomClickListener(@Nullable View.OnClickListener p);

    @Nullable
    public View.OnClickListener getBottomClickListener() {
        return bottomClickListener;
    }

    public abstract void setViewModel(@Nullable AudioDetailViewModel p);

    @Nullable
    public AudioDetailViewModel getViewModel() {
        return viewModel;
    }

    /**
     * The overloads without a component use the library's default component and delegate to the
     * deprecated forms, which do the actual inflation.
     */
    @NonNull
    public static FragmentAudioDirectoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAudioDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAudioDirectoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on the library returning a binding of this type for this layout id.
        return ((FragmentAudioDirectoryBinding) (ViewDataBinding.inflateInternal(inflater, R.layout.fragmen_audio_directory, root, attachToRoot, component)));
    }

    @Deprecated
    @NonNull
    public static FragmentAudioDirectoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the returned root view is not
        // attached to any view group.
        return ((FragmentAudioDirectoryBinding) (ViewDataBinding.inflateInternal(inflater, R.layout.fragmen_audio_directory, null, false, component)));
    }

    public static FragmentAudioDirectoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAudioDirectoryBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated instead of creating a new one, so the view must
        // come from the same layout.
        return ((FragmentAudioDirectoryBinding) (ViewDataBinding.bind(component, view, R.layout.fragmen_audio_directory)));
    }
}
