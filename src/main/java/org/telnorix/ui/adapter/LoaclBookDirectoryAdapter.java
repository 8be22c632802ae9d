/*
 * Lists the chapter markers that ChapterManagement.loadChapters finds for a local book file, one
 * row per marker, each showing the marker's describe text. A null array gives an empty list.
 * Tapping a row opens the reader with the flag "fromLocalDirectory" and the marker's file offset,
 * and finishes the current activity. setDataSetChange loads the markers again from a path and
 * redraws the list. Scroll positions map directly to child positions.
 */
package org.telnorix.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixneren.reader.R;

import org.telnorix.bean.MarkPointBean;
import org.telnorix.data.ChapterManagement;
import org.telnorix.ui.CustomActivity;
import org.telnorix.ui.TextReaderActivity;
import org.telnorix.view.Scrollable;

public class LoaclBookDirectoryAdapter extends BaseAdapter implements Scrollable{
	private Context mContext;
	private MarkPointBean[] marks = null;
	public LoaclBookDirectoryAdapter(Context mContext, String bookPath){
		this.mContext = mContext;
		marks = ChapterManagement.loadChapters(bookPath);
	}

	@Override
	public int getCount() {
		return marks == null ? 0 :  marks.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		if(convertView == null){
			convertView = View.inflate(mContext, R.layout.localbook_directory_item, null);
			vh = new ViewHolder();
			vh.name = (TextView) convertView.findViewById(R.id.loacl_directory_item_name);
			vh.nameLay = (RelativeLayout) convertView.findViewById(R.id.loacl_directory_item_name_lay);

			convertView.setTag(vh);
		}
		vh = (ViewHolder) convertView.getTag();
		// A null entry leaves the recycled view's text and listener as they were.
		final MarkPointBean mpb = marks[position];
		if(mpb!=null){
			vh.name.setText(mpb.describe);
			vh.nameLay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,TextReaderActivity.class);
					Bundle bundle = new Bundle();
					bundle.putBoolean("fromLocalDirectory", true);
					bundle.putInt("fileoffset", mpb.offset);
					intent.putExtras(bundle);
					mContext.startActivity(intent);
					((CustomActivity)mContext).finish();
				}
			});
		}
		return convertView;
	}
	class ViewHolder{
		TextView name;
		RelativeLayout nameLay;
	}
	
	/**
	 * Replaces the markers with a fresh load for the given path. A null result empties the list.
	 */
	public void setDataSetChange(String bookPath){
		marks = ChapterManagement.loadChapters(bookPath);
		notifyDataSetChanged();
	}

	@Override
	public String getIndicatorForPosition(int childposition, int groupposition) {
		return null;
	}

	@Override
	public int getScrollPosition(int childposition, int groupposition) {
		// The child position is returned unchanged, and the group is ignored.
		return childposition;
	}
}
