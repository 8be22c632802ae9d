/*
 * Text field that suggests completions from the email_array string resource, completing only the
 * part after an "@". When the text holds exactly one "@", enoughToFilter forces filtering whatever
 * the threshold. performFiltering then keeps the text before the "@" in strPre and filters only
 * the "@" suffix. MyEmailArrayAdapter.getItem puts strPre back in front of each suggestion, so a
 * chosen item becomes the full address. Only the two-argument constructor installs
 * MyEmailArrayAdapter; the other two use a plain ArrayAdapter, whose items come back without
 * strPre.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.readerapi.util.StringUtil;

import java.util.List;

public class EmailAutoCompleteTextView extends AutoCompleteTextView {
	private final Context mContext;
	/**
	 * Text before the "@" from the latest filtering pass, read by MyEmailArrayAdapter.getItem. It
	 * starts empty, so suggestions are unchanged until a filter has run.
	 */
	private String strPre = "";

	public EmailAutoCompleteTextView(Context context) {
		super(context);
		mContext = context;
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext,
				R.layout.list_item, getResources().getStringArray(
						R.array.email_array));
		setAdapter(adapter);
	}

	public EmailAutoCompleteTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext,
				R.layout.list_item, getResources().getStringArray(
						R.array.email_array));
		setAdapter(adapter);
	}

	public EmailAutoCompleteTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		ArrayAdapter<String> adapter = new MyEmailArrayAdapter(mContext,
				R.layout.list_item, getResources().getStringArray(
						R.array.email_array));
		setAdapter(adapter);
	}

	@Override
	public boolean enoughToFilter() {
		String txtContent = getText().toString();
		// With exactly one "@" the list can open even below the threshold, for example straight
		// after typing "a@".
		return hasOnlyOneAtChar(txtContent) ? true : super.enoughToFilter();
	}

	/**
	 * Counts "@" by calling indexOf again from just past the previous hit until it returns -1. It
	 * is true only for a count of exactly 1, so "a@b" gives true, "a@b@c" gives false, and null or
	 * empty text gives false.
	 */
	private boolean hasOnlyOneAtChar(String strContent) {
		int id = -1;
		int count = 0;
		if (!StringUtil.isNullOrEmpty(strContent)) {
			while (true) {
				id = strContent.indexOf("@", id + 1);
				if (id >= 0) {
					count++;
				} else {
					if (count == 1) {
						return true;
					} else {
						return false;
					}
				}
			}
		}
		return false;
	}

	@Override
	protected void performFiltering(CharSequence text, int keyCode) {
		String strText = text.toString();
		if (hasOnlyOneAtChar(strText)) {
			// Example: "tom@gm" gives strPre "tom" and filter text "@gm". With a single "@",
			// lastIndexOf finds that same one.
			strPre = strText.substring(0, strText.lastIndexOf("@"));
			strText = strText.substring(strText.lastIndexOf("@"));
			super.performFiltering(strText, keyCode);
		} else {
			// The whole text is filtered here, so getItem must prepend nothing.
			strPre = "";
			super.performFiltering(text, keyCode);
		}

	}

	@Override
	protected CharSequence convertSelectionToString(Object selectedItem) {
		return super.convertSelectionToString(selectedItem);
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		super.setText(text, type);
		try{
			// Puts the caret at the end after every text change, including when a chosen
			// suggestion is written back into the field.
			setSelection(getText().length());
		}
		catch (Exception e){}
	}

	/**
	 * Inner class so getItem can read the enclosing view's strPre at the moment an item is
	 * fetched.
	 */
	class MyEmailArrayAdapter extends ArrayAdapter<String> {

		public MyEmailArrayAdapter(Context context, int textViewResourceId,
				List<String> objects) {
			super(context, textViewResourceId, objects);
		}

		public MyEmailArrayAdapter(Context context, int textViewResourceId,
				String[] objects) {
			super(context, textViewResourceId, objects);
		}

		public MyEmailArrayAdapter(Context context, int resource,
				int textViewResourceId, List<String> objects) {
			super(context, resource, textViewResourceId, objects);
		}

		public MyEmailArrayAdapter(Context context, int resource,
				int textViewResourceId) {
			super(context, resource, textViewResourceId);
		}

		public MyEmailArrayAdapter(Context context, int resource,
				int textViewResourceId, String[] objects) {
			super(context, resource, textViewResourceId, objects);
		}

		public MyEmailArrayAdapter(Context context, int textViewResourceId) {
			super(context, textViewResourceId);
		}

		@Override
		public String getItem(int position) {
			return new StringBuilder(strPre).append(super.getItem(position))
					.toString();
		}

	}
}
