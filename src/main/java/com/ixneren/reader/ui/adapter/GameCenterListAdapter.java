/*
 * Turns a list of game-center sections into RecyclerView rows of four layouts: a banner carousel,
 * two horizontally scrolling strips of small or large game tiles, and a single-game row.
 * getViewType maps each section's numeric type to an ITEM_TYPE constant, and OnCreateViewHolder
 * builds the matching holder from that constant. All holders size their views from the screen
 * width read once in the adapter constructor. The two strip holders keep their tile views across
 * rebinds, reusing, inflating or removing children so the strip matches the section's list. Banner
 * pages, tiles and "more" links open a WebViewActivity on a URL.
 */
package com.ixneren.reader.ui.adapter;

import androidx.annotation.LayoutRes;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;

import app.util2.ClickThrottles;
import app.util2.DensityUtils;
import app.util2.ScreenUtils;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.model.GameCenterResult;
import com.ixneren.reader.ui.activity.WebViewActivity;
import com.ixneren.reader.view.CustomBanner;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 游戏中心
 */
public class GameCenterListAdapter extends BaseRecyclerAdapter<GameCenterResult.DataBean> {

    /**
     * Target of the "more" links in both strip holders, opened in a WebViewActivity.
     */
    public static final String URL = "http://wan.portal.example/jump/lrszb97";
    /**
     * Screen width in pixels, read once when the adapter is built and shared by all holders for
     * their size calculations.
     */
    public int screenWidth = 0;

    public GameCenterListAdapter(Context context) {
        super(context);
        screenWidth = ScreenUtils.getScreenWidth(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            // The default label sits with BANNER, so any view type outside the four constants
            // falls through to a banner holder.
            default:
            case ITEM_TYPE.BANNER:
                return new BannerViewHolder(parent, R.layout.item_gamecenter_banner);
            case ITEM_TYPE.GAME_SMALL:
                return new SmallIconHolder(parent, R.layout.item_gamecenter_small_icon);
            case ITEM_TYPE.GAME_BIG:
                return new BigIconHolder(parent, R.layout.item_gamecenter_big_icon);
            case ITEM_TYPE.GAME_SINGLE:
                return new SingleGameHolder(parent, R.layout.item_gamecenter_single_game);
        }
    }

    @Override
    public int getViewType(int position) {
        // Section types 1, 2 and 3 get their own layouts; every other value, including the 4 and 5
        // that SingleGameHolder formats, becomes a single-game row. The returned constants run 0
        // to 3, so they are not the section type itself.
        switch (getItem(position).type) {
            case 1:
                return ITEM_TYPE.BANNER;
            case 2:
                return ITEM_TYPE.GAME_SMALL;
            case 3:
                return ITEM_TYPE.GAME_BIG;
            default:
                return ITEM_TYPE.GAME_SINGLE;
        }
    }

    public class BannerViewHolder extends BaseViewHolder<GameCenterResult.DataBean> {

        @Bind(R.id.cus_banner)
        public CustomBanner mCustomBanner;

        public BannerViewHolder(ViewGroup parent, @LayoutRes int layoutRes) {
            super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(GameCenterResult.DataBean item) {
            super.setData(item);
            // Height is the width left after 34dp, scaled by 132/335, plus a fixed 92dp, truncated
            // only after the sum. E.g. a 1080px screen where 34dp is 102px and 92dp is 276px gives
            // 978 × 132 / 335 + 276 = 661.36, so 661px.
            int imgHeight = (int) ((screenWidth - DensityUtils.dp2px(mContext, 34)) * 132.0 / 335.0 + DensityUtils.dp2px(mContext, 92));
            RelativeLayout.LayoutParams bannerParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imgHeight);
            mCustomBanner.setLayoutParams(bannerParam);
            // The click lambda reads item.lists at click time with the page index, so the banner
            // pages and the list must stay in the same order.
            mCustomBanner.setPages(GameCenterBannerHolderView::new, item.lists).setOnItemClickListener(position ->
                    WebViewActivity.startActivity(
                            mContext, item.lists.get(position).url));
        }
    }

    public class SmallIconHolder extends BaseViewHolder<GameCenterResult.DataBean> {

