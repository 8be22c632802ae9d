/*
 * Lists the author's works by getWorkName in a one-TextView row and reuses inflated rows through a
 * tagged ItemHolder.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.readerapi.entity.AuthorBook;

import java.util.List;

public class WriteWorksAdapter extends BaseAdapter {

    private List<AuthorBook> works;
    private LayoutInflater mInflater;
    public WriteWorksAdapter(Context ctx,List<AuthorBook> list) {
        works = list;
        mInflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return works.size();
    }

    @Override
    public Object getItem(int position) {
        return works.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final AuthorBook w = works.get(position);
        final ItemHolder holder;
        // There is only one row layout, so any non-null convertView can safely be cast back to an
        // ItemHolder.
        if(convertView == null) {
            holder = new ItemHolder();
            convertView = mInflater.inflate(R.layout.write_works_item, null);
            holder.workName = (TextView)convertView.findViewById(R.id.txt_workName);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder)convertView.getTag();
        }

        // A null work leaves the recycled row's previous title in place.
        if(w != null) {
            holder.workName.setText(w.getWorkName());
        }

        return convertView;
    }

    private class ItemHolder {
        private TextView workName;
    }
}
