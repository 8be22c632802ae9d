/*
 * Binds a list of shelf items to grid cells. Each cell shows a book's cover, name, author,
 * serialization status, update time and an update badge, plus a download percentage for books that
 * have a chapter download task. getView inflates the cell layout once per recycled view and keeps
 * a ViewHolder in its tag; the ViewHolder wraps a BookViewHolder for the single book subview. Each
 * bind resets the parts an earlier item could have left visible and attaches a details listener
 * for the current book. The list passed in is kept by reference, not copied.
 */
package com.ixneren.reader.ui.widget;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.bookStore.BookDetailsActivity;
import com.ixneren.reader.ui.dialog.BookShelfDialogUtils;
import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.reader.ui.util.LoadImageUtil;
import com.ixneren.reader.ui.util.ShowTimeDateUtils;
import com.ixneren.readerapi.beans.IShelfItem;
import com.ixneren.readerapi.beans.ShelfItemBook;
import com.ixneren.readerapi.content.ChapterDownloadManager;

import java.util.List;

public class ShelfGridModeAdapter extends BaseAdapter {

    private final List<IShelfItem> mData;
    private Activity mOwnActivity;
    private BookShelfDialogUtils instance;

    public ShelfGridModeAdapter(List<IShelfItem> data, Activity ctx) {
        this.mData = data;
        this.mOwnActivity = ctx;
        instance = BookShelfDialogUtils.getInstance();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public IShelfItem getItem(int position) {
        // Out-of-range positions yield null instead of throwing.
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder tag;
        if (convertView == null) {
            // Inflation happens only for a new view; recycled views reuse the holder kept in their
            // tag.
            convertView = LayoutInflater.from(mOwnActivity.getApplicationContext()).inflate(R.layout.rv3_shelf_grid_row_item_layout, null);
            tag = new ViewHolder(convertView);
            convertView.setTag(tag);
        } else {
            tag = (ViewHolder) convertView.getTag();
        }
        tag.setData(getItem(position));
        return convertView;
    }

    private class ViewHolder {
        BookViewHolder mBook1;

        public ViewHolder(View v) {
            View vBook1 = v.findViewById(R.id.v_book1);
            mBook1 = new BookViewHolder(vBook1);
        }

        /**
         * A null item leaves the cell showing whatever it was last bound to.
         */
        public void setData(IShelfItem book1) {
            if (book1 != null){
                mBook1.setData(book1);
            }
        }
    }

    private class BookViewHolder {
        IShelfItem mData;
        View mRoot;
        ImageView mCover;
        TextView txtBookName;
        TextView txtauthName;
        TextView unReadCount;
        TextView updateTime;
        TextView bookState;
        TextView bookDetails;
        TextView mTipNum;
        TextView tv_update;
         /*静默下载*/

        View vDownloadState;
        TextView txtProgress;
        ProgressBar vProgressBar;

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
         * Every item bound here must be a ShelfItemBook, because it is cast without a check.
         */
        public void setData(final IShelfItem data) {
            mData = data;
            txtBookName.setVisibility(View.INVISIBLE);
            // Hidden first so that a recycled cell does not keep the progress of its previous
            // book; it is shown again only when a download task exists.
            vDownloadState.setVisibility(View.GONE);
            final ShelfItemBook book =  ((ShelfItemBook) data);
                txtBookName.setVisibility(View.VISIBLE);
                txtBookName.setText(book.getName());
                txtauthName.setText(book.getAuthorName() + " [著]");
                // A progress state of 2 or 3 picks its own prefix, and every other value uses the
                // default prefix.
                switch (book.getProgressState()) {
                    case 2:
                        setStatus("暂停:  ", book.getLastUpdateChapterName());
                        break;
                    case 3:
                        setStatus("完本:  ", book.getLastUpdateChapterName());
                        break;
                    default:
                        setStatus("连载至:  ", book.getLastUpdateChapterName());
                        break;
                }
                unReadCount.setText(book.getDesc());
                // Falls back to the date the book was added to the shelf when the last update time
                // is 0.
                updateTime.setText(ShowTimeDateUtils.format(book.getLastUpdateTime() == 0 ? book.getAddShelfDate() : book.getLastUpdateTime()));
                IShelfItem.BookType type = book.getBookType();
                if (IShelfItem.BookType.Type_IxneRen.equals(type)) {
                    ChapterDownloadManager.DownloadTask t = GlobalApp.getInstance().getChapterDownloadManager().getDownloadTaskByBookId(book.getBookId());
                    if (t != null) {
                        int i;
                        // Integer percentage: 7 of 20 chapters gives 7*100/20 = 35. A task needing
                        // 0 chapters counts as 100 so that the division never uses zero.
                        if (t.getTotalNeedChapterCount() == 0) {
                            i = 100;
                        } else {
                            i = t.getDownloadedChapterCount() * 100 / t.getTotalNeedChapterCount();
                        }
                        vDownloadState.setVisibility(View.VISIBLE);
                        txtProgress.setText(i + "%");
                        vProgressBar.setProgress(i);
                    }

                    String coverUrl = book.getCover();
                    if (coverUrl != null && !coverUrl.startsWith("http://") && !coverUrl.startsWith("https://") && !coverUrl.startsWith("assets://")) {
                        coverUrl = "http://img.reader.example/images/bookcover" + book.getCover();
                    }
                    Log.d("Sync", "Cover:" + coverUrl);
                    if (GlobalApp.getInstance().isShowCover()) {
                        LoadImageUtil.loadStringPath(mOwnActivity, coverUrl, mCover);
                    } else {
                        mCover.setImageResource(R.drawable.rv3_default_cover_ixneren);
                    }
                } else if (IShelfItem.BookType.Type_Epub.equals(type)) {
                    mCover.setImageResource(R.drawable.rv3_default_cover_epub);
                } else if (IShelfItem.BookType.Type_Txt.equals(type)) {
                    mCover.setImageResource(R.drawable.rv3_default_cover_txt);
                }
                int num = 0;
                if (book != null) {
                    num = book.getUpateChapterCountByDate();
                }
                // The badge needs chapters updated by date and a last-read chapter id that is
                // neither empty nor "0".
                if (num > 0 && !TextUtils.isEmpty(book.getLastReadChapterId()) && !book.getLastReadChapterId().equals("0")) {
                    tv_update.setVisibility(View.VISIBLE);
                } else {
                    tv_update.setVisibility(View.GONE);
                }

                // Set again on every bind so the click opens the book now shown, not the one the
                // recycled cell showed before. Without a book id, a toast is shown instead of
                // starting BookDetailsActivity.
                bookDetails.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mOwnActivity, BookDetailsActivity.class);
                        if (!TextUtils.isEmpty(book.getBookId())) {
                            intent.putExtra("bookid", book.getBookId());
                            intent.putExtra("bookName", book.getName());
                            mOwnActivity.startActivity(intent);
                        } else {
                            Toast.makeText(mOwnActivity, "书信息有误,请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        }

            /**
             * An empty chapter name clears the text instead of showing the prefix alone.
             */
            public void setStatus (String status, String lastUpdateChapterName){
                bookState.setText(TextUtils.isEmpty(lastUpdateChapterName) ? "" : status + lastUpdateChapterName);
            }
        }
    }
