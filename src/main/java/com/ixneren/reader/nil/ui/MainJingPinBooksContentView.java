/*
 * Adds a book list under a titled section built by its superclass. addSubLayoutView stores the
 * container that addListView later fills, so it has to be called before addListView.
 * KindListAdapter binds each row: it shortens long names, joins category and channel, sets the
 * status label, and shows the cover only when a cover URL exists and the "isCheckedCover"
 * preference is on. Covers come from a RemoteCoverManager through loadThumb, which compares the
 * ImageView's id with the row position, so a reused view ignores results for its earlier row.
 */
package com.ixneren.reader.nil.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.nil.model.RemoteCoverManager;
import com.ixneren.reader.nil.model.ZoneBook;
import com.ixneren.readerapi.util.SystemSettingSharedPreferencesUtils;

import java.util.ArrayList;

public class MainJingPinBooksContentView extends MainJingPinTitleAbstractView {
	/**
	 * Zero width and height are passed to every loadBitmapZone request made by loadThumb.
	 */
	int width=0;
	int height=0;
	LinearLayout linearLayout;
	ListView listView;
	protected final RemoteCoverManager mExecutor = new RemoteCoverManager();
	/**
	 * Preferences helper read by the row adapter for the cover switch; both constructors create
	 * it, so it exists before any row is bound.
	 */
	protected SystemSettingSharedPreferencesUtils sssp;
	
	public MainJingPinBooksContentView(Context context) {
		super(context);
		sssp = new SystemSettingSharedPreferencesUtils(context);
	}
	
    public MainJingPinBooksContentView(Context context, String titleName, String moreInfo) {
        super(context, titleName, moreInfo);
        sssp = new SystemSettingSharedPreferencesUtils(context);
    }
    
    
    @Override
	public void addSubLayoutView(LinearLayout linearLayout) {
    	// Kept for addListView, which adds the list to this container and replaces its layout
    	// params.
    	this.linearLayout=linearLayout;
    	LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
	}
    
    public void loadThumb(Context mContext, ArrayList<ZoneBook> bsList, final int position, final ImageView img) {
        // The callback may run after getView returns; the id check drops images meant for a row
        // this view no longer shows.
        Bitmap bmp = mExecutor.loadBitmapZone(mContext, bsList.get(position), new RemoteCoverManager.ImageCallback() {
            @Override
            public void imageLoaded(Bitmap image, String url) {
                if(image != null) {
                    if (img.getId() == position)
                        img.setImageBitmap(image);
                } else {
                    if (img.getId() == position) {
					}
                        
                }
            }
        },width, height);
        if(bmp != null) {
            if (img.getId() == position)
                img.setImageBitmap(bmp);
        } else {
            if (img.getId() == position) {
			}
        }
	}
    
    public ListView getListView() {
	 	return listView;
	 }
    
    
    public void addListView(ArrayList<ZoneBook> array){
    	// mContext comes from the superclass and serves both the adapter's inflater and the row
    	// cover loading.
    	addListView(new KindListAdapter(mContext, array));
    }

