/*
 * Adapter that binds a list of SearchBook entries to recycled list rows. Each row holds a
 * ViewHolder, which finds the row's child views once and then fills in name, author, brief and
 * cover for each position. setData swaps in a new list and notifies observers, so the attached
 * list redraws.
 */
package com.ixneren.reader.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.util.LoadImageUtil;
import com.ixneren.reader.ui.util.SystemSettingSharedPreferencesUtils;
import com.ixneren.readerapi.entity.SearchBook;

import java.util.List;

public class SearchResultAdapter extends BaseAdapter {

	private Context context;

	private List<SearchBook> books;

	private SystemSettingSharedPreferencesUtils sssp;

	/**
	 * Leaves books null. setData must supply a list before the adapter is attached, because
	 * getCount calls size on it.
	 */
	public SearchResultAdapter(Context context) {
		this.context = context;
	}

	public SearchResultAdapter(Context context, List<SearchBook> books) {
		this.context = context;
		this.books = books;
	}

	@Override
	public int getCount() {
		return books.size();
	}

	@Override
	public SearchBook getItem(int position) {
		return books.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the position as the id, so ids are not stable when the list is replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is only inflated and given a holder when no recycled view is supplied. Inflating
		// with a null parent means the layout's root layout params are not applied.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.nil_ranking_listview_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		// Reads the holder back from the tag in both cases, so a new row and a recycled row are
		// bound the same way.
		holder = (ViewHolder) convertView.getTag();
		holder.setData(getItem(position));
		return convertView;
	}
	
	public void setData(List<SearchBook> books) {
		this.books = books;
		this.notifyDataSetChanged();
	}

	class ViewHolder {
		TextView txtName;
		TextView txtAuthor;
		TextView txtBrief;
		ImageView imgCover;
		View freeFlag;
		SearchBook data;
		
		public ViewHolder(View vRoot) {
			txtName = (TextView) vRoot.findViewById(R.id.bookname);
			txtAuthor = (TextView) vRoot.findViewById(R.id.author);
			txtBrief = (TextView) vRoot.findViewById(R.id.sumary);
			imgCover = (ImageView) vRoot.findViewById(R.id.bookcover);
			freeFlag = vRoot.findViewById(R.id.ranking_mianfei);
		}

		/**
		 * Rebinds every field on each call, so a recycled row never keeps the previous book's text
		 * or cover. The free flag is hidden every time.
		 */
		public void setData(SearchBook book) {
			data = book;
			txtName.setText(book.getBookName());
			txtAuthor.setText(book.getAuthorPanname());
			txtBrief.setText(book.getBrief());
			freeFlag.setVisibility(View.GONE);
			LoadImageUtil.loadStringPath(context, book.getCover(), imgCover);
		}
	}
	
}
