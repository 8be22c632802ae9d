/*
 * Renders one row of the chapter list as either a volume header or a chapter line, chosen by the
 * runtime type of the object passed in. initView inflates the layout, hides both sections, then
 * reveals the one that fits: the volume header for a Volume, or the chapter section filled through
 * setData for a Chapter. The checked icon is shown when the row is the last-selected position.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.readerapi.entity.Chapter;
import com.ixneren.readerapi.entity.Volume;

public class CheckChapterListItem extends LinearLayout {
	private Context context;
	private ImageView checkedImageView;  //表示选中并阅读的小图标
    /**
     * Despite its name, the adapter passes whether this row is the last-selected position.
     */
    private boolean islast = false;
	
	private Volume volume;
	
	private TextView volumeName;
	private TextView chapterTitleView,chapterStatusView;
	private LinearLayout volumeLayout;
	private FrameLayout volumeItemLayout;
	private Object obj;

	/**
	 * No object is passed here, so neither branch in initView applies and both sections stay
	 * hidden.
	 */
	public CheckChapterListItem(Context context, AttributeSet attrs,boolean isCheckChapterView) {
		super(context, attrs);
		this.context = context;
		initView(isCheckChapterView);
	}

	public CheckChapterListItem(Context context,Object obj,boolean isCheckChapterView, boolean islast) {
		super(context);
	    this.obj = obj;
		this.context = context;
		this.islast = islast;
		initView(isCheckChapterView);
	}

	private void initView(boolean isCheckChapterView) {
		LayoutInflater inflater = (LayoutInflater) context	       //程序中任何位置可以填充View实例
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.checkchapter_item, this);    //指定该view为父容器
		checkedImageView = (ImageView) v
				.findViewById(R.id.chapter_item_checked_imageview);

		volumeName = (TextView) v.findViewById(R.id.txt_volumename);
		volumeLayout = (LinearLayout) v.findViewById(R.id.volumeLayout);
		// Both sections start hidden so a row shows only the one that matches its object.
		volumeLayout.setVisibility(View.GONE);
		volumeItemLayout = (FrameLayout) v.findViewById(R.id.volumeItemLayout);
		volumeItemLayout.setVisibility(View.GONE);

		chapterTitleView = (TextView) v.findViewById(R.id.chapterlist_chaptertitle);
		chapterStatusView = (TextView) v.findViewById(R.id.chapterlist_chapterstatus);

		//volumn or chapter
		if (obj instanceof Volume) {
			volume = (Volume) obj;
			if(volume!=null){
				volumeName.setText(volume.getName());
				volumeLayout.setVisibility(View.VISIBLE);
				volumeItemLayout.setVisibility(View.GONE);
			}
				
		}else if(obj instanceof Chapter){
			volumeItemLayout.setVisibility(View.VISIBLE);
			Chapter chap = (Chapter)obj;
			// The last-selected flag controls the checked icon.
			setData(false,chap,islast);
		}
	}
	
	public void setData(final boolean isVolume,Chapter chapter,boolean isLastSelected) {
		// Only reveals a section; it never hides the other one.
		if (isVolume) {
			volumeLayout.setVisibility(View.VISIBLE);
		} else {
			volumeItemLayout.setVisibility(View.VISIBLE);
		}
		
		this.chapterTitleView.setText(chapter.getName());
		this.chapterStatusView.setText(chapter.getDesc());
		// A description equal to the "阅读中.." marker gets one text color and any other description
		// gets another; a null description leaves the color unchanged.
		if(chapter.getDesc()!=null){
			if(chapter.getDesc().equals("阅读中..")){
				this.chapterStatusView.setTextColor(0xffC57326);
			}else{
				this.chapterStatusView.setTextColor(0xff212121);
			}
		}
		// The icon is visible only for the last-selected row and removed from layout otherwise.
		if(this.checkedImageView!=null){
			this.checkedImageView.setVisibility(isLastSelected?View.VISIBLE:View.GONE);
		}
	}
}
