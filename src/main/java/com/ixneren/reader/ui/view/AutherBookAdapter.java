package com.ixneren.reader.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixneren.readerapi.entity.ShelfBook;

import java.util.List;

/**
 * The books of an author, one AutherBookItem row each (name and last update; a tap opens the
 * book's introduction).
 */
public class AutherBookAdapter extends BaseAdapter {
	private final Context context;
	private final List<ShelfBook> books;

	public AutherBookAdapter(Context context, List<ShelfBook> books) {
		this.context = context;
		this.books = books;
	}

	@Override
	public int getCount() {
		return books == null ? 0 : books.size();
	}

	@Override
	public ShelfBook getItem(int position) {
		return books.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return new AutherBookItem(context, books.get(position));
	}
}
