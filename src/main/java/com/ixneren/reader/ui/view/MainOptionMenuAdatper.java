package com.ixneren.reader.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.readerapi.common.KConstants;
import com.ixneren.readerapi.util.AndroidUtils;

import java.util.List;

/**
 * item_names and item_images are parallel lists indexed by position.
 */
public class MainOptionMenuAdatper extends BaseAdapter{
	private Context context;
	
	private List<String> item_names;
	
	private List<Integer> item_images;
	
	
	public MainOptionMenuAdatper(Context context,List<String> item_names,List<Integer> item_images){
		this.context = context;
		this.item_names = item_names;
		this.item_images = item_images;
	}
	
	
	@Override
	public int getCount() {
		// The count comes from the image list, so item_names needs at least as many entries or
		// getView fails on item_names.get.
		return item_images.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than a data object.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view tree is built on every call and convertView is never reused.
		LinearLayout out = new LinearLayout(context);
		out.setOrientation(LinearLayout.HORIZONTAL);
		
		
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
			
		ImageView img_item = new ImageView(context);

		LinearLayout.LayoutParams imgLayouPm = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		
		// Only screen widths of exactly 480 or 320 get tuned margins; any other width keeps zero
		// margins.
		if (KConstants.SCREEN_WIDTH == 480) {
			imgLayouPm.topMargin = 4;
			imgLayouPm.bottomMargin = 1;
		}
		else if (KConstants.SCREEN_WIDTH == 320) {
			imgLayouPm.topMargin = 3;
			imgLayouPm.bottomMargin = 1;
		}
		
		
		img_item.setLayoutParams(imgLayouPm);
		img_item.setImageResource(item_images.get(position));

		
		TextView tv_item = new TextView(context);
		tv_item.setGravity(Gravity.CENTER);

		LinearLayout.LayoutParams tvLayouPm = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		tvLayouPm.bottomMargin = 2;
		tv_item.setLayoutParams(tvLayouPm);
		tv_item.setText(item_names.get(position));
		// Text size follows the same two widths; for other widths the TextView keeps its default
		// size.
		if (KConstants.SCREEN_WIDTH == 480) {
			tv_item.setTextSize(18);
		}
		else if (KConstants.SCREEN_WIDTH == 320) {
			tv_item.setTextSize(12);
		}
		tv_item.setTextColor(Color.parseColor("#ffffff"));
			
		layout.addView(img_item);
		layout.addView(tv_item);
		
		
		
		// vertical divider line between items
		LinearLayout lineLayout = new LinearLayout(context);
		View line = new View(context);
		// Divider height is 90 at width 480 and 60 at width 320; other widths give the line no
		// explicit size.
		if(KConstants.SCREEN_WIDTH == 480){
			line.setLayoutParams(new ViewGroup.LayoutParams(1, 90));
		}else if(KConstants.SCREEN_WIDTH == 320){
			line.setLayoutParams(new ViewGroup.LayoutParams(1, 60));
		}
		line.setBackgroundColor(Color.parseColor("#ffffff"));
		// The alpha is set on the background drawable only, giving a faint white line.
		line.getBackground().setAlpha(AndroidUtils.getAlpha(0.2));
		lineLayout.addView(line);
		
		out.addView(layout);
		// The divider is added after every cell except the last, judged by the size of item_names.
		if(position != (item_names.size()-1))
			out.addView(lineLayout);
			
		return out;
	}
}
