/*
 * Pull-to-refresh header that shows an icon and a status text and changes the text as the frame
 * layout reports reset, prepare, refresh begin, refresh complete and drag position. currentStatus
 * records whether the pull or the release prompt was shown last, and onUIPositionChange uses it so
 * the text switches only when the drag percent crosses 1.3, the same value
 * PullToRefreshFrameLayout passes as its refresh ratio.
 */
package com.selnoLin;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.reader.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 刷新头部自定义布局 默认为header样式
 *
 */
public class MoHeaderView extends LinearLayout implements PtrUIHandler {
  private Context mContext;

  private ImageView icon;
  private TextView status;

  /**
   * Starts at 0, matching neither constant, until the first reset or prepare callback calls
   * beforeLoading.
   */
  private int currentStatus = 0;

  // 准备刷新
  public static final int PULL_TO_REFRESH = 1;
  // 释放刷新
  public static final int RELEASE_TO_LOAD = 2;

  private RotateAnimation rotateAnimation;

  public MoHeaderView(Context context) {
    super(context);
    mContext = context;
    initView();
  }

  public MoHeaderView(Context context, AttributeSet attrs) {
    super(context, attrs);
    mContext = context;
    initView();
  }

  public MoHeaderView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    mContext = context;
    initView();
  }

  private void initView() {
    this.setBackgroundColor(Color.parseColor("#3a3a3a"));
    LayoutInflater inflater = LayoutInflater.from(mContext);
    View rootView = inflater.inflate(R.layout.ptr_head_mc, this);
    setPadding(0, 10, 0, 10);
    icon = (ImageView) rootView.findViewById(R.id.refresh_icon);
    status = (TextView) rootView.findViewById(R.id.refresh_status);
  }

  // 获取刷新
  private void beforeLoading() {
    currentStatus = PULL_TO_REFRESH;
      icon.setImageResource(R.drawable.custom_refresh);
    status.setText("下拉刷新");
  }

  // 释放刷新
  private void prepare() {
    currentStatus = RELEASE_TO_LOAD;
    status.setText("释放刷新");
  }

  // 正在刷新
  private void loading() {
      // Leaves currentStatus unchanged; onUIRefreshComplete later sets it back to PULL_TO_REFRESH.
      icon.setImageResource(R.drawable.custom_refresh);
    status.setText("正在刷新");
  }

  // 刷新完成
  private void loadFinished() {
    currentStatus = PULL_TO_REFRESH;
      icon.setImageResource(R.drawable.custom_refresh);
    status.setText("更新完成");
  }

  @Override
  public void onUIReset(PtrFrameLayout ptrFrameLayout) {
    // 状态恢复
    beforeLoading();
  }

  @Override
  public void onUIRefreshPrepare(PtrFrameLayout ptrFrameLayout) {
    // 获取刷新
    beforeLoading();
  }

  @Override
  public void onUIRefreshBegin(PtrFrameLayout ptrFrameLayout) {
    loading();
  }

  @Override
  public void onUIRefreshComplete(PtrFrameLayout ptrFrameLayout) {
    loadFinished();
  }

  @Override
  public void onUIPositionChange(PtrFrameLayout ptrFrameLayout, boolean isUnderTouch, byte ptrStatus,
      PtrIndicator pullToRefresh) {
    // 只在下拉准备状态下处理
    if (ptrStatus != 2)
      return;
    // Example: dragging from percent 1.2 to 1.4 enters this branch and, with currentStatus
    // PULL_TO_REFRESH, shows the release text; moving back from 1.4 to 1.2 fails this test but
    // passes the last-percent test below, so the pull text returns. The currentStatus check keeps
    // prepare from running on every move event above the threshold.
    if (pullToRefresh.getCurrentPercent() >= 1.3f) {
      // 释放刷新状态
      if (currentStatus == PULL_TO_REFRESH) {
        prepare();
      }
    } else if (pullToRefresh.getLastPercent() >= 1.3f) {
      // 释放刷新状态转换到下拉刷新
      if (currentStatus == RELEASE_TO_LOAD) {
        icon.clearAnimation();
      }
      beforeLoading();
    }
  }
}
