/*
 * Backs a horizontal list of special-topic books, binding each entry's name, status, author and
 * optional cover into a recycled row. It also moves the page-indicator dots owned by the enclosing
 * view as rows are bound. The dot logic depends on state kept across getView calls: the
 * items-per-screen count, fixed on the first bind of position 4 or 5, and the index of the
 * currently focused dot. When no dot array is given, rows get a uniform background instead. Covers
 * load asynchronously, and each loaded bitmap is matched back to its row through the image view's
 * id.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.nil.model.BookStoreSpecialInfo;
import com.ixneren.reader.nil.util.NilUtil;
import com.ixneren.readerapi.content.AsyncImageLoader;
import com.ixneren.readerapi.util.SystemSettingSharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @category 专题列表的适配器
 * 
 */
public class BookStoreSpecialAdapter extends BaseAdapter {

	private Context mContext;
	private List<BookStoreSpecialInfo> mSpeciaList;
	private LayoutInflater inflater;
	/**
	 * Shared by every getView call and reassigned on each one, so it is only meaningful for the
	 * row currently being bound.
	 */
	private ViewHolder holder;
	private int width = 0;
	private int height = 0;
    /**
     * Index of the dot that is currently focused, so the previous dot can be reset to normal when
     * focus moves.
     */
    private int oldPosition = 0;    //记录点的移动位置
    /**
     * Zero until fixed; while it is zero, no dot is updated.
     */
    private int index = 0;  //记录每一屏显示的条目个数
    /**
     * Ensures index is set only once, by the first bind of position 4 or 5.
     */
    private boolean bfirst = false;
    /**
     * Null for the author-recommend list, which has no indicator dots.
     */
    private ImageView[] mImageViews;
    private SystemSettingSharedPreferencesUtils sssp;
    private String mType;
	
	public BookStoreSpecialAdapter(Context context,
			List<BookStoreSpecialInfo> specialList, ImageView[] imageViews) {
		this.mContext = context;
		sssp = new SystemSettingSharedPreferencesUtils(mContext);
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mSpeciaList = specialList;
		this.mImageViews = imageViews;
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return mSpeciaList.size();
	}

