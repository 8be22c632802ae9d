/*
 * Wraps a list in the cube library's load-more container with a MoFooterView that is both footer
 * view and UI handler, loading automatically at the end and not on the first page; the footer can
 * be detached and built again.
 */
package com.selnoLin;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

/**
 * 列表加载更多容器
 * 
 * 
 */
public class LoadMoreListContainer extends LoadMoreListViewContainer {
  private Context mContext;
  public MoFooterView footerView;

  public LoadMoreListContainer(Context context) {
    super(context);
    mContext = context;
    init();
  }

  public LoadMoreListContainer(Context context, AttributeSet attrs) {
    super(context, attrs);
    mContext = context;
    init();
  }

  private void init() {
    footerView = new MoFooterView(mContext);
    setLoadMoreView(footerView);
    setLoadMoreUIHandler(footerView);
    // 加载更多设置
    setShowLoadingForFirstPage(false);
    setAutoLoadMore(true);
  }
  
 /**
  * 移除底部加载更多
  */
  public void removeFooter() {
		 this.removeFooterView(footerView);
	}
  
/**
 * 添加底部加载更多
 */
public void addFooter() {
	// Runs init again, which builds a fresh MoFooterView, replaces footerView with it and
	// reapplies the load-more settings.
	init();
}
  
  
}
