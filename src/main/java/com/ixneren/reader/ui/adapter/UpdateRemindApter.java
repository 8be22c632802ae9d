/*
 * Shows a list of books for update reminders, each row with a cover, a title, an author and a
 * checkbox whose state is stored back on the row's BookInfo. The adapter inflates one row layout,
 * and each ViewHolder binds its views with ButterKnife. setData fills the views from the model.
 * The checkbox listener keeps the model in step with the box, so a recycled row shows the right
 * state again when it is rebound.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.util2.ImageLoader2;
import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;

import com.ixneren.reader.R;
import com.ixneren.reader.model.statistics.UpdateRemindBooks;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class UpdateRemindApter extends BaseRecyclerAdapter<UpdateRemindBooks.BookInfo>{
    public Context mContext;

    public UpdateRemindApter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params and leaves attaching to the RecyclerView.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_update_remind_book, parent, false));
    }
    public class ViewHolder extends BaseViewHolder<UpdateRemindBooks.BookInfo>{

        @Bind(R.id.iv_book_cover)
        public ImageView ivCover;
        @Bind(R.id.tv_book_name)
        public TextView tvBookName;
        @Bind(R.id.tv_author)
        public TextView tvAuthor;
        @Bind(R.id.cb_check_state)
        public CheckBox cbState;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Writes the new check state into the item at this holder's position, which setData
            // reads back through isChecked when the row is rebound.
            cbState.setOnCheckedChangeListener((compoundButton, b) -> {
                UpdateRemindBooks.BookInfo bookInfo = getRealAllData().get(getPosition());
                bookInfo.isChecked = b;
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
            });
        }

        @Override
        public void setData(UpdateRemindBooks.BookInfo data) {
            super.setData(data);
            tvAuthor.setText(data.authorPenname);
            tvBookName.setText(data.bookName);
            // data.visible is passed straight to setVisibility, so it must hold a View visibility
            // constant.
            cbState.setVisibility(data.visible);
            cbState.setChecked(data.isChecked);
            ImageLoader2.loadImage(getContext(), data.coverImageUrl, R.drawable.default_cover, ivCover, 4);
        }
    }
}
