package com.ixneren.reader.nil.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.nil.model.RemoteCoverManager;
import com.ixneren.reader.nil.model.SpecialBook;

import java.util.ArrayList;

/**
 * Featured-topics section: the list of MainJingPinBooksContentView, with rows of SpecialBook
 * (name, summary, cover) in place of ZoneBook.
 */
public class MainJingPinSpecialContentView extends MainJingPinBooksContentView {

    public MainJingPinSpecialContentView(Context context, String titleName, String moreInfo) {
        super(context, titleName, moreInfo);
    }

    /** Takes a list of SpecialBook: raw, as an ArrayList<SpecialBook> parameter would clash with the ZoneBook one. */
    @Override
    @SuppressWarnings("rawtypes")
    public void addListView(ArrayList array) {
        addListView(new SpecialListAdapter(mContext, array));
    }

    /** Shows the cover when it arrives, unless the view has been recycled to another row meanwhile. */
    private void loadThumb(String url, final int position, final ImageView img) {
        mExecutor.loadBitmapSingle(mContext, url, new RemoteCoverManager.ImageCallback() {
            @Override
            public void imageLoaded(Bitmap image, String url) {
                if (image != null && img.getId() == position)
                    img.setImageBitmap(image);
            }
        }, width, height);
    }

    /** KindListAdapter over SpecialBook rows: the same list, with the row of a topic. */
    public class SpecialListAdapter extends KindListAdapter {

        @SuppressWarnings({"rawtypes", "unchecked"})
        public SpecialListAdapter(Context context, ArrayList list) {
            super(context, list);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            SpecialViewHolder holder;
            if (convertView == null) {
                holder = new SpecialViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.nil_mainjingpin_listview_special_item, null);
                holder.nameTextView = (TextView) convertView.findViewById(R.id.specialname);
                holder.sumaryTextView = (TextView) convertView.findViewById(R.id.sumary);
                holder.coverImageView = (ImageView) convertView.findViewById(R.id.specialcover);
                convertView.setTag(holder);
            } else {
                holder = (SpecialViewHolder) convertView.getTag();
            }
            SpecialBook book = (SpecialBook) getItem(position);
            holder.nameTextView.setText(book.bookName);
            holder.sumaryTextView.setText(book.intruduces);
            holder.coverImageView.setId(position);
            if (book.imgUrl != null && book.imgUrl.length() > 0 && sssp.readBool("isCheckedCover", true)) {
                loadThumb(book.imgUrl, position, holder.coverImageView);
            }
            return convertView;
        }
    }

    public final class SpecialViewHolder {
        public TextView nameTextView;
        public TextView sumaryTextView;
        public ImageView coverImageView;
    }

}