        @Bind(R.id.subject_horizontal_scroll_view)
        public HorizontalScrollView subject_horizontal_scroll_view;
        @Bind(R.id.subject_horizontal_scroll_contentview)
        public LinearLayout subject_horizontal_scroll_contentview;
        @Bind(R.id.tv_more)
        public TextView tv_more;

        public int itemWidth;
        public int itemHeight;


        public SmallIconHolder(ViewGroup parent, @LayoutRes int layoutRes) {
            super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
            ButterKnife.bind(this, itemView);
            // Width fits four and a half tiles after 78dp of spacing; e.g. 1080px with 78dp =
            // 234px gives 846 / 4.5 = 188px. Height adds 60dp below the square cover, so 188 + 180
            // = 368px when 60dp is 180px.
            itemWidth = (int)((screenWidth - DensityUtils.dp2px(mContext,26 * 3))/4.5);
            itemHeight = itemWidth + DensityUtils.dp2px(mContext,60);
        }

        /**
         * Only the first tile gets an 18dp left margin; every tile gets a 15dp right margin, and
         * top and bottom are 10 raw pixels, not dp. Position 0 arrives here only when the strip
         * had no children before this bind, because new views are appended only for indexes past
         * the existing count.
         */
        private void addItem(View v , int position) {
            LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(itemWidth, itemHeight);
            int padding = DensityUtils.dp2px(mContext,15);
            if (position == 0) {
                int margin_left = DensityUtils.dp2px(mContext, 18);
                itemParam.setMargins(margin_left, 10, padding, 10);
            } else {
                itemParam.setMargins(0, 10, padding, 10);
            }
            itemParam.gravity = Gravity.TOP;
            v.setLayoutParams(itemParam);
            subject_horizontal_scroll_contentview.addView(v);
        }

        /**
         * Runs for both reused and new tiles, so cover size, text, image and click target are all
         * reset from curData; the click listener is replaced on each bind so a reused tile opens
         * the current game's url.
         */
        private void setItem(View view, GameCenterResult.DataBean.ListsBean curData) {

            ImageView iv_cover = view.findViewById(R.id.iv_cover);
            ViewGroup.LayoutParams itemParam = iv_cover.getLayoutParams();
            itemParam.width = itemWidth;
            itemParam.height = itemWidth;
            iv_cover.setLayoutParams(itemParam);
            TextView tv_bookname = view.findViewById(R.id.tv_bookname);

            Glide.with(itemView.getContext())
                    .load(curData.imgUrl)
                    .placeholder(R.drawable.default_game_ic)
                    .into(iv_cover);
            tv_bookname.setText(curData.gameName);
            ClickThrottles.throttleClick(view,view1 -> WebViewActivity.startActivity(mContext,curData.url));
        }

        @Override
        public void setData(GameCenterResult.DataBean item) {
            super.setData(item);
            ClickThrottles.throttleClick(tv_more,view1 -> WebViewActivity.startActivity(mContext,URL));

            ViewGroup.LayoutParams itemScrollViewParam = subject_horizontal_scroll_contentview.getLayoutParams();
            itemScrollViewParam.height = itemHeight + DensityUtils.dp2px(mContext,10);
            subject_horizontal_scroll_contentview.setLayoutParams(itemScrollViewParam);

            int existItemSize = subject_horizontal_scroll_contentview.getChildCount();
            int dataSize = item.lists.size();

            // 布局多了多余的就删掉，少了要添加
            if (existItemSize < dataSize) {
                // With fewer children than entries, the first existItemSize children are rebound
                // in place and the rest are inflated and appended in index order. E.g. 2 children
                // and 5 entries: indexes 0–1 are rebound, 2–4 added.
                for (int i = 0; i < dataSize; i++) {
                    GameCenterResult.DataBean.ListsBean curData = item.lists.get(i);
                    if (i < existItemSize) {
                        // 数据多，部分更新，少的再加载
                        View oldView = subject_horizontal_scroll_contentview.getChildAt(i);
                        setItem(oldView, curData);
                    } else {
                        // 新的view 添加
                        View newView = (ConstraintLayout) View.inflate(itemView.getContext(),R.layout.item_gamecenter_small_icon_child, null);
                        // The view was inflated with no parent, so addItem supplies its
                        // LinearLayout params before it joins the strip.
                        addItem(newView,i);
                        setItem(newView, curData);
                    }
                }
            } else {
                // Otherwise children are walked from the last index down, so removing a surplus
                // child never shifts the index of one not yet visited. E.g. 5 children and 3
                // entries removes 4 and 3, then rebinds 2, 1 and 0; an empty list removes every
                // child.
                for (int i = existItemSize - 1; i >= 0; i--) {
                    View view = subject_horizontal_scroll_contentview.getChildAt(i);
                    if (i < dataSize) {
                        GameCenterResult.DataBean.ListsBean curData = item.lists.get(i);
                        setItem(view, curData);
                    } else {
                        // 多余的view 删除
                        subject_horizontal_scroll_contentview.removeView(view);
                    }
                }
            }
        }
    }

