/*
 * Builds one special-topic section: a title bar with a "more" link, a horizontal book list, and a
 * row of indicator dots. It needs a non-empty entry list, because entry 0 supplies the title and
 * the more-link target and initData iterates the list. initData makes one placeholder image per
 * entry, and initView uses that count to size the dot array it hands to the adapter. For the
 * author-recommend type there are no dots and the backgrounds are uniform. The adapter is also
 * registered in a shared BookStoreInfo list, and tapping a book opens its introduction screen.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.readerapi.common.KConstants;
import com.ixneren.reader.nil.model.BookStoreInfo;
import com.ixneren.reader.nil.model.BookStoreSpecialInfo;
import com.ixneren.reader.nil.util.PromptManager;
import com.ixneren.reader.ui.AuthorRecommendWorksActivity;
import com.ixneren.reader.ui.BookIntroductionActivity;
import com.ixneren.readerapi.entity.Author;
import com.ixneren.readerapi.util.AndroidUtils;
import com.ixneren.readerapi.util.SystemSettingSharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @category 专题界面定制的类
 * 
 */
public class BookStoreSpecialView extends LinearLayout{
	
	private LayoutInflater inflater;
	private Context mContext;
	private float mPicWidth;
	private LinearLayout llMore;
    
	private ViewGroup vg;   //小圆点父容器
	private ImageView[] imageViews;  //引导点
	/**
	 * Used only for its size: one entry per book decides how many dots are created.
	 */
	private ArrayList<ImageView> images;  //根据排行列表的不同添加相应的图片
	private int oldPosition = 0;
	
	/**
	 * vllTitle is hidden for the author-recommend type; vMain takes the uniform background in that
	 * mode.
	 */
	private View vllTitle,vMain;    //作者推荐暂时不显示title
	private int mWidthPx;          //屏幕的宽度
	private BookStoreSpecialInfo specialInfo;
	private BookStoreSpecialAdapter adapter;
	private List<BookStoreSpecialInfo> speciaList;
	private HorizontalListView mLv;
	private String mType;
	private boolean isRun = false;
	
	SystemSettingSharedPreferencesUtils sssp;
	public BookStoreSpecialView(Context context,AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		sssp = new SystemSettingSharedPreferencesUtils(mContext);
		initData();
		initView();
	}
	
	public BookStoreSpecialView(Context context, List<BookStoreSpecialInfo> specialList,String type) {
		super(context);
		this.mContext = context;
		sssp = new SystemSettingSharedPreferencesUtils(mContext);
		this.speciaList = specialList;
		this.mType = type;
		initData();
		initView();
	}
	
	/**
	 * 处理展示图片不同数量下的处理工作
	 */
	private void initData(){
		// Must run before initView, which reads images.size() to build the dots.
		images = new ArrayList<ImageView>();

		for(int i = 0;i<speciaList.size();i++){
			ImageView imageView = new ImageView(mContext);
			imageView.setBackgroundResource(R.drawable.default_book_bg_big);
			images.add(imageView);
		}
	}

