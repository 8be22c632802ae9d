/*
 * Shows the book store's random-pick entries as ListView rows, each with a cover, name, author,
 * HTML status, "update time" text, an add-to-shelf button and a row click that opens the book
 * introduction screen. getView reuses rows through a view holder kept as the row's tag. The button
 * listener is attached once per inflated row and reads the row's current position from the button
 * tag, which every bind resets. Covers load only when the entry has a non-empty URL and the
 * "isCheckedCover" preference (default true) is on. The cover view's id is set to the position so
 * a late image can be matched to the row. Adding to the shelf needs a logged-in account; otherwise
 * a login dialog is shown.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.app.ReaderApp;
import com.ixneren.reader.nil.model.BookStoreRandomInfo;
import com.ixneren.reader.nil.model.RemoteCoverManager;
import com.ixneren.reader.nil.util.NilUtil;
import com.ixneren.reader.ui.BookIntroductionActivity;
import com.ixneren.readerapi.content.AsyncImageLoader;
import com.ixneren.readerapi.entity.IntroductionBook;
import com.ixneren.readerapi.util.SystemSettingSharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 书库随手看好书列表展示
 */
public class BookStoreRandomBookAdapter extends BaseAdapter {

	/**
	 * Kept by reference and returned as-is by getList, so a caller that changes this list must
	 * call notifyDataSetChanged before rows reflect it.
	 */
	private List<BookStoreRandomInfo> mRandomBookList;
	private final RemoteCoverManager mExecutor = new RemoteCoverManager();
	private Context mContext;
	private LayoutInflater inflater;
	private int width = 0;
	private int height = 0;
	private int currentindex = 0;
	private int mPosition;

	/**
	 * Read on every bind to decide whether covers are loaded at all.
	 */
	private SystemSettingSharedPreferencesUtils sssp;

	public BookStoreRandomBookAdapter(Context context,
			List<BookStoreRandomInfo> randomBookList) {
		mRandomBookList = randomBookList;
		this.mContext = context;
		inflater = (LayoutInflater) this.mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		sssp = new SystemSettingSharedPreferencesUtils(mContext);
	}

	public List<BookStoreRandomInfo> getList() {
		return mRandomBookList;
	}

	@Override
	public int getCount() {

		return mRandomBookList.size();
	}

