/*
 * Binds a list of books, one per row, with title, a short text taken from lang_2, author, an
 * optional third-level category and the cover. A cover appears only when the item has one and the
 * isShowCover setting read from GlobalApp.getInstance() is on. Tapping the row opens the book
 * detail screen.
 */
package com.ixneren.readerapi.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.bookStore.BookDetailsActivity;
import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.reader.ui.util.LoadImageUtil;
import com.ixneren.readerapi.beans.BookListItemBean;

public class EndListAdapter extends ArrayAdapter<BookListItemBean> {


    private final Context context;
    private final int resource;

    /**
     * Holds the row's looked-up views; stored as the row view's tag so a recycled row skips the
     * findViewById calls.
     */
    private class MySecondHolder {

        ImageView iv_recommend_book;
        TextView tv_recommend_bookName;
        TextView tv_recommend_bookDesc;
        TextView tv_authName;
        TextView tv_bookType;
        View rl_parent;
    }

    public EndListAdapter(Context context, int resource) {
        super(context, resource);
        this.context = context;
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MySecondHolder holder;
        // A row is inflated and searched only when the list has none to recycle.
        if (convertView == null) {
            holder = new MySecondHolder();
            convertView = View.inflate(context, resource, null);
            holder.iv_recommend_book = (ImageView) convertView.findViewById(R.id.iv_recommend_book);
            holder.tv_recommend_bookName = (TextView) convertView.findViewById(R.id.tv_recommend_bookName);
            holder.tv_recommend_bookDesc = (TextView) convertView.findViewById(R.id.tv_recommend_bookDesc);
            holder.tv_authName = (TextView) convertView.findViewById(R.id.tv_authName);
            holder.tv_bookType = (TextView) convertView.findViewById(R.id.tv_bookType);
            holder.rl_parent = convertView.findViewById(R.id.rl_parent);
            convertView.setTag(holder);
        } else {
            holder = (MySecondHolder) convertView.getTag();
        }
        final BookListItemBean item = getItem(position);
        // Null or empty text becomes an empty string so a recycled row never keeps the previous
        // book's text.
        holder.tv_recommend_bookName.setText(!TextUtils.isEmpty(item.book_title) ? item.book_title : "");
        holder.tv_recommend_bookDesc.setText(!TextUtils.isEmpty(item.lang_2) ? item.lang_2 : "");
        holder.tv_authName.setText(!TextUtils.isEmpty(item.author_name) ? item.author_name : "");
        // The category label is hidden when empty and made visible again otherwise, because the
        // recycled row may have hidden it.
        if (!TextUtils.isEmpty(item.category_name_3)) {
            holder.tv_bookType.setVisibility(View.VISIBLE);
            holder.tv_bookType.setText(item.category_name_3);
        } else {
            holder.tv_bookType.setVisibility(View.GONE);
        }
        // Both conditions are checked on every bind, so turning the cover setting off takes effect
        // as rows are rebound, with the image cleared instead of left over from a recycled row.
        if (!TextUtils.isEmpty(item.cover) && GlobalApp.getInstance().isShowCover()) {
            LoadImageUtil.loadStringPath(context, item.cover, holder.iv_recommend_book);
        } else {
            holder.iv_recommend_book.setImageDrawable(null);
        }
        // The listener is replaced on each bind and sends the id as a string in the bookid extra
        // and the title as bookName.
        holder.rl_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BookDetailsActivity.class);
                if (!TextUtils.isEmpty("" + item.book_id)) {
                    intent.putExtra("bookid", "" + item.book_id);
                    intent.putExtra("bookName", item.book_title);
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, "书信息有误,请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return convertView;
    }
}
