/*
 * Lists books from shelf request Data entries in ArrayAdapter's storage, each row showing a cover,
 * name, intro, author and an optional category tag. Each row view caches its child views in a
 * MySecondHolder stored on its tag. The cover is loaded only when the app-wide GlobalApp setting
 * allows covers.
 */
package com.ixneren.readerapi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.net.bookstore.BookShelfForPhpRequest;
import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.reader.ui.util.LoadImageUtil;

public class PersonalShlefListAdapter extends ArrayAdapter<BookShelfForPhpRequest.Data> {
    private final int resource;
    private final Context context;
    public PersonalShlefListAdapter(Context context, int resource){
        super(context, resource);
        this.context = context;
        this.resource = resource;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MySecondHolder holder = null;
        // Child views, including rl_parent, are looked up only when a row is first inflated;
        // recycled rows reuse the tagged holder.
        if(convertView == null){
            holder = new MySecondHolder();
            convertView = View.inflate(context,resource,null);
            holder.iv_recommend_book = (ImageView) convertView.findViewById(R.id.iv_recommend_book);
            holder.tv_recommend_bookName = (TextView) convertView.findViewById(R.id.tv_recommend_bookName);
            holder.tv_recommend_bookDesc = (TextView) convertView.findViewById(R.id.tv_recommend_bookDesc);
            holder.tv_authName = (TextView) convertView.findViewById(R.id.tv_authName);
            holder.tv_bookType = (TextView) convertView.findViewById(R.id.tv_bookType);
            holder.rl_parent = convertView.findViewById(R.id.rl_parent);
            convertView.setTag(holder);
        }else{
            holder = (MySecondHolder) convertView.getTag();
        }
        final BookShelfForPhpRequest.Data item = getItem(position);
        // Each text falls back to an empty string, so a recycled row never keeps a previous book's
        // text.
        String bookName = TextUtils.isEmpty(item.book_name)?"":item.book_name;
        holder.tv_recommend_bookName.setText(bookName);
        String intro = TextUtils.isEmpty(item.intro)?"":item.intro;
        holder.tv_recommend_bookDesc.setText(intro);
        // 作者
        String author_name = TextUtils.isEmpty(item.author_name)?"":item.author_name;
        holder.tv_authName.setText(author_name);
        // A missing category sets the tag to GONE so it takes no space. The tag is made visible
        // again for the next book that has a category.
        if (!TextUtils.isEmpty(item.category_name_2)) {
            holder.tv_bookType.setVisibility(View.VISIBLE);
            holder.tv_bookType.setText(item.category_name_2);
        }else{
            holder.tv_bookType.setVisibility(View.GONE);
        }

        // The cover loads only when a URL exists and cover display is on. Otherwise the image view
        // is cleared.
        if(!TextUtils.isEmpty(item.cover)&&GlobalApp.getInstance().isShowCover()){
            LoadImageUtil.loadStringPath(context,item.cover, holder.iv_recommend_book);
        }else{
            holder.iv_recommend_book.setImageDrawable(null);
        }
        return convertView;
    }
    /**
     * Holder for one row's child views, created once per inflated row.
     */
    private class MySecondHolder{
        ImageView iv_recommend_book;
        TextView tv_recommend_bookName;
        TextView tv_recommend_bookDesc;
        TextView tv_authName;
        TextView tv_bookType;
        View rl_parent;
    }
}
