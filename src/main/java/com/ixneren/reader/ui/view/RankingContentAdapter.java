/*
 * Binds books to rows of the ranking_content_item layout, showing name, author, category, a count
 * value and an optional cover. Rows are built once and reused through an ItemHolder in the view
 * tag. Covers come from AsyncImageLoader, and the holder's position lets a late callback skip rows
 * that now show another book. A tap opens BookIntroductionActivity with the book's details, and
 * when the adapter was built with isFinished set, it also closes the current activity.
 */
package com.ixneren.reader.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.BookIntroductionActivity;
import com.ixneren.readerapi.content.AsyncImageLoader;
import com.ixneren.readerapi.entity.Bookbase;
import com.ixneren.readerapi.util.SystemSettingSharedPreferencesUtils;

import java.util.List;

public class RankingContentAdapter extends BaseAdapter{
	private List<Bookbase> books;
    private Context context;
    private SystemSettingSharedPreferencesUtils sssp;
    private LayoutInflater mInflater;
    /**
     * When true, a row tap finishes the hosting activity after starting the introduction screen.
     * The two-argument constructor leaves it false.
     */
    private boolean isFinished = false;
    
	public RankingContentAdapter(Context ctx,List<Bookbase> books){
		this(ctx,books,false);
	}
	
	/**
	 * With isFinished true, ctx must be an Activity, because the click handler casts it.
	 */
	public RankingContentAdapter(Context ctx,List<Bookbase> books,boolean isFinished) {
		this.context = ctx;
        this.books = books;
        new AsyncImageLoader();
        this.sssp = new SystemSettingSharedPreferencesUtils(context);
        mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.isFinished = isFinished;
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

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Bookbase book = books.get(position);
		ItemHolder holder;
		if(convertView == null){
			holder = new ItemHolder();
			convertView = mInflater.inflate(R.layout.ranking_content_item, null);
				//书籍图片
			holder.bookImg = (ImageView) convertView.findViewById(R.id.ranking_content_img);
			//vip小图标
			holder.bookVip = (ImageView) convertView.findViewById(R.id.iv_vip_icon);
			//书籍名称
			holder.bookName = (TextView) convertView.findViewById(R.id.ranking_bookName);
			//作者
			holder.bookAuthor = (TextView) convertView.findViewById(R.id.ranking_bookAuthor);
			//类型
			holder.bookType = (TextView) convertView.findViewById(R.id.ranking_bookType);
			//排序数目
			holder.bookNum = (TextView)convertView.findViewById(R.id.ranking_bookNum);
			//封面
			holder.picLayout  = (FrameLayout)convertView.findViewById(R.id.picLayout);
			convertView.setTag(holder);
		}else{
			holder = (ItemHolder)convertView.getTag();
		}
		
		if(book != null){
			holder.bookName.setText(book.getBookName());
			holder.bookAuthor.setText("作者:"+book.getAuthorPenName());
			holder.bookType.setText("类型:"+book.getCategoryName());
			holder.bookNum.setText(book.getClickCount());
			holder.position = position;
			// Read on every bind with a default of true, so covers show until the setting is
			// turned off. Turning it off hides the whole cover frame.
			boolean flag = sssp.readBool("isCheckedCover", true);
			if(flag){
				holder.picLayout.setVisibility(View.VISIBLE);
				final ImageView v = holder.bookImg;
				String url = "http://img.bookstore.example/images/bookcover" + book.getCoverImageUrl();
				// A bitmap returned right away is shown immediately. A null return leaves the
				// previous image in place until the callback delivers one.
				Bitmap dd = AsyncImageLoader.loadDrawable(context,url,new AsyncImageLoader.ImageCallback() {
					public void imageLoaded(Bitmap drawable, int imgViewId) {
						// The holder outlives this bind when the view is recycled, so the bitmap
						// is applied only if the holder still records the same position. For
						// example, a cover for row 2 that arrives after the view was rebound to
						// row 9 is ignored.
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
					Bookbase bb = books.get(position);
					Intent intent = new Intent(context,BookIntroductionActivity.class);
					intent.putExtra("bookId", bb.getBookId());
					intent.putExtra("bookName", bb.getBookName());
					intent.putExtra("bookAuthor", bb.getAuthorPenName());
					intent.putExtra("bookType", bb.getCategoryName());
					intent.putExtra("bookImg", bb.getCoverImageUrl());
					
					context.startActivity(intent);
					
					// startActivity runs first, so the new screen is launched before this one
					// closes.
					if(isFinished){
						((Activity)context).finish();
					}
					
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
		private TextView bookNum;
		private FrameLayout picLayout;
		int position;
	}

}