	@Override
	public Object getItem(int position) {

		return mRandomBookList.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		KindViewHolder holder = null;
		// Overwritten on every bind, so it only holds the last position getView was asked for.
		mPosition = position;
		// A new row is inflated only when there is nothing to recycle, so the button listener
		// below is attached once per row object and never stacked on a reused row.
		if (convertView == null) {
			holder = new KindViewHolder();
			convertView = inflater.inflate(R.layout.book_store_randombookview_item,
					null);
			// The holder is tagged before its fields are filled; this works because the tag is the
			// same object the lines below fill in.
			convertView.setTag(holder);
			// 获取控件对象
			holder.coverImageView = (ImageView) convertView
					.findViewById(R.id.iv_boostorerandom_bookcover);
			holder.bookNameTextView = (TextView) convertView
					.findViewById(R.id.tv_book_storerandombook_bookname);
			holder.authorTextView = (TextView) convertView
					.findViewById(R.id.tv_book_storerandombook_author);
			holder.bookstatusTextView = (TextView) convertView
					.findViewById(R.id.tv_book_storerandombook_bookstatus);
			holder.sumaryTextView = (TextView) convertView
					.findViewById(R.id.tv_book_storerandombook_des);
			holder.vLayout = (RelativeLayout) convertView
					.findViewById(R.id.rl_bookstore_random_layout);
			holder.btn_addbookshelf = (Button) convertView
					.findViewById(R.id.btn_addbookshelf);
			holder.btn_addbookshelf
					.setOnClickListener(new View.OnClickListener() {
						//点击添加到书架
						@Override
						public void onClick(View v) {
							// The login state is checked at click time, so logging in after the
							// list was shown takes effect without a rebind.
							if (!ReaderApp.getInstance().getAccountUtil()
									.isLogined()) {
								CommonDialog.showLoginDialog(mContext,
										"登录你的17K账户，才能加入书架!", null);

							} else {
								if (mRandomBookList != null) {
									// 按钮的tag保存当前绑定的条目位置
									int clickPosition = (Integer) v.getTag();
                                    IntroductionBook introBook = new IntroductionBook();
                                    introBook.setBookId(mRandomBookList.get(clickPosition).getBookid());
                                    introBook.setBookName(mRandomBookList.get(clickPosition).getBookName());
                                    introBook.setAuthorPenname(mRandomBookList.get(clickPosition).getAuthor());
                                    mRandomBookList.get(clickPosition).getImageUrl();
                                    introBook.setCoverImageUrl(mRandomBookList.get(clickPosition).getPimage());
                                    introBook.setAuthorId(mRandomBookList.get(clickPosition).getAuthorid());
                                    // The chapter count is stored as a string and must be a
                                    // decimal integer; Integer.parseInt throws
                                    // NumberFormatException for null or non-numeric text.
                                    introBook.setChapterCount(Integer.parseInt(mRandomBookList.get(clickPosition).getChaptcount()));

                                    new AddBookToShelfTask(mContext, introBook.getShelfBook()).execute();

								}

							}
						}
					});
		} else {
			holder = (KindViewHolder) convertView.getTag();
		}
		// Rebinding the tag on every call is what keeps the shared button listener pointing at the
		// item this row now shows.
		holder.btn_addbookshelf.setTag(position);
		// The cover's id marks the position it shows, for the cover callback below.
		holder.coverImageView.setId(position);
		// Resetting to the placeholder first keeps a recycled row from showing the previous book's
		// cover while the new one loads, or when no cover is loaded at all.
		holder.coverImageView.setImageResource(R.drawable.default_book_bg_small);
		// Concatenating with "" turns a null value into the text "null" instead of throwing.
		holder.bookNameTextView.setText("" + NilUtil.dealString(mRandomBookList.get(position).getBookName()));
		holder.sumaryTextView.setText("更新时间: "
				+ mRandomBookList.get(position).getDescribe());
		holder.authorTextView.setText(""
				+ mRandomBookList.get(position).getAuthor());
		holder.bookstatusTextView.setText(Html.fromHtml(""
				+ mRandomBookList.get(position).getBookStatus()));
		// A null URL passes the first test, because "".equals(null) is false, and is stopped by
		// the second.
		if (!"".equals(mRandomBookList.get(position).getImageUrl())
				&& mRandomBookList.get(position).getImageUrl() != null) {
			// Defaults to true, so covers load unless the setting was explicitly turned off.
			boolean flag = sssp.readBool("isCheckedCover", true);
			if (flag) {
				// The cast requires the list given to the constructor to be an ArrayList; any
				// other List type throws ClassCastException here.
				loadThumb(mContext, (ArrayList<BookStoreRandomInfo>) mRandomBookList,
						position, holder.coverImageView);// adapter加载封面图
			}
		}
		// A new listener is made on each bind and captures this bind's position, so unlike the
		// button it needs no tag.
		holder.vLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(mContext,
						BookIntroductionActivity.class);
				intent.putExtra("bookId", mRandomBookList.get(position)
						.getBookid());
				intent.putExtra("bookName", mRandomBookList.get(position)
						.getBookName());
				mContext.startActivity(intent);

			}
		});
		currentindex = position;
		return convertView;

	}

	/**
	 * A bitmap returned directly is shown at once. A later one arrives through imageLoaded, which
	 * applies it only when the id it receives equals the position the cover view still shows.
	 */
	public void loadThumb(Context mContext,
			ArrayList<BookStoreRandomInfo> bsList, final int position,
			ImageView img) {
		final Bitmap drawable = AsyncImageLoader.loadDrawable(
				mContext, bsList.get(position).getImageUrl(),
				new AsyncImageLoader.ImageCallback() {

					public void imageLoaded(Bitmap imageDrawable, int cbId) {

						// The id is read when the image arrives, not when loading started: if the
						// view was rebound from position 2 to position 9 in the meantime, the ids
						// differ and the late bitmap for position 2 is dropped.
						if (cbId == img.getId()) {
							img.setImageBitmap(imageDrawable);
						}
					}
				}, position, R.drawable.default_book_bg_small);
		// A non-null return is applied at once, without the id check the callback uses.
		if (drawable != null) {
			img.setImageBitmap(drawable);
		}
	}

	/**
	 * One instance per inflated row, stored as that row's tag so recycled rows skip the
	 * findViewById lookups.
	 */
	public final class KindViewHolder {
		public ImageView coverImageView;
		public TextView catagoryTextView;
		public TextView bookstatusTextView;
		public TextView statusTextView;
		public TextView bookNameTextView;
		public TextView authorTextView;
		public TextView sumaryTextView;
		public RelativeLayout vLayout;
		private Button btn_addbookshelf;

	}
}
