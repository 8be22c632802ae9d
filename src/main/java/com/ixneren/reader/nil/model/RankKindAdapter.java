/*
 * Supplies rows for a list of rank categories, where each row's look comes from a background
 * drawable chosen by position, not from the list's strings. Rows reuse views through a holder
 * stored in the view tag.
 */
package com.ixneren.reader.nil.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixneren.reader.R;

import java.util.ArrayList;

public class RankKindAdapter extends BaseAdapter {
    private ArrayList<String> kindListName;
    private LayoutInflater mInflater;
    private Context context;

    public RankKindAdapter(Context context, ArrayList<String> list) {
        this.context=context;
        kindListName = list;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The count comes from the string list, so rows past the fourth still appear.
        return kindListName.size();
    }

    @Override
    public Object getItem(int position) {
        return kindListName.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHodler viewHodler;
        if (convertView == null) {
            viewHodler = new ViewHodler();
            convertView = mInflater.inflate(R.layout.nil_kind_rank_listview_item, null);

            viewHodler.kindName = (TextView) convertView.findViewById(R.id.kind_name);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) convertView.getTag();
        }
        // Only positions 0 to 3 get a background; for position 4 or later no call is made, so a
        // reused view keeps the background of the row it showed before.
        if (position == 0) {
        	viewHodler.kindName.setBackgroundResource(R.drawable.nil_kind_rank_week);
		} else if (position == 1) {
			viewHodler.kindName.setBackgroundResource(R.drawable.nil_kind_rank_newbook);
		} else if (position == 2) {
			viewHodler.kindName.setBackgroundResource(R.drawable.nil_kind_rank_man);
		} else if (position == 3) {
			viewHodler.kindName.setBackgroundResource(R.drawable.nil_kind_rank_girl);
		}
        return convertView;
    }
    
    class ViewHodler {
        public TextView kindName;
    }
}
