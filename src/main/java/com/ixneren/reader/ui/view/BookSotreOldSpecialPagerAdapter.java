/*
 * Feeds a ViewPager an endless carousel of banner images. Every page position maps onto the image
 * list by remainder, so the same few ImageViews move between pages. A tap on a banner reads the
 * matching info entry and, depending on its link type, starts the activity class named by its
 * link.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.ixneren.reader.nil.model.BookStoreOldSpecialInfo;
import com.ixneren.reader.nil.util.PromptManager;

import java.util.ArrayList;
import java.util.List;

public class BookSotreOldSpecialPagerAdapter extends PagerAdapter {

	private ArrayList<ImageView> images;
	private Context mContext;
	/**
	 * Indexed in parallel with images, so it needs at least as many entries as there are images.
	 */
	private List<BookStoreOldSpecialInfo> mList;
	/**
	 * Records the last position passed to instantiateItem.
	 */
	private int mPosition;

	public BookSotreOldSpecialPagerAdapter(Context context, ArrayList<ImageView> list, List<BookStoreOldSpecialInfo> mList) {
		this.mContext = context;
		this.images = list;
		this.mList = mList;
	}

	// endless paging: positions wrap around the image list
	@Override
	public int getCount() {
		return images.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup viewPager, final int position) {
		mPosition = position;
		ImageView imageView = images.get(position % images.size());
		// A view is reused for every position with the same remainder, so it is first detached
		// from any current parent. Adding a view that still has a parent throws
		// IllegalStateException.
		if (imageView.getParent() instanceof ViewGroup) {
			((ViewGroup) imageView.getParent()).removeView(imageView);
		}
		viewPager.addView(imageView);
		imageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Uses the captured page position, so page 7 with three images reads entry 1.
				BookStoreOldSpecialInfo info = mList.get(position % images.size());
				if(info != null){
					String link = info.getLink();
					String linktype = info.getLinktype();
					// Link type "2" passes name, method name and type in a bundle under "method".
					// Only a missing class is caught here, and no toast is shown.
					if(link!=null&&!"".equals(link)&&"2".equals(linktype)){
						try {
							Class<?> className = Class.forName(link);
							Intent intent = new Intent(mContext,className);
							Bundle bundle = new Bundle();
							bundle.putString("name", mList.get(position % images.size()).getPname());
							bundle.putString("methodName", mList.get(position % images.size()).getPmethod());
							bundle.putString("type", mList.get(position % images.size()).getPtype());
							intent.putExtra("method", bundle);
							mContext.startActivity(intent);
						} catch (ClassNotFoundException e) {
							e.printStackTrace();
						}
					}
					// Link type "1" passes the book id and name. Any failure shows a toast.
					if(link!=null&&!"".equals(link)&&"1".equals(linktype)){
						try {
							Class<?> className = Class.forName(link);
							Intent intent = new Intent(mContext,className);
							intent.putExtra("bookId", mList.get(position % images.size()).getPbookid());
							intent.putExtra("bookName", mList.get(position % images.size()).getPbookname());
							mContext.startActivity(intent);
						} catch (Exception e) {
							e.printStackTrace();
							PromptManager.showToast(mContext, "跳转失败", Toast.LENGTH_SHORT);
						}
					}
				}
			}
		});
		return images.get(position % images.size());
	}

	@Override
	public void destroyItem(ViewGroup viewPager, int position, Object object) {
		// with one or two images a view may still back a neighbouring page; it is re-attached on instantiate
		if (images.size() > 2) {
			viewPager.removeView(images.get(position % images.size()));
		}
	}

}
