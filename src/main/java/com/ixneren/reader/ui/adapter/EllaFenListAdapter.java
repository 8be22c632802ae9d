/*
 * Builds the rows of a bookstore home list in a RecyclerView. Each EllaFenItem carries a server
 * type code. getViewTypeByType folds that code into an ITEM_TYPE view type, OnCreateViewHolder
 * picks one of the inner holders for it, and the holder's setData binds the item's book list into
 * its layout. Book taps from nearly every holder end in clickBookItem, which routes through
 * TypeParse with a source query or opens BookDetailActivity, and bindBookPosition stamps row and
 * column positions on books for the trackers. Several holders keep state across binds: a paging
 * start index, countdown timers held in the shared countDownMap, and the video player shared
 * through MainActivity. The adapter keeps references to some holders so outside callers can load
 * the banner ad, stop timers or drive the video, and it registers with EventBus while attached to
 * a RecyclerView and tears down video, timers and context on detach.
 */
package com.ixneren.reader.ui.adapter;

import androidx.annotation.LayoutRes;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.util.DisplayUtil;
import c.h.b.H.banner.BannerAdapter;
import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;
import app.core.main.ui.recycler.event.AnimFinishEvent;
import app.core.main.ui.visibility.ViewVisibilityUtil;
import app.util2.ClickThrottles;
import app.util2.ColorUtils;
import app.util2.DensityUtils;
import app.util2.ImageLoader2;
import app.util2.LogUtil;
import app.util2.PopupHelper;
import app.util2.PreferenceStore;
import app.util2.ScreenUtils;
import app.util2.StringUtil2;
import app.util2.TimeFormatter;
import app.util2.TimeSlots;
import app.analytics.AnalyticsReporter;
import app.analytics.BookClickTracker;
import app.analytics.StatisticsTracker;

import com.aliyun.player.IPlayer;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.view.indicator.ViewPagerIndicator;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.common.typ.BookRouter;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.model.EllaFenData;
import com.ixneren.reader.model.base.Book;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.support.ChangeTabEvent;
import com.ixneren.reader.support.EllaFenRefreshLabelEvent;
import com.ixneren.reader.ui.activity.AuthorSpecialActivity;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.FreeChannelActivity;
import com.ixneren.reader.ui.activity.FullScreenVideoActivity;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.MemberBookstoreActivity;
import com.ixneren.reader.ui.activity.UserPageActivity;
import com.ixneren.reader.ui.adapter.holder.RankGroupThreeViewHolder;
import com.ixneren.reader.view.AutoPollRecyclerView;
import com.ixneren.reader.view.CustomBanner;
import com.ixneren.reader.view.items.DailyPkView;
import com.ixneren.reader.view.roundwidget.RoundTextView;
import com.ixneren.reader.view.video.AliYunVideoPlayerView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshHorizontalScrollView;
import com.lordalio.config.ADConfig;
import com.lordalio.config.ADSwitcher;
import com.orhanobut.logger.Logger;
import com.belsara.gluepudding.ad.ADProxy;
import com.belsara.gluepudding.ad.ADProxyFactory;
import com.belsara.gluepudding.ad.interfaces.ADData;
import com.belsara.gluepudding.ad.interfaces.ADListenerAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.yuyh.easyadapter.glide.GlideCircleTransform;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.holder.ViewHolder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Rows are EllaFenItem objects held by BaseRecyclerAdapter; getItem reads them by adapter
 * position, and each holder type below decides on its own how many books of item.lists it needs.
 */
public class EllaFenListAdapter extends BaseRecyclerAdapter<EllaFenData.EllaFenItem> {
    public static final String ALBUMRECORDERNAME_DEFAULT = "签约主播";
    /**
     * Server type codes for audio modules, matched by value in getViewTypeByType;
     * TYPE_AUDIO1BIG3SMALL_FREE is also one of the two codes for which FourBookViewHolder shows a
     * countdown.
     */
    public static final int TYPE_AUDIO1AND3 = 5001;
    public static final int TYPE_AUDIO1BIG3SMALL_FREE = 5003;
    public static final int TYPE_AUDIOSIX = 5002;
    public static final int TYPE_AUDIOSIX1 = 307;
    public static final int TYPE_AUDIO_HEAD = 5000;
    /**
     * TYPE_DAILY_PK (300) maps to ITEM_TYPE.DAILY_PK, and TYPE_RANKGROUP_THREE (306) and
     * TYPE_RANKGROUP_THREE1 (308) both map to RANK_GROUP_THREE.
     */
    public static final int TYPE_DAILY_PK = 300;
    public static final int TYPE_RANKGROUP_THREE = 306;
    public static final int TYPE_RANKGROUP_THREE1 = 308;

    /**
     * Set in OnCreateViewHolder when a BANNER row is created; loadAD attaches nothing until this
     * holder exists.
     */
    public BookShopNewBannerViewHolder bannerViewHolder;//首屏轮播图 数据处理对象
    /**
     * Holds the most recently created free-channel holder, from either FREE_BOOK or
     * AUDIO_1BIG3SMALL_FREE rows, so onDetachedFromRecyclerView can destroy it.
     */
    public FreeChannelAdapter.FreeChannelViewHolder mFreeChannelViewHolder;
    /**
     * Kept so onDetachedFromRecyclerView can cancel its countdown through destroy.
     */
    public LimitFreeViewHolder mLimitFreeViewHolder;
    /**
     * Replaced by each new TYPE_HEAD holder and nulled on detach.
     */
    public HeadViewHolder headViewHolder;
    /**
     * Kept so cancelAllTimers can release the PK view.
     */
    public DailyPkViewHolder dailyPkViewHolder;
    /**
     * Kept so detach can release the shared player through destroyPlayerView; nulled there.
     */
    public VideoViewHolder videoViewHolder;
    /**
     * Read by loadAD and by the free-new-book button in GuessLikeAdapter; nulled on detach.
     */
    public Context context;
    /**
     * Suffix of the preference key that stores selected tags, and the sex value posted in
     * EllaFenRefreshLabelEvent; set through setSex.
     */
    public String mSex;
    /**
     * Created by loadAD; the banner click listeners call onClicked on it for ad pages, and detach
     * nulls it so a late ad load is dropped.
     */
    public ADProxy adProxy_banner;

    /**
     * 用于滚动后要回到标签的位置
     */
    public int tagsPosition;
    /**
     * Shared by every LabelViewHolder: a holder's constructor clears it, and once it is true
     * LabelViewHolder.bindData returns early without rebuilding the tag pages; setInit(false)
     * forces a rebuild on the next bind.
     */
    public boolean isInit;
    /**
     * Pattern used to parse endTime strings for countdowns, such as 2000-01-01 12:00:00; one
     * instance is shared by the holders here and handed to FreeChannelViewHolder.
     */
    public SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Notified while the first-screen banner scrolls, with the page's book and a blended
     * background color; nulled on detach.
     */
    public OnBannerChangedListener mOnBannerChangedListener;

    /**
     * Read by VideoViewHolder.pause and resume, which touch the player only while this is true;
     * written through VideoViewHolder.setAttached.
     */
    public boolean isAttached = false;

    //region 控制倒计时类
    public SparseArray<CountDownTimer> countDownMap;
    //endregion

    public int type = 1;

    /**
     * The context is kept for the audio holders, the ad loader and the free-new-book button until
     * detach nulls it; countDownMap must exist before any holder that takes it is created.
     */
    public EllaFenListAdapter(Context context) {
        super(context);
        this.context = context;
        countDownMap = new SparseArray<>();
    }

    /**
     * Each case inflates one layout. The cases that store the holder in a field (banner, head,
     * limit free, free channel, video, daily PK) overwrite it on every creation, so the field
     * refers to the latest such holder. Unknown view types fall back to the single-book layout.
     */
    @Override
    public BaseViewHolder<EllaFenData.EllaFenItem> OnCreateViewHolder(ViewGroup parent,
            int viewType) {
        switch (viewType) {
            case ITEM_TYPE.ITEM_TITLE:
                // Title rows use the guess-like footer layout.
                return new ItemTitleViewHolder(parent, R.layout.item_ellafen_footer_guess_like);
            case ITEM_TYPE.BANNER:
                bannerViewHolder = new BookShopNewBannerViewHolder(parent, R.layout.head_well_chosen_new);
                return bannerViewHolder;
            case ITEM_TYPE.TYPE_HEAD:
                headViewHolder = new HeadViewHolder(parent, R.layout.item_ellafen_type_bar);
                return headViewHolder;
            case ITEM_TYPE.OTHER_BANNER://其他轮播图
                return new OtherBannerViewHolder(parent, R.layout.item_well_chosen_banner);
            case ITEM_TYPE.NOTICE:
                return new NoticeViewHolder(parent, R.layout.item_notice_bar);
            case ITEM_TYPE.EGHIT_BOOK:
                return new EightBookViewHolder(parent, R.layout.item_ellafen_eight_book);
            case ITEM_TYPE.FOUR_BOOK:
                return new FourBookViewHolder(parent, R.layout.item_ellafen_four_book);
            case ITEM_TYPE.ONEBOOK:
                return new OneBookViewHolder(parent, R.layout.item_ellafen_one_book);
            case ITEM_TYPE.HORIZONTAL_SCROLL:
                mLimitFreeViewHolder = new LimitFreeViewHolder(parent,
                        R.layout.item_ellafen_limit_free);
                return mLimitFreeViewHolder;
            case ITEM_TYPE.TAGS:
                return new LabelViewHolder(parent, R.layout.item_ellafen_tags);
            case ITEM_TYPE.ONE_IMG:
                return new OneImgViewHolder(parent, R.layout.item_ellafen_one_img);
            case ITEM_TYPE.TWO_IMAGE:
                return new TwoImageViewHolder(parent, R.layout.item_ellafen_two_image);
            case ITEM_TYPE.RANK:
                return new RankViewHolder(parent, R.layout.item_ellafen_rank);
            case ITEM_TYPE.SPECIAL:
                return new SpecialViewHolder(parent, R.layout.item_ellafen_special);
            case ITEM_TYPE.FIVE_BOOK:
                return new FiveBookViewHolder(parent, R.layout.item_ellafen_five_book);
            case ITEM_TYPE.EGHIT_BOOK_MORE:
                return new EightBookMoreViewHolder(parent,
                        R.layout.item_ellafen_eghit_book_more);
            case ITEM_TYPE.FOUR_BOOK_MORE:
                return new FourBookMoreViewHolder(parent, R.layout.item_ellafen_four_book_more);
            case ITEM_TYPE.FOUR_BOOK_DISCOUNTED:
                return new FourBookDiscountedViewHolder(parent,
                        R.layout.item_ellafen_four_book_discounted);
            case ITEM_TYPE.EGHIT_BOOK_DISCOUNTED:
                return new EightBookDiscountedViewHolder(parent,
                        R.layout.item_ellafen_eghit_book_discounted);
            case ITEM_TYPE.GUESS_LIKE:
                return new GuessLikeAdapter(parent, R.layout.item_ellafen_guess_like);
            case ITEM_TYPE.THREE_BOOK:
                return new ThreeBookViewHolder(parent, R.layout.item_ellafen_three_book);
            case ITEM_TYPE.FOUR_BOOK_CHANGE:
                return new FourBookChangeViewHolder(parent,
                        R.layout.item_ellafen_four_book_change);
            case ITEM_TYPE.VERTICAL_THREE_BOOK:
                return new VerticalThreeBookViewHolder(parent,
                        R.layout.item_ellafen_vertical_three_book_change);
            case ITEM_TYPE.SELECTED_TOPICS:
                return new SelectedTopicsViewHolder(parent, R.layout.item_ellafen_selected_topics);
            case ITEM_TYPE.RANK_GROUP:
                return new RankGroupViewHolder(parent, R.layout.item_rank_group);
            case ITEM_TYPE.RECOMMEND_GOD:
                return new RecommendGodViewHolder(parent, R.layout.item_recommend_gods);
            case ITEM_TYPE.FREE_BOOK:
                // FREE_BOOK and AUDIO_1BIG3SMALL_FREE share
                // FreeChannelAdapter.FreeChannelViewHolder with different layouts. Both get
                // countDownMap and format, so their timers are cancelled with the adapter's own.
                return mFreeChannelViewHolder = new FreeChannelAdapter.FreeChannelViewHolder(parent,
                        R.layout.item_ellafen_free_channel, countDownMap, format);
            case ITEM_TYPE.VIDEO:
                return videoViewHolder = new VideoViewHolder(parent,
                        R.layout.item_ellafen_video_container);
            case ITEM_TYPE.GOD_NEW_BOOK:
                return new GodNewBookViewHolder(parent, R.layout.item_ellafen_god_new_book);
            case ITEM_TYPE.AUDIO_1AND3:
                // The audio holders take the adapter context in addition to the parent.
                return new AudioFourViewHolder(context, parent, R.layout.item_ellafen_audio_four);
            case ITEM_TYPE.AUDIO_SIX:
                return new AudioSixViewHolder(context, parent, R.layout.item_ellafen_audio_six);
            case ITEM_TYPE.AUDIO_1BIG3SMALL_FREE:
                return mFreeChannelViewHolder = new FreeChannelAdapter.FreeChannelViewHolder(parent,
                        R.layout.item_ellafen_free_channel_home_audio, countDownMap, format);
            case ITEM_TYPE.AUDIO_HEAD:
                return new AudioHeadViewHolder(context, parent,
                        R.layout.item_ellafen_type_bar_audio_head);
            case ITEM_TYPE.RANK_GROUP_THREE:
                return new RankGroupThreeViewHolder(context, parent,
                        R.layout.item_ellafen_eight_book_recommended_ticket);
            case ITEM_TYPE.DAILY_PK:
                return dailyPkViewHolder = new DailyPkViewHolder(parent, R.layout.item_well_chosen_pk);
            // A view type with no case gets the single-book layout, the same as ONEBOOK.
            default:
                return new OneBookViewHolder(parent, R.layout.item_ellafen_one_book);
        }
    }

    @Override
    public int getViewType(int position) {
        // Resolves the row's server type code through getViewTypeByType, so rows with the same
        // code always share one holder class.
        return getViewTypeByType(getItem(position).type);
    }

    /**
     * Maps server module codes to ITEM_TYPE view types, with several codes sharing a layout. For
     * example 105, 115, 121, 129 and 147 all give FIVE_BOOK (13), and any code not listed, such as
     * 999, falls through to ONEBOOK (10).
     */
    public static int getViewTypeByType(int type) {
        switch (type) {
            // The title row code -99999 maps to ITEM_TITLE, whose own value is -9999; the two
            // numbers are separate and not interchangeable.
            case -99999:
                return ITEM_TYPE.ITEM_TITLE;
            case 2:
            case 153:
                // Codes 2 and 153 both give the five-shortcut head bar.
                return ITEM_TYPE.TYPE_HEAD;
            case 100:
            case 110:
            case 120:
            case 128:
            case 141:
                // Five codes share the first-screen banner holder.
                return ITEM_TYPE.BANNER;
            case 101:
            case 103:
            case 111:
            case 113:
            case 122:
            case 123:
            case 130:
            case 131:
            case 190:
            case 195:
            case 202:
                return ITEM_TYPE.EGHIT_BOOK;
            case 102:
            case 112:
                return ITEM_TYPE.HORIZONTAL_SCROLL;
            case 104:
            case 114:
                return ITEM_TYPE.EGHIT_BOOK_DISCOUNTED;
            case 105:
            case 115:
            case 121:
            case 129:
            case 147:
                return ITEM_TYPE.FIVE_BOOK;
            case 106:
            case 116:
                return ITEM_TYPE.EGHIT_BOOK_MORE;
            case 107:
            case 117:
            case 124:
            case 125:
            case 126:
            case 127:
            case 132:
            case 133:
            case 145:
            case 201:
            case 304:
                return ITEM_TYPE.FOUR_BOOK;
            case 108:
            case 118:
                return ITEM_TYPE.SPECIAL;
            case 109:
            case 119:
                return ITEM_TYPE.TAGS;
            case 136:
            case 139:
            case 194:
                return ITEM_TYPE.FOUR_BOOK_MORE;
            case 142:
                return ITEM_TYPE.THREE_BOOK;
            case 144:
                return ITEM_TYPE.FOUR_BOOK_DISCOUNTED;
            case 146:
            case 154:
            case 155:
            case 156:
            case 157:
                // Codes 146 and 154 to 157 give the promotion banner; OtherBannerViewHolder picks
                // its analytics label from the item type.
                return ITEM_TYPE.OTHER_BANNER;
            case 148:
                return ITEM_TYPE.FOUR_BOOK_CHANGE;
            case 149:
                return ITEM_TYPE.TWO_IMAGE;
            case 150:
            case 151:
                return ITEM_TYPE.ONE_IMG;
            case 158:
            case 159:
                return ITEM_TYPE.NOTICE;
            case 170:
                return ITEM_TYPE.VERTICAL_THREE_BOOK;
            // 776 and 777 use the guess-like layout; GuessLikeAdapter hides its button for both
            // and shows only two rows for 777.
            case 197:
            case 204:
            case 776:
            case 777:
                return ITEM_TYPE.GUESS_LIKE;
            case 198:
            case 199:
            case 200:
            case 206:
                // Four codes give the ranking row; RankViewHolder picks its wording per code.
                return ITEM_TYPE.RANK;
            case 203:
                return ITEM_TYPE.SELECTED_TOPICS;
            case TYPE_DAILY_PK:
                return ITEM_TYPE.DAILY_PK;
            case 301:
                return ITEM_TYPE.RANK_GROUP;
            case 302:
                return ITEM_TYPE.RECOMMEND_GOD;
            case 303:
                return ITEM_TYPE.VIDEO;
            case 305:
                return ITEM_TYPE.FREE_BOOK;
            case TYPE_RANKGROUP_THREE:
            case TYPE_RANKGROUP_THREE1:
                return ITEM_TYPE.RANK_GROUP_THREE;
            case TYPE_AUDIOSIX1:
            case TYPE_AUDIOSIX:
                return ITEM_TYPE.AUDIO_SIX;
            case 778:
                return ITEM_TYPE.GOD_NEW_BOOK;
            case TYPE_AUDIO_HEAD:
                return ITEM_TYPE.AUDIO_HEAD;
            case TYPE_AUDIO1AND3:
                return ITEM_TYPE.AUDIO_1AND3;
            case TYPE_AUDIO1BIG3SMALL_FREE:
                return ITEM_TYPE.AUDIO_1BIG3SMALL_FREE;
            default:
                // Any unlisted code, including zero or a negative value other than -99999, renders
                // as a single book.
                return ITEM_TYPE.ONEBOOK;
        }
    }

    /**
     * 绑定书籍位置，在上级框之内
     */
    private void bindBookPosition( EllaFenData.Book book, int rPosition, int cPosition) {
        // The row position is overwritten on every call. The column position is written only while
        // it is still zero or negative, so the first binding of a book keeps its column: a book
        // first bound with cPosition 3 stays 3 when a later bind passes 5.
        book.rPosition = rPosition;
        if (book.cPosition<=0) {
            book.cPosition = cPosition;
        }
    }

    /**
     * 点击图书
     */
    public void clickBookItem(EllaFenData.Book book) {
        // Click tracking runs before the route is chosen, so even a book with neither a target nor
        // a positive bookId is tracked.
        BookClickTracker.trackEllaFenClick(book);
        String from = getSourceHeader(book);
        // A non-empty target wins over bookId. Only targets that BookRouter.matchBookDetail
        // accepts get the source and item_type query appended; other targets are parsed as they
        // are.
        if (!StringUtil2.isEmpty(book.target)) {
            String path = book.target;
            if (BookRouter.matchBookDetail(path)) {
                // With a pageName containing 男生 and moduleName hot, the path gains
                // ?source=Boy_hot, and with item_type x it then gains &item_type=x; the leading ?
                // expects a target without a query of its own.
                path += "?source=" + from + "_" + book.moduleName;
                if (!TextUtils.isEmpty(book.item_type)) {
                    path += "&item_type=" + book.item_type;
                    // The item type is also left in the static AnalyticsReporter.sharedStringOne.
                    AnalyticsReporter.sharedStringOne = book.item_type;
                }
            }
            TypeParse.parseTarget(context, path);
        } else if (book.bookId > 0) {
            AnalyticsReporter.sharedMapFour.clear();
            AnalyticsReporter.sharedMapFour.put("BookID", String.valueOf(book.bookId));
            AnalyticsReporter.sharedMapFour.put("BookName", book.bookName);
            AnalyticsReporter.sharedMapFour.put("Source", from + "_" + book.moduleName);
            AnalyticsReporter.sharedStringOne = book.item_type;
            AnalyticsReporter.sharedStringTwo = book.bookId + "";
            // The id is passed as a string and the 0 argument is fixed for every caller of this
            // path.
            BookDetailActivity.startActivity(getContext(), String.valueOf(book.bookId),
                    book.bookName, 0, book.item_type);
        }
    }

