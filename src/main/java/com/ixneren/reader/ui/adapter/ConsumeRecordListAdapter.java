/*
 * Shows a user's consumption history, turning each ConsumeRecordResult.DataBean into one
 * item_consume_record row. Membership purchases and book purchases fill the row's four text views
 * differently. Every view type gets the same anonymous holder, which uses the adapter's shared
 * formatter to print the record's timestamp as year/month/day hour:minute.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;

import app.text.span.KeywordHighlighter;

import com.ixneren.reader.R;
import com.ixneren.reader.model.ConsumeRecordResult;

import java.text.SimpleDateFormat;

public class ConsumeRecordListAdapter extends BaseRecyclerAdapter<ConsumeRecordResult.DataBean> {
    /**
     * Created once per adapter and shared by every row; it uses the device's default locale and
     * time zone.
     */
    public SimpleDateFormat format;

    public ConsumeRecordListAdapter(Context context) {
        super(context);
        format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            default:
                return new BaseViewHolder<ConsumeRecordResult.DataBean>(parent, R.layout.item_consume_record) {
                    @Override
                    public void setData(ConsumeRecordResult.DataBean data) {
                        super.setData(data);
                        // Currency label for the amount: platform 3 selects the first label, and
                        // every other platform selects the second.
                        String currency = data.platform == 3 ? "阅读点" : "K币";
                        // A nonzero monthType marks a membership purchase. Values 1 and 2 pick
                        // named tiers, and any other nonzero value gets a generic membership
                        // title. The row shows the month count and the kb amount with its digits
                        // highlighted.
                        if (data.monthType != 0) {
                            String vipTitle = data.monthType == 1 ? "普通会员" : data.monthType == 2 ? "超级会员" : "开通会员";
                            holder.setText(R.id.tv_consume_title, vipTitle)
                                    .setText(R.id.tv_consume_value, String.format("%s个月", data.monthCount))
                                    .setText(R.id.tv_consume_content, KeywordHighlighter.highlight(data.kb+currency,data.kb+""))
                                    .setText(R.id.tv_consume_time, format.format(data.createTimeStamp));
                        } else {
                            // Book purchases show the bracketed book name, the product name and
                            // consumeKb. For example, consumeKb 30 on platform 3 shows 30 followed
                            // by the first label, with "30" highlighted.
                            holder.setText(R.id.tv_consume_title, String.format("《%s》", data.bookName))
                                    .setText(R.id.tv_consume_value, data.productName)
                                    .setText(R.id.tv_consume_time, format.format(data.createTimeStamp));
                            // inspireEvent 4 appends a note that the item was granted free for
                            // watching a video; the highlight still covers only the number.
                            if(data.inspireEvent == 4){
                                holder.setText(R.id.tv_consume_content, KeywordHighlighter.highlight(data.consumeKb+currency+"(视频免费赠送)",data.consumeKb+""));

                            }else {
                                holder.setText(R.id.tv_consume_content, KeywordHighlighter.highlight(data.consumeKb+currency ,data.consumeKb+""));
                            }
                        }
                    }
                };
        }
    }
}
