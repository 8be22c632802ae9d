/*
 * Binds a message list with title, creation time, summary and an optional cover image; the class
 * is marked deprecated. A state of "1" grays the title and time, and the cover view is hidden when
 * there is no cover URL. Both decisions set the view in each branch, so a recycled row never keeps
 * the previous message's color or visibility.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.model.MyMessageListResult;

@Deprecated
public class MyMessageAdapter extends BaseRecyclerAdapter<MyMessageListResult.MyMessage> {


    public MyMessageAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<MyMessageListResult.MyMessage>(parent, R.layout.item_my_message) {
            @Override
            public void setData(MyMessageListResult.MyMessage data) {
                super.setData(data);
                setText(R.id.item_my_message_title_tv, data.title);
                setText(R.id.item_my_message_time_tv, data.created_at);
                setText(R.id.item_my_message_summary_tv, data.content);

                // The state is compared as a string, so only exactly "1" gets the gray color; null
                // or any other value, such as "0", gets text_color_33.
                if ("1".equals(data.state)) {
                    ((TextView) getView(R.id.item_my_message_title_tv)).setTextColor(mContext.getResources().getColor(R.color.localstore_textcolor_gray));
                    ((TextView) getView(R.id.item_my_message_time_tv)).setTextColor(mContext.getResources().getColor(R.color.localstore_textcolor_gray));
                } else {
                    ((TextView) getView(R.id.item_my_message_title_tv)).setTextColor(mContext.getResources().getColor(R.color.text_color_33));
                    ((TextView) getView(R.id.item_my_message_time_tv)).setTextColor(mContext.getResources().getColor(R.color.text_color_33));
                }

                // TextUtils.isEmpty treats both null and an empty string as no cover, hiding the
                // image view without calling Glide.
                if (TextUtils.isEmpty(data.cover)) {
                    getView(R.id.item_my_message_cover_iv).setVisibility(View.GONE);
                } else {
                    getView(R.id.item_my_message_cover_iv).setVisibility(View.VISIBLE);
                    // Glide loads the URL asynchronously into the image view once it is visible.
                    Glide.with(mContext).load(data.cover).into((ImageView) getView(R.id.item_my_message_cover_iv));

                }

            }
        };
    }
}
