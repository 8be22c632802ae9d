/*
 * Binds RecommendListSecondItem entries, held in ArrayAdapter's own list, to rows inflated from
 * the layout id given at construction, and opens BookDetailsActivity when a row is tapped. getView
 * reuses recycled rows through a MySecondHolder stored as the view tag, so a row's children are
 * looked up only once, when it is first inflated. Every text, image and visibility is set again on
 * each bind, because a recycled row still shows the values of the item it last held.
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
import com.ixneren.reader.ui.util.LoadImageUtil;
import com.ixneren.readerapi.beans.RecommendListSecondItem;

public class RecommendSecondListAdapter extends ArrayAdapter<RecommendListSecondItem> {
    private Context context;
    private int resource;

    /**
     * No items are passed here; they are added later through ArrayAdapter methods such as add or
     * addAll, and getCount and getItem read that list.
     */
    public RecommendSecondListAdapter(Context context, int resource) {
        super(context, resource);
        this.context = context;
        this.resource = resource;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MySecondHolder holder;
        if (convertView == null) {
            holder = new MySecondHolder();
            convertView = View.inflate(context, resource, null);
            holder.rl_parent = convertView.findViewById(R.id.rl_parent);
            holder.iv_recommend_book = (ImageView) convertView.findViewById(R.id.iv_recommend_book);//书籍图标
            holder.tv_recommend_bookName = (TextView) convertView.findViewById(R.id.tv_recommend_bookName);//书名
            holder.tv_recommend_bookDesc = (TextView) convertView.findViewById(R.id.tv_recommend_bookDesc);//描述
            holder.tv_authName = (TextView) convertView.findViewById(R.id.tv_authName);//作者名称
            holder.tv_bookType = (TextView) convertView.findViewById(R.id.tv_bookType);//书籍类型
            convertView.setTag(holder);
        } else {
            holder = (MySecondHolder) convertView.getTag();
        }
        final RecommendListSecondItem itemList = getItem(position);
        // Null or empty fields are written as empty text rather than skipped, which clears
        // whatever a recycled row last showed.
        holder.tv_recommend_bookName.setText(!TextUtils.isEmpty(itemList.title) ? itemList.title : "");
        holder.tv_recommend_bookDesc.setText(!TextUtils.isEmpty(itemList.intro) ? itemList.intro : "");
        holder.tv_authName.setText(!TextUtils.isEmpty(itemList.author_name) ? itemList.author_name : "");

        // With no category the label is set to GONE, not INVISIBLE, so it takes no space in the
        // row.
        if (!TextUtils.isEmpty(itemList.cate_name)) {
            holder.tv_bookType.setVisibility(View.VISIBLE);
            holder.tv_bookType.setText(itemList.cate_name);
        } else {
            holder.tv_bookType.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(itemList.cover)) {
            LoadImageUtil.loadStringPath(context, itemList.cover, holder.iv_recommend_book);
        } else {
            // Clearing the drawable stops a recycled row from keeping the previous book's cover
            // when this item has none.
            holder.iv_recommend_book.setImageDrawable(null);
        }
        // A new listener is set on every bind so the click acts on this position's item; this
        // replaces the listener left by the row's earlier item.
        holder.rl_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BookDetailsActivity.class);
                // Without a book id the details screen is not started and a short toast reports
                // bad book info instead; the title is passed even when null.
                if (!TextUtils.isEmpty(itemList.book_id)) {
                    intent.putExtra("bookid", itemList.book_id);
                    intent.putExtra("bookName", itemList.title);
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, "书信息有误,请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return convertView;
    }

    /**
     * Caches one inflated row's child views; each row keeps its own instance as its tag.
     */
    private class MySecondHolder {
        ImageView iv_recommend_book;//书籍图标
        TextView tv_recommend_bookName;//书籍名称
        TextView tv_recommend_bookDesc;//书的描述
        TextView tv_authName;//作者名称
        TextView tv_bookType;//书的类型
        View rl_parent;//条目根布局
    }
}
