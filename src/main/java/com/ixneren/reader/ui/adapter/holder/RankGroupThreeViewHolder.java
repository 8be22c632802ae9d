/*
 * Renders one ranking group in a recycler list: a title, up to four tab buttons (one per ranking
 * list) and an eight-book grid for the chosen list. setData keeps the bound item and calls
 * bindData, which labels and hides tabs by list count, restores the tab from the item's selPos,
 * then calls changeData(false) to check that button and fill the grid. A user tap on a tab runs
 * the group listener, which maps the checked button to checkedTab, writes it back to the item's
 * selPos so a rebind keeps it, and calls changeData(true). The settingTab flag stops the
 * programmatic check inside changeData from calling changeData again.
 */
package com.ixneren.reader.ui.adapter.holder;

import androidx.annotation.LayoutRes;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.util2.ClickThrottles;
import app.util2.ImageLoader2;
import app.analytics.StatisticsTracker;
import app.analytics.BookClickTracker;
import app.core.base.ui.recycler.adapter.BaseViewHolder;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.model.EllaFenData;
import com.ixneren.reader.view.FangZhengTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * Binds an EllaFenItem whose lists hold at least two ranking lists, each with eight or more books;
 * items with fewer lists are ignored and lists with fewer books leave the grid as it was.
 */
public class RankGroupThreeViewHolder extends BaseViewHolder<EllaFenData.EllaFenItem> {

    /**
     * Item last passed to setData; the tab listener stores the chosen tab in its selPos.
     */
    public EllaFenData.EllaFenItem info;

    public RadioGroup radioGroup;
    public RadioButton rb_tiker1;
    public RadioButton rb_tiker2;
    public RadioButton rb_tiker3;
    public RadioButton rb_tiker4;
    public View view_line2;
    public View view_line3;
    public ImageView iv_cover1;
    public ImageView iv_cover2;
    public ImageView iv_cover3;
    public ImageView iv_cover4;
    public ImageView iv_cover5;
    public ImageView iv_cover6;
    public ImageView iv_cover7;
    public ImageView iv_cover8;
    public TextView tv_bookname1;
    public TextView tv_bookname2;
    public TextView tv_bookname3;
    public TextView tv_bookname4;
    public TextView tv_bookname5;
    public TextView tv_bookname6;
    public TextView tv_bookname7;
    public TextView tv_bookname8;
    public TextView tv_author1;
    public TextView tv_author2;
    public TextView tv_author3;
    public TextView tv_author4;
    public TextView tv_author5;
    public TextView tv_author6;
    public TextView tv_author7;
    public TextView tv_author8;
    public TextView tv_book_tag1;
    public TextView tv_book_tag2;
    public TextView tv_book_tag3;
    public TextView tv_book_tag4;
    public TextView tv_book_tag5;
    public TextView tv_book_tag6;
    public TextView tv_book_tag7;
    public TextView tv_book_tag8;
    public RelativeLayout rl_1;
    public RelativeLayout rl_2;
    public RelativeLayout rl_3;
    public RelativeLayout rl_4;
    public RelativeLayout rl_5;
    public RelativeLayout rl_6;
    public RelativeLayout rl_7;
    public RelativeLayout rl_8;
    public TextView tv_more;
    public Context context;
    //排行总榜数据
    public List<EllaFenData.Book> mLists;

    // 标题
    public FangZhengTextView tv_title;

    /**
     * Ranges over 0 to 3, one value per button rb_tiker1 to rb_tiker4, and is used in changeData
     * as an index into mLists after clamping.
     */
    public int checkedTab = 0;//选中第几个

    // True while changeData checks a tab button itself.
    private boolean settingTab;

