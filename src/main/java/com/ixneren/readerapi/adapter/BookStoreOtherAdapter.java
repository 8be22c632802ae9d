/*
 * Binds each recommendation group to a list row that shows the group's icon and title plus up to
 * three books from its inner list, each in a fixed slot. getView reuses the row's view holder,
 * fills slots one, two and three from list indexes 0, 1 and 2 when they exist, and empties any
 * slot the list does not reach through clearSlot. Tapping a filled cover opens the book detail
 * screen with that book's id and title. The check-all link opens the ranking screen for the group,
 * but only when the group has at least three books.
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
import com.ixneren.reader.ui.bookStore.SalableActivity;
import com.ixneren.reader.ui.util.LoadImageUtil;
import com.ixneren.readerapi.beans.RecommendListItem;
import com.ixneren.readerapi.beans.RecommendListSecondItem;

import java.util.List;

/**
 * Items are supplied through the inherited add or addAll calls; the constructor passes no list, so
 * the adapter starts empty.
 */
public class BookStoreOtherAdapter extends ArrayAdapter<RecommendListItem> {

    private final Context context;
    /**
     * Layout resource inflated for each new row; it must contain every id the holder looks up.
     */
    private final int resource;

    /**
     * Caches the views of one inflated row so a recycled row is bound without repeated
     * findViewById calls; fields ending in 1, 2 and 3 belong to the first, second and third book
     * slot.
     */
    private static class MyHolder {
        ImageView iv_icon;
        TextView tv_recommend_content;
        ImageView iv_book1;
        TextView tv_num1;
        TextView tv_bookName1;
        TextView tv_bookauth1;
        TextView tv_bookType1;

        ImageView iv_book2;
        TextView tv_num2;
        TextView tv_bookName2;
        TextView tv_bookauth2;
        TextView tv_bookType2;

        ImageView iv_book3;
        TextView tv_num3;
        TextView tv_bookName3;
        TextView tv_bookauth3;
        TextView tv_bookType3;

        TextView chek_all;
    }

    public BookStoreOtherAdapter(Context context, int resource) {
        super(context, resource);
        this.context = context;
        this.resource = resource;
    }

