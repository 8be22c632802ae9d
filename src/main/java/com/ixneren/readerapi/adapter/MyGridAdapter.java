/*
 * Fills grid cells with a recommended book's cover, title and author name, taken from
 * RecommendListSecondItem entries held in ArrayAdapter's storage. Tapping the cover opens
 * BookDetailsActivity for that book and passes its id and title. If the item has no book id, a
 * short error toast is shown instead. Cell views are recycled through a MyGridHolder stored in
 * each view's tag.
 */
package com.ixneren.readerapi.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.bookStore.BookDetailsActivity;
import com.ixneren.reader.ui.util.LoadImageUtil;
import com.ixneren.readerapi.beans.RecommendListSecondItem;

public class MyGridAdapter extends ArrayAdapter<RecommendListSecondItem> {

    private final Context context;
    private final int resource;

    public MyGridAdapter(Context context, int resource){
        super(context, resource);
        this.context = context;
        this.resource = resource;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MyGridHolder holder = null;
        // Only a freshly inflated cell looks up its child views; a recycled one reads the cached
        // holder from its tag.
        if(convertView == null){
            holder = new MyGridHolder();
            convertView = View.inflate(context, resource, null);
            holder.iv_book_cover = (ImageView) convertView.findViewById(R.id.iv_book_cover);
            holder.tv_bookName = (TextView) convertView.findViewById(R.id.tv_bookName);
            holder.tv_book_authName = (TextView) convertView.findViewById(R.id.tv_book_authName);
            convertView.setTag(holder);
        }else{
            holder = (MyGridHolder) convertView.getTag();
        }
        final RecommendListSecondItem item = getItem(position);
        // With no cover URL nothing is loaded, and a recycled view has its previous image cleared.
        if(!TextUtils.isEmpty(item.cover)){
            LoadImageUtil.loadStringPath(context, item.cover, holder.iv_book_cover);
        }else{
            holder.iv_book_cover.setImageDrawable(null);
        }
        // Set on every bind so the captured item always matches the cell's current position. The
        // book id check runs when the cover is tapped, not when the cell is bound.
        holder.iv_book_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BookDetailsActivity.class);
                if(!TextUtils.isEmpty(item.book_id)){
                    intent.putExtra("bookid",item.book_id);
                    intent.putExtra("bookName",item.title);
                    context.startActivity(intent);
                }else{
                    Toast.makeText(context,"书信息有误,请稍后重试",Toast.LENGTH_SHORT).show();
                }
            }
        });

        // A null or empty title or author becomes an empty string, so recycled cells do not keep
        // old text.
        String name = TextUtils.isEmpty(item.title)?"":item.title;
        holder.tv_bookName.setText(name);

        String author_name = TextUtils.isEmpty(item.author_name)?"":item.author_name;
        holder.tv_book_authName.setText(author_name);
        return convertView;
    }
    /**
     * Holder for one cell's three child views, created once per inflated cell.
     */
    private class MyGridHolder{
        private ImageView iv_book_cover;
        private TextView tv_bookName;
        private TextView tv_book_authName;
    }
}
