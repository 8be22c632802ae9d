/*
 * Shows recommendation sections, where each row has a title, an optional round icon and a nested
 * ListView listing that section's books. On every bind, a new RecommendSecondListAdapter is built
 * from the item's lists and set on the nested list. Utility.setListViewHeightBasedOnChildren is
 * then applied to that list.
 */
package com.ixneren.readerapi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.util.LoadImageUtil;
import com.ixneren.reader.util.Utility;
import com.ixneren.readerapi.beans.RecommendListItem;

public class RecommendListAdapter extends ArrayAdapter<RecommendListItem> {
    private final int resource;
    private final Context context;

    public RecommendListAdapter(Context context, int resource){
        super(context, resource);
        this.context= context;
        this.resource = resource;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHolder holder = null;
        // The holder that caches the title, icon and nested list is built only for a new row view.
        if(convertView == null){
            holder = new MyHolder();
            convertView = View.inflate(context,resource,null);
            holder.tv_recommend_content = (TextView) convertView.findViewById(R.id.tv_recommend_content);
            holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.recommend_list = (ListView) convertView.findViewById(R.id.recommend_list);
            convertView.setTag(holder);
        }else{
            holder = (MyHolder) convertView.getTag();
        }
        final RecommendListItem item = getItem(position);
        holder.tv_recommend_content.setText(TextUtils.isEmpty(item.name)?"":item.name);
        if(!TextUtils.isEmpty(item.icon)){
            LoadImageUtil.loadStringCirle(context, item.icon, holder.iv_icon);
        }

        // A fresh adapter on each bind means the nested list never shares items with another
        // section; a null lists field leaves it empty.
        RecommendSecondListAdapter adapter = new RecommendSecondListAdapter(context, R.layout.item_recommend_second_list);
        if(item.lists!=null){
            adapter.clear();
            adapter.addAll(item.lists);
        }
        // The adapter must be set before the height call, so that call sees this section's items.
        holder.recommend_list.setAdapter(adapter);
        Utility.setListViewHeightBasedOnChildren(holder.recommend_list);
        return convertView;
    }
    private class MyHolder{
        TextView tv_recommend_content;
        ImageView iv_icon;
        ListView recommend_list;
    }
}
