/*
 * Builds the bookmark list for a book as one flat list in which each volume name, held as a
 * String, is followed by the bookmarks whose chapters belong to that volume. The constructor loads
 * the book's bookmarks and flattens the chapters of all given volumes. Each bookmark is matched to
 * a chapter by id, takes that chapter's name, and is placed under its volume heading. getView
 * draws String entries as headings and MarkPointBean entries as bookmark rows. Tapping a bookmark
 * row opens the reader at that chapter and file offset and finishes the current activity.
 */
package org.telnorix.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.readerapi.entity.Chapter;
import com.ixneren.readerapi.entity.Volume;

import java.util.ArrayList;
import java.util.List;

import org.telnorix.bean.MarkPointBean;
import org.telnorix.data.BookMarkManagement;
import org.telnorix.ui.CustomActivity;
import org.telnorix.ui.TextReaderActivity;
import org.telnorix.utils.StringUtil;

public class BookMarkAdapter extends BaseAdapter {

	private List<Object> datas; //将书签和卷名放到datas
	private Context context;
	/**
	 * Chapters of all volumes in volume order. setDataSetChange refills this only when it gets a
	 * non-null list, so a null list reuses the previous chapters.
	 */
	private List<Chapter> chapters = new ArrayList<Chapter>();
	/**
	 * Loaded once in the constructor and never reloaded, so setDataSetChange regroups the same
	 * bookmarks against new volumes.
	 */
	private MarkPointBean[] marks = null;
	public BookMarkAdapter(Context context , String bookid,List<Volume> volumes){
		marks = BookMarkManagement.loadBookMarks(bookid);
		this.context = context;
		datas = new ArrayList<Object>();
		if(volumes != null){
			chapters.clear();
			for(int i = 0; i < volumes.size(); i++){
				Volume v = volumes.get(i);
				chapters.addAll(v.getChapterList());
			}
		}
		if(marks != null){
			// A bookmark whose chapterId matches no chapter is left out of datas. Volumes appear
			// in the order their first bookmark is met, and bookmarks keep the order of marks
			// within their volume.
			for (int i = 0; i < marks.length; i++) {
				ChapterLoop:for(int j = 0; j < chapters.size(); j++){
					MarkPointBean mb = marks[i];
					Chapter c = chapters.get(j);
					// chapterId must be non-null, because equals is called on it.
					if(mb.chapterId.equals(c.getId())){
						mb.setChapterName(c.getName());
						// A volume name is added only once, the first time one of its bookmarks is
						// matched. indexOf compares strings by equals.
						int k = datas.indexOf(c.getVolumeName());
						if(k < 0){
							datas.add(c.getVolumeName());
							k = datas.size() - 1;
						}
						// Moves past the heading and its bookmarks, then inserts before the next
						// heading or at the end. For example, with marks A in v1, B in v2 and C in
						// v1, datas becomes [v1, A, v2, B]. For C, k is 0, then 1, then 2, so C is
						// inserted at index 2, giving [v1, A, C, v2, B].
						k++;
						while(k < datas.size() && datas.get(k) instanceof MarkPointBean){ k++; }
						datas.add(k, mb);
						// Only the first chapter with a matching id is used.
						break ChapterLoop;
					}
				}
			}
		}
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public MarkPointBean getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final Object obj  = datas.get(position);
		boolean bool =true;
		//下一项是卷名时，不显示分隔线
		final int pos = (position == (datas.size() -1 ) ? (datas.size()-1) : (position+1));
		if(datas.get(pos) instanceof String){
			bool = false;
		}else{
			bool = true;
		}
		ViewHolder vh = null;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.reader_bookmark_item, null);
			vh = new ViewHolder();
			vh.name = (TextView)convertView.findViewById(R.id.bookmark_item_name);
			vh.volumName = (TextView)convertView.findViewById(R.id.bookmark_item_volumename);
			vh.chapterLine = (ImageView)convertView.findViewById(R.id.bookmark_item_chapter_line);
			vh.itemLay = (RelativeLayout)convertView.findViewById(R.id.reader_setting_bookmark_item_lay);
			vh.nameLay = (RelativeLayout)convertView.findViewById(R.id.bookmark_item_name_lay);
			vh.volumeNameLay = (RelativeLayout)convertView.findViewById(R.id.bookmark_item_volumename_lay);
			convertView.setTag(vh);
		}
		// The holder is read back from the tag for both new and recycled views.
		vh = (ViewHolder)convertView.getTag();
		if(obj instanceof String){
			String name = (String)obj;
			// Both layouts' visibility is set in each branch, because a recycled view may last
			// have shown the other kind of row.
			vh.itemLay.setBackgroundResource(R.color.book_shelf_item_blackbg);
			vh.volumName.setText(name);
			vh.nameLay.setVisibility(View.GONE);
			vh.volumeNameLay.setVisibility(View.VISIBLE);
		}else if(obj instanceof MarkPointBean){
			vh.itemLay.setBackgroundResource(R.color.white);
			vh.nameLay.setVisibility(View.VISIBLE);
			vh.volumeNameLay.setVisibility(View.GONE);
			if(!bool){
				vh.chapterLine.setVisibility(View.GONE);
			}else{
				vh.chapterLine.setVisibility(View.VISIBLE);
			}
			final MarkPointBean mb = (MarkPointBean)obj;
			if(mb!=null){
				String chapteName = mb.getChapterName();
				// Chapter names longer than 15 characters are cut to their first 15.
				if(chapteName!=null&&chapteName.length()>15){
					chapteName = chapteName.substring(0, 15);
				}
				// The first line, shown in red, holds the chapter name and the value from
				// StringUtil.getPercent followed by "%". The bookmark's describe text goes on the
				// next line.
				CharSequence chs = Html
						.fromHtml("<font color=#ff3300>"
								+ chapteName
								+ "--"
								+StringUtil. getPercent(mb.persent)
								+ "%</font>"
								+ " <br/>" + mb.describe+ "");
				vh.name.setText(chs);
				// The listener is set again on every bind, so a recycled row opens its current
				// bookmark and not an earlier one.
				vh.nameLay.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context,TextReaderActivity.class);
						Bundle bundle = new Bundle();
						bundle.putBoolean("fromBookMark", true);
						bundle.putString("chapterId", mb.chapterId);
						bundle.putInt("fileoffset", mb.offset);
						intent.putExtras(bundle);
						// The context must be a CustomActivity, or the cast in the next line
						// throws.
						context.startActivity(intent);
						((CustomActivity)context).finish();
					}
				});	
			}
		}
		return convertView;
	}
	class ViewHolder{
		TextView name;
		TextView volumName;
		ImageView chapterLine;
		RelativeLayout itemLay;
		RelativeLayout nameLay;
		RelativeLayout volumeNameLay;
	}
	/**
	 * 设置更新datas
	 * @param volumes
	 */
	public void setDataSetChange(List<Volume> volumes){
		if(volumes!=null){
			chapters.clear();
			for(int i = 0; i < volumes.size(); i++){
				Volume v = volumes.get(i);
				chapters.addAll(v.getChapterList());
			}
		}
		if(marks !=null){
			datas.clear();
			for (int i = 0; i < marks.length; i++) {
				ChapterLoop:for(int j = 0; j < chapters.size(); j++){
					MarkPointBean mb = marks[i];
					Chapter c = chapters.get(j);
					if(mb.chapterId.equals(c.getId())){
						mb.setChapterName(c.getName());
						int k = datas.indexOf(c.getVolumeName());
						if(k < 0){
							datas.add(c.getVolumeName());
							k = datas.size() - 1;
						}
						k++;
						while(k < datas.size() && datas.get(k) instanceof MarkPointBean){ k++; }
						datas.add(k, mb);
						break ChapterLoop;
					}
				}
			}
		}
		notifyDataSetChanged();
	}
}
