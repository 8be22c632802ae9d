/*
 * Binds book types to rows of the shared bookstore_category_dialog_item layout, showing each
 * type's name and marking one chosen row. getView compares each position with clickposition. The
 * match gets blue text and the focus background, and every other row gets white text and the
 * unfocused background. Child views are cached in an ItemHolder attached as the view tag, so
 * recycled rows skip the lookups.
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
import com.ixneren.readerapi.entity.BookbaseType;

import java.util.List;

public class RankingTypeAdapter extends BaseAdapter{
	private List<BookbaseType> datas;
	/**
	 * Defaults to 0, so the first type appears chosen until setClickPosition sets another index.
	 * An index outside the list highlights no row.
	 */
	private int clickposition;
	private  LayoutInflater mInflater;
	private Context mContext;
	public RankingTypeAdapter(Context ctx, List<BookbaseType> types) {
		this(ctx,types,false);
	}

	public RankingTypeAdapter(Context ctx, List<BookbaseType> types, boolean isFinished) {
		this.mContext = ctx;
		this.datas = types;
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
	 * Stores the index only. Visible rows change once the list rebinds them.
	 */
	public void setClickPosition(int position){
		this.clickposition = position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final BookbaseType type = datas.get(position);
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
		
		if(type != null){
			// Each bind sets both colour and background, because a recycled row may have been the
			// highlighted one before.
			if(clickposition == position){
				holder.tvName.setTextColor(Color.rgb(98, 152, 199));
				holder.layout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.category_bg_focus));
			}else {
				holder.tvName.setTextColor(Color.WHITE);
				holder.layout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.category_bg_unfocus));
			}
			holder.tvName.setText(type.getName());
		}
		return convertView;
	}
	private class ItemHolder{
		private TextView tvName;
		private LinearLayout layout;
	}
}