	@Override
	public Object getItem(int position) {
		return mSpeciaList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		  BookStoreSpecialInfo bsInfo = mSpeciaList.get(position);
		  View view;
		  // A new row is inflated and its child views are cached in a holder stored as the view's
		  // tag. A recycled row gets its holder back from that tag.
		  if (convertView == null) {
			  view = inflater.inflate(R.layout.book_store_speciaview_item,null);
			  holder = new ViewHolder();
			  view.setTag(holder);
			  holder.bookNameTextView = (TextView) view
			  		  .findViewById(R.id.tv_bookstorespecial_bookname);
			  holder.authorTextView =(TextView) view
				  	  .findViewById(R.id.tv_bookstorespecial_author);
			  holder.sumaryTextView = (TextView) view
			  		  .findViewById(R.id.tv_bookstorespecial_bookstatus);
			  holder.coverImageView = (ImageView) view.findViewById(R.id.iv_bookstorespecial);
			  holder.itemMain = view.findViewById(R.id.ll_bookstorespecial_item_main);
			  		  
		  }  else {
			  view = convertView;
		      holder = (ViewHolder)convertView.getTag();  
		  }

		  //没有引导点时（作者推荐），item使用统一的背景色
		  if(mImageViews == null){
			  holder.itemMain.setBackgroundColor(mContext.getResources().getColor(R.color.layoutbackground));
		  }
		  
		  if(mSpeciaList!=null && bsInfo != null) {
			  holder.bookNameTextView.setText(""+
					  NilUtil.dealString(bsInfo.getBookname()));
			  holder.sumaryTextView.setText(""+bsInfo.getStatus());
			  holder.authorTextView.setText(""+bsInfo.getAuthor());
			  // The image view's id is set to the row position so the async loader's callback can
			  // tell whether the view still shows this row.
			  holder.coverImageView.setId(position);
			  if("".equals(bsInfo.getImageurl()) || bsInfo.getImageurl() == null){}else{
				  // A cover is requested only when the URL is non-empty and the "isCheckedCover"
				  // preference is true, which is its default. The list must be an ArrayList,
				  // because it is cast to one here.
				  boolean flag = sssp.readBool("isCheckedCover", true);					
				  if(flag){
				       loadThumb(mContext,(ArrayList<BookStoreSpecialInfo>)mSpeciaList,position,holder.coverImageView);
				  }
			  }	
		  }
		  
		  // Whichever of position 4 or 5 is bound first sets the items-per-screen count used for
		  // dot paging.
		  if (position == 4 && !bfirst) {
			  index = 4;
			  bfirst = true;
		  } else if (position == 5 && !bfirst) {
			  index = 5;
			  bfirst = true;
		  }
		  
		  // With index 4 the divisor is 3, so positions 0, 3, 6 and so on update the dots. For 10
		  // items at position 6, the dot is (6 % 10) / 4 = 1; it is focused, dot 0 goes back to
		  // normal, and oldPosition becomes 1.
		  if (index != 0 && position % (index - 1) == 0) {
			  if (mImageViews != null && mSpeciaList != null && index != 0) {
				  mImageViews[(position % mSpeciaList.size()) / index]
						  .setBackgroundResource(R.drawable.dot_focused);
				  if (position % mSpeciaList.size() / index != oldPosition) {
					  // 不是当前位置
					  mImageViews[oldPosition]
						  	  .setBackgroundResource(R.drawable.dot_normal);
					  oldPosition = position % mSpeciaList.size() / index;
				  }
			  }
		  } else if (position == mSpeciaList.size() -1) {
			  // The last row is treated as the one before it. With 9 items and index 4, position 8
			  // fails 8 % 3 == 0 and lands here; it becomes 7, so dot 7 / 4 = 1 is focused.
			  position -= 1;
			  if (mImageViews != null && mSpeciaList != null && index != 0) {
				  mImageViews[(position % mSpeciaList.size()) / index]
						  .setBackgroundResource(R.drawable.dot_focused);
				  if (position % mSpeciaList.size() / index != oldPosition) {
					  // 不是当前位置
					  mImageViews[oldPosition]
					          .setBackgroundResource(R.drawable.dot_normal);
					  oldPosition = position % mSpeciaList.size() / index;
				  }
			  }
		  }

		return view;
	}
	
	/**
	 * listview 缩略图显示
	 */
	public void loadThumb(Context mContext, List<BookStoreSpecialInfo> bsList,final int position,final ImageView img) {
		// A non-null return is shown at once. Otherwise the callback sets the bitmap later, and
		// the default small cover resource is passed to the loader.
		Bitmap drawable = AsyncImageLoader.loadDrawable(mContext
				,  bsList.get(position).getImageurl(), new AsyncImageLoader.ImageCallback() {
			@Override
                     public void imageLoaded(Bitmap imageDrawable, int cbId) {
				      // A recycled view may already have been re-bound to another position, so a
				      // late bitmap is applied only if the id still matches.
				      if (cbId == img.getId()) {
                            img.setImageBitmap(imageDrawable);
				      }
			     }
	        }, position, R.drawable.default_book_bg_small);
		    if (drawable != null) {
		       img.setImageBitmap(drawable);
	        }
	}

	/**
	 * Caches a row's child views so findViewById runs only when a row is first inflated.
	 */
	public final class ViewHolder {
		/**分类textView*/
		public TextView catagoryTextView;
		/**作者textView*/
		public TextView authorTextView;
		/**书的摘要textView*/
		public TextView sumaryTextView;
		/**书名textView*/
		public TextView bookNameTextView;
		/**状态textView*/
		public TextView statusTextView;
		/**item的主要区域*/
		public View itemMain;
		
		
		public ImageView coverImageView;

	}
}