	private void initView() {
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View root = inflater.inflate(R.layout.book_store_specialview_layout,
				this, true);
		mLv = (HorizontalListView) root.findViewById(R.id.hlistview);
		vg = (ViewGroup) root.findViewById(R.id.viewGroup_special);
		vMain = (View) findViewById(R.id.ll_bookstoreview_main);
		TextView tvTitle = (TextView) root
				.findViewById(R.id.tv_bookstorespecial_title);
		llMore = (LinearLayout) root.findViewById(R.id.ll_bookstoresepcial_more);
		vllTitle = (View) root.findViewById(R.id.ll_bookstorespecialview_title);
		// The author-recommend section shows no title bar.
		if(KConstants.AUTHORRECOM_INTOR.equals(mType)){
			vllTitle.setVisibility(View.GONE);
		}
		
		// The title comes from the first entry, so an empty list fails here.
		tvTitle.setText(speciaList.get(0).getTitle());
		llMore.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (KConstants.AUTHORRECOM_INTOR.equals(mType)) {
					// 作者推荐进入该书的作者作品列表
					Intent intent = new Intent(mContext,AuthorRecommendWorksActivity.class);
					// The activity starts only when the first entry has a non-empty author id;
					// otherwise the tap does nothing.
					String authorid = speciaList.get(0).getAuthorid();
					Author authorInfo = new Author();
					authorInfo.setUserId(authorid);
					intent.putExtra("authorInfo", authorInfo);
					if(authorid!=null&&!"".equals(authorid)){
						mContext.startActivity(intent);
					}
				} else {
					Class<?> className;
					try {
						// The target screen is resolved by class name from the entry's link field.
						// Name, method and type go in a Bundle under the "method" extra. An
						// unknown class name is caught and only logged.
						className = Class.forName(speciaList.get(0)
								.getPlink());
						Intent intent = new Intent(mContext, className);
						Bundle bundle = new Bundle();
						bundle.putString("name", speciaList.get(0)
								.getPname());
						bundle.putString("methodName", speciaList.get(0)
								.getPmethod());
						bundle.putString("type", speciaList.get(0)
								.getPtype());
						intent.putExtra("method", bundle);
						mContext.startActivity(intent);
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
				}
			}
		});
		mWidthPx = AndroidUtils.getDisplayMetrics(mContext).widthPixels;
		if(KConstants.AUTHORRECOM_INTOR.equals(mType)){
			// A null dot array tells the adapter to skip dot updates and apply the uniform row
			// background.
			imageViews = null;
			vMain.setBackgroundColor(getResources().getColor(R.color.layoutbackground));
			mLv.setBackgroundColor(getResources().getColor(R.color.layoutbackground));
		}else{
				// 初始化引导点的图片
				imageViews = new ImageView[images.size()];
				for (int i = 0; i < images.size(); i++) {
					ImageView imageView = new ImageView(mContext);
					LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(
							KConstants.DOT_SIZE, KConstants.DOT_SIZE);
					margin.setMargins(KConstants.DOT_MARGIN, KConstants.DOT_MARGIN,
							KConstants.DOT_MARGIN, KConstants.DOT_MARGIN);
					imageView.setLayoutParams(margin);
					imageViews[i] = imageView;
		
					// Dot 0 starts focused, matching the adapter's initial oldPosition of 0.
					if (i == 0) {
						// 默认选中第一张图片
						imageViews[i].setBackgroundResource(R.drawable.dot_focused);
					} else {
						imageViews[i].setBackgroundResource(R.drawable.dot_normal);
					}
		
						// mWidthPx already holds the screen width here.
						if(mWidthPx <= 720){
							   // Only enough dots for four books per screen are attached, that is
							   // ceil(n / 4). With 8 books, i < 2 adds 2 dots; with 10, 10 % 4 is
							   // 2, so i <= 2 adds 3 dots. Dots beyond that still exist in the
							   // array but are not shown.
							   if (images.size() % 4 == 0) {
								   if (i < (images.size()/4)) {
									   vg.addView(imageViews[i]);
								   }
							   } else  {
								   if (i <= images.size()/4) {
									   vg.addView(imageViews[i]);
								   }
							   }
						}
			}
		}
		if (speciaList != null && speciaList.size()!=0) {
			
			// The list is trimmed to indices 0 through 20 after the dot array is built, so the
			// array keeps the untrimmed length.
			if(speciaList.size()>20){
				// 从末尾删除，保证只保留前21条
				for(int i = speciaList.size() - 1;i>20;i--){
					speciaList.remove(i);
				}
			}

			adapter = new BookStoreSpecialAdapter(mContext,speciaList, imageViews);
			// Registers the adapter in the shared BookStoreInfo list, making it reachable outside
			// this view.
			BookStoreInfo.getBsInfo().getBsSpeciakAdapters().add(adapter);
			mLv.setAdapter(adapter);
			
			mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int position, long arg3) {
					Intent intent = new Intent(mContext,BookIntroductionActivity.class);
					// Indexes the same list the adapter uses, so the clicked position matches the
					// book shown.
					intent.putExtra("bookId", speciaList.get(position).getBookid());
					intent.putExtra("bookName", speciaList.get(position).getBookname());
					mContext.startActivity(intent);
				}
			});
		}
	}
	
	public BookStoreSpecialAdapter getAdapter() {
		// Returns null until initView has created the adapter, which happens only for a non-empty
		// list.
		return adapter != null ? adapter : null;
	}

	/**
	 * 滚动事件监听
	 */
	private class MyScrollListener implements  AbsListView.OnScrollListener{

		@Override
		public void onScroll(AbsListView listView, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			           listView.getAdapter().getView(4, listView, null);
		}

		@Override
		public void onScrollStateChanged(AbsListView listView, int scrollState) {
			   switch (scrollState) {
			   case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
				   // During a fling, the list's horizontal scroll offset is shown as a toast; any
				   // other state shows the label alone.
				   int i = listView.getScrollX();
				   PromptManager.showToast(mContext, "scrollX:" + i, 0);
				break;
			default:
				PromptManager.showToast(mContext, "scrollX:",0);
				break;
			   }
		}
	}
}
