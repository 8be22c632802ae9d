/*
 * Binds bookshelf entries on the manage screen, where tapping a row toggles it in or out of the
 * hosting ManageBookshelfActivity's delete list. Each bind shows cover, name, the author when
 * enabled and progress, then checks the box if the item is in that list. The click handler edits
 * the shared delete list and updates the activity's delete-count and select-all button texts, so
 * the adapter's context must be a ManageBookshelfActivity.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.util2.ClickThrottles;
import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.ui.activity.ManageBookshelfActivity;

import java.util.List;

import test.greenDAO.bean.BookShelf;

public class ManageBookshelfListAdapter extends BaseRecyclerAdapter<BookShelf> {

    public ManageBookshelfListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<BookShelf>(parent, R.layout.item_bookshelf_for_manage) {
            @Override
            public void setData(BookShelf item) {
                super.setData(item);

                TextView tv_chapter_name = (TextView) holder.getView(R.id.tv_chapter_name);

                // The author goes into tv_chapter_name only when isShowRecorderName is true;
                // otherwise the text is cleared so a recycled row does not keep another book's
                // author.
                if (item.isShowRecorderName()) {
                    tv_chapter_name.setText(item.getAuthor());
                } else {
                    tv_chapter_name.setText("");
                }
                setImageUrl(R.id.iv_cover,item.getCover(),R.drawable.default_cover)
                        .setText(R.id.tv_bookname, item.getBookname());

                // Data type 6 shows the iv_audio_cor view and takes progress from
                // getLastUpdateChatperName, with a not-started label when that name is empty;
                // other types hide it and use getLastReadChapteridName.
                if (item.getData_type() == 6) {
                    setVisible(R.id.iv_audio_cor, true);
                    if (TextUtils.isEmpty(item.getLastUpdateChatperName())) {
                        setText(R.id.tv_progress, "未开始收听");
                    } else {
                        setText(R.id.tv_progress, "进度：" + item.getLastUpdateChatperName());
                    }
                } else {
                    setVisible(R.id.iv_audio_cor, false)
                            .setText(R.id.tv_progress, "进度：" + item.getLastReadChapteridName());
                }

                // The cast throws if the adapter was built with any other context.
                final ManageBookshelfActivity baseActivity = (ManageBookshelfActivity) mContext;

                final List<BookShelf> deleteList = baseActivity.getDeleteList();
                boolean select = false;
                // Selection is matched by reference, so only the same BookShelf instance held in
                // the delete list counts as selected.
                for (BookShelf shelf : deleteList) {
                    if (shelf == item) {
                        select = true;
                    }
                }
                setChecked(R.id.cb_book, select);

                // 点击条目切换选中状态，并更新删除、全选按钮文字
                ClickThrottles.throttleClick(itemView, v -> {
                    CheckBox checkBox = (CheckBox) itemView.findViewById(R.id.cb_book);
                    checkBox.setChecked(!checkBox.isChecked());
                    if (checkBox.isChecked()) {
                        deleteList.add(item);
                    } else {
                        baseActivity.setFullString("全选");
                        deleteList.remove(item);
                    }
                    // Three selected items show "删除(3)", and an empty list shows plain "删除".
                    if (deleteList.size() > 0) {
                        baseActivity.setDeleteBtnString("删除(" + deleteList.size() + ")");
                    } else {
                        baseActivity.setDeleteBtnString("删除");
                    }
                    // When every item in getHasList is selected, such as 3 of 3, the select-all
                    // button switches to the cancel label; an empty getHasList never triggers it.
                    if (baseActivity.getHasList().size() > 0 && baseActivity.getHasList().size() == deleteList.size()) {
                        baseActivity.setFullString("取消");
                    }
                });
            }

        };


    }




    /**
     * A ButterKnife-bound holder whose bindData fills name, reading progress, author, checkbox and
     * cover from the same activity delete list; OnCreateViewHolder builds the anonymous holder
     * instead.
     */
    public class Item1ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_cover)
        public ImageView iv_cover;
        @Bind(R.id.iv_audio_cor)
        public ImageView iv_audio_cor;
        @Bind(R.id.tv_bookname)
        public TextView tv_bookname;
        @Bind(R.id.tv_progress)
        public TextView tv_progress;
        @Bind(R.id.cb_book)
        public CheckBox cb_book;
        @Bind(R.id.tv_chapter_name)
        public TextView tv_chapter_name;

        public Item1ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindData(final Context context, final BookShelf item) {
            final ManageBookshelfActivity baseActivity = (ManageBookshelfActivity) context;
            List<BookShelf> deleteList = baseActivity.getDeleteList();
            boolean select = false;
            for (BookShelf shelf : deleteList) {
                if (shelf == item) {
                    select = true;
                }
            }
            tv_bookname.setText(item.getBookname());
            tv_progress.setText("进度：" + item.getLastReadChapteridName());
            tv_chapter_name.setText(item.getAuthor());
            cb_book.setChecked(select);
            // Glide shows default_cover until the cover URL loads.
            Glide.with(context).load(item.getCover()).placeholder(R.drawable.default_cover).into(iv_cover);
        }
    }
}
