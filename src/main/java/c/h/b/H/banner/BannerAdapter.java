/*
 * Feeds a RecyclerView an endless loop of text rows built from a list of book entries. The item
 * count is reported as Integer.MAX_VALUE, and each position wraps onto the list with a modulo.
 * Type 0 entries render as a gift message assembled from nickname, book, amount, product and
 * comment. Other entries show their title, or their description when the title is null. Tapping a
 * row hands the entry's target to TypeParse.parseTarget and records the click for analytics.
 */
package c.h.b.H.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixneren.reader.R;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.model.EllaFenData;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 无限循环的闲文
 */
public class   BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerViewHolder> {

    /**
     * Every adapter position maps onto one of these entries, and the adapter never changes the
     * list.
     */
    private final List<EllaFenData.Book> books;

    private Context context;

    public BannerAdapter(Context context, List<EllaFenData.Book> books) {
        this.books = books;
        this.context=context;
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_auto_poll, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BannerViewHolder holder, int position) {
        // Wraps the huge position onto the real list. For example, position 7 with 3 books gives
        // index 1. The list must hold at least one entry, since the modulo divides by its size.
        int index = position % books.size();
        final EllaFenData.Book item = books.get(index);
        if (item.type == 0) {
            StringBuilder stringBuilder = new StringBuilder();
            // Builds the gift text as 【nickname】送给【book】 plus amount, 个, product name, a colon and
            // the comment. Line breaks are removed from the comment so the message stays on one
            // row.
            stringBuilder.append("【").append(item.nickName).append("】送给【")
                    .append(item.bookName).append("】")
                    .append(item.productAmount)
                    .append("个")
                    .append(item.productName)
                    .append(":")
                    .append(item.productComment.replaceAll("\n","").trim());
            holder.contentView.setText(stringBuilder.toString());
        } else {
            holder.contentView.setText(item.title == null ? item.desc : item.title);
        }
        // The listener captures this row's entry, so a recycled holder gets a fresh listener with
        // the new target on every bind.
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                TypeParse.parseTarget(context, item.target);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The huge count lets scrolling continue as if unbounded, while onBindViewHolder folds
        // each position back into the real list.
        return Integer.MAX_VALUE;/*决定轮播次数*/
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {

        public TextView contentView;

        public BannerViewHolder(View itemView) {
            super(itemView);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }
}
