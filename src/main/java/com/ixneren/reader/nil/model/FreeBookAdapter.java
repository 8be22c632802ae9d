/*
 * Binds a list of ZoneBook entries to list rows. A new row is inflated from one layout and its
 * child views are cached in a KindViewHolder stored as the view's tag; recycled rows reuse that
 * holder. getView reads the book at the given position and fills the name, the category and
 * channel, the update text, the author, the cover, the serial status and a free badge. A cover is
 * loaded through LoadImageUtil only when the book has a non-empty cover URL and the global app
 * setting allows covers. Otherwise the cover area is hidden.
 */
package com.ixneren.reader.nil.model;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.nil.util.NilUtil;
import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.reader.ui.util.LoadImageUtil;
import com.ixneren.reader.ui.util.SystemSettingSharedPreferencesUtils;

import java.util.List;

public class FreeBookAdapter extends BaseAdapter {

    /**
     * Holds the child views of one inflated row so a recycled row skips repeated findViewById
     * lookups. One is created per inflated row and kept as that row's tag.
     */
    public static final class KindViewHolder {
        public ImageView coverImageView;
        public View coverLayout;
        public TextView bookNameTextView;
        public TextView statusTextView;
        public TextView authorTextView;
        public TextView catagoryTextView;
        public TextView sumaryTextView;
        public View freeFlag;
    }

    /**
     * Held by reference, not copied, so changes made by the caller or through getList show after
     * the adapter is refreshed. getCount and getView read it directly.
     */
    private List<ZoneBook> bsList;
    private LayoutInflater mInflater;
    private int width = 0;
    private int height = 0;
    private final RemoteCoverManager mExecutor = new RemoteCoverManager();
    private SystemSettingSharedPreferencesUtils sssp;
    private Context mContext;



    /**
     * When false, the free badge stays hidden on every row even if the book is marked free.
     */
    private boolean mIsShowFree;


    public FreeBookAdapter(Context context, List<ZoneBook> list, boolean isShowFree) {
        mInflater = LayoutInflater.from(context);
        this.bsList = list;
        this.mContext = context;
        this.mIsShowFree = isShowFree;
        sssp = new SystemSettingSharedPreferencesUtils(context);
    }

	/**
	 * Shows the free badge by default.
	 */
	public FreeBookAdapter(Context context, List<ZoneBook> bookList) {
		this(context, bookList, true);
	}

	public List<ZoneBook> getList() {
		return bsList;
	}

    public int getCount() {
        return bsList.size();
    }


    public ZoneBook getItem(int position) {
        return bsList.get(position);
    }


    /**
     * The position doubles as the row id, so an id follows the slot rather than the book when the
     * list is reordered.
     */
    public long getItemId(int position) {
        return position;
    }


    public View getView(final int position, View convertView, ViewGroup parent) {
        KindViewHolder holder;
        // Only a freshly inflated row needs its holder filled; a recycled row already carries one
        // in its tag.
        if (convertView == null) {
            holder = new KindViewHolder();
            convertView = mInflater.inflate(R.layout.nil_shucheng_free_book_item, null);
            holder.freeFlag = convertView.findViewById(R.id.ranking_mianfei);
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
        holder.bookNameTextView.setText("" + NilUtil.dealString(bsList.get(position).bookName));
        holder.catagoryTextView.setText(bsList.get(position).getCatagory() + " | " + bsList.get(position).getBookChannelName());
        holder.sumaryTextView.setText("更新时间: " + bsList.get(position).getChanleName());
        holder.authorTextView.setText("" + bsList.get(position).getAuthor());
        holder.coverImageView.setId(position);
        // The cover area is hidden when the URL is null or empty, or when covers are switched off
        // globally. The visibility is set on every path because a recycled row may still show the
        // previous book's cover area.
        if (bsList.get(position).getCoverUrl() != null && !bsList.get(position).getCoverUrl().isEmpty()) {

            boolean flag = GlobalApp.getInstance().isShowCover();
            if (flag) {
                holder.coverLayout.setVisibility(View.VISIBLE);
                Log.d("COVER", "" + getItem(position).getCoverUrl());
                LoadImageUtil.loadStringPath(mContext, getItem(position).getCoverUrl(), holder.coverImageView);
            } else {
                holder.coverLayout.setVisibility(View.GONE);
            }
        } else {
            holder.coverLayout.setVisibility(View.GONE);
        }
        // Status codes are compared ignoring case. "01", "02" and "03" each set their own label
        // and background; any other value leaves whatever text and background the recycled row
        // showed before.
        if (bsList.get(position).getStatus().equalsIgnoreCase("03")) {
            holder.statusTextView.setBackgroundResource(R.drawable.ic_bookstatus_wanben);
            holder.statusTextView.setText("完结\u00a0");
        } else if (bsList.get(position).getStatus().equalsIgnoreCase("02")) {
            holder.statusTextView.setBackgroundResource(R.drawable.ic_bookstatus_lianzai);
            holder.statusTextView.setText("暂停");
        } else if (bsList.get(position).getStatus().equalsIgnoreCase("01")) {
            holder.statusTextView.setText("连载");
            holder.statusTextView.setBackgroundResource(R.drawable.ic_bookstatus_lianzai);
        }
        // A book counts as free only when its marker is exactly "1"; null or any other value is
        // not free. For example, mIsShowFree true with marker "1" gives VISIBLE, while marker "0"
        // gives GONE.
        final boolean isFree = getItem(position).getIsMianFei() != null && getItem(position).getIsMianFei().equals("1") ? true: false;
        holder.freeFlag.setVisibility(mIsShowFree && isFree ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