    /**
     * The context argument is kept for image loading and color lookups; the layout is inflated
     * from the parent's context without attaching it, as a recycler item requires.
     */
    public RankGroupThreeViewHolder(Context context, ViewGroup parent, @LayoutRes int id) {
        super(LayoutInflater.from(parent.getContext()).inflate(id, parent, false));
        this.context = context;
        radioGroup = itemView.findViewById(R.id.radioGroup);
        rb_tiker1 = itemView.findViewById(R.id.rb_tiker1);
        rb_tiker2 = itemView.findViewById(R.id.rb_tiker2);
        rb_tiker3 = itemView.findViewById(R.id.rb_tiker3);
        rb_tiker4 = itemView.findViewById(R.id.rb_tiker4);
        view_line2 = itemView.findViewById(R.id.view_line2);
        view_line3 = itemView.findViewById(R.id.view_line3);

        iv_cover1 = itemView.findViewById(R.id.iv_cover1);
        iv_cover2 = itemView.findViewById(R.id.iv_cover2);
        iv_cover3 = itemView.findViewById(R.id.iv_cover3);
        iv_cover4 = itemView.findViewById(R.id.iv_cover4);
        iv_cover5 = itemView.findViewById(R.id.iv_cover5);
        iv_cover6 = itemView.findViewById(R.id.iv_cover6);
        iv_cover7 = itemView.findViewById(R.id.iv_cover7);
        iv_cover8 = itemView.findViewById(R.id.iv_cover8);

        tv_bookname1 = itemView.findViewById(R.id.tv_bookname1);
        tv_bookname2 = itemView.findViewById(R.id.tv_bookname2);
        tv_bookname3 = itemView.findViewById(R.id.tv_bookname3);
        tv_bookname4 = itemView.findViewById(R.id.tv_bookname4);
        tv_bookname5 = itemView.findViewById(R.id.tv_bookname5);
        tv_bookname6 = itemView.findViewById(R.id.tv_bookname6);
        tv_bookname7 = itemView.findViewById(R.id.tv_bookname7);
        tv_bookname8 = itemView.findViewById(R.id.tv_bookname8);

        tv_author1 = itemView.findViewById(R.id.tv_author1);
        tv_author2 = itemView.findViewById(R.id.tv_author2);
        tv_author3 = itemView.findViewById(R.id.tv_author3);
        tv_author4 = itemView.findViewById(R.id.tv_author4);
        tv_author5 = itemView.findViewById(R.id.tv_author5);
        tv_author6 = itemView.findViewById(R.id.tv_author6);
        tv_author7 = itemView.findViewById(R.id.tv_author7);
        tv_author8 = itemView.findViewById(R.id.tv_author8);

        tv_book_tag1 = itemView.findViewById(R.id.tv_book_tag1);
        tv_book_tag2 = itemView.findViewById(R.id.tv_book_tag2);
        tv_book_tag3 = itemView.findViewById(R.id.tv_book_tag3);
        tv_book_tag4 = itemView.findViewById(R.id.tv_book_tag4);
        tv_book_tag5 = itemView.findViewById(R.id.tv_book_tag5);
        tv_book_tag6 = itemView.findViewById(R.id.tv_book_tag6);
        tv_book_tag7 = itemView.findViewById(R.id.tv_book_tag7);
        tv_book_tag8 = itemView.findViewById(R.id.tv_book_tag8);

        rl_1 = itemView.findViewById(R.id.rl_1);
        rl_2 = itemView.findViewById(R.id.rl_2);
        rl_3 = itemView.findViewById(R.id.rl_3);
        rl_4 = itemView.findViewById(R.id.rl_4);
        rl_5 = itemView.findViewById(R.id.rl_5);
        rl_6 = itemView.findViewById(R.id.rl_6);
        rl_7 = itemView.findViewById(R.id.rl_7);
        rl_8 = itemView.findViewById(R.id.rl_8);
        tv_more = itemView.findViewById(R.id.tv_more);


        tv_title = itemView.findViewById(R.id.tv_title);
        // Runs on user taps and also when changeData checks a button itself, which is why it
        // consults settingTab before redrawing.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Both the id and isChecked must match; any other case, including rb_tiker1 or a
                // cleared group with id -1, falls back to tab 0.
                if (i == rb_tiker2.getId() && rb_tiker2.isChecked()) {
                    checkedTab = 1;
                } else if (i == rb_tiker3.getId() && rb_tiker3.isChecked()) {
                    checkedTab = 2;
                } else if (i == rb_tiker4.getId() && rb_tiker4.isChecked()) {
                    checkedTab = 3;
                } else {
                    checkedTab = 0;
                }
                // Writing selPos back lets the same item, rebound after scrolling, reopen on the
                // tab the user last picked.
                if (null != info) {
                    info.selPos = checkedTab;
                }
                if (!settingTab) {
                    changeData(true);
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, i);
            }
        });
    }

    /**
     * flag is true only on a tab change and false on the first bind from bindData; it is passed
     * through to setBookInfo.
     */
    private void changeData(boolean flag) {
        // Needs at least two lists, matching the guard in bindData; otherwise nothing in the row
        // changes.
        if (null != mLists && mLists.size() > 1) {
            // setChecked on a button that is not yet checked fires the group listener, which then
            // skips changeData while settingTab is set. On an already checked button nothing fires,
            // so a user tap does not loop.
            settingTab = true;
            if (checkedTab == 1) {
                rb_tiker2.setChecked(true);
            } else if (checkedTab == 2) {
                rb_tiker3.setChecked(true);
            } else if (checkedTab == 3) {
                rb_tiker4.setChecked(true);
            } else {
                rb_tiker1.setChecked(true);
            }
            settingTab = false;

            // 选中位置超出列表时取最后一个
            EllaFenData.Book book;
            // With three lists the third list sits on rb_tiker4, so checkedTab is 3; since 3 >=
            // size 3, index 2 is used. With two lists, checkedTab 3 maps to index 1 the same way.
            if (checkedTab >= mLists.size()) {
                book = mLists.get(mLists.size() - 1);
            } else {
                book = mLists.get(checkedTab);
            }
            if (book == null) {
                return;
            }
            // The more link is shown only for a list that has a target, and its click opens that
            // list's target through TypeParse.
            if (TextUtils.isEmpty(book.target)) {
                tv_more.setVisibility(View.GONE);
            } else {
                tv_more.setVisibility(View.VISIBLE);
                ClickThrottles.throttleClick(tv_more, v -> {
                    // book.target is read again when the click happens rather than taken from the
                    // check above.
                    if (TextUtils.isEmpty(book.target)) {
                        return;
                    }
                    TypeParse.parseTarget(mContext, book.target);

                });
            }

            // The grid has exactly eight cells, so a list with fewer than eight books returns here
            // and leaves every cell showing its earlier content.
            if (book.lists == null || book.lists.size() < 8) {
                return;
            }

            setBookInfo(flag, 0, iv_cover1, tv_bookname1, tv_author1, rl_1, tv_book_tag1, book);
            setBookInfo(flag, 1, iv_cover2, tv_bookname2, tv_author2, rl_2, tv_book_tag2, book);
            setBookInfo(flag, 2, iv_cover3, tv_bookname3, tv_author3, rl_3, tv_book_tag3, book);
            setBookInfo(flag, 3, iv_cover4, tv_bookname4, tv_author4, rl_4, tv_book_tag4, book);
            setBookInfo(flag, 4, iv_cover5, tv_bookname5, tv_author5, rl_5, tv_book_tag5, book);
            setBookInfo(flag, 5, iv_cover6, tv_bookname6, tv_author6, rl_6, tv_book_tag6, book);
            setBookInfo(flag, 6, iv_cover7, tv_bookname7, tv_author7, rl_7, tv_book_tag7, book);
            setBookInfo(flag, 7, iv_cover8, tv_bookname8, tv_author8, rl_8, tv_book_tag8, book);
        }
    }

    /**
     * Fills one grid cell from book.lists at index (0 to 7): cover, name, a subtitle and its
     * color, and a throttled click that opens the book's target and records the click.
     */
    private void setBookInfo(boolean flag, int index, ImageView iv_cover, TextView tv_bookname, TextView tv_author,
                             RelativeLayout rl, TextView tv_book_tag, EllaFenData.Book book) {
        final EllaFenData.Book item = book.lists.get(index);
        // A null entry skips only this cell; the cell keeps whatever it showed before.
        if (item == null) {
            return;
        }
        ImageLoader2.loadRoundImage(context, item.coverImg, R.drawable.default_cover, iv_cover,
                4, 48, 63);
        tv_bookname.setText(item.bookName);
        // The tag text is cleared on every bind so a recycled cell never shows an old tag.
        tv_book_tag.setText("");
        // A list of type 200 shows each book's remark as the subtitle; any other type shows the
        // category name.
        tv_author.setText(book.type == 200 ? item.remark : item.categoryName);
        int color;
        if (book.type == 200) {
            if (!TextUtils.isEmpty(item.remarkColor)) {
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse,
                // such as a missing leading '#'.
                color = Color.parseColor(item.remarkColor);
            } else {
                color = ContextCompat.getColor(context, R.color.recommend_color);
            }

        } else {
            color = ContextCompat.getColor(context, R.color.text_color_c103);
        }
        tv_author.setTextColor(color);
        // Stores the book on the cover view under ReaderApplication.markViewTagKey so other code
        // can read it from the view.
        iv_cover.setTag(ReaderApplication.markViewTagKey, item);
        // The click handler captures this cell's item, so each rebind swaps in a handler for the
        // newly shown book.
        ClickThrottles.throttleClick(rl, v -> {
            if (TextUtils.isEmpty(item.target)) {
                return;
            }
            TypeParse.parseTarget(mContext, item.target);
            BookClickTracker.trackEllaFenClick(item);
        });
        // Only a tab switch passes the books to StatisticsTracker.ignore; the first bind through
        // bindData does not.
        if (flag) {
            StatisticsTracker.ignore(item);
        }
    }

    /**
     * Returns without touching any view when info is null or holds fewer than two lists.
     */
    public void bindData(Context context, EllaFenData.EllaFenItem info) {
        if (null == info) {
            return;
        }
        if (null == info.lists || info.lists.size() <= 1) {
            return;
        }
        // checkedTab must be restored before changeData runs, because changeData checks the button
        // and picks the list from it.
        checkedTab = info.selPos;
        tv_title.setText(info.name);
        mLists = info.lists;
        int count = mLists.size();
        EllaFenData.Book book1 = mLists.get(0);
        EllaFenData.Book book2 = mLists.get(1);
        rb_tiker1.setText(book1.name);

        // The last list always goes on rb_tiker4; with two lists rb_tiker1 and rb_tiker4 remain,
        // and with three rb_tiker2 is shown as well. The clamp in changeData maps checkedTab 3 to
        // the last list. With more than four lists no branch runs, and only rb_tiker1's text
        // changes.
        if (count == 2) {
            rb_tiker2.setVisibility(View.GONE);
            view_line2.setVisibility(View.GONE);
            rb_tiker3.setVisibility(View.GONE);
            view_line3.setVisibility(View.GONE);
            rb_tiker4.setText(book2.name);
        } else if (count == 3) {
            EllaFenData.Book book3 = mLists.get(2);
            rb_tiker2.setVisibility(View.VISIBLE);
            view_line2.setVisibility(View.VISIBLE);
            rb_tiker3.setVisibility(View.GONE);
            view_line3.setVisibility(View.GONE);
            rb_tiker2.setText(book2.name);
            rb_tiker4.setText(book3.name);

        } else if (count == 4) {
            EllaFenData.Book book3 = mLists.get(2);
            EllaFenData.Book book4 = mLists.get(3);
            rb_tiker2.setVisibility(View.VISIBLE);
            view_line2.setVisibility(View.VISIBLE);
            rb_tiker3.setVisibility(View.VISIBLE);
            view_line3.setVisibility(View.VISIBLE);
            rb_tiker2.setText(book2.name);
            rb_tiker3.setText(book3.name);
            rb_tiker4.setText(book4.name);

        }

        changeData(false);
    }


    /**
     * info is set before bindData so that a tab tap during or after binding writes selPos to the
     * item now shown.
     */
    @Override
    public void setData(EllaFenData.EllaFenItem ellaFenItem) {
        super.setData(ellaFenItem);
        info = ellaFenItem;
        bindData(getContext(), ellaFenItem);
    }
}
