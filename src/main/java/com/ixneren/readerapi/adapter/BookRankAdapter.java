/*
 * Renders each ranking as a row with an icon and the names of its first three books. Rows are
 * reused through a holder kept in the view's tag. Every bind rewrites all three name slots, so
 * recycled rows show no stale names.
 */
package com.ixneren.readerapi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.net.bookstore.BookRankRequest;
import com.ixneren.reader.ui.util.LoadImageUtil;

import java.util.List;

/**
 * 用于显示排行榜信息
 */
public class BookRankAdapter extends ArrayAdapter<BookRankRequest.RankData> {

    private final Context context;

    /**
     * Layout inflated for new rows; it must contain iv_type_cover and the three book-name text
     * views.
     */
    private final int resource;

    public BookRankAdapter(Context context, int itemResourceId) {
        super(context, itemResourceId);
        this.context = context;
        this.resource = itemResourceId;
    }

    /**
     * Caches the icon and the three name views so each inflated row is searched only once.
     */
    private class MyHolder {
        private ImageView iv_type_cover;
        private TextView tv_firstBook, tv_secondBook, tv_threeBook;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHolder holder;
        if (convertView == null) {
            holder = new MyHolder();
            convertView = View.inflate(context, resource, null);

            holder.iv_type_cover = (ImageView) convertView.findViewById(R.id.iv_type_cover);
            holder.tv_firstBook = (TextView) convertView.findViewById(R.id.tv_firstBook);
            holder.tv_secondBook = (TextView) convertView.findViewById(R.id.tv_secondBook);
            holder.tv_threeBook = (TextView) convertView.findViewById(R.id.tv_threeBook);
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }

        BookRankRequest.RankData item = getItem(position);
        if (item != null) {
            // getLists is read without a null check, so each ranking must carry a list, though
            // that list may be empty.
            List<BookRankRequest.rankDataBookList> lists = item.getLists();
            // Only the first three entries are shown. Extra entries are ignored, and a slot with
            // no entry is cleared on this bind.
            if (lists.size() >= 1) {
                // With two entries, for example, the first two slots get their names and the third
                // branch below clears its slot. A null or empty book name also shows as empty.
                holder.tv_firstBook.setText(TextUtils.isEmpty(lists.get(0).getBook_name()) ? "" : lists.get(0).getBook_name());
            } else {
                holder.tv_firstBook.setText("");
            }

            if (lists.size() >= 2) {
                holder.tv_secondBook.setText(TextUtils.isEmpty(lists.get(1).getBook_name()) ? "" : lists.get(1).getBook_name());
            } else {
                holder.tv_secondBook.setText("");
            }

            if (lists.size() >= 3) {
                holder.tv_threeBook.setText(TextUtils.isEmpty(lists.get(2).getBook_name()) ? "" : lists.get(2).getBook_name());
            } else {
                holder.tv_threeBook.setText("");
            }

            // An empty icon starts no load and leaves the image view as it was.
            if (!TextUtils.isEmpty(item.getIcon())) {
                LoadImageUtil.loadStringPath(context, item.getIcon(), holder.iv_type_cover);
            }
        }


        return convertView;
    }
}
