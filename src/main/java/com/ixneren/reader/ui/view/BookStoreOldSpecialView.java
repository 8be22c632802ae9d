/*
 * Builds a special-topic section: a title and a "more" link from the first entry, a horizontal
 * cover list driven by BookStoreOldSpecialAdapter, and a row of indicator dots that the adapter
 * and the page-change listener both update. initData must run before initView, because the dot
 * array is sized from the banner images it loads. startCir and stopCir start and shut down a
 * schedule whose task bumps currentIndex on a background thread and posts START to the handler,
 * which runs on the thread that built the view.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.readerapi.common.KConstants;
import com.ixneren.reader.nil.model.BookStoreOldSpecialInfo;
import com.ixneren.readerapi.content.AsyncImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class BookStoreOldSpecialView extends LinearLayout {

	private Context mContext;
	private LayoutInflater mInflater;
	private HorizontalListView mHlListView;
	List<BookStoreOldSpecialInfo>mList ;

	private BookStoreOldSpecialAdapter adapter;
	private int mWidthPx;
	private TextView tvTitle;
	private LinearLayout llMore;
	private ScheduledExecutorService scheduledExecutor;
	private ViewGroup vg;
	private int[] imageIds;
	private ArrayList<ImageView> images;
	private int oldPosition = 0;
	private int currentIndex = 0;
	private ImageView[] imageViews = null;
	private MyPagerTask pageTask;
	private static final int START = 0; 
	private static final int STOP = 1; 
	public BookStoreOldSpecialView(Context context,AttributeSet attrs) {
		super(context,attrs);
		this.mContext = context;
		initData();
		initView();
	}
	
	public BookStoreOldSpecialView(Context context,List<BookStoreOldSpecialInfo> list) {
		super(context);
		this.mContext = context;
		this.mList = list;
		initData();
		initView();
	}
	
	/**
	 * Loads one banner bitmap per entry with default_banner as the fallback resource; only bitmaps
	 * returned at once become ImageViews, so images can hold fewer views than the list has
	 * entries.
	 */
	private void initData(){
		images = new ArrayList<ImageView>();
		if (mList != null) {
			for (int i = 0; i < mList.size(); i++) {
				BookStoreOldSpecialInfo bsOldSpecialInfo = mList.get(i%mList.size());
				String imageurl = bsOldSpecialInfo.getImageurl();
				Bitmap b = AsyncImageLoader.loadDrawable(mContext, imageurl, new AsyncImageLoader.ImageCallback() {
					@Override
					public void imageLoaded(Bitmap b, int cbID) {
					}
				}, i, R.drawable.default_banner);
				if (b != null) {
					ImageView iv = new ImageView(mContext);
					Drawable background = new BitmapDrawable(b);
					iv.setBackgroundDrawable(background);
					images.add(iv);
				}
			}
		}
		ArrayList<String> imageUrls = new ArrayList<String>();
		if (mList != null) {
			for (int i = 0; i < mList.size(); i++) {
				BookStoreOldSpecialInfo bsOldSpecialInfo = mList.get(i);
				String imageurl = bsOldSpecialInfo.getImageurl();
				imageUrls.add(imageurl);
			}
		}
		
	}
	/**
	 * Needs a non-empty list, since the title and the "more" link both read entry 0.
	 */
	private void initView(){
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View root = mInflater.inflate(R.layout.book_store_oldspecailview_layout, this, true);
		mHlListView = (HorizontalListView)root.findViewById(R.id.hl_oldspecial);
		vg = (ViewGroup)root.findViewById(R.id.ll_bookstoreoldpsecia_viewGroup);
		tvTitle = (TextView)root.findViewById(R.id.tv_bookstoreold_title);
		tvTitle.setText(mList.get(0).getTitle());
		llMore = (LinearLayout)root.findViewById(R.id.ll_bookstoreoldspecil_more);
		llMore.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The first entry's tlink names the activity class to open; an unknown name only
				// logs the stack trace.
				String tlink = mList.get(0).getTlink();
				Class<?> className;
				try {
					className = Class.forName(tlink);
					Intent intent = new Intent(mContext,className);
					mContext.startActivity(intent);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
		});
		
		pageTask = new MyPagerTask();
		imageViews = new ImageView[images.size()];
		for (int i = 0; i < images.size(); i++) {
			ImageView imageView = new ImageView(mContext);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(KConstants.DOT_SIZE, KConstants.DOT_SIZE);
			params.setMargins(KConstants.DOT_MARGIN,KConstants.DOT_MARGIN,KConstants.DOT_MARGIN,KConstants.DOT_MARGIN);
			imageView.setLayoutParams(params);
			imageViews[i] = imageView;
			if (i == 0) {
				imageViews[i].setBackgroundResource(R.drawable.dot_focused);
			}else{
				imageViews[i].setBackgroundResource(R.drawable.dot_normal);
			} 
			// mWidthPx is not assigned in this class, so it holds 0 and this branch runs. With 6
			// images only dots 0 to 2 join the row; with 5, dots 0 and 1 join through the first
			// test and dots 2, 3 and 4 one at a time through the inner loop, since other is 1.
			if (mWidthPx <= 720) {
				if (images.size() % 2 == 0 && i < images.size()/2 ) {
					vg.addView(imageViews[i]);
				} else {
					if (images.size() % 2 != 0) {
						if (i < images.size()/2) {
							vg.addView(imageViews[i]);
						} else {
							int other = images.size() % 2;
							for (int j = 0; j < other; j++) {
								vg.addView(imageViews[i+j]);
							}
						}
					}

				}
			} 
		}
		
		
		// The adapter receives this same dot array, so it and the page listener both change the
		// dots' backgrounds.
		adapter = new BookStoreOldSpecialAdapter(mContext, mList ,imageViews);
		mHlListView.setAdapter(adapter);
		mHlListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				BookStoreOldSpecialInfo info = mList.get(position);
				String link = info.getLink();
				// Only linktype "1" with a non-empty link opens a screen; the link is an activity
				// class name, and the book id and name go along as extras.
				if (info.getLinktype().equals("1")) {
					if (!"".equals(link)) {
						try {
							Class<?> className = Class.forName(link);
							Intent intent = new Intent(mContext, className);
							intent.putExtra("bookId", mList.get(position).getPbookid());
							intent.putExtra("bookName", mList.get(position).getPbookname());
							mContext.startActivity(intent);
						} catch (ClassNotFoundException e) {
							e.printStackTrace();
						}
					}
				}
			}
		});
	}
	
	/**
	 * Reloads the banner for position mod list size and, if a bitmap comes back at once, replaces
	 * the view at slot currentIndex mod list size: inserting at k shifts the old view to k + 1,
	 * which is then removed.
	 */
	public void loadThumb(Context mContext, List<BookStoreOldSpecialInfo> bsList, int position,
			ImageView img) {
		if (mList != null) {
			BookStoreOldSpecialInfo bsOldSpecialInfo = mList.get(position%mList.size());
			String imageurl = bsOldSpecialInfo.getImageurl();
			Bitmap b = AsyncImageLoader.loadDrawable(mContext, imageurl, new AsyncImageLoader.ImageCallback() {
				@Override
				public void imageLoaded(Bitmap b, int cbID) {
				}
			}, position, R.drawable.default_banner);
			if (b != null) {
				ImageView iv = new ImageView(mContext);
				Drawable background = new BitmapDrawable(b);
				iv.setBackgroundDrawable(background);
				images.add(currentIndex%mList.size(), iv);
				images.remove(currentIndex%mList.size() + 1);
			}
		}
    }
	
	/**
	 * Schedules the pager task every 5 seconds after 2 seconds, building a single-thread executor
	 * when none exists or the old one is shut down; each call on a live executor adds another
	 * periodic run.
	 */
	public void startCir(){
		if(scheduledExecutor != null && !scheduledExecutor.isShutdown())
			scheduledExecutor.scheduleAtFixedRate(pageTask, 2, 5, TimeUnit.SECONDS);
		else{
			scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
			scheduledExecutor.scheduleAtFixedRate(pageTask, 2, 5, TimeUnit.SECONDS);
		}
	}
	
	/**
	 * The executor reference is kept after shutdown, so the next startCir sees isShutdown and
	 * builds a new one.
	 */
	public void stopCir(){
		if(scheduledExecutor != null)
			scheduledExecutor.shutdown();
	}
	
	private class MyPagerTask implements Runnable {
		@Override
		public void run() {
			++currentIndex;
			Message msg = Message.obtain();
			msg.what = START;
			handler.sendMessage(msg);
		}
	}
	
	private Handler handler = new Handler(){ 
		public void handleMessage(Message msg) { 
			switch (msg.what) { 
			// START creates and schedules a new 2-second task only when no executor exists; while
			// one exists the message changes nothing.
			case START: 
				if(scheduledExecutor == null){
					scheduledExecutor = Executors.newSingleThreadScheduledExecutor(); 
					pageTask = new MyPagerTask();
					scheduledExecutor.scheduleAtFixedRate(pageTask, 2, 2, TimeUnit.SECONDS);   	
				}	
				break; 
			case STOP: 
				// STOP drops pending START messages, shuts down the executor and clears both
				// references, so a later START rebuilds them.
				handler.removeMessages(START);
				scheduledExecutor.shutdown();
				pageTask = null;
				scheduledExecutor = null;	
				break; 
			} 
		} 
	}; 
	
	private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener{
		private ViewHolder holder;
		private ImageView iv; 
		@Override
		public void onPageScrollStateChanged(int state) {

		}
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		/**
		 * Keeps one tagged ImageView across calls, records the selected page, lights its dot and
		 * clears the previous one, both taken mod list size, then reloads that page's banner. E.g.
		 * with 3 entries, going from page 2 to page 4 lights dot 1 and clears dot 2.
		 */
		@Override
		public void onPageSelected(int position) {
			if(iv != null) {
				holder = (ViewHolder)iv.getTag();
			}else{
				iv = new ImageView(mContext);
				holder = new ViewHolder();
				holder.iv = iv;
				iv.setTag(holder);
			}
			currentIndex = position;
			if (imageViews !=null && mList != null) {
				imageViews[position%mList.size()].setBackgroundResource(R.drawable.dot_focused);
				imageViews[oldPosition%mList.size()].setBackgroundResource(R.drawable.dot_normal);
				oldPosition = position;
			}
			loadThumb(mContext, mList, position,holder.iv);
		}
		
	}
	
	private class ViewHolder{
		ImageView iv;
	}
	
	public BookStoreOldSpecialAdapter getAdapter(){
		if (adapter!= null ) {
			return adapter;
		}
		return null;
	}

}
