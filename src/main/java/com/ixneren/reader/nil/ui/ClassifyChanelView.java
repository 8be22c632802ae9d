/*
 * Builds one titled block of classification entries and opens a book list for the entry the user
 * taps. The three-argument constructor stores the title, context and entries, then initView
 * inflates the block, binds the entries through an inner adapter, sizes the list to show every
 * row, and sets the click handler. A tap sends a type derived from the title, plus the tapped
 * entry's id and name, to ClassifyBooksActivity inside a Bundle.
 */
package com.ixneren.reader.nil.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.nil.model.ClassifyInfo;
import com.ixneren.reader.ui.ClassifyBooksActivity;

import java.util.List;

public class ClassifyChanelView extends LinearLayout{
		private LayoutInflater mInflater;
	    private List<ClassifyInfo> contentArrayList;
		private Context context;
		private ListView classfyKindList;
		private TextView titleNameTextView;
		private String titleName;
		/**
		 * Sent with every tap as the "type" extra; initView sets it to "1" or "0" from the title
		 * before any click can happen.
		 */
		private String type="1";

		/**
		 * Leaves context, title, entries and inflater null and builds nothing, while initView and
		 * the inner adapter depend on them.
		 */
		public ClassifyChanelView(Context context) {
			super(context);
		}
		
	    public ClassifyChanelView(Context context,String titleName, List<ClassifyInfo> classifytypes) {
	        super(context);
	        this.titleName=titleName;
	        this.context=context;
	        this.contentArrayList=classifytypes;
	        // Must be set before initView, because the inner adapter inflates its rows with this
	        // inflater.
	        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        initView();
	    }

	    public void initView(){
			LayoutInflater lf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v=lf.inflate(R.layout.nil_classify_item, null);
			titleNameTextView=(TextView) v.findViewById(R.id.titlename);
			titleNameTextView.setText(titleName);
	        classfyKindList=(ListView) v.findViewById(R.id.classify_kind_listview);
	        
	        ClassifyLayoutOneAdapter adapter=new ClassifyLayoutOneAdapter(contentArrayList);
	        classfyKindList.setAdapter(adapter);
	        
	        // Runs after setAdapter because the measuring reads its rows from the list's adapter.
	        setListViewHeightBasedOnChildren(classfyKindList);
	        // A title equal to "男生", ignoring case, gives type "1" and every other title gives
	        // "0"; titleName must not be null.
	        if (titleName.equalsIgnoreCase("男生")) {
	        	type="1";
			}else {
				type="0";
			}
	        classfyKindList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	 			@Override
	 			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	 				Intent in = new Intent(context, ClassifyBooksActivity.class);
	 				Bundle bundle = new Bundle();
	 				 
	 				bundle.putString("type", type);
					// The position indexes the same list the adapter shows, so the sent id and
					// name belong to the tapped row.
					bundle.putString("bookchannelId", contentArrayList.get(position).id);
					bundle.putString("name", contentArrayList.get(position).titleName);
					
	 				// All three values travel in one Bundle under the "value" extra key.
	 				in.putExtra("value", bundle);
	 				context.startActivity(in);
	 			}
	 		});
	        this.addView(v);
	    }
	    
	    class ClassifyLayoutOneAdapter extends BaseAdapter{
	    	private List<ClassifyInfo> list;
	    	public ClassifyLayoutOneAdapter(List<ClassifyInfo> list) {
	    		this.list=list;
			}
			@Override
			public int getCount() {
				return list.size();
			}

			@Override
			public Object getItem(int position) {
				return list.get(position);
			}

			@Override
			public long getItemId(int position) {
				// Every row reports id 0; the click handler looks entries up by position, so the
				// id is not read.
				return 0;
			}

			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				ViewHodler viewHodler;
		        if (convertView == null) {
		            viewHodler = new ViewHodler();
		            convertView = mInflater.inflate(R.layout.nil_classify_listview_item, null);
		            viewHodler.classfyName = (TextView) convertView.findViewById(R.id.classify_name);
		            viewHodler.classifySumary = (TextView) convertView.findViewById(R.id.classify_sumary);
		            convertView.setTag(viewHodler);
		        } else {
		            viewHodler = (ViewHodler) convertView.getTag();
		        }
		        viewHodler.classfyName.setText(list.get(position).titleName);
		        viewHodler.classifySumary.setText(list.get(position).introduce);
		        return convertView;
			}

	    }
	    
	    class ViewHodler {
	        public TextView classfyName;
	        public TextView classifySumary;
	    }
	    
		/**
		 * Fixes the list height so every row shows without the list scrolling. With no adapter
		 * nothing changes. Example: 3 rows of 60 px with 1 px dividers give 180 + 1 × 2 = 182. An
		 * empty adapter gives 0.
		 */
		public void setListViewHeightBasedOnChildren(ListView listView) {
			// 获取ListView对应的Adapter
			ListAdapter listAdapter = listView.getAdapter();
			if (listAdapter == null) {
				return;
			}

			int totalHeight = 0;
			for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
				// A null convertView makes the adapter inflate a fresh row for each measurement,
				// leaving displayed rows untouched.
				View listItem = listAdapter.getView(i, null, listView);
				// Zero specs mean UNSPECIFIED, so each row reports its natural height whatever the
				// list's width.
				listItem.measure(0, 0); // 计算子项View 的宽高
				totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
			}
			
			android.view.ViewGroup.LayoutParams params = listView.getLayoutParams();
			params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
			// listView.getDividerHeight()获取子项间分隔符占用的高度
			// params.height最后得到整个ListView完整显示需要的高度
			listView.setLayoutParams(params);
		}
	    
	    
	    
}
