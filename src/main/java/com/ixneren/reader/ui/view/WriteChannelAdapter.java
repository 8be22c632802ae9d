/*
 * Adapts a list of Channel objects to an AdapterView, one write_newbook_type_item row per channel
 * showing its name. A new row is inflated only when convertView is null, and its TextView is
 * cached in an ItemHolder set as the view tag, so recycled rows skip findViewById. Item ids are
 * positions. The given list is kept by reference, so changes to it need notifyDataSetChanged to
 * show.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.readerapi.entity.Channel;

import java.util.List;

public class WriteChannelAdapter extends BaseAdapter {
	private List<Channel> mChannelList;
	private LayoutInflater mInflater;

	public WriteChannelAdapter(Context ctx, List<Channel> mChannelList) {
		this.mChannelList = mChannelList;
		mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return mChannelList.size();
	}

	@Override
	public Object getItem(int position) {
		return mChannelList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Channel c = mChannelList.get(position);
		ItemHolder holder;
		if (convertView == null) {
			holder = new ItemHolder();
			convertView = mInflater.inflate(R.layout.write_newbook_type_item, null);
			holder.txtTypeName = (TextView) convertView.findViewById(R.id.txt_name);
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}
		// A null channel leaves the recycled row's previous name in place.
		if (c != null) {
			holder.txtTypeName.setText(c.getName());
		}
		return convertView;
	}
	
	private class ItemHolder {
		private TextView txtTypeName;
	}

}
