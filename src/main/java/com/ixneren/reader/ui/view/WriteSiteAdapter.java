/*
 * Shows each Site's name in a one-TextView row and reuses inflated rows through a tagged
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
import com.ixneren.readerapi.entity.Site;

import java.util.List;

public class WriteSiteAdapter extends BaseAdapter {

    private List<Site> mSiteList;
    private LayoutInflater mInflater;

    public WriteSiteAdapter(Context ctx,List<Site> sites) {
        mSiteList = sites;
        mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mSiteList.size();
    }

    @Override
    public Object getItem(int position) {
        return mSiteList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Site s = mSiteList.get(position);
        final ItemHolder holder;
        // Every row uses one layout, so any recycled view already carries an ItemHolder and only
        // null needs a fresh inflate.
        if(convertView == null) {
            holder = new ItemHolder();
            convertView = mInflater.inflate(R.layout.write_newbook_type_item, null);
            holder.txtName = (TextView)convertView.findViewById(R.id.txt_name);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder)convertView.getTag();
        }

        // A null entry leaves the row's text untouched, so a recycled row keeps the name it last
        // showed.
        if(s != null) {
            holder.txtName.setText(s.getName());
        }
        return convertView;
    }

    private class ItemHolder {
        private TextView txtName;
    }
}
