/*
 * Shows an author page as a list: two header rows for the author, then one row per book in the
 * data list. The constructor fills typeList with one view type per position, and getItemCount,
 * getItemViewType and onCreateViewHolder all read from it. The header rows are added only when
 * author_info is non-null. Each holder binds its views through ButterKnife in its constructor and
 * fills them in bindData. typeList is filled only in the constructor, so later changes to
 * authorPageData.data show up in rows only if typeList is updated too.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.util2.ClickThrottles;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ixneren.reader.R;
import com.ixneren.reader.model.AuthorPageData;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.yuyh.easyadapter.glide.GlideCircleTransform;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class AuthorPageRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Source of every row. The constructor dereferences it right away, so it must be non-null when
     * passed in.
     */
    public AuthorPageData authorPageData;
    public LayoutInflater mLayoutInflater;
    public Context context;
    /**
     * Holds one view type per adapter position, in display order. With author info and three books
     * it is [HEADER0, HEADER, COMMENT, COMMENT, COMMENT], so getItemCount returns 5.
     */
    public List<Integer> typeList = new ArrayList<>();

    public AuthorPageRecyclerViewAdapter(Context context, AuthorPageData authorPageData) {
        this.authorPageData = authorPageData;
        // HEADER0 is added first, so the avatar and name header sits above the intro header.
        if (authorPageData.author_info != null) {
            typeList.add(ITEM_TYPE.HEADER0);
            typeList.add(ITEM_TYPE.HEADER);
        }
        if (authorPageData.data != null) {
            // Only the number of books matters here: each one adds a single COMMENT entry.
            for (AuthorPageData.DataBean itemData : authorPageData.data) {
                typeList.add(ITEM_TYPE.COMMENT);
            }
        }
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // Returns 0 when authorPageData is null, and otherwise the size of typeList.
        return (authorPageData == null) ? 0 : typeList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the ITEM_TYPE value stored for this position, which onCreateViewHolder then maps
        // to a layout.
        return typeList.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class, not by view type. Any holder that is not one of the two
        // header classes is treated as a book row.
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
            viewHolder.bindData(context, authorPageData, position);
        } else if (holder instanceof HeaderView0Holder) {
            HeaderView0Holder viewHolder = (HeaderView0Holder) holder;
            viewHolder.bindData(context, authorPageData, position);
        } else {
            ItemAuthorWriteOtherHolder viewHolder = (ItemAuthorWriteOtherHolder) holder;
            // the two header rows exist only when author info is present
            int headerCount = authorPageData.author_info != null ? 2 : 0;
            // Book rows are offset by the header count. With author info, position 2 maps to data
            // index 0; without it, position 0 does.
            AuthorPageData.DataBean dataBean = authorPageData.data.get(position - headerCount);
            viewHolder.bindData(context, dataBean);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // HEADER gives the intro layout and HEADER0 the avatar header layout. Every other type,
        // including COMMENT, falls through to the item_one_book row.
        if (viewType == ITEM_TYPE.HEADER) {
            return new HeaderViewHolder(mLayoutInflater.inflate(R.layout.head_author_pager_intro, parent, false));
        } else if (viewType == ITEM_TYPE.HEADER0) {
            return new HeaderView0Holder(mLayoutInflater.inflate(R.layout.header_author_page, parent, false));
        }
        return new ItemAuthorWriteOtherHolder(mLayoutInflater.inflate(R.layout.item_one_book, parent, false));
    }

    /**
     * View type constants: HEADER 0, COMMENT 1, AUTHOR_WRITE_OTHER 2, HEADER0 3. SOURCE retention
     * keeps the annotation out of the compiled class, so only the int values are used at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ITEM_TYPE {
        int HEADER = 0;
        int COMMENT = 1;
        int AUTHOR_WRITE_OTHER = 2;
        int HEADER0 = 3;
    }

    /**
     * Holder for the intro header row. bindData reads author_info, so it relies on the constructor
     * adding this row only when author_info is non-null.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_intro)
        public TextView tv_intro;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(Context context, AuthorPageData authorPageData, int position) {
            String info = authorPageData.author_info.info;
            // A null intro hides the text view instead of showing empty text.
            if (info == null) {
                tv_intro.setVisibility(View.GONE);
            } else {
                tv_intro.setText(info);
            }
        }
    }

    /**
     * Holder for the top header row, showing the avatar, level, name and background.
     */
    public class HeaderView0Holder extends RecyclerView.ViewHolder {

        @Bind(R.id.img_author_avatar)
        public ImageView img_author_avatar;

        @Bind(R.id.tv_author_level)
        public TextView tv_author_level;

        @Bind(R.id.tv_author_name)
        public TextView tv_author_name;

        @Bind(R.id.rl_bg)
        public View rl_bg;

        public HeaderView0Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(Context context, AuthorPageData authorPageData, int position) {
            // The avatar is cropped to a circle by GlideCircleTransform. The level text is set to
            // empty on every bind.
            Glide.with(context).load(authorPageData.author_info.avatar).transform(new GlideCircleTransform(context)).into(img_author_avatar);
            tv_author_level.setText("");
            tv_author_name.setText(authorPageData.author_info.nick_name);
            // rl_bg is a plain View, so the drawable goes into a SimpleTarget that asks for a 500
            // by 100 pixel size and is applied with setBackground once it is ready.
            Glide.with(context)
                    .load(R.drawable.authorpage_bg)
                    .into(new SimpleTarget<GlideDrawable>(500, 100) {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            rl_bg.setBackground(resource);
                        }
                    });
        }
    }

    /**
     * Book row holder, bound to item_one_book, the same layout AuthorBooksListAdapter uses.
     */
    public class ItemAuthorWriteOtherHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_cover)
        public ImageView iv_cover;

        @Bind(R.id.iv_cover_tag)
        public ImageView iv_tag;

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

        public ItemAuthorWriteOtherHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(Context context, AuthorPageData.DataBean dataBean) {
            // default_cover is shown while the cover loads.
            Glide.with(context).load(dataBean.cover).placeholder(R.drawable.default_cover).into(iv_cover);
            tv_bookname.setText(dataBean.book_name);
            tv_intro.setText(dataBean.intro);
            tv_author.setText(dataBean.author_name);
            tv_tag1.setText(dataBean.category_name_2);
            // The click listener is set again on each bind and captures the current dataBean, so a
            // recycled row opens the book it now shows. Taps are throttled, and the book id is
            // passed as a string together with its name.
            ClickThrottles.throttleClick(itemView, o -> {
                BookDetailActivity.startActivity(context, dataBean.id + "", dataBean.book_name, 1);
            });
        }
    }

}
