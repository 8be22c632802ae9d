/*
 * Backs an editable list of books being assembled into a recommendation list. Items are held in
 * mData, and the mutators keep that list, the RecyclerView notifications and the size listener in
 * step; items are matched by bookId rather than by object identity. Each row offers a delete
 * button, which removes the item after a confirm dialog. It also offers an edit button, which
 * opens EditBookListItemActivity with the item and its current index. Edited results come back
 * through notifyData, which replaces an entry only if its bookId still matches.
 */
package com.ixneren.reader.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.util2.DialogHelper;
import app.util2.ImageLoader2;
import app.util2.StringUtil2;
import app.core.base.util.ViewClicks;

import com.ixneren.reader.R;
import com.ixneren.reader.model.CreateBookListItem;
import com.ixneren.reader.ui.activity.EditBookListItemActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐列表适配器
 */
public class RecommendBookListAdapter extends RecyclerView.Adapter<RecommendBookListAdapter.BookItemViewHolder> {

    /**
     * The adapter fills this list from the constructor argument. getAllData hands out this same
     * list, so changes made through that reference skip the RecyclerView notifications and the
     * size listener.
     */
    public List<CreateBookListItem> mData = new ArrayList<>();
    public Activity mActivity;

    public void setOnItemCountChangedListener(OnItemCountChangedListener onItemCountChangedListener) {
        this.mOnItemCountChangedListener = onItemCountChangedListener;
    }

    /**
     * This listener is optional; while it is null, size changes are not reported.
     */
    public OnItemCountChangedListener mOnItemCountChangedListener;


    public interface OnItemCountChangedListener {
        void changed(int size);
    }

    /**
     * Items are copied into the adapter's own list, so later adds or removes on the caller's list
     * do not change this adapter.
     */
    public RecommendBookListAdapter(Activity activity, List<CreateBookListItem> data) {
        mData.addAll(data);
        mActivity = activity;
    }

    public void addData(CreateBookListItem data) {
        // Appends the item at the end of the list.
        addData(data, mData.size());
    }

    /**
     * The index must lie between 0 and the current size, or List.add throws. The listener receives
     * the size after the insert, so adding to a list of 2 reports 3.
     */
    public void addData(CreateBookListItem data, int index) {
        mData.add(index, data);
        notifyItemInserted(index);
        if (mOnItemCountChangedListener != null) {
            mOnItemCountChangedListener.changed(getAllData().size());
        }
    }

    /**
     * An index outside the list is ignored. This includes -1, which mData.indexOf returns when the
     * item has already been removed, so a repeated confirm does nothing.
     */
    private void removeData(final int index) {
        if (index < 0 || index >= mData.size()) {
            return;
        }
        mData.remove(index);
        notifyItemRemoved(index);
        if (mOnItemCountChangedListener != null) {
            mOnItemCountChangedListener.changed(getAllData().size());
        }
    }

    /**
     * The entry is replaced only when the existing item at that index has the same bookId. An
     * index that has gone stale because of removals therefore cannot overwrite a different book.
     */
    public void notifyData(final int index, final CreateBookListItem data) {
        if (index < 0 || index >= mData.size()) {
            return;
        }
        if(mData.get(index).bookId == data.bookId){
            mData.set(index, data);
            notifyItemChanged(index);
        }
    }

    /**
     * Matches on bookId, so a separately built item for the same book counts as present. A null
     * argument or an empty list gives false.
     */
    public boolean contains(CreateBookListItem createBookListItem) {
        if (createBookListItem != null && mData.size() > 0) {
            for (CreateBookListItem item : mData) {
                if (item.bookId == createBookListItem.bookId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the first index whose bookId matches, or -1 for null, an empty list or no match.
     */
    public int indexOf(CreateBookListItem createBookListItem) {
        if (createBookListItem != null && mData.size() > 0) {
            int length = mData.size();
            for (int i = 0; i < length; i++) {
                if (mData.get(i).bookId == createBookListItem.bookId) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Returns the adapter's own stored instance for the matching bookId, not the argument, or null
     * when there is none.
     */
    public CreateBookListItem get(CreateBookListItem createBookListItem) {
        if (createBookListItem != null && mData.size() > 0) {
            for (CreateBookListItem item : mData) {
                if (item.bookId == createBookListItem.bookId) {
                    return item;
                }
            }
        }
        return null;
    }

    public List<CreateBookListItem> getAllData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public BookItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new BookItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_create_book_list_item, viewGroup, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(BookItemViewHolder bookItemViewHolder, int i) {
        // The click handlers capture the item rather than i, and they look up its index with
        // mData.indexOf only when clicked. The bound position can go stale after inserts or
        // removals elsewhere in the list.
        final CreateBookListItem item = mData.get(i);
        ViewClicks.throttleClick(bookItemViewHolder.iv_delete, view -> {
            // The cancel button only dismisses the dialog. The confirm button removes the item at
            // its index at that moment.
            DialogHelper.showConfirmDialog(mActivity, "", "确定删除吗？", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }
            }, "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    removeData(mData.indexOf(item));
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }
            });
        });
        ViewClicks.throttleClick(bookItemViewHolder.tv_edit, view -> {
            // The index is computed at click time and passed with the item, so the edited result
            // can be matched back through notifyData.
            EditBookListItemActivity.start(mActivity, item, 27, mData.indexOf(item));
        });
        bookItemViewHolder.tv_book_name.setText(item.bookName);
        // The info line is built as author, then an optional category, then status, then an
        // optional word count. For example, author "Su", category "Sci", status "3" and count 0
        // give "Su·Sci·完结". Any status other than "3" shows 连载, and a count of 0 or less omits the
        // word-count part.
        final StringBuilder sb = new StringBuilder();
        sb.append(item.author).append("·");
        if (!TextUtils.isEmpty(item.category)) {
            sb.append(item.category).append("·");
        }
        sb.append("3".equals(item.status) ? "完结" : "连载");
        if (item.count > 0) {
            sb.append("·").append(StringUtil2.formatWan(item.count)).append("字");
        }
        bookItemViewHolder.tv_book_info.setText(sb.toString());
        ImageLoader2.loadRoundedImage(mActivity, item.cover, R.drawable.default_cover, bookItemViewHolder.iv_book_cover
                , 4);
        bookItemViewHolder.tv_book_desc.setText(item.bookDescription);
    }

    /**
     * ButterKnife fills the annotated view fields in the constructor, so they are usable as soon
     * as the holder exists.
     */
    public class BookItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_delete)
        public ImageView iv_delete;
        @Bind(R.id.tv_edit)
        public TextView tv_edit;
        @Bind(R.id.iv_book_cover)
        public ImageView iv_book_cover;
        @Bind(R.id.tv_book_name)
        public TextView tv_book_name;
        @Bind(R.id.tv_book_info)
        public TextView tv_book_info;
        @Bind(R.id.tv_book_desc)
        public TextView tv_book_desc;

        public BookItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
