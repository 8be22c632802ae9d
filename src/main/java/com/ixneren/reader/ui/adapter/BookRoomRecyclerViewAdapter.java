/*
 * Lays out the category screen as one flat list made of a header row, the second-level categories
 * of up to four first-level groups, and a divider row before each group after the first. The
 * constructor records one view type per row in typeList and each group's child count in sizeList.
 * onBindViewHolder uses these to turn a row position back into a group and child index. Tapping a
 * category opens BookRoomTwoLevelActivity for it.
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
import com.ixneren.reader.R;
import com.ixneren.reader.model.CategoryList;
import com.ixneren.reader.model.base.CategoryFirst;
import com.ixneren.reader.model.base.CategorySecond;
import com.ixneren.reader.ui.activity.BookRoomTwoLevelActivity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class BookRoomRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public LayoutInflater mLayoutInflater;

    public CategoryList categoryList;
    /**
     * Holds the child count of every first-level group, including groups after the fourth, which
     * the list itself leaves out.
     */
    public List<Integer> sizeList = new ArrayList<>();
    /**
     * Has exactly one entry per row, so its length is the item count and each entry is that row's
     * view type.
     */
    public List<Integer> typeList = new ArrayList<>();

    public BookRoomRecyclerViewAdapter(Context context,CategoryList categoryList){
        this.context = context;
        this.categoryList = categoryList;

        // The order matters: a header row, then the children of group 0, then a divider and the
        // children for each of groups 1 to 3 that exist. For example, child counts of 3 and 2 give
        // the types HEADER, BOY, BOY, BOY, CENTER, GIRL, GIRL.
        typeList.add(ITEM_TYPE.HEADER);
        if(categoryList.data.size() >0){
            for(CategorySecond detail : categoryList.data.get(0).child){
                typeList.add(ITEM_TYPE.ITEM_BOY);
            }
        }
        if(categoryList.data.size() > 1){
            typeList.add(ITEM_TYPE.CENTER);
            for(CategorySecond detail : categoryList.data.get(1).child){
                typeList.add(ITEM_TYPE.ITEM_GIRL);
            }
        }
        if(categoryList.data.size() > 2){
            typeList.add(ITEM_TYPE.CENTER);
            for(CategorySecond detail : categoryList.data.get(2).child){
                typeList.add(ITEM_TYPE.ITEM_OTHER);
            }
        }

        if(categoryList.data.size() > 3){
            typeList.add(ITEM_TYPE.CENTER);
            for(CategorySecond detail : categoryList.data.get(3).child){
                typeList.add(ITEM_TYPE.ITEM_PUBLISH);
            }
        }


        calculateSize();

        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * 计算始末位置
     */
    private void calculateSize() {
        for (CategoryFirst mCategory : categoryList.data) {
            sizeList.add(mCategory.child.size());
        }
    }

    /**
     * Subtracts the rows that come before the group: the header, the earlier groups' children, and
     * one divider for each earlier group. With sizes 3 and 2, position 5 in group 1 gives 5 - 3 -
     * 2 = 0, which is the first child.
     */
    private int getTwoPostion(int oneClass, int position) {

        switch (oneClass) {
            case 0:
                return position - 1;
            case 1:
                return position - sizeList.get(0) - 2;
            case 2:
                return position - sizeList.get(0) - sizeList.get(1) - 3;
            case 3:
                return position - sizeList.get(0) - sizeList.get(1) - sizeList.get(2) - 4;

        }
        return 0;
    }

    @Override
    public int getItemCount() {
        // Returns 0 when there is no category list to show.
        if(categoryList == null){
            return 0;
        }else {
            return typeList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return typeList.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof Item1ViewHolder) {
            ((Item1ViewHolder) holder).mTextView.setText(String.format(context.getString(R.string.bookroom_title),categoryList.allBookCount,categoryList.weekBookCount));
            ((Item1ViewHolder) holder).bindData();
        } else if (holder instanceof ItemDetailViewHolder) {
            // The row type decides the group index, from 0 for ITEM_BOY to 3 for ITEM_PUBLISH, and
            // the row position is then converted to the child index within that group.
            int header = 0;
            int itemViewType = getItemViewType(position);
            switch (itemViewType){
                case ITEM_TYPE.ITEM_BOY:
                    header = 0;
                    break;
                case ITEM_TYPE.ITEM_GIRL:
                    header = 1;
                    break;
                case ITEM_TYPE.ITEM_OTHER:
                    header = 2;
                    break;
                case ITEM_TYPE.ITEM_PUBLISH:
                    header = 3;
                    break;

            }
            int oneClass = header;
            int twoPosition = getTwoPostion(oneClass, position);
            CategorySecond bean = categoryList.data.get(oneClass).child.get(twoPosition);
            ((ItemDetailViewHolder) holder).bindData(context,bean);
        } else if (holder instanceof Item3ViewHolder) {
            ((Item3ViewHolder) holder).bindData(position,sizeList);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header and divider rows use their own layouts. Every ITEM_* type shares
        // item_book_room and differs only in which group it reads from.
        if (viewType == ITEM_TYPE.HEADER) {
            return new Item1ViewHolder(mLayoutInflater.inflate(R.layout.bookroom_header, parent,false));
        } else if (viewType == ITEM_TYPE.CENTER) {
            return new Item3ViewHolder(mLayoutInflater.inflate(R.layout.divider_book_room, parent,false));
        } else {
            return new ItemDetailViewHolder(mLayoutInflater.inflate(R.layout.item_book_room, parent,false));
        }
    }

    /**
     * The values are the view types stored in typeList and returned by getItemViewType; they exist
     * only at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ITEM_TYPE {
        int HEADER = 0;
        int CENTER = 1;
        int ITEM_BOY = 2;
        int ITEM_GIRL = 3;
        int ITEM_OTHER = 4;
        int ITEM_PUBLISH = 5;
    }

    public class Item1ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_title)
        public TextView mTextView;

        @Bind(R.id.browse_text)
        public TextView tv;

        public Item1ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

        /**
         * The header always shows the label of the first group, because group 0 has no divider of
         * its own.
         */
        public void bindData(){
            tv.setText("男生分类");
        }
    }

    public class ItemDetailViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_cover)
        public ImageView iv_first;

        @Bind(R.id.tv_type)
        public TextView tv_type;

        @Bind(R.id.tv_total)
        public TextView tv_total;

        /**
         * Loads the category icon with Glide, fills in the book count and name, and sets a
         * throttled tap that passes the category's id as a string, its name, its parent id and its
         * children on to the next screen.
         */
        public void bindData(Context context, CategorySecond bean){
            Glide.with(context).load(bean.icon).into(iv_first);
            tv_total.setText(String.format(context.getString(R.string.category_book_count),bean.bookCount));
            tv_type.setText(bean.name);
            ClickThrottles.throttleClick(itemView,o -> {
                BookRoomTwoLevelActivity.startActivity(context, bean.id + "", bean.name, bean.parentId,bean.child);
            });
        }
        private ItemDetailViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class Item3ViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.browse_text)
        public TextView tv;
        public Item3ViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        /**
         * Chooses the label by matching the position of the divider before group 1, 2 or 3. With
         * sizes 3 and 2, position 4 matches sizeList.get(0) + 1 and gets the first label; any
         * position that matches none of them gets the last label.
         */
        public void bindData(int position, List<Integer> sizeList) {
            if(position == sizeList.get(0) + 1){
                tv.setText("女生分类");
            }else if(position == sizeList.get(0) + sizeList.get(1) + 2){
                tv.setText("个性定制");
            }else if(position == sizeList.get(0) + sizeList.get(1) + sizeList.get(2) + 3){
                tv.setText("出版分类");
            }else{
                tv.setText("男生分类");
            }
        }
    }
}
