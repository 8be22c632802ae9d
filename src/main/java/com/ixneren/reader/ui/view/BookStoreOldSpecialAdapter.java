/*
 * Feeds a horizontal row of special-topic covers and, as rows are drawn, moves a focused dot along
 * an indicator array owned by the caller. Rows reuse a ViewHolder through convertView, and a cover
 * is fetched only when its URL is non-empty and the "isCheckedCover" setting is on, which defaults
 * to true.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixneren.reader.R;
import com.ixneren.reader.nil.model.BookStoreOldSpecialInfo;
import com.ixneren.readerapi.content.AsyncImageLoader;
import com.ixneren.readerapi.util.SystemSettingSharedPreferencesUtils;

import java.util.List;

public class BookStoreOldSpecialAdapter extends BaseAdapter {

	private Context mContext;
	private List<BookStoreOldSpecialInfo> mList;
	private LayoutInflater inflater;
	private ViewHolder holder;
	private ImageView mIv;
	private int mPosition;
	private SystemSettingSharedPreferencesUtils sssp;
	private ImageView[] mImageViews;
	private int index = 0;
	private boolean bfirst = false;
	private int oldPosition = 0;
	public BookStoreOldSpecialAdapter(Context context, List<BookStoreOldSpecialInfo> list, ImageView[] imageViews) {
		this.mContext = context;
		this.mImageViews = imageViews;
		this.mList = list;
		inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		sssp = new SystemSettingSharedPreferencesUtils(mContext);        
     }
	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BookStoreOldSpecialInfo bsInfo = mList.get(position);
		View view = convertView;
		if (convertView == null) {
			view = inflater.inflate(R.layout.book_store_oldspecial_item, null);
			holder = new ViewHolder();
			view.setTag(holder);
			holder.coverImageView = (ImageView) view.findViewById(R.id.iv_bookstoreoldspecial);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
        if (mList != null && bsInfo != null) {
        	holder.coverImageView.setId(position);
            if (bsInfo.getImageurl() != null && !"".equals(bsInfo.getImageurl())) {
				boolean flag = sssp.readBool("isCheckedCover",true);
				if(flag){
					//封面
					loadThumb(mContext, mList, position, holder.coverImageView);
				}
			}
		} 
             
        // The group size is fixed once: the first call at position 2 sets it to 3, otherwise the
        // first call at position 1 sets it to 2; until then index stays 0 and no dot changes.
        if (position == 2&&!bfirst) {
        	index = 3;
        	bfirst = true;
		}else if (position == 1&&!bfirst) {
			index = 2;
			bfirst = true;
		}
        //轮播图点处理
		if (mImageViews != null && mList != null && index != 0 ) {
			// Dot number is (position mod list size) / group size; e.g. with 7 items and a group
			// size of 3, position 5 lights dot 1, and the previous dot is reset only when that
			// number changes.
			mImageViews[position%mList.size()/index].setBackgroundResource(R.drawable.dot_focused);
			if ((position%mList.size())/index != oldPosition ) {
				mImageViews[oldPosition].setBackgroundResource(R.drawable.dot_normal);
				oldPosition = (position%mList.size())/index;
			}
		}
		return view;
	}
	
	/**
	 * Uses the bitmap AsyncImageLoader returns straight away, with bg_top as the default resource;
	 * the callback is empty, so a bitmap delivered later is not set on the view.
	 */
	public void loadThumb(Context mContext,final List<BookStoreOldSpecialInfo> bsList,int position,ImageView img){
		Bitmap bitmap = AsyncImageLoader.loadDrawable(mContext, bsList.get(position).getImageurl(), new AsyncImageLoader.ImageCallback() {
			@Override
			public void imageLoaded(Bitmap imageDrawable, int cbId) {
			}
		}, position, R.drawable.bg_top);
		if (bitmap != null) {
    		Drawable bitmapDrawable = new BitmapDrawable(bitmap);
    		img.setBackgroundDrawable(bitmapDrawable);
    	}
	}
	public final class ViewHolder {
		public ImageView coverImageView;
	}

}
