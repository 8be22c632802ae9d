/*
 * Lists the user's purchase records, one row per consumption, showing the book and chapter, the
 * amount spent in the platform's currency, the voucher amount and the time. The number in each
 * amount line is highlighted with KeywordHighlighter. The shared SimpleDateFormat turns
 * createTimeStamp into "yyyy/MM/dd HH:mm".
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;

import com.ixneren.reader.R;
import com.ixneren.reader.model.ConsumeRecordResult;

import java.text.SimpleDateFormat;

import app.text.span.KeywordHighlighter;

public class SubscriptionRecordAdapter extends BaseRecyclerAdapter<ConsumeRecordResult.DataBean> {
    public SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");

    public SubscriptionRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<ConsumeRecordResult.DataBean>(parent, R.layout.item_subscribe_record) {
            @Override
            public void setData(ConsumeRecordResult.DataBean data) {
                super.setData(data);
                // Platform 3 is charged in "阅读点" (reading points), and every other platform is
                // charged in "K币". For example, kb 50 on platform 3 gives "50阅读点", with "50"
                // highlighted.
                String kb_desc = data.platform == 3 ? "阅读点" : "K币";
                // A null chapterDesc becomes an empty string, so the title reads "《书名》" rather
                // than ending in "null".
                holder.setText(R.id.tv_consume_title, String.format("《%s》%s", data.bookName, data.chapterDesc == null ? "" : data.chapterDesc))
                        .setText(R.id.tv_consume_value, KeywordHighlighter.highlight(data.kb + kb_desc, data.kb + ""))
                        .setText(R.id.tv_consume_time, format.format(data.createTimeStamp));

                //视频免费解锁
                if (data.inspireEvent == 4) {
                    holder.setText(R.id.tv_consume_content, KeywordHighlighter.highlight(String.format("%s代金券(视频免费解锁)", data.coupon), data.coupon + ""));
                } else {
                    holder.setText(R.id.tv_consume_content, KeywordHighlighter.highlight(String.format("%s代金券", data.coupon), data.coupon + ""));
                }

            }
        };
    }
}
