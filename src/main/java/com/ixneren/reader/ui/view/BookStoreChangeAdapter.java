/*
 * List adapter for the store's change row: each cell shows an entry's name and, when the
 * "isCheckedCover" setting is on (default true), a 45×45 dp icon. `getView` inflates a new cell on
 * every call, fills its title, then calls `loadThumb`, which fetches the bitmap and scales it into
 * the cell's `ImageView`. Cells are never reused, so a `CellHolder` only ties together the views
 * of the cell just built.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.nil.model.BookStoreChangeInfo;
import com.ixneren.readerapi.content.AsyncImageLoader;
import com.ixneren.readerapi.util.AndroidUtils;
import com.ixneren.readerapi.util.SystemSettingSharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class BookStoreChangeAdapter extends BaseAdapter {


	private LayoutInflater mInflater;    
    private List<BookStoreChangeInfo> mBsChangeList;
    
	/**
	 * Last position passed to `getView`; it is stored as the icon's tag.
	 */
	private int mPosition;

	private final String TAG = "MyListAdapter";	
	private final Context mContext;	
	private SystemSettingSharedPreferencesUtils sssp;

	public BookStoreChangeAdapter(final Context context,  List<BookStoreChangeInfo> lists){
		this.mContext = context;	
		mBsChangeList=lists;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		sssp = new SystemSettingSharedPreferencesUtils(mContext);
	}
	@Override
	public int getCount() {
		return mBsChangeList.size();
	}

	@Override
	public Object getItem(int position) {
		return mBsChangeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position,  View convertView, ViewGroup parent) {

		View view = null;
		CellHolder cellHolder = null;	
		BookStoreChangeInfo bsChageInfo=mBsChangeList.get(position);
		mPosition = position;
		// 不复用convertView，每次都重新创建条目
		if (true) {
			view = mInflater.inflate(R.layout.book_store_changeview_item, null);
			cellHolder = new CellHolder();
			view.setTag(cellHolder);
			cellHolder.ivIcon = (ImageView) view.findViewById(R.id.iv_bookstorechange_icon);
			cellHolder.tvTitle = (TextView) view.findViewById(R.id.tv_bookstorechange_title);

			
		} else {
			view = convertView;
			cellHolder = (CellHolder) convertView.getTag();
		}
		if(mBsChangeList!=null && mBsChangeList.size()>0){
			cellHolder.ivIcon.setTag(mPosition);
			cellHolder.tvTitle.setText(bsChageInfo.getName());
			
			if(bsChageInfo.getImageurl()!=null && !"".equals(bsChageInfo.getImageurl())){
      		// A URL is not enough to show a cover: the cover setting must also be on. When it is
      		// off, the icon keeps whatever the layout gives it.
      		boolean flag  = sssp.readBool("isCheckedCover", true);
      		if(flag){
			// The cast means the list given to the constructor must be an `ArrayList` at runtime.
			loadThumb(mContext, (ArrayList<BookStoreChangeInfo>) mBsChangeList,
					position, cellHolder.ivIcon);
      		}
      		
			}
		}
			

		return view;
	}


    /**
     * Holds the icon and title views of one inflated cell.
     */
    public final class CellHolder {
        public ImageView ivIcon;
        public TextView tvTitle; 
    }

	/**
	 * Only the returned bitmap is used, because the callback is empty; a null result leaves the
	 * icon unchanged.
	 */
	public void loadThumb(Context mContext, final List<BookStoreChangeInfo> bsList, int position, final ImageView img){
		Bitmap drawable = AsyncImageLoader.loadDrawable(mContext,  bsList.get(position).getImageurl(),
				new AsyncImageLoader.ImageCallback() {
					
					@Override
					public void imageLoaded(Bitmap imageDrawable, int cbId) {
					}
				}, position,R.drawable.bookstoresort);
		if (drawable != null) {
			try {
				int newWidth = (int) AndroidUtils
						.dip2px(mContext, 45);
				int newHeight = (int) AndroidUtils
						.dip2px(mContext, 45);

				// 取得想要缩放的matrix参数
				Matrix m = new Matrix();
				// Separate x and y factors stretch any bitmap to a square. Example: a 90×120
				// bitmap with a 90 px target gives factors 1.0 and 0.75.
				float scaleWidth = ((float) newWidth)
						/ drawable.getWidth();
				float scaleHeight = ((float) newHeight)
						/ drawable.getHeight();
				m.postScale(scaleWidth, scaleHeight);
				// 得到新的图片
				Bitmap bp = Bitmap.createBitmap(drawable, 0, 0,
						drawable.getWidth(), drawable.getHeight(), m, true);

				img.setImageBitmap(bp);
			} catch (Exception e) {
				e.printStackTrace();
				// If scaling throws, the unscaled bitmap is shown instead.
				img.setImageBitmap(drawable);
			}
		}

	}

}
