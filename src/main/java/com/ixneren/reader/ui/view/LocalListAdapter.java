/*
 * List adapter for ShelfBook entries shown by a local-storage browser. getView shows an add icon
 * for paths that are existing files and an open icon otherwise. Each row's holder is set as the
 * tag of the row and of its clickable children, and carries the bound book so the shared listeners
 * can find it. Tapping the name opens a file in TextReaderActivity or passes the path to
 * LocalSDCardBookActivity.initLocalData. The add icon puts a new file on the shelf and reports it
 * to the IBookShelfCallBack. setBooks swaps the list reference without calling
 * notifyDataSetChanged.
 */
package com.ixneren.reader.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.app.ReaderApp;
import com.ixneren.reader.constant.GlobalConstants;
import com.ixneren.reader.ui.LocalSDCardBookActivity;
import com.ixneren.readerapi.entity.ReadIntent;
import com.ixneren.readerapi.entity.SOURCE_TYPE;
import com.ixneren.readerapi.entity.ShelfBook;
import com.ixneren.readerapi.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.telnorix.ui.TextReaderActivity;

public class LocalListAdapter extends BaseAdapter {
	private List<ShelfBook> books = new ArrayList<ShelfBook>();
	LayoutInflater inflater = null;
	/**
	 * Scratch fields overwritten on each getView call; they keep nothing between rows.
	 */
	View view=null;
	private ViewHolder holder;
	LocalSDCardBookActivity context;
	IBookShelfCallBack callBack;
	private ShelfBook shelfBook;
	public LocalListAdapter(LocalSDCardBookActivity context, IBookShelfCallBack cb) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE); 	
		this.callBack = cb;
	}
	
	public int getCount() {
		return books.size();
	}

	@Override
	public Object getItem(int position) {
		return books.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row already carries its holder and listeners, so only the book binding below
		// is redone for it.
		if(convertView!=null) {
			view=convertView;
			holder = (ViewHolder)view.getTag();	
		}else{
			holder=new ViewHolder();  
			view = inflater.inflate(R.layout.local_list_item, null);
			holder.txtItemName = (TextView)view.findViewById(R.id.txt_item_name);
			holder.addLocal = (ImageView) view.findViewById(R.id.img_add_local);
			holder.openLocal = (ImageView) view.findViewById(R.id.img_open_local);
			
			holder.txtItemName.setOnClickListener(commonListener);
			holder.openLocal.setOnClickListener(openDirlistener);
			holder.addLocal.setOnClickListener(addLocallistener);
			view.setTag(holder);
			
			// Tagging each child with the same holder lets one listener instance serve every row:
			// v.getTag() in onClick returns the holder of the row that was tapped.
			holder.txtItemName.setTag(holder);
			holder.addLocal.setTag(holder);
			holder.openLocal.setTag(holder);
			
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
				}
			});
		}
		shelfBook =  books.get(position);
		// For a null entry the binding is skipped, so a recycled row keeps the name, icons and
		// book it showed before.
		if (shelfBook != null) {
			holder = (ViewHolder)view.getTag();
			ShelfBook book = (ShelfBook)getItem(position);
			holder.localBook = book;
			File file = new File(book.getBookPath());
			// A path that is a regular file shows the add icon; a directory or a missing path
			// shows the open icon instead.
			if (file.isFile() && file.exists()) {
				holder.addLocal.setVisibility(View.VISIBLE);
				holder.openLocal.setVisibility(View.GONE);
			} else {
				holder.addLocal.setVisibility(View.GONE);
				holder.openLocal.setVisibility(View.VISIBLE);
			}
			holder.txtItemName.setText(book.getBookName());
		}
		return view;
	}
	
	
	private class ViewHolder 
	{
		ImageView addLocal;
		ImageView openLocal;
		ShelfBook localBook;
		TextView txtItemName;
		int position;
	}
	
	public void setBooks(final List<ShelfBook> books) {
		this.books = books;
	}
	
	public List<ShelfBook> getBooks(){
		return this.books;
	}
	
	View.OnClickListener commonListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
			// Tapping the name opens an existing file in the reader; any other path goes to the
			// activity, which receives the path through initLocalData.
			ShelfBook shelfbook = ((ViewHolder) v.getTag()).localBook;
			File file = new File(shelfbook.getBookPath());
			if (file.isFile() && file.exists()) {
				openFile(((ViewHolder) v.getTag()).localBook);
			} else {
				context.initLocalData(((ViewHolder) v.getTag()).localBook.getBookPath());
			}
			
		}
	};
	
	View.OnClickListener addLocallistener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
			ShelfBook shelfbook = ((ViewHolder) v.getTag()).localBook;
			File file = new File(shelfbook.getBookPath());
			if (file.isFile() && file.exists()) {
				// The shelf refresh flag is set before the duplicate check, so it is raised even
				// when the book is already on the shelf.
				GlobalConstants.bShelfNeedRefresh = true;
				addLocal(((ViewHolder)v.getTag()).localBook);
			}
		}
	};
	
	View.OnClickListener openDirlistener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
			ShelfBook shelfbook = ((ViewHolder) v.getTag()).localBook;
			File file = new File(shelfbook.getBookPath());
			if (!file.isFile() || !file.exists()) {
				context.initLocalData(((ViewHolder) v.getTag()).localBook.getBookPath());
			}
			
		}
	};
	
	private void addLocal(ShelfBook shelfbook){
		// Duplicates are found by book path. If one is found only a toast shows, nothing is stored
		// and the callback is not called.
		ShelfBook bookinfo = ReaderApp.getInstance().getBookShelfContentUtil().getShelfBookByBookPath(shelfbook.getBookPath());
		if(bookinfo != null)
			Toast.makeText(context, "本地书架己存在!", Toast.LENGTH_SHORT).show();
		else{
			shelfbook.setAddShelfDate(System.currentTimeMillis());
			// A newly added book gets the same timestamp as both its add date and its last-read
			// time.
			shelfbook.setLastReadTime(shelfbook.getAddShelfDate());
			ReaderApp.getInstance().getBookShelfContentUtil().addLocalBookToShelf(shelfbook);
			Toast.makeText(context, "添加到本地书架成功!", Toast.LENGTH_SHORT).show();
			if (callBack!= null) {
				callBack.addLocalBook(shelfbook);
			}
		}
	}
	
	private void openFile(ShelfBook mBook) {
		Intent intent = setChapterIntent(mBook);
		context.startActivity(intent);
	}
	
	private Intent setChapterIntent(ShelfBook mBook) {
		ReadIntent intent = new ReadIntent();
		intent.setShelfBook(mBook);
		intent.setSourceType(SOURCE_TYPE.ST_LOCALFILE);
		Bundle bundle = new Bundle();
		Intent result = new Intent();
		// The ReadIntent, marked as a local-file source, travels as a Serializable extra under the
		// key "ChapterIntent".
		bundle.putSerializable("ChapterIntent", intent);
		result.putExtras(bundle);
		result.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		result.setClass(context, TextReaderActivity.class);
		LogUtil.d(this, "setChapterIntent() set Intent path = " + mBook.getBookPath());
		return result;
	}
}
