/*
 * Renders shelf books as list rows showing name, author, a progress-state prefix with the last
 * chapter name, unread text, update time, a cover and an update badge. getView reuses a ViewHolder
 * from the row's tag and hands each ShelfItemBook to its single BookViewHolder, which does all
 * binding. For the first book type that setData checks, the row also shows download progress from
 * the app-wide chapter download manager and may prefix the cover path with an image host. Tapping
 * the details text opens the book's web page in WebBookStoreActivity.
 */
package com.ixneren.readerapi.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.WebBookStoreActivity;
import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.reader.ui.util.LoadImageUtil;
import com.ixneren.reader.ui.util.ShowTimeDateUtils;
import com.ixneren.readerapi.beans.IShelfItem;
import com.ixneren.readerapi.beans.ShelfItemBook;
import com.ixneren.readerapi.content.ChapterDownloadManager;

public class PersionalShelfAdapter extends ArrayAdapter<ShelfItemBook> {
    private final Context context;
    private final int resource;
    public PersionalShelfAdapter(Context context, int resource){
        super(context, resource);
        this.context = context;
        this.resource = resource;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder currentViewHolder = null;
        if (convertView == null) {
            // Inflates with the application context and, for recycled rows, reuses the holder from
            // the view's tag, so child views are looked up once per row view.
            convertView = LayoutInflater.from(context.getApplicationContext()).inflate(resource, null);
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            currentViewHolder = holder;
        } else {
            currentViewHolder = (ViewHolder) convertView.getTag();
        }

        currentViewHolder.setData(getItem(position));
        return  convertView;
    }
    /**
     * Wraps one BookViewHolder per row and skips null items.
     */
    private class ViewHolder {

        BookViewHolder mBook1;

        public ViewHolder(View v) {
            mBook1 = new BookViewHolder(v);
        }

        public void setData(IShelfItem data) {
            if(data!=null){
                mBook1.setData(data);
            }
        }

    }

    private class BookViewHolder {

        ImageView mCover;
        TextView txtBookName;
        IShelfItem mData;
        View mRoot;
        TextView mTipNum;
        View vDownloadState;
        TextView txtProgress;
        ProgressBar vProgressBar;
        // 更新
        private TextView tv_update;
        // 作者
        private TextView txtauthName;
        // 未读
        private TextView unReadCount;
        // 时间
        private TextView updateTime;
        // 章节
        private TextView bookState;
        // 简介
        private TextView bookDetails;

        /**
         * Looks up every child view once; setData only changes their content and visibility.
         */
        public BookViewHolder(View v) {
            mRoot = v;
            vDownloadState = v.findViewById(R.id.v_dowload_state);
            txtProgress = (TextView) v.findViewById(R.id.txt_progress);
            vProgressBar = (ProgressBar) v.findViewById(R.id.v_progressbar);
            mCover = (ImageView) v.findViewById(R.id.iv_book_cover);
            tv_update = (TextView) v.findViewById(R.id.tv_update);
            txtBookName = (TextView) v.findViewById(R.id.txt_book_name);
            txtauthName = (TextView) v.findViewById(R.id.tv_auth_name);
            unReadCount = (TextView) v.findViewById(R.id.tv_unRead_count);
            updateTime = (TextView) v.findViewById(R.id.tv_update_time);
            bookState = (TextView) v.findViewById(R.id.tv_state_chapter);
            bookDetails = (TextView) v.findViewById(R.id.tv_bookItem_details);
        }

        public void hide() {
            mRoot.setVisibility(View.INVISIBLE);
        }

        public void show() {
            mRoot.setVisibility(View.VISIBLE);
        }

