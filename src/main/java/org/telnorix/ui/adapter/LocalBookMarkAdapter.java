/*
 * Lists the bookmarks saved for one text file and opens the reader at a bookmark when its row is
 * tapped. The bookmarks are loaded once in the constructor and not reloaded, so getCount and
 * getView both read that fixed array. Each row shows the bookmark's percentage in red above its
 * description, and a tap starts TextReaderActivity at the bookmark's offset and then finishes the
 * hosting activity.
 */
package org.telnorix.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixneren.reader.R;

import org.telnorix.bean.MarkPointBean;
import org.telnorix.data.BookMarkManagement;
import org.telnorix.ui.CustomActivity;
import org.telnorix.ui.TextReaderActivity;
import org.telnorix.utils.StringUtil;

public class LocalBookMarkAdapter extends BaseAdapter {
	
	private Context context;
	/**
	 * Stays null when loading yields nothing; getCount then reports zero rows, so the list asks
	 * getView for none.
	 */
	private MarkPointBean[] marks = null;
	
	public LocalBookMarkAdapter(Context context, String filePath){
		this.marks = BookMarkManagement.loadBookMarks(filePath);
		this.context = context;
	}

	@Override
	public int getCount() {
		return marks==null ? 0: marks.length;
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
		final MarkPointBean mpb = marks[position];
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.localbook_bookmark_item, null);
			
			final ViewHolder vh = new ViewHolder();
			vh.name = (TextView) convertView.findViewById(R.id.local_bookmark_item_name);
			vh.nameLay = (RelativeLayout) convertView.findViewById(R.id.local_bookmark_item_name_lay);
			
			// The holder stored as the tag lets a recycled row skip the findViewById lookups.
			convertView.setTag(vh);
		}
		
		ViewHolder vh = (ViewHolder) convertView.getTag();	
		vh.name.setText(Html.fromHtml("<font color=#ff3300>--"+StringUtil.getPercent(mpb.persent)+"%</font> <br/>"+ mpb.describe));
		
		// The listener is replaced on every bind, so a recycled row opens the bookmark it now
		// shows and not the one it first displayed.
		vh.nameLay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LocalBookMarkAdapter.this.context, TextReaderActivity.class);
				Bundle bundle = new Bundle();
				bundle.putBoolean("fromLocalDirectory", true);
				bundle.putInt("fileoffset", mpb.offset);
				intent.putExtras(bundle);
				// The context must be a CustomActivity for the cast below; finishing it closes the
				// bookmark list once the reader starts.
				LocalBookMarkAdapter.this.context.startActivity(intent);
				((CustomActivity)context).finish();
			}
		});
		
		return convertView;
	}
	class ViewHolder {
		TextView name;
		RelativeLayout nameLay;
	}
}
