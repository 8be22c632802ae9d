/*
 * Supplies list rows for Bookbase items. Each row shows the cover, name, category, status, VIP
 * badge and last-update time, and a tap opens the book's introduction screen. Rows are recycled
 * through an ItemHolder kept in each view's tag. Covers come from AsyncImageLoader: a bitmap may
 * be returned at once, or a callback sets it later if the holder still shows the same position. A
 * shared-preference switch can hide the cover area, and isFinished makes a tap also finish the
 * hosting Activity.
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

public class AuthorWorksAdapter extends BaseAdapter {

	private Context context;
	private List<Bookbase> books;
	private LayoutInflater mInflater;
	private boolean isFinished = false;
	private SystemSettingSharedPreferencesUtils sssp;

	public AuthorWorksAdapter(Context context,List<Bookbase> books, boolean isFinished) {
		this.context = context;
		this.books = books;
		// 加载图片异步下载工具类
		new AsyncImageLoader();
		sssp = new SystemSettingSharedPreferencesUtils(context);
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.isFinished = isFinished;
	}
	
	public AuthorWorksAdapter(Context context,List<Bookbase> books) {
		this(context, books, false);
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
		// Ids are just positions, so they change when the list changes.
		return position;
	}

	@SuppressWarnings("null")
	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		final ItemHolder holder;
		final Bookbase book = books.get(position);
		if (view == null) {
			holder = new ItemHolder();
			view= mInflater.inflate(R.layout.ranking_content_item, null);
			holder.bookImg = (ImageView) view.findViewById(R.id.ranking_content_img);
			holder.bookName = (TextView) view.findViewById(R.id.ranking_bookName);
			// Holder fields map to differently named ids: bookType fills the author slot with the
			// category, bookStatus the type slot and bookUpdateDate the count slot.
			holder.bookType = (TextView) view.findViewById(R.id.ranking_bookAuthor);
			holder.bookStatus = (TextView) view.findViewById(R.id.ranking_bookType);
			holder.bookUpdateDate = (TextView) view.findViewById(R.id.ranking_bookNum);
			holder.picLayout = (FrameLayout) view.findViewById(R.id.picLayout);
			holder.bookVip = (ImageView) view.findViewById(R.id.iv_vip_icon);
			view.setTag(holder);
		} else {
			holder = (ItemHolder) view.getTag();
		}
		if (book != null) {
			holder.bookName.setText(book.getBookName());
			// Status codes "01", "02" and "03" map to serializing, paused and finished labels; any
			// other code leaves the recycled row's previous text in place.
			if (book.getStatus().toString().equals("01"))
				holder.bookStatus.setText("状态：连载");
			else if (book.getStatus().toString().equals("02"))
				holder.bookStatus.setText("状态：暂停");
			else if (book.getStatus().toString().equals("03"))
				holder.bookStatus.setText("状态：完本");
			holder.bookVip.setVisibility(book.IsVipBook() ? View.VISIBLE : View.GONE);
			// BookType
			holder.bookType.setText("类型:" + book.getCategoryName());
			// 更新时间
			holder.bookUpdateDate.setText("更新时间:" + book.getLastUpdateDate());
			// Records which position this recycled row now shows, so image callbacks for an older
			// position can be ignored.
			holder.position = position;

			// Defaults to true, so covers are shown unless the preference has been turned off.
			boolean flag = sssp.readBool("isCheckedCover", true);

			if (flag) {
				holder.picLayout.setVisibility(View.VISIBLE);
				final ImageView imageView = holder.bookImg;
				final ItemHolder itemHolder = holder;
				Bitmap bitmap = AsyncImageLoader.loadDrawable( context, "http://img.bookstore.example/images/bookcover" + book.getCoverImageUrl(),
								new AsyncImageLoader.ImageCallback() {
									@Override
									public void imageLoaded(Bitmap bitmap,
											int position) {
										// Example: a row recycled from position 3 to 10 has
										// holder.position 10, so a late callback for 3 does not
										// set its bitmap.
										if (position == itemHolder.position) {
											imageView.setImageBitmap(bitmap);
										}
									};
								},position);
				if (bitmap != null) {
					holder.bookImg.setImageBitmap(bitmap);
				}
			} else {
				holder.picLayout.setVisibility(View.GONE);
			}
			
			view.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					// Looks the book up by the captured position at click time, so the list must
					// still hold that index.
					Bookbase bb = books.get(position);
					Intent intent = new Intent(context, BookIntroductionActivity.class);
					intent.putExtra("bookId", bb.getBookId());
					context.startActivity(intent);
					// When isFinished is true, context must be an Activity because of this cast.
					if (isFinished) ((Activity)context).finish();
				}
			});
		}
		
		return view;
	}

	private class ItemHolder {
		private ImageView bookImg;
		private TextView  bookName;
		private TextView  bookType;
		private TextView  bookStatus;
		private TextView  bookUpdateDate;
		private FrameLayout picLayout;
		private ImageView bookVip;
		int position;
	}
}