    /**
     * Every view in the row is written on each call, either with this item's data or cleared,
     * because convertView may still hold a different group's books.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MyHolder holder;
        // Only a new row is inflated and searched for its views; the holder is stored as the tag
        // so later calls with this view reach it through getTag.
        if (convertView == null) {
            holder = new MyHolder();
            convertView = View.inflate(context, resource, null);
            holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.tv_recommend_content = (TextView) convertView.findViewById(R.id.tv_recommend_content);
            holder.iv_book1 = (ImageView) convertView.findViewById(R.id.iv_book1);
            holder.tv_num1 = (TextView) convertView.findViewById(R.id.tv_num1);
            holder.tv_bookName1 = (TextView) convertView.findViewById(R.id.tv_bookName1);
            holder.tv_bookauth1 = (TextView) convertView.findViewById(R.id.tv_bookauth1);
            holder.tv_bookType1 = (TextView) convertView.findViewById(R.id.tv_bookType1);

            holder.iv_book2 = (ImageView) convertView.findViewById(R.id.iv_book2);
            holder.tv_num2 = (TextView) convertView.findViewById(R.id.tv_num2);
            holder.tv_bookName2 = (TextView) convertView.findViewById(R.id.tv_bookName2);
            holder.tv_bookauth2 = (TextView) convertView.findViewById(R.id.tv_bookauth2);
            holder.tv_bookType2 = (TextView) convertView.findViewById(R.id.tv_bookType2);

            holder.iv_book3 = (ImageView) convertView.findViewById(R.id.iv_book3);
            holder.tv_num3 = (TextView) convertView.findViewById(R.id.tv_num3);
            holder.tv_bookName3 = (TextView) convertView.findViewById(R.id.tv_bookName3);
            holder.tv_bookauth3 = (TextView) convertView.findViewById(R.id.tv_bookauth3);
            holder.tv_bookType3 = (TextView) convertView.findViewById(R.id.tv_bookType3);
            holder.chek_all = (TextView) convertView.findViewById(R.id.chek_all);

            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }

        final RecommendListItem item = getItem(position);
        // Null or empty names become an empty string so a recycled row never keeps the previous
        // title.
        holder.tv_recommend_content.setText(TextUtils.isEmpty(item.name) ? "" : item.name);
        if (!TextUtils.isEmpty(item.icon)) {
            LoadImageUtil.loadStringPath(context, item.icon, holder.iv_icon);
        }

        // Slots are filled by list index: with two books, slots one and two get indexes 0 and 1,
        // while slot three is cleared and the check-all link loses its click listener.
        List<RecommendListSecondItem> lists = item.lists;

        if (lists.size() > 0) {
            final RecommendListSecondItem billboardSecondItem = lists.get(0);
            if (!TextUtils.isEmpty(billboardSecondItem.cover)) {
                LoadImageUtil.loadStringPath(context, billboardSecondItem.cover, holder.iv_book1);
            } else {
                // Without a cover the image is cleared rather than left as the recycled row's old
                // picture.
                holder.iv_book1.setImageDrawable(null);
            }
            // The count label is hidden when the book has no count and shown again otherwise,
            // since an earlier bind may have hidden it.
            if (TextUtils.isEmpty(billboardSecondItem.count)) {
                holder.tv_num1.setVisibility(View.GONE);
            } else {
                holder.tv_num1.setVisibility(View.VISIBLE);
                holder.tv_num1.setText(billboardSecondItem.count);
            }
            // The listener captures this slot's book, replacing any listener set while the view
            // showed another row.
            holder.iv_book1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, BookDetailsActivity.class);
                    // Only a book with a non-empty id is opened, with the id and title passed as
                    // the bookid and bookName extras; otherwise a short error toast is shown.
                    if (!TextUtils.isEmpty(billboardSecondItem.book_id)) {
                        intent.putExtra("bookid", billboardSecondItem.book_id);
                        intent.putExtra("bookName", billboardSecondItem.title);
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(context, "书信息有误,请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            holder.tv_bookName1.setText(TextUtils.isEmpty(billboardSecondItem.title) ? "" : billboardSecondItem.title);
            holder.tv_bookauth1.setText(TextUtils.isEmpty(billboardSecondItem.author_name) ? "" : billboardSecondItem.author_name);
            holder.tv_bookType1.setText(TextUtils.isEmpty(billboardSecondItem.cate_name) ? "" : billboardSecondItem.cate_name);
        } else {
            // With an empty list the first slot is emptied so no earlier group's book stays
            // visible or clickable.
            clearSlot(holder.iv_book1, holder.tv_num1, holder.tv_bookName1, holder.tv_bookauth1, holder.tv_bookType1);
        }

        if (lists.size() > 1) {
            // Slot two repeats the slot-one binding for index 1.
            final RecommendListSecondItem billboardSecondItem1 = lists.get(1);
            if (!TextUtils.isEmpty(billboardSecondItem1.cover)) {
                LoadImageUtil.loadStringPath(context, billboardSecondItem1.cover, holder.iv_book2);
            } else {
                holder.iv_book2.setImageDrawable(null);
            }
            if (TextUtils.isEmpty(billboardSecondItem1.count)) {
                holder.tv_num2.setVisibility(View.GONE);
            } else {
                holder.tv_num2.setVisibility(View.VISIBLE);
                holder.tv_num2.setText(billboardSecondItem1.count);
            }
            holder.iv_book2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, BookDetailsActivity.class);
                    if (!TextUtils.isEmpty(billboardSecondItem1.book_id)) {
                        intent.putExtra("bookid", billboardSecondItem1.book_id);
                        intent.putExtra("bookName", billboardSecondItem1.title);
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(context, "书信息有误,请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            holder.tv_bookName2.setText(TextUtils.isEmpty(billboardSecondItem1.title) ? "" : billboardSecondItem1.title);
            holder.tv_bookauth2.setText(TextUtils.isEmpty(billboardSecondItem1.author_name) ? "" : billboardSecondItem1.author_name);
            holder.tv_bookType2.setText(TextUtils.isEmpty(billboardSecondItem1.cate_name) ? "" : billboardSecondItem1.cate_name);
        } else {
            clearSlot(holder.iv_book2, holder.tv_num2, holder.tv_bookName2, holder.tv_bookauth2, holder.tv_bookType2);
        }

        if (lists.size() > 2) {
            // Slot three repeats the same binding for index 2.
            final RecommendListSecondItem billboardSecondItem2 = lists.get(2);
            if (!TextUtils.isEmpty(billboardSecondItem2.cover)) {
                LoadImageUtil.loadStringPath(context, billboardSecondItem2.cover, holder.iv_book3);
            } else {
                holder.iv_book3.setImageDrawable(null);
            }
            if (TextUtils.isEmpty(billboardSecondItem2.count)) {
                holder.tv_num3.setVisibility(View.GONE);
            } else {
                holder.tv_num3.setVisibility(View.VISIBLE);
                holder.tv_num3.setText(billboardSecondItem2.count);
            }
            holder.iv_book3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, BookDetailsActivity.class);
                    if (!TextUtils.isEmpty(billboardSecondItem2.book_id)) {
                        intent.putExtra("bookid", billboardSecondItem2.book_id);
                        intent.putExtra("bookName", billboardSecondItem2.title);
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(context, "书信息有误,请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            holder.tv_bookName3.setText(TextUtils.isEmpty(billboardSecondItem2.title) ? "" : billboardSecondItem2.title);
            holder.tv_bookauth3.setText(TextUtils.isEmpty(billboardSecondItem2.author_name) ? "" : billboardSecondItem2.author_name);
            holder.tv_bookType3.setText(TextUtils.isEmpty(billboardSecondItem2.cate_name) ? "" : billboardSecondItem2.cate_name);

            // The check-all link is wired only inside this branch, so it works just for groups
            // with at least three books.
            holder.chek_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The group's type and name become the rankType and rankTitle extras of the
                    // ranking screen.
                    int type = item.type;
                    Intent intent = new Intent(context,SalableActivity.class);
                    intent.putExtra("rankType",type);
                    intent.putExtra("rankTitle",item.name);
                    context.startActivity(intent);
                }
            });
        } else {
            clearSlot(holder.iv_book3, holder.tv_num3, holder.tv_bookName3, holder.tv_bookauth3, holder.tv_bookType3);
            // Removing the listener stops a recycled row from opening the ranking of the group it
            // showed before.
            holder.chek_all.setOnClickListener(null);
        }

        return convertView;
    }

    /** Empties a book slot that this row's list doesn't fill, so a recycled row shows none of its old book. */
    private static void clearSlot(ImageView cover, TextView num, TextView name, TextView author, TextView type) {
        cover.setImageDrawable(null);
        // Dropping the listener keeps a tap on the empty cover from opening the book the recycled
        // row showed before.
        cover.setOnClickListener(null);
        num.setVisibility(View.GONE);
        name.setText("");
        author.setText("");
        type.setText("");
    }
}
