/*
 * Binds classify-search results, one book per row, showing name, intro, author, an optional
 * second-level category and the cover. getView reuses a cached holder and resolves covers that
 * lack an http, https or assets scheme against a fixed cover prefix. Tapping anywhere on the row
 * opens the book detail screen for that book.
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
import com.ixneren.reader.net.bookstore.BookClassifySearchRequest;
import com.ixneren.reader.ui.bookStore.BookDetailsActivity;
import com.ixneren.reader.ui.util.LoadImageUtil;

public class ClassifySearchAdapter extends ArrayAdapter<BookClassifySearchRequest.BookClassifyData> {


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

    public ClassifySearchAdapter(Context context, int resource) {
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
        final BookClassifySearchRequest.BookClassifyData item = getItem(position);
        // Null or empty text becomes an empty string so a recycled row never keeps the previous
        // book's text.
        holder.tv_recommend_bookName.setText(!TextUtils.isEmpty(item.book_name) ? item.book_name : "");
        holder.tv_recommend_bookDesc.setText(!TextUtils.isEmpty(item.intro) ? item.intro : "");
        holder.tv_authName.setText(!TextUtils.isEmpty(item.author_name) ? item.author_name : "");
        // The category label is hidden when the book has none and made visible again otherwise,
        // since the recycled row may have hidden it.
        if (!TextUtils.isEmpty(item.category_name_2)) {
            holder.tv_bookType.setVisibility(View.VISIBLE);
            holder.tv_bookType.setText(item.category_name_2);
        } else {
            holder.tv_bookType.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.cover)) {
            // Covers without a known scheme are paths relative to the cover host
            if (!item.cover.startsWith("http://") && !item.cover.startsWith("https://") && !item.cover.startsWith("assets://")) {
                LoadImageUtil.loadStringPath(context, "http://img.bookcovers.example/images/bookcover" + item.cover, holder.iv_recommend_book);
            } else {
                LoadImageUtil.loadStringPath(context, item.cover, holder.iv_recommend_book);
            }
        } else {
            // Without a cover the image is cleared so the recycled row does not show another
            // book's picture.
            holder.iv_recommend_book.setImageDrawable(null);
        }

        // The listener is set on the row's parent view on every bind, replacing the one captured
        // for the row's previous item.
        holder.rl_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BookDetailsActivity.class);
                if (!TextUtils.isEmpty("" + item.book_id)) {
                    // The id is passed as a string in the bookid extra, with the book name as
                    // bookName.
                    intent.putExtra("bookid", "" + item.book_id);
                    intent.putExtra("bookName", item.book_name);
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, "书信息有误,请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });

        return convertView;
    }


}
