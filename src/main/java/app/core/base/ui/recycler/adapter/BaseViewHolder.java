package app.core.base.ui.recycler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one data row of a {@link BaseRecyclerAdapter}: it is inflated from a layout or
 * handed a view, and the adapter gives it its item through {@link #setData}.
 */
public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    BaseRecyclerAdapter<?> ownerAdapter;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    /** Binds the row's item; subclasses fill their views here. */
    public void setData(M data) {
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T $(@IdRes int id) {
        return (T) itemView.findViewById(id);
    }

    /** The row's view {@code viewId}. */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        return (T) itemView.findViewById(viewId);
    }

    /** Sets the text of the row's TextView {@code viewId}; returns this holder for chaining. */
    public BaseViewHolder<M> setText(@IdRes int viewId, CharSequence text) {
        ((android.widget.TextView) itemView.findViewById(viewId)).setText(text);
        return this;
    }

    /** Loads the picture at {@code url} into the row's ImageView {@code viewId}. */
    public BaseViewHolder<M> setImageUrl(@IdRes int viewId, String url, int placeholder) {
        app.util2.ImageLoader2.loadImage(getContext(), url, placeholder, (android.widget.ImageView) itemView.findViewById(viewId));
        return this;
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    /** Position of the row's item in the adapter's data, headers not counted. */
    protected int getDataPosition() {
        int position = getAdapterPosition();
        return ownerAdapter == null ? position : position - ownerAdapter.getHeaderCount();
    }

    @SuppressWarnings("unchecked")
    protected <A extends BaseRecyclerAdapter<?>> A getOwnerAdapter() {
        return (A) ownerAdapter;
    }
}
