/*
 * Backs a RecyclerView list of mixed welfare-center rows. getViewType reads each item's type, and
 * OnCreateViewHolder turns it into one of six holder classes. Each holder finds its views in its
 * constructor and installs throttled click listeners that read a field filled by setData, so cover
 * and task clicks do nothing until the holder is first bound. Task rows can have their status
 * raised locally while binding, and refreshItem later sets a matching task to 2 and redraws that
 * row. The adapter keeps the daily PK holder it created so onDestroy can release that holder's
 * view.
 */
package com.ixneren.reader.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.analytics.BookClickTracker;
import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;
import app.util2.AppConstants2;
import app.util2.ClickThrottles;
import app.util.DateUtils2;
import app.util2.DensityUtils;
import app.util2.DpUtils;
import app.util2.ImageLoader2;
import app.util2.PreferenceStore;
import app.util2.ReadTimeStats;
import app.util2.ScreenUtils;
import app.util2.UserSession;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.model.DailyPkResult;
import com.ixneren.reader.model.WelfareCenterBean;
import com.ixneren.reader.support.WelfareCenterTaskEvent;
import com.ixneren.reader.ui.activity.FreeChannelActivity;
import com.ixneren.reader.view.items.DailyPkView;
import com.ixneren.reader.view.roundwidget.RoundTextView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class WelfareCenterAdapter extends BaseRecyclerAdapter<WelfareCenterBean.WelfareItem> {
    /**
     * Holds only the most recently created daily PK holder; each new one created in
     * OnCreateViewHolder replaces it.
     */
    public DailyPkViewHolder dailyPkViewHolder;

    public WelfareCenterAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the item's type from getViewType; ITEM_ONE_IMG and any value outside
        // ITEM_TYPE both get the single-image holder.
        switch (viewType) {
            case ITEM_TYPE.ITEM_TYPE_TITLE:
                return new TitleViewHolder(parent, R.layout.layout_welfare_title);
            case ITEM_TYPE.ITEM_FREE_BOOK:
                return new FreeBookViewHolder(parent, R.layout.layout_welfare_free_books);
            case ITEM_TYPE.ITEM_TASK:
                return new TaskViewHolder(parent, R.layout.layout_welfare_task);
            case ITEM_TYPE.ITEM_ONE_IMG:
                return new WelfareViewHolder(parent, R.layout.layout_welfare_more);
            case ITEM_TYPE.ITEM_TYPE_THREE_IMGS:
                return new ThreeImageViewHolder(parent, R.layout.layout_welfare_three_imgs);
            case ITEM_TYPE.ITEM_TYPE_DAILY_PK:
                // Kept in the field before returning so onDestroy can call destroy on it.
                dailyPkViewHolder = new DailyPkViewHolder(parent, R.layout.item_well_chosen_pk);
                return dailyPkViewHolder;
            default:
                return new WelfareViewHolder(parent, R.layout.layout_welfare_more);
        }
    }


    /**
     * Shows the daily PK block through a DailyPkView bound by ButterKnife, and hides it when the
     * item carries no stake data.
     */
    public static class DailyPkViewHolder extends BaseViewHolder<WelfareCenterBean.WelfareItem> {
        @Bind(R.id.root_daily_pk)
        public DailyPkView dailyPkView;

        public DailyPkViewHolder(ViewGroup parent, int res) {
            super(parent, res);
            ButterKnife.bind(this, itemView);
        }


        /**
         * Reached through the adapter's onDestroy; the null check skips release when the view was
         * never bound.
         */
        public void destroy() {
            if (dailyPkView != null) {
                dailyPkView.release();
            }
        }

        @Override
        public void setData(WelfareCenterBean.WelfareItem item) {
            // The checks run left to right, so each one guards the dereference in the next; an
            // empty list hides the view just as a null does.
            if (item == null || item.dailyStake == null || item.dailyStake.getTransData() == null
                    || item.dailyStake.getTransData().size() == 0) {// 不显示数据为空的
                dailyPkView.setVisibility(View.GONE);
            } else {
                dailyPkView.setVisibility(View.VISIBLE);
                dailyPkView.setPkData(item.dailyStake.getTransData(), item.title);
            }

        }

    }


    /**
     * 福利item布局
     */
    public static class WelfareViewHolder extends BaseViewHolder<WelfareCenterBean.WelfareItem> {
        /**
         * Set by setData and read by the click listener; while it is null, clicks are ignored.
         */
        public WelfareCenterBean.Recommend recommend;

        public ImageView iv_welfare;

        public WelfareViewHolder(ViewGroup parent, int res) {
            super(parent, res);

            iv_welfare = (ImageView) itemView.findViewById(R.id.iv_welfare);

            // A throttled click opens the recommendation's target through TypeParse.
            ClickThrottles.throttleClick(iv_welfare, click -> {
                if (recommend != null) {
                    TypeParse.parseTarget(getContext(), recommend.target);
                }

            });
        }


        @Override
        public void setData(WelfareCenterBean.WelfareItem data) {
            // Assigned before the null check, so a recycled holder drops the old recommendation;
            // when it is null, size and image are left as they were.
            recommend = data.recommend;
            if (recommend == null)
                return;
            // Width is screen width minus 30dp and height keeps a 335:108 ratio; for a 1080px
            // screen at density 3, width is 1080 - 90 = 990 and height is 990 * 108 / 335 = 319
            // after integer truncation.
            int width = ScreenUtils.getScreenWidth(getContext()) - DensityUtils.dpToPx(getContext(), 30.0F);

            int height = width * 108 / 335;

            ViewGroup.LayoutParams layoutParams = iv_welfare.getLayoutParams();
            layoutParams.height = height;
            layoutParams.width = width;
            iv_welfare.setLayoutParams(layoutParams);

            // data.recommend is the same object as the recommend field at this point.
            ImageLoader2.loadImage(getContext(), data.recommend.img, R.drawable.default_cover_h, iv_welfare, 2);
        }
    }


    /**
     * 三张图片
     */
    public static class ThreeImageViewHolder extends BaseViewHolder<WelfareCenterBean.WelfareItem> {
        /**
         * Set by setData and read by all three click listeners.
         */
        public WelfareCenterBean.WelfareItem item;

        public ImageView iv_cover1, iv_cover2, iv_cover3;

        public ThreeImageViewHolder(ViewGroup parent, int res) {
            super(parent, res);
            iv_cover1 = (ImageView) itemView.findViewById(R.id.iv_cover1);
            iv_cover2 = (ImageView) itemView.findViewById(R.id.iv_cover2);
            iv_cover3 = (ImageView) itemView.findViewById(R.id.iv_cover3);


            // A click fires only when an item is bound and hasValidMidRecommend() returns true;
            // cover 1, 2 and 3 open midRecommends entries 0, 1 and 2.
            ClickThrottles.throttleClick(iv_cover1, v -> {
                if (item != null && item.hasValidMidRecommend()) {
                    TypeParse.parseTarget(getContext(), item.midRecommends.get(0).target);
                }

            });

            ClickThrottles.throttleClick(iv_cover2, v -> {
                if (item != null && item.hasValidMidRecommend()) {
                    TypeParse.parseTarget(getContext(), item.midRecommends.get(1).target);
                }
            });

            ClickThrottles.throttleClick(iv_cover3, v -> {
                if (item != null && item.hasValidMidRecommend()) {
                    TypeParse.parseTarget(getContext(), item.midRecommends.get(2).target);
                }
            });


        }


        /**
         * 设置图片大小
         */
        private void resizeImageView(ImageView iv_cover) {
            // Three equal widths from screen width minus 50dp, with height at a 105:66 ratio; for
            // 1080px at density 3, (1080 - 150) / 3 = 310 and 310 * 66 / 105 = 194.
            int imagewidth = (ScreenUtils.getScreenWidth(getContext()) - DensityUtils.dpToPx(getContext(), 50.0F)) / 3;
            int imageheight = imagewidth * 66 / 105;

            // The cast needs the cover's parent to be a LinearLayout; any other parent type throws
            // ClassCastException here.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_cover.getLayoutParams();
            layoutParams.height = imageheight;
            layoutParams.width = imagewidth;
            iv_cover.setLayoutParams(layoutParams);
        }

        @Override
        public void setData(WelfareCenterBean.WelfareItem data) {
            super.setData(data);
            // Stored before the validity check so the click listeners see the current item; when
            // it is not valid, the covers keep whatever sizes and images they already had.
            item = data;
            if (data.hasValidMidRecommend()) {
                resizeImageView(iv_cover1);
                resizeImageView(iv_cover2);
                resizeImageView(iv_cover3);
                ImageLoader2.loadImage(getContext(), data.midRecommends.get(0).img, R.drawable.default_cover_h, iv_cover1, 2);
                ImageLoader2.loadImage(getContext(), data.midRecommends.get(1).img, R.drawable.default_cover_h, iv_cover2, 2);
                ImageLoader2.loadImage(getContext(), data.midRecommends.get(2).img, R.drawable.default_cover_h, iv_cover3, 2);
            }
        }
    }


    /**
     * 福利中心分组标题
     */
    public static class TitleViewHolder extends BaseViewHolder<WelfareCenterBean.WelfareItem> {

        public TextView tv_group_title;

        public TitleViewHolder(ViewGroup parent, int res) {
            super(parent, res);
            tv_group_title = (TextView) itemView.findViewById(R.id.tv_group_title);
        }


        @Override
        public void setData(WelfareCenterBean.WelfareItem data) {
            super.setData(data);
            // The group header shows the item's title and nothing else.
            tv_group_title.setText(data.title);
        }
    }


    /**
     * 福利中心任务栏
     */
    public static class TaskViewHolder extends BaseViewHolder<WelfareCenterBean.WelfareItem> {
        /**
         * Set by setData and read by the action button's listener.
         */
        public WelfareCenterBean.WelfareItem item;


        public TextView
                tv_task_title,
                tv_task_progress,
                tv_task_desc;
        public RoundTextView tv_task_action;
        public View divide;

        public TaskViewHolder(ViewGroup parent, int res) {
            super(parent, res);
            tv_task_title = (TextView) itemView.findViewById(R.id.tv_task_title);
            tv_task_progress = (TextView) itemView.findViewById(R.id.tv_task_progress);
            tv_task_desc = (TextView) itemView.findViewById(R.id.tv_task_desc);
            tv_task_action = (RoundTextView) itemView.findViewById(R.id.tv_task_action);
            // Status 0 opens buttonTarget and posts an empty WelfareCenterTaskEvent; status 1
            // posts an event that carries the task; any other status does nothing.
            ClickThrottles.throttleClick(tv_task_action, v -> {
                if (item == null || item.task == null) {
                    return;
                }
                if (item.task.status == 0) {
                    TypeParse.parseTarget(getContext(), item.task.buttonTarget);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new WelfareCenterTaskEvent());
                } else if (item.task.status == 1) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new WelfareCenterTaskEvent(item.task));

                }

            });
            divide = itemView.findViewById(R.id.divide);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(WelfareCenterBean.WelfareItem data) {
            super.setData(data);
            item = data;
            if (data.task != null) {
                tv_task_title.setText(data.task.name);
                tv_task_desc.setText(data.task.desc);
                // Progress reads as done over total, for example doneCount 1 and count 3 give
                // "1/3".
                tv_task_progress.setText(data.task.doneCount + "/" + data.task.count);
                // Status 1 and 2 replace this text below; every other status keeps the server's
                // buttonTitle.
                tv_task_action.setText(data.task.buttonTitle);

                // 每日读书任务的状态在本地判断
                if ("dayReadBook".equalsIgnoreCase(data.task.className) && UserSession.getInstance().getUserId() > 0) {
                    // The key joins the constant, today's date and the user id, so a new day or
                    // another user gets a different key; only the key's presence is checked.
                    String key = AppConstants2.DAILY_READ_KEY + DateUtils2.getTodayDate() + UserSession.getInstance().getUserId();
                    boolean hasReadToday = PreferenceStore.getInstance().contains(key);

                    // 今日阅读达到三十分钟且已有记录时，status小于等于1就改成1
                    if (ReadTimeStats.getTodayReadMinutes() >= 30 && hasReadToday && data.task.status <= 1) {
                        // This writes to the shared model, so the click listener and later binds
                        // also see status 1; a status of 2 is never lowered.
                        data.task.status = 1;
                    }
                }


                // Every branch sets background, stroke and text colour, so a recycled holder never
                // keeps the previous row's style; status 1 shows a red filled button, status 2 a
                // grey one, and any other status a transparent button with a red outline.
                switch (data.task.status) {
                    case 1:
                        tv_task_action.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.sw_on_red));
                        tv_task_action.getDelegate().setStrokeColor(getContext().getResources().getColor(R.color.sw_on_red));
                        tv_task_action.setTextColor(getContext().getResources().getColor(R.color.white));
                        tv_task_action.setText("  " + "领取" + "  ");
                        break;
                    case 2:
                        tv_task_action.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.sw_md_solid_normal));
                        tv_task_action.getDelegate().setStrokeColor(getContext().getResources().getColor(R.color.sw_md_solid_normal));
                        tv_task_action.setTextColor(getContext().getResources().getColor(R.color.color_acacac));
                        tv_task_action.setText("已领取");
                        break;
                    default:
                        tv_task_action.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
                        tv_task_action.getDelegate().setStrokeColor(getContext().getResources().getColor(R.color.sw_on_red));
                        tv_task_action.setTextColor(getContext().getResources().getColor(R.color.sw_on_red));
                        break;
                }
            }
            // Head takes priority over tail; a row that is neither gets the flat F7F7F7 colour.
            // This runs even when the task is null.
            itemView.setBackground(data.head ? getContext().getResources().getDrawable(R.drawable.shape_task_bg)
                    : (data.tail ? getContext().getResources().getDrawable(R.drawable.shape_task_bg_tail)
                    : new ColorDrawable(getContext().getResources().getColor(R.color.color_F7F7F7))));
            // The tail row hides its divider; all other rows show it.
            divide.setVisibility(data.tail ? View.GONE : View.VISIBLE);
        }


    }

    /**
     * Shows three free books with cover, name and author, plus a button that opens the free
     * channel.
     */
    public static class FreeBookViewHolder extends BaseViewHolder<WelfareCenterBean.WelfareItem> {
        public WelfareCenterBean.WelfareItem item;

        public TextView tv_bookname1;
        public TextView tv_bookname2;
        public TextView tv_bookname3;

        public TextView tv_author1;
        public TextView tv_author2;
        public TextView tv_author3;

        public ImageView iv_cover1, iv_cover2, iv_cover3;

        public FreeBookViewHolder(ViewGroup parent, int res) {
            super(parent, res);

            // Kept as a local because its click opens FreeChannelActivity whatever the bound data
            // is.
            RoundTextView tv_more_books = (RoundTextView) itemView.findViewById(R.id.tv_more_books);
            iv_cover1 = (ImageView) itemView.findViewById(R.id.iv_cover1);
            iv_cover2 = (ImageView) itemView.findViewById(R.id.iv_cover2);
            iv_cover3 = (ImageView) itemView.findViewById(R.id.iv_cover3);

            tv_bookname1 = (TextView) itemView.findViewById(R.id.tv_bookname1);
            tv_bookname2 = (TextView) itemView.findViewById(R.id.tv_bookname2);
            tv_bookname3 = (TextView) itemView.findViewById(R.id.tv_bookname3);

            tv_author1 = (TextView) itemView.findViewById(R.id.tv_author1);
            tv_author2 = (TextView) itemView.findViewById(R.id.tv_author2);
            tv_author3 = (TextView) itemView.findViewById(R.id.tv_author3);

            //点击更多
            ClickThrottles.throttleClick(tv_more_books, v -> FreeChannelActivity.start(getContext()));

            // A click fires only when an item is bound and hasFreeBooks() returns true; the book's
            // position is set before BookClickTracker reads that book.
            ClickThrottles.throttleClick(iv_cover1, v -> {
                if (item != null && item.hasFreeBooks()) {
                    TypeParse.parseTarget(getContext(), item.books.get(0).target);
                    // getAdapterPosition is RecyclerView.NO_POSITION (-1) when the holder is not
                    // attached to a position.
                    item.books.get(0).position = getAdapterPosition();
                    BookClickTracker.trackBookClick(item.books.get(0));
                }
            });
            ClickThrottles.throttleClick(iv_cover2, v -> {
                if (item != null && item.hasFreeBooks()) {
                    TypeParse.parseTarget(getContext(), item.books.get(1).target);
                    item.books.get(1).position = getAdapterPosition();
                    BookClickTracker.trackBookClick(item.books.get(1));
                }
            });
            ClickThrottles.throttleClick(iv_cover3, v -> {
                if (item != null && item.hasFreeBooks()) {
                    TypeParse.parseTarget(getContext(), item.books.get(2).target);
                    item.books.get(2).position = getAdapterPosition();
                    BookClickTracker.trackBookClick(item.books.get(2));
                }
            });

            // Sizes are set once at construction because they depend only on display width, not on
            // the bound data.
            measureGridItemWidth(itemView, iv_cover1);
            measureGridItemWidth(itemView, iv_cover2);
            measureGridItemWidth(itemView, iv_cover3);
        }

        private void measureGridItemWidth(View itemView, View coverView) {
            // For a 1080px display at density 3, width is (1080 - 300) / 3 = 260 and height is 260
            // * 130 / 98 = 344 after integer truncation.
            int width = (DpUtils.getDisplayWidth() - DensityUtils.dpToPx(getContext(), 100)) / 3;
            ViewGroup.LayoutParams layoutParams = coverView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = width * 130 / 98;
            coverView.setLayoutParams(layoutParams);
        }


        @Override
        public void setData(WelfareCenterBean.WelfareItem data) {
            super.setData(data);
            item = data;
            // When hasFreeBooks() is false, covers, names and authors keep their earlier contents.
            if (data.hasFreeBooks()) {
                ImageLoader2.loadImage(getContext(), data.books.get(0).coverImg, R.drawable.default_cover, iv_cover1, 4);
                ImageLoader2.loadImage(getContext(), data.books.get(1).coverImg, R.drawable.default_cover, iv_cover2, 4);
                ImageLoader2.loadImage(getContext(), data.books.get(2).coverImg, R.drawable.default_cover, iv_cover3, 4);

                tv_bookname1.setText(data.books.get(0).bookName);
                tv_bookname2.setText(data.books.get(1).bookName);
                tv_bookname3.setText(data.books.get(2).bookName);

                tv_author1.setText(data.books.get(0).authorPenName);
                tv_author2.setText(data.books.get(1).authorPenName);
                tv_author3.setText(data.books.get(2).authorPenName);

                // Each cover is tagged with its book model under markViewTagKey, so code that
                // reads this tag from the view can recover the book.
                iv_cover1.setTag(ReaderApplication.markViewTagKey, data.books.get(0));
                iv_cover2.setTag(ReaderApplication.markViewTagKey, data.books.get(1));
                iv_cover3.setTag(ReaderApplication.markViewTagKey, data.books.get(2));
            }
        }

    }

    @Override
    public int getViewType(int position) {
        // The item's type field must hold one of the ITEM_TYPE values for OnCreateViewHolder to
        // choose a matching holder; a null item throws here.
        WelfareCenterBean.WelfareItem item = getItem(position);
        return item.type;
    }

    /**
     * With SOURCE retention the annotation is dropped at compile time; its int constants are the
     * view types used in OnCreateViewHolder's switch.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ITEM_TYPE {
        int ITEM_TYPE_TITLE = 0;
        int ITEM_FREE_BOOK = 1;
        int ITEM_TASK = 2;
        int ITEM_ONE_IMG = 3;//一个推荐位
        int ITEM_TYPE_THREE_IMGS = 4;//三个推荐位
        int ITEM_TYPE_DAILY_PK = 5;
    }

    /**
     * Releases only the daily PK view held in dailyPkViewHolder; it does nothing if no such holder
     * was created.
     */
    public void onDestroy() {
        if (dailyPkViewHolder != null) {
            dailyPkViewHolder.destroy();
        }


    }

    /**
     * Finds the first item whose task id matches, sets that task's status to 2, and redraws only
     * that row, which TaskViewHolder then shows as the grey "已领取" button. It stops after the first
     * match, does nothing when there is no match, and throws if task is null.
     */
    public void refreshItem(WelfareCenterBean.Task task) {
        List<WelfareCenterBean.WelfareItem> list = getAllData();
        for (int i = 0; i < list.size(); i++) {
            WelfareCenterBean.WelfareItem item = list.get(i);
            if (item.task != null && item.task.id == task.id) {
                item.task.status = 2;
                notifyItemChanged(getPosition(item));
                break;
            }
        }
    }


}
