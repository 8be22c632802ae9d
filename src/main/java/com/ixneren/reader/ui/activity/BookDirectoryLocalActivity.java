/*
 * Shows a book's chapter list and opens the reader at the tapped chapter. A bookId of -1 means a
 * local file, whose directory the presenter reads from mFilePath; any other id asks the presenter
 * for that book's directory. initDatas reads the intent extras and attaches the presenter.
 * configViews then installs the ChapterAdapter and starts the request. The presenter answers
 * through showBookDirectory, which puts all volumes into the adapter's single list and sets
 * isLoadFinish, the flag that enables the sort menu.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.BookDirectoryList;
import com.ixneren.reader.model.base.ChaptersBean;
import com.ixneren.reader.model.base.Volume;
import com.ixneren.reader.ui.contract.BookDirectoryContract;
import com.ixneren.reader.ui.presenter.BookDirectoryPresenter1;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

/**
 * 本地目录
 */
public class BookDirectoryLocalActivity extends BaseActivity implements BookDirectoryContract.View, View.OnClickListener {

    public static final String INTENT_ID = "bookid";
    public static final String INTENT_CHAPTER_ID = "chapterid";
    public static final String INTENT_FILEPATH = "INTENT_FILEPATH";

    @Bind(R.id.chapter_lv)
    public ListView mChapterListView;
    @Inject
    public BookDirectoryPresenter1 mPresenter;
    @Bind(R.id.chapter_no_ll)
    public LinearLayout chapterMoLl;

    public ChapterAdapter chapterAdapter;
    public long bookId;
    public String chapterId;
    public String mFilePath;

    public final int fanwaiCode = 18888;

    public MenuItem action_sort;

    /**
     * Opens the directory for a book known by id; no file path is passed, so mFilePath stays null
     * and only a bookId other than -1 gets a directory.
     */
    public static void startActivity(Context context, long bookId, String chapterId) {
        context.startActivity(new Intent(context, BookDirectoryLocalActivity.class)
                .putExtra(INTENT_ID, bookId)
                .putExtra(INTENT_CHAPTER_ID, chapterId));
    }

    /**
     * Variant for local files: callers pass bookId -1 with the file path, and configViews then
     * loads the directory from that file.
     */
    public static void startActivity(Context context, long bookId, String chapterId, String filePath) {
        context.startActivity(new Intent(context, BookDirectoryLocalActivity.class)
                .putExtra(INTENT_ID, bookId)
                .putExtra(INTENT_FILEPATH, filePath)
                .putExtra(INTENT_CHAPTER_ID, chapterId));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_directory_local;
    }

    @Override
    public void configViews() {
        chapterAdapter = new ChapterAdapter();
        mChapterListView.setAdapter(chapterAdapter);
        // A tap opens the reader at the chapter and closes this screen; getItem already maps the
        // position when the list is reversed.
        mChapterListView.setOnItemClickListener((parent, view, position, id) -> {
            Object object = chapterAdapter.getItem(position);
            if (object instanceof ChaptersBean) {
                ChaptersBean info = (ChaptersBean) object;
                // Local files must hand the reader the file path as well as the chapter id; online
                // books need only the id.
                if (bookId == -1) {
                    ReaderMainActivity.startActivity(mContext , bookId, info.chapterId, 0, mFilePath);
                } else {
                    ReaderMainActivity.startActivity(mContext , bookId, info.chapterId, 0);
                }
                finish();
            }
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        });
        // bookId == -1 means a local file
        if (bookId == -1) {
            mPresenter.getBookDirectoryFromLocal(mFilePath);
        } else {
            mPresenter.getBookDirectory(bookId);
        }
        // The dialog stays up until showBookDirectory or showError hides it.
        showDialog();
    }

    @Override
    public void initDatas() {
        // A missing id reads as 0, not -1, so a start without the extra is treated as an online
        // book.
        bookId = getIntent().getLongExtra(INTENT_ID, 0L);
        chapterId = getIntent().getStringExtra(INTENT_CHAPTER_ID);
        mFilePath = getIntent().getStringExtra(INTENT_FILEPATH);
        mPresenter.attachView(this);
    }

