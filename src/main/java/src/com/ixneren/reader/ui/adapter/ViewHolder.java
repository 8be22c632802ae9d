package com.ixneren.reader.ui.adapter;

import android.view.View;

import app.core.base.ui.recycler.adapter.BaseViewHolder;
import app.text.span.KeywordHighlighter;

import com.ixneren.reader.R;
import com.ixneren.reader.model.ConsumeRecordResult;
import com.ixneren.reader.model.audio.ConsumeRecord;

import kotlin.Metadata;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = {"\0&\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\u000f\u0012\u0006\u0010\u000b\u001a\u00020\n\u00a2\u0006\u0004\b\f\u0010\rJ\u0019\u0010\u0005\u001a\u00020\u00042\b\u0010\u0003\u001a\u0004\u0018\u00010\u0002H\u0016\u00a2\u0006\u0004\b\u0005\u0010\u0006R\u0016\u0010\b\u001a\u00020\u00078\u0002@\u0002X\u0082\u0004\u00a2\u0006\u0006\n\u0004\b\b\u0010\t\u00a8\u0006\u000e"}, d2 = {"Lcom/ixneren/reader/ui/adapter/ViewHolder;", "Lc/g/b/F/c0/g/c;", "Lcom/ixneren/reader/model/ConsumeRecordResult$DataBean;", "item", "", "setData", "(Lcom/ixneren/reader/model/ConsumeRecordResult$DataBean;)V", "Ljava/text/SimpleDateFormat;", "format", "Ljava/text/SimpleDateFormat;", "Landroid/view/View;", "root", "<init>", "(Landroid/view/View;)V", "app_17kOppoRelease"}, k = 1, mv = {1, 1, 15})
public final class ViewHolder extends BaseViewHolder<ConsumeRecordResult.DataBean> {
    public final SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());

    public ViewHolder(@NotNull View root) {
        super(root);
    }

    @Override
    public void setData(@Nullable ConsumeRecordResult.DataBean dataBean) {
        super.setData(dataBean);
        if (dataBean instanceof ConsumeRecord) {
            ConsumeRecord consumeRecord = (ConsumeRecord) dataBean;
            String currency = consumeRecord.getKbUnit();
            if (currency == null) {
                currency = "K币";
            }
            BaseViewHolder baseViewHolder = this.holder;
            String str = "《%s》%s";

            Object[] param = new Object[]{consumeRecord.getAlbumName(), consumeRecord.getDesc()};
            String title = String.format(str, Arrays.copyOf(param, param.length));

            BaseViewHolder baseViewHolder2 = baseViewHolder.setText(R.id.tv_consume_title, title);
            String str2 = "";
            BaseViewHolder baseViewHolder3 = baseViewHolder2.setText(R.id.tv_consume_value, KeywordHighlighter.replaceNonPrintable(String.valueOf(consumeRecord.getKbPayAmount()) + currency, str2 + consumeRecord.getKbPayAmount()));
            SimpleDateFormat simpleDateFormat = this.format;
            baseViewHolder3.setText(R.id.tv_consume_time, simpleDateFormat.format(Long.valueOf(consumeRecord.getCreateTime())));
            if (((ConsumeRecord) dataBean).getCouponPayAmount() > 0) {
                BaseViewHolder baseViewHolder4 = this.holder;
                String str3 = "%s代金券";

                Object[] param2 = new Object[]{Integer.valueOf(consumeRecord.getCouponPayAmount())};
                String format2 = String.format(str3, Arrays.copyOf(param2, param2.length));

                baseViewHolder4.setText(R.id.tv_consume_content, KeywordHighlighter.replaceNonPrintable(format2, str2 + consumeRecord.getCouponPayAmount()));
            }
        }
    }
}