    public class BigIconHolder extends BaseViewHolder<GameCenterResult.DataBean> {

        @Bind(R.id.subject_horizontal_scroll_view)
        public HorizontalScrollView subject_horizontal_scroll_view;
        @Bind(R.id.subject_horizontal_scroll_contentview)
        public LinearLayout subject_horizontal_scroll_contentview;

        @Bind(R.id.tv_more)
        public TextView tv_more;

        @Bind(R.id.tv_more1)
        public TextView tv_more1;

        public int itemWidth;
        public int itemHeight;
        public int imgHeight;


        public BigIconHolder(ViewGroup parent, @LayoutRes int layoutRes) {
            super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
            ButterKnife.bind(this, itemView);
            // Width fits about 2.1 tiles after 48dp of spacing; the cover keeps an 86:150
            // height-to-width ratio and the tile adds 42dp for text. E.g. 1080px with 48dp =
            // 144px: 936 / 2.1 = 445px wide, 445 × 86 / 150 = 255px cover, plus 126px gives 381px.
            itemWidth = (int)((screenWidth - DensityUtils.dp2px(mContext,24 * 2))/2.1);
            imgHeight = (int) ((itemWidth * 86)/150.0);
            itemHeight = imgHeight + DensityUtils.dp2px(mContext,42);
        }

        /**
         * Same margins as the small strip: 18dp left only at index 0, 15dp right, 10px top and
         * bottom.
         */
        private void addItem(View v ,int position) {
            LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(itemWidth, itemHeight);
            int padding = DensityUtils.dp2px(mContext,15);
            if (position == 0) {
                int margin_left = DensityUtils.dp2px(mContext, 18);
                itemParam.setMargins(margin_left, 10, padding, 10);
            } else {
                itemParam.setMargins(0, 10, padding, 10);
            }
            itemParam.gravity = Gravity.TOP;
            v.setLayoutParams(itemParam);
            subject_horizontal_scroll_contentview.addView(v);
        }

        /**
         * The cover takes the full tile width and the ratio-derived height, and the subtitle that
         * the small tile lacks is filled too.
         */
        private void setItem(View view, GameCenterResult.DataBean.ListsBean curData) {
            ImageView iv_cover = view.findViewById(R.id.iv_cover);
            ViewGroup.LayoutParams itemParam = iv_cover.getLayoutParams();
            itemParam.height = imgHeight;
            itemParam.width = itemWidth;


            iv_cover.setLayoutParams(itemParam);
            TextView tv_bookname = view.findViewById(R.id.tv_bookname);

            Glide.with(itemView.getContext())
                    .load(curData.imgUrl)
                    .placeholder(R.drawable.default_cover_h)
                    .into(iv_cover);
            tv_bookname.setText(curData.gameName);

            TextView tv_intro = view.findViewById(R.id.tv_intro);
            tv_intro.setText(curData.sTitle);
            ClickThrottles.throttleClick(view,view1 -> WebViewActivity.startActivity(mContext,curData.url));
        }

