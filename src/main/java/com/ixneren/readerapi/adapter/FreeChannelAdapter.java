/*
 * Binds free-channel sections, each row holding a title, a check-all link and a grid of that
 * section's books. Every bind builds a new FreeChannelItemAdapter for the grid and loads it with
 * the section's child list. Grid taps open the book detail screen, and check-all opens the
 * category detail screen for the section's first-level category.
 */
package com.ixneren.readerapi.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.net.bookstore.FreeBookHomeRequest;
import com.ixneren.reader.ui.bookStore.BookDetailsActivity;
import com.ixneren.reader.ui.bookStore.ClassifyDetailsActivity;
import com.ixneren.readerapi.beans.ClassifyBean;
import com.ixneren.readerapi.beans.ClassifyNodeBean;

public class FreeChannelAdapter extends ArrayAdapter<FreeBookHomeRequest.FreeBookList> {

    private final Context context;
    private final int resource;

    /**
     * Caches the row's title, link and grid views, kept as the row's tag.
     */
    private static class MyHolder {
        TextView titleName;
        TextView checkAll;
        GridView grid;
    }

    public FreeChannelAdapter(Context context, int resource) {
        super(context, resource);
        this.context = context;
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MyHolder holder;
        if (convertView == null) {
            holder = new MyHolder();
            convertView = View.inflate(context, resource, null);
            holder.titleName = (TextView) convertView.findViewById(R.id.tv_titleName);
            holder.checkAll = (TextView) convertView.findViewById(R.id.chek_all);
            holder.grid = (GridView) convertView.findViewById(R.id.gv_item);
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }

        final FreeBookHomeRequest.FreeBookList item = getItem(position);
        holder.titleName.setText(TextUtils.isEmpty(item.name) ? "" : item.name);

        // The click reads the first child node of category_1, so it needs category_1 to be
        // non-null with at least one child.
        holder.checkAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,ClassifyDetailsActivity.class);
                ClassifyNodeBean category_1 = item.category_1;
                // The whole category node goes in the data extra, with the first child's id and
                // name as category_2 and category_name.
                intent.putExtra("data",category_1);
                intent.putExtra("category_2",category_1.getChild_node().get(0).getId());
                intent.putExtra("category_name",category_1.getChild_node().get(0).getName());
                context.startActivity(intent);
            }
        });

        // A fresh inner adapter per bind means the grid never shows books left from the section
        // the recycled row displayed before.
        final FreeChannelItemAdapter adapter = new FreeChannelItemAdapter(context, R.layout.item_item_readend);
        holder.grid.setAdapter(adapter);
        adapter.clear();
        adapter.addAll(item.child_lists);
        // The position here is the grid's, so the book is read back from the grid's adapter rather
        // than from this section's item.
        holder.grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FreeBookHomeRequest.ChildList item = (FreeBookHomeRequest.ChildList) parent.getAdapter().getItem(position);
                Intent intent = new Intent(context, BookDetailsActivity.class);
                if (!TextUtils.isEmpty("" + item.book_id)) {
                    intent.putExtra("bookid", "" + item.book_id);
                    intent.putExtra("bookName", item.book_title);
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, "书信息有误,请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });

        return convertView;
    }
}
