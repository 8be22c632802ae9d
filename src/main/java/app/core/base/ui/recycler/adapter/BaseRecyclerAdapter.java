package app.core.base.ui.recycler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.lib.widget.recycler.adapter.BaseView;

import lib.reader.common.widget.recycler.adapter.DefaultEventDelegate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * List adapter of the app: a list of items shown by {@link BaseViewHolder}s that subclasses
 * create in {@link #OnCreateViewHolder}, with optional header and footer views before and
 * after the items and click listeners that report the item's position in the data.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /** Builds and binds one header or footer view. */
    public interface HeaderViewCreator {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(int position);
    }

    /** View types of headers and footers: this base plus the creator's number in {@link #creatorTypes}. */
    private static final int CREATOR_TYPE_BASE = Integer.MIN_VALUE / 2;

    protected List<T> mObjects;
    protected final ArrayList<HeaderViewCreator> headers = new ArrayList<>();
    protected final ArrayList<HeaderViewCreator> footers = new ArrayList<>();
    /** Each header and footer creator ever added, by its view type, so recycled rows stay theirs. */
    private final ArrayList<HeaderViewCreator> creatorTypes = new ArrayList<>();
    protected OnItemClickListener mItemClickListener;
    protected OnItemLongClickListener mItemLongClickListener;
    private final Object mLock = new Object();
    private boolean mNotifyOnChange = true;
    protected Context mContext;
    private DefaultEventDelegate eventDelegate;

    public BaseRecyclerAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public BaseRecyclerAdapter(Context context, T[] objects) {
        this(context, new ArrayList<>(Arrays.asList(objects)));
    }

    public BaseRecyclerAdapter(Context context, List<T> objects) {
        mContext = context;
        mObjects = objects;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    /** View type of the item at a data position; 0 unless a subclass tells rows apart. */
    public int getViewType(int position) {
        return 0;
    }

    @SuppressWarnings("unchecked")
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(getItem(position));
    }

    // ---- headers and footers

    public void addHeader(HeaderViewCreator view) {
        if (view == null) throw new NullPointerException("HeaderViewCreator can't be null");
        headers.add(view);
        notifyItemInserted(headers.size() - 1);
    }

    public void addFooter(HeaderViewCreator view) {
        if (view == null) throw new NullPointerException("HeaderViewCreator can't be null");
        footers.add(view);
        notifyItemInserted(headers.size() + getCount() + footers.size() - 1);
    }

    public void removeAllHeader() {
        int count = headers.size();
        headers.clear();
        notifyItemRangeRemoved(0, count);
    }

    public void removeAllFooter() {
        int count = footers.size();
        footers.clear();
        notifyItemRangeRemoved(headers.size() + getCount(), count);
    }

    public void removeHeader(HeaderViewCreator view) {
        int position = headers.indexOf(view);
        if (position < 0) return;
        headers.remove(position);
        notifyItemRemoved(position);
    }

    public void removeFooter(HeaderViewCreator view) {
        int position = footers.indexOf(view);
        if (position < 0) return;
        footers.remove(position);
        notifyItemRemoved(headers.size() + getCount() + position);
    }

    public HeaderViewCreator getHeader(int index) {
        return headers.get(index);
    }

    public HeaderViewCreator getFooter(int index) {
        return footers.get(index);
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public int getFooterCount() {
        return footers.size();
    }

    // ---- load more: a last footer that asks for the next page when it comes into view

    private DefaultEventDelegate eventDelegate() {
        if (eventDelegate == null) {
            eventDelegate = new DefaultEventDelegate(this);
            footers.add(eventDelegate);
            notifyItemInserted(headers.size() + getCount() + footers.size() - 1);
        }
        return eventDelegate;
    }

    /** The footer that shows the load-more, no-more, error and empty views. */
    public DefaultEventDelegate getEventDelegate() {
        return eventDelegate();
    }

    private View inflate(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, new FrameLayout(mContext), false);
    }

    /** Shows {@code layoutId} at the end of the list and calls the listener when it comes into view. */
    public View setMore(int layoutId, BaseView listener) {
        View view = inflate(layoutId);
        eventDelegate().setMore(view, listener);
        return view;
    }

    /** The given view as the load-more footer. */
    public View setMore(View view, BaseView listener) {
        eventDelegate().setMore(view, listener);
        return view;
    }

    /** The given view as the no-more footer. */
    public View setNoMore(View view) {
        eventDelegate().setNoMore(view);
        return view;
    }

    /** The view shown at the end of the list once no more pages come. */
    public View setNoMore(int layoutId) {
        View view = inflate(layoutId);
        eventDelegate().setNoMore(view);
        return view;
    }

    /** The no-more view, with a listener for taps on it. */
    public View setNoMore(int layoutId, View.OnClickListener listener) {
        View view = setNoMore(layoutId);
        view.setOnClickListener(listener);
        return view;
    }

    /** The view shown at the end of the list while load-more is paused by an error. */
    public View setError(int layoutId) {
        View view = inflate(layoutId);
        eventDelegate().setError(view);
        return view;
    }

    /** The view shown when a load brought no items at all. */
    public void setZeroView(View view) {
        eventDelegate().setZero(view);
    }

    /** Stops asking for pages and shows the error view, e.g. after a failed request. */
    public void pauseMore() {
        eventDelegate().setStatus(DefaultEventDelegate.STATUS_ERROR);
    }

    /** Shows the more view again and asks for the next page. */
    public void resumeMore() {
        eventDelegate().setStatus(DefaultEventDelegate.STATUS_MORE);
    }

    /** Stops asking for pages and shows the no-more view. */
    public void stopMore() {
        eventDelegate().setStatus(DefaultEventDelegate.STATUS_NO_MORE);
    }

    /** Removes the headers and the items, e.g. before the first page is loaded again. */
    public void removeAllView() {
        removeAllHeader();
        clear();
    }

    // ---- data

    public void add(T object) {
        synchronized (mLock) {
            mObjects.add(object);
        }
        if (mNotifyOnChange) notifyItemInserted(headers.size() + getCount() - 1);
    }

    /** Adds a page of items; an empty page ends load-more (the no-more view shows). */
    public void addAll(Collection<? extends T> collection) {
        int count = collection == null ? 0 : collection.size();
        if (eventDelegate != null) eventDelegate.dataArrived(count);
        if (count == 0) return;
        synchronized (mLock) {
            mObjects.addAll(collection);
        }
        // a first page goes in as a change, as an insert before the shown footer would keep the list at that footer, its end
        if (mNotifyOnChange && count == getCount()) notifyDataSetChanged();
        else if (mNotifyOnChange) notifyItemRangeInserted(headers.size() + getCount() - count, count);
    }

    @SafeVarargs
    public final void addAll(T... items) {
        if (items == null) return;
        addAll(Arrays.asList(items));
    }

    public void insert(T object, int index) {
        synchronized (mLock) {
            mObjects.add(index, object);
        }
        if (mNotifyOnChange) notifyItemInserted(headers.size() + index);
    }

    public void insertAll(Collection<? extends T> collection, int index) {
        int count = collection == null ? 0 : collection.size();
        if (count == 0) return;
        synchronized (mLock) {
            mObjects.addAll(index, collection);
        }
        if (mNotifyOnChange) notifyItemRangeInserted(headers.size() + index, count);
    }

    public void update(T object, int position) {
        synchronized (mLock) {
            mObjects.set(position, object);
        }
        if (mNotifyOnChange) notifyItemChanged(headers.size() + position);
    }

    public void remove(T object) {
        int position = mObjects.indexOf(object);
        if (position < 0) return;
        remove(position);
    }

    public void remove(int position) {
        synchronized (mLock) {
            mObjects.remove(position);
        }
        if (mNotifyOnChange) notifyItemRemoved(headers.size() + position);
    }

    public void clear() {
        if (eventDelegate != null) eventDelegate.reset();
        synchronized (mLock) {
            mObjects.clear();
        }
        if (mNotifyOnChange) notifyDataSetChanged();
    }

    public void sort(Comparator<? super T> comparator) {
        synchronized (mLock) {
            Collections.sort(mObjects, comparator);
        }
        if (mNotifyOnChange) notifyDataSetChanged();
    }

    public void setNotifyOnChange(boolean notifyOnChange) {
        mNotifyOnChange = notifyOnChange;
    }

    /** A copy of the items. */
    public List<T> getAllData() {
        return new ArrayList<>(mObjects);
    }

    /** The adapter's own item list; changes to it show after a notify call. */
    public List<T> getRealAllData() {
        return mObjects;
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public int getPosition(T item) {
        return mObjects.indexOf(item);
    }

    public int getCount() {
        return mObjects.size();
    }

    public Context getContext() {
        return mContext;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mItemLongClickListener = listener;
    }

    /** Lets headers and footers span a whole row of a grid. */
    public GridLayoutManager.SpanSizeLookup obtainGridSpanSizeLookUp(final int maxCount) {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position < headers.size() || position >= headers.size() + getCount()) return maxCount;
                return 1;
            }
        };
    }

    // ---- RecyclerView.Adapter

    @Override
    public int getItemCount() {
        return headers.size() + getCount() + footers.size();
    }

    private int creatorType(HeaderViewCreator creator) {
        int index = creatorTypes.indexOf(creator);
        if (index < 0) {
            creatorTypes.add(creator);
            index = creatorTypes.size() - 1;
        }
        return CREATOR_TYPE_BASE + index;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) return creatorType(headers.get(position));
        int footer = position - headers.size() - getCount();
        if (footer >= 0) return creatorType(footers.get(footer));
        return getViewType(position - headers.size());
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int creatorIndex = viewType - CREATOR_TYPE_BASE;
        if (creatorIndex >= 0 && creatorIndex < creatorTypes.size()) {
            HeaderViewCreator creator = creatorTypes.get(creatorIndex);
            View view = creator.onCreateView(parent);
            return new BaseViewHolder<Object>(view);
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        holder.ownerAdapter = this;
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int position = holder.getAdapterPosition() - headers.size();
                if (position >= 0 && position < getCount()) mItemClickListener.onItemClick(position);
            });
        }
        if (mItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(v -> {
                int position = holder.getAdapterPosition() - headers.size();
                return position >= 0 && position < getCount() && mItemLongClickListener.onItemLongClick(position);
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position < headers.size()) {
            headers.get(position).onBindView(holder.itemView);
            return;
        }
        int footer = position - headers.size() - getCount();
        if (footer >= 0) {
            footers.get(footer).onBindView(holder.itemView);
            return;
        }
        holder.ownerAdapter = this;
        OnBindViewHolder(holder, position - headers.size());
    }
}