    /**
     * 获取来源页面名
     */
    private String getSourceHeader(EllaFenData.Book book) {
        // Checks run in order and the first match wins, so a name containing both 精选 and 男生 gives
        // Selection. A pageName matching none is returned unchanged, and a null pageName stays
        // null.
        String from = book.pageName;
        if (from != null) {
            if (from.contains("精选")) {
                from = "Selection";
            } else if (from.contains("男生")) {
                from = "Boy";
            } else if (from.contains("女生")) {
                from = "Girl";
            } else if (from.contains("免费频道")) {
                from = "Free";
            } else if (from.contains("听书")) {
                from = "Audio";
            }
        }
        return from;
    }

    private String getSampleUserNameLine( EllaFenData.Book book) {
        // Builds the author line: the pen name cut by truncateName with limit 4, then the category
        // name, and the word count only when it is non-zero, giving pen · category for 0 words or
        // pen · category · count字 otherwise.
        return book.wordCount == 0 ?
                String.format("%1$s · %2$s",
                        StringUtil2.truncateName(book.authorPenName, 4),
                        book.getBookCategory().getName())
                :
                String.format("%1$s · %2$s · %3$s",
                        StringUtil2.truncateName(book.authorPenName, 4),
                        book.getBookCategory().getName(),
                        StringUtil2.formatWanLong(book.wordCount) + "字");
    }

    public void cancelAllTimers() {
        // The PK view is released before the timers, so this part still runs when countDownMap is
        // already null after detach.
        if (dailyPkViewHolder != null) {
            dailyPkViewHolder.destroy();
        }
        // After onDetachedFromRecyclerView the map is null and the timer part does nothing.
        if (countDownMap == null) return;
        int size = countDownMap.size();
        // Timers are cancelled but left in the map; entries leave it only through their holders'
        // destroy, or are replaced when a holder rebinds.
        for (int i = 0; i < size; i++) {
            CountDownTimer countDownTimer = countDownMap.get(countDownMap.keyAt(i));
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    public int getTagsPosition() {
        return tagsPosition;
    }

    public void loadAD() {
        // The ad is requested only when ADConfig allows ads, and wired up only if the banner
        // holder already exists, so calling this before the banner row is created loads nothing.
        if (ADConfig.getShowAD(context)) {
            // Channel, key and app id all come from ADSwitcher, keyed by the slot name
            // location_home_carousel_first.
            String channel = ADSwitcher.getChannel("location_home_carousel_first");
            adProxy_banner = ADProxyFactory.create("location_home_carousel_first", channel, ADSwitcher.getkey("location_home_carousel_first", channel), ADSwitcher.getAppID(channel));
            // A null proxy from the factory also skips the request.
            if (adProxy_banner != null && bannerViewHolder!=null) {
                adProxy_banner.setParentView(bannerViewHolder.mCustomBanner);
                adProxy_banner.setListener(new ADListenerAdapter() {
                    @Override
                    public void onADLoaded(ADData adData) {
                        // The proxy field is nulled on detach, so a load that finishes after that
                        // changes nothing.
                        if (adProxy_banner == null) {
                            return;
                        }
                        List<EllaFenData.Book> lists = bannerViewHolder.lists;
                        // The ad goes first: the holder's list is cleared, the ad entry is added,
                        // then the real banner books from mEllaFenItem are appended behind it.
                        lists.clear();
                        EllaFenData.ADBOOK adbook = new EllaFenData.ADBOOK();
                        adbook.isAD = true;
                        adbook.coverImg = adData.getImage();
                        lists.add(adbook);
                        // For every channel except the one named in this check, exposure is
                        // reported at once on the banner view; for that channel the proxy is
                        // stored on the ad entry, and BannerHolder.onBind reports exposure and
                        // registers click views when the page is bound.
                        if (!adProxy_banner.getParamers().channel.equals("CHANNEL_TOUTIAO")) {
                            adProxy_banner.onExposured(bannerViewHolder.mCustomBanner);
                        } else {
                            adbook.adProxy = adProxy_banner;
                        }
                        // mEllaFenItem is null until the banner has been bound once; in that case
                        // the banner shows the ad alone.
                        if (bannerViewHolder.mEllaFenItem!=null) {
                            lists.addAll(bannerViewHolder.mEllaFenItem.lists);
                        }
                        // initBanner recreates the pager from the rebuilt list, so the ad becomes
                        // page 0.
                        bannerViewHolder.initBanner();
                    }
                    @Override
                    public void onAdFailed(String s) {
                    }
                });
                // The request starts only after the listener is set, so the result cannot arrive
                // without a handler.
                adProxy_banner.loadAD(context);
            }
        }
    }

    /**
     * Passing false makes the next LabelViewHolder bind rebuild its tag pages.
     */
    public void setInit(boolean init) {
        isInit = init;
    }

    public void setSex(String sex) {
        mSex = sex;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Pairs with the unregister in onDetachedFromRecyclerView; EventBus throws if the same
        // object is registered twice without unregistering in between.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Listener and EventBus go first, then the holders that own players and timers, then the
        // shared references.
        mOnBannerChangedListener = null;
        EventBus.getDefault().unregister(this);
        if (videoViewHolder != null) {
            // This releases the player shared through MainActivity, not only this holder's views.
            videoViewHolder.destroyPlayerView();
            videoViewHolder = null;
        }
        if (mFreeChannelViewHolder != null) {
            mFreeChannelViewHolder.destroy();
            mFreeChannelViewHolder = null;
        }
        if (mLimitFreeViewHolder != null) {
            mLimitFreeViewHolder.destroy();
            mLimitFreeViewHolder = null;
        }
        headViewHolder = null;
        adProxy_banner = null;
        // After this, context and countDownMap are null, so the adapter must not create or bind
        // rows again; attaching a fresh adapter is the way back.
        context = null;
        countDownMap.clear();
        countDownMap = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnimFinishEvent(AnimFinishEvent event){
    }


    /**
     * First-screen banner built on BannerViewPager. Its lists is the page data shared by the
     * pager, both listeners and loadAD, which can rebuild it with an ad entry first.
     */
    public class BookShopNewBannerViewHolder extends BaseViewHolder<EllaFenData.EllaFenItem> {

        @Bind(R.id.cus_banner)
        public BannerViewPager<EllaFenData.Book, BannerHolder> mCustomBanner;
        @Bind(R.id.rl_banner_bg)
        public RelativeLayout rl_banner_bg;
        /**
         * Latest bound item; loadAD reads it to append the real pages behind the ad.
         */
        public EllaFenData.EllaFenItem mEllaFenItem;
        /**
         * The item as last handed to bindData.
         */
        public EllaFenData.EllaFenItem originItemInfo;
        public List<EllaFenData.Book> lists = new ArrayList<>();


        public BookShopNewBannerViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
            super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
            ButterKnife.bind(this, itemView);
        }

        private void setPages(EllaFenData.EllaFenItem ellaFenItem) {
            // The height keeps a 375:130 ratio to screen width: a 1080 px wide screen gives 1080 /
            // 375 = 2.88, times 130 = 374 px.
            int height = (int) ((float) (ScreenUtils.getScreenWidth(mContext) / 375.0) * 130.0F);
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            mCustomBanner.setLayoutParams(params);

           // The books are copied into the holder's own list, so loadAD can clear and refill it
           // without touching the item.
           lists.clear();
           lists.addAll(ellaFenItem.lists);

            for (int i = 0; i < lists.size(); i++) {
                EllaFenData.Book book = lists.get(i);
                // Positions are assigned directly here, 1-based per page, overriding whatever
                // bindBookPosition kept; the ad entry added by loadAD gets none.
                book.rPosition = getAdapterPosition();
                book.cPosition = i+1;
            }

            // 初始化banner，内部会加载图片
            initBanner();
        }

        public void bindData(EllaFenData.EllaFenItem ellaFenItem) {
            // originItemInfo is set before the pages are rebuilt.
            this.originItemInfo = ellaFenItem;
            setPages(ellaFenItem);
        }

        @Override
        public void setData(EllaFenData.EllaFenItem ellaFenItem) {
            super.setData(ellaFenItem);
            mEllaFenItem = ellaFenItem;
            bindData(ellaFenItem);
        }

        public void initBanner(){
            // Each call reconfigures and recreates the pager from lists, so the ad reload path and
            // the normal bind share one setup. Pages change every 5000 ms and loop, with gray and
            // main_red indicator colors.
            mCustomBanner.setPageMargin(0).setInterval(5000).setAutoPlay(true)
                    .setCanLoop(true)
                    .setIndicatorGap(12).setIndicatorSliderWidth(12)
                    .setIndicatorColor(ColorUtils.getColorRes(R.color.gray),
                            ColorUtils.getColorRes(R.color.main_red))
                    .setHolderCreator(() -> new BannerHolder(mContext))
                    .setOnPageClickListener((position) -> {
                        // The click position indexes lists directly, so an ad at page 0 shifts
                        // every book one place to the right.
                        EllaFenData.Book book = lists.get(position);
                        if (book.isAD) {
                            //广告的话, 点击。
                            BookClickTracker.trackEllaFenClick(book);
                            // Ad pages report the click to adProxy_banner, which loadAD set; book
                            // pages log lunbo plus the 1-based page number first.
                            adProxy_banner.onClicked(mCustomBanner);
                        } else {
                            AnalyticsReporter.getInstance().trackEvent("ButtonClick",
                                    new ButtonClickEvent("shucheng", "lunbo" + (position + 1)));
                            clickBookItem(book);
                        }
                    }).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                // -1000 is a sentinel meaning no scroll callback has been seen yet.
                private int prePosition = -1000;
                // Offset of the first callback of the current swipe; 0 means a new swipe is
                // starting.
                private float preOffset = 0;
                // Last position handed to onPageSelected, used to drop repeats.
                private int preRecordedPosition = 0;
                boolean forward = true;

                @Override
                public void onPageScrolled(int position, float positionOffset,
                        int positionOffsetPixels) {
                    // The color is blended only on the first callback or while the position moves
                    // by at most one, which skips jumps such as a loop reset.
                    if (prePosition == -1000
                            || Math.abs(prePosition - position) <= 1) {
                        // The direction is fixed from the first offset of a swipe; onPageSelected
                        // sets preOffset back to 0 so the next swipe measures again.
                        if (preOffset == 0) {
                            forward = positionOffset - preOffset > 0;
                            preOffset = positionOffset;
                        }
                        // Default color, kept when a page has no backgroundColor or the parse
                        // fails.
                        int framgentColor = ReaderApplication.getInstance().getResources().getColor(R.color.color_bdc9d8);
                        try {
                            // Adding lists.size() * 1000 keeps the index non-negative when moving
                            // backward: with 4 pages at position 0 going back, (4000 - 1) % 4 = 3,
                            // and going forward from position 3, (4000 + 4) % 4 = 0.
                            String preColor = lists.get((lists.size() * 1000 + position) % lists.size()).backgroundColor;
                            String nextColor = lists.get((lists.size() * 1000 + position + ((!forward ? -1 : 1))) % lists.size()).backgroundColor;
                            if(!TextUtils.isEmpty(preColor)&&!TextUtils.isEmpty(nextColor)) {
                                // The two page colors are mixed by the scroll offset, so at offset
                                // 0.5 the result lies midway between them.
                                framgentColor = ColorUtils.blendColorsHex(Color.parseColor(preColor), Color.parseColor(nextColor), positionOffset);
                            }
                        } catch (Exception e) {
                            // 配色错误降级
                            e.printStackTrace();
                        }
                        if (mOnBannerChangedListener != null ) {
                            // The listener gets the book at the current page and the color on each
                            // qualifying scroll callback.
                            mOnBannerChangedListener.onChanged(lists.get(position % lists.size()), framgentColor);
                        }
                    }
                    // Updated on every callback, including the skipped ones, so the next jump
                    // check compares against the latest position.
                    prePosition = position;
                }

                @Override
                public void onPageSelected(int position) {
                    preOffset = 0;
                    // Selecting the same position again reports nothing.
                    if (preRecordedPosition == position) return;
                    preRecordedPosition = position;

                    EllaFenData.Book book = lists.get(position);
                    // Only pages whose fragmentType equals the adapter's type, and only while the
                    // banner background is on screen, are passed to StatisticsTracker.
                    if (book.fragmentType == EllaFenListAdapter.this.type) {
                        if(ViewVisibilityUtil.getVisibleHeight(BookShopNewBannerViewHolder.this.rl_banner_bg)>0) {
                            StatisticsTracker.ignore(lists.get(position));
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            }).create(lists);

            // The first page is reported once the pager is created; lists must not be empty here,
            // or get(0) throws.
            StatisticsTracker.ignore(lists.get(0));
        }

        /**
         * Starts or stops auto play; without a bound pager nothing happens.
         */
        public void setBannerStatus(boolean isBegin) {
            if (mCustomBanner != null) {
                if (isBegin) {
                    mCustomBanner.startLoop();
                } else {
                    mCustomBanner.stopLoop();
                }
            }
        }

        /**
         * Current pager index; before create it throws, since mCustomBanner is used without a
         * check.
         */
        public int getCurrBannerItem(){
            return mCustomBanner.getCurrentItem();
        }
    }
    /**
     * Page view for BookShopNewBannerViewHolder; the pager builds one per page through the holder
     * creator in initBanner.
     */
    public static class BannerHolder implements ViewHolder<EllaFenData.Book> {
        public Context mContext;

        public BannerHolder(Context context) {
            this.mContext = context;
        }

        @Override
        public void onBind(View itemView, EllaFenData.Book bean, int position, int pageCount) {
            ImageView imageView = itemView.findViewById(R.id.iv_cover);
            ImageView liv_ad_from = itemView.findViewById(R.id.iv_ad_from);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            // Radius 0 gives square corners; default_cover_h shows until the cover loads.
            ImageLoader2.loadRounded(mContext,bean.coverImg, R.drawable.default_cover_h, imageView, 0);
            if (bean instanceof EllaFenData.ADBOOK) {
                EllaFenData.ADBOOK ADBOOK = (EllaFenData.ADBOOK) bean;
                // Only ad entries that carry their proxy reach this branch, which is the channel
                // path in loadAD that defers exposure to page binding.
                if (bean.isAD && ADBOOK.adProxy != null) {
                    //banner 需要一开始就绑定好View
                    if (ADBOOK.adProxy.hasRequestSuccess() && ADBOOK.adProxy.getParamers().channel.equals("CHANNEL_TOUTIAO")) {
                        ArrayList<View> listViews = new ArrayList<>();
                        listViews.add(imageView);
                        ADBOOK.adProxy.setClickListView(listViews);
                        ADBOOK.adProxy.onExposured(imageView);
                    }
                }
            }
            // The ad badge shows only on ad pages and is hidden on book pages, since page views
            // are reused.
            if (bean.isAD) {
                liv_ad_from.setVisibility(View.VISIBLE);
            } else {
                liv_ad_from.setVisibility(View.GONE);
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_banner;
        }


    }

    /**
     * Banner holder built on CustomBanner. It binds positions on click with a 0-based column,
     * unlike the 1-based columns set in BookShopNewBannerViewHolder.
     */
    public class BannerViewHolder extends BaseViewHolder<EllaFenData.EllaFenItem> {

        @Bind(R.id.cus_banner)
        public CustomBanner mCustomBanner;
        public EllaFenData.EllaFenItem mEllaFenItem;
        public EllaFenData.EllaFenItem originItemInfo;
        public List<EllaFenData.Book> lists = new ArrayList<>();

        public BannerViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
            super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
            ButterKnife.bind(this, itemView);
        }

        private void setPages(EllaFenData.EllaFenItem ellaFenItem) {
            // Same 375:130 height ratio as the first-screen banner.
            int height = (int) ((float) (ScreenUtils.getScreenWidth(mContext) / 375.0) * 130.0F);
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            mCustomBanner.setLayoutParams(params);

            lists.clear();
            lists.addAll(ellaFenItem.lists);

            // NetworkImageHolderView::new is the page view factory CustomBanner calls for each
            // page.
            mCustomBanner.loadPages(NetworkImageHolderView::new, lists)
                    .setOnItemClickListener(position -> {
                        EllaFenData.Book book = lists.get(position);
                        bindBookPosition(book, getAdapterPosition(), position);
                        if (book.isAD) {
                            //广告的话, 点击。
                            BookClickTracker.trackEllaFenClick(book);
                            // Ad clicks go through adProxy_banner like the first-screen banner.
                            adProxy_banner.onClicked(mCustomBanner);
                        } else {
                            AnalyticsReporter.getInstance().trackEvent("ButtonClick",
                                    new ButtonClickEvent("shucheng", "lunbo" + (position + 1)));
                            clickBookItem(book);
                        }
                    })
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                    .setPageIndicator(
                            new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});


        }

        public void bindData(EllaFenData.EllaFenItem ellaFenItem) {
            this.originItemInfo = ellaFenItem;
            setPages(ellaFenItem);
        }

        @Override
        public void setData(EllaFenData.EllaFenItem ellaFenItem) {
            super.setData(ellaFenItem);
            mEllaFenItem = ellaFenItem;
            bindData(ellaFenItem);
        }

    }

    /**
     * Entry bar with five shortcut views. Icons and labels are filled in list order, and each
     * shortcut opens a fixed list entry.
     */
    public class HeadViewHolder extends BaseViewHolder<EllaFenData.EllaFenItem> {
        @Bind(R.id.ll_book)
        public View bookList;
        @Bind(R.id.ll_type)
        public View bookType;
        @Bind(R.id.ll_rank)
        public View rankBook;
        @Bind(R.id.ll_payment_month)
        public View monthPayment;
        @Bind(R.id.ll_free)
        public View freeBook;
        /**
         * Icon ids in list order; slot i shows lists.get(i).cover17k.
         */
        public int[] imageViews = {
                R.id.iv_type1, R.id.iv_type2, R.id.iv_type3, R.id.iv_type4, R.id.iv_type5
        };
        /**
         * Label ids in list order: category, rank, free, monthly, book list. The click handlers
         * read indices 0 to 4 in the same order.
         */
        public int[] textViews = {
                R.id.iv_typeName, R.id.iv_rankName, R.id.iv_freeName, R.id.iv_month_payment_name,
                R.id.iv_bookName
        };

        public HeadViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
            super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
            ButterKnife.bind(this, itemView);
        }

        public void bindData(EllaFenData.EllaFenItem ellaFenItem) {
            if (ellaFenItem != null && ellaFenItem.lists != null) {
                int size = ellaFenItem.lists.size();
                // At most five entries are drawn, matching the array lengths; a shorter list
                // leaves the remaining slots as they were.
                if (size > 5) {
                    size = 5;
                }
                for (int index = 0; index < size; index++) {
                    Glide.with(getContext())
                            .load(ellaFenItem.lists.get(index).cover17k)
                            .into((ImageView) getView(imageViews[index]));
                    holder.setText(textViews[index], ellaFenItem.lists.get(index).name);
                    // Each drawn entry is stamped with this row and its 0-based slot.
                    bindBookPosition(ellaFenItem.lists.get(index), getAdapterPosition(), index);
                }
                // The handlers index the list directly from 0 to 4, so all five shortcuts need at
                // least five entries; each logs its own analytics label before opening the book.
                ClickThrottles.throttleClick(bookType, view -> {
                    AnalyticsReporter.getInstance().trackEvent("ButtonClick",
                            new ButtonClickEvent("shucheng", "fenlei"));
                    clickBookItem(ellaFenItem.lists.get(0));
                });
                ClickThrottles.throttleClick(bookList, view -> {
                    AnalyticsReporter.getInstance().trackEvent("ButtonClick",
                            new ButtonClickEvent("shucheng", "zhuanti"));
                    clickBookItem(ellaFenItem.lists.get(4));
                });
                ClickThrottles.throttleClick(freeBook, view -> {
                    AnalyticsReporter.getInstance().trackEvent("ButtonClick",
                            new ButtonClickEvent("shucheng", "mianfei"));
                    clickBookItem(ellaFenItem.lists.get(2));
                });
                ClickThrottles.throttleClick(rankBook, view -> {
                    AnalyticsReporter.getInstance().trackEvent("ButtonClick",
                            new ButtonClickEvent("shucheng", "paihang"));
                    clickBookItem(ellaFenItem.lists.get(1));
                });
                ClickThrottles.throttleClick(monthPayment, view -> {
                    AnalyticsReporter.getInstance().trackEvent("ButtonClick",
                            new ButtonClickEvent("shucheng", "baoyue"));
                    clickBookItem(ellaFenItem.lists.get(3));
                });
            }
        }

        @Override
        public void setData(EllaFenData.EllaFenItem ellaFenItem) {
            super.setData(ellaFenItem);
            bindData(ellaFenItem);
        }
    }

    /**
     * Promotion banner row of CustomBanner pages.
     */
    public class OtherBannerViewHolder extends BaseViewHolder<EllaFenData.EllaFenItem> {

        @Bind(R.id.cus_banner)
        public CustomBanner mCustomBanner;
        /**
         * Analytics label for page clicks, set from the item type.
         */
        public String btnName;

        public OtherBannerViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
            super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
            ButterKnife.bind(this, itemView);
        }

        public void bindData(EllaFenData.EllaFenItem ellaFenItem) {
            // Only types 4 and 10 set a label; for other types btnName keeps the value from an
            // earlier bind, or null on the first.
            switch (ellaFenItem.type) {
                case 4:
                    btnName = "tuiguang1";
                    break;
                case 10:
                    btnName = "tuiguang2";
                    break;
            }
            // 375:60 ratio: a 1080 px wide screen gives 2.88 × 60 = 172 px.
            int height = (int) ((float) (ScreenUtils.getScreenWidth(mContext) / 375.0) * 60.0F);
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            mCustomBanner.setLayoutParams(params);

            mCustomBanner.setPages(NetworkImageHolderView::new, ellaFenItem.lists)
                    .setOnItemClickListener(position -> {
                        // The book is opened first, then the click is logged.
                        clickBookItem(ellaFenItem.lists.get(position));
                        AnalyticsReporter.getInstance().trackEvent("ButtonClick",
                                new ButtonClickEvent("shucheng", btnName));
                    });
            // A single page does not loop and gets no indicator; more pages loop with the
            // indicator aligned right.
            if (ellaFenItem.lists.size() == 1) {
                mCustomBanner.setCanLoop(false);
            } else {
                mCustomBanner.setCanLoop(true);
                mCustomBanner.setPageIndicatorAlign(
                        ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                        .setPageIndicator(new int[]{
                                R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused
                        });
            }
        }

        @Override
        public void setData(EllaFenData.EllaFenItem ellaFenItem) {
            super.setData(ellaFenItem);
            bindData(ellaFenItem);
        }
    }

    /**
     * Implemented by the host to follow the first-screen banner; color is an ARGB int from
     * Color.parseColor blending or the default resource.
     */
    public interface OnBannerChangedListener {
         // 轮播图切换回调
         void onChanged(EllaFenData.Book mData, int color);
    }

    /**
     * The listener is cleared again in onDetachedFromRecyclerView.
     */
    public void setOnBannerChangedListener(OnBannerChangedListener listener) {
        mOnBannerChangedListener = listener;
    }

    /**
     * Notice row with an auto-scrolling horizontal RecyclerView.
     */
    public class NoticeViewHolder extends BaseViewHolder<EllaFenData.EllaFenItem> {

        @Bind(R.id.rv_notice)
        public AutoPollRecyclerView mRVNotice;
        @Bind(R.id.vertical_banner_rl)
        public ViewGroup verticalNoticeRL;

        public NoticeViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
            super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
            ButterKnife.bind(this, itemView);
        }

        public void bindData(EllaFenData.EllaFenItem ellaFenItem) {
            // Integer division happens before the float multiply: width 1080 gives 1080 / 5 = 216,
            // times 3 = 648, and the row height is then 648 / 5 = 129 px.
            int height = (int) (ScreenUtils.getScreenWidth(mContext) / 5 * 3f);
            ViewGroup.LayoutParams params =
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height / 5);
            verticalNoticeRL.setLayoutParams(params);
            // Made visible on every bind.
            verticalNoticeRL.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRVNotice.setLayoutManager(layoutManager);
            // A new layout manager and adapter are set on every bind, so the notice list starts
            // over.
            mRVNotice.setAdapter(new BannerAdapter(mContext, ellaFenItem.lists));
        }

