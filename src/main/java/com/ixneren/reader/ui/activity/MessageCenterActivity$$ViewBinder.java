package com.ixneren.reader.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class MessageCenterActivity$$ViewBinder<T extends MessageCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_gong_gao_count, "field 'mTvGongGaoCount'");
    target.mTvGongGaoCount = finder.castView(view, R.id.tv_gong_gao_count, "field 'mTvGongGaoCount'");
    view = finder.findRequiredView(source, R.id.tv_tong_zhi_count, "field 'mTvTongZhiCount'");
    target.mTvTongZhiCount = finder.castView(view, R.id.tv_tong_zhi_count, "field 'mTvTongZhiCount'");
    view = finder.findRequiredView(source, R.id.tv_mark_all_read, "field 'mTvMarkAllRead'");
    target.mTvMarkAllRead = finder.castView(view, R.id.tv_mark_all_read, "field 'mTvMarkAllRead'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_left, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_gong_gao, "field 'mTvGongGao'");
    target.mTvGongGao = finder.castView(view, R.id.tv_gong_gao, "field 'mTvGongGao'");
    view = finder.findRequiredView(source, R.id.tv_tong_zhi, "field 'mTvTongZhi'");
    target.mTvTongZhi = finder.castView(view, R.id.tv_tong_zhi, "field 'mTvTongZhi'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.title_index_view, "field 'titleIndexView'");
    target.titleIndexView = finder.castView(view, R.id.title_index_view, "field 'titleIndexView'");
    view = finder.findRequiredView(source, R.id.ll_gong_gao, "field 'mLlGongGao'");
    target.mLlGongGao = finder.castView(view, R.id.ll_gong_gao, "field 'mLlGongGao'");
    view = finder.findRequiredView(source, R.id.ll_tong_zhi, "field 'mLlTongZhi'");
    target.mLlTongZhi = finder.castView(view, R.id.ll_tong_zhi, "field 'mLlTongZhi'");
  }

  @Override
  public void unbind(T target) {
    target.mTvGongGaoCount = null;
    target.mTvTongZhiCount = null;
    target.mTvMarkAllRead = null;
    target.mIvBack = null;
    target.mTvGongGao = null;
    target.mTvTongZhi = null;
    target.viewPager = null;
    target.titleIndexView = null;
    target.mLlGongGao = null;
    target.mLlTongZhi = null;
  }
}
