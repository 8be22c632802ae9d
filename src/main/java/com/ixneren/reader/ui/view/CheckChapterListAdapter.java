/*
 * Feeds a chapter list from volumes, flattening each volume and its chapters into one positional
 * list: the volume first, then its chapters. Each row is a new CheckChapterListItem, and the
 * position stored by setLastSelectedPosition decides which row shows the checked icon. The
 * Scrollable hooks map positions straight through and give no indicator text.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.ixneren.readerapi.entity.Volume;

import java.util.ArrayList;
import java.util.List;

import org.telnorix.view.Scrollable;

public class CheckChapterListAdapter extends BaseAdapter implements Scrollable {
	private Context context;
	private List<Object> datas;
	LayoutInflater inflater;
	LinearLayout itemLayout;
	/**
	 * -1 matches no position, so no row is marked until a position is set.
	 */
	private int lastSelectedId=-1;
	private boolean isCheckChapterView=false;
	private int volumeCount=0;

	public CheckChapterListAdapter(Context context, List<Volume> vlist,boolean isCheckChapterView) {
		this.context = context;
		datas = new ArrayList<Object>();
		if(vlist!=null){
			// For volumes A with 2 chapters and B with 1, the list becomes [A, a1, a2, B, b1], so
			// getCount returns 5.
			for (Volume c : vlist) {
				datas.add(c);
				datas.addAll(c.getChapterList());
			}
		}
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		itemLayout = new LinearLayout(context);
		itemLayout.setOrientation(LinearLayout.VERTICAL);
		this.isCheckChapterView = isCheckChapterView;
	}

	/**
	 * Returns the live flattened list, volumes included, not a copy.
	 */
	public List<Object> getChapterList() {
		return datas;
	}

	public void setLastSelectedPosition(int id) {
		this.lastSelectedId = id;
	}

	public int getCount() {
		return datas.size();
	}

	public Object getItem(int position) {
		// Out-of-range positions return null instead of throwing.
		return (datas!=null&&position>=0&&position<datas.size())? datas.get(position) : null;
	}

	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	/**
	 * A fresh item is built on every call and convertView is never reused. A null entry returns null.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		Object chapter = datas.get(position);
		CheckChapterListItem itemView=null;
		if(chapter!=null){
			// The last-selected flag is true only for the position given to
			// setLastSelectedPosition.
			itemView = new CheckChapterListItem(context, chapter,isCheckChapterView,lastSelectedId==position);
		}
		return itemView;
	}

	@Override
	public int getScrollPosition(int childposition, int groupposition) {
		// A child position is already a flat list position here, so it is returned unchanged and
		// the group is ignored.
		return childposition;
	}
	
	@Override
	public String getIndicatorForPosition(int childposition, int groupposition) {
		return null;
	}
}