    protected void addListView(ListAdapter kindAdapter){
 		LayoutInflater lf = LayoutInflater.from(mContext);
 		View view = lf.inflate(R.layout.nil_mainjingpin_listviewcontent, null);

 		listView=(ListView) view.findViewById(R.id.getInfo);
 		listView.setAdapter(kindAdapter);
 		// Measured after setAdapter so every row counts toward the set height.
 		setListViewHeightBasedOnChildren(listView);
 		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
 				LinearLayout.LayoutParams.FILL_PARENT,
 				LinearLayout.LayoutParams.FILL_PARENT);
 		// The container gets the list's own params object, which now carries the summed height, so
 		// both share that height.
 		linearLayout.setLayoutParams(listView.getLayoutParams());
 		linearLayout.addView(view, p);
    }
	
    /**
     * Adds up each row's natural height plus the dividers between rows and sets the list to that
     * height, so the list does not scroll by itself. Example: 4 rows of 90 px with 2 px dividers
     * give 360 + 2 × 3 = 366; an empty adapter gives 0, and no adapter leaves the height
     * unchanged.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
    	// 获取ListView对应的Adapter
    	ListAdapter listAdapter = listView.getAdapter(); 
    	if (listAdapter == null) {
    		return;
    	}

    	int totalHeight = 0;
    	for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
    		View listItem = listAdapter.getView(i, null, listView);
    		listItem.measure(0, 0); // 计算子项View 的宽高
    		totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
    	}

    	android.view.ViewGroup.LayoutParams params = listView.getLayoutParams();
    	params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
    	// listView.getDividerHeight()获取子项间分隔符占用的高度
    	// params.height最后得到整个ListView完整显示需要的高度
    	listView.setLayoutParams(params);
    }
    
    
    public class KindListAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        private ArrayList<ZoneBook> bsList=null;
        
        public KindListAdapter(Context context,ArrayList<ZoneBook> list) {
            mInflater = LayoutInflater.from(context);
            bsList=list;
        }
        
        @Override
        public int getCount() {
            return bsList.size();
        }

        @Override
        public Object getItem(int position) {
            return bsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            KindViewHolder holder;
            if (convertView == null) {
                holder = new KindViewHolder();
                
                convertView = mInflater.inflate(R.layout.nil_mainjingpin_listview_books_item, null);
                holder.bookNameTextView = (TextView) convertView.findViewById(R.id.bookname);
                holder.authorTextView = (TextView) convertView.findViewById(R.id.author);
                holder.statusTextView = (TextView) convertView.findViewById(R.id.bookstatus);
                holder.catagoryTextView = (TextView) convertView.findViewById(R.id.catagory);
                holder.sumaryTextView = (TextView) convertView.findViewById(R.id.sumary);
                holder.coverImageView = (ImageView) convertView.findViewById(R.id.bookcover);
                holder.coverLayout = convertView.findViewById(R.id.coverlayout);

                convertView.setTag(holder);
            } else {
                holder = (KindViewHolder) convertView.getTag();
            }
    		
            // Names longer than 8 characters are cut to their first 8 plus "...", so a
            // 10-character name shows as 8 characters and "..." while an 8-character name is
            // unchanged; bookName must not be null.
            String name = bsList.get(position).bookName;
            if (name.length() >8) {
            	name=name.substring(0, 8)+"...";
			}
            
            holder.bookNameTextView.setText(name);
            holder.authorTextView.setText(bsList.get(position).getAuthor()+"");
            // Category and channel name are joined by " | ", and a null part shows as "null".
            holder.catagoryTextView.setText(bsList.get(position).getCatagory()+" | "+bsList.get(position).getChanleName());
            holder.sumaryTextView.setText(bsList.get(position).getSumary()+"");
            
            holder.coverImageView.setId(position);
           
            // Without a cover URL, the cover area is hidden.
            if (bsList.get(position).getCoverUrl() != null && !bsList.get(position).getCoverUrl().equals("")) {
        	// The preference is read each time a row is bound, defaulting to true, so a change
        	// applies on the next rebind.
        	boolean flag = sssp.readBool("isCheckedCover", true);
 			if (flag) {
 				holder.coverLayout.setVisibility(View.VISIBLE);
 				loadThumb(mContext, bsList, position, holder.coverImageView);
			} else {
				holder.coverLayout.setVisibility(View.GONE);
			}
            } else {
            	holder.coverLayout.setVisibility(View.GONE);
            }
            // Status "01" in any letter case shows "连载"; anything else shows "完结".
            if (bsList.get(position).getStatus().equalsIgnoreCase("01")) {
            	holder.statusTextView.setText("连载");
			}else {
				holder.statusTextView.setText("完结");
			}
            
            return convertView;
        }

    }
    
    public final class KindViewHolder {
        public TextView bookNameTextView;
        public TextView authorTextView;
        public TextView catagoryTextView;
        public TextView sumaryTextView;
        public TextView statusTextView;
        public ImageView coverImageView;
        public View coverLayout;
    }
    
}
