/*
 * Binds ranked book entries into rows of item_rank_one_book, one anonymous BaseViewHolder per row
 * whose setData runs on each bind. A row shows its 1-based rank coloured by position, then a
 * status area chosen from the remark string, then the cover, title, author line and introduction.
 * The remark decides which one of three views is shown: the honor badge, a trend icon, or the
 * remark as text. The bean is also stamped with its adapter position and attached to the cover
 * view as a tag.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.model.RankingList;
import com.ixneren.reader.model.base.BaseInfo;

public class RankingListAdapter extends BaseRecyclerAdapter<RankingList.Book> {

    public RankingListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        return new BaseViewHolder<RankingList.Book>(parent, R.layout.item_rank_one_book) {

            @Override
            public void setData(RankingList.Book bean) {
                super.setData(bean);
                // Java evaluates getPosition()+1 before appending ".", so index 0 shows "1." and
                // index 9 shows "10.".
                holder.setText(R.id.tv_rank, getPosition()+1 + ".");
                // Indexes 0, 1 and 2 get their own colours and every later index shares
                // rank_other. Each branch sets a colour, so a rebound row never keeps the colour
                // of the rank it showed before.
                switch (getPosition()){
                    case 0:
                        holder.setTextColor(R.id.tv_rank,mContext.getResources().getColor(R.color.rank_first));
                        break;
                    case 1:
                        holder.setTextColor(R.id.tv_rank,mContext.getResources().getColor(R.color.rank_second));
                        break;
                    case 2:
                        holder.setTextColor(R.id.tv_rank,mContext.getResources().getColor(R.color.rank_third));
                        break;
                    default:
                        holder.setTextColor(R.id.tv_rank,mContext.getResources().getColor(R.color.rank_other));
                        break;
                }

                // TextUtils.isEmpty is true for both null and "", so a missing remark takes this
                // branch. The trend icon and info text are hidden, and the honor badge shows only
                // when bean.honor is present.
                if(TextUtils.isEmpty(bean.remark)){
                    holder.setVisible(R.id.iv_rank_state, View.GONE);
                    holder.setVisible(R.id.tv_rank_info, View.GONE);
                    if(bean.honor == null){
                        holder.getView(R.id.iv_rank_honor).setVisibility(View.GONE);
                    }else{
                        holder.getView(R.id.iv_rank_honor).setVisibility(View.VISIBLE);
                        // Only honor ids 1, 2 and 3 have a drawable here. Any other id leaves the
                        // badge visible without setting a new image, so it keeps whatever image
                        // the view already holds.
                        switch (bean.honor.id){
                            case 1 :
                                holder.setImageResource(R.id.iv_rank_honor,R.drawable.honor_book_title_icon_1);
                                break;
                            case 2 :
                                holder.setImageResource(R.id.iv_rank_honor,R.drawable.honor_book_title_icon_2);
                                break;
                            case 3 :
                                holder.setImageResource(R.id.iv_rank_honor,R.drawable.honor_book_title_icon_3);
                                break;
                        }
                    }
                }else if(bean.remark.equals("1")){
                    holder.setVisible(R.id.tv_rank_info, View.GONE);
                    holder.setVisible(R.id.iv_rank_state, View.VISIBLE);
                    holder.getView(R.id.iv_rank_honor).setVisibility(View.GONE);
                    holder.setImageResource(R.id.iv_rank_state,R.drawable.icon_rank_up);
                }else if(bean.remark.equals("0")){
                    holder.setVisible(R.id.tv_rank_info, View.GONE);
                    holder.setVisible(R.id.iv_rank_state, View.VISIBLE);
                    holder.getView(R.id.iv_rank_honor).setVisibility(View.GONE);
                    holder.setImageResource(R.id.iv_rank_state,R.drawable.icon_rank_down);
                }else if(bean.remark.equals("-1")){
                    holder.setVisible(R.id.tv_rank_info, View.GONE);
                    holder.setVisible(R.id.iv_rank_state, View.VISIBLE);
                    holder.getView(R.id.iv_rank_honor).setVisibility(View.GONE);
                    holder.setImageResource(R.id.iv_rank_state,R.drawable.icon_rank_same);
                }else{
                    holder.getView(R.id.iv_rank_honor).setVisibility(View.GONE);
                    holder.setVisible(R.id.iv_rank_state, View.GONE);
                    holder.setVisible(R.id.tv_rank_info, View.VISIBLE);
                    holder.setText(R.id.tv_rank_info,bean.remark);
                }

                // The bean records its adapter position and is stored on the cover view under
                // markViewTagKey. Code that reads this tag therefore gets both the item and its
                // row index.
                bean.position = getAdapterPosition();
                holder.getView(R.id.iv_icon_finished_book_cover).setTag(ReaderApplication.markViewTagKey, bean);
                holder.setImageUrl(R.id.iv_icon_finished_book_cover, bean.coverImg, R.drawable.default_cover);

                //书名
                holder.setText(R.id.tv_finished_book_name, bean.bookName);
                //作者
                BaseInfo bookCategory = bean.bookCategory;
                // The category suffix is added only when a category object exists and its name is
                // non-empty. For example, pen name "Lin" with category "Fantasy" gives
                // "Lin·Fantasy", and without a category it gives "Lin". A null pen name would
                // print as "null".
                if(bookCategory != null && !TextUtils.isEmpty(bookCategory.getName())){
                    holder.setText(R.id.tv_finished_book_author, String.format("%s·%s", bean.authorPenName,bean.bookCategory.getName()));
                } else {
                    holder.setText(R.id.tv_finished_book_author, String.format("%s", bean.authorPenName));
                }
                //描述
                holder.setText(R.id.tv_book_description, bean.introduction);
            }
        };
    }
}
