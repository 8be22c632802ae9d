/*
 * Adapts payment strings for the pay spinner and draws each entry with the icon from pics at the
 * same position. The closed spinner inflates resourceId on every call. Drop-down rows reuse
 * spinner_drop_item through a ViewHolder and show a tick only on currentIndex.
 * setSpecialChannelPayType can replace the icon at position 1. Items must be Strings and there can
 * be at most three, because getItem is cast to String and pics has three entries.
 */
package com.ixneren.reader.ui.dialog.reward;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.activity.MainActivity;

import java.util.List;

public class PaySpinnerAdapter<T> extends ArrayAdapter<T> {
    public Context context;
    public int resourceId;
    /**
     * Icon by position: 0 for K coins, 1 for the channel entry and 2 for the third entry. The
     * array belongs to this instance, so replacing an icon changes only this adapter.
     */
    public int[] pics = {R.drawable.icon_pay_kb, R.drawable.pay_weixin, R.drawable.pay_alipay};
    /**
     * Holds the holder of the row bound most recently; it is reassigned on every getDropDownView
     * call.
     */
    public ViewHolder holder;
    public int currentIndex;
    public int mSpecialChannelPayType;

    public PaySpinnerAdapter(@NonNull Context context, int resource) {
        super(context, resource);
        this.context = context;
        this.resourceId = resource;
    }

    public PaySpinnerAdapter(@NonNull Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
        this.context = context;
        this.resourceId = resource;
    }

    public PaySpinnerAdapter(@NonNull Context context, int resource, @NonNull List<T> data) {
        super(context, resource, data);
        this.context = context;
        this.resourceId = resource;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        View view;
        // A new row stores its holder as the view tag, and a recycled row reads it back without
        // further findViewById calls.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.spinner_drop_item, parent, false);
            holder = new ViewHolder();
            holder.textDrop = (TextView) view.findViewById(R.id.text_drop);
            holder.imageDrop = (ImageView) view.findViewById(R.id.image_drop);
            holder.selectDrop = (ImageView) view.findViewById(R.id.select_drop);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        String s = (String) getItem(position);
        holder.textDrop.setText(s);
        holder.imageDrop.setImageResource(pics[position]);
        // Only the row at currentIndex shows the tick; every other row is INVISIBLE, so it keeps
        // its space.
        if (currentIndex == position) {
            holder.selectDrop.setVisibility(View.VISIBLE);
        } else {
            holder.selectDrop.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Inflated with a null parent on every call, so the closed view does not reuse
        // convertView.
        View inflate = LayoutInflater.from(context).inflate(resourceId, null);
        TextView textView = (TextView) inflate.findViewById(R.id.text_test);
        ImageView image = (ImageView) inflate.findViewById(R.id.iv);
        TextView textIndex = (TextView) inflate.findViewById(R.id.text_index);
        String s = (String) getItem(position);
        textView.setText(s);
        image.setImageResource(pics[position]);
        return inflate;
    }

    /**
     * The tick moves the next time drop-down rows are bound; this method does not notify the
     * adapter.
     */
    public void setCurrentIndex(int pos) {
        this.currentIndex = pos;
    }

    public void setSpecialChannelPayType(int payType) {
        mSpecialChannelPayType = payType;
        // Code 2 keeps the default icon at position 1; any other code uses the drawable that
        // MainActivity returns for it.
        if (payType != 2) {
            pics[1] = MainActivity.getSpecialChannelDrawableId(payType);
        }
    }

    public static class ViewHolder {
        public TextView textDrop;
        public ImageView imageDrop;
        public ImageView selectDrop;
    }
}
