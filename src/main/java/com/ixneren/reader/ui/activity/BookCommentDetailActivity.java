/*
 * Shows one book review with its paged replies and lets the user reply to it. initDatas reads the
 * book id, review id and fan level from the intent, attaches the presenter, builds the reply
 * adapter and starts a refresh. The presenter answers through showCommentDetail, complete and
 * showError. showCommentDetail fills the header holder that the adapter creates and appends each
 * page of replies. Tapping a reply puts an "@name：" hint on the input, and postComment prefixes
 * that hint to the text it sends. A successful send clears the input and reloads the list.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.util2.ImageHelper;
import app.util2.MessageUtils;
import app.util2.PopupHelper;
import app.util2.TimeUtils;
import app.utils.EmojiItem;
import app.utils.EmojiManager;
import app.ui.task.DeviceUserTask;
import app.ui.task.PreLoginTask;
import app.ui.task.UserInfoTask;
import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.common.OnRvItemClickListener;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.CommentDetail;
import com.ixneren.reader.ui.adapter.CommentDetailListAdapter;
import com.ixneren.reader.ui.contract.CommentDetailContract;
import com.ixneren.reader.ui.presenter.CommentDetailPresenter;
import com.ixneren.reader.utils.face.FacesView;
import com.ixneren.reader.view.BookContentTextView;
import com.belsara.gluepudding.util.StringUtil;
import com.yuyh.easyadapter.glide.GlideCircleTransform;

import java.text.SimpleDateFormat;

import javax.inject.Inject;

public class BookCommentDetailActivity extends BaseRVActivity<CommentDetail.Reply> implements CommentDetailContract.View, OnRvItemClickListener<CommentDetail.Reply> {
    public static final String INTENT_ID = "id";
    public static final String COMMENT_ID = "comment_id";
    public static final String FANS_LEVEL = "fans_level";
    @Bind(R.id.et_input)
    public EditText commentEt;
    @Bind(R.id.btn_emo_switch)
    public Button btn_emo_switch;
    @Bind(R.id.tv_title)
    public TextView tv_title;
    @Bind(R.id.comment_input_faces_view)
    public FacesView facesView;
    /**
     * Replaced each time the adapter binds the header; showCommentDetail writes into it without a
     * null check, so the header must be bound before detail data arrives.
     */
    public HeaderViewHolder headerViewHolder;
    @Inject
    public CommentDetailPresenter mPresenter;
    public long bid;
    /**
     * Kept as a string here, but parsed with Long.parseLong when a reply is sent.
     */
    public String commentId;
    public SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * initDatas overwrites this with the intent extra, which defaults to 0, so a missing extra
     * still shows the level badge.
     */
    public int fansLevel = -1;
    /**
     * Maps levels 0 to 19 to badge drawables; SparseIntArray.get returns 0 for any other level.
     */
    public SparseIntArray levelMap;

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_comment_detail;
    }

    @Override
    public void configViews() {
        facesView.setOnFaceOptionsListener(new FacesView.OnFaceOptionsListener() {
            @Override
            public void onFaceSelect(EmojiItem item) {
                SpannableString spannableString = EmojiManager.getInstance().createEmojiSpan(mContext, item.getResourceId(), item.getKey(), commentEt);
                int index = commentEt.getSelectionStart();
                Editable edit = commentEt.getEditableText();
                // A negative caret (no selection) or a caret at the end appends; otherwise the
                // emoji span goes in at the caret, so for text of length 5 with the caret at 2 it
                // lands between characters 1 and 2.
                if (index < 0 || index >= edit.length()) {
                    edit.append(spannableString);
                } else {
                    edit.insert(index, spannableString);
                }
            }

            @Override
            public void onFaceDelete() {
                int selection = commentEt.getSelectionStart();
                String text = commentEt.getText().toString().substring(0, selection);
                // With the caret at the start there is nothing before it, so nothing is deleted.
                if (selection > 0) {
                    // If the character just before the caret is "]" and a "[" comes before it,
                    // delete from the last "[" up to the caret, so a whole emoji key goes in one
                    // step. For "ab[xy]" with the caret at 6, characters 2 to 6 go.
                    if ("]".equals(text.substring(selection - 1))) {
                        int start = text.lastIndexOf("[");
                        if (start >= 0) {
                            commentEt.getText().delete(start, selection);
                            return;
                        }
                    }
                    // Plain characters, or a "]" with no "[" before it, lose just the one
                    // character before the caret.
                    commentEt.getText().delete(selection - 1, selection);
                }
            }
        });
        mAdapter.addHeader(new BaseRecyclerAdapter.HeaderViewCreator() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // Inflated against the parent but not attached, so the RecyclerView adds it
                // itself.
                return LayoutInflater.from(BookCommentDetailActivity.this).inflate(R.layout.hearder_comment_detail, parent, false);
            }

            @Override
            public void onBindView(View headerView) {
                headerViewHolder = new HeaderViewHolder(headerView);

            }
        });
    }

    /**
     * A fixed height with zero weight makes the parent LinearLayout size the list by height rather
     * than share leftover space with it.
     */
    private void lockContainerHeight(int pannelHeight) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRecyclerView.getLayoutParams();
        params.height = pannelHeight;
        params.weight = 0.0F;
    }

    /**
     * Weight 1 lets the list take the remaining space again; the height set by lockContainerHeight
     * is left in the params.
     */
    public void unlockContainerHeightDelayed() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRecyclerView.getLayoutParams();
        params.weight = 1.0F;
    }

    @OnClick(R.id.btn_emo_switch)
    public void clickEmotionButton() {
        // The button icon tracks the panel: green while the face panel is shown, gray once it is
        // hidden.
        if (facesView.getVisibility() == View.VISIBLE) {
            btn_emo_switch.setBackgroundResource(R.drawable.bookclub_emotion_gray);
            facesView.setVisibility(View.GONE);
        } else {
            btn_emo_switch.setBackgroundResource(R.drawable.bookclub_emotion_green);
            facesView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initDatas() {
        levelMap = new SparseIntArray();
        levelMap.put(0, R.drawable.fans_level_0);
        levelMap.put(1, R.drawable.fans_level_1);
        levelMap.put(2, R.drawable.fans_level_2);
        levelMap.put(3, R.drawable.fans_level_3);
        levelMap.put(4, R.drawable.fans_level_4);
        levelMap.put(5, R.drawable.fans_level_5);
        levelMap.put(6, R.drawable.fans_level_6);
        levelMap.put(7, R.drawable.fans_level_7);
        levelMap.put(8, R.drawable.fans_level_8);
        levelMap.put(9, R.drawable.fans_level_9);
        levelMap.put(10, R.drawable.fans_level_10);
        levelMap.put(11, R.drawable.fans_level_11);
        levelMap.put(12, R.drawable.fans_level_12);
        levelMap.put(13, R.drawable.fans_level_13);
        levelMap.put(14, R.drawable.fans_level_14);
        levelMap.put(15, R.drawable.fans_level_15);
        levelMap.put(16, R.drawable.fans_level_16);
        levelMap.put(17, R.drawable.fans_level_17);
        levelMap.put(18, R.drawable.fans_level_18);
        levelMap.put(19, R.drawable.fans_level_19);

        bid = getIntent().getLongExtra(INTENT_ID, 0);
        commentId = getIntent().getStringExtra(COMMENT_ID);
        fansLevel = getIntent().getIntExtra(FANS_LEVEL, 0);
        // Attached before the first load so the presenter's callbacks reach this view.
        mPresenter.attachView(this);
        commentEt.setHint("");
        // mAdapter, which configViews and onItemClick use, is built here.
        initAdapter(CommentDetailListAdapter.class, true, true, View.inflate(mContext, R.layout.empty_page_container, null));
        onRefresh();
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("书评详情");
    }

    @Override
    public void onDestroy() {
        // Detached before super.onDestroy so no later presenter result reaches a destroyed
        // activity.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void showCommentDetail(CommentDetail commentDetail) {
        if (commentDetail == null) {
            return;
        }
        Glide.with(mContext).load(commentDetail.topic.marks.avatar)
                .transform(new BitmapTransformation[]{new GlideCircleTransform(mContext)})
                .placeholder(R.drawable.default_headicon)
                .into(headerViewHolder.avatar_img);

        if (fansLevel >= 0) {
            headerViewHolder.user_level_icon_iv.setVisibility(View.VISIBLE);
            headerViewHolder.user_level_icon_iv.setImageResource(levelMap.get(fansLevel));
            // The name gets one em less while the badge is shown, leaving room for it.
            headerViewHolder.tv_username.setMaxEms(8);
        } else {
            headerViewHolder.user_level_icon_iv.setVisibility(View.GONE);
            headerViewHolder.tv_username.setMaxEms(9);
        }

        // These badges are only ever made visible here, so once shown they stay shown across
        // refreshes.
        if (commentDetail.topic.is_prime == 1) {
            headerViewHolder.iv_comment_chosen.setVisibility(View.VISIBLE);
        }
        if (commentDetail.topic.is_top == 1) {
            headerViewHolder.iv_comment_top.setVisibility(View.VISIBLE);
        }

        headerViewHolder.tv_username.setText(commentDetail.topic.marks.nick_name);
        headerViewHolder.tv_publishtime.setText(TimeUtils.formatTimeAgo(commentDetail.topic.created_at));
        // Newlines become <br> so Html.fromHtml keeps the line breaks in both branches.
        String content = commentDetail.topic.content.replace("\n", "<br>");
        // Without the reward marker the text is shown with its HTML stripped and the reward icon
        // is hidden.
        if (TextUtils.isEmpty(content) || !content.contains("[打赏]")) {
            headerViewHolder.reward_hb_icon.setVisibility(View.GONE);
            headerViewHolder.tv_content.setText(Html.fromHtml(content).toString());
        } else {
            // A space is added after the marker before HTML is stripped, and the icon span covers
            // the last marker's four characters: in "好书[打赏]" the marker starts at 2, so the span
            // runs from 2 to 6.
            content = Html.fromHtml(content.replace("[打赏]", "[打赏] ")).toString();
            ImageSpan imageSpan = new ImageSpan(mContext, R.drawable.reward_comment_icon);
            SpannableString spanString = new SpannableString(content);
            spanString.setSpan(imageSpan, content.lastIndexOf("[打赏]"), content.lastIndexOf("[打赏]") + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            headerViewHolder.tv_content.setText(spanString);
            // Adds one pixel of extra spacing per line and keeps the multiplier at 1.
            headerViewHolder.tv_content.setLineSpacing(1.0f, 1.0f);
        }
        headerViewHolder.tv_comment_count.setText(commentDetail.totalNum + "");
        // Replies from this page go to the base class list below the header.
        addData(commentDetail.data);

    }

    @Override
    public void showError(Exception e) {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void complete() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void replySuccess(BaseBean baseBean) {
        // Both text and hint are cleared, so the next reply no longer carries the "@name：" prefix.
        commentEt.setText("");
        commentEt.setHint("");
        PopupHelper.clearClipboard(mContext);
        onRefresh();
        MessageUtils.showMessageInActivity(TAG, baseBean.status.msg);
    }

    @Override
    public void replyFail() {
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        mRecyclerView.setRefreshing(true);
        mPresenter.getCommentDetail(start, limit, commentId, bid);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        mPresenter.getCommentDetail(start, limit, commentId, bid);
    }

    public static void startActivity(Context context, long id, String commentId, int fansLevel) {
        // These extras are the ones initDatas reads back.
        context.startActivity(new Intent(context, BookCommentDetailActivity.class)
                .putExtra(INTENT_ID, id)
                .putExtra(COMMENT_ID, commentId)
                .putExtra(FANS_LEVEL, fansLevel));
    }


    @Override
    public void onItemClick(View view, int viewType, CommentDetail.Reply data) {

    }

    @Override
    public void onItemClick(int position) {
        CommentDetail.Reply item = mAdapter.getItem(position);
        // The hint is used as the reply's prefix: postComment sends hint plus text.
        commentEt.setHint("@" + item.marks.nick_name + "：");
    }

    @OnClick(R.id.summit)
    public void postComment() {
        // The length check and the send run as a callback passed to ImageHelper.runAfterTasks
        // along with the three task objects.
        ImageHelper.runAfterTasks(mContext, () -> {
            String content = commentEt.getText().toString().trim();
            // Trimmed text under 5 characters is rejected: "abcd" (4) shows the message and
            // nothing is sent.
            if (TextUtils.isEmpty(content) || content.length() < 5 || StringUtil.isBlank(content)) {
                MessageUtils.showMessageInActivity(TAG, "回复内容至少5个字！");
            } else {
                // With the hint "@Tom：" and the text "great book", the reply sent is "@Tom：great
                // book".
                mPresenter.replyComment(bid, Long.parseLong(commentId), commentEt.getHint().toString() + content, null, "1");
                // The soft keyboard is hidden once the reply has been handed to the presenter.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
            }

        }, new PreLoginTask(mContext, 3), new UserInfoTask(mContext), new DeviceUserTask(mContext));
    }

    /**
     * ButterKnife binds the header layout's views into these fields when the holder is built.
     */
    public static class HeaderViewHolder {
        @Bind(R.id.rl_top)
        public RelativeLayout rl_top;
        @Bind(R.id.avatar_img)
        public ImageView avatar_img;
        @Bind(R.id.user_level_icon_iv)
        public ImageView user_level_icon_iv;
        @Bind(R.id.username)
        public TextView tv_username;
        @Bind(R.id.publishtime)
        public TextView tv_publishtime;
        @Bind(R.id.title)
        public BookContentTextView tv_content;
        @Bind(R.id.rating_container)
        public View rating_container;
        @Bind(R.id.bookclub_ratingbar)
        public RatingBar bookclub_ratingbar;
        @Bind(R.id.bookclub_ratingbar_text)
        public TextView tv_star;
        @Bind(R.id.iv_comment_chosen)
        public ImageView iv_comment_chosen;
        @Bind(R.id.iv_comment_top)
        public ImageView iv_comment_top;
        @Bind(R.id.tv_comment_count)
        public TextView tv_comment_count;
        @Bind(R.id.reward_hb_icon)
        public ImageView reward_hb_icon;

        public HeaderViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
