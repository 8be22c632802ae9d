/*
 * RecyclerView adapter that shows one string per row and marks the selected index with a radio
 * button. Calls to setSelected and setRadioButtonVisible refresh every row. Clicks are passed to
 * an optional listener with the row's current position, and the adapter never changes mSelected by
 * itself.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixneren.reader.R;
import com.ixneren.reader.base.MyItemClickListener;

import java.util.List;

/**
 * Rows of a choice dialog: one text each, with a radio button that marks the selected row unless
 * the radio buttons are hidden.
 */
public class CustomerDialogAdapter extends RecyclerView.Adapter<CustomerDialogAdapter.ViewHolder> {

    public Context mContext;
    public List<String> mData;
    /**
     * -1 matches no position, so no row is checked until setSelected is called.
     */
    public int mSelected = -1;
    /**
     * Shared by all rows; GONE also frees the button's space in the layout.
     */
    public boolean mRadioButtonVisible = true;
    public MyItemClickListener mItemClickListener;

    public CustomerDialogAdapter(Context context, List<String> data) {
        this.mContext = context;
        this.mData = data;
    }

    public void setRadioButtonVisible(boolean visible) {
        this.mRadioButtonVisible = visible;
        // A full refresh is needed because the setting applies to every row at once.
        notifyDataSetChanged();
    }

    public void setSelected(int position) {
        // Rebinding all rows also unchecks the row that was marked before; -1 or an index past the
        // list leaves no row checked.
        this.mSelected = position;
        notifyDataSetChanged();
    }

    public void setItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_customer_dialog, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tv_content.setText(mData.get(position));
        holder.rb_select.setVisibility(mRadioButtonVisible ? View.VISIBLE : View.GONE);
        // Only the row whose position equals mSelected is checked; every other rebound row is
        // explicitly unchecked, so recycled views carry no stale mark.
        holder.rb_select.setChecked(position == mSelected);
        holder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                // The position is read at click time rather than captured at bind time, so it
                // stays right after items move; it can be RecyclerView.NO_POSITION (-1) for a row
                // that is being removed.
                mItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows, so onBindViewHolder never reaches mData.get.
        return mData == null ? 0 : mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_content;
        public RadioButton rb_select;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_content = itemView.findViewById(R.id.tv_content);
            rb_select = itemView.findViewById(R.id.rb_select);
        }
    }
}
