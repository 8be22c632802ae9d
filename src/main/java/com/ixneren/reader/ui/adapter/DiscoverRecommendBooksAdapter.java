/*
 * Builds the discover premium list from feed items of two kinds: items whose type is 109 become a
 * paged grid of tag checkboxes, and all others become a single-book card built from the item's
 * first book. Tag selections are kept in a map per holder, seeded from a comma-joined preference
 * string whose key ends with mSex. Each tap posts the joined selection with mSex over EventBus for
 * other code to refresh. The page the tag pager last showed is stored in an adapter field so that
 * a rebind returns to it, and a reload listener can be registered for the tap-to-load-more row.
 */
package com.ixneren.reader.ui.adapter;

import androidx.annotation.LayoutRes;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.util2.NetworkUtils;
import app.util2.ClickThrottles;
import app.util2.PreferenceStore;
import app.util2.DensityUtils;
import app.util2.MessageUtils;
import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;
import app.analytics.AnalyticsReporter;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.view.indicator.ViewPagerIndicator;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.model.EllaFenData;
import com.ixneren.reader.support.EllaFenRefreshLabelEvent;

import org.greenrobot.eventbus.EventBus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发现 精品
 */
public class DiscoverRecommendBooksAdapter extends BaseRecyclerAdapter<EllaFenData.EllaFenItem> {

    /**
     * Context from the constructor, used by the holders for network checks, Glide and target
     * parsing.
     */
    public Context mContext;

    /**
     * Suffix of the preference key for saved tags and the second value of the refresh event, so
     * each value keeps its own tag selection; it starts as "0" and is public for callers to
     * change.
     */
    public String mSex = "0";


    @Retention(RetentionPolicy.SOURCE)
    public @interface ItemType {
        int TAG = 0;
        int ONE_BOOK = 1;
    }


    public DiscoverRecommendBooksAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, @ItemType int viewType) {
        // getViewType only produces TAG or ONE_BOOK, so these are the two holders built here; any
        // other type returns null.
        switch (viewType) {
            case ItemType.TAG:
                return new LabelViewHolder(parent, R.layout.item_discover_recommend_tags);
            case ItemType.ONE_BOOK:
                return new OneBookViewHolder(parent, R.layout.item_ellafen_one_book);
        }
        return null;
    }

    @Override
    public int getViewType(int position) {
        int itemType;
        EllaFenData.EllaFenItem item = getItem(position);
        // Only the item type code 109 selects the tag grid; every other code is drawn as a single
        // book.
        if (item.type == 109) {
            itemType = ItemType.TAG;
        } else {
            itemType = ItemType.ONE_BOOK;
        }
        return itemType;
    }


    public class LabelViewHolder extends BaseViewHolder<EllaFenData.EllaFenItem> {

        @Bind(R.id.viewpager)
        public ViewPager mViewPage;
        @Bind(R.id.ll)
        public LinearLayout ll;

        /**
         * Used as a set of selected tag names: only the keys matter, every stored value is 1, and
         * a repeated tag collapses into one entry.
         */
        public Map<String, Integer> listKey;
        public StringBuilder sb;

        public LabelViewHolder(ViewGroup container, @LayoutRes int resId) {
            super(LayoutInflater.from(container.getContext()).inflate(resId, container, false));
            ButterKnife.bind(this, itemView);
            sb = new StringBuilder();
            listKey = new HashMap<>();
        }

        /**
         * 根据标签数据生成ViewPager的分页视图
         *
         * @param data  标签数据
         * @param views 生成的分页视图
         * @return 标签总数
         */
        private int initTags(EllaFenData.EllaFenItem data, List<View> views) {

            //上次选中的标签存在,则获取之前选中的标签,并填入listKey
            String bookTypeStr = PreferenceStore.getInstance().getString("BOOKSHOP_TAGS_TYPE" + mSex);
            // With nothing saved the selection stays empty; otherwise saved names that are no
            // longer in data.lists are dropped.
            if (bookTypeStr != null) {
                String[] bookTypes = bookTypeStr.split(",");
                for (String bookType : bookTypes) {
                    //请求标签返回:data.lists
                    for (EllaFenData.Book book : data.lists) {
                        if (book.tag.equals(bookType)) {
                            listKey.put(bookType, 1);
                            break;
                        }
                    }
                }
                // Joins the kept tags and writes them back, so the stored value holds only tags
                // from the current list; HashMap order means a saved "b,a" may be stored again as
                // "a,b".
                sb.setLength(0);
                for (String type : listKey.keySet()) {
                    sb.append(type).append(",");
                }
                if (sb.length() > 0) {
                    // Drops the trailing comma; when nothing was kept the loop appends nothing and
                    // an empty string is stored.
                    sb.deleteCharAt(sb.length() - 1);
                }
                PreferenceStore.getInstance().putString("BOOKSHOP_TAGS_TYPE" + mSex, sb.toString());
            }
            //////////////////////////////////////以上为初次进入发现精品页,根据上次标签选中状态,来刷新

            int tagCount = data.lists.size();
            int tagIndex = 0;
            for (int i = 0; i < 2; i++) {
                if (tagCount <= tagIndex)
                    break;
                LinearLayout layout0 = new LinearLayout(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layout0.setOrientation(LinearLayout.VERTICAL);
                layout0.setLayoutParams(params);
                for (int j = 0; j < 2; j++) {
                    if (tagCount <= tagIndex)
                        break;
                    LinearLayout layout1 = new LinearLayout(getContext());
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(getContext(), 30));
                    layout1.setOrientation(LinearLayout.HORIZONTAL);
                    layout1.setGravity(Gravity.CENTER_VERTICAL);
                    layout1.setLayoutParams(params1);
                    for (int k = 0; k < 5; k++) {
                        if (tagCount <= tagIndex)
                            break;
                        CheckBox checkBox = new CheckBox(getContext());
                        //根据上次选中的情况来刷新ViewPager
                        for (String key : listKey.keySet()) {
                            if (key.equals(data.lists.get(tagIndex).tag)) {
                                checkBox.setChecked(true);
                                break;
                            }
                        }
                        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Removing the button drawable and giving every box weight 1 turns the
                        // boxes into equal-width text cells whose color comes from the
                        // checked-state selector.
                        checkBox.setButtonDrawable(null);
                        checkBox.setGravity(Gravity.CENTER);
                        checkBox.setTextColor(getContext().getResources().getColorStateList(R.drawable.selector_cb_txt));
                        params2.weight = 1;
                        checkBox.setText(data.lists.get(tagIndex).tag);
                        checkBox.setTextSize(12);
                        checkBox.setLayoutParams(params2);
                        layout1.addView(checkBox);
                        ClickThrottles.throttleClick(checkBox, v -> {
                            // Offline, the checked state is flipped back so the box keeps its
                            // previous look, a message is shown, and neither the selection nor the
                            // event changes.
                            if (!NetworkUtils.isNetworkConnected(mContext)) {
                                if (checkBox.isChecked())
                                    checkBox.setChecked(false);
                                else {
                                    checkBox.setChecked(true);
                                }
                                MessageUtils.showMessage("网络开小差了");
                                return;
                            }
                            String type = checkBox.getText().toString();
                            //统计
                            AnalyticsReporter.getInstance().trackEventValue("BOOKSHOP_TAGS_CLICK", type);
                            // The map follows the box's checked state after the tap and is then
                            // joined with the same comma rule used when restoring.
                            if (checkBox.isChecked()) {
                                listKey.put(type, 1);
                            } else
                                listKey.remove(type);
                            sb.setLength(0);
                            for (String typeKey : listKey.keySet()) {
                                sb.append(typeKey).append(",");
                            }
                            if (sb.length() > 0) {
                                sb.deleteCharAt(sb.length() - 1);
                            }
                            //通过EventBus通知选中标签变化
                            EventBus.getDefault().post(new EllaFenRefreshLabelEvent(sb.toString(), mSex));
                        });
                        tagIndex++;
                        //判断是否已经是最后一个标签
                        if (tagCount > tagIndex) {
                            // A 1-pixel by 10dp black divider goes after a box only when another
                            // tag follows and the box is not the fifth in its row, so a full row
                            // has 4 dividers and none at its end.
                            if (k < 4) {
                                //间隔View线
                                View view = new View(getContext());
                                LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(1, DensityUtils.dpToPx(getContext(), 10));
                                view.setBackgroundColor(Color.BLACK);
                                view.setLayoutParams(params3);
                                layout1.addView(view);
                            }
                        }
                    }
                    layout0.addView(layout1);
                }
                // A page is only added after at least one tag was placed in it, because the loop
                // breaks before creating a page once the tags run out; an empty tag list gives no
                // pages.
                views.add(layout0);
            }
            return tagCount;
        }


        public void bindData(EllaFenData.EllaFenItem model) {
            List<View> views = new ArrayList<>();
            views.clear();
            //设置标签,ViewPager等数据信息
            ll.removeAllViews();
            listKey.clear();
            int tagCount = initTags(model, views);
            mViewPage.setAdapter(new TipsViewPagerAdapter(views));
            // Up to 10 tags fit on the first page, so show type 1 is used then; more tags spread
            // over two pages and use show type 2.
            int showType = 1;
            if (tagCount <= 10) {
                showType = 1;
            } else
                showType = 2;
            ViewPagerIndicator indicator = new ViewPagerIndicator(getContext(), mViewPage, ll, showType) {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // Stores the page in the adapter-wide field so the next bind of any tag holder
                    // can restore it.
                    curViewPagerPostion = position;
                }
            };
            // Removing older listeners first leaves only the indicator from this bind attached to
            // the pager.
            mViewPage.clearOnPageChangeListeners();
            mViewPage.addOnPageChangeListener(indicator);
            // Restores the last page shown; curViewPagerPostion is 0 until a page change is
            // recorded.
            mViewPage.setCurrentItem(curViewPagerPostion);
        }

        @Override
        public void setData(EllaFenData.EllaFenItem ellaFenItem) {
            super.setData(ellaFenItem);
            bindData(ellaFenItem);
        }

        @Override
        public void someRefresh(int position) {

        }
    }

    /**
     * Shared by every tag holder of this adapter: written on each page change and read on each
     * bind.
     */
    public int curViewPagerPostion;


    public class OneBookViewHolder extends BaseViewHolder<EllaFenData.EllaFenItem> {
        @Bind(R.id.iv_cover0)
        public ImageView iv_cover0;
        @Bind(R.id.tv_intro0)
        public TextView tv_intro0;
        @Bind(R.id.tv_author0)
        public TextView tv_author0;
        @Bind(R.id.tv_tag0)
        public TextView tv_tag0;
        @Bind(R.id.tv_bookname0)
        public TextView tv_bookname0;

        public OneBookViewHolder(ViewGroup parent, @LayoutRes int res) {
            super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
            ButterKnife.bind(this, itemView);
        }

        public void bindData(Context context, EllaFenData.EllaFenItem data) {
            // Only the first book of the item is shown, so the item's book list must have at least
            // one entry.
            final EllaFenData.Book book = data.lists.get(0);
            tv_author0.setText(book.authorPenName);
            tv_bookname0.setText(book.bookName);
            tv_intro0.setText(book.introduction);
            tv_tag0.setText(book.getBookCategory().getName());
            Glide.with(mContext)
                    .load(book.coverImg)
                    .placeholder(R.drawable.default_cover).into(iv_cover0);
            // A tap anywhere on the card hands the book's target to TypeParse with the adapter
            // context; the listener is set again on each bind.
            ClickThrottles.throttleClick(itemView, v -> {
                //解析跳转目标
                TypeParse.parseTarget(mContext, book.target);
            });
        }


        @Override
        public void setData(EllaFenData.EllaFenItem ellaFenItem) {
            super.setData(ellaFenItem);
            bindData(getContext(), ellaFenItem);
        }

    }


    public class LoadMoreViewHolder extends BaseViewHolder<EllaFenData.EllaFenItem> {
        public LoadMoreViewHolder(ViewGroup container, int resId) {
            super(container, resId);
            //轻触加载更多
            ClickThrottles.throttleClick(itemView, v -> {
                // Calls the listener given to setonReloadViewCick, which must be set before this
                // row is tapped.
                mReloadListener.onReload();
            });
        }

    }

    public class NoMoreViewHolder extends BaseViewHolder<EllaFenData.EllaFenItem> {

        public NoMoreViewHolder(ViewGroup container, int resId) {
            super(container, resId);
        }

    }

    public interface ReloadListener {
        void onReload();
    }

    public ReloadListener mReloadListener;

    public void setonReloadViewCick(ReloadListener listener) {
        mReloadListener = listener;
    }


}
