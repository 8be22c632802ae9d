/*
 * Binds a list of ZoneBook items to list rows: title (cut to 8 characters), author, category and
 * channel, summary, a status label and an optional cover. Rows are recycled through a
 * KindViewHolder stored as the view tag. Covers are fetched through one RemoteCoverManager per
 * adapter, and only when the item has a cover URL and the "isCheckedCover" preference is on. Each
 * cover ImageView gets its row position as its id, so a late image is applied only if the view
 * still shows that row.
 */
package com.ixneren.reader.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.nil.model.RemoteCoverManager;
import com.ixneren.reader.nil.model.ZoneBook;
import com.ixneren.readerapi.util.SystemSettingSharedPreferencesUtils;

import java.util.ArrayList;

public class BookListAdapter extends BaseAdapter {
	
    /**
     * Passed unchanged to loadBitmapZone for every cover; nothing in this class changes them from
     * 0.
     */
    int width = 0;
    int height = 0;
    /**
     * One manager per adapter, shared by every row's cover request.
     */
    private final RemoteCoverManager mExecutor = new RemoteCoverManager();
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Held by reference, and getCount, getItem and getView all read it, so it must not be null.
     */
    private  ArrayList<ZoneBook> bsList;
    private SystemSettingSharedPreferencesUtils sssp;
    
    public BookListAdapter(Context context, ArrayList<ZoneBook> bsl) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        sssp=new SystemSettingSharedPreferencesUtils(mContext);
        bsList = bsl; 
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
        // Uses the position as the id, so ids follow list order and do not stay with an item if
        // the list changes.
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
    	KindViewHolder holder = null;
        View itemView = convertView;
        // Finds the child views only when a row is first inflated; a recycled row gets its holder
        // back from the tag.
        if (itemView == null) {
            holder = new KindViewHolder();
            itemView = mInflater.inflate(R.layout.nil_mainjingpin_listview_books_item, null);
            holder.bookNameTextView = (TextView) itemView.findViewById(R.id.bookname);
            holder.authorTextView = (TextView) itemView.findViewById(R.id.author);
            holder.statusTextView = (TextView) itemView.findViewById(R.id.bookstatus);
            holder.catagoryTextView = (TextView) itemView.findViewById(R.id.catagory);
            holder.sumaryTextView = (TextView) itemView.findViewById(R.id.sumary);
            holder.coverImageView = (ImageView) itemView.findViewById(R.id.bookcover);
            holder.coverLayout = itemView.findViewById(R.id.coverlayout);
            itemView.setTag(holder);
        } else {
        	holder = (KindViewHolder) itemView.getTag();
        }
        String name=bsList.get(position).bookName;

        // Example: a 10-character title becomes its first 8 characters plus "...", 11 characters
        // in all; titles of 8 or fewer are shown whole.
        if(name.length()>8){
        	name=name.substring(0,8)+"...";
        }
        holder.bookNameTextView.setText(name);
        // Concatenating with "" makes a null author show as the text null instead of throwing; the
        // summary line does the same.
        holder.authorTextView.setText(""+bsList.get(position).getAuthor());
        holder.catagoryTextView.setText(bsList.get(position).getCatagory()+" | "+bsList.get(position).getChanleName());
        holder.sumaryTextView.setText(""+bsList.get(position).getSumary());
        // Records which row this ImageView now shows. loadThumb compares against it, so an image
        // for a row that was scrolled away is dropped.
        holder.coverImageView.setId(position);
        // With a null or empty cover URL, coverLayout is hidden.
        if(bsList.get(position).getCoverUrl()!=null && !"".equals(bsList.get(position).getCoverUrl())){
	    	// Defaults to true, so covers show unless the preference was stored as false.
	    	boolean isCheckedCover=sssp.readBool("isCheckedCover", true);
			if(isCheckedCover){
				holder.coverLayout.setVisibility(View.VISIBLE);
				loadThumb(mContext,bsList,position,holder.coverImageView);
			}else{
				holder.coverLayout.setVisibility(View.GONE);
			}
        }else{
        	holder.coverLayout.setVisibility(View.GONE);
        }

        // Only a status of "01", in any letter case, shows "连载"; every other value shows "完结". A
        // null status throws here.
        if(bsList.get(position).getStatus().equalsIgnoreCase("01")){
        	  holder.statusTextView.setText("连载");
        }else{
        	holder.statusTextView.setText("完结");
        }
        return itemView;
    }

    /**
     * Cached child views for one row, kept in the row's tag.
     */
    public final class KindViewHolder {
        public TextView bookNameTextView;
        public TextView authorTextView;
        public TextView statusTextView;
        public TextView catagoryTextView;
        public TextView sumaryTextView;
        public ImageView coverImageView;
        public View coverLayout;
    }
    
    public void loadThumb(Context mContext, final ArrayList<ZoneBook> bsList, final int position, final ImageView img) {
    // Clearing first keeps a recycled row from showing the previous row's cover while the new one
    // is fetched.
    img.setImageBitmap(null);

    // Both the returned bitmap and the callback's image are applied only when non-null and only
    // while img.getId() still equals position.
    Bitmap cacheBitmap=mExecutor.loadBitmapZone(mContext, bsList.get(position),new RemoteCoverManager.ImageCallback() {
		   
           @Override
           public void imageLoaded(Bitmap image, String url) {
               if (image != null) {
                   // Example: a view that showed row 3 is reused for row 15, so its id becomes 15
                   // and a late image for row 3 is ignored.
                   if (img.getId() == position) {
                       img.setImageBitmap(image);
                   }
               }else{
               	if (img.getId() == position) {
               		
               	}
               }
           }
       } ,width, height);
       
       if(cacheBitmap != null){
       	 if (img.getId() == position) {
       		 img.setImageBitmap(cacheBitmap);
        }
       }else{
       	if (img.getId() == position) {
       		
       	}
       }
       
    }
    

}
