/*
 * A list adapter for a category's books. Each row shows the name, author, category, description
 * and, optionally, a cover, and tapping a row opens the book's introduction screen. getView
 * recycles rows through an ItemHolder tag and re-reads the cover preference on every bind. It asks
 * the async loader for the cover: a bitmap returned at once is shown immediately, otherwise the
 * callback sets it later. setImage is a separate helper that layers a bitmap over a shadow
 * drawable.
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

public class ClassifyContentAdapter extends BaseAdapter{
	
	private LayoutInflater mInflater;
	private Context context;
	private static final String cacheDir = GlobalConstants.CACHE_PATH+"/img";
	private List<Bookbase> books;
	private ItemHolder holder;
	private AsyncImageLoader imageLoader;
	private SystemSettingSharedPreferencesUtils sssp;
	
	public ClassifyContentAdapter(Context ctx,List<Bookbase> books){
		this.context = ctx;
		this.books = books;
		imageLoader = new AsyncImageLoader();
		sssp = new SystemSettingSharedPreferencesUtils(context);
		mInflater= (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return books.size();
	}
	
	@Override
	public Object getItem(int position) {
		return books.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	private class ItemHolder{ 
        private TextView bookName;
        private TextView bookAuthor;
        private TextView bookType;
        private TextView bookDesp;
        private ImageView bookImg;
        private ImageView bookVip;
        private FrameLayout picLayout;
        /**
         * The position this row was last bound to. The image callback compares against it to drop
         * bitmaps meant for a row that has since been recycled.
         */
        private int position;
    }
	
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Bookbase book = books.get(position);
		ItemHolder holder;
		if(convertView == null){
			holder = new ItemHolder();
			// Inflated with no parent, so the layout's root parameters are not applied against the
			// ListView.
			convertView = mInflater.inflate(R.layout.precise_content_item, null);
			holder.bookImg = (ImageView) convertView.findViewById(R.id.precise_content_img);
			holder.bookVip = (ImageView) convertView.findViewById(R.id.iv_vip_icon);
			holder.bookName = (TextView) convertView.findViewById(R.id.precise_bookName);
			holder.bookAuthor = (TextView) convertView.findViewById(R.id.precise_bookAuthor);
			holder.bookType = (TextView) convertView.findViewById(R.id.precise_bookType);
			holder.bookDesp = (TextView) convertView.findViewById(R.id.precise_bookDesp);
			holder.picLayout = (FrameLayout) convertView.findViewById(R.id.picLayout);
			convertView.setTag(holder);
		}else{
			holder = (ItemHolder) convertView.getTag();
		}
		if(book != null){
			holder.bookName.setText(book.getBookName());
			holder.bookAuthor.setText("作者:"+book.getAuthorPenName());
			holder.bookType.setText("类型:"+book.getCategoryName());
			holder.bookDesp.setText(book.getBookDesp());
			holder.position = position;
			// The preference is read on every bind, with a default of true, so covers show unless
			// the setting turns them off.
			boolean flag = sssp.readBool("isCheckedCover", true);
			if(flag){
				holder.picLayout.setVisibility(View.VISIBLE);
				
				final ImageView bookImage = holder.bookImg;
				// The captured holder is the same object reused with the row, so when the callback
				// fires its position field reflects the latest bind.
				final ItemHolder viewHolder = holder;
				
				// The cover address is a fixed image host prefix joined to the book's cover path.
				String imageUrl="http://img.reader.example/images/bookcover"+ book.getCoverImageUrl();
				Bitmap cachedImage = imageLoader.loadDrawable(context,imageUrl, new AsyncImageLoader.ImageCallback() {
					public void imageLoaded(Bitmap image, int pos) {
						// Suppose a row was bound for position 5 and is reused for position 17
						// before the download ends. The callback then carries pos 5, which does
						// not match 17, so the bitmap is ignored.
						if(pos == viewHolder.position) { 			//下载完成之前如果View没有重用则更新              
							bookImage.setImageBitmap(image); 
			            } 
						
					}
				}, position);
				// A non-null result means the loader already had the image; otherwise only the
				// callback will set it.
				if(cachedImage != null){
					holder.bookImg.setImageBitmap(cachedImage);
				}
				
			}else{
				holder.picLayout.setVisibility(View.GONE);
			}
			

			
			// The listener is replaced on each bind and captures this bind's position, so a
			// recycled row opens the book it currently shows.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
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
	
	/**
	 * Layer 0 is the shadow drawn at full bounds, and layer 1 is the bitmap inset 3 pixels on
	 * every side, so the shadow shows as a border around it.
	 */
	public void setImage(ImageView v,Bitmap bmp){
		Bitmap bitmap=((BitmapDrawable)context.getResources().getDrawable(R.drawable.book_shadow)).getBitmap();
	    Drawable[] array = new Drawable[2]; 

	    array[0] = new BitmapDrawable(bitmap);
	    array[1] = new BitmapDrawable(bmp);
		LayerDrawable la = new LayerDrawable(array);
		la.setLayerInset(0, 0, 0, 0, 0);  
		la.setLayerInset(1, 3, 3, 3, 3);
		v.setImageDrawable(la);
	}
	
}
