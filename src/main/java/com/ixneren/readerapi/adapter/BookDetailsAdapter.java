/*
 * Shows book comments as rows with avatar, nickname, HTML-rendered summary, time and reply count,
 * reusing rows through a holder in the view's tag. The type passed at construction decides whether
 * a line with the commented book's name is shown. Tapping that line opens BookDetailsActivity with
 * the book id and name. Avatars are resolved as in BookCommentAdapter: values with a scheme are
 * loaded as given, and anything else is appended to a fixed image base path.
 */
package com.ixneren.readerapi.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.bookStore.BookDetailsActivity;
import com.ixneren.reader.ui.util.IntentFactory;
import com.ixneren.reader.ui.util.LoadImageUtil;
import com.ixneren.reader.ui.util.ShowTimeDateUtils;
import com.ixneren.readerapi.beans.BookCommentBean;
import com.ixneren.readerapi.beans.BookCommentMarksBean;

public class BookDetailsAdapter extends ArrayAdapter<BookCommentBean> {

    private final Context context;

    /**
     * 0 hides the book-name line; any other value shows it whenever the comment's marks carry a
     * book name.
     */
    private final int type;

    public BookDetailsAdapter(Context context, int resource, int type) {
        super(context, resource);
        this.context = context;
        this.type = type;
    }

    /**
     * Caches the row's child views, including the book-name line that is used only when type is
     * non-zero.
     */
    private static class MyViewHolder {
        private ImageView iv_people_face;
        private TextView tv_people_name;
        private TextView tv_comment_bookName;
        private TextView tv_time;
        private TextView tv_msg_content;
        private TextView tv_msgNum;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new MyViewHolder();
            convertView = View.inflate(context, R.layout.item_bookdetails, null);

            viewHolder.iv_people_face = (ImageView) convertView.findViewById(R.id.iv_people_face);
            viewHolder.tv_people_name = (TextView) convertView.findViewById(R.id.tv_people_name);
            viewHolder.tv_comment_bookName = (TextView) convertView.findViewById(R.id.tv_comment_bookName);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.tv_msg_content = (TextView) convertView.findViewById(R.id.tv_msg_content);
            viewHolder.tv_msgNum = (TextView) convertView.findViewById(R.id.tv_msgNum);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyViewHolder) convertView.getTag();
        }

        final BookCommentBean item = getItem(position);
        if (item != null) {
            // Avatar, nickname, user id and book name all come from this marks object.
            BookCommentMarksBean marks = item.getMarks();

                //加载头像
                if (!TextUtils.isEmpty(marks.getAvatar())) {
                    if (marks.getAvatar().startsWith("http://") || marks.getAvatar().startsWith("https://") || marks.getAvatar().startsWith("assets://")) {
                        LoadImageUtil.loadStringCirle(context, marks.getAvatar(), viewHolder.iv_people_face);
                    } else {
                        LoadImageUtil.loadStringCirle(context, "http://img.reader.example/images/bookcover" + marks.getAvatar(), viewHolder.iv_people_face);
                    }
                } else {
                    // Without an avatar the default image is set, so a recycled row does not keep
                    // the previous face.
                    viewHolder.iv_people_face.setImageResource(R.drawable.rv3_default_cover_ixneren);
                }

            viewHolder.iv_people_face.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks and uid are read at click time from the item captured for this bind.
                    context.startActivity(IntentFactory.createPersonalPageIntent(context, item.getMarks().getUid()));
                }
            });

            viewHolder.tv_people_name.setText(TextUtils.isEmpty(marks.getNick_name()) ? "" : marks.getNick_name());
            viewHolder.tv_msg_content.setText(TextUtils.isEmpty(item.getSummary()) ? "" : Html.fromHtml(item.getSummary()));

            long l = 0;
            viewHolder.tv_time.setText(ShowTimeDateUtils.format(item.getCreated_at() == 0 ? l : item.getCreated_at()));
            // Concatenating with an empty string turns the count into text, e.g. 12 becomes "12".
            viewHolder.tv_msgNum.setText(item.getReply_count() + "");

        }

        if (type == 0) {
            viewHolder.tv_comment_bookName.setVisibility(View.GONE);
        } else {
            // Made visible first because a recycled row may have been hidden by an earlier bind;
            // it is hidden again just below when the book name is empty.
            viewHolder.tv_comment_bookName.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(item.getMarks().getBook_name())) {
                viewHolder.tv_comment_bookName.setVisibility(View.GONE);
            } else {
                // Book names go through Html.fromHtml as well, so any markup in them is rendered.
                viewHolder.tv_comment_bookName.setText(TextUtils.isEmpty(item.getMarks().getBook_name()) ? "" : Html.fromHtml(item.getMarks().getBook_name()));
            }

        }

        // Set on every bind whatever the type. A line in the GONE state takes no taps, so it only
        // acts when the book name is shown.
        viewHolder.tv_comment_bookName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到书详情页面
                Intent bookDetailsIntent = new Intent(context, BookDetailsActivity.class);
                if (!TextUtils.isEmpty(item.getBook_id() + "")) {
                    // Same extra keys that BookRankDetailsListAdapter uses when opening
                    // BookDetailsActivity.
                    bookDetailsIntent.putExtra("bookid", item.getBook_id() + "");
                    bookDetailsIntent.putExtra("bookName",item.getMarks().getBook_name());
                    context.startActivity(bookDetailsIntent);
                } else {
                    Toast.makeText(context, "书信息有误,请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });

        return convertView;
    }

}
