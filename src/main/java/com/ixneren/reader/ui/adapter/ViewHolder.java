/*
 * Shows one consumption record: a title built from album name and description, the coin amount
 * with its number highlighted, the time of the charge, and a coupon line. Only items that are
 * ConsumeRecord instances are drawn; any other DataBean passes through the base setData and leaves
 * the row's text unchanged.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import app.core.base.ui.recycler.adapter.BaseViewHolder;

import com.ixneren.reader.R;
import com.ixneren.reader.model.ConsumeRecordResult;
import com.ixneren.reader.model.audio.ConsumeRecord;
import app.text.span.KeywordHighlighter;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;

public final class ViewHolder extends BaseViewHolder<ConsumeRecordResult.DataBean> {

    /**
     * One formatter per holder instance, using the device's default locale for the pattern.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());

    public ViewHolder(View root) {
        super(root);
    }

    @Override
    public void setData(ConsumeRecordResult.DataBean consumeRecord) {
        super.setData(consumeRecord);
        if (consumeRecord instanceof ConsumeRecord) {
            ConsumeRecord record = (ConsumeRecord) consumeRecord;
            String kbUnit = record.getKbUnit();
            if (kbUnit == null) {
                // A record with no unit falls back to K币.
                kbUnit = "K币";
            }
            BaseViewHolder<ConsumeRecordResult.DataBean> baseViewHolder = this.holder;
            // An album "A" with description "B" gives "《A》B".
            String title = String.format("《%s》%s", Arrays.copyOf(new Object[]{record.getAlbumName(), record.getDesc()}, 2));
            // An amount of 30 with unit K币 shows "30K币" with "30" highlighted; createTime is
            // formatted as epoch milliseconds.
            baseViewHolder.setText(R.id.tv_consume_title, title).setText(R.id.tv_consume_value, KeywordHighlighter.highlight(String.valueOf(record.getKbPayAmount()) + kbUnit, String.valueOf(record.getKbPayAmount()))).setText(R.id.tv_consume_time, this.format.format(Long.valueOf(record.getCreateTime())));
            // The coupon line is filled only when part was paid by coupon, else cleared. An amount of 5 shows
            // "5代金券" with the 5 highlighted.
            if (record.getCouponPayAmount() > 0) {
                BaseViewHolder<ConsumeRecordResult.DataBean> couponHolder = this.holder;
                String couponText = String.format("%s代金券", Arrays.copyOf(new Object[]{Integer.valueOf(record.getCouponPayAmount())}, 1));
                couponHolder.setText(R.id.tv_consume_content, KeywordHighlighter.highlight(couponText, String.valueOf(record.getCouponPayAmount())));
            } else {
                this.holder.setText(R.id.tv_consume_content, "");
            }
        }
    }
}
