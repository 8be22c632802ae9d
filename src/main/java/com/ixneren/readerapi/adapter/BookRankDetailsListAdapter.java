/*
 * Lists the books of one ranking with cover, name, intro, author, first-level category and weekly
 * value, and marks the first three positions with medal images. Rows are reused through a holder
 * in the view's tag. Every bind resets each text, medal and cover, so recycled rows carry nothing
 * stale. Tapping the row container opens BookDetailsActivity with the book id and name, unless the
 * id is 0, in which case a toast is shown instead.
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
import com.ixneren.readerapi.beans.BookRankDetailsBean;

public class BookRankDetailsListAdapter extends ArrayAdapter<BookRankDetailsBean> {

    private final Context context;

    /**
     * Layout inflated for new rows; every id looked up in getView must be present in it.
     */
    private final int resource;

    public BookRankDetailsListAdapter(Context context, int itemResourceId) {
        super(context, itemResourceId);
        this.context = context;
        this.resource = itemResourceId;
    }

    /**
     * Caches the row's views; tv_rank_num holds the medal image and rl_parent is the tap target.
     */
    private class MySecondHolder {
        ImageView iv_recommend_book;
        View rl_parent;
        TextView tv_recommend_bookName;
        TextView tv_recommend_bookDesc;
        TextView tv_authName;
        TextView tv_bookType;
        ImageView tv_rank_num;
        TextView tv_clickNum;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MySecondHolder holder;
        if (convertView == null) {
            holder = new MySecondHolder();
            convertView = View.inflate(context, resource, null);

            holder.iv_recommend_book = (ImageView) convertView.findViewById(R.id.iv_recommend_book);
            holder.tv_recommend_bookName = (TextView) convertView.findViewById(R.id.tv_recommend_bookName);
            holder.tv_recommend_bookDesc = (TextView) convertView.findViewById(R.id.tv_recommend_bookDesc);
            holder.tv_authName = (TextView) convertView.findViewById(R.id.tv_authName);
            holder.tv_bookType = (TextView) convertView.findViewById(R.id.tv_bookType);
            holder.tv_clickNum = (TextView) convertView.findViewById(R.id.tv_clickNum);
            holder.tv_rank_num = (ImageView) convertView.findViewById(R.id.tv_rank_num);
            holder.rl_parent = convertView.findViewById(R.id.rl_parent);
            convertView.setTag(holder);
        } else {
            holder = (MySecondHolder) convertView.getTag();
        }

        final BookRankDetailsBean item = getItem(position);
        // Each text falls back to an empty string, so a missing field does not leave a previous
        // book's text on a recycled row.
        holder.tv_recommend_bookName.setText(!TextUtils.isEmpty(item.getBook_name()) ? item.getBook_name() : "");
        holder.tv_recommend_bookDesc.setText(!TextUtils.isEmpty(item.getIntro()) ? item.getIntro() : "");
        holder.tv_authName.setText(!TextUtils.isEmpty(item.getAuthor_name()) ? item.getAuthor_name() : "");

        holder.tv_bookType.setText(TextUtils.isEmpty(item.getCategory_name_1()) ? "" : item.getCategory_name_1());

        // The medal follows adapter position, so rank equals list order. Positions 0 to 2 get the
        // first to third medal, and from position 3 onward the image is hidden, e.g. the fourth
        // book shows none.
        if (position == 0) {
            holder.tv_rank_num.setVisibility(View.VISIBLE);
            holder.tv_rank_num.setImageResource(R.drawable.icon_rank_no1);
        } else if (position == 1) {
            holder.tv_rank_num.setVisibility(View.VISIBLE);
            holder.tv_rank_num.setImageResource(R.drawable.icon_rank_no2);
        } else if (position == 2) {
            holder.tv_rank_num.setVisibility(View.VISIBLE);
            holder.tv_rank_num.setImageResource(R.drawable.icon_rank_no3);
        } else {
            holder.tv_rank_num.setVisibility(View.GONE);
        }

        // An empty cover clears the ImageView.
        if (!TextUtils.isEmpty(item.getCover())) {
            LoadImageUtil.loadStringPath(context, item.getCover(), holder.iv_recommend_book);
        } else {
            holder.iv_recommend_book.setImageDrawable(null);
        }

        holder.tv_clickNum.setText(item.getWeek_value() + ""); //点击量用的是周点击量

        // A new listener per bind captures this item, so a recycled row opens the book it
        // currently shows.
        holder.rl_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到书详情页面
                Intent bookDetailsIntent = new Intent(context, BookDetailsActivity.class);
                String book_id = item.getBook_id() + "";
                // A book id of 0 becomes "0" and fails this check, so the toast is shown instead
                // of opening the page.
                if (!TextUtils.isEmpty(book_id )&& !book_id.equals("0")) {
                    bookDetailsIntent.putExtra("bookid", book_id);
                    // Same extra keys that BookDetailsAdapter uses for BookDetailsActivity.
                    bookDetailsIntent.putExtra("bookName",item.getBook_name());
                    context.startActivity(bookDetailsIntent);
                } else {
                    Toast.makeText(context, "书信息有误,请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });

        return convertView;
    }
}
