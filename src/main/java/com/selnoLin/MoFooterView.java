/*
 * Footer row for the load-more containers: it inflates a layout holding one status label into
 * itself and rewrites that label as the container reports the loading and finished states. The
 * same instance is registered as both view and LoadMoreUIHandler, so the label text follows the
 * container's callbacks, and text and background colours can be changed from outside afterwards.
 */
package com.selnoLin;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.reader.R;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;

/**
 * 加载更多自定义布局 默认为footer样式
 * 
 */
public class MoFooterView extends LinearLayout implements LoadMoreUIHandler {
  private Context mContext;
  private TextView loadMoreStatus;

  public MoFooterView(Context context) {
    super(context);
    mContext = context;
    initView();
  }

  public MoFooterView(Context context, AttributeSet attrs) {
    super(context, attrs);
    mContext = context;
    initView();
  }

  public MoFooterView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    mContext = context;
    initView();
  }

  private void initView() {
    // AbsListView layout params let the row be added as a list footer, filling the width and
    // wrapping its height.
    setLayoutParams(new AbsListView.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    setBackgroundColor(Color.WHITE);
    setOrientation(LinearLayout.VERTICAL);
    setGravity(Gravity.CENTER);
    setPadding(0, 20, 0, 20);
    LayoutInflater inflater = LayoutInflater.from(mContext);
    View rootView = inflater.inflate(R.layout.ptr_loadmore_mc, this);
    // Inflating with this as root attaches the layout, so rootView is this view; loadMoreStatus
    // must be found before setTextColor runs, or that call would meet a null label.
    loadMoreStatus = (TextView) rootView.findViewById(R.id.loadMore_status);
        //设置加载更多文字字体
    setTextColor(Color.parseColor("#B2B2B2"));
  }

    //设置字体
  public void setTextColor(int color) {  
      loadMoreStatus.setTextColor(color);  
  }  
    //设置背景色
  public void setBackGroundColor(int color){
      setBackgroundColor(color);
  }
  
  @Override
  public void onWaitToLoadMore(LoadMoreContainer loadMoreContainer) {
  }

  @Override
  public void onLoading(LoadMoreContainer loadMoreContainer) {
      loadMoreStatus.setText("正在加载更多...");
  }

  @Override
  public void onLoadFinish(LoadMoreContainer loadMoreContainer, boolean empty, boolean hasMore) {
    // The empty flag is ignored; only hasMore picks between the two texts.
    if (hasMore) {
        loadMoreStatus.setText("查看更多");
    } else {
        loadMoreStatus.setText("已全部加载完毕");
    }
  }
}
