/*
 * Binds a list of books to rows of the precise_content_item layout, each showing name, author,
 * category, description and, optionally, a cover image. getView inflates a row once and caches its
 * child views in an ItemHolder stored as the view tag. It refills those views on every call,
 * including for recycled rows. Covers are fetched through AsyncImageLoader, and the holder's
 * position field lets a late callback tell whether the row still shows the same book. Tapping a
 * row opens BookIntroductionActivity with the book's details as extras, and setImage separately
 * layers a bitmap over a shadow drawable.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.constant.GlobalConstants;
import com.ixneren.reader.ui.BookIntroductionActivity;
import com.ixneren.readerapi.content.AsyncImageLoader;
import com.ixneren.readerapi.entity.Bookbase;
import com.ixneren.readerapi.util.SystemSettingSharedPreferencesUtils;

import java.util.List;

public class PreciseContentAdapter extends BaseAdapter{
	private List<Bookbase> books;
    private Context context;
    private AsyncImageLoader imageLoader;
    private SystemSettingSharedPreferencesUtils sssp;
    private LayoutInflater mInflater;
    private static final String cacheDir = GlobalConstants.CACHE_PATH +"/img";
    private ItemHolder holder; 
    
	/**
	 * The list is held by reference, so rows reflect later changes to it once the list rebinds
	 * them.
	 */
	public PreciseContentAdapter(Context ctx,List<Bookbase> books){
		this.context = ctx;
        this.books = books;
        this.imageLoader = new AsyncImageLoader();
        this.sssp = new SystemSettingSharedPreferencesUtils(context);
        mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public int getCount() {
		return books.size();
	}

	public Object getItem(int position) {
		return books.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		// The list calls this for each visible row. convertView is a row returned earlier and now
		// being reused, or null when a new one must be inflated.
		final Bookbase book = books.get(position);
		ItemHolder holder;
		if(convertView == null) {
			holder = new ItemHolder();
			convertView = mInflater.inflate(R.layout.precise_content_item, null);
			//书籍图片
			holder.bookImg = (ImageView) convertView.findViewById(R.id.precise_content_img);
			//vip小图标
			holder.bookVip = (ImageView) convertView.findViewById(R.id.iv_vip_icon);
			//书籍名称
			holder.bookName = (TextView) convertView.findViewById(R.id.precise_bookName);
			//作者
			holder.bookAuthor = (TextView) convertView.findViewById(R.id.precise_bookAuthor);
			//类型
			holder.bookType = (TextView) convertView.findViewById(R.id.precise_bookType);
			//简介
			holder.bookDesp = (TextView)convertView.findViewById(R.id.precise_bookDesp);
			//封面
			holder.picLayout  = (FrameLayout)convertView.findViewById(R.id.picLayout);
			convertView.setTag(holder);
		} else{
			holder = (ItemHolder)convertView.getTag();
		}
		if(book != null){
			holder.bookName.setText(book.getBookName());
			holder.bookAuthor.setText("作者:"+book.getAuthorPenName());
			holder.bookType.setText("类型:"+book.getCategoryName());
			holder.bookDesp.setText(book.getBookDesp());
			holder.position = position;
			// Cover display is a user setting read on every bind and defaults to shown when the
			// key has never been written. When it is off, the whole cover frame is GONE, so it
			// takes no space.
			boolean flag = sssp.readBool("isCheckedCover", true);
			if(flag){
				holder.picLayout.setVisibility(View.VISIBLE);
				final ImageView v = holder.bookImg;
				String url = "http://img.bookstore.example/images/bookcover" + book.getCoverImageUrl();
				// A non-null return is applied at once. Otherwise the image view keeps whatever
				// bitmap it already had, which for a recycled row is another book's cover, until
				// the callback runs.
				Bitmap dd = AsyncImageLoader.loadDrawable(context,url,new AsyncImageLoader.ImageCallback() {
					public void imageLoaded(Bitmap drawable, int imgViewId) {
						// The holder is shared with whatever row later reuses this view, and its
						// position is overwritten on each bind. The bitmap is set only when the
						// reported id still equals the row now shown: a cover loaded for row 3
						// after the view was rebound to row 11 is dropped.
						if(imgViewId == holder.position){
							v.setImageBitmap(drawable);
						}
					}
				},position);
				if(dd != null){
					holder.bookImg.setImageBitmap(dd);
				}
			}else{
				holder.picLayout.setVisibility(View.GONE);
			}
			
			convertView.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// Reads the book at click time, using the position captured when the row was
					// bound. The extras carry its id, name, author, category and raw cover path.
					Bookbase bb = books.get(position);
					Intent intent = new Intent(context,BookIntroductionActivity.class);
					intent.putExtra("bookId", bb.getBookId());
					intent.putExtra("bookName", bb.getBookName());
					intent.putExtra("bookAuthor", bb.getAuthorPenName());
					intent.putExtra("bookType", bb.getCategoryName());
					intent.putExtra("bookImg", bb.getCoverImageUrl());
					
					context.startActivity(intent);
				}
			});
		}
		return convertView;
	}
	
	private class ItemHolder{
		private ImageView bookImg;
		private ImageView bookVip;
		private TextView bookName;
		private TextView bookAuthor;
		private TextView bookType;
		private TextView bookDesp;
		private FrameLayout picLayout;
		private int position;
	}
	
	
	 /**
	  * Builds a two-layer drawable from the book_shadow resource and the given bitmap and sets it
	  * on v. The shadow resource must be a bitmap drawable, or the cast fails.
	  */
	 public void setImage(ImageView v, Bitmap bmp) {
	    	Bitmap bitmap = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.book_shadow)).getBitmap(); 
	    	
			Drawable[] array = new Drawable[2];  
			array[0] = new BitmapDrawable(bitmap);
			array[1] = new BitmapDrawable(bmp);
			LayerDrawable la = new LayerDrawable(array);
			//阴影在下层铺满，封面四边各缩进3
			la.setLayerInset(0, 0, 0, 0, 0);
			la.setLayerInset(1, 3, 3, 3, 3);
			v.setImageDrawable(la);
	    }
}
