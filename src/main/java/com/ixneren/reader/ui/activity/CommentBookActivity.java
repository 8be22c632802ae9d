/*
 * Lets the user write a comment on a book, optionally tied to a chapter, and send it through
 * CommentBookPresenter. The static launchers open the screen only after the login, pre-login and
 * content-dialog tasks let their callback run, passing book, type and chapter ids as extras, which
 * initDatas and configViews read back. configViews attaches the presenter and asks it for the fan
 * comment background, which arrives in showFansCommentBg. The send menu item checks the trimmed
 * text and posts a parameter map. The presenter answers through commentSuccess, which closes the
 * screen, or showError, and both hide the progress dialog that sending shows.
 */
package com.ixneren.reader.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import app.util2.ImageHelper;
import app.util2.ActivityStackManager;
import app.util2.DialogHelper;
import app.util2.MessageUtils;
import app.util2.PopupHelper;
import app.ui.task.LoginCheckTask;
import app.ui.task.PreLoginTask;
import app.ui.task.ContentDialogTask;
import app.analytics.AnalyticsReporter;

import org.greenrobot.eventbus.EventBus;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFullScreenActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.FansCommentBgResult;
import com.ixneren.reader.model.ToastResult;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.support.ReaderReloadEvent;
import com.ixneren.reader.ui.contract.CommentBookContract;
import com.ixneren.reader.ui.presenter.CommentBookPresenter;
import com.google.gson.Gson;
import com.belsara.gluepudding.util.StringUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.inject.Inject;

/**
 * 评论书籍
 */
@Deprecated
public class CommentBookActivity extends BaseFullScreenActivity implements CommentBookContract.View {
    /**
     * Intent extra keys shared by the launchers and by initDatas and configViews; changing one
     * side alone makes the read fall back to null or 0.
     */
    public static final String CHAPTER_ID = "chapter_Id";
    public static final String CHAPTER_TITLE = "chapter_title";
    public static final String BOOK_ID = "bookId";
    public static final String TYPE_ID = "type_Id";

    @Inject
    public CommentBookPresenter mPresenter;
    @Bind(R.id.editText)
    public EditText editText;
    @Bind(R.id.fans_comment_bg_rl)
    public RelativeLayout fans_comment_bg_rl;
    @Bind(R.id.book_comment_bg_iv)
    public ImageView book_comment_bg_iv;
    @Bind(R.id.book_comment_bg_cb)
    public CheckBox book_comment_bg_cb;
    @Bind(R.id.tv_wordcount)
    public TextView tv_wordcount;
    @Bind(R.id.tv_chapter_name)
    public TextView mTvChapterName;

    public long mBookId;
    public int mTypeId;
    /**
     * Background code reported by showFansCommentBg; it stays 0 until that callback runs, and is
     * sent only when book_comment_bg_cb is checked.
     */
    public int backgroundType;
    /**
     * Held as a string because both launchers store this extra as a string; the int launcher
     * converts it, so 12 becomes "12".
     */
    public String mChapterId;
    public String mChapterName;

    /**
     * Builds the intent only inside the callback handed to runAfterTasks together
     * with the login, pre-login and content-dialog tasks, so the activity opens only if that
     * callback runs.
     */
    public static void start(Context context, int typeId, long bookId, String chapterId, String chapterTitle) {
        ImageHelper.runAfterTasks(context,
                () -> {
                    Intent intent = new Intent(context, CommentBookActivity.class);
                    intent.putExtra(BOOK_ID, bookId)
                            .putExtra(TYPE_ID, typeId)
                            .putExtra(CHAPTER_ID, chapterId)
                            .putExtra(CHAPTER_TITLE, chapterTitle);
                    context.startActivity(intent);
                }, new LoginCheckTask(context, true),
                new PreLoginTask(context, 3), new ContentDialogTask(context));
    }

