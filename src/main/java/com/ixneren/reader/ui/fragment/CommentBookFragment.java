/*
 * Lets the user write a comment on a book, optionally tied to a chapter, and submit it through the
 * injected presenter, which reports back through the CommentBookContract.View callbacks. The
 * arguments built by newInstance are read in initDatas and configViews. configViews then wires a
 * live word counter, the chapter label, and the commit and cancel buttons. A submit shows a
 * loading dialog, which complete and showError hide. commentSuccess closes the hosting
 * CommentBookDialog and posts a ReaderReloadEvent for other subscribers.
 */
package com.ixneren.reader.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;

import app.util2.ClickThrottles;
import app.util2.DialogHelper;
import app.util2.MessageUtils;
import app.util2.PopupHelper;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.FansCommentBgResult;
import com.ixneren.reader.model.ToastResult;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.support.ReaderReloadEvent;
import com.ixneren.reader.ui.contract.CommentBookContract;
import com.ixneren.reader.ui.dialog.CommentBookDialog;
import com.ixneren.reader.ui.presenter.CommentBookPresenter;
import com.google.gson.Gson;
import com.belsara.gluepudding.util.StringUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import app.analytics.AnalyticsReporter;

/**
 * 评论作品
 */
public class CommentBookFragment extends BaseFragment implements CommentBookContract.View {

    public static final String BOOK_ID = "bookId";
    public static final String TYPE_ID = "type_Id";
    public static final String CHAPTER_ID = "chapter_Id";
    public static final String CHAPTER_TITLE = "chapter_title";
    public long mBookId;
    public int mTypeId;
    //评论章节id
    public String mChapterId;
    //章节名
    public String mChapterName;
    @Inject
    public CommentBookPresenter mPresenter;

    @Bind(R.id.tv_cancel)
    public TextView mTvCancel;

    @Bind(R.id.tv_commit)
    public TextView mTvCommit;

    @Bind(R.id.tv_wordcount)
    public TextView tv_wordcount;
    @Bind(R.id.tv_chapter_name)
    public TextView mTvChapterName;
    @Bind(R.id.editText)
    public EditText editText;


    @Bind(R.id.fans_comment_bg_rl)
    public RelativeLayout fans_comment_bg_rl;
    @Bind(R.id.book_comment_bg_iv)
    public ImageView book_comment_bg_iv;
    @Bind(R.id.book_comment_bg_cb)
    public CheckBox book_comment_bg_cb;

    //背景图ID
    public int backgroundType;

    /**
     * Packs every value into the argument bundle under the key constants above, so they survive
     * fragment recreation and are read back in initDatas and configViews.
     */
    public static CommentBookFragment newInstance(int typeId, long bookId, String chapterId, String chapterTitle) {
        CommentBookFragment commentBookFragment = new CommentBookFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(BOOK_ID, bookId);
        bundle.putInt(TYPE_ID,typeId);
        bundle.putString(CHAPTER_ID,chapterId);
        bundle.putString(CHAPTER_TITLE,chapterTitle);
        commentBookFragment.setArguments(bundle);
        return commentBookFragment;
    }

