/*
 * An adapter listing saved drafts with their name, word count and last update time, recycling rows
 * through an ItemHolder tag.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.readerapi.entity.Draft;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DraftBoxAdapter extends BaseAdapter{
	private LayoutInflater mInflater;
	private List<Draft> drafts;

	public DraftBoxAdapter(Context ctx, List<Draft> drafts) {
		this.drafts = drafts;
		mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return drafts.size();
	}

	@Override
	public Object getItem(int position) {
		return drafts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private class ItemHolder {
		private TextView bookName;
		private TextView wordCount;
		private TextView datetime;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Draft book = drafts.get(position);
		
		ItemHolder holder;
		if (convertView == null) {
			holder = new ItemHolder();
			convertView = mInflater.inflate(R.layout.draftbox_item, null);
			holder.bookName = (TextView) convertView.findViewById(R.id.bookName);
			holder.wordCount = (TextView) convertView.findViewById(R.id.wordCount);
			holder.datetime = (TextView) convertView.findViewById(R.id.datetime);
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}
		if (book != null) {
			holder.bookName.setText(book.getDraftName());
			holder.wordCount.setText("字数:"+book.getStrWordCount());
			String strDate="";
			try {
				// The update time is stored as a millisecond timestamp in text form. A value of
				// "0" is shown as the current time. A non-numeric string throws, the exception is
				// caught, and the date label is left empty.
				long time = Long.parseLong(book.getStrUpdateDate());
				if(time==0){
					time=System.currentTimeMillis();
				}
				Date date = new Date();
				date.setTime(time);
				// The pattern gives year/month/day with 24-hour hours and minutes. A new formatter
				// is built for every row that is bound.
				SimpleDateFormat sd = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINESE);
				strDate= sd.format(time);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			holder.datetime.setText(strDate);
		}
		
		return convertView;
	}

}
