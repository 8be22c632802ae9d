/*
 * Shows a list of text items in a material bottom sheet and reports which row was tapped. The
 * builder's constructor builds the whole sheet at once: the dialog, the RecyclerView with its
 * divider, and the cancel action. After that, setItems and setOnItemClickListener only replace the
 * data and the callback. The inner adapter and view holders read those when a row is bound or
 * clicked. show() displays the sheet; tapping a row passes its position to the item listener and
 * then dismisses the sheet.
 */
package app.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.swipe.reveal.DividerItemDecoration;

import com.ixneren.reader.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class BottomSheetDialogs {

    public static class BottomSheetListBuilder {
        public BottomSheetDialog dialog;
        public ItemAdapter adapter;
        public CharSequence[] items;
        public Context context;
        public BaseRecyclerAdapter.OnItemClickListener onItemClickListener;

        public BottomSheetListBuilder(Context context) {
            this.context = context;
            dialog = new BottomSheetDialog(context);
            View view = View.inflate(context, R.layout.layout_common_bottomsheet, null);
            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
            // The cancel row only dismisses the sheet and never reaches the item listener.
            view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter = new ItemAdapter());
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(ContextCompat.getColor(context, R.color.common_divider_narrow), 2, 0, 0);
            // No divider is drawn under the final row.
            dividerItemDecoration.setDrawLastDivider(false);
            recyclerView.addItemDecoration(dividerItemDecoration);
            dialog.setContentView(view);
            ((View) view.getParent()).setBackgroundColor(Color.TRANSPARENT);
        }

        /**
         * Stores the array by reference and rebinds every row. Later edits to the same array
         * appear only after another notify.
         */
        public BottomSheetListBuilder setItems(CharSequence[] items) {
            this.items = items;
            adapter.notifyDataSetChanged();
            return this;
        }

        public BottomSheetListBuilder setOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
            return this;
        }

        public BottomSheetListBuilder show() {
            dialog.show();
            return this;
        }

        /**
         * This is an inner, non-static class, so it reads the builder's current items and context
         * directly. The row count is items.length.
         */
        public class ItemAdapter extends RecyclerView.Adapter<BottomSheetDialogs.BottomSheetListBuilder.ItemViewHolder> {
            @Override
            public void onBindViewHolder(BottomSheetDialogs.BottomSheetListBuilder.ItemViewHolder holder, int position) {
                holder.titleView.setText(items[position]);
            }

            @Override
            public BottomSheetDialogs.BottomSheetListBuilder.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_bottom_sheet, parent, false);
                return new ItemViewHolder(view);
            }

            @Override
            public int getItemCount() {
                return items.length;
            }
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;

            public ItemViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tv_item_title);
                // The row's position is read when the click happens, handed to the listener, and
                // then the sheet is dismissed.
                itemView.setOnClickListener(v -> {
                    onItemClickListener.onItemClick(getPosition());
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
        }
    }
}
