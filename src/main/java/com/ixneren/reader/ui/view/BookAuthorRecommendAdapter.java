/*
 * Binds each BookStoreSpecialInfo to a row showing book name, status, author and cover, and keeps
 * an external row of page-indicator dots in step with scrolling. getView fills a ViewHolder kept
 * as the row's tag. When the "isCheckedCover" preference is true (default true), it hands the
 * cover to loadThumb. Rows and callbacks are matched by stamping the cover ImageView's id with the
 * row position. The page size used for the dots, 4 or 5, is fixed the first time getView runs for
 * position 4 or 5, and no dot changes until then.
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

public class BookAuthorRecommendAdapter extends BaseAdapter {
    private Context mContext;
    private String mType;
    /**
     * Holder for the row currently being bound; it is reassigned on every getView call, so it is
     * only meaningful inside that call.
     */
    private ViewHolder holder;
    private List<BookStoreSpecialInfo> mSpeciaList;
    private ImageView[] mImageViews;
    private LayoutInflater inflater;
    private SystemSettingSharedPreferencesUtils sssp;
    private int width = 0;
    private int height = 0;
    private int oldPosition = 0;// 记录上一次点的位置
    /**
     * Items per indicator page, 0 until latched; while 0 the dot logic is skipped entirely.
     */
    private int index = 0;
    /**
     * Makes the page-size latch below happen once; later visits to position 4 or 5 keep the first
     * value.
     */
    private boolean bfirst = false;

    public BookAuthorRecommendAdapter(Context context, List<BookStoreSpecialInfo> packagingbookisList, ImageView[] imageViews) {
        this.mContext = context;
        sssp = new SystemSettingSharedPreferencesUtils(mContext);
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mSpeciaList = packagingbookisList;
        mImageViews = imageViews;
    }

    public int getCount() {
        return mSpeciaList.size();
    }

    public Object getItem(int i) {
        return mSpeciaList.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        // 1,创建View对象 inflate .xml
        View itemView = convertView;
        final BookStoreSpecialInfo bsInfo = mSpeciaList.get(position);
        if (itemView == null) {
            itemView = inflater.inflate(R.layout.book_store_speciaview_item, null);
            holder = new ViewHolder();
            itemView.setTag(holder);
            holder.bookNameTextView = (TextView) itemView.findViewById(R.id.tv_bookstorespecial_bookname);
            holder.authorTextView = (TextView) itemView.findViewById(R.id.tv_bookstorespecial_author);
            holder.sumaryTextView = (TextView) itemView.findViewById(R.id.tv_bookstorespecial_bookstatus);
            holder.coverImageView = (ImageView) itemView.findViewById(R.id.iv_bookstorespecial);
        } else {
            holder = (ViewHolder) itemView.getTag();
        }
        if (mSpeciaList != null && bsInfo != null) {
            holder.bookNameTextView.setText(NilUtil.dealString(bsInfo.getBookname()) + "");
            holder.sumaryTextView.setText(bsInfo.getStatus() + "");
            holder.authorTextView.setText(bsInfo.getAuthor() + "");
            // Overwrites the layout id with the position so the image callback in loadThumb can
            // tell whether this view still shows the same row.
            holder.coverImageView.setId(position);
            if (!"".equals(bsInfo.getImageurl()) && bsInfo.getImageurl() != null) {
                boolean flag = sssp.readBool("isCheckedCover", true);
                if (flag) {
                    // The cast needs the list given to the constructor to be an ArrayList,
                    // otherwise it throws ClassCastException.
                    loadThumb(mContext, (ArrayList<BookStoreSpecialInfo>) mSpeciaList, position, holder.coverImageView);
                }
            }
        }
        //如果position为整数，则position为该页的第一个，如果为整数-1个，则为position的最后一个
        if (position == 4 && !bfirst) {
            index = 4;
            bfirst = true;
        } else if (position == 5 && !bfirst) {
            index = 5;
            bfirst = true;
        }
        // With index 4, positions 0, 3, 6, 9 reach this branch; for a list of 8, position 6 gives
        // dot (6 % 8) / 4 = 1, which is focused and the previous dot reset.
        if (index != 0 && position % (index - 1) == 0) {
            if (mImageViews != null && mSpeciaList != null && index != 0) {
                mImageViews[(position % mSpeciaList.size()) / index].setBackgroundResource(R.drawable.dot_focused);
                // Only the previously focused dot is reset, and oldPosition then records the new
                // dot so the next change knows which one to clear.
                if ((position % mSpeciaList.size()) / index != oldPosition) {
                    mImageViews[oldPosition].setBackgroundResource(R.drawable.dot_normal);
                    oldPosition = (position % mSpeciaList.size()) / index;
                }
            }
        } else if (position == mSpeciaList.size() - 1) {
            int tempPosition = (position - 1);
            if (mImageViews != null && mSpeciaList != null && index != 0) {
                mImageViews[(tempPosition % mSpeciaList.size()) / index].setBackgroundResource(R.drawable.dot_focused);
                if ((tempPosition % mSpeciaList.size()) / index != oldPosition) {
                    mImageViews[oldPosition].setBackgroundResource(R.drawable.dot_normal);
                    oldPosition = (tempPosition % mSpeciaList.size()) / index;
                }
            }
        }

        return itemView;
    }

    /**
     * 图片加载
     */
    public void loadThumb(final Context mContext, List<BookStoreSpecialInfo> bsList, final int position, final ImageView img) {
        // A non-null return is applied at once below; otherwise the bitmap arrives later through
        // the callback tagged with this position, and the default_book_bg_small resource is passed
        // as the placeholder.
        Bitmap drawable = AsyncImageLoader.loadDrawable(mContext, bsList.get(position).getImageurl(),
                new AsyncImageLoader.ImageCallback() {
                    public void imageLoaded(Bitmap imageDrawable, int cbId) {
                        // A recycled view may be rebound before its image arrives, so a bitmap is
                        // applied only when the callback id equals the position the view is
                        // currently bound to.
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
     * One instance per inflated row, stored with setTag so findViewById runs only when a row is
     * first created.
     */
    public final class ViewHolder {
        public ImageView coverImageView;
        public TextView bookNameTextView;
        public TextView authorTextView;
        public TextView catagoryTextView;
        public TextView statusTextView;
        public TextView sumaryTextView;
    }
}