        /**
         * Casts the shelf item to ShelfItemBook, so only that type may be passed; getView meets
         * this through the adapter's element type.
         */
        public void setData(final IShelfItem data) {
            this.mData = data;
            txtBookName.setVisibility(View.INVISIBLE);
            // Hidden first, so a recycled row shows download progress only when this book has a
            // task.
            vDownloadState.setVisibility(View.GONE);
            final ShelfItemBook book = (ShelfItemBook) data;
            txtBookName.setVisibility(View.VISIBLE);
            txtBookName.setText(book.getName());
            // 作者名
            txtauthName.setText(book.getAuthorName()+" [著]");
            // 书的状态  2:暂停 3:完本 其他:连载
            int progressState = book.getProgressState();
            switch (progressState){
                case 2:
                    bookState.setText("暂停:  "+book.getLastUpdateChapterName());
                    break;
                case 3:
                    bookState.setText("完本:  "+book.getLastUpdateChapterName());
                    break;
                case 0:default:
                    bookState.setText("连载至:  "+book.getLastUpdateChapterName());
                    break;
            }
            // 未读的书籍章节数
            unReadCount.setText(book.getDesc());
            // 格式化时间
            long lastUpdateTime = book.getLastUpdateTime()==0?book.getAddShelfDate():(book.getLastUpdateTime());
            // A last update time of 0 means none was recorded, so the date the book was added to
            // the shelf is shown instead.
            updateTime.setText(ShowTimeDateUtils.format(lastUpdateTime));
            // 类型
            IShelfItem.BookType type = book.getBookType();
            // Only this type gets download progress and a possibly remote cover; the other two
            // types listed get fixed placeholder drawables.
            if (IShelfItem.BookType.Type_IxneRen.equals(type)) {
                int progress = 0;
                ChapterDownloadManager.DownloadTask task = GlobalApp.getInstance().getChapterDownloadManager().getDownloadTaskByBookId(book.getBookId());
                // Without a task, the progress view stays hidden because of the reset above.
                if (task != null) {
                    // A task that needs zero chapters counts as complete, which also avoids
                    // dividing by zero. Otherwise integer math floors the percentage: 37 of 120
                    // chapters gives 3700 / 120 = 30.
                    if (task.getTotalNeedChapterCount() == 0) {
                        progress = 100;
                    } else {
                        progress = task.getDownloadedChapterCount() * 100 / task.getTotalNeedChapterCount();
                    }
                    vDownloadState.setVisibility(View.VISIBLE);
                    txtProgress.setText(progress + "%");
                    vProgressBar.setProgress(progress);
                }
                String cover = book.getCover();
                // A cover that is not already an http, https or assets address is treated as a
                // relative path and gets the image host prefix. A null cover is passed on
                // unchanged.
                if ((cover != null) && !cover.startsWith("http://") && !cover.startsWith("https://") && !cover.startsWith("assets://")) {
                    cover = "http://img.reader.example/images/bookcover" + book.getCover();
                }
                Log.d("Sync", "Cover:" + cover);
                // When cover display is off in the global app setting, the default cover for this
                // type is shown and nothing is loaded.
                if (GlobalApp.getInstance().isShowCover()) {
                    LoadImageUtil.loadStringPath(context, cover, mCover);
                }else{
                    mCover.setImageResource(R.drawable.rv3_default_cover_ixneren);
                }
            } else if (IShelfItem.BookType.Type_Epub.equals(type)) {
                mCover.setImageResource(R.drawable.rv3_default_cover_epub);
            } else if (IShelfItem.BookType.Type_Txt.equals(type)) {
                mCover.setImageResource(R.drawable.rv3_default_cover_txt);
            }
            // 按日期统计的更新章节数
            int num = 0;
            if (book != null)
                num = book.getUpateChapterCountByDate();
            // The badge needs new chapters counted by date and a last-read chapter id that is
            // neither empty nor "0". A book whose last-read id is empty or "0" gets no badge even
            // when it has new chapters.
            if (num > 0 && !TextUtils.isEmpty(book.getLastReadChapterId())&&!book.getLastReadChapterId().equals("0")) {
                tv_update.setVisibility(View.VISIBLE); // 显示更新标记
            }else{
                tv_update.setVisibility(View.GONE);
            }
            // 书籍详情页面跳转
            bookDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点击跳转到对应的书籍简介的那一页
                    Intent intent = new Intent(context,WebBookStoreActivity.class);
                    intent.putExtra("url","http://h5.reader.example/book/"+book.getBookId()+".html?key=h5lbtop.html&hmsr=androidapp");
                    context.startActivity(intent);
                }
            });
        }

    }
}
