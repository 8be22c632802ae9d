/*
 * Fills a RecyclerView of the month-payment bookstore from a list of OuterList rows, using each
 * row's type to choose which view holder inflates and binds it. Every holder's setData first calls
 * the base setData and then fills its own views from the row, mostly from the row's list of books.
 * Holders that show fixed book slots collapse the row to zero height when the list is too short
 * for all slots, and set it back to WRAP_CONTENT otherwise. Most book clicks report through
 * BookClickTracker and refill the static AnalyticsReporter.sharedMapFour map before opening
 * BookDetailActivity; the notice and two-image rows send a target to TypeParse instead. Bound
 * cover views hold their Book under ReaderApplication.markViewTagKey, and that Book gets rPosition
 * set to the adapter row and cPosition set to its index in the row's list.
 */
package com.ixneren.reader.ui.adapter;

import androidx.annotation.LayoutRes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.analytics.AnalyticsReporter;
import app.analytics.BookClickTracker;
import app.analytics.StatisticsTracker;
import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;
import app.util2.ClickThrottles;
import app.util2.DensityUtils;
import app.util2.ImageLoader2;
import app.util2.ScreenUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.model.MonthPaymentBookStoreData;
import com.ixneren.reader.model.EllaFenData;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.MemberBookstoreActivity;
import com.ixneren.reader.ui.activity.MontPaymentTwoLevelActivity;
import com.ixneren.reader.view.CustomBanner;
import com.ixneren.reader.view.TopUserVipView;
import com.ixneren.reader.view.VerticalNotice;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import filter.util.DimenUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Each adapter item is one OuterList section; the inner holder classes are non-static so they can
 * reach the adapter's getItem, getAllData and mContext.
 */
public class BookStoreMonthPaymentListAdapter extends BaseRecyclerAdapter<MonthPaymentBookStoreData.OuterList> {

  public SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

  public BookStoreMonthPaymentListAdapter(Context context) {
    super(context);
  }


  /**
   * The row's own type field is returned unchanged, so the server value must match one of the
   * ITEM_TYPE constants to get its intended holder.
   */
  @ITEM_TYPE
  @Override
  public int getViewType(int position) {
    MonthPaymentBookStoreData.OuterList list = getItem(position);
    return list.type;
  }

  /**
   * Each view type maps to a holder class and its layout; a holder class can serve more than one
   * type.
   */
  @Override
  public BaseViewHolder OnCreateViewHolder(ViewGroup parent, @ITEM_TYPE int viewType) {

    switch (viewType) {
      case ITEM_TYPE.TOP_USER: {
        return new ItemUserInfoHolder(parent, R.layout.recycle_item_openvip_userinfo);
      }
      case ITEM_TYPE.MONTH_LOG: {
        return new MonthLogHolder(parent, R.layout.item_bookstore_monthpayment_notice_bar);
      }
      case ITEM_TYPE.CHOICEECOMMEND: {
        return new BaseChoiceViewHolder(parent, R.layout.item_bookstore_monthpayment_girlandboy);
      }
      // Hot serialized and hot finished rows share one holder and layout; inside it the "check
      // more" link is shown because neither type equals CHOICEECOMMEND.
      case ITEM_TYPE.HOTSERIALIZE:
      case ITEM_TYPE.HOTEND: {
        return new BaseHotAndRecommendViewHolder(parent, R.layout.item_bookstore_monthpayment_hot);
      }
      case ITEM_TYPE.PERSONALITYCHOICE: { //个性化推荐
        return new BaseChoiceViewHolder(parent, R.layout.item_bookstore_monthpayment_girlandboy);
      }
      // Despite its name, GuessLikeAdapter is a view holder for the guess-you-like grid.
      case ITEM_TYPE.GUESSLIAK: { //猜你喜欢
        return new GuessLikeAdapter(parent, R.layout.item_bookstore_monthpayment_guess_like);
      }
      case ITEM_TYPE.BANNER: { //轮播图
        return new BaseBannerViewHolder(parent, R.layout.item_bookstore_monthpayment_banner);
      }
      case ITEM_TYPE.TWO_IMG: { //两张图片
        return new TwoImgViewHolder(parent, R.layout.item_bookstore_monthpayment_twoimg);
      }
      // An unknown type falls back to the banner holder, so a new server type shows as a banner
      // until a case is added here.
      default:
        return new BaseBannerViewHolder(parent, R.layout.item_bookstore_monthpayment_banner);
    }

  }

