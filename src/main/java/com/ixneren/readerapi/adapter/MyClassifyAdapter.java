/*
 * Shows each ClassifyBean as a single text row and opens ClassifyDetailsActivity when that text is
 * tapped. The items live in ArrayAdapter's own storage and are filled by the caller after
 * construction. The ClassifyNodeBean passed to the constructor is sent with every tap as the
 * parent node.
 */
package com.ixneren.readerapi.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.bookStore.ClassifyDetailsActivity;
import com.ixneren.readerapi.beans.ClassifyBean;
import com.ixneren.readerapi.beans.ClassifyNodeBean;

public class MyClassifyAdapter extends ArrayAdapter<ClassifyBean> {
    private final Context context;
    private final int resource;
    private final ClassifyNodeBean allItem;
    public MyClassifyAdapter(Context context, int resource, ClassifyNodeBean item){
        super(context, resource);
        this.context = context;
        this.resource = resource;
        this.allItem = item;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Myholder myholder = null;
        // A new row inflates the layout and stores a Myholder in its tag; a recycled row reuses
        // that holder, so findViewById runs only once per row view.
        if(convertView==null){
            myholder = new Myholder();
            convertView = View.inflate(context, resource, null);
            myholder.classifyName = (TextView) convertView.findViewById(R.id.classifyName);
            convertView.setTag(myholder);
        }else{
            myholder = (Myholder) convertView.getTag();
        }

        final ClassifyBean item = getItem(position);

        myholder.classifyName.setText(TextUtils.isEmpty(item.getName())?"":item.getName());
        // The listener is replaced on every bind, so a recycled row opens its current item. The
        // extras carry the whole node under data, and the chosen child's id and name under
        // category_2 and category_name.
        myholder.classifyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ClassifyDetailsActivity.class);
                intent.putExtra("data",allItem);
                intent.putExtra("category_2",item.getId());
                intent.putExtra("category_name",item.getName());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    private static class Myholder{
        TextView classifyName;
    }
}
