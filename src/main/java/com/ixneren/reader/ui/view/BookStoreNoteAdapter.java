/*
 * Supplies one label view per note entry, showing the entry's name and recording it in nameList.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.nil.model.BookStoreNoteInfo;

import java.util.ArrayList;
import java.util.List;

public class BookStoreNoteAdapter extends BaseAdapter {

	private Context mContext;
	private List<BookStoreNoteInfo> mNoteList;
	private TextView tvNote;
	private ArrayList<String> nameList;
	private int mPosition;
	private Button btnNote;
	public BookStoreNoteAdapter(Context context,List<BookStoreNoteInfo> list){
		this.mContext = context;
		this.mNoteList = list;
		nameList = new ArrayList<String>();
	}
	@Override
	public int getCount() {
		return mNoteList.size();
	}

	@Override
	public Object getItem(int position) {
		return mNoteList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		mPosition = position;
		// A new item view is inflated on every call and convertView is not reused, so callers that
		// measure items get a fresh view each time.
		View view = View.inflate(mContext, R.layout.book_store_noteview_item, null);
		BookStoreNoteInfo bsNoteInfo = mNoteList.get(position);
		tvNote = (TextView)view.findViewById(R.id.btn_bookstorenoteview_note);
		if (bsNoteInfo != null) {
			tvNote.setText(bsNoteInfo.getName());
			// Names are appended on each call, so nameList grows every time a row is drawn or
			// measured and can hold the same name repeatedly.
			nameList.add(bsNoteInfo.getName());
		}
		return view;
	}

}
