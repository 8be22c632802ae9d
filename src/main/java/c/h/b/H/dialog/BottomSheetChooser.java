/*
 * Builds a bottom sheet dialog that lists text items and reports which row was tapped. The Builder
 * inflates the layout, wires the cancel view to dismiss, and attaches an inner adapter that reads
 * the builder's items array directly. setItems must therefore run before the sheet lays out its
 * rows, and setOnItemClickListener before any tap. A tap calls the listener with the row position
 * and then dismisses the sheet.
 */
package c.h.b.H.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixneren.reader.view.recyclerview.adapter.BaseListAdapter;
import app.swipe.reveal.DividerItemDecoration;

import com.ixneren.reader.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class BottomSheetChooser {
    public static class Builder {
        private Context context;
        private CharSequence[] items;
        private BottomSheetDialog dialog;
        private BaseListAdapter.OnItemClickListener itemClickListener;
        private ItemAdapter adapter;

        /**
         * All views are created in the constructor, so the setters only fill in data and the
         * listener.
         */
        public Builder(Context context) {
            this.context = context;
            dialog = new BottomSheetDialog(context);
            View contentView = View.inflate(context, R.layout.layout_common_bottomsheet, null);
            RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
            contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            adapter = new ItemAdapter();
            recyclerView.setAdapter(adapter);
            DividerItemDecoration decoration = new DividerItemDecoration(
                    ContextCompat.getColor(context, R.color.common_divider_narrow),
                    2, 0, 0);
            decoration.setDrawLastItem(false);
            recyclerView.addItemDecoration(decoration);
            dialog.setContentView(contentView);
            // The sheet's container exists only after setContentView. Making it transparent lets
            // the layout's own background show through.
            View parent = (View) contentView.getParent();/*BottomSheet Style*/
            parent.setBackgroundColor(Color.TRANSPARENT);
        }

        /**
         * The array is kept by reference. notifyDataSetChanged refreshes the rows if the sheet is
         * already showing.
         */
        public Builder setItems(final CharSequence[] items) {
            this.items = items;
            adapter.notifyDataSetChanged();
            return this;
        }

        public Builder show() {
            dialog.show();
            return this;
        }

        public Builder setOnItemClickListener(BaseListAdapter.OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
            return this;
        }

        public class ItemAdapter extends RecyclerView.Adapter<ItemHolder> {

            @Override
            public ItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_bottom_sheet, viewGroup, false);
                return new ItemHolder(view);
            }

            @Override
            public void onBindViewHolder(ItemHolder holder, int position) {
                // Binds the text at the same index of the builder's array.
                holder.getTitleView().setText(items[position]);
            }

            @Override
            public int getItemCount() {
                // Requires setItems to have run, since the count is the array's length.
                return items.length;
            }
        }

        public class ItemHolder extends RecyclerView.ViewHolder {
            private TextView titleView;

            public ItemHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tv_item_title);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getPosition gives the row's position at tap time. The listener runs
                        // before the sheet is dismissed.
                        itemClickListener.onItemClick(getPosition());
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }

            public TextView getTitleView() {
                return titleView;
            }
        }
    }
}