    /**
     * This path sends the chapter id as a string and no chapter title, so the chapter name view
     * stays hidden.
     */
    public static void startActivityForResult(final Activity activity, int typeId, long bookId, int chapterId, int requestCode) {
        ImageHelper.runAfterTasks(activity,
                () -> activity.startActivityForResult(new Intent(activity, CommentBookActivity.class)
                        .putExtra(BOOK_ID, bookId)
                        .putExtra(TYPE_ID, typeId)
                        .putExtra(CHAPTER_ID, String.valueOf(chapterId)), requestCode), new LoginCheckTask(activity, true),
                new PreLoginTask(activity, 3), new ContentDialogTask(activity));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_book;
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("评论本书");
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void showError(Exception e) {
        // Always dismisses the sending dialog. Only an ApiException shows a notice, with its
        // display message, and any other error closes the dialog silently.
        hideDialog();
        if (e instanceof ApiException) {
            DialogHelper.showBannedNotice(mContext, ((ApiException) e).getDisplayMessage());
        }
    }

    @Override
    public void complete() {

    }

    @Override
    public void commentSuccess(ToastResult result) {
        hideDialog();
        PopupHelper.clearClipboard(mContext);
        // The message goes to the activity below this one, since this screen finishes right after;
        // EventBus subscribers to ReaderReloadEvent are then notified.
        MessageUtils.showMessageInActivity(ActivityStackManager.getInstance().getSecondTopActivity()
                .getClass().getName(), result.data.msg);
        EventBus.getDefault().post(new ReaderReloadEvent());
        finish();
    }

    @Override
    public void showFansCommentBg(FansCommentBgResult result) {
        // Only stores the value; the checkbox decides at send time whether it is used.
        backgroundType = result.data.backgroundType;
    }

    @Override
    public void commentFail() {

    }

    @Override
    public void configViews() {
        mPresenter.attachView(this);
        // The title is read here rather than in initDatas; a null or empty value hides
        // mTvChapterName below.
        mChapterName = getIntent().getStringExtra(CHAPTER_TITLE);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the trimmed text, matching the check done on send, so "  hello  " shows
                // 5/100.
                String str = s.toString().trim();
                tv_wordcount.setText(String.format("%s/100", str.length()));
            }
        });

        mPresenter.getFansCommentBg(mBookId);

        if (TextUtils.isEmpty(mChapterName)) {
            mTvChapterName.setVisibility(View.GONE);
        } else {
            mTvChapterName.setVisibility(View.VISIBLE);
            mTvChapterName.setText(mChapterName);
        }
    }

    @Override
    public void initDatas() {
        // Missing extras fall back to 0 for book and type and to null for the chapter id; the
        // string concatenation below turns a null chapter id into "null" in the analytics
        // properties.
        mBookId = getIntent().getLongExtra(BOOK_ID, 0);
        mChapterId = getIntent().getStringExtra(CHAPTER_ID);
        mTypeId = getIntent().getIntExtra(TYPE_ID, 0);
        Properties properties = new Properties();
        properties.setProperty("eventid", "D13");
        properties.setProperty("bookid", mBookId + "");
        properties.setProperty("chapterid", mChapterId + "");
        AnalyticsReporter.getInstance().trackKvEvent("click", properties);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_comment_book, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    @SensorsDataInstrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the send item is handled here. Every item still reaches super and the Sensors
        // tracker, and the result of super is returned.
        if (item.getItemId() == R.id.action_send && editText != null) {
            final String text = editText.getText().toString().trim();
            // Length is measured on trimmed text: 4 characters are rejected, 5 to 100 pass, and
            // 101 are rejected by the next branch.
            if (TextUtils.isEmpty(text) || text.length() < 5 || StringUtil.isBlank(text)) {
                MessageUtils.showMessageInActivity(TAG, "评论内容不能少于5个字！");
            } else if (text.length() > 100) {
                MessageUtils.showMessageInActivity(TAG, "评论内容不能超过100字哦");
            } else {
                // commentSuccess and showError in this class hide this dialog.
                showDialog();
                Map<String, String> map = new HashMap<>();
                map.put("typeId", mTypeId + "");
                map.put("bookId", mBookId + "");
                // Content is a one-element list of Comment.Content with textType "simple", turned
                // into a JSON string by Gson so the whole request stays a string map.
                List<Comment.Content> content = new ArrayList<>();
                Comment.Content c = new Comment.Content();
                c.text = text;
                c.textType = "simple";
                content.add(c);
                map.put("content", new Gson().toJson(content));
                // Can be null when no chapter id extra was given, and HashMap accepts the null
                // value.
                map.put("childResourceId", mChapterId);
                // Unchecked sends "0". Checked sends the value from showFansCommentBg, which is
                // also 0 if that response never came.
                if (book_comment_bg_cb.isChecked()) {
                    map.put("backgroundType", backgroundType + "");
                } else {
                    map.put("backgroundType", "0");
                }
                mPresenter.postComment(map);
            }
        }
        boolean handled = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return handled;
    }

    @Override
    public void onDestroy() {
        // Detaches the presenter attached in configViews; the null check covers a destroy that
        // happens before injection set mPresenter.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
