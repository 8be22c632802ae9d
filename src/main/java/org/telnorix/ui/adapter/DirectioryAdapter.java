/*
 * Shows a book's table of contents as one flat list in which each Volume object is followed by its
 * Chapter objects. Volume entries are drawn as dark headings. The text colour and lock icon of a
 * chapter row depend on its desc string and VIP flag, and the chapter being read is shown in red.
 * setbookNameAndID has to run before rows are drawn, because getView compares readingChapterId and
 * a click builds a shelf book from the stored name and id. Tapping a chapter row starts the reader
 * with a serialized ReadIntent and finishes the current activity.
 */
package org.telnorix.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.readerapi.entity.BookInfo;
import com.ixneren.readerapi.entity.Chapter;
import com.ixneren.readerapi.entity.ReadIntent;
import com.ixneren.readerapi.entity.SOURCE_TYPE;
import com.ixneren.readerapi.entity.ShelfBook;
import com.ixneren.readerapi.entity.Volume;
import com.ixneren.readerapi.util.SystemSettingSharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.telnorix.ui.CustomActivity;
import org.telnorix.ui.TextReaderActivity;
import org.telnorix.view.Scrollable;

public class DirectioryAdapter extends BaseAdapter implements Scrollable{

	private List<Object> datas;
	private Context context;
	SystemSettingSharedPreferencesUtils sp = null;
	private String readingChapterId;
	private String bookId;
	private String bookName;
	private ShelfBook shelfBook;
	
	public DirectioryAdapter(Context context , List<Volume> volumes){
		this.context = context;
		datas = new ArrayList<Object>();
		sp = new SystemSettingSharedPreferencesUtils(context);
		if(volumes != null){
			for (Volume v : volumes ) {
				datas.add(v);
				datas.addAll(v.getChapterList());
			}
		}
	}
	
