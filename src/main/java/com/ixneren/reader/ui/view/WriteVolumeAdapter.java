/*
 * Lists volumes by name, each in a one-TextView row, and reuses inflated rows through a tagged
 * ItemHolder.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.readerapi.entity.Volume;

import java.util.List;

public class WriteVolumeAdapter extends BaseAdapter {
    private List<Volume> volumes;
    private LayoutInflater mInflater;

    public WriteVolumeAdapter(Context ctx,List<Volume> v) {
        volumes = v;
        mInflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return volumes.size();
    }

    @Override
    public Object getItem(int position) {
        return volumes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Volume v = volumes.get(position);
        final ItemHolder holder;
        // There is only one row layout, so any non-null convertView can safely be cast back to an
        // ItemHolder.
        if(convertView == null) {
            holder = new ItemHolder();
            convertView = mInflater.inflate(R.layout.write_selectedvolume_item, null);
            holder.volumeName = (TextView)convertView.findViewById(R.id.txt_volumename);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder)convertView.getTag();
        }

        // A null volume leaves the recycled row's previous name in place.
        if(v != null) {
            holder.volumeName.setText(v.getName());
        }

        return convertView;
    }

    private class ItemHolder {
        private TextView volumeName;
    }
}
