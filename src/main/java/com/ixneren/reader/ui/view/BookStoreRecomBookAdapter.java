/*
 * Shows recommendation entries as ListView rows, each with a description and an icon, reusing rows
 * through a view holder kept as the row's tag. A row click opens the book introduction screen when
 * the device is online and shows a "no network" toast otherwise. Icons load only when the entry
 * has a non-empty URL and the "isCheckedCover" preference (default true) is on. Only a bitmap that
 * loadDrawable returns directly is applied, because the callback passed to it does nothing. The
 * divider line under each row is hidden on the last row.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.nil.model.BookStoreRecomInfo;
import com.ixneren.reader.nil.model.RemoteCoverManager;
import com.ixneren.reader.nil.util.PromptManager;
import com.ixneren.reader.ui.BookIntroductionActivity;
import com.ixneren.readerapi.content.AsyncImageLoader;
import com.ixneren.readerapi.util.AndroidUtils;
import com.ixneren.readerapi.util.SystemSettingSharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 书库推荐信息adapter
 */
public class BookStoreRecomBookAdapter extends BaseAdapter {

	/**
	 * Kept by reference and returned as-is by getList, so changes made by a caller show only after
	 * notifyDataSetChanged.
	 */
	private List<BookStoreRecomInfo> mRecomBookList;
	private final RemoteCoverManager mExecutor = new RemoteCoverManager();
	private Context mContext;
	private LayoutInflater inflater;
	private int width = 0;
	private int height = 0;
	private int currentindex = 0;

	private SystemSettingSharedPreferencesUtils sssp;

	public BookStoreRecomBookAdapter(Context context,
			List<BookStoreRecomInfo> recomBookList) {
		this.mRecomBookList = recomBookList;
		this.mContext = context;
		inflater = (LayoutInflater) this.mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		sssp = new SystemSettingSharedPreferencesUtils(mContext);
	}

	public List<BookStoreRecomInfo> getList() {
		return mRecomBookList;
	}

	@Override
	public int getCount() {

		return mRecomBookList.size();
	}

	@Override
	public Object getItem(int position) {

		return this.mRecomBookList.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		KindViewHolder holder = null;
		// Views are looked up only for newly inflated rows; recycled rows get their holder back
		// from the tag.
		if (convertView == null) {
			holder = new KindViewHolder();
			convertView = inflater.inflate(R.layout.book_store_recombookview_item,
					null);
			
			holder.vLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_bookstore_recomviewitem_click);
			
			holder.coverImageView = (ImageView) convertView
					.findViewById(R.id.iv_bookstorerecom_icon);		
			holder.sumaryTextView = (TextView) convertView
					.findViewById(R.id.tv_bookstorerecom_des);
			holder.line = convertView.findViewById(R.id.line_bookstorerecom);
			convertView.setTag(holder);
		} else {
			holder = (KindViewHolder) convertView.getTag();
		}
		holder.sumaryTextView.setText(""
				+ mRecomBookList.get(position).getDescribe());
		// The cover view's id is set to the row position on each bind.
		holder.coverImageView.setId(position);
		// Resetting to the placeholder keeps a recycled row from showing the previous entry's icon
		// when no new one is applied.
		holder.coverImageView.setImageResource(R.drawable.bookstoresort);
		// A null URL passes the first test, because "".equals(null) is false, and is stopped by
		// the second.
		if (!"".equals(mRecomBookList.get(position).getImageUrl())
				&& mRecomBookList.get(position).getImageUrl() != null) {
			// 读取用户设置界面的数据
			boolean flag = sssp.readBool("isCheckedCover", true);
			if (flag) {
				// The cast requires the constructor's list to be an ArrayList; any other List type
				// throws ClassCastException.
				loadThumb(mContext,
						(ArrayList<BookStoreRecomInfo>) mRecomBookList,
						position, holder.coverImageView);// adapter加载封面图
			}
		}
		currentindex = position;
		// A new listener is made on each bind and captures this bind's position, so a recycled row
		// always opens the entry it now shows.
		holder.vLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Connectivity is checked at click time, so regaining a connection needs no
				// rebind.
				if (AndroidUtils.isOnline(mContext)) {
					Intent intent = new Intent(mContext,
							BookIntroductionActivity.class);
					intent.putExtra("bookId", mRecomBookList.get(position)
							.getBookid());
					intent.putExtra("bookName", mRecomBookList.get(position)
							.getBookName());
					mContext.startActivity(intent);
				} else {
					PromptManager.showToast(mContext,"无网络连接",Toast.LENGTH_SHORT);
				}

			}
		});
		//position等于itemcount-1说明是最后一项
		if(position==(mRecomBookList.size()-1)){
			// With 4 items, position 3 hides the line and positions 0 to 2 show it; both branches
			// set visibility because a recycled row may still carry GONE from an earlier last-row
			// bind.
			holder.line.setVisibility(View.GONE);
		}else{
			holder.line.setVisibility(View.VISIBLE);
		}
		return convertView;

	}

	public void loadThumb(Context mContext,
			ArrayList<BookStoreRecomInfo> blist2, final int position,
			ImageView img) {
		// The callback body is empty, so an image that arrives later is not applied and the
		// placeholder stays.
		final Bitmap drawable = AsyncImageLoader.loadDrawable(
				mContext, blist2.get(position).getImageUrl(),
				new AsyncImageLoader.ImageCallback() {

					public void imageLoaded(Bitmap imageDrawable, int cbId) {
					}
				}, position, R.drawable.bookstoresort);
		if (drawable != null) {
			img.setImageBitmap(drawable);
		}
	}

	/**
	 * One instance per inflated row, stored as the row's tag.
	 */
	public final class KindViewHolder {
		private LinearLayout vLayout;
		public ImageView coverImageView;
		public TextView sumaryTextView;
		public View line;

	}
}
