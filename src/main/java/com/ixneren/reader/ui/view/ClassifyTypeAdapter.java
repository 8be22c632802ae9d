/*
 * An adapter listing book category types by name. Tapping a row first checks connectivity. When
 * online, it clears the app-wide bookstore filter and opens the category content screen with the
 * type's id and name. When offline, it shows a no-network toast.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.app.ReaderApp;
import com.ixneren.reader.ui.ClassifyContentActivity;
import com.ixneren.readerapi.entity.BookbaseType;
import com.ixneren.readerapi.util.AndroidUtils;

import java.util.List;

public class ClassifyTypeAdapter extends BaseAdapter{
	
	private LayoutInflater mInflater;
	private List<BookbaseType> types;
	private Context ctx;
	private BookbaseType type;
	private TypeItemHolder holder;
	
	public ClassifyTypeAdapter(Context context,List<BookbaseType> types){
		this.ctx = context;
		this.types = types;
		mInflater= (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return types.size();
	}

	@Override
	public Object getItem(int position) {
		return types.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int pos, View convertView, ViewGroup parent) {
		// type and holder are fields overwritten on every call, so their values only matter within
		// this call.
		type = types.get(pos);
		if(convertView == null){
			holder = new TypeItemHolder();
			convertView = mInflater.inflate(R.layout.classify_type_item, null);
			holder.itemName = (TextView) convertView.findViewById(R.id.itemName);
			convertView.setTag(holder);
		}else{
			holder = (TypeItemHolder) convertView.getTag();
		}
		if(type != null){
			holder.itemName.setText(type.getName());
		}
		// The position is recorded on the holder, but the click handler uses the pos captured for
		// this bind.
		holder.position = pos;
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//根据type 开启ClassifyContentActivity。。
				if(AndroidUtils.isOnline(ctx)){
					// The shared filter is emptied before each launch, so the opened category
					// screen does not inherit earlier filter settings.
					ReaderApp.bookstorefilter.clear();
					Intent intent = new Intent(ctx,ClassifyContentActivity.class);
					// The list is read at click time using the index from the bind that installed
					// this listener.
					BookbaseType tpe = types.get(pos);
					intent.putExtra("typeId", tpe.getId());
					intent.putExtra("typeName", tpe.getName());
					ctx.startActivity(intent);
				}else{
					Toast.makeText(ctx, "没有网络连接、请检查手机网络设置。", Toast.LENGTH_SHORT).show();
				}
			}
		});
		return convertView;
	}
	
	class TypeItemHolder{
		private TextView itemName;
		private int position;
	}

}
