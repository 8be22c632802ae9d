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

    /** The row itself, as the adapters' {@code holder.setText(..)} chains name it. */
    protected BaseViewHolder<M> holder = this;
    protected Context mContext;

    public BaseViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
    }

    public BaseViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        mContext = itemView.getContext();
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

    public View getItemView() {
        return itemView;
    }

    public BaseViewHolder<M> setTextColor(@IdRes int viewId, int color) {
        ((android.widget.TextView) getView(viewId)).setTextColor(color);
        return this;
    }

    public BaseViewHolder<M> setTextColorRes(@IdRes int viewId, int colorRes) {
        return setTextColor(viewId, androidx.core.content.ContextCompat.getColor(getContext(), colorRes));
    }

    public BaseViewHolder<M> setVisible(@IdRes int viewId, boolean visible) {
        return setVisible(viewId, visible ? View.VISIBLE : View.GONE);
    }

    public BaseViewHolder<M> setVisible(@IdRes int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public BaseViewHolder<M> setImageResource(@IdRes int viewId, int resId) {
        ((android.widget.ImageView) getView(viewId)).setImageResource(resId);
        return this;
    }

    public BaseViewHolder<M> setImageDrawableRes(@IdRes int viewId, int drawableRes) {
        ((android.widget.ImageView) getView(viewId)).setImageDrawable(
                androidx.core.content.ContextCompat.getDrawable(getContext(), drawableRes));
        return this;
    }

    public BaseViewHolder<M> setImageUrl(@IdRes int viewId, String url) {
        app.util2.ImageLoader2.loadImage(getContext(), url, (android.widget.ImageView) getView(viewId));
        return this;
    }

    /** A square audio cover, loaded at {@code sizeDp} x {@code sizeDp}. */
    public BaseViewHolder<M> setImageUrlAudioSquare(@IdRes int viewId, String url, int placeholder, int sizeDp) {
        app.util2.ImageLoader2.loadAlbumCover(getContext(), url, placeholder, (android.widget.ImageView) getView(viewId), 0, sizeDp);
        return this;
    }

    /** A picture cut to a circle, e.g. an avatar. */
    public BaseViewHolder<M> setCircleImageUrl(@IdRes int viewId, String url, int placeholder) {
        app.util2.ImageLoader2.loadAvatar(getContext(), url, placeholder, (android.widget.ImageView) getView(viewId));
        return this;
    }

    public BaseViewHolder<M> setChecked(@IdRes int viewId, boolean checked) {
        ((android.widget.Checkable) getView(viewId)).setChecked(checked);
        return this;
    }

    public BaseViewHolder<M> setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    /** Rebinds part of the row in place; rows that can do so override it. */
    public void someRefresh(int position) {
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
