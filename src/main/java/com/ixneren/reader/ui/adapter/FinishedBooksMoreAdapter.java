/*
 * Lists finished books one per row with cover, name, author and price, and shows a crossed-out
 * original price only for discounted books.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.model.FinishedBookResult;

public class FinishedBooksMoreAdapter extends BaseRecyclerAdapter<FinishedBookResult.DataBean.BookInfo> {
    public FinishedBooksMoreAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<FinishedBookResult.DataBean.BookInfo>(parent, R.layout.item_finished_book_choose) {
            @Override
            public void setData(FinishedBookResult.DataBean.BookInfo item) {
                super.setData(item);
                // Each book records its adapter position as row and 0 as slot. It is then attached
                // to its cover view under ReaderApplication.markViewTagKey, matching the stamping
                // done by the grid rows.
                item.rPosition = getAdapterPosition();
                item.cPosition = 0;
                holder.getView(R.id.iv_icon_finished_book_cover).setTag(ReaderApplication.markViewTagKey, item);
                holder.setImageUrl(R.id.iv_icon_finished_book_cover, item.coverImg, R.drawable.default_cover);
                holder.setText(R.id.tv_finished_book_name, item.bookName);
                holder.setText(R.id.tv_finished_book_author, item.authorPenName);
                // A zero original price means no discount: the current price is labelled 价格 in
                // dark text and the original-price view is hidden. Otherwise the current price is
                // labelled 特惠价 in the main text colour and the original, for example 50k币, is
                // shown struck through.
                if(item.originalPrice ==0){
                    holder.setText(R.id.tv_finished_book_price_now, "价格:" + item.price + "k币")
                          .setTextColorRes(R.id.tv_finished_book_price_now, R.color.black_4A4A4A);
                    holder.setVisible(R.id.tv_finished_book_price_pre,View.GONE);
                } else {
                    holder.setText(R.id.tv_finished_book_price_now, "特惠价:" + item.price + "k币")
                          .setTextColorRes(R.id.tv_finished_book_price_now, R.color.text_main);
                    holder.setVisible(R.id.tv_finished_book_price_pre,View.VISIBLE);
                    holder.setText(R.id.tv_finished_book_price_pre,"原价:" + item.originalPrice + "k币");
                    ((TextView)holder.getView(R.id.tv_finished_book_price_pre)).getPaint().setStrikeThruText(true);
                }
            }
        };
    }
}