    @Override
    public void attachView() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_comment_book;
    }


    @Override
    public void configViews() {
        // Attaches before the presenter request below so results can be delivered to this view;
        // onDestroyView detaches it again.
        mPresenter.attachView(this);
        mChapterName = getArguments().getString(CHAPTER_TITLE);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the trimmed text, so surrounding spaces neither enable the commit button
                // nor add to the count: for "  hello  " the counter shows (5/100). The count is
                // not capped, so a longer text shows for example (120/100) and is rejected only on
                // commit.
                String content = s.toString().trim();
                if (TextUtils.isEmpty(content)) {
                    mTvCommit.setEnabled(false);
                }else if (!mTvCommit.isEnabled()) {
                    mTvCommit.setEnabled(true);
                }
                tv_wordcount.setText(String.format("(%s/100)", content.length()));

            }
        });

        mPresenter.getFansCommentBg(mBookId);


        // The chapter label is hidden when no chapter title was passed and shows the title
        // otherwise.
        if (TextUtils.isEmpty(mChapterName)) {
            mTvChapterName.setVisibility(View.GONE);
        } else {
            mTvChapterName.setVisibility(View.VISIBLE);
            mTvChapterName.setText(mChapterName);
        }
        ClickThrottles.throttleClick(mTvCommit, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                String content = editText.getText().toString().trim();
                // Accepted length is 5 to 100 characters after trimming: "abcd" is rejected here
                // with the minimum-length message, while a 101-character text passes this check
                // and fails the next one.
                if (TextUtils.isEmpty(content) || content.length() < 5 || StringUtil.isBlank(content)) {
                    MessageUtils.showMessageInActivity(TAG, "评论内容不能少于5个字！");
                    return;
                }

                if (content.length() > 100) {
                    MessageUtils.showMessageInActivity(TAG, "评论内容不能超过100字哦");
                    return;
                }
                // Shows the loading dialog only after both checks pass; complete or showError
                // hides it once the request ends.
                showDialog();
                Map<String, String> map = new HashMap<>();
                map.put("typeId", "" + mTypeId);
                map.put("bookId", "" + mBookId);
                // The content field is a JSON array holding one Comment.Content with textType
                // "simple", serialized with Gson, rather than the raw text.
                List<Comment.Content> list = new ArrayList<>();
                Comment.Content content1 = new Comment.Content();
                content1.text = content;
                content1.textType = "simple";
                list.add(content1);
                map.put("content", new Gson().toJson(list));
                map.put("childResourceId", mChapterId);

                // With the background box ticked, the stored backgroundType is sent as a string;
                // otherwise "0" is sent.
                if (book_comment_bg_cb.isChecked()) {
                    map.put("backgroundType", backgroundType + "");
                } else {
                    map.put("backgroundType", "0");
                }
                mPresenter.postComment(map);
            }
        });
        ClickThrottles.throttleClick(mTvCancel, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Asks for confirmation only when there is non-blank text. "放弃" dismisses the
                // hosting dialog, while "取消" only records the tap and leaves the draft in place.
                // Empty text closes at once.
                String text = editText.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    DialogHelper.showConfirmDialog(mContext, "提示", "您确定要放弃当前评论吗？", "取消",
                            (dialog, which) -> {
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }, "放弃", (dialog, which) -> {
                                hideParentDialog();
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            });
                } else {
                    hideParentDialog();
                }
            }
        });
    }

    @Override
    public void initDatas() {
        // Missing arguments fall back to 0 for the book and type ids and to null for the chapter
        // id.
        mBookId = getArguments().getLong(BOOK_ID, 0L);
        mChapterId=getArguments().getString(CHAPTER_ID);
        mTypeId = getArguments().getInt(TYPE_ID, 0);
        // Reports a "click" analytics event carrying the event id, book id and chapter id; a null
        // chapter id is concatenated as the text "null".
        Properties properties = new Properties();
        properties.setProperty("eventid", "D13");
        properties.setProperty("bookid", "" + mBookId);
        properties.setProperty("chapterid", "" + mChapterId);
        AnalyticsReporter.getInstance().trackKvEvent("click", properties);
    }


    @Override
    public void onDestroyView() {
        // Detaches before the view is torn down so presenter callbacks no longer reach this
        // fragment's views.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroyView();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void commentSuccess(ToastResult commentResult) {
        // Closes the hosting dialog, clears the clipboard, shows the server's message from
        // commentResult.data.msg and posts ReaderReloadEvent.
        hideParentDialog();
        PopupHelper.clearClipboard(mContext);
        MessageUtils.showMessage(commentResult.data.msg);
        EventBus.getDefault().post(new ReaderReloadEvent());
    }

    @Override
    public void commentFail() {

    }

    @Override
    public void showError(Exception e) {
        // The loading dialog is hidden for every error, but only an ApiException produces a
        // visible notice, shown with its display message through showBannedNotice; other
        // exceptions end without a message.
        hideDialog();
        if (e instanceof ApiException) {
            String msg = ((ApiException) e).getDisplayMessage();
            DialogHelper.showBannedNotice(getContext(),msg);
        }
    }

    @Override
    public void complete() {
        hideDialog();
    }


    /**
     * Dismisses the parent only when it is a CommentBookDialog; with no parent, or any other
     * parent, this does nothing, so cancel and success leave the screen open.
     */
    private void hideParentDialog() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            if (parentFragment instanceof CommentBookDialog) {
                ((CommentBookDialog) parentFragment).dismiss();
            }
        }
    }

    @Override
    public void showFansCommentBg(FansCommentBgResult result) {

    }
}
