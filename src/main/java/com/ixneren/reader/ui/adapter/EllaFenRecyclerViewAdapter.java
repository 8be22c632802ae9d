/*
 * Feeds a RecyclerView from a list of feed items, each carrying a numeric type and a list of
 * books, and turns each item into one of several row layouts. getItemCount adds one trailing
 * progress row after the data, getItemViewType maps an item's type number to a view-type code,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder casts the
 * holder back and hands it the item. Every holder binds its widgets in its constructor and fills
 * them in bindData, loading covers through Glide with the adapter's context. The item list is
 * shared by reference, so all three callbacks see the same size and entries.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.swipe.reveal.SwipeRevealController;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.model.EllaFenData;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class EllaFenRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the caller's list itself, not a copy; after changing it the caller must notify the
     * adapter so the count and view types stay in step with what is displayed.
     */
    public List<EllaFenData.EllaFenItem> infos;
    public Context context;
    /**
     * Built once from the constructor's context and reused for every inflate in
     * onCreateViewHolder.
     */
    public LayoutInflater mLayoutInflater;
    /**
     * View-type codes returned by getItemViewType and tested in onCreateViewHolder; they are not
     * the same numbers as an item's own type field, e.g. item type 2 maps to NORMAL (0). Fields of
     * an annotation type are implicitly static final, and SOURCE retention drops the annotation
     * itself at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ITEM_TYPE {
        public int NORMAL = 0;
        public int RANK = 1;
        public int TOPIC = 2;
        public int RECOMMEND = 3;
        public int GUESS_YOU_LIKE = 4;
        public int PROGRESS = 5;
        public int RANK4 = 6;
        public int OTHER = 7;
    }

    public EllaFenRecyclerViewAdapter(Context context,List<EllaFenData.EllaFenItem> infos) {
        this.infos = infos;
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Example: with 10 items the count is 11 and position 10 is the progress row; an empty list
     * yields 0, so no spinner is shown when nothing is loaded.
     */
    @Override
    public int getItemCount() {
        // one extra row for the trailing progress item
        return infos.size() == 0 ? 0 : (infos.size() + 1);
    }

    @Override
    public int getItemViewType(int position) {
        // The extra position added by getItemCount (index equal to the size) has no backing item,
        // so it is answered here before infos.get would throw.
        if (infos.size() == 0 || position == infos.size()) return ITEM_TYPE.PROGRESS;
        EllaFenData.EllaFenItem info = infos.get(position);
        int type = info.type;
        // Maps the item's type number to a view-type code: 5 gives GUESS_YOU_LIKE (4), 4 gives
        // RANK (1), 3 gives TOPIC (2), 2 gives NORMAL (0), 1 gives RECOMMEND (3), and any other
        // value, such as 0 or 9, gives OTHER (7).
        if (type == 5) {
            return ITEM_TYPE.GUESS_YOU_LIKE;
        } else if (type == 4) {
            return ITEM_TYPE.RANK;
        } else if (type == 3) {
            return ITEM_TYPE.TOPIC;
        } else if (type == 2) {
            return ITEM_TYPE.NORMAL;
        } else if (position == infos.size()){
            return ITEM_TYPE.PROGRESS;
        } else if (info.type == 1){
            return ITEM_TYPE.RECOMMEND;
        }else {
            return ITEM_TYPE.OTHER;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The trailing progress row has no item, so binding stops here; infos.get(position) below
        // would otherwise go out of range.
        if (infos.size() == 0 || position == infos.size()) return;
        EllaFenData.EllaFenItem data = infos.get(position);
        // Holders are told apart by class rather than by view type, so each branch must match a
        // class created in onCreateViewHolder. Each branch stores the item on the holder's data
        // field before bindData fills the widgets.
        if (holder instanceof NormalViewHolder) {
            NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
            normalViewHolder.data=data;
            normalViewHolder.bindData(context,data);
        } else if (holder instanceof RankViewHolder) {
            RankViewHolder rankViewHolder = (RankViewHolder) holder;
            rankViewHolder.data=data;
            rankViewHolder.bindData(context,data);
        } else if (holder instanceof TopicViewHolder) {
            TopicViewHolder topicViewHolder = (TopicViewHolder) holder;
            topicViewHolder.data=data;
            topicViewHolder.bindData(context,data);
        } else if (holder instanceof RecommendViewHolder) {
            RecommendViewHolder recommendViewHolder = (RecommendViewHolder) holder;
            recommendViewHolder.data=data;
            recommendViewHolder.bindData(context,data);
        }else if (holder instanceof RecommendByUserInfoViewHolder){
            RecommendByUserInfoViewHolder viewHolder = (RecommendByUserInfoViewHolder) holder;
            viewHolder.data=data;
            viewHolder.bindData(context,data);
        }else if (holder instanceof OtherViewHolder){
            // nothing to bind for unsupported item types
        }else {
            // Any holder that matched none of the classes above is cast to ProgressViewHolder; a
            // holder of another class here would throw ClassCastException.
            ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
            // Indeterminate mode makes the bar animate continuously without a progress value.
            progressViewHolder.pb.setIndeterminate(true);
            progressViewHolder.data = data;
            progressViewHolder.bindData(data);
        }

    }

    /**
     * Each layout is inflated with attachToRoot false so RecyclerView attaches the view itself
     * while the parent's layout params are still applied.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE.NORMAL) {
            return new NormalViewHolder(mLayoutInflater.inflate(R.layout.item_ellafen_bookitem_layout, parent, false));
        } else if (viewType == ITEM_TYPE.RANK) {
            return new RankViewHolder(mLayoutInflater.inflate(R.layout.item_ellafen_hot_rank_layout_3_books, parent, false));
        } else if (viewType == ITEM_TYPE.TOPIC) {
            return new TopicViewHolder(mLayoutInflater.inflate(R.layout.item_ellafen_topic_layout, parent, false));
        } else if (viewType == ITEM_TYPE.RECOMMEND) {
            return new RecommendViewHolder(mLayoutInflater.inflate(R.layout.item_ellafen_recommend_layout, parent, false));
        } else if (viewType == ITEM_TYPE.PROGRESS){
            return new ProgressViewHolder(mLayoutInflater.inflate(R.layout.progress_dialog, parent, false));
        }else if (viewType == ITEM_TYPE.OTHER){
            return new OtherViewHolder(mLayoutInflater.inflate(R.layout.item_ellafen_bookitem_layout, parent, false));
        }
        else {
            // Reached for GUESS_YOU_LIKE and for any code not tested above.
            return new RecommendByUserInfoViewHolder(mLayoutInflater.inflate(R.layout.item_ellafen_guess_you_like, parent, false));
        }
    }

    /**
     * Shows one book: only the first entry of the item's book list is read, so that list must hold
     * at least one book or get(0) throws IndexOutOfBoundsException.
     */
    public class NormalViewHolder extends SwipeRevealController.RevealViewHolder<EllaFenData.EllaFenItem> {
        @Bind(R.id.iv_cover_tag)
        public ImageView iv_tag;
        @Bind(R.id.iv_cover)
        public ImageView iv_cover;
        @Bind(R.id.tv_title)
        public TextView tv_bookname;
        @Bind(R.id.tv_content)
        public TextView tv_intro;
        @Bind(R.id.tv_author)
        public TextView tv_author;
        @Bind(R.id.tv_tag_1)
        public TextView tv_tag1;
        @Bind(R.id.tv_tag_2)
        public TextView tv_tag2;

        public NormalViewHolder(View view) {
            super(view);
            // Fills the @Bind fields from the inflated row; it must run before bindData touches
            // any widget.
            ButterKnife.bind(this, view);
        }

        public void bindData(Context context, EllaFenData.EllaFenItem data) {
            EllaFenData.Book item = data.lists.get(0);
            // Glide loads the cover asynchronously, showing default_cover until it arrives, and
            // ties the request to the context's lifecycle.
            Glide.with(context).load(item.coverImg).placeholder(R.drawable.default_cover).into(iv_cover);
            tv_bookname.setText(item.bookName);
            tv_intro.setText(item.introduction);
            tv_author.setText(item.authorPenName);

            // The book's category name goes into the first tag view; a null category would throw
            // NullPointerException here.
            tv_tag1.setText(item.getBookCategory().getName());
        }
    }

    /**
     * Shows a three-book ranking block; bindData reads indices 0, 1 and 2 of the book list, so
     * fewer than three books throws IndexOutOfBoundsException.
     */
    public class RankViewHolder extends SwipeRevealController.RevealViewHolder<EllaFenData.EllaFenItem> {
        @Bind(R.id.ll_book_1)
        public LinearLayout ll_book_1;
        @Bind(R.id.ll_book_2)
        public LinearLayout ll_book_2;
        @Bind(R.id.ll_book_3)
        public LinearLayout ll_book_3;
        @Bind(R.id.tv_more_rank)
        public TextView tv_more_rank;
        @Bind(R.id.img_top1)
        public ImageView iv_top1;
        @Bind(R.id.img_top2)
        public ImageView iv_top2;
        @Bind(R.id.img_top3)
        public ImageView iv_top3;
        @Bind(R.id.tv_bookname1)
        public TextView tv_bookname1;
        @Bind(R.id.tv_bookname2)
        public TextView tv_bookname2;
        @Bind(R.id.tv_bookname3)
        public TextView tv_bookname3;
        @Bind(R.id.tv_author1)
        public TextView tv_author1;
        @Bind(R.id.tv_author2)
        public TextView tv_author2;
        @Bind(R.id.tv_author3)
        public TextView tv_author3;
        @Bind(R.id.tv_content)
        public TextView tv_content;
        @Bind(R.id.tv_title)
        public TextView tv_title;

        public RankViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindData(Context context, EllaFenData.EllaFenItem data) {
            // Both the title and the content view receive the item's name.
            tv_title.setText(data.name);
            tv_content.setText(data.name);
            EllaFenData.Book item = data.lists.get(0);
            Glide.with(context).load(item.coverImg).placeholder(R.drawable.default_cover).into(iv_top1);
            tv_bookname1.setText(item.bookName);
            tv_author1.setText(item.authorPenName);

            // The same local is reassigned for each slot, so slot n always shows book n-1 of the
            // list.
            item = data.lists.get(1);
            Glide.with(context).load(item.coverImg).placeholder(R.drawable.default_cover).into(iv_top2);
            tv_bookname2.setText(item.bookName);
            tv_author2.setText(item.authorPenName);

            item = data.lists.get(2);
            Glide.with(context).load(item.coverImg).placeholder(R.drawable.default_cover).into(iv_top3);
            tv_bookname3.setText(item.bookName);
            tv_author3.setText(item.authorPenName);
        }
    }

    /**
     * Shows one book with its cover, title and introduction; the book list needs at least one
     * entry.
     */
    public class TopicViewHolder extends SwipeRevealController.RevealViewHolder<EllaFenData.EllaFenItem> {
        @Bind(R.id.iv_cover)
        public ImageView iv_cover;
        @Bind(R.id.tv_title)
        public TextView tv_bookname;
        @Bind(R.id.tv_content)
        public TextView tv_intro;


        public TopicViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindData(Context context, EllaFenData.EllaFenItem data) {
            EllaFenData.Book item = data.lists.get(0);
            // Uses the default_cover_h placeholder, unlike the other holders.
            Glide.with(context).load(item.coverImg).placeholder(R.drawable.default_cover_h).into(iv_cover);
            tv_bookname.setText(item.bookName);
            tv_intro.setText(item.introduction);
        }
    }

    /**
     * Lays out three books, one on the left and two stacked on the right, under the item's name;
     * the book list needs at least three entries.
     */
    public class RecommendViewHolder extends SwipeRevealController.RevealViewHolder<EllaFenData.EllaFenItem> {
        @Bind(R.id.title)
        public TextView tv_title;
        @Bind(R.id.left_layout)
        public LinearLayout left_layout;
        @Bind(R.id.left_icon)
        public ImageView iv_top1;
        @Bind(R.id.left_title)
        public TextView tv_bookname1;
        /**
         * The tv_author fields of this holder receive each book's introduction, not its pen name.
         */
        @Bind(R.id.left_intro)
        public TextView tv_author1;
        @Bind(R.id.right_top_title)
        public TextView tv_bookname2;
        @Bind(R.id.right_top_intro)
        public TextView tv_author2;
        @Bind(R.id.right_top_icon)
        public ImageView iv_top2;
        @Bind(R.id.right_top_layout)
        public RelativeLayout right_top_layout;
        @Bind(R.id.right_bottom_icon)
        public ImageView iv_top3;
        @Bind(R.id.right_bottom_layout)
        public RelativeLayout right_bottom_layout;
        @Bind(R.id.right_bottom_title)
        public TextView tv_bookname3;
        @Bind(R.id.right_bottom_intro)
        public TextView tv_author3;

        public RecommendViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindData(Context context, EllaFenData.EllaFenItem data) {
            tv_title.setText(data.name);
            EllaFenData.Book item = data.lists.get(0);
            Glide.with(context).load(item.coverImg).placeholder(R.drawable.default_cover).into(iv_top1);
            tv_bookname1.setText(item.bookName);
            tv_author1.setText(item.introduction);

            item = data.lists.get(1);
            Glide.with(context).load(item.coverImg).placeholder(R.drawable.default_cover).into(iv_top2);
            tv_bookname2.setText(item.bookName);
            tv_author2.setText(item.introduction);

            item = data.lists.get(2);
            Glide.with(context).load(item.coverImg).placeholder(R.drawable.default_cover).into(iv_top3);
            tv_bookname3.setText(item.bookName);
            tv_author3.setText(item.introduction);
        }
    }

    /**
     * Builds the guess-you-like row from three copies of a single-book block inside one layout,
     * filled from the first three books of the item.
     */
    public class RecommendByUserInfoViewHolder extends SwipeRevealController.RevealViewHolder<EllaFenData.EllaFenItem> {
        @Bind(R.id.tv_title)
        public TextView tv_title;
        @Bind(R.id.ll_book_1)
        public View ll_book_1;
        @Bind(R.id.ll_book_2)
        public View ll_book_2;
        @Bind(R.id.ll_book_3)
        public View ll_book_3;
        public TextView tv_bookname,tv_intro,tv_author,tv_tag2,tv_tag3;
        public TextView tv_bookname_2,tv_intro_2,tv_author_2,tv_tag2_2,tv_tag3_2;
        public TextView tv_bookname_3,tv_intro_3,tv_author_3,tv_tag2_3,tv_tag3_3;
        public ImageView iv_cover,iv_tag;
        public ImageView iv_cover_2,iv_tag_2;
        public ImageView iv_cover_3,iv_tag_3;

        public RecommendByUserInfoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Each findViewById is scoped to its own container, so the same id resolves to a
            // different view per block; ll_book_1 to ll_book_3 must already be bound by
            // ButterKnife above.
            tv_bookname_3 = (TextView) ll_book_3.findViewById(R.id.tv_title);
            tv_intro_3 = (TextView) ll_book_3.findViewById(R.id.tv_content);
            tv_author_3 = (TextView) ll_book_3.findViewById(R.id.tv_author);
            tv_tag2_3 = (TextView) ll_book_3.findViewById(R.id.tv_tag_2);
            // The tv_tag3 fields hold the view with id tv_tag_1, and the tv_tag2 fields the one
            // with tv_tag_2.
            tv_tag3_3 = (TextView) ll_book_3.findViewById(R.id.tv_tag_1);
            iv_cover_3 = (ImageView) ll_book_3.findViewById(R.id.iv_cover);
            iv_tag_3 = (ImageView) ll_book_3.findViewById(R.id.iv_cover_tag);

            tv_bookname_2 = (TextView) ll_book_2.findViewById(R.id.tv_title);
            tv_intro_2 = (TextView) ll_book_2.findViewById(R.id.tv_content);
            tv_author_2 = (TextView) ll_book_2.findViewById(R.id.tv_author);
            tv_tag2_2 = (TextView) ll_book_2.findViewById(R.id.tv_tag_2);
            tv_tag3_2 = (TextView) ll_book_2.findViewById(R.id.tv_tag_1);
            iv_cover_2 = (ImageView) ll_book_2.findViewById(R.id.iv_cover);
            iv_tag_2 = (ImageView) ll_book_2.findViewById(R.id.iv_cover_tag);

            tv_bookname = (TextView) ll_book_1.findViewById(R.id.tv_title);
            tv_intro = (TextView) ll_book_1.findViewById(R.id.tv_content);
            tv_author = (TextView) ll_book_1.findViewById(R.id.tv_author);
            tv_tag2 = (TextView) ll_book_1.findViewById(R.id.tv_tag_2);
            tv_tag3 = (TextView) ll_book_1.findViewById(R.id.tv_tag_1);
            iv_cover = (ImageView) ll_book_1.findViewById(R.id.iv_cover);
            iv_tag = (ImageView) ll_book_1.findViewById(R.id.iv_cover_tag);
        }

        /**
         * Indices 0, 1 and 2 fill blocks 1, 2 and 3 in order; a list with fewer than three books
         * throws IndexOutOfBoundsException partway, leaving earlier blocks already filled.
         */
        public void bindData(Context context, EllaFenData.EllaFenItem data) {
            tv_title.setText(data.name);
            EllaFenData.Book item = data.lists.get(0);
            tv_bookname.setText(item.bookName);
            tv_author.setText(item.authorPenName);
            tv_intro.setText(item.introduction);
            // The category name goes into the tv_tag_1 view of the first block; a null category
            // would throw NullPointerException.
            tv_tag3.setText(item.getBookCategory().getName());
            Glide.with(context).load(item.coverImg).placeholder(R.drawable.default_cover).into(iv_cover);
            item = data.lists.get(1);
            tv_bookname_2.setText(item.bookName);
            tv_author_2.setText(item.authorPenName);
            tv_intro_2.setText(item.introduction);
            tv_tag3_2.setText(item.getBookCategory().getName());
            Glide.with(context).load(item.coverImg).placeholder(R.drawable.default_cover).into(iv_cover_2);
            item = data.lists.get(2);
            tv_bookname_3.setText(item.bookName);
            tv_author_3.setText(item.authorPenName);
            tv_intro_3.setText(item.introduction);
            tv_tag3_3.setText(item.getBookCategory().getName());
            Glide.with(context).load(item.coverImg).placeholder(R.drawable.default_cover).into(iv_cover_3);
        }
    }

    /**
     * Holds the spinner for the trailing row; pb is bound from default_progress in the
     * progress_dialog layout.
     */
    public class ProgressViewHolder extends SwipeRevealController.RevealViewHolder<EllaFenData.EllaFenItem> {

        @Bind(R.id.default_progress)
        public ProgressBar pb;

        public ProgressViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }

        /**
         * Nothing to fill: the row is only a spinner.
         */
        public void bindData(EllaFenData.EllaFenItem data) {
        }
    }
    public class OtherViewHolder extends SwipeRevealController.RevealViewHolder<EllaFenData.EllaFenItem> {
        public OtherViewHolder(View view) {
            super(view);
        }
        public void bindData(EllaFenData.EllaFenItem data) {
        }
    }
}
