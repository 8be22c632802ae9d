/*
 * Binds each category node to a row with its name, a cover image and a nested grid of its child
 * categories. getView reuses rows through a holder kept in the view's tag. On every bind it then
 * builds a new MyClassifyAdapter over the node's children and sets it on the row's MyGridView.
 * setBackSrc picks the cover by exact match on the node's name, and a name outside its list gets
 * no image.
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
import com.ixneren.reader.ui.view.MyGridView;
import com.ixneren.readerapi.beans.ClassifyBean;
import com.ixneren.readerapi.beans.ClassifyNodeBean;

import java.util.List;

/**
 * 用于显示分类的每一个节点信息
 */
public class BookClassifyAdapter extends ArrayAdapter<ClassifyNodeBean> {

    private final Context context;

    /**
     * Layout inflated for each new row. getView looks up iv_typeCover, tv_typeName and
     * mgv_classify in it and calls setFocusable on the grid, so the grid id must be present.
     */
    private final int resource;

    /**
     * Refers only to the grid adapter made by the latest getView call; each bind replaces it.
     */
    private MyClassifyAdapter adapter;

    /**
     * No list is passed to the superclass, so the adapter starts empty and is filled through
     * ArrayAdapter's add or addAll.
     */
    public BookClassifyAdapter(Context context, int itemResourceId) {
        super(context, itemResourceId);
        this.context = context;
        this.resource = itemResourceId;
    }

    /**
     * Caches the row's child views so findViewById runs once per inflated row rather than on every
     * bind.
     */
    private class MyHolder {
        private ImageView iv_typeCover;
        private TextView tv_typeName;
        private MyGridView mgv_classify;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHolder holder;
        if (convertView == null) {
            holder = new MyHolder();
            convertView = View.inflate(context, resource, null);

            holder.iv_typeCover = (ImageView) convertView.findViewById(R.id.iv_typeCover);
            holder.tv_typeName = (TextView) convertView.findViewById(R.id.tv_typeName);
            holder.mgv_classify = (MyGridView) convertView.findViewById(R.id.mgv_classify);
            holder.mgv_classify.setFocusable(true);
            // Storing the holder in the tag lets a recycled convertView skip the lookups, taking
            // the else branch instead.
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }

        ClassifyNodeBean item = getItem(position);
        // An empty name sets neither text nor cover, so both keep whatever this view showed
        // before.
        if (!TextUtils.isEmpty(item.getName())) {
            holder.tv_typeName.setText(item.getName());
            setBackSrc(holder.iv_typeCover, item.getName());
        }
        List<ClassifyBean> childNodes = item.getChild_node();
        // The grid gets a fresh adapter on each bind, built with the parent node and the
        // classify_grid_item layout. The children are added after setAdapter, and
        // ArrayAdapter.addAll notifies the grid of them.
        adapter = new MyClassifyAdapter(context, R.layout.classify_grid_item, item);
        holder.mgv_classify.setAdapter(adapter);
        adapter.addAll(childNodes);

        return convertView;
    }

    // 加载对应分类的背景图
    private void setBackSrc(ImageView iv_typeCover, String prefix) {
        // getView calls this only with a non-empty name, so the switch never receives null.
        // Matching is exact, so a name that differs by one character, such as a trailing space,
        // falls to default.
        switch (prefix) {
            case "古装言情":
                iv_typeCover.setImageResource(R.drawable.icon_guzhuangyanqing);
                break;
            case "都市言情":
                iv_typeCover.setImageResource(R.drawable.icon_doushiyanqing);
                break;
            case "浪漫青春":
                iv_typeCover.setImageResource(R.drawable.icon_langmanqingchun);
                break;
            case "幻想言情":
                iv_typeCover.setImageResource(R.drawable.icon_huanxiangyanqing);
                break;

            case "仙侠武侠":
                iv_typeCover.setImageResource(R.drawable.icon_xianxiawuxia);
                break;
            case "玄幻奇幻":
                iv_typeCover.setImageResource(R.drawable.icon_xuanhuanqihuan);
                break;
            case "游戏竞技":
                iv_typeCover.setImageResource(R.drawable.icon_youxijingji);
                break;
            case "都市小说":
                iv_typeCover.setImageResource(R.drawable.icon_doushixiaoshuo);
                break;
            case "历史军事":
                iv_typeCover.setImageResource(R.drawable.icon_lishijunshi);
                break;
            case "科幻末世":
                iv_typeCover.setImageResource(R.drawable.icon_kehuanmoshi);
                break;
            case "悬疑小说":
                iv_typeCover.setImageResource(R.drawable.icon_xuanyixiaoshuo);
                break;
            case "青春小说":
                iv_typeCover.setImageResource(R.drawable.icon_qingchunxiaoshuo);
                break;
            case "自述小说":
                iv_typeCover.setImageResource(R.drawable.icon_zisuxiaoshuo);
                break;
            case "爆笑小说":
                iv_typeCover.setImageResource(R.drawable.icon_baoxiaoxiaoshuo);
                break;
            case "情感小说":
                iv_typeCover.setImageResource(R.drawable.icon_qingganxiaoshuo);
                break;
            case "二次元":
                iv_typeCover.setImageResource(R.drawable.icon_erciyuan);
                break;
            default:
                // Clearing the drawable keeps a recycled row from showing another category's
                // cover.
                iv_typeCover.setImageDrawable(null);
                break;
        }

    }


}
