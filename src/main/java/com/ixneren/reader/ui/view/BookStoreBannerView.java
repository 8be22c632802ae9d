/*
 * Shows a paged, auto-advancing banner of images with one indicator dot per entry, and opens a
 * screen when a page is tapped. `initData` turns each entry's image URL into an `ImageView` held
 * in `images`, and `initView` builds the dots, the pager adapter and starts the timer. A
 * single-thread scheduled executor runs `MyPagerTask`, which bumps `currentIndex` and posts
 * `START` to `handler`; the handler then moves the pager to that index. Swipes reach
 * `onPageSelected`, which rewrites `mPosition`, `currentIndex` and the dot states and refreshes
 * one image slot. The timer thread and the main thread both write `currentIndex`.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.readerapi.common.KConstants;
import com.ixneren.reader.nil.model.BookStoreBannerInfo;
import com.ixneren.reader.nil.util.PromptManager;
import com.ixneren.reader.ui.MsgWebViewActivity;
import com.ixneren.readerapi.content.AsyncImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class BookStoreBannerView extends LinearLayout {
	/**
	 * Banner entries; pager positions are mapped onto them by modulo, and taps read link data from
	 * them.
	 */
	private List<BookStoreBannerInfo> mList;
	private LayoutInflater inflater;
	// 初始化ViewPager、ScheduledExecutorService
	private AdvViewPager vpAdv = null;
	private ScheduledExecutorService scheduledExecutor;
	/**
	 * One `ImageView` per entry whose bitmap came back non-null; pager pages copy their
	 * backgrounds from here, so this list can be shorter than `mList`.
	 */
	private ArrayList<ImageView> images;
	/**
	 * `currentIndex` is the pager item the timer moves to next; `oldPosition` is the last selected
	 * page, kept so its dot can be reset.
	 */
	private int currentIndex = 0, oldPosition = 0;
	private MyPagerTask pageTask;
	private ViewGroup vg;
	private Context mContext;
	private static final int START = 0;
	private static final int STOP = 1;
	private MyPagerAdapter adapter;
	/**
	 * Indicator dots, one per entry in `mList`, indexed by page position modulo the list size.
	 */
	private ImageView[] imageViews = null;
	/**
	 * Page last reported by `onPageSelected`; the click handler uses it to choose the entry to
	 * open.
	 */
	private int mPosition;

	private ArrayList<String> kindNameList = new ArrayList<String>();
	private ArrayList<String> nameList = new ArrayList<String>();
	private ArrayList<String> kindTag = new ArrayList<String>();

	public BookStoreBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mList = new ArrayList<BookStoreBannerInfo>();
		initData();
		initView();

	}

	public BookStoreBannerView(Context context, List<BookStoreBannerInfo> oList) {
		super(context);
		mContext = context;
		mList = oList;
		initData();
		initView();
	}

	private void initData() {

		images = new ArrayList<ImageView>();

		if (mList != null) {

			for (int i = 0; i < mList.size(); i++) {

				// `i` is always below the size here, so the modulo leaves it unchanged.
				BookStoreBannerInfo bsBannerInfo = mList.get(i % mList.size());
				String imageurl = bsBannerInfo.getImageurl();
				// Only the returned bitmap is used; the callback is empty, so a bitmap that
				// arrives later never reaches this banner.
				Bitmap b = AsyncImageLoader.loadDrawable(mContext, imageurl,
						new AsyncImageLoader.ImageCallback() {

							@Override
							public void imageLoaded(Bitmap b, int cbID) {

							}
						}, i, R.drawable.default_banner);
				// Entries whose bitmap is null are skipped, so from then on an index into `images`
				// no longer lines up with the same index in `mList`.
				if (b != null) {
					ImageView iv = new ImageView(mContext);

					Drawable background = null;

					background = new BitmapDrawable(b);

					iv.setBackgroundDrawable(background);
					images.add(iv);
				}
			}
		}

		ArrayList<String> imageUrls = new ArrayList<String>();

		if (mList != null) {

			for (int i = 0; i < mList.size(); i++) {
				BookStoreBannerInfo bsBanerInfo = mList.get(i);
				String imageurl = bsBanerInfo.getImageurl();
				imageUrls.add(imageurl);
			}
		}
		kindNameList.add("getCategoryBookList");
		kindNameList.add("getRenqiPHBList");
		kindNameList.add("getManWomanPHBList");
		kindNameList.add("getManWomanPHBList");
		nameList.add("周点击榜");
		nameList.add("新书人气榜");
		nameList.add("男生最爱");
		nameList.add("女生必读");

		kindTag.add("5");
		kindTag.add("6");
		kindTag.add("1");
		kindTag.add("0");
	}

	private void initView() {
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.book_store_bannerview_layout, this, true);
		// The task must exist before `startBanner` runs at the end of this method, because
		// `scheduleAtFixedRate` throws on a null task.
		pageTask = new MyPagerTask();
		vpAdv = (AdvViewPager) findViewById(R.id.vp_bookstorebanner_viewPager);
		vg = (ViewGroup) this.findViewById(R.id.viewGroup);
		// Returning false passes every touch on to the pager, so swiping still works.
		vpAdv.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});

		// One dot per entry; dot 0 starts focused to match the pager's first page.
		imageViews = new ImageView[mList.size()];

		for (int i = 0; i < mList.size(); i++) {

			ImageView imageView = new ImageView(mContext);

			LayoutParams params = new LayoutParams(KConstants.DOT_SIZE,
					KConstants.DOT_SIZE);
			params.setMargins(KConstants.DOT_MARGIN, KConstants.DOT_MARGIN,
					KConstants.DOT_MARGIN, KConstants.DOT_MARGIN);

			imageView.setLayoutParams(params);
			imageViews[i] = imageView;
			if (i == 0) {

				imageViews[i].setBackgroundResource(R.drawable.dot_focused);
			} else {

				imageViews[i].setBackgroundResource(R.drawable.dot_normal);
			}

			vg.addView(imageViews[i]);

		}
		adapter = new MyPagerAdapter();
		vpAdv.setAdapter(adapter);
		vpAdv.setOnPageChangeListener(new MyOnPageChangeListener());

		// Autoplay starts as soon as the view is built.
		startBanner();
	}

	/**
	 * A no-argument `Handler` binds to the looper of the creating thread, so page changes posted
	 * from the timer thread run on the UI thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case START:
				// `START` with no executor, as after a `STOP`, builds a new timer that ticks every
				// 2 s. Otherwise it moves the pager to the index the task just set.
				if (scheduledExecutor == null) {

					scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
					pageTask = new MyPagerTask();

					scheduledExecutor.scheduleAtFixedRate(pageTask, 2, 2, TimeUnit.SECONDS);

				} else {
					vpAdv.setCurrentItem(currentIndex);
				}
				break;

			case STOP:
				// Pending `START` messages are dropped so no late page change follows the stop.
				// The fields are nulled so the next `START` creates a fresh timer.
				handler.removeMessages(START);
				scheduledExecutor.shutdown();

				pageTask = null;
				scheduledExecutor = null;

				break;
			}

		};

	};

	/**
	 * @ClassName MyPagerAdapter
	 * @Description ViewPager的adapter
	 * 
	 */
	private class MyPagerAdapter extends PagerAdapter {

		private String link;
		private String linktype;

		@Override
		public int getCount() {
			// A count of `Integer.MAX_VALUE` lets the pager keep moving forward, and positions
			// wrap by modulo. An empty `images` list yields no pages.
			return images.isEmpty() ? 0 : Integer.MAX_VALUE;

		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup viewPager, final int position) {
			// All positions with the same remainder share one background drawable, each page
			// getting its own ImageView.
			final ImageView imageView = new ImageView(mContext);
			// Example: with 3 images, position 7 shows image 7 % 3 = 1.
			imageView.setBackgroundDrawable(images.get(position
					% images.size()).getBackground());

			imageView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// This reads `mPosition`, the selected page, not the `position` this page was
					// built for; with 3 images and `mPosition` 7 it opens entry 1.
					final BookStoreBannerInfo info = mList.get(mPosition
							% images.size());
					link = info.getLink();
					linktype = info.getLinktype();

					// Link type "2": `link` names an activity class, and the entry's `pname`,
					// `pmethod` and `ptype` travel in a Bundle under the key "method".
					if (link != null && !"".equals(link)
							&& "2".equals(linktype)) {
						Class<?> className;
						try {
							className = Class.forName(link);

							Intent intent = new Intent(mContext, className);
							Bundle bundle = new Bundle();
							bundle.putString(
									"name",
									mList.get(mPosition % images.size())
											.getPname());
							bundle.putString(
									"methodName",
									mList.get(mPosition % images.size())
											.getPmethod());
							bundle.putString("type",
									mList.get(mPosition % images.size())
											.getPtype());

							intent.putExtra("method", bundle);
							mContext.startActivity(intent);
						} catch (ClassNotFoundException e) {

							e.printStackTrace();
						}
					}

					// Link type "4": `link` is a URL, shown in `MsgWebViewActivity` with `pname`
					// as the title.
					if (link != null && !"".equals(link)
							&& "4".equals(linktype)) {

						Intent intent = new Intent(mContext,
								MsgWebViewActivity.class);
						intent.putExtra("msgweburl", mList.get(mPosition
								% images.size()).getLink());
						intent.putExtra("webactivity_tv_title", mList
								.get(mPosition % images.size()).getPname());

						mContext.startActivity(intent);
					}

					// Link type "1": `link` names an activity that receives the book id and name.
					// Any failure while opening it shows a toast.
					if (link != null && !"".equals(link)
							&& "1".equals(linktype)) {

						Class<?> className;
						try {
							className = Class.forName(link);
							Intent intent = new Intent(mContext, className);

							int nowPosition = mPosition % images.size();

							intent.putExtra("bookId", mList.get(nowPosition)
									.getPbookid());
							intent.putExtra("bookName", mList.get(nowPosition)
									.getPbookname());
							mContext.startActivity(intent);

						} catch (Exception e) {
							e.printStackTrace();
							PromptManager
									.showToast(mContext, "跳转失败", Toast.LENGTH_SHORT);
						}
					}
				}
			});

			viewPager.addView(imageView);

			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup viewPager, int position, Object object) {

			viewPager.removeView((View) object);
		}
	}

	/**
	 * @ClassName MyPagerTask
	 * @Description 定时推进轮播位置并通知handler
	 * 
	 */
	private class MyPagerTask implements Runnable {
		@Override
		public void run() {

			// Runs on the executor thread and only posts a message, so the pager itself is changed
			// on the handler's thread. Example: index 5 becomes 6 and the handler calls
			// `setCurrentItem(6)`.
			currentIndex = currentIndex + 1;
			Message msg = Message.obtain();
			msg.what = START;
			handler.sendMessage(msg);
		}
	}

	/**
	 * Reloads the bitmap for `position` and swaps it into slot `currentIndex % mList.size()` of
	 * `images`. `onPageSelected` sets `currentIndex` to `position` first, so both refer to the
	 * same entry.
	 */
	public void loadThumb(Context mContext, List<BookStoreBannerInfo> bsList,
			int position, ImageView img) {

		if (mList != null) {

			BookStoreBannerInfo bsBannerInfo = mList.get(position
					% mList.size());
			String imageurl = bsBannerInfo.getImageurl();
			Bitmap b = AsyncImageLoader.loadDrawable(mContext, imageurl,
					new AsyncImageLoader.ImageCallback() {

						@Override
						public void imageLoaded(Bitmap b, int cbID) {

						}
					}, position, R.drawable.default_banner);
			if (b != null) {
				ImageView iv = new ImageView(mContext);

				Drawable background = null;

				background = new BitmapDrawable(b);

				iv.setBackgroundDrawable(background);
				// Inserting shifts the old view one place right, and removing at index + 1 drops
				// it. Example: with size 3 and `currentIndex` 5, the new view goes in at 2 and the
				// old one at 3 is removed.
				images.add(currentIndex % mList.size(), iv);
				images.remove((currentIndex % mList.size()) + 1);
			}

		}
	}

	/**
	 * 开始轮播
	 */
	public void startBanner() {
		// Each call creates a new executor. The first tick comes after 2 s, then one every 4 s.
		scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
		
		scheduledExecutor.scheduleAtFixedRate(pageTask, 2, 4,TimeUnit.SECONDS);
	}

	/**
	 * 停止轮播
	 */
	public void stopBanner() {
		// Shutdown stops further ticks but leaves the field set.
		if (scheduledExecutor != null) {
			scheduledExecutor.shutdown();
		}
	}

	private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		private ImageView iv;
		private static final int CliCK = 0;

		private ViewHolder holder;

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// Both fields follow the user's swipe, so the timer carries on from the page now
			// shown.
			mPosition = position;

			if (iv != null) {
				holder = (ViewHolder) iv.getTag();
			} else {
				iv = new ImageView(mContext);

				holder = new ViewHolder();
				holder.iv = iv;
				iv.setTag(holder);
			}

			currentIndex = position;

			if (imageViews != null && mList != null) {

				// Example: with 3 entries, moving from page 4 to page 5 focuses dot 2 and resets
				// dot 1.
				imageViews[position % mList.size()]
						.setBackgroundResource(R.drawable.dot_focused);
				imageViews[oldPosition % mList.size()]
						.setBackgroundResource(R.drawable.dot_normal);
				oldPosition = position;
			}

			holder.iv.setId(position);

			// Refreshes the image slot for the newly shown page.
			loadThumb(mContext, mList, position, holder.iv);
		}

	}

	private class ViewHolder {

		ImageView iv;

	}

}