        @Override
        public void someRefresh(int position) {
            // A partial refresh rebinds from the adapter data at that position and ignores
            // positions past the end.
            List<EllaFenData.EllaFenItem> dataList = getAllData();
            if (dataList.size() > position) {
                EllaFenData.EllaFenItem ellaFenItem = dataList.get(position);
                bindData(ellaFenItem);
            }
        }

        @Override
        public void setData(EllaFenData.EllaFenItem ellaFenItem) {
            super.setData(ellaFenItem);
            bindData(ellaFenItem);
        }
    }

    /**
     * Two-entry special row; both entries are read without a size check, so lists needs at least
     * two.
     */
    public class SpecialViewHolder extends BaseViewHolder<EllaFenData.EllaFenItem> {

        @Bind(R.id.tv_title1)
        public TextView tv_title1;

        @Bind(R.id.iv_cover1)
        public ImageView iv_cover1;

        @Bind(R.id.tv_content1)
        public TextView tv_content1;

        @Bind(R.id.cl_book1)
        public ViewGroup cl_book1;

        @Bind(R.id.tv_title2)
        public TextView tv_title2;

        @Bind(R.id.iv_cover2)
        public ImageView iv_cover2;

        @Bind(R.id.tv_content2)
        public TextView tv_content2;

        @Bind(R.id.cl_book2)
        public ViewGroup cl_book2;

        public SpecialViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
            super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
            ButterKnife.bind(this, itemView);
        }

        public void bindData(EllaFenData.EllaFenItem ellaFenItem) {
            EllaFenData.Book specialBookOne = ellaFenItem.lists.get(0);
            bindBookPosition(specialBookOne, getAdapterPosition(), 0);
            tv_title1.setText(specialBookOne.title);
            // A null subtitle shows as empty text, otherwise it is trimmed.
            tv_content1.setText(specialBookOne.subTitle == null ? "" : specialBookOne.subTitle.trim());
            Glide.with(mContext)
                    .load(specialBookOne.coverImg)
                    .placeholder(R.drawable.default_cover_h)
                    .into(iv_cover1);
            ClickThrottles.throttleClick(cl_book1, view -> clickBookItem(specialBookOne));
            // Each cover view carries its book under ReaderApplication.markViewTagKey, as in the
            // other holders.
            holder.getView(R.id.iv_cover1).setTag(ReaderApplication.markViewTagKey, specialBookOne);
            EllaFenData.Book specialBookTwo = ellaFenItem.lists.get(1);
            bindBookPosition(specialBookTwo, getAdapterPosition(), 1);
            tv_title2.setText(specialBookTwo.title);
            tv_content2.setText(StringUtil2.trimToEmpty(
                    specialBookTwo.subTitle == null ? "" : specialBookTwo.subTitle.trim()));
            Glide.with(mContext)
                    .load(specialBookTwo.coverImg)
                    .placeholder(R.drawable.default_cover_h)
                    .into(iv_cover2);
            ClickThrottles.throttleClick(cl_book2, view -> clickBookItem(specialBookTwo));
            holder.getView(R.id.iv_cover2).setTag(ReaderApplication.markViewTagKey, specialBookTwo);
        }

        @Override
        public void setData(EllaFenData.EllaFenItem ellaFenItem) {
            super.setData(ellaFenItem);
            bindData(ellaFenItem);
        }
    }

    public class FiveBookViewHolder extends BaseViewHolder<EllaFenData.EllaFenItem> {
        /**
         * start is the list index of the first of the five shown books; it survives rebinding the
         * holder to another item.
         */
        public int start = 0;
        @Bind(R.id.cl_book1)
        public ViewGroup cl_book1;
        @Bind(R.id.cl_book2)
        public ViewGroup cl_book2;
        @Bind(R.id.cl_book3)
        public ViewGroup cl_book3;
        @Bind(R.id.cl_book4)
        public ViewGroup cl_book4;

        public FiveBookViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
            super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
            ButterKnife.bind(this, itemView);
        }

        public void bindData(EllaFenData.EllaFenItem ellaFenItem) {
            // Fewer than five books leaves the row untouched, including whatever the previous bind
            // drew.
            if (ellaFenItem.lists.size() < 5) {
                return;
            }

            TextView tvMore = (TextView) holder.getView(R.id.tv_more);
            // With no target the button pages through the list; with a target it navigates there.
            if (TextUtils.isEmpty(ellaFenItem.target)) {
                tvMore.setText("换一换");
            } else {
                tvMore.setText("更多 >");
            }
            ClickThrottles.throttleClick(tvMore, view -> {
                if (TextUtils.isEmpty(ellaFenItem.target)) {
                    // Pages of five wrap to 0 when the next page would run past the end: with 12
                    // books start goes 0, 5, then 10 + 5 > 12 resets to 0, so books 10 and 11 are
                    // not shown.
                    start += 5;
                    if (start + 5 > ellaFenItem.lists.size()) {
                        start = 0;
                    }
                    changeData(ellaFenItem, true);
                } else {
                    TypeParse.parseTarget(mContext, ellaFenItem.target);
                }
                // The event is labelled with the first book's pageName and the button text at
                // click time.
                AnalyticsReporter.getInstance().trackEvent("ButtonClick",
                        new ButtonClickEvent(ellaFenItem.lists.get(0).pageName,
                                tvMore.getText().toString()));
            });
            // The initial draw passes false, so StatisticsTracker.ignore is called only after a
            // manual page change.
            changeData(ellaFenItem, false);
        }

        public void changeData(EllaFenData.EllaFenItem ellaFenItem, boolean ignore) {
            // The wrap check repeats here because start may be left over from a longer list bound
            // earlier.
            if (start + 5 > ellaFenItem.lists.size()) {
                start = 0;
            }
            //一本书
            EllaFenData.Book specialBookOne = ellaFenItem.lists.get(start);
            bindBookPosition(specialBookOne, getAdapterPosition(), start);
            holder.getView(R.id.iv_cover0).setTag(ReaderApplication.markViewTagKey, specialBookOne);
            if (ignore) {
                StatisticsTracker.ignore(specialBookOne);
            }
            holder.setText(R.id.tv_author0,
                    String.format("%s · %s", specialBookOne.authorPenName,
                            specialBookOne.getBookCategory().getName()))
                    .setText(R.id.tv_intro0,
                            specialBookOne.introduction == null ? "" : specialBookOne.introduction.trim())
                    .setImageUrl(R.id.iv_cover0, specialBookOne.coverImg, R.drawable.default_cover)
                    .setOnClickListener(R.id.cl_book0, v -> {
                        clickBookItem(specialBookOne);
                        // The Sensors helper is called by hand because this listener is a lambda.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    })
                    .setText(R.id.tv_bookname0, specialBookOne.bookName);

            //四本书
            EllaFenData.Book specialBookTwo = ellaFenItem.lists.get(start + 1);
            bindBookPosition(specialBookTwo, getAdapterPosition(), start + 1);
            holder.getView(R.id.iv_cover1).setTag(ReaderApplication.markViewTagKey, specialBookTwo);
            if (ignore) {
                StatisticsTracker.ignore(specialBookTwo);
            }
            holder.setImageUrl(R.id.iv_cover1, specialBookTwo.coverImg, R.drawable.default_cover)
                    .setText(R.id.tv_author1, specialBookTwo.authorPenName)
                    .setText(R.id.tv_bookname1, specialBookTwo.bookName);
            ClickThrottles.throttleClick(cl_book1, view -> {
                clickBookItem(specialBookTwo);
            });

            EllaFenData.Book specialBookThree = ellaFenItem.lists.get(start + 2);
            bindBookPosition(specialBookThree, getAdapterPosition(), start + 2);
            holder.getView(R.id.iv_cover2)
                    .setTag(ReaderApplication.markViewTagKey, specialBookThree);
            if (ignore) {
                StatisticsTracker.ignore(specialBookThree);
            }
            holder.setImageUrl(R.id.iv_cover2, specialBookThree.coverImg, R.drawable.default_cover)
                    .setText(R.id.tv_author2, specialBookThree.authorPenName)
                    .setText(R.id.tv_bookname2, specialBookThree.bookName);
            ClickThrottles.throttleClick(cl_book2, view -> clickBookItem(specialBookThree));

            EllaFenData.Book specialBookFour = ellaFenItem.lists.get(start + 3);
            bindBookPosition(specialBookFour, getAdapterPosition(), start + 3);
            holder.getView(R.id.iv_cover3)
                    .setTag(ReaderApplication.markViewTagKey, specialBookFour);
            if (ignore) {
                StatisticsTracker.ignore(specialBookFour);
            }
            holder.setImageUrl(R.id.iv_cover3, specialBookFour.coverImg, R.drawable.default_cover)
                    .setText(R.id.tv_author3, specialBookFour.authorPenName)
                    .setText(R.id.tv_bookname3, specialBookFour.bookName);
            ClickThrottles.throttleClick(cl_book3, view -> clickBookItem(specialBookFour));

            EllaFenData.Book specialBookFive = ellaFenItem.lists.get(start + 4);
            bindBookPosition(specialBookFive, getAdapterPosition(), start + 4);
            holder.getView(R.id.iv_cover4)
                    .setTag(ReaderApplication.markViewTagKey, specialBookFive);
            if (ignore) {
                StatisticsTracker.ignore(specialBookFive);
            }
            holder.setImageUrl(R.id.iv_cover4, specialBookFive.coverImg, R.drawable.default_cover)
                    .setText(R.id.tv_author4, specialBookFive.authorPenName)
                    .setText(R.id.tv_bookname4, specialBookFive.bookName);
            ClickThrottles.throttleClick(cl_book4, view -> clickBookItem(specialBookFive));
        }

        @Override
        public void setData(EllaFenData.EllaFenItem ellaFenItem) {
            super.setData(ellaFenItem);
            // The title is set before the size check in bindData, so it updates even when the
            // books are too few.
            holder.setText(R.id.tv_title, ellaFenItem.title);
            bindData(ellaFenItem);
        }
    }

    /**
     * Eight-book grid with a paging start index; the More and Discounted holders extend it.
     */
    public class EightBookViewHolder extends BaseViewHolder<EllaFenData.EllaFenItem> {

        /**
         * Index of the first of the eight shown books, kept across binds.
         */
        public int start = 0;
        public TextView tvMore;
        public TextView tvTitle;
        public ViewGroup llBook1;
        public ViewGroup llBook2;
        public ViewGroup llBook3;
        public ViewGroup llBook4;
        public ViewGroup llBook5;
        public ViewGroup llBook6;
        public ViewGroup llBook7;
        public ViewGroup llBook8;
        public Group group;
        public List<Long> random;

        public EightBookViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
            super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
            tvMore = itemView.findViewById(R.id.tv_more);
            tvTitle = itemView.findViewById(R.id.tv_title);
            llBook1 = itemView.findViewById(R.id.cl_book1);
            llBook2 = itemView.findViewById(R.id.cl_book2);
            llBook3 = itemView.findViewById(R.id.cl_book3);
            llBook4 = itemView.findViewById(R.id.cl_book4);
            llBook5 = itemView.findViewById(R.id.cl_book5);
            llBook6 = itemView.findViewById(R.id.cl_book6);
            llBook7 = itemView.findViewById(R.id.cl_book7);
            llBook8 = itemView.findViewById(R.id.cl_book8);
            group = itemView.findViewById(R.id.group);
        }

        public void bindData(Context context, EllaFenData.EllaFenItem ellaFenItem) {
            // Below eight books the grid group is hidden and a 404 view is added once, found again
            // by its tv_no_data id so repeated binds do not stack copies; binding eight or more
            // removes it.
            if (ellaFenItem.lists.size() < 8) {
                group.setVisibility(View.GONE);
                if (itemView.findViewById(R.id.tv_no_data) == null) {
                    View noData = View.inflate(context, R.layout.layout_404,null);
                    noData.setId(R.id.tv_no_data);
                    ((ViewGroup)itemView).addView(noData);
                }
                return;
            }
            group.setVisibility(View.VISIBLE);
            View noData = itemView.findViewById(R.id.tv_no_data);
            if (noData!=null) {
                ((ViewGroup)itemView).removeView(noData);
            }

            tvTitle.setText(ellaFenItem.title);
            // With no target the button pages; with one it shows the more string and navigates.
            if (TextUtils.isEmpty(ellaFenItem.target)) {
                tvMore.setText("换一换");
            } else {
                tvMore.setText(context.getResources().getString(R.string.more));
            }
            ClickThrottles.throttleClick(tvMore, view -> {
                if (TextUtils.isEmpty(ellaFenItem.target)) {
                    random = TimeSlots.takeTimestamps(8, ellaFenItem.lists.size());
                    // With 16 books start goes 0, 8, then 16 + 8 > 16 resets to 0; with 20 books,
                    // books 16 to 19 never appear.
                    start += 8;
                    if (start + 8 > ellaFenItem.lists.size()) {
                        start = 0;
                    }
                    changeData(ellaFenItem, true);
                } else {
                    TypeParse.parseTarget(mContext, ellaFenItem.target);
                }

            });
            random = TimeSlots.takeTimestamps(8, ellaFenItem.lists.size());
            changeData(ellaFenItem, false);
        }

        /**
         * Same wrap guard as the click. Each of the eight slots then follows one pattern: bind
         * position, optional StatisticsTracker.ignore, texts, cover, tag and click.
         */
        public void changeData(EllaFenData.EllaFenItem ellaFenItem, boolean ignore) {
            if (start + 8 > ellaFenItem.lists.size()) {
                start = 0;
            }
            EllaFenData.Book position0 = ellaFenItem.lists.get(start);
            bindBookPosition(position0, getAdapterPosition(), start);
            if (ignore) {
                StatisticsTracker.ignore(position0);
            }
            holder.setText(R.id.tv_bookname1, position0.bookName);
            holder.setText(R.id.tv_author1, position0.authorPenName);
            holder.setImageUrl(R.id.iv_cover1, position0.coverImg, R.drawable.default_cover);
            holder.getView(R.id.iv_cover1).setTag(ReaderApplication.markViewTagKey, position0);
            ClickThrottles.throttleClick(llBook1, v -> {
                clickBookItem(position0);
            });

            EllaFenData.Book position1 = ellaFenItem.lists.get(start+1);
            bindBookPosition(position1, getAdapterPosition(), start+1);
            if (ignore) {
                StatisticsTracker.ignore(position1);
            }
            holder.setText(R.id.tv_bookname2, position1.bookName);
            holder.setText(R.id.tv_author2, position1.authorPenName);
            holder.setImageUrl(R.id.iv_cover2, position1.coverImg, R.drawable.default_cover);
            holder.getView(R.id.iv_cover2).setTag(ReaderApplication.markViewTagKey, position1);
            ClickThrottles.throttleClick(llBook2, v -> {
                clickBookItem(position1);
            });

            EllaFenData.Book position2 = ellaFenItem.lists.get(start+2);
            bindBookPosition(position2, getAdapterPosition(), start+2);
            if (ignore) {
                StatisticsTracker.ignore(position2);
            }
            holder.setText(R.id.tv_bookname3, position2.bookName);
            holder.setText(R.id.tv_author3, position2.authorPenName);
            holder.setImageUrl(R.id.iv_cover3, position2.coverImg, R.drawable.default_cover);
            holder.getView(R.id.iv_cover3).setTag(ReaderApplication.markViewTagKey, position2);
            ClickThrottles.throttleClick(llBook3, v -> {
                clickBookItem(position2);
            });

            EllaFenData.Book position3 = ellaFenItem.lists.get(start+3);
            bindBookPosition(position3, getAdapterPosition(), start+3);
            if (ignore) {
                StatisticsTracker.ignore(position3);
            }
            holder.setText(R.id.tv_bookname4, position3.bookName);
            holder.setText(R.id.tv_author4, position3.authorPenName);
            holder.setImageUrl(R.id.iv_cover4, position3.coverImg, R.drawable.default_cover);
            holder.getView(R.id.iv_cover4).setTag(ReaderApplication.markViewTagKey, position3);
            ClickThrottles.throttleClick(llBook4, v -> {
                clickBookItem(position3);
            });

            EllaFenData.Book position4 = ellaFenItem.lists.get(start+4);
            bindBookPosition(position4, getAdapterPosition(), start+4);
            if (ignore) {
                StatisticsTracker.ignore(position4);
            }
            holder.setText(R.id.tv_bookname5, position4.bookName);
            holder.setText(R.id.tv_author5, position4.authorPenName);
            holder.setImageUrl(R.id.iv_cover5, position4.coverImg, R.drawable.default_cover);
            holder.getView(R.id.iv_cover5).setTag(ReaderApplication.markViewTagKey, position4);
            ClickThrottles.throttleClick(llBook5, v -> {
                clickBookItem(position4);
            });

            EllaFenData.Book position5 = ellaFenItem.lists.get(start+5);
            bindBookPosition(position5, getAdapterPosition(), start+5);
            if (ignore) {
                StatisticsTracker.ignore(position5);
            }
            holder.setText(R.id.tv_bookname6, position5.bookName);
            holder.setText(R.id.tv_author6, position5.authorPenName);
            holder.setImageUrl(R.id.iv_cover6, position5.coverImg, R.drawable.default_cover);
            holder.getView(R.id.iv_cover6).setTag(ReaderApplication.markViewTagKey, position5);
            ClickThrottles.throttleClick(llBook6, v -> {
                clickBookItem(position5);
            });

            EllaFenData.Book position6 = ellaFenItem.lists.get(start+6);
            bindBookPosition(position6, getAdapterPosition(), start+6);
            if (ignore) {
                StatisticsTracker.ignore(position6);
            }
            holder.setText(R.id.tv_bookname7, position6.bookName);
            holder.setText(R.id.tv_author7, position6.authorPenName);
            holder.setImageUrl(R.id.iv_cover7, position6.coverImg, R.drawable.default_cover);
            holder.getView(R.id.iv_cover7).setTag(ReaderApplication.markViewTagKey, position6);
            ClickThrottles.throttleClick(llBook7, v -> {
                clickBookItem(position6);
            });

            EllaFenData.Book position7 = ellaFenItem.lists.get(start+7);
            bindBookPosition(position7, getAdapterPosition(), start + 7);
            if (ignore) {
                StatisticsTracker.ignore(position7);
            }
            holder.setText(R.id.tv_bookname8, position7.bookName);
            holder.setText(R.id.tv_author8, position7.authorPenName);
            holder.setImageUrl(R.id.iv_cover8, position7.coverImg, R.drawable.default_cover);
            holder.getView(R.id.iv_cover8).setTag(ReaderApplication.markViewTagKey, position7);
            ClickThrottles.throttleClick(llBook8, v -> {
                clickBookItem(position7);
            });
        }

        @Override
        public void setData(EllaFenData.EllaFenItem ellaFenItem) {
            super.setData(ellaFenItem);
            bindData(getContext(), ellaFenItem);
        }
    }

    /**
     * Adds a separate change button; tvMore keeps the handler from the base class but reads 查看更多.
     */
    public class EightBookMoreViewHolder extends EightBookViewHolder {

        public TextView tvChange;

        public EightBookMoreViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
            super(parent, layoutId);
            tvChange = itemView.findViewById(R.id.tv_change);
        }

        @Override
        public void bindData(Context context, EllaFenData.EllaFenItem ellaFenItem) {
            super.bindData(context, ellaFenItem);

            // Set after super, so it replaces the target-based label.
            tvMore.setText("查看更多");

            // This button pages whatever the target is, with the same wrap rule as the base class.
            ClickThrottles.throttleClick(tvChange, v -> {
                random = TimeSlots.takeTimestamps(8, ellaFenItem.lists.size());
                start += 8;
                if (start + 8 > ellaFenItem.lists.size()) {
                    start = 0;
                }
                changeData(ellaFenItem, true);
            });
        }
    }

    /**
     * Field initializers run after the super constructor has inflated itemView, so these lookups
     * find the price views.
     */
    public class EightBookDiscountedViewHolder extends EightBookViewHolder {

        public TextView tv_original_price1 = itemView.findViewById(R.id.tv_original_price1);
        public TextView tv_original_price2 = itemView.findViewById(R.id.tv_original_price2);
        public TextView tv_original_price3 = itemView.findViewById(R.id.tv_original_price3);
        public TextView tv_original_price4 = itemView.findViewById(R.id.tv_original_price4);
        public TextView tv_original_price5 = itemView.findViewById(R.id.tv_original_price5);
        public TextView tv_original_price6 = itemView.findViewById(R.id.tv_original_price6);
        public TextView tv_original_price7 = itemView.findViewById(R.id.tv_original_price7);
        public TextView tv_original_price8 = itemView.findViewById(R.id.tv_original_price8);
        public TextView tv_new_price1 = itemView.findViewById(R.id.tv_new_price1);
        public TextView tv_new_price2 = itemView.findViewById(R.id.tv_new_price2);
        public TextView tv_new_price3 = itemView.findViewById(R.id.tv_new_price3);
        public TextView tv_new_price4 = itemView.findViewById(R.id.tv_new_price4);
        public TextView tv_new_price5 = itemView.findViewById(R.id.tv_new_price5);
        public TextView tv_new_price6 = itemView.findViewById(R.id.tv_new_price6);
        public TextView tv_new_price7 = itemView.findViewById(R.id.tv_new_price7);
        public TextView tv_new_price8 = itemView.findViewById(R.id.tv_new_price8);

        public EightBookDiscountedViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void bindData(Context context, EllaFenData.EllaFenItem ellaFenItem) {
            super.bindData(context, ellaFenItem);
            // setFlags replaces all paint flags with strike-through plus anti-alias, and this runs
            // on every bind.
            tv_original_price1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tv_original_price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tv_original_price3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tv_original_price4.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tv_original_price5.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tv_original_price6.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tv_original_price7.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tv_original_price8.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        @Override
        public void changeData(EllaFenData.EllaFenItem ellaFenItem, boolean ignore) {
            // super.changeData has already applied the wrap rule, so start here indexes the same
            // eight books.
            super.changeData(ellaFenItem, ignore);
            EllaFenData.Book position0 = ellaFenItem.lists.get(start);
            tv_original_price1.setText(StringUtil2.formatYuanAndShow(position0.oldKb, tv_original_price1));
            // The new price comes from curKb and the struck-through old price from oldKb.
            tv_new_price1.setText(StringUtil2.formatYuan(position0.curKb));
            EllaFenData.Book position1 = ellaFenItem.lists.get(start + 1);
            tv_original_price2.setText(StringUtil2.formatYuanAndShow(position1.oldKb, tv_original_price2));
            tv_new_price2.setText(StringUtil2.formatYuan(position1.curKb));
            EllaFenData.Book position2 = ellaFenItem.lists.get(start + 2);
            tv_original_price3.setText(StringUtil2.formatYuanAndShow(position2.oldKb, tv_original_price3));
            tv_new_price3.setText(StringUtil2.formatYuan(position2.curKb));
            EllaFenData.Book position3 = ellaFenItem.lists.get(start + 3);
            tv_original_price4.setText(StringUtil2.formatYuanAndShow(position3.oldKb, tv_original_price4));
            tv_new_price4.setText(StringUtil2.formatYuan(position3.curKb));
            EllaFenData.Book position4 = ellaFenItem.lists.get(start + 4);
            tv_original_price5.setText(StringUtil2.formatYuanAndShow(position4.oldKb, tv_original_price5));
            tv_new_price5.setText(StringUtil2.formatYuan(position4.curKb));
            EllaFenData.Book position5 = ellaFenItem.lists.get(start + 5);
            tv_original_price6.setText(StringUtil2.formatYuanAndShow(position5.oldKb, tv_original_price6));
            tv_new_price6.setText(StringUtil2.formatYuan(position5.curKb));
            EllaFenData.Book position6 = ellaFenItem.lists.get(start + 6);
            tv_original_price7.setText(StringUtil2.formatYuanAndShow(position6.oldKb, tv_original_price7));
            tv_new_price7.setText(StringUtil2.formatYuan(position6.curKb));
            EllaFenData.Book position7 = ellaFenItem.lists.get(start + 7);
            tv_original_price8.setText(StringUtil2.formatYuanAndShow(position7.oldKb, tv_original_price8));
            tv_new_price8.setText(StringUtil2.formatYuan(position7.curKb));
        }
    }

    /**
     * Single-book row; lists needs at least one entry.
     */
    public class OneBookViewHolder extends BaseViewHolder<EllaFenData.EllaFenItem> {
        @Bind(R.id.tv_author0)
        public TextView tv_author0;

        @Bind(R.id.tv_bookname0)
        public TextView tv_bookname0;

        @Bind(R.id.tv_intro0)
        public TextView tv_intro0;

        @Bind(R.id.tv_tag0)
        public TextView tv_tag0;

        @Bind(R.id.iv_cover0)
        public ImageView iv_cover0;

        public OneBookViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
            super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
            ButterKnife.bind(this, itemView);
        }

        public void bindData(EllaFenData.EllaFenItem ellaFenItem) {
            EllaFenData.Book position0 = ellaFenItem.lists.get(0);
            bindBookPosition(position0, getAdapterPosition(), 0);

            tv_author0.setText(getSampleUserNameLine(position0));
            tv_bookname0.setText(position0.bookName);
            tv_intro0.setText(
                    position0.introduction == null ? "" : position0.introduction.trim());
            tv_tag0.setText(position0.getBookCategory().getName());
            // Rounded corners of radius 4 through ImageLoader2.loadRounded.
            ImageLoader2.loadRounded(mContext,position0.coverImg, R.drawable.default_cover, iv_cover0, 4);

            holder.getView(R.id.iv_cover0).setTag(ReaderApplication.markViewTagKey, position0);
            // The whole row is tappable. Without a target it opens the detail screen directly,
            // skipping clickBookItem's bookId check and its sharedString fields; with a target it
            // uses clickBookItem.
            ClickThrottles.throttleClick(itemView, v -> {
                if (TextUtils.isEmpty(position0.target)) {
                    BookClickTracker.trackEllaFenClick(position0);
                    AnalyticsReporter.sharedMapFour.clear();
                    AnalyticsReporter.sharedMapFour.put("BookID", String.valueOf(position0.bookId));
                    AnalyticsReporter.sharedMapFour.put("BookName", position0.bookName);
                    AnalyticsReporter.sharedMapFour.put("Source",
                            getSourceHeader(position0) + "_" + position0.moduleName);
                    BookDetailActivity.startActivity(mContext,
                            String.format("%d", position0.bookId), position0.bookName, 0,position0.item_type);
                } else {
                    clickBookItem(position0);
                }
            });
        }

        @Override
        public void setData(EllaFenData.EllaFenItem ellaFenItem) {
            super.setData(ellaFenItem);
            bindData(ellaFenItem);
        }
    }

    /**
     * Ranking row of up to three books; it uses holder setters and findViewById instead of
     * ButterKnife.
     */
    public class RankViewHolder extends BaseViewHolder<EllaFenData.EllaFenItem> {
        /**
         * Prefix of the analytics labels; the slot number is appended at click time.
         */
        public String btnName;

        public RankViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
            super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        }

        public void bindData(EllaFenData.EllaFenItem ellaFenItem) {
            boolean isGift = false, isExt = false, isAuthor = false;
            // The value is wrapped in a colored font tag and rendered with Html.fromHtml; the
            // default wording is for reward amounts.
            String font = "收到打赏<font color='#f14c36' size='24'>", end = "</font>元";
            switch (ellaFenItem.type) {
                case 6:
                case 199:
                    btnName = "hongbao";
                    break;
                case 7:
                case 198:
                    // For types 7 and 198 the value is weekMemberPv: 1234 renders as a colored
                    // 1234 followed by 人气.
                    isExt = true;
                    font = "<font color='#f14c36' size='24'>";
                    end = "</font>人气";
                    btnName = "dianji";
                    break;
                case 200:
                    // Type 200 shows weekRecommentTicket between 收到 and 推荐票.
                    isAuthor = true;
                    font = "收到<font color='#f14c36' size='24'>";
                    end = "</font>推荐票";
                    btnName = "dianji";
                    break;
                case 206:
                    // Gift rankings divide weekGiftAmount by 100 before showing it, keeping the
                    // default wording.
                    isGift = true;
                    break;
            }
            //书籍列表
            int listSize = ellaFenItem.lists.size();
            // The title, the first book and the more button are bound only when there is at least
            // one book.
            if (listSize > 0) {
                EllaFenData.Book book1 = ellaFenItem.lists.get(0);
                bindBookPosition(book1, getAdapterPosition(), 0);
                holder.getView(R.id.iv_cover_1).setTag(ReaderApplication.markViewTagKey, book1);
                holder.setText(R.id.tv_title, ellaFenItem.name)
                        .setText(R.id.tv_bookname1, book1.bookName)
                        .setText(R.id.tv_author1, book1.authorPenName)
                        .setText(R.id.tv_content_1, StringUtil2.trimToEmpty(book1.introduction))
                        .setText(R.id.tv_tag1, book1.getBookCategory().getName())
                        .setImageUrl(R.id.iv_cover_1, book1.coverImg, R.drawable.default_cover);
                if (isExt) {
                    holder.setText(R.id.tv_rank_info1, Html.fromHtml(font + book1.weekMemberPv + end));
                } else if (isAuthor) {
                    holder.setText(R.id.tv_rank_info1,
                            Html.fromHtml(font + book1.weekRecommentTicket + end));
                } else if (isGift) {
                    holder.setText(R.id.tv_rank_info1,
                            Html.fromHtml(font + book1.weekGiftAmount / 100 + end));
                } else {
                    holder.setText(R.id.tv_rank_info1,
                            Html.fromHtml(font + book1.weekRewardAmount + end));
                }
                ClickThrottles.throttleClick(itemView.findViewById(R.id.cl_book1), view -> {
                    AnalyticsReporter.getInstance().trackEvent("ButtonClick",
                            new ButtonClickEvent("shucheng", btnName + 1));
                    clickBookItem(book1);
                });
                ClickThrottles.throttleClick(itemView.findViewById(R.id.tv_more), v -> TypeParse.parseTarget(mContext,ellaFenItem.target));
            }
            // Slots two and three are bound only when present; otherwise they keep the previous
            // content.
            if (listSize > 1) {
                EllaFenData.Book book2 = ellaFenItem.lists.get(1);
                bindBookPosition(book2, getAdapterPosition(), 1);
                holder.setText(R.id.tv_bookname2, book2.bookName)
                        .setText(R.id.tv_tag2, book2.getBookCategory().getName());
                if (isExt) {
                    holder.setText(R.id.tv_rank_info2, Html.fromHtml(font + book2.weekMemberPv + end));
                } else if (isAuthor) {
                    holder.setText(R.id.tv_rank_info2,
                            Html.fromHtml(font + book2.weekRecommentTicket + end));
                } else if (isGift) {
                    holder.setText(R.id.tv_rank_info2,
                            Html.fromHtml(font + book2.weekGiftAmount / 100 + end));
                } else {
                    holder.setText(R.id.tv_rank_info2,
                            Html.fromHtml(font + book2.weekRewardAmount + end));
                }
                ClickThrottles.throttleClick(itemView.findViewById(R.id.cl_book2), view -> {
                    AnalyticsReporter.getInstance().trackEvent("ButtonClick",
                            new ButtonClickEvent("shucheng", btnName + 2));
                    clickBookItem(book2);
                });
            }
            if (listSize > 2) {
                EllaFenData.Book book3 = ellaFenItem.lists.get(2);
                bindBookPosition(book3, getAdapterPosition(), 2);
                holder.setText(R.id.tv_bookname3, book3.bookName)
                        .setText(R.id.tv_tag3, book3.getBookCategory().getName());
                if (isExt) {
                    holder.setText(R.id.tv_rank_info3, Html.fromHtml(font + book3.weekMemberPv + end));
                } else if (isAuthor) {
                    holder.setText(R.id.tv_rank_info3,
                            Html.fromHtml(font + book3.weekRecommentTicket + end));
                } else if (isGift) {
                    holder.setText(R.id.tv_rank_info3,
                            Html.fromHtml(font + book3.weekGiftAmount / 100 + end));
                } else {
                    holder.setText(R.id.tv_rank_info3,
                            Html.fromHtml(font + book3.weekRewardAmount + end));
                }
                ClickThrottles.throttleClick(itemView.findViewById(R.id.cl_book3), view -> {
                    AnalyticsReporter.getInstance().trackEvent("ButtonClick",
                            new ButtonClickEvent("shucheng", btnName + 3));
                    clickBookItem(book3);
                });
            }
        }

        @Override
        public void setData(EllaFenData.EllaFenItem ellaFenItem) {
            super.setData(ellaFenItem);
            bindData(ellaFenItem);
        }
    }

    /**
     * Two image tiles; fewer than two entries leaves the row as it was.
     */
    public class TwoImageViewHolder extends BaseViewHolder<EllaFenData.EllaFenItem> {
        @Bind(R.id.iv_cover1)
        public ImageView iv_cover1;

        @Bind(R.id.iv_cover2)
        public ImageView iv_cover2;

        public TwoImageViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
            super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
            ButterKnife.bind(this, itemView);
        }

        public void bindData(EllaFenData.EllaFenItem ellaFenItem) {
            if (ellaFenItem.lists.size() < 2) {
                return;
            }
            EllaFenData.Book position0 = ellaFenItem.lists.get(0);
            bindBookPosition(position0, getAdapterPosition(), 0);
            Glide.with(mContext)
                    .load(position0.coverImg)
                    .placeholder(R.drawable.default_cover_h)
                    .into(iv_cover1);
            holder.getView(R.id.iv_cover1).setTag(ReaderApplication.markViewTagKey, position0);
            ClickThrottles.throttleClick(iv_cover1, view -> {
                // Without a target the tile posts a ChangeTabEvent with its own argument pair
                // instead of opening a book.
                if (TextUtils.isEmpty(position0.target)) {
                    BookClickTracker.trackEllaFenClick(position0);
                    EventBus.getDefault().post(new ChangeTabEvent(2, 2));
                } else {
                    clickBookItem(position0);
                }
            });
            EllaFenData.Book position1 = ellaFenItem.lists.get(1);
            bindBookPosition(position1, getAdapterPosition(), 1);
            Glide.with(mContext)
                    .load(position1.coverImg)
                    .placeholder(R.drawable.default_cover_h)
                    .into(iv_cover2);
            holder.getView(R.id.iv_cover2).setTag(ReaderApplication.markViewTagKey, position1);
            ClickThrottles.throttleClick(iv_cover2, view -> {
                // The second tile does the same with its own argument pair.
                if (TextUtils.isEmpty(position1.target)) {
                    BookClickTracker.trackEllaFenClick(position1);
                    EventBus.getDefault().post(new ChangeTabEvent(2, 1));
                } else {
                    clickBookItem(position1);
                }
            });
        }

        @Override
        public void setData(EllaFenData.EllaFenItem ellaFenItem) {
            super.setData(ellaFenItem);
            bindData(ellaFenItem);
        }
    }

    /**
     * Single image tile; lists needs one entry.
     */
    public class OneImgViewHolder extends BaseViewHolder<EllaFenData.EllaFenItem> {
        @Bind(R.id.iv_cover)
        public ImageView iv_cover;

        public OneImgViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
            super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
            ButterKnife.bind(this, itemView);
        }

        public void bindData(EllaFenData.EllaFenItem ellaFenItem) {
            Glide.with(mContext)
                    .load(ellaFenItem.lists.get(0).coverImg)
                    .placeholder(R.drawable.default_cover_h)
                    .into(iv_cover);
            bindBookPosition(ellaFenItem.lists.get(0), getAdapterPosition(), 0);
            iv_cover.setTag(ReaderApplication.markViewTagKey, ellaFenItem.lists.get(0));
            ClickThrottles.throttleClick(iv_cover, view -> clickBookItem(ellaFenItem.lists.get(0)));
        }

        @Override
        public void setData(EllaFenData.EllaFenItem ellaFenItem) {
            super.setData(ellaFenItem);
            bindData(ellaFenItem);
        }
    }

    /**
     * Personalised tag picker: pages of checkboxes in a ViewPager, with an indicator built in ll.
     */
    public class LabelViewHolder extends BaseViewHolder<EllaFenData.EllaFenItem> {
        @Bind(R.id.viewpager)
        public ViewPager mViewPage;
        @Bind(R.id.tv_username)
        public TextView tv_username;
        @Bind(R.id.ll)
        public LinearLayout ll;
        @Bind(R.id.iv_user_avatar)
        public ImageView iv_user_avatar;

        /**
         * Selected tags; only the keys are read.
         */
        public Map<String, Integer> listKey;
        /**
         * Reused buffer for the comma-joined selection.
         */
        public StringBuilder sb;

        public LabelViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
            super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
            ButterKnife.bind(this, itemView);
            // Clears the adapter-wide isInit so a newly created tag row builds its pages on first
            // bind.
            isInit = false;
            sb = new StringBuilder();
            listKey = new HashMap<>();
        }

        private void bindData(EllaFenData.EllaFenItem ellaFenItem) {
            // Stored on every bind, before the early return, so the adapter keeps the latest tag
            // row position even when nothing is rebuilt.
            tagsPosition = getPosition();
            if (isInit) {
                return;
            }
            List<View> list = new ArrayList<>();
            // Avatar and nickname come from the static MainActivity.sAcountInfoResult; without it
            // a default avatar and label are shown.
            if (MainActivity.sAcountInfoResult != null) {
                Glide.with(mContext)
                        .load(MainActivity.sAcountInfoResult.data.avatarUrl)
                        .transform(new GlideCircleTransform(mContext))
                        .into(iv_user_avatar);
                tv_username.setText(
                        String.format("%s的个性化定制", MainActivity.sAcountInfoResult.data.nickname));
            } else {
                Glide.with(mContext)
                        .load(R.drawable.ic_personalize_avatar_default)
                        .transform(new GlideCircleTransform(mContext))
                        .into(iv_user_avatar);
                tv_username.setText("我的个性化定制");
            }
            list.clear();
            // The indicator container and the selected set are emptied before the pages are
            // rebuilt.
            ll.removeAllViews();
            listKey.clear();
            int size = initTags(ellaFenItem, list);
            mViewPage.setAdapter(new TipsViewPagerAdapter(list));
            // 标签不足10个时只有一页指示器
            int numCols = size < 10 ? 1 : 2;
            // A new indicator listener is added on each rebuild; isInit limits how often that
            // happens.
            mViewPage.addOnPageChangeListener(
                    new ViewPagerIndicator(getContext(), mViewPage, ll, numCols));
            isInit = true;
        }

        private int initTags(EllaFenData.EllaFenItem info, List<View> list) {
            // The key is BOOKSHOP_TAGS_TYPE plus mSex, so each sex value keeps its own selection;
            // a missing preference skips the restore.
            String pref = PreferenceStore.getInstance().getString("BOOKSHOP_TAGS_TYPE" + mSex);
            if (pref != null) {
                String[] array = pref.split(",");
                // Stored tags no longer in the list are dropped: stored A,B,Z with list tags A,B,C
                // leaves A and B selected.
                for (String tag : array) {
                    for (EllaFenData.Book book : info.lists) {
                        if (book.tag.equals(tag)) {
                            listKey.put(tag, 1);
                            break;
                        }
                    }
                }
                sb.setLength(0);
                for (String key : listKey.keySet()) {
                    sb.append(key);
                    sb.append(",");
                }
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                // The cleaned selection is written back; HashMap order is unspecified, so the
                // stored order can change.
                PreferenceStore.getInstance().putString("BOOKSHOP_TAGS_TYPE" + mSex, sb.toString());
            }
            int index = 0;
            int size = info.lists.size();
            // The layout is up to 2 pages × 2 rows × 5 checkboxes, so at most 20 tags are shown,
            // and every loop stops once index reaches the list size.
            for (int i = 0; i < 2 && size > index; i++) {
                LinearLayout ll = new LinearLayout(getContext());
                LinearLayout.LayoutParams ll_params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ll.setOrientation(LinearLayout.VERTICAL);
                ll.setLayoutParams(ll_params);
                for (int j = 0; j < 2 && size > index; j++) {
                    LinearLayout ll_item = new LinearLayout(getContext());
                    LinearLayout.LayoutParams ll_item_params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            DensityUtils.dp2px(getContext(), 30));
                    ll_item.setOrientation(LinearLayout.HORIZONTAL);
                    ll_item.setGravity(Gravity.CENTER_VERTICAL);
                    ll_item.setLayoutParams(ll_item_params);
                    for (int k = 0; k < 5 && size > index; k++) {
                        // A checkbox starts checked when its tag is in listKey.
                        CheckBox checkBox = new CheckBox(getContext());
                        for (String key : listKey.keySet()) {
                            if (key.equals(info.lists.get(index).tag)) {
                                checkBox.setChecked(true);
                                break;
                            }
                        }
                        LinearLayout.LayoutParams cb_params = new LinearLayout.LayoutParams(
                                0, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // The box graphic is removed so only the text shows, colored by a selector
                        // on the checked state.
                        checkBox.setButtonDrawable(null);
                        checkBox.setGravity(Gravity.CENTER);
                        checkBox.setTextColor(getContext().getResources()
                                .getColorStateList(R.drawable.selector_cb_txt));
                        // Weight 1 with zero width splits each row evenly among its checkboxes.
                        cb_params.weight = 1f;
                        checkBox.setText(info.lists.get(index++).tag);
                        checkBox.setTextSize(10);
                        checkBox.setLayoutParams(cb_params);
                        ll_item.addView(checkBox);
                        ClickThrottles.throttleClick(checkBox, view -> {
                            String text = checkBox.getText().toString();
                            AnalyticsReporter.getInstance()
                                    .trackEventValue("BOOKSHOP_TAGS_CLICK", text);
                            // Reads the checked state at click time to add or remove the tag, then
                            // posts the whole selection; the preference itself is rewritten only
                            // by initTags.
                            if (checkBox.isChecked()) {
                                listKey.put(text, 1);
                            } else {
                                listKey.remove(text);
                            }
                            sb.setLength(0);
                            for (String key : listKey.keySet()) {
                                sb.append(key);
                                sb.append(",");
                            }
                            if (sb.length() > 0) {
                                sb.deleteCharAt(sb.length() - 1);
                            }
                            //EventBus刷新书城标签点击
                            EventBus.getDefault().post(new EllaFenRefreshLabelEvent(sb.toString(), mSex));
                        });
                        // index has already advanced, so in the first row of five index > 4 only
                        // holds at k = 4; from the second row on, a 1 px by 10 dp black divider
                        // follows each of the first four boxes.
                        if (index > 4 && k < 4) {
                            View view = new View(getContext());
                            LinearLayout.LayoutParams v_params = new LinearLayout.LayoutParams(1,
                                    DensityUtils.dp2px(getContext(), 10));
                            view.setBackgroundColor(Color.BLACK);
                            view.setLayoutParams(v_params);
                            ll_item.addView(view);
                        }
                    }
                    ll.addView(ll_item);
                }
                // Each outer pass makes one ViewPager page.
                list.add(ll);
            }
            // Returns the list size, not the number of tags drawn, which caps at 20.
            return size;
        }

        @Override
        public void someRefresh(int position) {
            // A partial refresh updates avatar and name only, leaving the pages as they are.
            if (MainActivity.sAcountInfoResult != null) {
                Glide.with(mContext)
                        .load(MainActivity.sAcountInfoResult.data.avatarUrl)
                        .transform(new GlideCircleTransform(mContext))
                        .into(iv_user_avatar);
                tv_username.setText(
                        String.format("%s的个性化定制", MainActivity.sAcountInfoResult.data.nickname));
            } else {
                Glide.with(mContext)
                        .load(R.drawable.ic_personalize_avatar_default)
                        .transform(new GlideCircleTransform(mContext))
                        .into(iv_user_avatar);
                tv_username.setText("我的个性化定制");
            }
        }

        @Override
        public void setData(EllaFenData.EllaFenItem ellaFenItem) {
            super.setData(ellaFenItem);
            bindData(ellaFenItem);
        }
    }

    /**
     * Guess-like list of up to four books, paging by four through mListDatas.
     */
    public class GuessLikeAdapter extends
            BaseViewHolder<EllaFenData.EllaFenItem> {
        @Bind(R.id.tv_more)
        public TextView mTvMore;

        @Bind(R.id.cl_guess_book_1)
        public ConstraintLayout mClGuessLike1;
        @Bind(R.id.cl_guess_book_2)
        public ConstraintLayout mClGuessLike2;
        @Bind(R.id.cl_guess_book_3)
        public ConstraintLayout mClGuessLike3;
        @Bind(R.id.cl_guess_book_4)
        public ConstraintLayout mClGuessLike4;
        /**
         * Index of the first shown book, reset to 0 on each setData.
         */
        public int mStart;

        public List<EllaFenData.Book> mListDatas;

        public GuessLikeAdapter(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            ButterKnife.bind(this, itemView);
        }

        private void changeData(List<EllaFenData.Book> listDatas, int start,
                boolean ignoreAnalytics) {
            // An empty list leaves the rows untouched.
            if (listDatas == null || listDatas.size() < 1) {
                return;
            }
            // This part stamps positions and calls StatisticsTracker using mListDatas and mStart,
            // while the drawing below uses listDatas and start; both callers pass that same pair.
            if (mListDatas.size() > mStart) {
                EllaFenData.Book book1 = mListDatas.get(mStart);
                bindBookPosition(book1, getAdapterPosition(), mStart);
                if (ignoreAnalytics) {
                    StatisticsTracker.ignore(mListDatas.get(mStart));
                }
            }
            if (mListDatas.size() > mStart + 1) {
                EllaFenData.Book book2 = mListDatas.get(mStart + 1);
                bindBookPosition(book2, getAdapterPosition(), mStart + 1);
                if (ignoreAnalytics) {
                    StatisticsTracker.ignore(mListDatas.get(mStart + 1));
                }
            }
            if (mListDatas.size() > mStart + 2) {
                EllaFenData.Book book3 = mListDatas.get(mStart + 2);
                bindBookPosition(book3, getAdapterPosition(), mStart + 2);
                if (ignoreAnalytics) {
                    StatisticsTracker.ignore(mListDatas.get(mStart + 2));
                }
            }
            if (mListDatas.size() > mStart + 3) {
                EllaFenData.Book book4 = mListDatas.get(mStart + 3);
                bindBookPosition(book4, getAdapterPosition(), mStart + 3);
                if (ignoreAnalytics) {
                    StatisticsTracker.ignore(mListDatas.get(mStart + 3));
                }
            }

            // 第1
            holder.setText(R.id.tv_bookname0, listDatas.get(start).bookName);
            holder.setText(R.id.tv_intro0,
                    StringUtil2.trimToEmpty(listDatas.get(start).introduction));
            holder.setText(R.id.tv_author0, getSampleUserNameLine(listDatas.get(start)));
            holder.setImageUrl(R.id.iv_cover0, listDatas.get(start).coverImg,
                    R.drawable.default_cover);
            holder.getView(R.id.iv_cover0)
                    .setTag(ReaderApplication.markViewTagKey, listDatas.get(start));
            // 第2
            if (listDatas.size() >= 2) {
                holder.setText(R.id.tv_bookname1, listDatas.get(start + 1).bookName);
                holder.setText(R.id.tv_intro1,
                        StringUtil2.trimToEmpty(listDatas.get(start + 1).introduction));
                holder.setText(R.id.tv_author1, getSampleUserNameLine(listDatas.get(start + 1)));
                holder.setImageUrl(R.id.iv_cover1, listDatas.get(start + 1).coverImg,
                        R.drawable.default_cover);
                holder.getView(R.id.iv_cover1)
                        .setTag(ReaderApplication.markViewTagKey, listDatas.get(start + 1));
                mClGuessLike2.setVisibility(View.VISIBLE);
            } else {
                mClGuessLike2.setVisibility(View.GONE);
            }
            if (listDatas.size() >= 3) {
                holder.setText(R.id.tv_bookname2, listDatas.get(start + 2).bookName);
                holder.setText(R.id.tv_intro2,
                        StringUtil2.trimToEmpty((listDatas.get(start + 2)).introduction));
                holder.setText(R.id.tv_author2, getSampleUserNameLine(listDatas.get(start + 2)));
                holder.setImageUrl(R.id.iv_cover2, listDatas.get(start + 2).coverImg,
                        R.drawable.default_cover);
                holder.getView(R.id.iv_cover2)
                        .setTag(ReaderApplication.markViewTagKey, listDatas.get(start + 2));
                mClGuessLike3.setVisibility(View.VISIBLE);
            } else {
                mClGuessLike3.setVisibility(View.GONE);
            }
            if (listDatas.size() >= 4) {
                holder.setText(R.id.tv_bookname3, listDatas.get(start + 3).bookName);
                holder.setText(R.id.tv_intro3,
                        StringUtil2.trimToEmpty((listDatas.get(start + 3)).introduction));
                holder.setText(R.id.tv_author3, getSampleUserNameLine(listDatas.get(start + 3)));
                holder.setImageUrl(R.id.iv_cover3, listDatas.get(start + 3).coverImg,
                        R.drawable.default_cover);
                holder.getView(R.id.iv_cover3)
                        .setTag(ReaderApplication.markViewTagKey, listDatas.get(start + 3));
                mClGuessLike4.setVisibility(View.VISIBLE);
            } else {
                mClGuessLike4.setVisibility(View.GONE);
            }
        }

        /**
         * 是否为免费新书推荐模块
         */
        private boolean isFreeNewBook() {
            // Reads the type of the adapter item at this holder's position; type 6 opens the
            // member bookstore instead of paging.
            int type = EllaFenListAdapter.this.getItem(getAdapterPosition()).type;
            return type == 6;
        }

        @Override
        public void setData(EllaFenData.EllaFenItem ellaFenItem) {
            super.setData(ellaFenItem);
            // Free new book rows and rows with a target show 更多 >; the rest show 换一换.
            mTvMore.setText(!isFreeNewBook() && TextUtils.isEmpty(ellaFenItem.target) ? "换一换" : "更多 >");
            ClickThrottles.throttleClick(mTvMore, view -> {
                if (isFreeNewBook()) {
                    MemberBookstoreActivity.start(EllaFenListAdapter.this.context, "", "", "1", -1, true);
                } else if (!TextUtils.isEmpty(ellaFenItem.target)) {
                    TypeParse.parseTarget(mContext, ellaFenItem.target);
                } else {
                    // With 10 books mStart goes 0, 4, then 8 + 4 > 10 resets to 0.
                    mStart += 4;
                    if (mStart + 4 > mListDatas.size()) {
                        mStart = 0;
                    }
                    changeData(mListDatas, mStart, true);
                }

                AnalyticsReporter.getInstance().trackEvent("ButtonClick",
                        new ButtonClickEvent(ellaFenItem.lists.get(0).pageName, mTvMore.getText().toString()));
            });
            // These lambdas read mListDatas and mStart at tap time, so they see the list assigned
            // below and the current page.
            ClickThrottles.throttleClick(mClGuessLike1, view -> clickBookItem(mListDatas.get(mStart)));
            ClickThrottles.throttleClick(mClGuessLike2, view -> clickBookItem(mListDatas.get(mStart + 1)));
            ClickThrottles.throttleClick(mClGuessLike3, view -> clickBookItem(mListDatas.get(mStart + 2)));
            ClickThrottles.throttleClick(mClGuessLike4, view -> clickBookItem(mListDatas.get(mStart + 3)));
            mListDatas = ellaFenItem.lists;
            // Types 776 and 777 hide the button; other types show it along with rows three and
            // four, which changeData may hide again by list size.
            if (ellaFenItem.type == 777) {
                mTvMore.setVisibility(View.GONE);
            } else if (ellaFenItem.type == 776) {
                mTvMore.setVisibility(View.GONE);
            } else {
                mTvMore.setVisibility(View.VISIBLE);
                mClGuessLike3.setVisibility(View.VISIBLE);
                mClGuessLike4.setVisibility(View.VISIBLE);
            }
            holder.setText(R.id.tv_title, ellaFenItem.name);
            mStart = 0;
            changeData(mListDatas, 0, false);
            // Runs after changeData, whose size-based visibility would otherwise show rows three
            // and four again.
            if (ellaFenItem.type == 777) {
                //展示两本
                mClGuessLike3.setVisibility(View.GONE);
                mClGuessLike4.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Three tiles: the first uses the book name and the portrait placeholder, the other two use
     * the title and the landscape placeholder default_cover_h.
     */
    public class ThreeBookViewHolder extends BaseViewHolder<EllaFenData.EllaFenItem> {
        @Bind(R.id.tv_title)
        public TextView mTvTitle;

        public ThreeBookViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
            super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
            ButterKnife.bind(this, itemView);
        }

        public void bindData(EllaFenData.EllaFenItem ellaFenItem) {
            List<EllaFenData.Book> list = ellaFenItem.lists;
            // Fewer than three books leaves the tiles as they were.
            if (list.size() < 3) {
                return;
            }
            //第一张图
            EllaFenData.Book book1 = list.get(0);
            bindBookPosition(book1, getAdapterPosition(), 0);
            holder.setText(R.id.tv_bookname1, book1.bookName)
                    .setImageUrl(R.id.iv_cover1, book1.coverImg, R.drawable.default_cover);
            ClickThrottles.throttleClick(holder.getView(R.id.iv_cover1),
                    v -> clickBookItem(book1));
            holder.getView(R.id.iv_cover1).setTag(ReaderApplication.markViewTagKey, book1);

            //第二张图
            EllaFenData.Book book2 = list.get(1);
            bindBookPosition(book2, getAdapterPosition(), 1);
            holder.setText(R.id.tv_bookname2, book2.title)
                    .setImageUrl(R.id.iv_cover2, book2.coverImg, R.drawable.default_cover_h);
            ClickThrottles.throttleClick(holder.getView(R.id.iv_cover2),
                    v -> clickBookItem(book2));
            holder.getView(R.id.iv_cover2).setTag(ReaderApplication.markViewTagKey, book2);

            //第三张图
            EllaFenData.Book book3 = list.get(2);
            bindBookPosition(book3, getAdapterPosition(), 2);
            holder.setText(R.id.tv_bookname3, book3.title)
                    .setImageUrl(R.id.iv_cover3, book3.coverImg, R.drawable.default_cover_h);
            ClickThrottles.throttleClick(holder.getView(R.id.iv_cover3),
                    v -> clickBookItem(book3));
            holder.getView(R.id.iv_cover3).setTag(ReaderApplication.markViewTagKey, book3);
        }

        @Override
        public void setData(EllaFenData.EllaFenItem ellaFenItem) {
            super.setData(ellaFenItem);
            // The title is set before the size check, so it updates even when the tiles do not.
            mTvTitle.setText(ellaFenItem.name);
            bindData(ellaFenItem);
        }
    }

    /**
     * FourBook variant whose change button pages whatever the target is.
     */
    public class FourBookChangeViewHolder extends FourBookViewHolder {

        public FourBookChangeViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void bindData(Context context, EllaFenData.EllaFenItem ellaFenItem) {
            // Passes mContext instead of the context argument.
            super.bindData(mContext, ellaFenItem);

            holder.setText(R.id.tv_change, "换一换");
            // Binds tv_change after super with a handler that pages by four whatever the target
            // is.
            ClickThrottles.throttleClick(getView(R.id.tv_change), v1 -> {
                start += 4;
                if (start + 4 > ellaFenItem.lists.size()) {
                    start = 0;
                }
                changeData(ellaFenItem, true);
            });
        }
    }

    /**
     * Adds a bottom 查看更多 button that navigates when a target exists and otherwise pages like the
     * change button.
     */
    public class FourBookMoreViewHolder extends FourBookViewHolder {

        public FourBookMoreViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void bindData(Context context, EllaFenData.EllaFenItem ellaFenItem) {
            super.bindData(mContext, ellaFenItem);
            holder.setText(R.id.tv_more_bottom, "查看更多");
            holder.setText(R.id.tv_change, "换一换");
            ClickThrottles.throttleClick(getView(R.id.tv_change), v1 -> {
                start += 4;
                if (start + 4 > ellaFenItem.lists.size()) {
                    start = 0;
                }
                changeData(ellaFenItem, true);
            });
            ClickThrottles.throttleClick(holder.getView(R.id.tv_more_bottom), v1 -> {
                if (TextUtils.isEmpty(ellaFenItem.target)) {
                    random = TimeSlots.takeTimestamps(4, ellaFenItem.lists.size());
                    start += 4;
                    if (start + 4 > ellaFenItem.lists.size()) {
                        start = 0;
                    }
                    changeData(ellaFenItem, true);
                } else {
                    TypeParse.parseTarget(mContext, ellaFenItem.target);
                }
            });
        }
    }

    /**
     * Four-book row, also a base class. start pages by four, and countDownTimer serves the two
     * countdown types.
     */
    public class FourBookViewHolder extends BaseViewHolder<EllaFenData.EllaFenItem> {

        public int start = 0;
        @Bind(R.id.tv_time_hour)
        public TextView mHour;
        @Bind(R.id.tv_time_second)
        public TextView mSecond;
        @Bind(R.id.tv_time_minute)
        public TextView mMinute;
        @Bind(R.id.ll_time)
        public LinearLayout mTime;
        public List<Long> random;
        public CountDownTimer countDownTimer;

        public FourBookViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
            super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
            ButterKnife.bind(this, itemView);
        }

        public void bindData(Context context, EllaFenData.EllaFenItem ellaFenItem) {
            if (ellaFenItem.lists.size() < 4) {
                return;
            }
            // The button is made visible first; later branches may hide it.
            holder.setVisible(R.id.tv_change, View.VISIBLE);
            // Type 201 and TYPE_AUDIO1BIG3SMALL_FREE show the countdown and relabel the button
            // "更多 >", whatever the target.
            if (ellaFenItem.type == 201
                    || ellaFenItem.type == TYPE_AUDIO1BIG3SMALL_FREE) {
                mTime.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_change, "更多 >");
                // A timer from an earlier bind is cancelled before a new one starts.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }

                // An empty or unparsable endTime leaves 0, which takes the all-zero display
                // branch.
                long endTime = 0;
                if (!TextUtils.isEmpty(ellaFenItem.endTime)) {
                    try {
                        endTime = format.parse(ellaFenItem.endTime).getTime();
                    } catch (ParseException e) {
                        Logger.e(e, "");
                    }
                }
                if (endTime > System.currentTimeMillis()) {
                    // Ticks every second for the remaining time; onTick writes the texts only
                    // while MainActivity or FreeChannelActivity is on top.
                    countDownTimer =
                            new CountDownTimer(endTime - System.currentTimeMillis(), 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    //当前页面显示的才更新数值
                                    if (PopupHelper.isTopActivity(
                                            mContext,
                                            MainActivity.class.getName())
                                            || PopupHelper.isTopActivity(mContext,
                                            FreeChannelActivity.class.getName())) {
                                        // formatClock output is split on colons into hours,
                                        // minutes and seconds.
                                        String[] ss = TimeFormatter.formatClock(millisUntilFinished)
                                                .split(":");
                                        mHour.setText(ss[0]);
                                        mMinute.setText(ss[1]);
                                        mSecond.setText(ss[2]);
                                    }
                                }

                                @Override
                                public void onFinish() {
                                }
                            };
                    countDownTimer.start();
                    // Registered so cancelAllTimers can stop it; the key is stable for this
                    // holder, so a rebind replaces the entry.
                    countDownMap.put(mHour.hashCode(), countDownTimer);
                } else {
                    mHour.setText("00");
                    mSecond.setText("00");
                    mMinute.setText("00");
                }
            } else {
                if (TextUtils.isEmpty(ellaFenItem.target)) {
                    mTime.setVisibility(View.GONE);
                    holder.setText(R.id.tv_change, "换一换");
                    // With fewer than eight books paging would come back to the same four: with 6
                    // books start goes 4, then 4 + 4 > 6 resets to 0. INVISIBLE keeps the button's
                    // space in the layout.
                    if (ellaFenItem.lists.size() < 8) {
                        holder.setVisible(R.id.tv_change, View.INVISIBLE);
                    }
                } else {
                    mTime.setVisibility(View.GONE);
                    holder.setText(R.id.tv_change, "更多 >");
                }
            }
            // Countdown rows still get this handler, so they navigate only when a target exists.
            ClickThrottles.throttleClick(holder.getView(R.id.tv_change), v1 -> {
                if (TextUtils.isEmpty(ellaFenItem.target)) {
                    random = TimeSlots.takeTimestamps(4, ellaFenItem.lists.size());
                    start += 4;
                    if (start + 4 > ellaFenItem.lists.size()) {
                        start = 0;
                    }
                    changeData(ellaFenItem, true);
                } else {
                    TypeParse.parseTarget(mContext, ellaFenItem.target);
                }
            });
            random = TimeSlots.takeTimestamps(4, ellaFenItem.lists.size());
            changeData(ellaFenItem, false);
        }

        /**
         * Same slot pattern as the eight-book holder; the row title is set with the first slot.
         */
        public void changeData(EllaFenData.EllaFenItem ellaFenItem, boolean ignoreAnalytics) {
            if (start + 4 > ellaFenItem.lists.size()) {
                start = 0;
            }
            EllaFenData.Book book1 = ellaFenItem.lists.get(start);
            bindBookPosition(book1, getAdapterPosition(), start);
            holder.getView(R.id.iv_cover1)
                    .setTag(ReaderApplication.markViewTagKey, book1);
            if (ignoreAnalytics) {
                StatisticsTracker.ignore(book1);
            }
            holder.setText(R.id.tv_title, ellaFenItem.name)
                    .setText(R.id.tv_bookname1, book1.bookName)
                    .setText(R.id.tv_author1, book1.authorPenName)
                    .setImageUrl(R.id.iv_cover1, book1.coverImg, R.drawable.default_cover);
            ClickThrottles.throttleClick(holder.getView(R.id.cl_book1),
                    v -> clickBookItem(book1));

            EllaFenData.Book book2 = ellaFenItem.lists.get(start + 1);
            bindBookPosition(book2, getAdapterPosition(), start + 1);
            holder.getView(R.id.iv_cover2)
                    .setTag(ReaderApplication.markViewTagKey, book2);
            if (ignoreAnalytics) {
                StatisticsTracker.ignore(book2);
            }
            holder.setText(R.id.tv_bookname2, book2.bookName)
                    .setText(R.id.tv_author2, book2.authorPenName)
                    .setImageUrl(R.id.iv_cover2, book2.coverImg, R.drawable.default_cover);
            ClickThrottles.throttleClick(holder.getView(R.id.cl_book2),
                    v -> clickBookItem(book2));

            EllaFenData.Book book3 = ellaFenItem.lists.get(start + 2);
            bindBookPosition(book3, getAdapterPosition(), start + 2);
            holder.getView(R.id.iv_cover3)
                    .setTag(ReaderApplication.markViewTagKey, book3);
            if (ignoreAnalytics) {
                StatisticsTracker.ignore(book3);
            }
            holder.setText(R.id.tv_bookname3, book3.bookName)
                    .setText(R.id.tv_author3, book3.authorPenName)
                    .setImageUrl(R.id.iv_cover3, book3.coverImg, R.drawable.default_cover);
            ClickThrottles.throttleClick(holder.getView(R.id.cl_book3),
                    v -> clickBookItem(book3));

            EllaFenData.Book book4 = ellaFenItem.lists.get(start + 3);
            bindBookPosition(book4, getAdapterPosition(), start + 3);
            holder.getView(R.id.iv_cover4)
                    .setTag(ReaderApplication.markViewTagKey, book4);
            if (ignoreAnalytics) {
                StatisticsTracker.ignore(book4);
            }
            holder.setText(R.id.tv_bookname4, book4.bookName)
                    .setText(R.id.tv_author4, book4.authorPenName)
                    .setImageUrl(R.id.iv_cover4, book4.coverImg, R.drawable.default_cover);
            ClickThrottles.throttleClick(holder.getView(R.id.cl_book4),
                    v -> clickBookItem(book4));
        }

        @Override
        public void setData(EllaFenData.EllaFenItem ellaFenItem) {
            super.setData(ellaFenItem);
            bindData(getContext(), ellaFenItem);
        }
    }

    /**
     * Discounted four-book row; strike-through is applied once in the constructor rather than on
     * each bind.
     */
    public class FourBookDiscountedViewHolder
            extends BaseViewHolder<EllaFenData.EllaFenItem> {

        public int start = 0;
        @Bind(R.id.tv_original_price1)
        public TextView tv_original_price1;
        @Bind(R.id.tv_original_price2)
        public TextView tv_original_price2;
        @Bind(R.id.tv_original_price3)
        public TextView tv_original_price3;
        @Bind(R.id.tv_original_price4)
        public TextView tv_original_price4;
        @Bind(R.id.tv_new_price1)
        public TextView tv_new_price1;
        @Bind(R.id.tv_new_price2)
        public TextView tv_new_price2;
        @Bind(R.id.tv_new_price3)
        public TextView tv_new_price3;
        @Bind(R.id.tv_new_price4)
        public TextView tv_new_price4;

        public List<Long> random;

        public FourBookDiscountedViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
            super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
            ButterKnife.bind(this, itemView);
            tv_original_price1.getPaint()
                    .setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tv_original_price2.getPaint()
                    .setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tv_original_price3.getPaint()
                    .setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tv_original_price4.getPaint()
                    .setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        public void bindData(EllaFenData.EllaFenItem ellaFenItem) {
            // Fewer than four books leaves the row as it was.
            if (ellaFenItem.lists.size() < 4) {
                return;
            }
            ClickThrottles.throttleClick(holder.getView(R.id.tv_change), v1 -> {
                if (TextUtils.isEmpty(ellaFenItem.target)) {
                    random = TimeSlots.takeTimestamps(4, ellaFenItem.lists.size());
                    start += 4;
                    if (start + 4 > ellaFenItem.lists.size()) {
                        start = 0;
                    }
                    changeData(ellaFenItem, true);
                } else {
                    TypeParse.parseTarget(mContext, ellaFenItem.target);
                }
            });
            random = TimeSlots.takeTimestamps(4, ellaFenItem.lists.size());
            changeData(ellaFenItem, false);
        }

        /**
         * Each slot shows the old price from oldKb and the new one from curKb.
         */
        public void changeData(EllaFenData.EllaFenItem ellaFenItem, boolean ignore) {
            if (start + 4 > ellaFenItem.lists.size()) {
                start = 0;
            }
            EllaFenData.Book audioBookItem1 = ellaFenItem.lists.get(start);
            bindBookPosition(audioBookItem1, getAdapterPosition(), start);
            holder.getView(R.id.iv_cover1)
                    .setTag(ReaderApplication.markViewTagKey, audioBookItem1);
            if (ignore) {
                StatisticsTracker.ignore(audioBookItem1);
            }
            holder.setText(R.id.tv_title, ellaFenItem.name)
                    .setText(R.id.tv_bookname1, audioBookItem1.bookName)
                    .setImageUrl(R.id.iv_cover1, audioBookItem1.coverImg, R.drawable.default_cover);
            tv_original_price1.setText(
                    StringUtil2.formatYuanAndShow(audioBookItem1.oldKb, tv_original_price1));
            tv_new_price1.setText(StringUtil2.formatYuan(audioBookItem1.curKb));
            ClickThrottles.throttleClick(holder.getView(R.id.cl_book1),
                    v -> clickBookItem(audioBookItem1));

            EllaFenData.Book audioBookItem2 = ellaFenItem.lists.get(start + 1);
            bindBookPosition(audioBookItem2, getAdapterPosition(), start + 1);
            holder.getView(R.id.iv_cover2)
                    .setTag(ReaderApplication.markViewTagKey, audioBookItem2);
            if (ignore) {
                StatisticsTracker.ignore(audioBookItem2);
            }
            holder.setText(R.id.tv_bookname2, audioBookItem2.bookName)
                    .setImageUrl(R.id.iv_cover2, audioBookItem2.coverImg, R.drawable.default_cover);
            ClickThrottles.throttleClick(holder.getView(R.id.cl_book2),
                    v -> clickBookItem(audioBookItem2));
            tv_original_price2.setText(
                    StringUtil2.formatYuanAndShow(audioBookItem2.oldKb, tv_original_price2));
            tv_new_price2.setText(StringUtil2.formatYuan(audioBookItem2.curKb));

            EllaFenData.Book audioBookItem3 = ellaFenItem.lists.get(start + 2);
            bindBookPosition(audioBookItem3, getAdapterPosition(), start + 2);
            holder.getView(R.id.iv_cover3)
                    .setTag(ReaderApplication.markViewTagKey, audioBookItem3);
            if (ignore) {
                StatisticsTracker.ignore(audioBookItem3);
            }
            holder.setText(R.id.tv_bookname3, audioBookItem3.bookName)
                    .setImageUrl(R.id.iv_cover3, audioBookItem3.coverImg, R.drawable.default_cover);
            ClickThrottles.throttleClick(holder.getView(R.id.cl_book3),
                    v -> clickBookItem(audioBookItem3));
            tv_original_price3.setText(
                    StringUtil2.formatYuanAndShow(audioBookItem3.oldKb, tv_original_price3));
            tv_new_price3.setText(StringUtil2.formatYuan(audioBookItem3.curKb));

            EllaFenData.Book audioBookItem4 = ellaFenItem.lists.get(start + 3);
            bindBookPosition(audioBookItem4, getAdapterPosition(), start + 3);
            holder.getView(R.id.iv_cover4)
                    .setTag(ReaderApplication.markViewTagKey, audioBookItem4);
            if (ignore) {
                StatisticsTracker.ignore(audioBookItem4);
            }
            holder.setText(R.id.tv_bookname4, audioBookItem4.bookName)
                    .setImageUrl(R.id.iv_cover4, audioBookItem4.coverImg, R.drawable.default_cover);
            ClickThrottles.throttleClick(holder.getView(R.id.cl_book4),
                    v -> clickBookItem(audioBookItem4));
            tv_original_price4.setText(
                    StringUtil2.formatYuanAndShow(audioBookItem4.oldKb, tv_original_price4));
            tv_new_price4.setText(StringUtil2.formatYuan(audioBookItem4.curKb));
        }

        @Override
        public void setData(EllaFenData.EllaFenItem ellaFenItem) {
            super.setData(ellaFenItem);
            bindData(ellaFenItem);
        }
    }

    /**
     * Horizontal strip of free books with a countdown and pull-to-more.
     */
    public class LimitFreeViewHolder extends BaseViewHolder<EllaFenData.EllaFenItem> {

        @Bind(R.id.tv_more)
        public TextView mTvMore;
        @Bind(R.id.subject_horizontal_scroll_view)
        public PullToRefreshHorizontalScrollView subject_horizontal_scroll_view;
        @Bind(R.id.subject_horizontal_scroll_contentview)
        public LinearLayout subject_horizontal_scroll_contentview;
        @Bind(R.id.tv_title)
        public TextView tv_title;
        @Bind(R.id.tv_time_hour)
        public TextView tv_time_hour;
        @Bind(R.id.tv_time_minute)
        public TextView tv_time_minute;
        @Bind(R.id.tv_time_second)
        public TextView tv_time_second;

        public CountDownTimer countDownTimer;

        public LimitFreeViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
            super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
            ButterKnife.bind(this, itemView);
            // Only pulling from the end is enabled, and intercept mode is set on the library view.
            subject_horizontal_scroll_view.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            subject_horizontal_scroll_view.setInterceptMode(true);
        }

        public void bindData(EllaFenData.EllaFenItem info) {
            // Without a target the more button hides and every pull label shows the no-more text;
            // with one the labels invite a pull.
            if (TextUtils.isEmpty(info.target)) {
                mTvMore.setVisibility(View.GONE);
                subject_horizontal_scroll_view.setPullLabel(
                        getContext().getResources().getString(R.string.pull_up_to_refresh_no_more));
                subject_horizontal_scroll_view.setReleaseLabel(
                        getContext().getResources().getString(R.string.pull_up_to_refresh_no_more));
                subject_horizontal_scroll_view.setRefreshingLabel(
                        getContext().getResources().getString(R.string.pull_up_to_refresh_no_more));
            } else {
                subject_horizontal_scroll_view.setPullLabel("滑动查看更多");
                subject_horizontal_scroll_view.setReleaseLabel("释放查看更多");
                subject_horizontal_scroll_view.setRefreshingLabel("正在刷新");
                mTvMore.setVisibility(View.VISIBLE);
            }
            // Cards from a previous bind are removed before new ones are added.
            if (subject_horizontal_scroll_contentview.getChildCount() > 0) {
                subject_horizontal_scroll_contentview.removeAllViews();
            }
            tv_title.setText(info.title);
            // 滑动区倒计时实现
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            long endTime = 0;
            if (!TextUtils.isEmpty(info.endTime)) {
                try {
                    // endTime may be a formatted date (it contains -) or a millisecond number.
                    if (info.endTime.contains("-")) {
                        endTime = format.parse(info.endTime).getTime();
                    } else {
                        endTime = Long.parseLong(info.endTime);
                    }
                } catch (ParseException e) {
                    Logger.e(e, "");
                }
            }
            if (endTime > System.currentTimeMillis()) {
                countDownTimer = new CountDownTimer(endTime - System.currentTimeMillis(), 1000) {
                    @Override
                    public void onTick(long l) {
                        //当前页面显示的才更新数值
                        if (PopupHelper.isTopActivity(mContext, MainActivity.class.getName()) || PopupHelper.isTopActivity(
                                mContext, FreeChannelActivity.class.getName())) {
                            String[] ss = TimeFormatter.formatClock(l).split(":");
                            tv_time_hour.setText(ss[0]);
                            tv_time_minute.setText(ss[1]);
                            tv_time_second.setText(ss[2]);
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                };
                countDownTimer.start();
                // Same key scheme as FourBookViewHolder, so destroy can remove the entry.
                countDownMap.put(tv_time_hour.hashCode(), countDownTimer);
            }

            int[] ints = DisplayUtil.getScreenSize(getContext());
            // Cards are two thirds of the screen width: 1080 / 3 × 2 = 720 px.
            int width = ints[0] / 3 * 2;
            int size = info.lists.size();
            ViewGroup.LayoutParams llparams =
                    subject_horizontal_scroll_contentview.getLayoutParams();
            llparams.height = DensityUtils.dp2px(mContext, 140f);
            subject_horizontal_scroll_contentview.setLayoutParams(llparams);
            for (int i = 0; i < size; i++) {
                EllaFenData.Book book = info.lists.get(i);
                bindBookPosition(book, getAdapterPosition(), i);
                // 横滑区域view
                CardView subjectHorizontal =
                        (CardView) View.inflate(itemView.getContext(), R.layout.item_limit_free,
                                null);
                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                int margin = DensityUtils.dp2px(mContext, 10f);
                // 设置边距
                if (i == 0) {
                    // The first card gets an 18 dp left margin and later ones none; the 10 on top
                    // and bottom is raw pixels, not dp.
                    params.setMargins(DensityUtils.dp2px(mContext, 18f), 10, margin, 10);
                } else {
                    params.setMargins(0, 10, margin, 10);
                }

                params.gravity = Gravity.TOP;
                subjectHorizontal.setLayoutParams(params);

                ImageView image = subjectHorizontal.findViewById(R.id.iv_cover);
                image.setTag(ReaderApplication.markViewTagKey, book);
                ImageView iv_horn = subjectHorizontal.findViewById(R.id.iv_horn);
                // Every card gets the same free badge.
                iv_horn.setImageResource(R.drawable.tag_free0);
                // 数据
                TextView tv_bookname = subjectHorizontal.findViewById(R.id.tv_bookname);
                TextView tv_intro = subjectHorizontal.findViewById(R.id.tv_intro);
                TextView tv_category = subjectHorizontal.findViewById(R.id.tv_category);

                ImageLoader2.loadRounded(itemView.getContext(),book.coverImg, R.drawable.default_cover,
                        image, 4);
                tv_bookname.setText(book.bookName);
                tv_intro.setText(Html.fromHtml(StringUtil2.trimToEmpty(book.introduction)));
                tv_category.setText(book.getBookCategory().getName());
                subject_horizontal_scroll_contentview.addView(subjectHorizontal);

                ClickThrottles.throttleClick(subjectHorizontal, view -> clickBookItem(book));
            }
            // A pull from the end opens the target and then completes the refresh so the strip
            // snaps back.
            subject_horizontal_scroll_view.setOnRefreshListener(
                    new PullToRefreshBase.OnRefreshListener2<HorizontalScrollView>() {
                        @Override
                        public void onPullDownToRefresh(
                                PullToRefreshBase<HorizontalScrollView> refreshView) {
                        }

                        @Override
                        public void onPullUpToRefresh(
                                PullToRefreshBase<HorizontalScrollView> refreshView) {
                            TypeParse.parseTarget(mContext, info.target);
                            subject_horizontal_scroll_view.onRefreshComplete();
                        }
                    });
        }

        /**
         * Called from onDetachedFromRecyclerView; the map entry is removed only while a timer
         * exists.
         */
        public void destroy() {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
                countDownMap.remove(tv_time_hour.hashCode());
            }
        }

        @Override
        public void setData(EllaFenData.EllaFenItem ellaFenItem) {
            super.setData(ellaFenItem);
            // The more button opens the item target on each bind.
            ClickThrottles.throttleClick(mTvMore,
                    view -> TypeParse.parseTarget(mContext, ellaFenItem.target));
            bindData(ellaFenItem);
        }
    }

    /**
     * Horizontal strip of topic cards, pull from the end to open the target.
     */
    public class SelectedTopicsViewHolder extends BaseViewHolder<EllaFenData.EllaFenItem> {
        @Bind(R.id.tv_more)
        public TextView mTvMore;
        @Bind(R.id.tv_title)
        public TextView tv_title;
        @Bind(R.id.subject_horizontal_scroll_view)
        public PullToRefreshHorizontalScrollView subject_horizontal_scroll_view;
        @Bind(R.id.subject_horizontal_scroll_contentview)
        public LinearLayout subject_horizontal_scroll_contentview;

        public SelectedTopicsViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
            super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
            ButterKnife.bind(this, itemView);
            subject_horizontal_scroll_view.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            subject_horizontal_scroll_view.setInterceptMode(true);
        }

        public void bindData(EllaFenData.EllaFenItem info) {
            if (subject_horizontal_scroll_contentview.getChildCount() > 0) {
                subject_horizontal_scroll_contentview.removeAllViews();
            }
            int[] ints = DisplayUtil.getScreenSize(getContext());
            double ratio = 0.832;
            // Cards are 0.832 of the screen width: 1080 gives 898 px.
            int width = (int) (ints[0] * ratio);

            int size = info.lists.size();

            ViewGroup.LayoutParams llparams =
                    subject_horizontal_scroll_contentview.getLayoutParams();
            // The content row is fixed at 160 dp.
            llparams.height = DensityUtils.dp2px(mContext, 160f);
            subject_horizontal_scroll_contentview.setLayoutParams(llparams);

            for (int i = 0; i < size; i++) {
                EllaFenData.Book book = info.lists.get(i);
                bindBookPosition(book, getAdapterPosition(), i);

                // 横滑区域view
                ConstraintLayout subjectHorizontal = (ConstraintLayout) View.inflate(
                        itemView.getContext(), R.layout.item_selected_topics, null);
                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                int margin = DensityUtils.dp2px(mContext, 10f);
                // 设置边距
                if (i == 0) {
                    params.setMargins(DensityUtils.dp2px(mContext, 18f), 10, margin, 10);
                } else {
                    params.setMargins(0, 10, margin, 10);
                }

                params.gravity = Gravity.TOP;
                subjectHorizontal.setLayoutParams(params);
                ImageView image = subjectHorizontal.findViewById(R.id.iv_cover);
                image.setTag(ReaderApplication.markViewTagKey, book);
                TextView tv_des_title = subjectHorizontal.findViewById(R.id.tv_des_title);

                ImageLoader2.loadRounded(itemView.getContext(),book.coverImg, R.drawable.default_cover_h_1,
                        image, 4);
                tv_des_title.setText(book.title);
                subject_horizontal_scroll_contentview.addView(subjectHorizontal);

                ClickThrottles.throttleClick(subjectHorizontal, view -> clickBookItem(book));
            }
            subject_horizontal_scroll_view.setOnRefreshListener(
                    new PullToRefreshBase.OnRefreshListener2<HorizontalScrollView>() {
                        @Override
                        public void onPullDownToRefresh(
                                PullToRefreshBase<HorizontalScrollView> refreshView) {
                        }

                        @Override
                        public void onPullUpToRefresh(
                                PullToRefreshBase<HorizontalScrollView> refreshView) {
                            TypeParse.parseTarget(mContext, info.target);
                            subject_horizontal_scroll_view.onRefreshComplete();
                        }
                    });
        }

        @Override
        public void setData(EllaFenData.EllaFenItem ellaFenItem) {
            super.setData(ellaFenItem);
            tv_title.setText(ellaFenItem.title);
            ClickThrottles.throttleClick(mTvMore,
                    view -> TypeParse.parseTarget(mContext, ellaFenItem.target));
            bindData(ellaFenItem);
        }
    }

    /**
     * Static holder wrapping DailyPkView; the adapter keeps it so cancelAllTimers can release the
     * view.
     */
    public static class DailyPkViewHolder extends BaseViewHolder<EllaFenData.EllaFenItem> {

        @Bind(R.id.root_daily_pk)
        public DailyPkView dailyPkView;

        public DailyPkViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(EllaFenData.EllaFenItem ellaFenItem) {
            // A null item, null list or empty list hides the view instead of binding it.
            if (ellaFenItem == null || ellaFenItem.lists == null
                    || ellaFenItem.lists.size() == 0) {
                dailyPkView.setVisibility(View.GONE);
            } else {
                dailyPkView.setVisibility(View.VISIBLE);
                dailyPkView.bindData(ellaFenItem.lists,ellaFenItem.title);
            }
        }

        public void destroy() {
            if (dailyPkView != null) {
                dailyPkView.release();
            }
        }
    }

    /**
     * Row of rank group cards; two container views are inflated up front and reused for the first
     * two groups.
     */
    public class RankGroupViewHolder extends BaseViewHolder<EllaFenData.EllaFenItem> {
        @Bind(R.id.ll_rank_container)
        public LinearLayout ll_rank_container;

        public List<View> mGroupViews = new ArrayList<>();

        public RankGroupViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
            super(parent, layoutId);
            ButterKnife.bind(this, itemView);
            mGroupViews.clear();
            View childContainerOne =
                    LayoutInflater.from(mContext).inflate(R.layout.layout_rank_group_item, null);
            mGroupViews.add(childContainerOne);
            View childContainerTwo =
                    LayoutInflater.from(mContext).inflate(R.layout.layout_rank_group_item, null);
            mGroupViews.add(childContainerTwo);
        }

        public void bindData(EllaFenData.EllaFenItem ellaFenItem) {
            // Needs at least two groups; otherwise the container keeps its previous children.
            if (ellaFenItem.lists != null && ellaFenItem.lists.size() > 1) {
                // Removing all children first detaches the reused containers; a View with a parent
                // cannot be added again.
                ll_rank_container.removeAllViews();
                for (int i = 0; i < ellaFenItem.lists.size(); i++) {
                    EllaFenData.Book rankGroup = ellaFenItem.lists.get(i);
                    if (rankGroup.lists != null && rankGroup.lists.size() > 0) {
                        View containerView;
                        // i counts every group, including skipped empty ones, so a skipped group
                        // does not shift which cached view the next one uses; groups past the
                        // second get a fresh view on each bind.
                        if (i < mGroupViews.size()) {
                            containerView = mGroupViews.get(i);
                        } else {
                            containerView = LayoutInflater.from(mContext)
                                    .inflate(R.layout.layout_rank_group_item, null);
                        }
                        // Bad color strings are caught so one group's colors cannot stop the rest
                        // of the row.
                        try {
                            if (containerView instanceof CardView) {
                                CardView cardView = (CardView) containerView;
                                cardView.setCardBackgroundColor(
                                        Color.parseColor(rankGroup.topBackgroundColor));
                            }
                            RoundTextView rtv = containerView.findViewById(R.id.rtv_bg);
                            rtv.getDelegate()
                                    .setBackgroundColor(Color.parseColor(rankGroup.bottomBackgroundColor));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        TextView tv_title = containerView.findViewById(R.id.tv_title);
                        tv_title.setText(rankGroup.title);
                        EllaFenData.Book book = rankGroup.lists.get(0);
                        TextView tv_book_name_1 = containerView.findViewById(R.id.tv_book_name_1);
                        tv_book_name_1.setText(book.bookName);
                        TextView tv_book_desc = containerView.findViewById(R.id.tv_book_desc);
                        tv_book_desc.setText(book.introduction);
                        TextView tv_author = containerView.findViewById(R.id.tv_author);
                        tv_author.setText(book.authorPenName);
                        ImageView iv_cover_1 = containerView.findViewById(R.id.iv_cover);
                        ImageLoader2.loadRounded(mContext,book.coverImg, R.drawable.default_cover, iv_cover_1,
                                5);
                        ClickThrottles.throttleClick(containerView.findViewById(R.id.cl_book),
                                view -> clickBookItem(book));
                        // The first book of each group is passed to StatisticsTracker.ignore on
                        // every bind.
                        StatisticsTracker.ignore(book);

                        TextView tv_book_name_2 = containerView.findViewById(R.id.tv_book_name_2);
                        RoundTextView tv_rank_2 = containerView.findViewById(R.id.tv_rank_2);
                        try {
                            tv_rank_2.getDelegate()
                                    .setBackgroundColor(Color.parseColor(rankGroup.orderBackGroundColor));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The second and third names are bound only when present.
                        if (rankGroup.lists.size() > 1) {
                            tv_book_name_2.setText(rankGroup.lists.get(1).bookName);
                            ClickThrottles.throttleClick(tv_book_name_2,
                                    view -> clickBookItem(rankGroup.lists.get(1)));

                            StatisticsTracker.ignore(rankGroup.lists.get(1));
                        }
                        TextView tv_book_name_3 = containerView.findViewById(R.id.tv_book_name_3);
                        RoundTextView tv_rank_3 = containerView.findViewById(R.id.tv_rank_3);
                        try {
                            tv_rank_3.getDelegate()
                                    .setBackgroundColor(Color.parseColor(rankGroup.orderBackGroundColor));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (rankGroup.lists.size() > 2) {
                            tv_book_name_3.setText(rankGroup.lists.get(2).bookName);
                            ClickThrottles.throttleClick(tv_book_name_3,
                                    view -> clickBookItem(rankGroup.lists.get(2)));

                            StatisticsTracker.ignore(rankGroup.lists.get(2));
                        }
                        TextView tv_more =
                                containerView.findViewById(R.id.tv_more);
                        ClickThrottles.throttleClick(tv_more,
                                view -> TypeParse.parseTarget(mContext, rankGroup.target));
                        // Each card is 305 dp wide, with 10 dp top and bottom margins and a 20 dp
                        // right margin.
                        LinearLayout.LayoutParams layoutParams =
                                new LinearLayout.LayoutParams(DensityUtils.dp2px(mContext, 305),
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.topMargin = DensityUtils.dp2px(mContext, 10);
                        layoutParams.bottomMargin = DensityUtils.dp2px(mContext, 10);
                        layoutParams.rightMargin = DensityUtils.dp2px(mContext, 20);
                        ll_rank_container.addView(containerView, layoutParams);
                    }
                }
            }
        }

        @Override
        public void setData(EllaFenData.EllaFenItem ellaFenItem) {
            // Times the bind and logs the elapsed milliseconds.
            long startTime = System.currentTimeMillis();
            super.setData(ellaFenItem);
            bindData(ellaFenItem);
            LogUtil.debug("排行榜组合 1111111111111: " + (System.currentTimeMillis() - startTime));
        }
    }

    /**
     * Featured author card; every bound view comes from curAuthor.
     */
    public static class RecommendGodViewHolder extends BaseViewHolder<EllaFenData.EllaFenItem> {
        @Bind(R.id.iv_cover)
        public ImageView iv_cover;
        @Bind(R.id.tv_title)
        public TextView tv_title;
        @Bind(R.id.tv_more)
        public TextView tv_more;
        @Bind(R.id.tv_author_name)
        public TextView tv_author_name;
        @Bind(R.id.iv_author_avatar)
        public ImageView iv_author_avatar;
        @Bind(R.id.tv_desc)
        public TextView tv_desc;
        @Bind(R.id.author_card)
        public CardView author_card;

        public RecommendGodViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
            super(parent, layoutId);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(EllaFenData.EllaFenItem ellaFenItem) {
            tv_title.setText(ellaFenItem.title);

            // Without curAuthor only the title is bound.
            if (ellaFenItem.curAuthor != null) {
                // Positions are set directly with column 1, not through bindBookPosition.
                ellaFenItem.curAuthor.rPosition = getAdapterPosition();
                ellaFenItem.curAuthor.cPosition = 1;
                ImageLoader2.loadSimple(mContext,ellaFenItem.curAuthor.topicImg, iv_cover);
                ImageLoader2.loadAvatar(mContext,ellaFenItem.curAuthor.authorImg, R.drawable.default_avatar_gray_bg, iv_author_avatar);
                tv_desc.setText(ellaFenItem.curAuthor.authorIntroduction);
                tv_author_name.setText(ellaFenItem.curAuthor.authorPenName);

                ClickThrottles.throttleClick(author_card, view -> {
                    TypeParse.parseTarget(mContext, ellaFenItem.curAuthor.target);
                    BookClickTracker.trackAuthorClick(ellaFenItem.curAuthor);
                });

                // 点击更多，查看往期大佬
                ClickThrottles.throttleClick(tv_more, view -> AuthorSpecialActivity.startActivity(mContext));

                // 点击作者头像跳转到用户主页，点击用户名跳转到用户主页
                ClickThrottles.throttleClick(iv_author_avatar, view -> UserPageActivity.startActivity(mContext, ellaFenItem.curAuthor.authorId + ""));
                ClickThrottles.throttleClick(tv_author_name, v -> UserPageActivity.startActivity(mContext, ellaFenItem.curAuthor.authorId + ""));

                // The author is passed to StatisticsTracker.ignore on every bind.
                StatisticsTracker.ignore(ellaFenItem.curAuthor);
            }
        }

        @Override
        public void setData(EllaFenData.EllaFenItem ellaFenItem) {
            long startTime = System.currentTimeMillis();
            super.setData(ellaFenItem);
            bindData(ellaFenItem);
            LogUtil.debug("本期大神 1111111111111: " + (System.currentTimeMillis() - startTime));
        }
    }

    /**
     * Title row; the private constructor stays callable from the enclosing adapter.
     */
    public static class ItemTitleViewHolder extends BaseViewHolder<EllaFenData.EllaFenItem> {

        private ItemTitleViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
            super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        }

        @Override
        public void setData(EllaFenData.EllaFenItem ellaFenItem) {
            if (!TextUtils.isEmpty(ellaFenItem.name)) {
                holder.setText(R.id.tv_title, ellaFenItem.name);
            } else {
                // Default title when the item has no name.
                holder.setText(R.id.tv_title, "猜你喜欢");
            }
        }
    }

    /**
     * Single new-book card built from lists.get(0).
     */
    public class GodNewBookViewHolder extends BaseViewHolder<EllaFenData.EllaFenItem> {

        public GodNewBookViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
            super(parent, layoutId);
        }

        public void bindData(EllaFenData.EllaFenItem ellaFenItem) {
            EllaFenData.Book book = ellaFenItem.lists.get(0);
            holder.setText(R.id.tv_bookname, book.bookName)
                    .setText(R.id.tv_author, book.authorPenName)
                    .setText(R.id.tv_author_intro, book.subTitle)
                    .setText(R.id.tv_intro, book.introduction)
                    .setText(R.id.tv_title, ellaFenItem.name)
                    .setImageUrl(R.id.iv_cover, book.coverImg, R.drawable.default_cover);
            holder.getView(R.id.iv_cover).setTag(ReaderApplication.markViewTagKey, book);
            bindBookPosition(book, getAdapterPosition(), 0);
            ClickThrottles.throttleClick(holder.getView(R.id.cl_book),
                    view -> clickBookItem(book));
        }

        @Override
        public void setData(EllaFenData.EllaFenItem ellaFenItem) {
            // setData skips super.setData and binds directly.
            bindData(ellaFenItem);
        }
    }

    /**
     * Three-book list paging by three through mListDatas.
     */
    public class VerticalThreeBookViewHolder extends BaseViewHolder<EllaFenData.EllaFenItem> {
        @Bind(R.id.tv_more)
        public TextView mTvMore;
        @Bind(R.id.tv_title)
        public TextView tv_title;
        @Bind(R.id.cl_guess_book_1)
        public ConstraintLayout mClGuessLike1;
        @Bind(R.id.cl_guess_book_2)
        public ConstraintLayout mClGuessLike2;
        @Bind(R.id.cl_guess_book_3)
        public ConstraintLayout mClGuessLike3;
        public int mStart;

        public List<EllaFenData.Book> mListDatas;

        public VerticalThreeBookViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            ButterKnife.bind(this, itemView);
        }

        private void changeData(List<EllaFenData.Book> listDatas, int start,
                boolean ignoreAnalytics) {
            // Fewer than three books leaves the rows untouched.
            if (listDatas == null || listDatas.size() < 3) {
                return;
            }
            if (mListDatas.size() > mStart) {
                EllaFenData.Book book1 = mListDatas.get(mStart);
                bindBookPosition(book1, getAdapterPosition(), mStart);
                if (ignoreAnalytics) {
                    StatisticsTracker.ignore(mListDatas.get(mStart));
                }
            }
            if (mListDatas.size() > mStart + 1) {
                EllaFenData.Book book2 = mListDatas.get(mStart + 1);
                bindBookPosition(book2, getAdapterPosition(), mStart + 1);
                if (ignoreAnalytics) {
                    StatisticsTracker.ignore(mListDatas.get(mStart + 1));
                }
            }
            if (mListDatas.size() > mStart + 2) {
                EllaFenData.Book book3 = mListDatas.get(mStart + 2);
                bindBookPosition(book3, getAdapterPosition(), mStart + 2);
                if (ignoreAnalytics) {
                    StatisticsTracker.ignore(mListDatas.get(mStart + 2));
                }
            }

            // 第1
            holder.setText(R.id.tv_bookname0, listDatas.get(start).bookName);
            holder.setText(R.id.tv_intro0,
                    StringUtil2.trimToEmpty(listDatas.get(start).introduction));
            holder.setText(R.id.tv_author0, getSampleUserNameLine(listDatas.get(start)));
            holder.setImageUrl(R.id.iv_cover0, listDatas.get(start).coverImg,
                    R.drawable.default_cover);
            holder.getView(R.id.iv_cover0)
                    .setTag(ReaderApplication.markViewTagKey, listDatas.get(start));
            // 第2
            holder.setText(R.id.tv_bookname1, listDatas.get(start + 1).bookName);
            holder.setText(R.id.tv_intro1,
                    StringUtil2.trimToEmpty(listDatas.get(start + 1).introduction));
            holder.setText(R.id.tv_author1, getSampleUserNameLine(listDatas.get(start + 1)));
            holder.setImageUrl(R.id.iv_cover1, listDatas.get(start + 1).coverImg,
                    R.drawable.default_cover);
            holder.getView(R.id.iv_cover1)
                    .setTag(ReaderApplication.markViewTagKey, listDatas.get(start + 1));

            holder.setText(R.id.tv_bookname2, listDatas.get(start + 2).bookName);
            holder.setText(R.id.tv_intro2,
                    StringUtil2.trimToEmpty((listDatas.get(start + 2)).introduction));
            holder.setText(R.id.tv_author2, getSampleUserNameLine(listDatas.get(start + 2)));
            holder.setImageUrl(R.id.iv_cover2, listDatas.get(start + 2).coverImg,
                    R.drawable.default_cover);
            holder.getView(R.id.iv_cover2)
                    .setTag(ReaderApplication.markViewTagKey, listDatas.get(start + 2));
        }

        @Override
        public void setData(EllaFenData.EllaFenItem ellaFenItem) {
            super.setData(ellaFenItem);
            ClickThrottles.throttleClick(mTvMore, view -> {
                // With 7 books mStart goes 0, 3, then 6 + 3 > 7 resets to 0.
                mStart += 3;
                if (mStart + 3 > mListDatas.size()) {
                    mStart = 0;
                }
                changeData(mListDatas, mStart, true);
            });
            ClickThrottles.throttleClick(mClGuessLike1, view -> clickBookItem(mListDatas.get(mStart)));
            ClickThrottles.throttleClick(mClGuessLike2,
                    view -> clickBookItem(mListDatas.get(mStart + 1)));
            ClickThrottles.throttleClick(mClGuessLike3,
                    view -> clickBookItem(mListDatas.get(mStart + 2)));
            tv_title.setText(ellaFenItem.title);
            mListDatas = ellaFenItem.lists;
            mStart = 0;
            changeData(mListDatas, 0, false);
        }
    }

    //region===============================视频精选====================================
    public class VideoViewHolder extends BaseViewHolder<EllaFenData.EllaFenItem> {
        /**
         * The view fields below are reassigned by findViews whenever the layout is swapped.
         */
        public TextView tv_title;
        public TextView tv_change;
        public FrameLayout fl_video_container;
        public View fl_play;
        public ImageView iv_mute;
        public ImageView iv_cover;
        public TextView tv_book_name;
        public TextView tv_author_name;
        public TextView tv_book_info;
        public TextView tv_to_read;
        public TextView tv_see_again;
        public TextView tv_read;
        public LinearLayout ll_actions;
        public ProgressBar progress_bar;
        public ImageView iv_video_cover;
        public TextView tv_video_title;
        public TextView tv_retry;
        public LinearLayout ll_retry;
        public ConstraintLayout cl_book_info;
        public View mCurrView, mHorizontalVideoView, mVerticalVideoView;
        /**
         * Starts at 2, matching the vertical layout added in the constructor; a book whose type
         * differs triggers a swap and a player reset.
         */
        public int mCurrentLayoutType = 2;
        /**
         * Index of the current video in the item's list; it survives rebinding.
         */
        public int mStart = 0;
        //当前播放的book
        public EllaFenData.Book mCurrBook;
        //控制启动FullScreenVideoActivity的时候不要去尝试resume playerView
        public boolean openFullScreen;

        public VideoViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            // Both layouts are inflated once and then swapped in and out of itemView.
            mHorizontalVideoView =
                    View.inflate(mContext, R.layout.item_ellafen_video_horizontal, null);
            mVerticalVideoView =
                    View.inflate(mContext, R.layout.item_ellafen_video_vertical, null);
            View itemView = this.itemView;
            if (itemView instanceof ViewGroup) {
                ((ViewGroup) itemView).removeAllViews();
                ((ViewGroup) itemView).addView(mVerticalVideoView);
                mCurrView = mVerticalVideoView;
                findViews(mCurrView);
            }
        }

        @Override
        public void setData(EllaFenData.EllaFenItem ellaFenItem) {
            long startTime = System.currentTimeMillis();
            if (ellaFenItem.lists != null && ellaFenItem.lists.size() > 0) {
                // A list that shrank since the last bind resets the index to 0.
                if (mStart >= ellaFenItem.lists.size()) {
                    mStart = 0;
                }
                changeData(ellaFenItem, ellaFenItem.lists.get(mStart));
            }
            // Logs the bind time in milliseconds.
            LogUtil.debug("抢先剧透 111111111111: " + (System.currentTimeMillis() - startTime));
        }

        private void changeData(EllaFenData.EllaFenItem ellaFenItem,
                EllaFenData.Book ellaFenItem2) {
            if (ellaFenItem2 == null) return;

            mCurrBook = ellaFenItem2;
            // getCurrView gives the horizontal layout for type 1 and the vertical one for any
            // other type, so a type 3 book shows the vertical layout yet still differs from
            // mCurrentLayoutType 2 and resets the player.
            mCurrView = getCurrView(mCurrBook);
            bindBookPosition(ellaFenItem2, getAdapterPosition(), 1);
            boolean needResetPlayer = false;
            if (mCurrentLayoutType != mCurrBook.type) {
                needResetPlayer = true;
                View itemView = this.itemView;
                if (itemView instanceof ViewGroup) {
                    ((ViewGroup) itemView).removeAllViews();
                    ((ViewGroup) itemView).addView(mCurrView);
                }
                // The view fields are looked up again so they point into the layout now attached.
                findViews(mCurrView);
                mCurrentLayoutType = mCurrBook.type;
            }
            StatisticsTracker.ignore(ellaFenItem2);

            // The overlay starts in its loading look: cover, title, spinner and mute shown, end
            // actions hidden.
            iv_video_cover.setVisibility(View.VISIBLE);
            tv_video_title.setVisibility(View.VISIBLE);
            ll_actions.setVisibility(View.GONE);
            progress_bar.setVisibility(View.VISIBLE);
            iv_mute.setVisibility(View.VISIBLE);

            tv_title.setText(ellaFenItem.title);
            ClickThrottles.throttleClick(tv_change, view -> {
                // Cycles through the videos: with three videos mStart goes 0, 1, 2, then back to
                // 0.
                if (mStart >= ellaFenItem.lists.size() - 1) {
                    mStart = 0;
                } else {
                    mStart++;
                }
                changeData(ellaFenItem, ellaFenItem.lists.get(mStart));
            });

            ImageLoader2.loadRounded(mContext,ellaFenItem2.coverImg, R.drawable.default_cover, iv_cover, 5);
            tv_book_name.setText(ellaFenItem2.bookName);
            tv_author_name.setText(ellaFenItem2.authorPenName);
            // 解析bookInfo
            if (!StringUtil2.isEmpty(ellaFenItem2.bookInfo)) {
                try {
                    Book book = new Gson().fromJson(ellaFenItem2.bookInfo, Book.class);
                    tv_book_info.setText(
                            book.getBookChannel().getName() + "·" + StringUtil2.formatWan(book.wordCount) + "字");
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            ClickThrottles.throttleClick(cl_book_info, view -> clickBookItem(ellaFenItem2));
            ClickThrottles.throttleClick(tv_read, view -> clickBookItem(ellaFenItem2));
            ClickThrottles.throttleClick(tv_see_again, view -> {
                // Replay attaches the player to this container again before restarting it.
                if (MainActivity.getPlayerView() != null) {
                    setPlayerView();
                    MainActivity.getPlayerView().replay();
                    iv_video_cover.setVisibility(View.GONE);
                    tv_video_title.setVisibility(View.GONE);
                    ll_actions.setVisibility(View.GONE);
                    iv_mute.setVisibility(View.VISIBLE);
                    fl_play.setVisibility(View.GONE);
                }
            });

            // 重试
            ClickThrottles.throttleClick(tv_retry, view -> {
                progress_bar.setVisibility(View.VISIBLE);
                iv_mute.setVisibility(View.VISIBLE);
                tv_video_title.setVisibility(View.VISIBLE);
                iv_video_cover.setVisibility(View.VISIBLE);
                fl_play.setVisibility(View.GONE);

                // 销毁无法播放的playerView
                MainActivity.destroyVideoPlayer();
                initPlayerView(mCurrBook);
                ll_retry.setVisibility(View.GONE);
            });
            // 点击静音
            ClickThrottles.throttleClick(iv_mute, view -> {
                if (MainActivity.getPlayerView() != null) {
                    MainActivity.getPlayerView().toggleMute();
                    iv_mute.setImageResource(MainActivity.getPlayerView().isMuted() ? R.drawable.ic_mute : R.drawable.ic_unmute);
                }
            });
            // 点击播放区域容器
            ClickThrottles.throttleClick(fl_video_container, view -> {
                if (mCurrBook != null) {
                    // The flag tells resetVideoContainer not to take the player back while the
                    // full-screen screen owns it.
                    openFullScreen = true;
                    // 将当前mPlayerView给FullActivity用
                    FullScreenVideoActivity.sPlayerView = MainActivity.getPlayerView();
                    // 传递mCurrbook类型，确定横竖，videoUrl，视频封面
                    FullScreenVideoActivity.start(mContext, mCurrBook.type, mCurrBook.videoUrl,
                            mCurrBook.videoCover, mCurrBook);
                    resetDefaultStatus();
                }
            });
            // 点击播放按钮
            ClickThrottles.throttleClick(fl_play, view -> {
                if (MainActivity.getPlayerView() != null) {
                    setPlayerView();
                    MainActivity.getPlayerView().start();
                    iv_video_cover.setVisibility(View.GONE);
                    tv_video_title.setVisibility(View.GONE);
                    fl_play.setVisibility(View.GONE);
                    ll_actions.setVisibility(View.GONE);
                    iv_mute.setVisibility(View.VISIBLE);
                }
            });

            tv_video_title.setText(ellaFenItem2.title);
            ImageLoader2.loadWithPlaceholder(mContext,ellaFenItem2.videoCover, R.drawable.default_cover,
                    iv_video_cover);

            // Any case other than the same url with no layout swap prepares the player with the
            // new url.
            if (MainActivity.getPlayerView() != null) {
                if (MainActivity.getPlayerView().isSourceUrl(ellaFenItem2.videoUrl)
                        && !needResetPlayer) {
                    // 同一个videoUrl且布局未切换时继续播放
                    MainActivity.getPlayerView().start();
                } else {
                    initPlayerView(ellaFenItem2);
                }
            } else {
                initPlayerView(ellaFenItem2);
            }

            // The mute icon follows the shared player's current mute state.
            iv_mute.setImageResource(
                    MainActivity.getPlayerView().isMuted() ? R.drawable.ic_mute : R.drawable.ic_unmute);
        }

        private void findViews(View itemView) {
            // A null view does nothing; otherwise every field is looked up again in the given
            // layout.
            if (itemView == null) return;
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_change = itemView.findViewById(R.id.tv_change);
            fl_video_container = itemView.findViewById(R.id.fl_video_container);
            iv_mute = itemView.findViewById(R.id.iv_mute);
            iv_cover = itemView.findViewById(R.id.iv_cover);

            tv_book_name = itemView.findViewById(R.id.tv_book_name);
            tv_author_name = itemView.findViewById(R.id.tv_author_name);
            tv_book_info = itemView.findViewById(R.id.tv_book_info);
            tv_to_read = itemView.findViewById(R.id.tv_to_read);
            ll_actions = itemView.findViewById(R.id.ll_actions);
            tv_see_again = itemView.findViewById(R.id.tv_see_again);
            tv_read = itemView.findViewById(R.id.tv_read);
            progress_bar = itemView.findViewById(R.id.progress_bar);

            iv_video_cover = itemView.findViewById(R.id.iv_video_cover);
            tv_video_title = itemView.findViewById(R.id.tv_video_title);
            tv_retry = itemView.findViewById(R.id.tv_retry);
            ll_retry = itemView.findViewById(R.id.ll_retry);

            cl_book_info = itemView.findViewById(R.id.cl_book_info);
            fl_play = itemView.findViewById(R.id.fl_play);
        }

        private View getCurrView(EllaFenData.Book book) {
            return book.type == 1 ? mHorizontalVideoView : mVerticalVideoView;
        }

        /*====================================自定义播放器===========================================*/
        private void initPlayerView(EllaFenData.Book book) {
            // The player is attached and given listeners before the source is prepared, and
            // preparing needs an Activity context.
            setPlayerView();
            if (mContext instanceof Activity) {
                MainActivity.getPlayerView()
                        .setSourceAndPrepare((Activity) mContext, book.videoUrl);
            }
        }

        private void setPlayerView() {
            // Moves the shared player into this holder's container and replaces its listeners with
            // ones bound to this overlay.
            MainActivity.getPlayerView().attachToContainer(fl_video_container, false);
            MainActivity.getPlayerView().setOnPlayerListener(new AliYunVideoPlayerView.PlayerListener() {
                @Override
                public void onSnapShot(Bitmap bitmap, int width, int height) {
                }

                @Override
                public void onLoadingChanged(boolean loading, boolean ready, int loadType,
                        float percent) {
                    // The spinner shows while loading or not ready and hides once ready.
                    if (loading || !ready) {
                        // 显示加载动画
                        progress_bar.setVisibility(View.VISIBLE);
                    }
                    if (ready) {
                        //隐藏加载动画
                        progress_bar.setVisibility(View.GONE);
                    }
                }

                @Override // 播放出错
                public void onLoadingError() {
                    //隐藏加载动画
                    progress_bar.setVisibility(View.GONE);
                    iv_mute.setVisibility(View.GONE);
                    tv_video_title.setVisibility(View.GONE);
                    iv_video_cover.setVisibility(View.VISIBLE);
                    ll_retry.setVisibility(View.VISIBLE);
                }

                @Override // 播放结束
                public void onPlayFinish() {
                    //显示操作按钮和封面
                    ll_actions.setVisibility(View.VISIBLE);
                    iv_video_cover.setVisibility(View.VISIBLE);
                    tv_video_title.setVisibility(View.VISIBLE);
                    fl_play.setVisibility(View.GONE);
                    iv_mute.setVisibility(View.GONE);
                }

                @Override  // 播放器进度流转
                public void onProgressChanged(long progress) {
                    // Progress means playback is running, so the cover, play button, title and
                    // spinner are hidden.
                    if (iv_video_cover.getVisibility() != View.GONE) {
                        iv_video_cover.setVisibility(View.GONE);
                    }
                    //继续播放,隐藏播放按钮
                    fl_play.setVisibility(View.GONE);
                    if (tv_video_title.getVisibility() != View.GONE) {
                        tv_video_title.setVisibility(View.GONE);
                    }
                    //隐藏加载动画
                    if (progress_bar.getVisibility() != View.GONE) {
                        progress_bar.setVisibility(View.GONE);
                    }
                    iv_mute.setImageResource(
                            MainActivity.getPlayerView().isMuted() ? R.drawable.ic_mute : R.drawable.ic_unmute);
                }

                @Override // seek完成 暂不处理
                public void onSeekComplete() {
                }

                @Override // 开始渲染第一帧
                public void onStartRender() {
                    //隐藏加载动画
                    progress_bar.setVisibility(View.GONE);
                    iv_video_cover.setVisibility(View.GONE);
                    fl_play.setVisibility(View.GONE);
                    iv_mute.setVisibility(View.VISIBLE);
                    tv_video_title.setVisibility(View.GONE);
                    iv_mute.setImageResource(
                            MainActivity.getPlayerView().isMuted() ? R.drawable.ic_mute : R.drawable.ic_unmute);
                }
            });

            MainActivity.getPlayerView().setOnStateChangedListener(state -> {
                // The paused and stopped states return the overlay to its idle look.
                if (state == IPlayer.paused
                        || state == IPlayer.stopped) {
                    //先恢复到默认状态
                    resetDefaultStatus();
                }
            });

            // 父布局变化监听
            MainActivity.getPlayerView().setOnPlayerLayoutListener((playerContainer) -> {
                // When the player is moved to another container, this overlay goes back to its
                // idle look.
                if (playerContainer != fl_video_container) {
                    //将播放区域还原为静态初始状态
                    resetDefaultStatus();
                }
            });
        }

        // 还原默认播放状态
        private void resetDefaultStatus(){
            // Idle look: cover, title and play button shown; spinner, mute and end actions hidden.
            ll_actions.setVisibility(View.GONE);
            progress_bar.setVisibility(View.GONE);
            iv_video_cover.setVisibility(View.VISIBLE);
            tv_video_title.setVisibility(View.VISIBLE);

            iv_mute.setVisibility(View.GONE);
            fl_play.setVisibility(View.VISIBLE);
        }

        public void destroyPlayerView() {
            // Detaches the player from any container before releasing it.
            MainActivity.getPlayerView().attachToContainer(null, false);
            MainActivity.getPlayerView().release();
        }

        public boolean resetVideoContainer() {
            // Takes the player back when it exists and the holder is not in full screen; the
            // return value tells the caller whether it did.
            if (MainActivity.getPlayerView() != null && !openFullScreen) {
                openFullScreen = false;
                setPlayerView();
                iv_mute.setVisibility(View.VISIBLE);
                return true;
            }
            return false;
        }

        public void pause() {
            // Only pauses while the adapter-wide attached flag is set.
            if (EllaFenListAdapter.this.isAttached) {
                MainActivity.getPlayerView().pause();
            }
        }

        public void resume() {
            if (EllaFenListAdapter.this.isAttached) {
                MainActivity.getPlayerView().start();
            }
        }

        public void setAttached(boolean attached) {
            // Writes the adapter-wide flag read by pause and resume.
            EllaFenListAdapter.this.isAttached = attached;
        }

        public boolean isAttached() {
            return EllaFenListAdapter.this.isAttached;
        }
    }
//endregion

    @Retention(RetentionPolicy.SOURCE)
    public @interface ITEM_TYPE {
        /**
         * View type ids returned by getViewTypeByType. SOURCE retention drops the annotation at
         * compile time, while the constants stay compile-time ints usable as switch labels in
         * OnCreateViewHolder.
         */
        int AUDIO_1AND3 = 29;
        int AUDIO_1BIG3SMALL_FREE = 31;
        int AUDIO_HEAD = 32;
        int AUDIO_SIX = 30;
        int BANNER = 0;
        int DAILY_PK = 34;
        int EGHIT_BOOK = 2;
        int EGHIT_BOOK_DISCOUNTED = 17;
        int EGHIT_BOOK_MORE = 15;
        int FIVE_BOOK = 13;
        int FOUR_BOOK = 4;
        int FOUR_BOOK_CHANGE = 20;
        int FOUR_BOOK_DISCOUNTED = 22;
        int FOUR_BOOK_MORE = 16;
        int FREE_BOOK = 26;
        int GOD_NEW_BOOK = 28;
        int GUESS_LIKE = 18;
        int HORIZONTAL_SCROLL = 11;
        int ITEM_TITLE = -9999;
        int NOTICE = 7;
        int ONEBOOK = 10;
        int ONE_IMG = 14;
        int OTHER_BANNER = 6;
        int RANK = 5;
        int RANK_GROUP = 24;
        int RANK_GROUP_THREE = 33;
        int RECOMMEND_GOD = 25;
        int SELECTED_TOPICS = 23;
        int SPECIAL = 8;
        int TAGS = 12;
        int THREE_BOOK = 19;
        int TWO_IMAGE = 9;
        int TYPE_HEAD = 1;
        int VERTICAL_THREE_BOOK = 21;
        int VIDEO = 27;
    }
}
