/*
 * Feeds a list view with ranked-book rows built from a list of ZoneBook entries. getView reuses
 * row views through a holder kept in the view tag, fills the text fields, and passes cover loading
 * to loadThumb. loadThumb asks a RemoteCoverManager for the bitmap, which may come back at once or
 * later through a callback. Each cover view's id is set to its row position, so a result that
 * arrives after the view has been reused for another row is dropped.
 */
package com.ixneren.reader.nil.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixneren.reader.R;

import java.util.ArrayList;

public class RankBookAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	/**
	 * Zero width and height are passed unchanged to loadBitmapZone with every cover request.
	 */
	private int width=0;
	private int height=0;
	private final RemoteCoverManager mExecutor = new RemoteCoverManager();
	/**
	 * The constructor stores the caller's list reference, and getList returns that same object;
	 * getCount reads its size on every call.
	 */
	private ArrayList<ZoneBook> bsList = null;
	private Context mContext;

	public RankBookAdapter(Context context, ArrayList<ZoneBook> list) {
		mInflater = LayoutInflater.from(context);
		bsList = list;
		mContext = context;
	}

	public ArrayList<ZoneBook> getList() {
		return bsList;
	}

	@Override
	public int getCount() {
		return bsList.size();
	}

	@Override
	public Object getItem(int position) {
		return bsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		KindViewHolder holder;
		if (convertView == null) {
			holder = new KindViewHolder();

			convertView = mInflater.inflate(R.layout.nil_rank_book_item, null);
			holder.bookNameTextView = (TextView) convertView.findViewById(R.id.bookname);
			holder.authorTextView = (TextView) convertView.findViewById(R.id.author);
			holder.statusTextView = (TextView) convertView.findViewById(R.id.bookstatus);
			holder.catagoryTextView = (TextView) convertView.findViewById(R.id.catagory);
			holder.sumaryTextView = (TextView) convertView.findViewById(R.id.sumary);
			holder.coverImageView = (ImageView) convertView.findViewById(R.id.bookcover);

			convertView.setTag(holder);
		} else {
			holder = (KindViewHolder) convertView.getTag();
		}
		holder.bookNameTextView.setText(bsList.get(position).bookName + "");
		holder.catagoryTextView.setText(bsList.get(position).getCatagory());
		// The summary field shows getChanleName after a fixed label.
		holder.sumaryTextView.setText("更新时间: " + bsList.get(position).getChanleName());
		holder.authorTextView.setText(bsList.get(position).getAuthor() + "");
		// Tags the possibly reused ImageView with its current row, because loadThumb compares
		// against this id before drawing.
		holder.coverImageView.setId(position);
		// Only rows with a cover URL start a load. Other rows show the book background.
		if (bsList.get(position).getCoverUrl() != null && !bsList.get(position).getCoverUrl().equals("")) {
			loadThumb(mContext, bsList, position, holder.coverImageView);
		} else {
			holder.coverImageView.setImageResource(R.drawable.nil_shucheng_book_bg);
		}

		// A status of "01" shows "连载" and any other value shows "完结"; getStatus must not return
		// null here.
		if (bsList.get(position).getStatus().equals("01")) {
			holder.statusTextView.setText("连载");
		} else {
			holder.statusTextView.setText("完结");
		}

		return convertView;
	}

	public void loadThumb(Context mContext, ArrayList<ZoneBook> bsList, final int position, final ImageView img) {
		Bitmap bmp = mExecutor.loadBitmapZone(mContext, bsList.get(position), new RemoteCoverManager.ImageCallback() {
			@Override
			public void imageLoaded(Bitmap image, String url) {
				if(image != null) {
					// Skips the image when the view now belongs to another row, e.g. a late image
					// for row 3 after the view was reused for row 9.
					if (img.getId() == position)
						img.setImageBitmap(image);
				} else {
					if (img.getId() == position)
						img.setImageResource(R.drawable.nil_shucheng_book_bg);
				}
			}
		},width, height);
		// A non-null immediate result is drawn now; null shows the background drawable, which a
		// later callback may replace.
		if(bmp != null) {
			if (img.getId() == position)
				img.setImageBitmap(bmp);
		} else {
			if (img.getId() == position)
				img.setImageResource(R.drawable.nil_shucheng_book_bg);
		}
	}

    public final class KindViewHolder {
        public TextView bookNameTextView;
        public TextView catagoryTextView;
        public TextView sumaryTextView;
        public TextView authorTextView;
		public TextView statusTextView;
        public ImageView coverImageView;

    }
}
