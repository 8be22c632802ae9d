/*
 * Shows comment entries as rows with avatar, nickname, HTML-rendered content and formatted
 * creation time. The resource given to the constructor goes to ArrayAdapter, while getView always
 * inflates item_bookdetails and reuses rows through a holder in the view's tag. Avatar values that
 * already carry an http, https or assets scheme are loaded as given, and any other value is
 * appended to a fixed image base path. Tapping the avatar opens the commenter's personal page.
 */
package com.ixneren.readerapi.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.util.IntentFactory;
import com.ixneren.reader.ui.util.LoadImageUtil;
import com.ixneren.reader.ui.util.ShowTimeDateUtils;
import com.ixneren.readerapi.beans.BookCommentDeatailsMarksBean;
import com.ixneren.readerapi.beans.CommentDetailsBean;

public class BookCommentAdapter extends ArrayAdapter<CommentDetailsBean> {

    private final Context context;

    private final int type;

    public BookCommentAdapter(Context context, int resource, int type) {
        super(context, resource);
        this.context = context;
        this.type = type;
    }

    /**
     * Caches the row's child views so each inflated row is searched only once.
     */
    private static class MyViewHolder {
        private ImageView iv_people_face;
        private TextView tv_people_name;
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
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.tv_msg_content = (TextView) convertView.findViewById(R.id.tv_msg_content);
            viewHolder.tv_msgNum = (TextView) convertView.findViewById(R.id.tv_msgNum);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyViewHolder) convertView.getTag();
        }

        final CommentDetailsBean item = getItem(position);
        // A null item leaves every view as it was last bound.
        if (item != null) {
            // Final so the click listener below can capture it; the user id is read from it when
            // the avatar is tapped.
            final BookCommentDeatailsMarksBean marks = item.marks;
                //加载头像
                if (!TextUtils.isEmpty(marks.getAvatar())) {
                    if (marks.getAvatar().startsWith("http://") || marks.getAvatar().startsWith("https://") || marks.getAvatar().startsWith("assets://")) {
                        LoadImageUtil.loadStringCirle(context, marks.getAvatar(), viewHolder.iv_people_face);
                    } else {
                        // A value without one of those schemes is treated as a path and joined
                        // with no separator added, e.g. "/a.jpg" becomes the base path followed
                        // directly by "/a.jpg".
                        LoadImageUtil.loadStringCirle(context, "http://img.reader.example/images/bookcover" + marks.getAvatar(), viewHolder.iv_people_face);
                    }
                } else {
                    // Setting the default image keeps a recycled row from showing the previous
                    // commenter's face.
                    viewHolder.iv_people_face.setImageResource(R.drawable.rv3_default_cover_ixneren);
                }

            // A new listener replaces the old one on each bind, so a recycled row opens the
            // current commenter's page.
            viewHolder.iv_people_face.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(IntentFactory.createPersonalPageIntent(context, marks.getUser_id()));
                }
            });

            viewHolder.tv_people_name.setText(TextUtils.isEmpty(marks.getNick_name()) ? "" : marks.getNick_name());
            // Html.fromHtml turns markup in the content into styled text; empty or null content
            // shows as an empty string.
            viewHolder.tv_msg_content.setText(TextUtils.isEmpty(item.content) ? "" : Html.fromHtml(item.content));

            long l = 0;
            viewHolder.tv_time.setText(ShowTimeDateUtils.format(item.created_at == 0 ? l : item.created_at));
        }
        return convertView;
    }
}
