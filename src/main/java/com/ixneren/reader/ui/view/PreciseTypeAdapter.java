/*
 * Binds channel entries to rows of the bookstore_category_dialog_item layout, showing each
 * channel's list name and highlighting one selected row. The selected index is held in
 * clickposition and compared with each position in getView. The match gets blue text and the focus
 * background, and every other row gets white text and the unfocused background. Rows are reused
 * through an ItemHolder kept in the view tag.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.readerapi.content.AsyncImageLoader;
import com.ixneren.readerapi.entity.CompetitiveChannel;

import java.util.List;

public class PreciseTypeAdapter extends BaseAdapter{
	private List<CompetitiveChannel> datas;
	
	/**
	 * Starts at 0, so the first row is highlighted until setClickPosition is called.
	 */
	private int clickposition;
	private  LayoutInflater mInflater;
	private Context mContext;
	public PreciseTypeAdapter(Context ctx, List<CompetitiveChannel> datas){
		this(ctx,datas,false);
	}
	
	public PreciseTypeAdapter(Context ctx, List<CompetitiveChannel> datas,boolean isFinished) {
		this.mContext = ctx;
		this.datas = datas;
		new AsyncImageLoader();
		mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Only records the index. The highlight moves on screen after the list rebinds its rows, for
	 * example through notifyDataSetChanged.
	 */
	public void setClickPosition(int position){
		this.clickposition = position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final CompetitiveChannel chanel = datas.get(position);
		ItemHolder holder = null;
		if(convertView == null){
			holder = new ItemHolder();
			convertView = mInflater.inflate(R.layout.bookstore_category_dialog_item, null);
			//标题
			holder.tvName = (TextView)convertView.findViewById(R.id.tv_name);
			holder.layout = (LinearLayout)convertView.findViewById(R.id.layout);
			convertView.setTag(holder);
		}else {
			holder = (ItemHolder)convertView.getTag();
		}
		
		if(chanel != null){
			// Both branches set colour and background, since a reused row may still carry the
			// other state.
			if(clickposition == position){
				holder.tvName.setTextColor(Color.rgb(98, 152, 199));
				holder.layout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.category_bg_focus));
			}else {
				holder.tvName.setTextColor(Color.WHITE);
				holder.layout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.category_bg_unfocus));
			}
			holder.tvName.setText(chanel.getListName());
		}
		return convertView;
	}
	private class ItemHolder{
		private TextView tvName;
		private LinearLayout layout;
	}
}
