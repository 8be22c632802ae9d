/*
 * Fills each new-book card of the discover list from a topic entry: title, first category name and
 * creation time go into text views, the cover view is resized to a fixed ratio of the screen
 * width, and the cover URL is then loaded with a horizontal default image as placeholder.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.util2.ScreenUtils;
import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;

import com.ixneren.reader.R;
import com.ixneren.reader.model.TopicListResult;

/**
 * 发现—新书
 */
public class DiscoverNewBooksAdapter extends BaseRecyclerAdapter<TopicListResult.DataBean> {

    public DiscoverNewBooksAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<TopicListResult.DataBean>(parent, R.layout.item_discover_good_book_layout) {

            @Override
            public void setData(TopicListResult.DataBean bean) {
                super.setData(bean);
                holder.setText(R.id.tv_bookname, bean.title)
                        .setText(R.id.tv_book_tag, bean.category_name_1)
                        .setText(R.id.tv_book_data, bean.create_time);
                //动态改变iamgeView 的高度
                ImageView cover = holder.getView(R.id.iv_cover);
                //宽:高：335：132
                int widthPixel = ScreenUtils.getScreenWidth(mContext);
                // Height follows a 335:132 width-to-height ratio against the full screen width;
                // for a 1080-pixel screen, 1080 * 132 / 335.0 is about 425.55, which the cast cuts
                // down to 425.
                int height = (int) (widthPixel * 132 / 335.0);
                ViewGroup.LayoutParams coverParams = cover.getLayoutParams();
                coverParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                coverParams.height = height;
                // Setting the params back makes the view lay out again at the new size, which is
                // set on every bind.
                cover.setLayoutParams(coverParams);

                //封面
                holder.setImageUrl(R.id.iv_cover, bean.cover, R.drawable.default_cover_h);
            }
        };
    }
}
