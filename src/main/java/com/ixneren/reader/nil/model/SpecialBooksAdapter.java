/*
 * Builds rows for a featured-book list from ZoneBook entries, using holder-in-tag view reuse and
 * position-checked cover loading. getView sets the name, category and summary text, then either
 * requests a cover through loadThumb or shows a default image. loadThumb asks the
 * RemoteCoverManager for an 85 by 110 cover and draws the result only if the ImageView still
 * carries the row's position as its id.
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

public class SpecialBooksAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	/**
	 * Fixed cover request size, passed to loadBitmapZone on every call.
	 */
	private int width=85;
	private int height=110;
	private final RemoteCoverManager mExecutor = new RemoteCoverManager();
	private ArrayList<ZoneBook> bsList = null;
	private Context mContext;

	public SpecialBooksAdapter(Context context, ArrayList<ZoneBook> list) {
		mInflater = LayoutInflater.from(context);
		bsList = list;
		mContext = context;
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

			convertView = mInflater.inflate(R.layout.nil_mainjingpin_listview_books_item, null);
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
		// Each text field appends "", so a null value shows as the text "null" instead of
		// throwing.
		holder.bookNameTextView.setText(bsList.get(position).bookName + "");
		holder.catagoryTextView.setText(bsList.get(position).getCatagory() + "");
		holder.sumaryTextView.setText(bsList.get(position).getSumary() + "");

		// Records the row position on the cover view; a callback from an earlier use of this view
		// compares against it and is ignored once it has changed.
		holder.coverImageView.setId(position);
		// Rows without a cover URL start no load. They show the default cover instead.
		if (bsList.get(position).getCoverUrl() != null && !"".equals(bsList.get(position).getCoverUrl())) {
			loadThumb(mContext, bsList, position, holder.coverImageView);
		} else {
			holder.coverImageView.setImageResource(R.drawable.nil_shucheng_book_cover_default);
		}

		return convertView;
	}

	public void loadThumb(Context mContext, ArrayList<ZoneBook> bsList, final int position, final ImageView img) {
		Bitmap bmp = mExecutor.loadBitmapZone(mContext, bsList.get(position), new RemoteCoverManager.ImageCallback() {
            @Override
            public void imageLoaded(Bitmap image, String url) {
                // A late non-null image replaces the cover, and a late null result sets the
                // background drawable.
                if(image != null) {
                    if (img.getId() == position)
                        img.setImageBitmap(image);
                } else {
                    if (img.getId() == position)
                        img.setImageResource(R.drawable.nil_shucheng_book_bg);
                }
            }
        },width, height);
		// Immediate result: a bitmap is drawn now, and null shows the default cover.
		if(bmp != null) {
			if (img.getId() == position)
				img.setImageBitmap(bmp);
		} else {
			if (img.getId() == position)
				img.setImageResource(R.drawable.nil_shucheng_book_cover_default);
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