        @Override
        public void setData(GameCenterResult.DataBean item) {
            super.setData(item);

            ClickThrottles.throttleClick(tv_more,view1 -> WebViewActivity.startActivity(mContext,URL));
            ClickThrottles.throttleClick(tv_more1,view1 -> WebViewActivity.startActivity(mContext,URL));

            ViewGroup.LayoutParams itemScrollViewParam = subject_horizontal_scroll_contentview.getLayoutParams();
            // The container is 20dp taller than one tile here, against 10dp in the small strip.
            itemScrollViewParam.height = itemHeight + DensityUtils.dp2px(mContext,20);
            subject_horizontal_scroll_contentview.setLayoutParams(itemScrollViewParam);
            int existItemSize = subject_horizontal_scroll_contentview.getChildCount();
            int dataSize = item.lists.size();

            // 布局多了多余的就删掉，少了要添加
            if (existItemSize < dataSize) {
                // Same reconcile as the small strip: existing children are rebound and inflated
                // CardView tiles are appended for the remaining entries.
                for (int i = 0; i < dataSize; i++) {
                    GameCenterResult.DataBean.ListsBean curData = item.lists.get(i);
                    if (i < existItemSize) {
                        // 数据多，部分更新，少的再加载
                        View oldView = subject_horizontal_scroll_contentview.getChildAt(i);
                        setItem(oldView, curData);
                    } else {
                        View newView = (CardView) View.inflate(itemView.getContext(),R.layout.item_gamecenter_big_icon_child, null);
                        addItem(newView,i);
                        setItem(newView, curData);
                    }
                }
            } else {
                // Backward walk, removing surplus children from the end, so indexes of unvisited
                // children stay stable.
                for (int i = existItemSize - 1; i >= 0; i--) {
                    View view = subject_horizontal_scroll_contentview.getChildAt(i);
                    if (i < dataSize) {
                        GameCenterResult.DataBean.ListsBean curData = item.lists.get(i);
                        setItem(view,curData);
                    } else {
                        // 多余的view 删除
                        subject_horizontal_scroll_contentview.removeView(view);
                    }
                }
            }
        }
    }

    public class SingleGameHolder extends BaseViewHolder<GameCenterResult.DataBean> {

        @Bind(R.id.iv_cover)
        public ImageView iv_cover;
        @Bind(R.id.tv_bookname)
        public TextView tv_bookname;
        @Bind(R.id.tv_intro)
        public TextView tv_intro;
        @Bind(R.id.tv_count)
        public TextView tv_count;

        public SingleGameHolder(ViewGroup parent, int layoutRes) {
            super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(GameCenterResult.DataBean item) {
            super.setData(item);
            // Only the first entry of the section is shown; an empty lists throws
            // IndexOutOfBoundsException here.
            GameCenterResult.DataBean.ListsBean listsBean = item.lists.get(0);

            Glide.with(getContext())
                    .load(listsBean.imgUrl)
                    .placeholder(R.drawable.default_game_ic)
                    .into(iv_cover);

            tv_bookname.setText(listsBean.gameName);
            tv_intro.setText(listsBean.sTitle);

            // Type 5 shows a gray login label followed by des in a darker color; type 4 shows des,
            // a star image and the score. Any other type leaves tv_count untouched, so it keeps
            // whatever an earlier bind wrote.
            if (item.type == 5) {
                String todayCountString = listsBean.des;
                SpannableStringBuilder ssb = new SpannableStringBuilder("最近登录 ");
                ssb.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_color_99)), 0, "最近登录 ".length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                ssb.append(todayCountString);
                ssb.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_color_66)), "最近登录 ".length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                tv_count.setText(ssb);
            } else if (item.type == 4) {
                // For des "100" and a score of "9.5": "100 " fills 0–3, the two spaces at 4–5
                // carry the star ImageSpan, and " 9.5" at 6–9 gets the main color because that
                // span starts at sumCountString.length() + 2.
                String sumCountString = listsBean.des + " ";
                String scoreString = " " + listsBean.score;
                SpannableStringBuilder ssb = new SpannableStringBuilder(sumCountString);
                ssb.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_color_66)), 0, sumCountString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                ssb.append("  ");
                ssb.append(scoreString);
                ssb.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.main)), sumCountString.length() + 2, ssb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                // 用星标图片替换插入的两个空格
                ssb.setSpan(new ImageSpan(mContext, R.drawable.ic_game_star, ImageSpan.ALIGN_BASELINE), sumCountString.length(), sumCountString.length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                tv_count.setText(ssb);
            }
        }
    }

    /**
     * SOURCE retention keeps this annotation out of the class file; only the int constants passed
     * between getViewType and OnCreateViewHolder matter at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ITEM_TYPE {
        int BANNER = 0;
        int GAME_SMALL = 1;
        int GAME_BIG = 2;
        int GAME_SINGLE = 3;
    }
}