  /**
   * With SOURCE retention the annotation is dropped at compile time; view types travel as plain
   * ints, and the annotation only marks which values belong here.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface ITEM_TYPE {

    /**
     * The two negative values are kept apart from the positive section types used by the other
     * rows.
     */
    int MONTH_LOG = -100;//套餐公告
    int TOP_USER = -101;//顶部套餐
    int CHOICEECOMMEND = 1;    //男生女生精品推荐
    int HOTSERIALIZE = 2;      //热门连载
    int HOTEND = 3;            //热门完结
    int PERSONALITYCHOICE = 6; //个性化推荐
    int GUESSLIAK = 5;         //猜你喜欢
    int TWO_IMG = 8;           //两张图片
    int BANNER = 7;            //轮播图
  }


  /**
   * Holds the top member card and passes the row's userMonthInfo to TopUserVipView.
   */
  public class ItemUserInfoHolder extends BaseViewHolder<MonthPaymentBookStoreData.OuterList> {

    @Bind(R.id.top_userinfo_view)
    public TopUserVipView mUserInfo;

    public ItemUserInfoHolder(ViewGroup parent, int layout) {
      super(parent, layout);
      ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(MonthPaymentBookStoreData.OuterList data) {
      super.setData(data);
      mUserInfo.setData(data.userMonthInfo);
    }
  }

  /**
   * 公告栏
   */
  public class MonthLogHolder extends BaseViewHolder<MonthPaymentBookStoreData.OuterList> {

    @Bind(R.id.vertical_banner)
    public VerticalNotice verticalNotice;

    public MonthLogHolder(ViewGroup parent, @LayoutRes int layoutId) {
      super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
      ButterKnife.bind(this, itemView);
    }

    /**
     * A notice click resolves its index against data.monthLog of the row bound here, then routes
     * that notice's target through TypeParse.
     */
    public void bindData(MonthPaymentBookStoreData.OuterList data) {
      verticalNotice.setNotices(data.monthLog, (int position) ->
              TypeParse.parseTarget(mContext, data.monthLog.get(position).target));
    }

    @Override
    public void setData(MonthPaymentBookStoreData.OuterList data) {
      super.setData(data);
      bindData(data);
    }

    /**
     * Rebinds the notice bar from the adapter's current data instead of from the holder's stored
     * row, so a refresh shows the latest notices.
     */
    @Override
    public void someRefresh(int rPosition) {
      List<MonthPaymentBookStoreData.OuterList> allData = getAllData();
      // Positions past the end of the data are ignored, which avoids an IndexOutOfBoundsException
      // when the list has shrunk.
      if (allData.size() > rPosition) {
        bindData(allData.get(rPosition));
      }
    }
  }

  /**
   * Shows a titled section with exactly three books; any books after the third are not shown.
   */
  public class BaseHotAndRecommendViewHolder extends BaseViewHolder<MonthPaymentBookStoreData.OuterList> {

    public BaseHotAndRecommendViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
      super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    /**
     * Context comes from setData through getContext() and is used for the "check more" screen,
     * while book clicks use the adapter's mContext.
     */
    public void bindData(Context context, MonthPaymentBookStoreData.OuterList data) {
      // Both branches set visibility, so a recycled holder never keeps the link state of the row
      // it showed before.
      if (data.type != ITEM_TYPE.CHOICEECOMMEND) {
        holder.setVisible(R.id.tv_hot_checkmore, View.VISIBLE);
        holder.setOnClickListener(R.id.tv_hot_checkmore, v -> {
          MemberBookstoreActivity.start(context, data.key, data.value, "3", 0, false);
          SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
      } else {
        holder.setVisible(R.id.tv_hot_checkmore, View.GONE);
      }
      // Fewer than three books collapse the row to zero height and stop before any list.get(0..2)
      // call that would throw.
      if (data.list.size() < 3) {
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.height = 0;
        itemView.setLayoutParams(layoutParams);
        return;
      }
      // Height is restored on every bind because a recycled holder
      // may still carry the 0 height of an earlier collapsed row.
      ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
      layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      itemView.setLayoutParams(layoutParams);

      // The three slots repeat one pattern: tag the cover with the Book, fill the text and image,
      // and set a click listener on the slot.
      EllaFenData.Book book1 = data.list.get(0);
      // getAdapterPosition() is read at bind time, so rPosition is the row index when the row was
      // bound.
      book1.rPosition = getAdapterPosition();
      book1.cPosition = 0;
      holder.getView(R.id.iv_cover_1).setTag(ReaderApplication.markViewTagKey, book1);
      holder.setText(R.id.tv_title, data.name)
              .setText(R.id.tv_bookname1, book1.bookName)
              .setText(R.id.tv_content_1, book1.introduction)
              .setText(R.id.tv_author1, book1.authorPenName)
              .setText(R.id.tv_tag_1_1, book1.getBookCategory().getName())
              .setImageUrl(R.id.iv_cover_1, book1.coverImg, R.drawable.default_cover)
              .setOnClickListener(R.id.ll_book_1, v -> {
                // Clearing sharedMapFour first stops keys from an earlier click staying in the
                // shared static map; this holder puts book.id and book.name in it, while GuessLike
                // and Banner use bookId and bookName.
                BookClickTracker.trackEllaFenClick(book1);
                AnalyticsReporter.sharedMapFour.clear();
                AnalyticsReporter.sharedMapFour.put("BookID", book1.id + "");
                AnalyticsReporter.sharedMapFour.put("BookName", book1.name);
                AnalyticsReporter.sharedMapFour.put("Source", "Monthly_" + data.name);
                BookDetailActivity.startActivity(mContext, book1.bookId + "", book1.bookName, 1);

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
              });

      EllaFenData.Book book2 = data.list.get(1);
      book2.rPosition = getAdapterPosition();
      book2.cPosition = 1;
      holder.getView(R.id.iv_cover_2).setTag(ReaderApplication.markViewTagKey, book2);
      holder.setText(R.id.tv_bookname2, book2.bookName)
              .setText(R.id.tv_content_2, book2.introduction)
              .setText(R.id.tv_author2, book2.authorPenName)
              .setText(R.id.tv_tag_1_2, book2.getBookCategory().getName())
              .setImageUrl(R.id.iv_cover_2, book2.coverImg, R.drawable.default_cover)
              .setOnClickListener(R.id.ll_book_2, v -> {
                BookClickTracker.trackEllaFenClick(book2);
                AnalyticsReporter.sharedMapFour.clear();
                AnalyticsReporter.sharedMapFour.put("BookID", book2.id + "");
                AnalyticsReporter.sharedMapFour.put("BookName", book2.name);
                AnalyticsReporter.sharedMapFour.put("Source", "Monthly_" + data.name);
                BookDetailActivity.startActivity(mContext, book2.bookId + "", book2.bookName, 1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
              });


      EllaFenData.Book book3 = data.list.get(2);
      book3.rPosition = getAdapterPosition();
      book3.cPosition = 2;
      holder.getView(R.id.iv_cover_3).setTag(ReaderApplication.markViewTagKey, book3);
      holder.setText(R.id.tv_bookname3, book3.bookName)
              .setText(R.id.tv_content_3, book3.introduction)
              .setText(R.id.tv_author3, book3.authorPenName)
              .setText(R.id.tv_tag_1_3, book3.getBookCategory().getName())
              .setImageUrl(R.id.iv_cover_3, book3.coverImg, R.drawable.default_cover)
              .setOnClickListener(R.id.ll_book_3, v -> {
                BookClickTracker.trackEllaFenClick(book3);
                AnalyticsReporter.sharedMapFour.clear();
                AnalyticsReporter.sharedMapFour.put("BookID", book3.id + "");
                AnalyticsReporter.sharedMapFour.put("BookName", book3.name);
                AnalyticsReporter.sharedMapFour.put("Source", "Monthly_" + data.name);
                BookDetailActivity.startActivity(mContext, book3.bookId + "", book3.bookName, 1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
              });

    }

    @Override
    public void setData(MonthPaymentBookStoreData.OuterList data) {
      super.setData(data);
      bindData(getContext(), data);
    }
  }

  /**
   * Shows four books at a time from the row's list, with a "more" link that pages through them in
   * steps of four.
   */
  public class GuessLikeAdapter extends BaseViewHolder<MonthPaymentBookStoreData.OuterList> {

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
     * Index in mListDatas of the first book on screen; the slot click handlers add 0 to 3 to it,
     * so it must match what changeData last drew.
     */
    public int mStart;

    /**
     * Set on each setData to the row's list, which is used directly rather than copied.
     */
    public List<EllaFenData.Book> mListDatas; //所有数据

    public GuessLikeAdapter(ViewGroup parent, int layoutId) {
      super(parent, layoutId);
      ButterKnife.bind(this, itemView);
      // Listeners are set once in the constructor and read mStart and mListDatas when clicked, so
      // they follow whichever row was bound most recently.
      ClickThrottles.throttleClick(mTvMore, v -> {
        // Paging example with 10 books: 0 goes to 4 (4+4=8 fits); then to 8, but 8+4=12 exceeds
        // 10, so it goes back to 0; books 8 and 9 are never shown.
        mStart += 4;
        if ((mStart + 4) > mListDatas.size()) {
          mStart = 0;
        }
        // Passing true makes changeData call StatisticsTracker.ignore for each of the four books
        // shown after paging.
        changeData(mListDatas, mStart, true);
      });

      ClickThrottles.throttleClick(mClGuessLike1, v -> {
        openBookDetail(mStart);
      });
      ClickThrottles.throttleClick(mClGuessLike2, v -> {
        openBookDetail(mStart + 1);
      });
      ClickThrottles.throttleClick(mClGuessLike3, v -> {
        openBookDetail(mStart + 2);
      });
      ClickThrottles.throttleClick(mClGuessLike4, v -> {
        openBookDetail(mStart + 3);
      });
    }

    /**
     * Fills slots 0 to 3 from list[cPosition..cPosition+3]; the caller must make sure cPosition+3
     * is a valid index.
     */
    private void changeData(List<EllaFenData.Book> list, int cPosition, boolean track) {
      // Returns without changing anything when there are fewer than four books, leaving the views
      // as they were.
      if (list == null || list.size() < 4) {
        return;
      }
      // Read once and shared by all four books, so the whole page carries the same row index.
      int rPosition = getAdapterPosition();
      EllaFenData.Book book1 = list.get(cPosition);
      book1.rPosition = rPosition;
      book1.cPosition = cPosition;
      holder.getView(R.id.iv_cover0).setTag(ReaderApplication.markViewTagKey, book1);
      // Only the "more" path sets track, so books drawn on the first bind are not passed to
      // StatisticsTracker.ignore.
      if (track) {
        StatisticsTracker.ignore(book1);
      }
      holder.setText(R.id.tv_bookname0, book1.bookName)
              .setText(R.id.tv_intro0, book1.introduction)
              .setText(R.id.tv_author0, book1.authorPenName)
              .setText(R.id.tv_tag0, book1.getBookCategory().getName())
              .setImageUrl(R.id.iv_cover0, book1.coverImg, R.drawable.default_cover);

      EllaFenData.Book book2 = list.get(cPosition + 1);
      book2.rPosition = rPosition;
      book2.cPosition = cPosition + 1;
      holder.getView(R.id.iv_cover1).setTag(ReaderApplication.markViewTagKey, book2);
      if (track) {
        StatisticsTracker.ignore(book2);
      }
      holder.setText(R.id.tv_bookname1, book2.bookName)
              .setText(R.id.tv_intro1, book2.introduction)
              .setText(R.id.tv_author1, book2.authorPenName)
              .setText(R.id.tv_tag1, book2.getBookCategory().getName())
              .setImageUrl(R.id.iv_cover1, book2.coverImg, R.drawable.default_cover);

      EllaFenData.Book book3 = list.get(cPosition + 2);
      book3.rPosition = rPosition;
      book3.cPosition = cPosition + 2;
      holder.getView(R.id.iv_cover2).setTag(ReaderApplication.markViewTagKey, book3);
      if (track) {
        StatisticsTracker.ignore(book3);
      }
      holder.setText(R.id.tv_bookname2, book3.bookName)
              .setText(R.id.tv_intro2, book3.introduction)
              .setText(R.id.tv_author2, book3.authorPenName)
              .setText(R.id.tv_tag2, book3.getBookCategory().getName())
              .setImageUrl(R.id.iv_cover2, book3.coverImg, R.drawable.default_cover);

      EllaFenData.Book book4 = list.get(cPosition + 3);
      book4.rPosition = rPosition;
      book4.cPosition = cPosition + 3;
      holder.getView(R.id.iv_cover3).setTag(ReaderApplication.markViewTagKey, book4);
      if (track) {
        StatisticsTracker.ignore(book4);
      }
      holder.setText(R.id.tv_bookname3, book4.bookName)
              .setText(R.id.tv_intro3, book4.introduction)
              .setText(R.id.tv_author3, book4.authorPenName)
              .setText(R.id.tv_tag3, book4.getBookCategory().getName())
              .setImageUrl(R.id.iv_cover3, book4.coverImg, R.drawable.default_cover);
    }

    /**
     * Slot clicks call this with mStart plus the slot offset, for example slot 3 on the second
     * page gives index 7.
     */
    private void openBookDetail(int cPosition) {
      EllaFenData.Book book = mListDatas.get(cPosition);
      BookClickTracker.trackEllaFenClick(book);
      AnalyticsReporter.sharedMapFour.clear();
      AnalyticsReporter.sharedMapFour.put("BookID", book.bookId + "");
      AnalyticsReporter.sharedMapFour.put("BookName", book.bookName);
      // The Source is the fixed "Monthly_Guess" rather than the section name, unlike the other
      // book holders.
      AnalyticsReporter.sharedMapFour.put("Source", "Monthly_Guess");
      BookDetailActivity.startActivity(mContext, book.bookId + "", book.bookName, 1);
    }

    /**
     * Binding a row always starts again from the first page, even if a recycled holder was on a
     * later page.
     */
    @Override
    public void setData(MonthPaymentBookStoreData.OuterList data) {
      super.setData(data);
      mListDatas = data.list;
      // A null or short list collapses the row and returns before the "more" link or mStart is
      // touched.
      if (mListDatas == null || mListDatas.size() < 4) {
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.height = 0;
        itemView.setLayoutParams(layoutParams);
        return;
      }
      ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
      layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      itemView.setLayoutParams(layoutParams);
      // The link needs at least eight books, because the paging check only moves on when a full
      // second group of four fits.
      if (mListDatas.size() < 8) {
        mTvMore.setVisibility(View.GONE);
      } else {
        mTvMore.setVisibility(View.VISIBLE);
      }
      mStart = 0;
      // false keeps the first bind from calling StatisticsTracker.ignore.
      changeData(mListDatas, mStart, false);

    }

  }


  /**
   * Three-cover layout in which each cover is resized to a third of the screen width minus
   * margins; male/female picks and personalized picks use it.
   */
  public class BaseChoiceViewHolder extends BaseViewHolder<MonthPaymentBookStoreData.OuterList> {

    /**
     * The three sizes below are computed once per holder in the instance initializer, before the
     * constructor body runs.
     */
    public int mPicWidth;
    public int mPheight;
    public int mSwidht;

    {
      mSwidht = ScreenUtils.getScreenWidth(mContext);
      // Example on a 1080 px screen at density 3: 64 dp is 192 px, and (1080-192)/3 gives 296 px
      // width.
      mPicWidth = (mSwidht - DimenUtils.dpToPx(mContext, 64)) / 3;
      // Continuing the example, 296*75/56 = 22200/56, which integer division makes 396 px height.
      mPheight = mPicWidth * 75 / 56;//封面比例75:56
    }

    public BaseChoiceViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
      super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    /**
     * The "check more" link is hidden, but its listener is still set to open
     * MontPaymentTwoLevelActivity with the row's key, value and name.
     */
    public void bindData(Context context, MonthPaymentBookStoreData.OuterList data) {
      holder.setVisible(R.id.tv_checkmore, false);
      holder.setOnClickListener(R.id.tv_checkmore, v -> {
        //打开点进二级页面
        MontPaymentTwoLevelActivity.startActivity(context, data.key, data.value, data.name, null);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      });

      // With fewer than three books the row collapses before any list.get(0..2) call; the height
      // is set back below for rows with three or more.
      if (data.list.size() < 3) {
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.height = 0;
        itemView.setLayoutParams(layoutParams);
        return;
      }

      ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
      layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      itemView.setLayoutParams(layoutParams);

      EllaFenData.Book book1 = data.list.get(0);
      book1.rPosition = getAdapterPosition();
      book1.cPosition = 0;
      holder.getView(R.id.img_tops1).setTag(ReaderApplication.markViewTagKey, book1);
      holder.setText(R.id.tv_booknames1, book1.bookName)
              .setText(R.id.tv_titles, data.name)
              .setText(R.id.tv_authors1, book1.authorPenName)
              .setImageUrl(R.id.img_tops1, book1.coverImg, R.drawable.default_cover)
              .setOnClickListener(R.id.ll_books_1, v -> {
                BookClickTracker.trackEllaFenClick(book1);
                AnalyticsReporter.sharedMapFour.clear();
                AnalyticsReporter.sharedMapFour.put("BookID", book1.id + "");
                AnalyticsReporter.sharedMapFour.put("BookName", book1.name);
                AnalyticsReporter.sharedMapFour.put("Source", "Monthly_" + data.name);
                BookDetailActivity.startActivity(mContext, book1.bookId + "", book1.bookName, 1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
              });
      // Each cover gets the computed size on every bind, replacing whatever size the layout file
      // gives it.
      setImageParms(itemView.findViewById(R.id.img_tops1));

      EllaFenData.Book book2 = data.list.get(1);
      book2.rPosition = getAdapterPosition();
      book2.cPosition = 1;
      holder.getView(R.id.img_tops2).setTag(ReaderApplication.markViewTagKey, book2);
      holder.setText(R.id.tv_booknames2, book2.bookName)
              .setText(R.id.tv_authors2, book2.authorPenName)
              .setImageUrl(R.id.img_tops2, book2.coverImg, R.drawable.default_cover)
              .setOnClickListener(R.id.ll_books_2, v -> {
                BookClickTracker.trackEllaFenClick(book2);
                AnalyticsReporter.sharedMapFour.clear();
                AnalyticsReporter.sharedMapFour.put("BookID", book2.id + "");
                AnalyticsReporter.sharedMapFour.put("BookName", book2.name);
                AnalyticsReporter.sharedMapFour.put("Source", "Monthly_" + data.name);
                BookDetailActivity.startActivity(mContext, book2.bookId + "", book2.bookName, 1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
              });

      setImageParms(itemView.findViewById(R.id.img_tops2));

      EllaFenData.Book book3 = data.list.get(2);
      book3.rPosition = getAdapterPosition();
      book3.cPosition = 2;
      holder.getView(R.id.img_tops3).setTag(ReaderApplication.markViewTagKey, book3);
      // For the third book the size is set before the text and image, unlike the first two; the
      // final sizes are the same either way.
      setImageParms(itemView.findViewById(R.id.img_tops3));

      holder.setText(R.id.tv_booknames3, book3.bookName)
              .setText(R.id.tv_authors3, book3.authorPenName)
              .setImageUrl(R.id.img_tops3, book3.coverImg, R.drawable.default_cover)
              .setOnClickListener(R.id.ll_books_3, v -> {
                BookClickTracker.trackEllaFenClick(book3);

                AnalyticsReporter.sharedMapFour.clear();
                AnalyticsReporter.sharedMapFour.put("BookID", book3.id + "");
                AnalyticsReporter.sharedMapFour.put("BookName", book3.name);
                AnalyticsReporter.sharedMapFour.put("Source", "Monthly_" + data.name);
                BookDetailActivity.startActivity(mContext, book3.bookId + "", book3.bookName, 1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
              });
    }

    /**
     * Writes the precomputed mPicWidth and mPheight into the view's existing layout params and
     * applies them.
     */
    private void setImageParms(View view) {
      //按屏幕宽度计算的封面尺寸
      ViewGroup.LayoutParams lps = view.getLayoutParams();
      lps.height = mPheight;
      lps.width = mPicWidth;
      view.setLayoutParams(lps);
    }

    @Override
    public void setData(MonthPaymentBookStoreData.OuterList data) {
      super.setData(data);
      bindData(getContext(), data);
    }
  }

  /**
   * Shows every book in the row's list as a page of a CustomBanner with page indicators on the
   * right.
   */
  public class BaseBannerViewHolder extends BaseViewHolder<MonthPaymentBookStoreData.OuterList> {

    public BaseBannerViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
      super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }


    public void bindData(Context context, MonthPaymentBookStoreData.OuterList data) {
      final List<EllaFenData.Book> items = data.list;

      CustomBanner view = holder.getView(R.id.cb_mounthpayment_banner);
      //根据屏幕宽度自适应高度,图片比例360*95
      int width = ScreenUtils.getScreenWidth(mContext);
      // 720 by 190 is the same shape as the 360:95 ratio; for example, a 1080 px screen gives
      // ratio 1.5 and a banner height of 285 px.
      float radio = (float) (width / 720.0);
      float height = radio * 190.0F;
      // The params must be LinearLayout params to match the banner's parent.
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) height);
      // 16 dp side margins and 10 dp top and bottom margins are set on new params each time the
      // row is bound.
      params.setMargins(DensityUtils.dpToPx(context, 16.0F), DensityUtils.dpToPx(context, 10.0F),
              DensityUtils.dpToPx(context, 16.0F), DensityUtils.dpToPx(context, 10.0F));
      view.setLayoutParams(params);

      // setPages is given the row's list itself, so the banner pages and the click handler's
      // items.get(position) use the same list.
      view.setPages(MonthPaymentBookStroeHolderView::new, items)
              .setOnItemClickListener(position -> {
                // position is the banner page index, which becomes cPosition; rPosition is read at
                // click time rather than at bind time.
                EllaFenData.Book book = items.get(position);
                book.rPosition = getAdapterPosition();
                book.cPosition = position;
                BookClickTracker.trackEllaFenClick(book);
                AnalyticsReporter.sharedMapFour.clear();
                AnalyticsReporter.sharedMapFour.put("BookID", book.bookId + "");
                AnalyticsReporter.sharedMapFour.put("BookName", book.bookName);
                AnalyticsReporter.sharedMapFour.put("Source", "Monthly_Banner");
                BookDetailActivity.startActivity(context, "" + book.bookId, book.bookName, 1);
              }).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
              .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});
    }

    @Override
    public void setData(MonthPaymentBookStoreData.OuterList data) {
      super.setData(data);
      bindData(getContext(), data);
    }
  }

  /**
   * Shows two images whose clicks send each book's target to TypeParse instead of opening the book
   * detail page.
   */
  public class TwoImgViewHolder extends BaseViewHolder<MonthPaymentBookStoreData.OuterList> {

    @Bind(R.id.iv_cover1)
    public ImageView mIvCover1;
    @Bind(R.id.iv_cover2)
    public ImageView mIvCover2;

    public TwoImgViewHolder(ViewGroup parent, int layout) {
      super(parent, layout);
      ButterKnife.bind(this, itemView);
      ClickThrottles.throttleClick(mIvCover1, v -> {
        // The item is looked up by getPosition() when clicked, so the click uses the row now at
        // this holder's position rather than the row bound earlier.
        BookClickTracker.trackEllaFenClick(getItem(getPosition()).list.get(0));
        TypeParse.parseTarget(mContext, getItem(getPosition()).list.get(0).target);
      });
      ClickThrottles.throttleClick(mIvCover2, v -> {
        // The second image only responds when the row has at least two books; a null or shorter
        // list ignores the click.
        List<EllaFenData.Book> books = getItem(getPosition()).list;
        if (books == null || books.size() < 2) {
          return;
        }
        BookClickTracker.trackEllaFenClick(books.get(1));
        TypeParse.parseTarget(mContext, books.get(1).target);
      });
    }

    @Override
    public void setData(MonthPaymentBookStoreData.OuterList data) {
      super.setData(data);
      List<EllaFenData.Book> list = data.list;
      // A null list returns early, so covers and tags from an earlier row stay on a recycled
      // holder.
      if (list == null) {
        return;
      }
      if (list.size() > 0) {
        EllaFenData.Book book = data.list.get(0);
        ImageLoader2.loadImage(mContext, book.coverImg, R.drawable.default_cover_h, mIvCover1);

        book.rPosition = getAdapterPosition();
        book.cPosition = 0;
        mIvCover1.setTag(ReaderApplication.markViewTagKey, book);
      }
      // data.list is used here; it is the same reference as list and was checked for null above.
      if (data.list.size() > 1) {
        EllaFenData.Book book = data.list.get(1);
        ImageLoader2.loadImage(mContext, book.coverImg, R.drawable.default_cover_h, mIvCover2);

        book.rPosition = getAdapterPosition();
        book.cPosition = 1;
        mIvCover2.setTag(ReaderApplication.markViewTagKey, book);
      } else {
        // With only one book, the second image is set back to the placeholder and its tag cleared,
        // so a recycled holder shows no earlier book.
        ImageLoader2.loadImage(mContext, null, R.drawable.default_cover_h, mIvCover2);
        mIvCover2.setTag(ReaderApplication.markViewTagKey, null);
      }
    }
  }
}