	/**
	 * Supplies the id and name used for the shelf book in setChapterIntent, and the chapter id
	 * that getView highlights. It must be called before getView, which calls equals on
	 * readingChapterId.
	 */
	public void setbookNameAndID(String bookName, String bookId, String chapterId) {
		this.bookId = bookId;
		this.bookName = bookName;
		this.readingChapterId = chapterId;
	}
	
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Object obj  = datas.get(position);
		boolean bool =true;
		//下一项是卷时，不显示分隔线
		final int pos = (position == (datas.size() -1 ) ? (datas.size()-1) : (position+1));
		if(datas.get(pos) instanceof Volume){
			bool = false;
		}else{
			bool = true;
		}
		ViewHolder vh = null;
		
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.reader_directory_item, null);
			vh = new ViewHolder();
			vh.name = (TextView)convertView.findViewById(R.id.directory_item_name);
			vh.volumName = (TextView)convertView.findViewById(R.id.directory_item_volumename);
			vh.chapterLine = (ImageView)convertView.findViewById(R.id.directory_item_chapter_line);
			vh.lockImg = (ImageView)convertView.findViewById(R.id.reader_directory_lockimg);
			vh.itemLay = (RelativeLayout)convertView.findViewById(R.id.reader_setting_directory_item_lay);
			vh.nameLay = (RelativeLayout)convertView.findViewById(R.id.directory_item_name_lay);
			vh.volumeNameLay = (RelativeLayout)convertView.findViewById(R.id.directory_item_volumename_lay);
			convertView.setTag(vh);
		}else{
			vh  = (ViewHolder)convertView.getTag();
		}
				
		if(obj instanceof Volume){
			Volume volume = (Volume)obj;
			if(volume != null){
				vh.itemLay.setBackgroundResource(R.color.book_shelf_item_blackbg);
				vh.volumName.setText(volume.getName());
				vh.nameLay.setVisibility(View.GONE);
				vh.volumeNameLay.setVisibility(View.VISIBLE);
			}
		}else if(obj instanceof Chapter){
			if(!bool){
				vh.chapterLine.setVisibility(View.GONE);
			}else{
				vh.chapterLine.setVisibility(View.VISIBLE);
			}
			Chapter chap = (Chapter)obj; 
			
			String desc = chap.getDesc();

			// desc is compared with case-sensitive equals, so a null or unknown value falls to the
			// last branch. "vip" gives a lock icon and black text. "vipundownload" gives a lock
			// icon and faded text. Otherwise "nodownload" fades the text, and getIsVIP picks the
			// unlock icon or a transparent one.
			if("vip".equals(desc)){
				vh.lockImg.setImageResource(R.drawable.ic_reader_lock);
				vh.name.setTextColor(Color.BLACK);
			}else if("vipundownload".equals(desc)){
				vh.lockImg.setImageResource(R.drawable.ic_reader_lock);
				vh.name.setTextColor(context.getResources().getColor(R.color.alpha20));
			}else{
				if("nodownload".equals(desc)){
					vh.name.setTextColor(context.getResources().getColor(R.color.alpha20));
				}else{
					vh.name.setTextColor(Color.BLACK);
				}
				if(chap.getIsVIP()){
					vh.lockImg.setImageResource(R.drawable.ic_reader_unlock);
				}else{
					vh.lockImg.setImageResource(R.color.transparent);
				}
			}
			
			// This runs after the desc colouring, so the chapter being read is always red whatever
			// its desc.
			if(readingChapterId.equals(chap.getId())){
				vh.name.setTextColor(Color.parseColor("#ff3300"));
			}
			
			vh.itemLay.setBackgroundResource(R.color.white);
			vh.volumeNameLay.setVisibility(View.GONE);
			vh.nameLay.setVisibility(View.VISIBLE);
			vh.name.setText(((Chapter) obj).getName());
			
		}
		// The listener is rebound on each call and captures this row's obj. On Volume rows nameLay
		// is hidden.
		vh.nameLay.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				Chapter chap = ((Chapter)obj);
				if(chap!=null){
					Intent intent = setChapterIntent(chap);
					intent.setClass(context, TextReaderActivity.class);
					context.startActivity(intent);
					((CustomActivity)context).finish();
				}
			}
		});
				
		return convertView;
	}
	class ViewHolder{
		TextView name;
		TextView volumName;
		ImageView chapterLine;
		ImageView lockImg;
		RelativeLayout itemLay;
		RelativeLayout nameLay;
		RelativeLayout volumeNameLay;	
	}
	
	/**
	 * The caller sets the target class. NEW_TASK with CLEAR_TOP is set, and the extras carry the
	 * flag "fromdirectory" and the ReadIntent under "ChapterIntent". Each call replaces the
	 * shelfBook field with a new shelf book built from bookId and bookName.
	 */
	private Intent setChapterIntent(Chapter cha) {
		ReadIntent chapter = new ReadIntent();
		chapter.setChapter(cha);
		chapter.setSourceType(SOURCE_TYPE.ST_BOOKDIRECTORY);
		Bundle bundle = new Bundle();
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		shelfBook = new ShelfBook(BookInfo.BookType.BookType_17K);
		shelfBook.setBookId(bookId);
		shelfBook.setBookName(bookName);
		if(shelfBook != null)chapter.setShelfBook(shelfBook);
		bundle.putBoolean("fromdirectory", true);
		bundle.putSerializable("ChapterIntent", chapter);
		intent.putExtras(bundle);
		return intent;
	}

	/**
	 * 设置更新datas
	 * @param volumes
	 */
	public void setDataSetChange(List<Volume> volumes){
		if(volumes!=null){
			datas.clear();
			for (Volume v : volumes ) {
				datas.add(v);
				datas.addAll(v.getChapterList());
			}
			notifyDataSetChanged();
		}
	}

	@Override
	public String getIndicatorForPosition(int childposition, int groupposition) {
		return null;
	}

	/**
	 * The child position is used directly as the scroll position, and the group is ignored.
	 */
	@Override
	public int getScrollPosition(int childposition, int groupposition) {
		return childposition;
	}
}