    @Override
    public void initToolBar() {

        mCommonToolbar.setTitle("");
        tv_title.setText("");
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_book_dir, menu);
        action_sort = menu.findItem(R.id.action_sort);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    @SensorsDataInstrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sorting only works after showBookDirectory has filled the list and set isLoadFinish;
        // earlier taps only reach the base handling.
        if (item.getItemId() == R.id.action_sort && isLoadFinish) {
            chapterAdapter.setAsc(action_sort.getTitle().toString().contains(""));
            if (chapterAdapter.isAsc()) {
                action_sort.setTitle("");
            } else {
                action_sort.setTitle("");
            }
            // Inverting isAsc makes getItem and getView read the list from its end;
            // notifyDataSetChanged redraws it without a new request.
            chapterAdapter.setAsc(!chapterAdapter.isAsc());
            chapterAdapter.notifyDataSetChanged();
        }
        boolean handled = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return handled;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Detaching stops the presenter from calling back into a destroyed activity.
            mPresenter.detachView();
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void showBookDirectory(BookDirectoryList bean) {
        hideDialog();
        // The empty-state layout is shown first and swapped for the list only once the data passes
        // the checks below, so every early return leaves the empty state visible.
        mChapterListView.setVisibility(View.GONE);
        chapterMoLl.setVisibility(View.VISIBLE);
        if (bean == null || bean.data == null
                || bean.data.volumes == null || bean.data.volumes.size() == 0
                || bean.data.volumes.get(0).chapters.size() == 0) {
            return;
        }
        // A directory with a single chapter is kept only when the volume name looks like a chapter
        // heading. The pattern allows up to 8 leading spaces and 14 other characters, then 第, 1 to
        // 8 digits or Chinese numerals, then a unit such as 章 or 回. For example, "第一章 开端" matches,
        // but a plain file name does not, and its lone chapter is dropped.
        if (bean.data.volumes.get(0).chapters.size() == 1) {
            String str = "^ {0,8}.{0,14}第[0-9,一,二,两,三,四,五,六,七,八,九,十,零,百,千,万]{1,8}[回,章,节,卷,部,集,册,话].{0,20}";
            Pattern pattern = Pattern.compile(str);
            String strContent = bean.data.volumes.get(0).volumeName;
            if (strContent == null) {
                return;
            }
            Matcher matcher = pattern.matcher(strContent);
            if (!matcher.find()) {
                bean.data.volumes.get(0).chapters.remove(0);
                return;
            }
        }
        mChapterListView.setVisibility(View.VISIBLE);
        chapterMoLl.setVisibility(View.GONE);
        if (bean.data.volumes.size() > 0) {
            chapterAdapter.getChapters().clear();
            // Volumes are flattened in order into one list, so list positions run across volume
            // boundaries.
            for (Volume volume : bean.data.volumes) {
                chapterAdapter.getChapters().addAll(volume.chapters);
            }
        }

        int size = chapterAdapter.getChapters().size();
        if (chapterId != null) {
            // Finds the current chapter by comparing ids as strings and scrolls so it sits a few
            // rows below the top. The loop picks i-5 if it is not negative, else the largest
            // non-negative i-j; for example, i=10 selects row 5 and i=3 selects row 0.
            for (int i = 0; i < size; i++) {
                ChaptersBean chaptersBean = chapterAdapter.getChapters().get(i);
                if (chapterId.equals(chaptersBean.chapterId + "")) {
                    for (int j = 5; j >= 0; j--) {
                        int pos = i - j;
                        if (pos >= 0) {
                            mChapterListView.setSelection(pos);
                            break;
                        }
                    }
                    break;
                }
            }
        }

        if (chapterAdapter != null) {
            // From here on the sort menu item is allowed to reorder the list.
            isLoadFinish = true;
            chapterAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(Exception e) {
        // Code 1 is a directory not cached yet: the presenter goes on to read the file.
        if (!(e instanceof ApiException) || ((ApiException) e).getCode() != 1) {
            hideDialog();
        }
    }

    @Override
    public void complete() {

    }

    /**
     * Adapter over the flattened chapter list that showBookDirectory fills through getChapters.
     * When isAsc is false it shows the same list backwards, without copying it.
     */
    public class ChapterAdapter extends BaseAdapter {

        public List<ChaptersBean> chapters = new ArrayList<>();
        public boolean isAsc = true;


        public List<ChaptersBean> getChapters() {
            return chapters;
        }

        @Override
        public int getCount() {
            return chapters.size();
        }

        @Override
        public Object getItem(int position) {
            // Reverse mapping: with 10 chapters and isAsc false, row 0 shows index 9 and row 9
            // shows index 0.
            position = !isAsc ? (chapters.size() - position - 1) : position;
            return chapters.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            position = !isAsc ? (chapters.size() - position - 1) : position;
            ViewHolder holder;
            final ChaptersBean chaptersBean = chapters.get(position);
            // Rows are recycled: a new row inflates item_chapter and stores its views in a
            // ViewHolder tag, and a reused row reads them back.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(mContext, R.layout.item_chapter, null);
                holder.iv_lock = (ImageView) convertView.findViewById(R.id.iv_lock);//收费图标
                holder.tv_chaptername = (TextView) convertView.findViewById(R.id.tv_chapter);      //章节名称
                holder.tv_free = (TextView) convertView.findViewById(R.id.tv_free);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_chaptername.setText(chaptersBean.chapterName);
            // Paid chapters show the lock icon, in its unlocked form while a chapter is free for a
            // limited time. Other chapters hide the icon and show the text label instead.
            if (chaptersBean.getIsVip().id == 1) {//1:收费
                if (chaptersBean.free == 1) {//限免
                    holder.tv_free.setVisibility(View.GONE);
                    holder.iv_lock.setVisibility(View.VISIBLE);
                    holder.iv_lock.setImageResource(R.drawable.bookchapter_unlock);
                } else {
                    holder.tv_free.setVisibility(View.GONE);
                    holder.iv_lock.setVisibility(View.VISIBLE);
                    holder.iv_lock.setImageResource(R.drawable.bookchapter_lock);
                }
            } else {
                holder.tv_free.setVisibility(View.VISIBLE);
                holder.iv_lock.setVisibility(View.GONE);
                holder.tv_free.setText("");
            }
            // The chapter the reader came from is drawn in the main color; every other row gets
            // the default text color, which resets recycled rows.
            if (chapterId != null && chapterId.equals(chaptersBean.chapterId + "")) {
                int color = mContext.getResources().getColor(R.color.main);
                holder.tv_chaptername.setTextColor(color);
            } else {
                int color = mContext.getResources().getColor(R.color.text_color_33);
                holder.tv_chaptername.setTextColor(color);
            }
            return convertView;
        }

        public boolean isAsc() {
            return isAsc;
        }

        public void setAsc(boolean asc) {
            isAsc = asc;
        }


        /**
         * Replaces the list reference itself; showBookDirectory instead edits the list returned by
         * getChapters in place.
         */
        public void setChapters(List<ChaptersBean> chapters) {
            this.chapters = chapters;
        }

    }

    public static class ViewHolder {
        public ImageView iv_lock;
        public TextView tv_chaptername;
        public TextView tv_free;
    }
}
