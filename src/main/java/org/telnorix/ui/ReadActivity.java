package org.telnorix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixneren.reader.R;
import com.ixneren.readerapi.entity.Chapter;
import com.ixneren.readerapi.entity.ReadIntent;
import com.ixneren.readerapi.entity.ShelfBook;

import org.telnorix.TextReader;
import org.telnorix.bean.MarkPointBean;
import org.telnorix.bean.ReadConfigureBean;
import org.telnorix.core.Book;
import org.telnorix.data.SharedPreferenceHelper;
import org.telnorix.view.ReaderView;

/**
 * The TXT reader's screen frame: the page view, a loading mark (R.id.base_loading), the notice
 * over a VIP chapter, and the menu bars that a tap in the page's middle shows. TextReaderActivity
 * fills in the book: it creates the TextReader and picks the bottom bar's items.
 */
public abstract class ReadActivity extends AppCompatActivity implements ReaderView.OtherAction {
    public TextReader reader;
    public Book book;
    public ReadConfigureBean readConfigureBean;
    public String bookid;
    public ShelfBook shelfBook;
    public Chapter chapter;
    public ReaderView readerView;
    public View vipLay;
    public TextView vipText;
    public ProgressBar loadingView;
    public TextView loadingText;
    public LinearLayout topBar;
    public LinearLayout bottomBar;
    public FrameLayout root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readConfigureBean = SharedPreferenceHelper.getReadConfigureBean(this,
                Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()));
        Bundle extras = getIntent().getExtras();
        ReadIntent readIntent = extras == null ? null : (ReadIntent) extras.getSerializable("ChapterIntent");
        if (readIntent != null) {
            shelfBook = readIntent.getShelfBook();
            chapter = readIntent.getChapter();
            bookid = readIntent.getBookId();
        }
        initLayout();
    }

    /**
     * Builds the screen once; later calls keep it.
     */
    protected void initLayout() {
        if (root != null) {
            return;
        }
        root = new FrameLayout(this);
        readerView = new ReaderView(this);
        readerView.setVisibility(View.INVISIBLE);
        root.addView(readerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        LinearLayout vip = new LinearLayout(this);
        vip.setOrientation(LinearLayout.VERTICAL);
        vip.setGravity(Gravity.CENTER);
        vip.setBackgroundColor(0xFFF5F0E6);
        vipText = new TextView(this);
        vip.addView(vipText);
        vip.setVisibility(View.GONE);
        vipLay = vip;
        root.addView(vip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        LinearLayout loading = new LinearLayout(this);
        loading.setGravity(Gravity.CENTER);
        loading.setId(R.id.base_loading);
        loadingView = new ProgressBar(this);
        loadingText = new TextView(this);
        loading.addView(loadingView);
        loading.addView(loadingText);
        loading.setVisibility(View.GONE);
        root.addView(loading, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        topBar = new LinearLayout(this);
        topBar.setBackgroundColor(0xEE333333);
        topBar.setVisibility(View.GONE);
        root.addView(topBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        bottomBar = new LinearLayout(this);
        bottomBar.setBackgroundColor(0xEE333333);
        bottomBar.setVisibility(View.GONE);
        root.addView(bottomBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
        createTopBarItem();
        createBottomBarItem();
    }

    /**
     * Puts the reader in the page view once it has opened its book.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (readerView != null && reader != null && reader.openSuccessfully && book != null) {
            readerView.init(reader, this);
            if (readerView.getWidth() > 0) {
                readerView.resetContentRect();
            }
            readerView.setVisibility(View.VISIBLE);
        }
    }

    public void showLoading(String text) {
        View loading = findViewById(R.id.base_loading);
        if (loading != null) {
            loadingText.setText(text);
            loading.setVisibility(View.VISIBLE);
        }
    }

    public void showLoading(boolean show) {
        View loading = findViewById(R.id.base_loading);
        if (loading != null) {
            loading.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    protected void createTopBarItem() {
        TextView title = new TextView(this);
        title.setTextColor(0xFFFFFFFF);
        title.setPadding(24, 24, 24, 24);
        title.setText(shelfBook != null ? shelfBook.getBookName() : "");
        topBar.addView(title);
    }

    protected void createBottomBarItem() {
        bottomBar.removeAllViews();
    }

    private Button addBottomItem(String text, View.OnClickListener listener) {
        Button item = new Button(this);
        item.setText(text);
        item.setOnClickListener(listener);
        bottomBar.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return item;
    }

    protected void addBackKey() {
        addBottomItem("返回", v -> onBackPressed());
    }

    /** The directory, bookmarks and comments of the book. */
    protected void addBottomItemAround() {
        addBottomItem("目录", v -> {
            Intent intent = new Intent(this, CustomActivity.class);
            intent.putExtra("to", "todirectory");
            intent.putExtra("bookid", bookid);
            intent.putExtra("bookname", shelfBook != null ? shelfBook.getBookName() : book != null ? book.getBookName() : "");
            intent.putExtra("authorName", shelfBook != null ? shelfBook.getAuthorName() : "");
            intent.putExtra("readingChapterId", reader != null && reader.getReadingChapter() != null ? reader.getReadingChapter().getId() : "");
            intent.putExtra("filePath", book != null ? book.getFilePath() : "");
            startActivity(intent);
            hideMenu();
        });
    }

    /** A bar that moves the reading position through the book. */
    protected void addBottomItemJump() {
        addBottomItem("跳转", v -> {
            View oldSeekBar = topBar.findViewWithTag("jumpSeekBar");
            if (oldSeekBar != null) {
                topBar.removeView(oldSeekBar);
            }
            SeekBar seekBar = new SeekBar(this);
            seekBar.setTag("jumpSeekBar");
            seekBar.setMax(10000);
            seekBar.setProgress(reader == null ? 0 : reader.getPercent());
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar bar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                    if (reader != null) {
                        reader.jumpTo((int) (reader.getFilesize() * bar.getProgress() / 10000));
                        reader.finishJump();
                        readerView.repaint();
                    }
                }
            });
            topBar.addView(seekBar, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        });
    }

    /** Screen brightness, from the system's to full. */
    protected void addBottomItemLight() {
        addBottomItem("亮度", v -> {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.screenBrightness = params.screenBrightness < 0 ? 1f : WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
            getWindow().setAttributes(params);
        });
    }

    /** The reading settings screen. */
    protected void addBottomItemCustomSet() {
        addBottomItem("设置", v -> {
            startActivity(new Intent(this, ReaderMoreSettiongActivity.class));
            hideMenu();
        });
    }

    /** Opens a bookmarked place; TextReaderActivity jumps the reader there. */
    protected void selectOneChapter(MarkPointBean chapterBean) {
    }

    /**
     * Covers the page with the notice of a VIP chapter that has not been bought.
     */
    public void setVipPage(Chapter vipChapter, ShelfBook book, int type) {
        vipText.setText(vipChapter == null ? "" : vipChapter.getName() + "\n本章为VIP章节，订阅后可继续阅读");
        vipLay.setVisibility(View.VISIBLE);
    }

    public boolean isVipOnShow() {
        return vipLay != null && vipLay.getVisibility() == View.VISIBLE;
    }

    /** The VIP notice shows without an animation, so none is ever running. */
    public boolean isVipIsAni() {
        return false;
    }

    public ShelfBook getShelfBook() {
        return shelfBook;
    }

    public void hideMenu() {
        topBar.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyAction() {
        return false;
    }

    @Override
    public boolean onLongClick() {
        return false;
    }

    @Override
    public void onCenterClick() {
        boolean show = bottomBar.getVisibility() != View.VISIBLE;
        topBar.setVisibility(show ? View.VISIBLE : View.GONE);
        bottomBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
