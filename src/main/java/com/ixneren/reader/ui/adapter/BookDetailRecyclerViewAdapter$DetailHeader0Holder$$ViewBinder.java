/*
 * Looks up fifteen views of a book detail header row in a ButterKnife source and stores each in
 * the matching field of a DetailHeader0Holder, then clears those same fields on unbind. bind must
 * run before holder code reads any of the fields, and after unbind every one of them is null
 * again. Each lookup goes through findRequiredView, so a layout lacking one of these ids stops
 * binding with an error that names the field rather than leaving a null behind.
 */
package com.ixneren.reader.ui.adapter;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class BookDetailRecyclerViewAdapter$DetailHeader0Holder$$ViewBinder<T extends BookDetailRecyclerViewAdapter.DetailHeader0Holder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // castView takes its target type from the field being assigned. A view whose class does not
    // match the field's declared type fails here with an error naming the field.
    target.book_status_tv = finder.castView(finder.findRequiredView(source, R.id.book_status_tv, "field 'book_status_tv'"), R.id.book_status_tv, "field 'book_status_tv'");
    target.tv_wordcount = finder.castView(finder.findRequiredView(source, R.id.tv_wordcount, "field 'tv_wordcount'"), R.id.tv_wordcount, "field 'tv_wordcount'");
    target.tv_reader_number = finder.castView(finder.findRequiredView(source, R.id.tv_reader_number, "field 'tv_reader_number'"), R.id.tv_reader_number, "field 'tv_reader_number'");
    target.tv_reward_number = finder.castView(finder.findRequiredView(source, R.id.tv_reward_number, "field 'tv_reward_number'"), R.id.tv_reward_number, "field 'tv_reward_number'");
    target.tv_recommend_number = finder.castView(finder.findRequiredView(source, R.id.tv_recommend_number, "field 'tv_recommend_number'"), R.id.tv_recommend_number, "field 'tv_recommend_number'");
    // The four tv_wan ids are paired with the count fields by position: tv_wan_1 goes to
    // mTvReadNumW, tv_wan_2 to mTvRewardNumW, tv_wan_3 to mTvRecommendNumW and tv_wan_4 to
    // mTvCollectNumW. Renumbering them in the layout swaps which field gets which view.
    target.mTvReadNumW = finder.castView(finder.findRequiredView(source, R.id.tv_wan_1, "field 'mTvReadNumW'"), R.id.tv_wan_1, "field 'mTvReadNumW'");
    target.mTvRewardNumW = finder.castView(finder.findRequiredView(source, R.id.tv_wan_2, "field 'mTvRewardNumW'"), R.id.tv_wan_2, "field 'mTvRewardNumW'");
    target.mTvRecommendNumW = finder.castView(finder.findRequiredView(source, R.id.tv_wan_3, "field 'mTvRecommendNumW'"), R.id.tv_wan_3, "field 'mTvRecommendNumW'");
    target.mTvCollectNumW = finder.castView(finder.findRequiredView(source, R.id.tv_wan_4, "field 'mTvCollectNumW'"), R.id.tv_wan_4, "field 'mTvCollectNumW'");
    target.mLlReward = finder.castView(finder.findRequiredView(source, R.id.ll_reward, "field 'mLlReward'"), R.id.ll_reward, "field 'mLlReward'");
    target.mLlRecommend = finder.castView(finder.findRequiredView(source, R.id.ll_recommend, "field 'mLlRecommend'"), R.id.ll_recommend, "field 'mLlRecommend'");
    target.mTvDetailRankInfo = finder.castView(finder.findRequiredView(source, R.id.tv_detail_rank_info, "field 'mTvDetailRankInfo'"), R.id.tv_detail_rank_info, "field 'mTvDetailRankInfo'");
    // bannerViewPager is looked up by R.id.cus_banner, the same id the ItemBookHomePageHolder
    // binder uses for mCustomBanner. Each lookup searches only its own source, so the two rows do
    // not collide.
    target.bannerViewPager = finder.castView(finder.findRequiredView(source, R.id.cus_banner, "field 'bannerViewPager'"), R.id.cus_banner, "field 'bannerViewPager'");
    target.tv_position = finder.castView(finder.findRequiredView(source, R.id.tv_position, "field 'tv_position'"), R.id.tv_position, "field 'tv_position'");
    target.fl_banner_root = finder.castView(finder.findRequiredView(source, R.id.fl_banner_root, "field 'fl_banner_root'"), R.id.fl_banner_root, "field 'fl_banner_root'");
  }

  /**
   * Nulls exactly the fifteen fields set in bind, in the same order, so the holder no longer keeps
   * references to those views. A field added to bind must be cleared here too.
   */
  @Override
  public void unbind(T target) {
    target.book_status_tv = null;
    target.tv_wordcount = null;
    target.tv_reader_number = null;
    target.tv_reward_number = null;
    target.tv_recommend_number = null;
    target.mTvReadNumW = null;
    target.mTvRewardNumW = null;
    target.mTvRecommendNumW = null;
    target.mTvCollectNumW = null;
    target.mLlReward = null;
    target.mLlRecommend = null;
    target.mTvDetailRankInfo = null;
    target.bannerViewPager = null;
    target.tv_position = null;
    target.fl_banner_root = null;
  }
}
