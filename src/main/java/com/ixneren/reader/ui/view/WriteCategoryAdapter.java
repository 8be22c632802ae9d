/*
 * Adapts a list of Category objects to an AdapterView, one write_newbook_type_item row per
 * category showing its name. getView inflates a row only when no recycled convertView is offered.
 * It caches the row's TextView in an ItemHolder stored as the view tag, so reused rows skip
 * findViewById. Item ids are simply positions. The list is held by reference, so callers that
 * change it must call notifyDataSetChanged.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.readerapi.entity.Category;

import java.util.List;

public class WriteCategoryAdapter extends BaseAdapter {
	private List<Category> mCategoryList;
	private LayoutInflater mInflater;

	public WriteCategoryAdapter(Context ctx, List<Category> categoryList) {
		this.mCategoryList = categoryList;
		mInflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return mCategoryList.size();
	}

	@Override
	public Object getItem(int position) {
		return mCategoryList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Category c = mCategoryList.get(position);
		ItemHolder holder;
		if (convertView == null) {
			holder = new ItemHolder();
			convertView = mInflater.inflate(R.layout.write_newbook_type_item,
					null);
			holder.txtName = (TextView) convertView.findViewById(R.id.txt_name);
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}
		// A null entry leaves the row showing whatever text the recycled view last held.
		if (c != null) {
			holder.txtName.setText(c.getName());
		}
		return convertView;
	}

	private class ItemHolder {
		private TextView txtName;
	}
}
