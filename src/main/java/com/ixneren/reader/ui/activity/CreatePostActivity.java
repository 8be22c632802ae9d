/*
 * Lets the user write a new forum thread or edit an existing one, either as a rich-text post
 * (text, up to nine images, a topic, one recommended book, a vote) or as a book-list post (a name,
 * a description and a list of books). Launch extras or saved state are read into the fields first,
 * then configViews builds whichever editor those fields select and asks the presenter for the
 * circle's posting limits, which arrive in checkCreatePostResult. When editing, the presenter's
 * thread detail comes back through showPostDetail and autoFillData loads it into the editor.
 * Posting runs canPost, uploads any images, and lets the presenter's upload callback re-enter
 * post(true) to send the content. Sub-screens such as the pickers and the vote editor report back
 * through onActivityResult, keyed by the request codes.
 */
package com.ixneren.reader.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import app.util2.ImageHelper;
import app.util2.ActivityStackManager;
import app.util2.PermissionHelper;
import app.util2.ImagePickerHelper;
import app.util2.ClickThrottles;
import app.util2.DpUtils;
import app.util2.StringUtil2;
import app.util2.DialogHelper;
import app.util2.TimeUtils;
import app.util2.MessageUtils;
import app.util2.ImageLoader2;
import app.util2.KeyboardUtils;
import app.util2.UserSession;
import app.util2.LogUtil;
import app.analytics.AnalyticsReporter;
import app.ui.task.PreLoginTask;
import app.ui.task.ContentDialogTask;
import app.ui.dialog.MessageDialog;
import app.shared.base.ui.widget.decoration.ListDividerDecoration;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.CreateBookListItem;
import com.ixneren.reader.model.CreatePostLimit;
import com.ixneren.reader.model.EditPostResult;
import com.ixneren.reader.model.ForumData;
import com.ixneren.reader.model.HotSearchResult;
import com.ixneren.reader.model.SearchResult;
import com.ixneren.reader.model.ToastResult;
import com.ixneren.reader.model.UploadPostImageResult;
import com.ixneren.reader.model.VoteInfo;
import com.ixneren.reader.model.base.BaseInfo;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.observer.BaseObserver;
import com.ixneren.reader.support.CreatePostSuccessEvent;
import com.ixneren.reader.support.EditPostSuccessEvent;
import com.ixneren.reader.ui.adapter.RecommendBookListAdapter;
import com.ixneren.reader.ui.contract.CreatePostContract;
import com.ixneren.reader.ui.dialog.AddBookListDialog;
import com.ixneren.reader.ui.presenter.CreatePostPresenter;
import com.sendtion.xrichtext.EditData;
import com.sendtion.xrichtext.OnContentChangeListener;
import com.sendtion.xrichtext.RichTextEditor;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import test.greenDAO.bean.BookShelf;

/**
 * 描述：发帖
 */

public class CreatePostActivity extends BaseActivity implements CreatePostContract.View {

    /**
     * The same keys are used for the launch Intent extras and for the saved-instance Bundle, so
     * parseIntentParams and parseBundleParams read matching names.
     */
    public static final String GROUP_ID = "groupId";
    public static final String TYPE_ID = "typeId";
    public static final String TYPE = "type";
    public static final String RESOURCE_ID = "resourceId";
    public static final String TOPIC = "topic";
    public static final String CATEGORY_ID = "categoryId";
    public static final String EXTEND_TYPE = "extendType";
    public static final String THREAD_INFO = "threadInfo";

    /**
     * Request codes for startActivityForResult, dispatched in onActivityResult; each must stay
     * distinct or one result would be handled as another.
     */
    public static final int REQUEST_CODE_CHOOSE = 23;
    public static final int REQUEST_CODE_GET_TOPIC = 24;
    public static final int REQUEST_CODE_BOOKSHELF_FOR_BOOK = 21;
    public static final int REQUEST_CODE_SEARCH_FOR_BOOK = 22;
    public static final int REQUEST_CODE_BOOKSHELF_FOR_BOOK_LIST = 25;
    public static final int REQUEST_CODE_SEARCH_FOR_BOOK_LIST = 26;
    public static final int REQUEST_CODE_EDIT_BOOK = 27;
    public static final int REQUEST_CODE_VOTE = 28;
    /**
     * The binding annotations fill these views from act_createpost, which is why the fields are
     * not private.
     */
    @Bind(R.id.ll_root)
    public LinearLayout ll_root;
    @Bind(R.id.iv_back)
    public ImageView iv_back;
    @Bind(R.id.tv_title)
    public TextView tv_title;
    @Bind(R.id.tv_post)
    public TextView tv_post;
    @Bind(R.id.et_post_title)
    public EditText et_post_title;
    //帖子主要部分
    @Bind(R.id.tv_category_name)
    public TextView tv_category_name;
    @Bind(R.id.ll_normal_editor)
    public LinearLayout ll_normal_editor;
    /**
     * Rich editor that holds text blocks and images interleaved; it reports its counts through
     * OnContentChangeListener and is read back with buildEditData when posting.
     */
    @Bind(R.id.et_new_content)
    public RichTextEditor mRichTextEditor;
    @Bind(R.id.iv_open_keyboard)
    public ImageView iv_open_keyboard;
    @Bind(R.id.iv_add_image)
    public ImageView mTvAddImage;
    @Bind(R.id.ll_topic_container)
    public LinearLayout ll_topic_container;
    @Bind(R.id.tv_choose_topic)
    public TextView tv_choose_topic;
    @Bind(R.id.iv_topic_delete)
    public ImageView iv_topic_delete;
    @Bind(R.id.topic_divider)
    public View topic_divider;
    //推荐书籍
    @Bind(R.id.iv_add_recommend_book)
    public ImageView iv_add_recommend_book;
    /**
     * Card for the single recommended book; fillBookInfo shows it and the iv_delete handler hides
     * it again.
     */
    @Bind(R.id.fl_book_info_root)
    public View book_info_root;
    @Bind(R.id.iv_book_cover)
    public ImageView iv_book_cover;
    @Bind(R.id.tv_book_name)
    public TextView tv_book_name;
    @Bind(R.id.tv_book_info)
    public TextView tv_book_info;
    @Bind(R.id.iv_delete)
    public ImageView iv_delete;
    //投票
    @Bind(R.id.iv_add_vote)
    public ImageView iv_add_vote;
    /**
     * Vote summary card, filled by fillVoteInfo and hidden again by iv_delete_vote.
     */
    @Bind(R.id.fl_vote_root)
    public FrameLayout fl_vote_root;
    @Bind(R.id.tv_vote_count)
    public TextView tv_vote_count;
    @Bind(R.id.tv_vote_title)
    public TextView tv_vote_title;
    @Bind(R.id.iv_delete_vote)
    public ImageView iv_delete_vote;
    @Bind(R.id.tv_vote_time)
    public TextView tv_vote_time;
    //底部操作栏
    @Bind(R.id.ll_bottom)
    public View ll_bottom_actions;
    //领读书单部分
    @Bind(R.id.nsv_book_List)
    public NestedScrollView nsv_book_List;
    /**
     * Book-list description; its trimmed length becomes mTextLength, checked against
     * BOOKLIST_POST_COUNT.
     */
    @Bind(R.id.et_book_list_desc)
    public EditText et_book_list_desc;
    @Bind(R.id.tv_book_list_count)
    public TextView tv_book_list_count;
    @Bind(R.id.ll_add_book)
    public LinearLayout ll_add_book;
    @Bind(R.id.tv_add_book)
    public TextView tv_add_book;
    @Bind(R.id.recyclerView)
    public RecyclerView recyclerView;
    //字数统计
    @Bind(R.id.tv_img_count)
    public TextView tv_img_count;
    @Bind(R.id.tv_char_count)
    public TextView tv_char_count;

    /**
     * One modal dialog shared by image insertion, image upload, posting and loading a thread for
     * editing; it is not cancellable, so the user can't act while a request runs. showProgress
     * with 0, showError, showPostDetail and onDestroy dismiss it.
     */
    public ProgressDialog insertDialog;
    // 文本输入长度上限
    public final int NORMAL_POST_COUNT = 3000;
    /**
     * NORMAL_POST_COUNT limits rich posts and BOOKLIST_POST_COUNT limits the book-list
     * description; canPost picks the limit with isBookListType, and the counter label shows
     * whichever applies.
     */
    public final int BOOKLIST_POST_COUNT = 500;
    public RecommendBookListAdapter mRecommendBookListAdapter;
    /**
     * Latest text length, set by the editor listener in rich mode or by the description watcher in
     * book-list mode; canPost relies on it being current.
     */
    public int mTextLength;
    /**
     * Image count reported by the editor; checkImagePermission uses it to cap the picker at nine
     * images in total.
     */
    public int mImageCount;
    public long mGroupId;
    public int mTypeId;
    /**
     * Post type from the launch; isNotice treats 2 as a notice and isFromTopicDetail treats 5 as
     * topic-based, and post sets it to 5 when a topic is attached to a non-notice post.
     */
    public int mType = 1;
    public String mResourceId;
    public String mTopic;
    /**
     * -1 means no recommended book; fillBookInfo sets it and the delete handler resets it, and
     * onBackPressed counts only values above 0 as content.
     */
    public long mRecommendBookId = -1;
    /**
     * Created on first use and kept; its listener captures the forRecommendBook flag of that first
     * call, which matches later calls because each editor mode calls showAddBookListDialog with
     * one fixed flag.
     */
    public AddBookListDialog mAddBookListDialog;
    /**
     * Vote being attached to the post; null means no vote. It is filled from the vote editor
     * result or from the thread being edited.
     */
    public VoteInfo mVoteInfo;

    @Inject
    public CreatePostPresenter mPresenter;
    public int mCategoryId;
    /**
     * These four levels start at 0, and every can* check skips its gate while its level is 0, so
     * no VIP limit applies until checkCreatePostResult stores the server values.
     */
    public int mPicUserLevel = 0;//添加图片所需要的vip等级
    public int mAuthorRecommendUserLevel = 0;//推荐书籍所需要的vip等级
    public int mCreateThreadUserLevel = 0;//发表帖子所需要的vip等级
    public int mCanAddBookListUserLevel = 0;//添加推荐书单所需的vip等级
    /**
     * When true, every can* check passes whatever the user's VIP level.
     */
    public boolean isManagerOrModerator = false;//是否是版主
    /**
     * These four flags are only ever set to true by checkExtendTypes, from the types bean at
     * launch and later from the server's extend types.
     */
    public boolean mCanCreateBookList = false;//是否允许建立书单
    public boolean mCanAddRecommendBook = false;//是否允许推荐书籍
    public boolean mCanAddVote = false;//是否允许添加投票
    public boolean mCanAddReward = false;//是否允许发表收费帖
    public ForumData.DataBean.TypesBean mTypesBean;
    /**
     * True whenever a thread was passed in; it blocks vote changes, hides the topic delete icon
     * and routes posting to editBookListPost.
     */
    public boolean mEditPost = false;
    /**
     * Starts as the thread from the launch extras and is replaced by the full detail in
     * showPostDetail before autoFillData reads it.
     */
    public Comment mThreadInfo;

    /**
     * Passes the topic "empty", which hasValidTopic treats the same as no topic.
     */
    public static void start(Context context, long groupId, int typeId, int type, String resourceId) {
        start(context, groupId, typeId, type, resourceId, "empty");
    }

    /**
     * The launch runs only after the login task and the phone-binding dialog task given to
     * runAfterTasks have passed, and the lambda still returns without opening the screen if the
     * session is not logged in. A null typesBean means no extend types are read at launch.
     */
    public static void start(final Context context, long groupId, int typeId, int type, String resourceId,
                             String topic, int categoryId, ForumData.DataBean.TypesBean typesBean) {
        ImageHelper.runAfterTasks(context, () -> {
            if (!UserSession.getInstance().isLoggedIn()) return;
            Intent intent = new Intent(context, CreatePostActivity.class);
            intent.putExtra(GROUP_ID, groupId);
            intent.putExtra(TYPE_ID, typeId);
            intent.putExtra(TYPE, type);
            intent.putExtra(RESOURCE_ID, resourceId);
            intent.putExtra(TOPIC, topic);
            intent.putExtra(CATEGORY_ID, categoryId);
            intent.putExtra(EXTEND_TYPE, typesBean);
            context.startActivity(intent);
        }, new PreLoginTask(context, 3),
                new ContentDialogTask(context, "根据相关网络安全条例，发布评论需绑定你的手机号"));
    }

    /**
     * Category 0 and a null types bean mean no extend types and no category label at launch; those
     * come later from checkCreatePostResult.
     */
    public static void start(Context context, long groupId, int typeId, int type, String resourceId, String topic) {
        start(context, groupId, typeId, type, resourceId, topic, 0, null);
    }

    /**
     * No TYPE_ID is sent, so mTypeId falls back to -1 and isBookForum is false for edits. The
     * thread's first related topic is sent only when its status is not -1.
     */
    public static void startForEdit(Context context, Comment threadInfo) {
        ImageHelper.runAfterTasks(context, () -> {
            if (!UserSession.getInstance().isLoggedIn()) return;
            Intent intent = new Intent(context, CreatePostActivity.class);
            intent.putExtra(GROUP_ID, threadInfo.groupId);
            intent.putExtra(TYPE, threadInfo.type);
            intent.putExtra(RESOURCE_ID, String.valueOf(threadInfo.resourceId));
            boolean hasCurrentTopic = threadInfo.threadRelationTopicDTO != null
                    && threadInfo.threadRelationTopicDTO.size() > 0;
            if (hasCurrentTopic) {
                Comment.ThreadRelationTopicDTO topicDTO = threadInfo.threadRelationTopicDTO.get(0);
                if (topicDTO.status != -1) {
                    //话题处于未删除，正常状态，允许将原话题重新显示在话题区
                    intent.putExtra(TOPIC, topicDTO.name);
                }
            }
            // A thread without a category is sent with category 0.
            intent.putExtra(CATEGORY_ID, threadInfo.category != null ? threadInfo.category.id : 0);
            intent.putExtra(THREAD_INFO, threadInfo);
            context.startActivity(intent);
        }, new PreLoginTask(context, 3),
                new ContentDialogTask(context, "根据相关网络安全条例，发布评论需绑定你的手机号"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_createpost;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initDatas() {
    }

    /**
     * Fields must be parsed first because every visibility choice below reads them. The rich or
     * book-list editor is wired according to isBookListType, the limit check is requested, and for
     * an edit the dialog stays up until the thread detail arrives.
     */
    @Override
    public void configViews() {
        parseIntentParams();
        if (hasValidTopic()) {
            switchTopicEditorStatus(true, mTopic);
        }
        setCategoryName();

        // The topic row is hidden for notices, for book lists, and for edits whose thread had no
        // active topic, so such edits cannot add one.
        ll_topic_container.setVisibility(isNotice() || isBookListType()
                || (mEditPost && !hasValidTopic()) ? View.GONE : View.VISIBLE);
        if (!isBookListType()) {
            setAddImageVisible();
            setRecommendBookVisible();
            setAddVoteVisible();
            // getLastFocusEdit is the editor's current text block, so the hint lands where typing
            // starts.
            mRichTextEditor.getLastFocusEdit().setHint(isNotice() ? "公告内容，5-3000字~" : "点击输入帖子内容，质量好可以加精哦~");
            et_post_title.setHint(isNotice() ? "公告标题，1-20字" : "输入帖子标题");
        } else {
            ll_normal_editor.setVisibility(View.GONE);
            ll_bottom_actions.setVisibility(View.GONE);
            nsv_book_List.setVisibility(View.VISIBLE);
            ll_add_book.setVisibility(View.VISIBLE);
            // Starts the counter at "0/500字"; the description watcher keeps it updated afterwards.
            tv_char_count.setText(("0/" + BOOKLIST_POST_COUNT + "字"));
            ListDividerDecoration itemDecoration = new ListDividerDecoration(
                    ContextCompat.getColor(this, R.color.common_divider_narrow), 1, 0, 0);
            recyclerView.addItemDecoration(itemDecoration);
            et_post_title.setHint("请输入书单名称");
        }
        // Read the theme's action bar height so the rich editor can fill the screen below the
        // bars.
        int actionBarSize = 0;
        TypedArray typedArray = getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        actionBarSize = (int) typedArray.getDimension(0, 0.0f);
        typedArray.recycle();
        // Minimum height is root height minus 50dp, 1px and the action bar; for example a 1920px
        // root at density 3 (150px) with a 168px bar gives 1920 - 150 - 1 - 168 = 1601px.
        ll_normal_editor.setMinimumHeight((int) (ll_root.getHeight() - DpUtils.dpToPx(50.0f) - 1.0f - actionBarSize));
        tv_title.setText(String.format(Locale.getDefault(), "发布%s", isNotice() ? "公告" : "帖子"));
        // The presenter's answer arrives in checkCreatePostResult, which can set VIP levels, show
        // or hide the extra buttons, or close this screen.
        mPresenter.checkCreatePost(mGroupId, mCategoryId);
        // The dialog must exist before the edit branch below shows it and before
        // checkImagePermission tests it.
        initProgressDialog();
        if (!isBookListType()) {
            // Throttled clicks ignore rapid repeats; the VIP level for images is checked before
            // the permission flow starts.
            ClickThrottles.throttleClick(mTvAddImage, v -> {
                if (canAddImage()) {
                    checkImagePermission();
                }
            });
            mRichTextEditor.setContentChangeListener(new OnContentChangeListener() {
                @Override
                public void onImageCountChange(int count) {
                    mImageCount = count;
                    tv_img_count.setVisibility(mImageCount > 0 ? View.VISIBLE : View.GONE);
                    tv_img_count.setText(String.valueOf(mImageCount));
                }

                @Override
                public void onTextCountChange(int count, int imgCount) {
                    mTextLength = count;
                    tv_char_count.setText(
                            String.format(Locale.getDefault(), "%d/%d字", count, NORMAL_POST_COUNT));
                }
            });
            ClickThrottles.throttleClick(tv_choose_topic, v -> {
                // The topic picker opens only when no topic is set; to change a topic the user
                // deletes it first with iv_topic_delete.
                if (!hasValidTopic()) {
                    startActivityForResult(
                            new Intent(mContext, SearchTopicActivity.class),
                            REQUEST_CODE_GET_TOPIC);
                }
            });
            // Restores the "#选择话题#" placeholder, and switchTopicEditorStatus(false, ...) clears
            // mTopic to "" so hasValidTopic becomes false.
            ClickThrottles.throttleClick(iv_topic_delete,
                    v -> switchTopicEditorStatus(false, "#选择话题#"));
            ClickThrottles.throttleClick(iv_add_recommend_book, v -> {
                if (canAddRecommendBook()) {
                    showAddBookListDialog(true);
                }
            });
            // The open-keyboard shortcut is shown only while the soft keyboard is closed.
            KeyboardUtils.addKeyboardListener(this, (isOpen, keyboardHeight) -> {
                iv_open_keyboard.setVisibility(isOpen ? View.GONE : View.VISIBLE);
            });
            ClickThrottles.throttleClick(iv_open_keyboard, v -> {
                //当前键盘没展开时，默认弹出键盘
                mRichTextEditor.getLastFocusEdit().requestFocus();
                KeyboardUtils.showSoftInput(this, mRichTextEditor.getLastFocusEdit());
            });
            // Removing the recommended book resets the id to the -1 sentinel, so post sends no
            // recommendation.
            ClickThrottles.throttleClick(iv_delete, v -> {
                mRecommendBookId = -1;
                book_info_root.setVisibility(View.GONE);
                tv_book_list_count.setVisibility(View.GONE);
            });
            ClickThrottles.throttleClick(iv_add_vote, v -> {
                // A vote on a thread being edited cannot be changed, so the editor is never opened
                // in edit mode.
                if (mEditPost) {
                    MessageUtils.showMessage("已创建的投票不能删改");
                    return;
                }
                if (canAddVote()) {
                    VoteEditorActivity.start(this, mVoteInfo, REQUEST_CODE_VOTE);
                }
            });
            ClickThrottles.throttleClick(iv_delete_vote, v -> {
                // In edit mode the vote delete does nothing, so the original vote is kept.
                if (mEditPost) {
                    return;
                }
                mVoteInfo = null;
                tv_vote_count.setVisibility(View.GONE);
                fl_vote_root.setVisibility(View.GONE);
            });
        } else {
            et_book_list_desc.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Length is measured after trimming, so "  abc  " counts as 3.
                    mTextLength = et_book_list_desc.getText().toString().trim().length();
                    tv_char_count.setText(
                            String.format(Locale.getDefault(), "%d/%d字", mTextLength, BOOKLIST_POST_COUNT));
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            mRecommendBookListAdapter = new RecommendBookListAdapter(this, new ArrayList<>());
            // The add-book entry hides once the list holds 50 or more books.
            mRecommendBookListAdapter.setOnItemCountChangedListener(count ->
                    tv_add_book.setVisibility(count >= 50 ? View.GONE : View.VISIBLE));
            recyclerView.setLayoutManager(new LinearLayoutManager(
                    getApplicationContext(), RecyclerView.VERTICAL, false));
            recyclerView.setAdapter(mRecommendBookListAdapter);
            ClickThrottles.throttleClick(ll_add_book, v -> {
                if (canAddRecommendBookList()) {
                    showAddBookListDialog(false);
                }
            });
        }
        // post(false) means the images are not uploaded yet; any local images are uploaded before
        // the content is sent.
        ClickThrottles.throttleClick(tv_post, v -> {
            if (canPost()) {
                post(false);
            }
        });
        // Focus is requested in a posted runnable so it runs after the title field is attached and
        // laid out.
        et_post_title.post(() -> et_post_title.requestFocus());
        ClickThrottles.throttleClick(iv_back, v -> onBackPressed());
        // Editing starts from the thread passed in; the full detail is fetched and the progress
        // dialog blocks input until showPostDetail or showError closes it.
        if (mThreadInfo != null) {//帖子编辑 先获取帖子的详细信息
            insertDialog.show();
            mPresenter.getPostDetail(mThreadInfo.id, mThreadInfo.groupId);
        }
    }

    /**
     * An explanatory dialog stays on screen while the storage permission request is pending and is
     * dismissed as soon as the answer comes. When granted, the picker is limited to the remaining
     * slots, e.g. 6 images already inserted leaves 9 - 6 = 3, and it is not opened while the
     * progress dialog is showing, for instance during an insert.
     */
    private void checkImagePermission() {
        MessageDialog topDialog = new MessageDialog(mContext, mContext.getString(R.string.request_permission_storage_title),
                "用于读取照片，以便于保存和发布图片等目的");
        topDialog.show();
        PermissionHelper.requestPermissions(this, new BaseObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        topDialog.dismiss();
                        if (aBoolean) {
                            if (mImageCount >= 9) {
                                MessageUtils.showMessage("最多可以添加9张图片~");
                                return;
                            }
                            if (insertDialog != null && !insertDialog.isShowing()) {
                                ImagePickerHelper.openImagePicker(CreatePostActivity.this, REQUEST_CODE_CHOOSE, 9 - mImageCount);
                            }
                        } else {
                            // 用户拒绝了该权限
                            MessageUtils.showMessageInActivity(TAG, "请开启读写手机存储的权限,否则无法选择相册中的图片！");
                        }
                    }
                },
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private boolean canAddVote() {
        return true;
    }

    /**
     * Same gate in each can* check: managers and moderators pass, a level of 0 means no
     * requirement, otherwise the user's VIP level must reach it. With mPicUserLevel 3 and a VIP 2
     * user a reminder shows and false is returned.
     */
    private boolean canAddImage() {
        if (!isManagerOrModerator && mPicUserLevel > 0 && UserSession.getInstance().getVipLevel() < mPicUserLevel) {
            showReminderDialog(String.format(Locale.getDefault(), "VIP%d及以上用户可以发布图片，请先提升等级吧！", mPicUserLevel), false, false);
            return false;
        }
        return true;
    }

    private boolean canAddRecommendBook() {
        if (!isManagerOrModerator && mAuthorRecommendUserLevel > 0 && UserSession.getInstance().getVipLevel() < mAuthorRecommendUserLevel) {
            showReminderDialog(String.format(Locale.getDefault(), "VIP%d及以上用户可以推荐作品，请先提升等级吧！", mAuthorRecommendUserLevel), false, false);
            return false;
        }
        return true;
    }

    private boolean canAddRecommendBookList() {
        if (!isManagerOrModerator && mCanAddBookListUserLevel > 0 && UserSession.getInstance().getVipLevel() < mCanAddBookListUserLevel) {
            showReminderDialog(String.format(Locale.getDefault(), "VIP%d及以上用户可以添加书单，请先提升等级吧！", mCanAddBookListUserLevel), false, false);
            return false;
        }
        return true;
    }

    /**
     * needFinish is passed on to the reminder dialog, so when this check runs from
     * checkCreatePostResult a user below the level is sent out of the screen by its button.
     */
    private boolean canCreateThread(boolean needFinish) {
        if (!isManagerOrModerator && mCreateThreadUserLevel > 0 && UserSession.getInstance().getVipLevel() < mCreateThreadUserLevel) {
            showReminderDialog(String.format(Locale.getDefault(), "VIP%d及以上用户可以发布帖子，请先提升等级吧！", mCreateThreadUserLevel), false, needFinish);
            return false;
        }
        return true;
    }

    private boolean isFromTopicDetail() {
        return mType == 5;
    }

    private boolean isNotice() {
        return mType == 2;
    }

    /**
     * Matches two fixed group and category pairs; in those categories setAddImageVisible hides the
     * image button.
     */
    private boolean isWorkRecommend() {
        return (mGroupId == 2499143L && mCategoryId == 25)
                || (mGroupId == 2519733L && mCategoryId == 64);
    }

    /**
     * Matches two other fixed group and category pairs; in those categories
     * setRecommendBookVisible hides the recommend button.
     */
    private boolean isBookHelp() {
        return (mGroupId == 2499143L && mCategoryId == 24)
                || (mGroupId == 2519733L && mCategoryId == 63);
    }

    /**
     * Sets the topic label and mTopic together; a false hasTopic stores "" so hasValidTopic fails.
     * In edit mode the delete icon and divider stay hidden, so a topic shown there cannot be
     * removed.
     */
    private void switchTopicEditorStatus(boolean hasTopic, String topic) {
        tv_choose_topic.setText(topic);
        if (!mEditPost) {
            iv_topic_delete.setVisibility(hasTopic ? View.VISIBLE : View.GONE);
            topic_divider.setVisibility(hasTopic ? View.VISIBLE : View.GONE);
        } else {
            iv_topic_delete.setVisibility(View.GONE);
            topic_divider.setVisibility(View.GONE);
        }
        if (hasTopic) {
            mTopic = topic;
        } else {
            mTopic = "";
        }
    }

    /**
     * Records the book as the recommendation and builds the info line
     * "author·category·status·count字": a status of "3" shows 完结, anything else 连载, an empty
     * category and a word count of 0 are left out, so author "A", category "", status "3", count 0
     * gives "A·完结".
     */
    @SuppressLint("SetTextI18n")
    private void fillBookInfo(long bookId, String coverUrl, String bookName, String authorName,
                              String status, String category, int wordCount) {
        mRecommendBookId = bookId;
        book_info_root.setVisibility(View.VISIBLE);
        ImageLoader2.displayImage(this, coverUrl, R.drawable.default_cover, iv_book_cover, 4);
        tv_book_name.setText(bookName);
        tv_book_info.setText(authorName + "·" + (TextUtils.isEmpty(category) ? "" : category + "·") + ("3".equals(status) ? "完结" : "连载")
                + (wordCount > 0 ? ("·" + StringUtil2.formatWan(wordCount) + "字") : ""));
        tv_book_list_count.setVisibility(View.VISIBLE);
        iv_add_recommend_book.setVisibility(View.VISIBLE);
    }

    private void setAddImageVisible() {
        // The image button is hidden in the categories matched by isWorkRecommend and shown
        // everywhere else.
        mTvAddImage.setVisibility(isWorkRecommend() ? View.GONE : View.VISIBLE);
    }

    private void setAddVoteVisible() {
        //允许投票的板块，或公告、话题详情、书圈、求书时显示投票入口
        iv_add_vote.setVisibility(mCanAddVote || isBookForum() || isNotice() || isFromTopicDetail() || isBookHelp()
                ? View.VISIBLE : View.GONE);
        if (mEditPost && mThreadInfo.voteDTO == null) {
            //编辑帖子，如果原来没有投票则不能添加投票
            iv_add_vote.setVisibility(View.GONE);
        }
    }

    private void setRecommendBookVisible() {
        // The recommend button shows when extend type 1 allowed it or for notices, topic posts and
        // book forums, but it is always hidden in the categories matched by isBookHelp.
        if (!mCanAddRecommendBook && !isNotice() && !isFromTopicDetail() && !isBookForum()) {
            iv_add_recommend_book.setVisibility(View.GONE);
        } else if (isBookHelp()) {
            iv_add_recommend_book.setVisibility(View.GONE);
        } else {
            iv_add_recommend_book.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One dialog serves both modes; the flag picks the request code, so results go either to the
     * single recommendation or to the book-list editor.
     */
    private void showAddBookListDialog(final boolean forRecommendBook) {
        if (mAddBookListDialog == null) {
            mAddBookListDialog = new AddBookListDialog();
            mAddBookListDialog.setOnActionExecuteListener(new AddBookListDialog.OnActionExecuteListener() {
                @Override
                public void openBookShelf() {
                    startActivityForResult(new Intent(CreatePostActivity.this, OnlineBookShelfActivity.class),
                            forRecommendBook ? REQUEST_CODE_BOOKSHELF_FOR_BOOK : REQUEST_CODE_BOOKSHELF_FOR_BOOK_LIST);
                }

                @Override
                public void openSearch() {
                    // The search screen is opened with the extra "source" set to 1, and its chosen
                    // book comes back under "result".
                    startActivityForResult(new Intent(CreatePostActivity.this, SearchActivity.class).putExtra("source", 1),
                            forRecommendBook ? REQUEST_CODE_SEARCH_FOR_BOOK : REQUEST_CODE_SEARCH_FOR_BOOK_LIST);
                }
            });
        }
        if (!mAddBookListDialog.isAdded()) {
            mAddBookListDialog.show(getSupportFragmentManager(), "AddBookListDialog");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; super is still called afterwards, except when
        // addBookIntoBookList reports an in-place update and the method returns early.
        if (Activity.RESULT_OK == resultCode) {
            long bookId;
            Serializable result;
            switch (requestCode) {
                case REQUEST_CODE_CHOOSE:
                    //图片选择
                    insertDialog.show();
                    mRichTextEditor.measure(0, 0);
                    mPresenter.insertImagesSync(mContext, data);
                    break;
                case REQUEST_CODE_GET_TOPIC:
                    //选择话题
                    switchTopicEditorStatus(true, data.getStringExtra(TOPIC));
                    break;
                case REQUEST_CODE_BOOKSHELF_FOR_BOOK:
                    //书架上选择书籍
                    BookShelf book = (BookShelf) data.getSerializableExtra("bookid");
                    if (book != null) {
                        fillBookInfo(book.getBookid(), book.getCover(), book.getBookname(),
                                book.getAuthor(), book.getBook_status(),
                                book.getCategory1_name(), 0);
                    }
                    break;
                case REQUEST_CODE_SEARCH_FOR_BOOK:
                    //搜索页面选择书籍
                    result = data.getSerializableExtra("result");
                    if (result instanceof SearchResult.BookData) {
                        SearchResult.BookData bookData = (SearchResult.BookData) result;
                        fillBookInfo(bookData.id, bookData.coverImg, bookData.bookName,
                                bookData.authorPenName, String.valueOf(bookData.getBookStatus().id),
                                bookData.getBookCategory() == null ? "" : bookData.getBookCategory().getName(),
                                bookData.wordCount);
                    } else if (result instanceof HotSearchResult.SearchDetailData) {
                        HotSearchResult.SearchDetailData searchDetailData = (HotSearchResult.SearchDetailData) result;
                        // Hot-search ids arrive as strings; one that does not parse leaves -1, so
                        // the card is shown but the -1 sentinel means no recommendation is sent.
                        bookId = -1;
                        try {
                            bookId = Long.parseLong(searchDetailData.bookId);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        fillBookInfo(bookId, searchDetailData.coverImg, searchDetailData.bookName,
                                searchDetailData.authorName, "3", "", 0);
                    }
                    break;
                case REQUEST_CODE_BOOKSHELF_FOR_BOOK_LIST:
                    // Books chosen for a book list go through EditBookListItemActivity before
                    // being added to the list.
                    BookShelf book2 = (BookShelf) data.getSerializableExtra("bookid");
                    CreateBookListItem item = book2.toCreateBookListItem();
                    launchBookEditor(item);
                    break;
                case REQUEST_CODE_SEARCH_FOR_BOOK_LIST:
                    result = data.getSerializableExtra("result");
                    if (result instanceof SearchResult.BookData) {
                        SearchResult.BookData bookData2 = (SearchResult.BookData) result;
                        CreateBookListItem item2 = bookData2.toCreateBookListItem();
                        launchBookEditor(item2);
                    } else if (result instanceof HotSearchResult.SearchDetailData) {
                        HotSearchResult.SearchDetailData searchDetailData = (HotSearchResult.SearchDetailData) result;
                        CreateBookListItem item2 = searchDetailData.toCreateBookListItem();
                        launchBookEditor(item2);
                    }
                    break;
                // The editor returns the book plus an "index": -1 for a new pick, -2 to append,
                // any other value to replace that position.
                case REQUEST_CODE_EDIT_BOOK:
                    KeyboardUtils.hideSoftInput(this);//编辑结束将键盘隐藏
                    result = data.getSerializableExtra("book");
                    if (result instanceof CreateBookListItem) {
                        CreateBookListItem book2Add = (CreateBookListItem) result;
                        int idx = data.getIntExtra("index", -1);
                        if (addBookIntoBookList(idx, book2Add)) return;
                    }
                    break;
                case REQUEST_CODE_VOTE:
                    result = data.getSerializableExtra("votes");
                    if (result instanceof VoteInfo) {
                        mVoteInfo = (VoteInfo) result;
                        fillVoteInfo();
                    }
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * When the adapter returns an entry for this book, that entry is edited instead of the fresh
     * pick, so the remarks already entered for it stay.
     */
    private void launchBookEditor(CreateBookListItem book) {
        CreateBookListItem bookInAdapter = mRecommendBookListAdapter.get(book);
        EditBookListItemActivity.start(
                this, bookInAdapter != null ? bookInAdapter : book, REQUEST_CODE_EDIT_BOOK);
    }

    @SuppressLint("SetTextI18n")
    private void fillVoteInfo() {
        iv_add_vote.setVisibility(View.VISIBLE);
        tv_vote_count.setVisibility(View.VISIBLE);
        fl_vote_root.setVisibility(View.VISIBLE);
        tv_vote_title.setText(mVoteInfo.title);
        long time = mVoteInfo.endTime;
        if (time == -1) {
            //未设置截止时间（长期有效）
            tv_vote_time.setText("长期有效");
        } else {
            tv_vote_time.setText(TimeUtils.formatTime(time, "yyyy-MM-dd HH:mm:ss"));
        }
        if (mEditPost) {
            iv_delete_vote.setVisibility(View.GONE);
        }
    }

    /**
     * With -1, a book the adapter already holds is updated in place and true is returned;
     * otherwise it is inserted at the top. -2 appends at the end, which keeps order when
     * autoFillData loads a list, and any other index replaces that row. Only the in-place update
     * returns true.
     */
    private boolean addBookIntoBookList(int index, CreateBookListItem book2Add) {
        if (index == -1) {
            int existIdx = mRecommendBookListAdapter.indexOf(book2Add);
            if (existIdx != -1) {
                mRecommendBookListAdapter.notifyData(existIdx, book2Add);
                return true;
            } else {
                mRecommendBookListAdapter.addData(book2Add, 0);
            }
        } else if (index == -2) {
            mRecommendBookListAdapter.addData(book2Add);
        } else {
            mRecommendBookListAdapter.notifyData(index, book2Add);
        }
        return false;
    }

    /**
     * Collects local image paths from the editor; if some exist and are not uploaded yet, only
     * uploadImage runs, and showUploadImageResult calls post(true), which rebuilds the data and
     * sends it. Book lists send one item holding the trimmed description instead of the editor's
     * content.
     */
    private void post(boolean isImageUploaded) {
        insertDialog.show();
        List<String> imgs = new ArrayList<>();
        List<EditData> items = mRichTextEditor.buildEditData();

        if (!isBookListType()) {
            for (int i = 0; i < items.size(); i++) {
                String imgPath = items.get(i).imagePath;
                if (imgPath != null) {
                    imgs.add(imgPath);
                }
            }
        } else {
            items.clear();
            EditData item = new EditData();
            item.inputStr = et_book_list_desc.getText().toString().trim();
            items.add(item);
        }
        // With two images and isImageUploaded false, this branch is skipped and the upload starts;
        // a post with no images is sent at once.
        if (isImageUploaded || imgs.size() <= 0) {
            String title = et_post_title.getText().toString().trim();
            if (!isNotice() && hasValidTopic()) {
                // A non-notice post with a topic is sent as type 5.
                mType = 5;
            }
            if (mEditPost) {
                // Edits of both post kinds go through editBookListPost, which also gets the
                // original book-list id and original recommendation id, or -1 when the thread had
                // none.
                mPresenter.editBookListPost(
                        mThreadInfo.id, mGroupId, mThreadInfo.type, mCategoryId,
                        et_post_title.getText().toString().trim(), items,
                        mThreadInfo.getValidBooksDTO() == null ? -1 : mThreadInfo.getValidBooksDTO().id,
                        mRecommendBookListAdapter == null ? new ArrayList<>() : mRecommendBookListAdapter.getAllData(),
                        mVoteInfo, mThreadInfo.authorRecommendDTO == null ? -1 : mThreadInfo.authorRecommendDTO.id, mRecommendBookId, mTopic);
            } else {
                mPresenter.uploadPostContent(
                        items, mTypeId, mGroupId, mType, mResourceId, title, mRecommendBookId, mTopic,
                        mCategoryId, mRecommendBookListAdapter == null ? new ArrayList<>() : mRecommendBookListAdapter.getAllData(),
                        mVoteInfo);
            }
        } else {
            mPresenter.uploadImage(imgs);
        }
    }

    /**
     * A category name from the thread being edited wins over the launch types bean; the label
     * "name:" is shown only when one of them is non-empty.
     */
    private void setCategoryName() {
        String title = "";
        if (mTypesBean != null && !TextUtils.isEmpty(mTypesBean.title)) {
            title = mTypesBean.title;
        }
        if (mThreadInfo != null && mThreadInfo.category != null && !TextUtils.isEmpty(mThreadInfo.category.getName())) {
            title = mThreadInfo.category.getName();
        }
        if (!TextUtils.isEmpty(title)) {
            tv_category_name.setText(String.format(Locale.getDefault(), "%s:", title));
            tv_category_name.setVisibility(View.VISIBLE);
        }
    }

    private boolean hasValidTopic() {
        // Both an empty topic and the "empty" value from start count as no topic.
        return !TextUtils.isEmpty(mTopic) && !"empty".equals(mTopic);
    }

    /**
     * The dialog cannot be dismissed by touch or back, so each request path must dismiss it
     * itself.
     */
    private void initProgressDialog() {
        insertDialog = new ProgressDialog(this);
        insertDialog.setMessage("请稍后...");
        insertDialog.setCanceledOnTouchOutside(false);
        insertDialog.setCancelable(false);
    }

    private boolean isBookListType() {
        // True when the start's post type allows a book list or the edited thread holds one.
        return mCanCreateBookList || hasValidBookListData();
    }

    /**
     * Checks run in order: VIP level, maximum length, empty content, minimum of five characters,
     * at least one book for book lists, then the title. A rich post with 3 characters and no image
     * is rejected as too short, while one with an image passes. The title may be empty for a rich
     * post but not for a notice or a book list, and more than 20 characters is rejected.
     */
    private boolean canPost() {
        if (!canCreateThread(false)) {
            return false;
        }

        if (mTextLength > (isBookListType() ? BOOKLIST_POST_COUNT : NORMAL_POST_COUNT)) {
            MessageUtils.showMessage("帖子字数不能超过" + (isBookListType() ? BOOKLIST_POST_COUNT : NORMAL_POST_COUNT));
            return false;
        } else if (mTextLength <= 0 && mRichTextEditor.getImgCount() == 0) {
            MessageUtils.showMessage("帖子内容不能为空哦~");
            return false;
        } else {
            if (!isBookListType()) {
                if (mTextLength < 5 && mRichTextEditor.getImgCount() == 0) {
                    MessageUtils.showMessage("帖子内容不能少于5个字哦~");
                    return false;
                }
            } else {
                //领读书单类型
                if (mRecommendBookListAdapter.getAllData() == null ||
                        mRecommendBookListAdapter.getAllData().size() == 0) {
                    MessageUtils.showMessage("还没有选择要推荐的作品,至少选择1部");
                    return false;
                } else if (mTextLength < 5) {
                    MessageUtils.showMessage("帖子内容不能少于5个字哦~");
                    return false;
                }
            }
        }

        String title = et_post_title.getText().toString().trim();
        if (isNotice() && TextUtils.isEmpty(title)) {
            MessageUtils.showMessage("公告标题不能为空哦~");
            return false;
        } else if (TextUtils.isEmpty(title)) {
            if (isBookListType()) {
                MessageUtils.showMessage("书单名称不能为空~");
                return false;
            }
        } else if (title.length() > 20) {
            MessageUtils.showMessage(String.format(Locale.getDefault(), "%s标题字数不能超过20",
                    (isNotice() ? "公告" : "帖子")));
            return false;
        }

        return true;
    }

    private boolean hasValidBookListData() {
        // True only in edit mode when the thread already holds a book list, so such edits keep the
        // book-list editor whatever the circle now allows.
        return mThreadInfo != null && mThreadInfo.hasValidBookList();
    }

    /**
     * Fills the title and places the cursor at its end, then loads either the book-list fields or
     * the rich content with its vote and recommended book.
     */
    private void autoFillData() {
        et_post_title.setText(mThreadInfo.title);
        et_post_title.setSelection(TextUtils.isEmpty(mThreadInfo.title) ? 0 : mThreadInfo.title.length());
        if (hasValidBookListData()) {
            //填充书单数据
            et_book_list_desc.setText(mThreadInfo.getValidBooksDTO().remark);
            et_book_list_desc.setSelection(
                    TextUtils.isEmpty(mThreadInfo.getValidBooksDTO().remark)
                            ? 0 : mThreadInfo.getValidBooksDTO().remark.length());
            // Each book is converted twice: once appended to the adapter in its original order,
            // once into detailItems as the baseline that postContentHasChanged compares against.
            mThreadInfo.booksDTO.detailItems = new ArrayList<>();
            for (int i = 0, size = mThreadInfo.getValidBooksDTO().detail.size(); i < size; i++) {
                addBookIntoBookList(-2, mThreadInfo.getValidBooksDTO().detail.get(i).toCreateBookListItem());
                //保存一份数据，用于和当前的数据进行比较判断两者是否一致
                mThreadInfo.booksDTO.detailItems.add(
                        mThreadInfo.getValidBooksDTO().detail.get(i).toCreateBookListItem());
            }
            tv_title.setText("编辑书单");
        } else {
            tv_title.setText(isNotice() ? "编辑公告" : "编辑帖子");
            // Filling the rich content is deferred to a later message on mHandler rather than run
            // inside this callback.
            mHandler.post(this::fillContent);
            if (mThreadInfo.voteDTO != null) {
                mVoteInfo = mThreadInfo.voteDTO.toVoteInfo();
                fillVoteInfo();
            }
            if (mThreadInfo.authorRecommendDTO != null) {
                fillBookInfo(
                        mThreadInfo.authorRecommendDTO.bookId, mThreadInfo.authorRecommendDTO.coverImg,
                        mThreadInfo.authorRecommendDTO.bookName, mThreadInfo.authorRecommendDTO.authorPenName,
                        mThreadInfo.authorRecommendDTO.getBookStatus() == null ? "" : String.valueOf(mThreadInfo.authorRecommendDTO.getBookStatus().id),
                        mThreadInfo.authorRecommendDTO.getBookCategory() == null ? "" : mThreadInfo.authorRecommendDTO.getBookCategory().getName(),
                        mThreadInfo.authorRecommendDTO.wordCount
                );
            }
        }
    }

    /**
     * Each item is inserted in its stored order; measuring before each insert gives insertImage
     * the editor's current width.
     */
    private void fillContent() {
        //填充帖子内容数据
        if (mThreadInfo.content != null && mThreadInfo.content.size() > 0) {
            for (Comment.Content ct : mThreadInfo.content) {
                mRichTextEditor.measure(0, 0);
                if (ct.isImage()) {
                    mRichTextEditor.insertImage(ct.mediaUrl,
                            mRichTextEditor.getMeasuredWidth());
                } else {
                    mRichTextEditor.insertText(ct.text);
                }
            }
        }
    }

    @Override
    public void picInserted(String data) {
        // The presenter hands over either an image path or a message containing "error", which is
        // shown as a toast instead of being inserted.
        if (data.contains("error")) {
            MessageUtils.showMessage(data);
        } else {
            mRichTextEditor.insertImage(data,
                    mRichTextEditor.getMeasuredWidth());
        }
    }

    @Override
    public void showUploadImageResult(UploadPostImageResult uploadPostImageResult) {
        // Once the images are uploaded, post runs again with the flag set, so it sends the content
        // instead of uploading again.
        post(true);
    }

    @Override
    public void showCreatePostResult(ToastResult result) {
        // Only status code 0 counts as success; then a book forum post reports an analytics event
        // with the resource id, the editor is cleared, CreatePostSuccessEvent is posted on
        // EventBus and the screen closes.
        if (result.status.code == 0) {
            if (isBookForum()) {
                Properties properties = new Properties();
                properties.setProperty("eventid", "N02");
                properties.setProperty("bookid", "" + mResourceId);
                AnalyticsReporter.getInstance().trackKvEvent("click", properties);
            }
            Toast.makeText(mContext, result.data.msg, Toast.LENGTH_SHORT).show();
            mRichTextEditor.clearAllLayout();
            EventBus.getDefault().post(new CreatePostSuccessEvent());
            finish();
        }
    }

    @Override
    public void editBookListPostSuccess(EditPostResult result) {
        // The message is shown in the activity just below this one, since this one finishes right
        // after.
        MessageUtils.showMessageInActivity(ActivityStackManager.getInstance().getSecondTopActivity()
                .getClass().getName(), result.data.data.msg);
        EventBus.getDefault().post(new EditPostSuccessEvent());
        finish();
    }

    @Override
    public void showPostDetail(Comment threadInfo) {
        // The full detail replaces the launch copy before autoFillData reads it, and the loading
        // dialog started in configViews is closed.
        mThreadInfo = threadInfo;
        autoFillData();
        if (insertDialog != null && insertDialog.isShowing()) {
            insertDialog.dismiss();
        }
    }

    @Override
    public void showProgress(int p, String msg) {
        // Only updates a dialog that is already showing: p of 0 closes it and any other value
        // shows msg as progress text.
        if (insertDialog != null && insertDialog.isShowing()) {
            if (p == 0) {
                insertDialog.dismiss();
            } else {
                insertDialog.setMessage(msg);
            }
        }
    }

    @Override
    public void showError(Exception e) {
        if (insertDialog != null) {
            insertDialog.dismiss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // mEditPost is not saved; parseBundleParams sets it again whenever THREAD_INFO is present.
        super.onSaveInstanceState(outState);
        outState.putLong(GROUP_ID, mGroupId);
        outState.putInt(TYPE_ID, mTypeId);
        outState.putInt(TYPE, mType);
        outState.putString(RESOURCE_ID, mResourceId);
        outState.putString(TOPIC, mTopic);
        outState.putInt(CATEGORY_ID, mCategoryId);
        outState.putSerializable(EXTEND_TYPE, mTypesBean);
        outState.putSerializable(THREAD_INFO, mThreadInfo);
        LogUtil.debug("Create Post test: onSaveInstanceState bundle: " + outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            parseBundleParams(savedInstanceState);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            parseBundleParams(savedInstanceState);
        }
    }

    /**
     * Uses the same defaults as parseIntentParams: -1 for group and type id, 1 for type, 0 for
     * category.
     */
    private void parseBundleParams(Bundle param) {
        mGroupId = param.getLong(GROUP_ID, -1);
        mTypeId = param.getInt(TYPE_ID, -1);
        mType = param.getInt(TYPE, 1);
        mResourceId = param.getString(RESOURCE_ID);
        mTopic = param.getString(TOPIC);
        mCategoryId = param.getInt(CATEGORY_ID, 0);
        mTypesBean = (ForumData.DataBean.TypesBean) param.getSerializable(EXTEND_TYPE);
        if (mTypesBean != null && mTypesBean.extendType != null) {
            checkExtendTypes(mTypesBean.extendType);
        }
        mThreadInfo = (Comment) param.getSerializable(THREAD_INFO);
        if (mThreadInfo != null) {
            mEditPost = true;
        }
        setCategoryName();
    }

    private void parseIntentParams() {
        mGroupId = getIntent().getLongExtra(GROUP_ID, -1);
        mTypeId = getIntent().getIntExtra(TYPE_ID, -1);
        mType = getIntent().getIntExtra(TYPE, 1);
        mResourceId = getIntent().getStringExtra(RESOURCE_ID);
        mTopic = getIntent().getStringExtra(TOPIC);
        mCategoryId = getIntent().getIntExtra(CATEGORY_ID, 0);
        mTypesBean = (ForumData.DataBean.TypesBean) getIntent().getSerializableExtra(EXTEND_TYPE);
        if (mTypesBean != null && mTypesBean.extendType != null) {
            checkExtendTypes(mTypesBean.extendType);
        }
        mThreadInfo = (Comment) getIntent().getSerializableExtra(THREAD_INFO);
        if (mThreadInfo != null) {
            mEditPost = true;
        }
    }

    /**
     * The confirm button closes the dialog and, when needFinish is set, the activity too; the
     * click is then reported to the tracking helper. The second button appears only when hasKeFu
     * is true.
     */
    private void showReminderDialog(String dialogMsg, boolean hasKeFu, final boolean needFinish) {
        DialogHelper.showConfirmDialog(this, "", dialogMsg, "我知道了",
                (dialog, which) -> {
                    dialog.dismiss();
                    if (needFinish) {
                        finish();
                    }
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }, hasKeFu ? "在线客服" : "",
                hasKeFu ? (dialog, which) -> SensorsDataAutoTrackHelper.trackDialog(dialog, which) : null);
    }

    @Override
    public void checkCreatePostResult(CreatePostLimit.CreatePostLimitBean data) {
        hideDialog();
        // The book-list quota applies only to new book lists; edits of a thread that already has a
        // book list skip it. The reminder closes the screen.
        if (isBookListType() && !hasValidBookListData()
                && data.booksThreadDTO != null && !data.booksThreadDTO.canPostBooksThread) {
            showReminderDialog("已达上限,累计可发" + data.booksThreadDTO.maxPostBooksThreadCount + "个书单贴，可更新已发布过的书单哦~", false, true);
            return;
        }
        //帖子扩展类型（1-推荐作品；2-发布书单；3-发布收费；4-发布投票；）；
        if (data.extendType != null) {
            // Whether this post is a book list was fixed by its start, when configViews built the
            // editor; the circle's answer turns on the other extras only.
            boolean bookList = mCanCreateBookList;
            checkExtendTypes(data.extendType);
            mCanCreateBookList = bookList;
            setAddImageVisible();
            setRecommendBookVisible();
            setAddVoteVisible();
        }
        mPicUserLevel = data.picUserLvl;
        mAuthorRecommendUserLevel = data.authorRecommendUserLvl;
        mCreateThreadUserLevel = data.threadUserLvl;
        mCanAddBookListUserLevel = data.booksUserLvl;
        isManagerOrModerator = data.isManagerOrModerator;

        // A ban is active while now is before its endTime; the message gives its start time and
        // either a permanent ban or its length, endTime minus startTime, and closing the dialog
        // closes the screen.
        if (data.forBiddenDTO != null
                && System.currentTimeMillis() < data.forBiddenDTO.endTime) {
            showReminderDialog("您已在 " + TimeUtils.formatTime(data.forBiddenDTO.startTime, "yyyy/MM/dd HH:mm:ss") + " 被圈子版主"
                    + (data.forBiddenDTO.isForbiddenForever() ? "永久禁言，和谐社会依靠大家。"
                    : ("禁言" + TimeUtils.formatApproxDuration(data.forBiddenDTO.endTime - data.forBiddenDTO.startTime)
                    + "，请解禁后再来发言吧。")), false, true);
        } else {
            // With no active ban the posting VIP level is checked, and a user below it is sent out
            // of the screen when the reminder is closed.
            canCreateThread(true);
        }
    }

    private void checkExtendTypes(ArrayList<BaseInfo> extendTypes) {
        // Ids 1 to 4 each switch one feature flag on and other ids are ignored; no flag is ever
        // cleared here.
        for (BaseInfo et : extendTypes) {
            switch (et.id) {
                case 1:
                    //推荐作品
                    mCanAddRecommendBook = true;
                    break;
                case 2:
                    //发布书单（领读）
                    mCanCreateBookList = true;
                    break;
                case 3:
                    //发布收费
                    mCanAddReward = true;
                    break;
                case 4:
                    //发布投票
                    mCanAddVote = true;
                    break;
            }
        }
    }

    private boolean isBookForum() {
        // A type id of 1 marks a book forum; edits never carry TYPE_ID, so it is false for them.
        return mTypeId == 1;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // The presenter is injected and then given this view; onDestroy detaches it.
        appComponent.inject(this);
        mPresenter.attachView(this);
    }

    @Override
    public void onBackPressed() {
        // For new posts only: a book list has content once the name, description or list is
        // filled, and a rich post once the title is filled or the editor holds more than the topic
        // text; a vote or a recommended book also counts. Edits rely on postContentHasChanged
        // instead.
        final boolean hasContent = !mEditPost && (isBookListType() ? !TextUtils.isEmpty(et_post_title.getText().toString().trim()) ||
                !TextUtils.isEmpty(et_book_list_desc.getText().toString().trim()) ||
                mRecommendBookListAdapter.getAllData().size() > 0 :
                (!TextUtils.isEmpty(mRichTextEditor.getContentString())
                        && !mRichTextEditor.getContentString().equals(mTopic) ||
                !TextUtils.isEmpty(et_post_title.getText().toString().trim())) ||
                mVoteInfo != null || mRecommendBookId > 0);
        if (hasContent || postContentHasChanged()) {
            //编辑帖子的时候，如果未编辑完没有点击发表也要弹出确认框，避免误操作
            DialogHelper.showConfirmDialog(this, "", mEditPost ? "内容还没发布呢~" :
                            "是否退出发布帖子？\n退出后，内容将被清空", mEditPost ? "不保存" : "退出",
                    (dialog, which) -> {
                        // Confirming leaves through the normal back handling; the click is also
                        // reported to the tracking helper.
                        super.onBackPressed();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }, "再想想",
                    (dialog, which) -> SensorsDataAutoTrackHelper.trackDialog(dialog, which));
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Compares the current inputs with the thread as loaded, returning true at the first
     * difference: title, then for book lists the description and the books pairwise with equals,
     * otherwise the topic, each content item, and the recommended book id.
     */
    private boolean postContentHasChanged() {
        if (!(mEditPost && mThreadInfo != null)) return false;
        if (!et_post_title.getText().toString().trim().equals(mThreadInfo.title)) {
            return true;
        }
        if (isBookListType()) {
            if (!et_book_list_desc.getText().toString().trim().equals(mThreadInfo.summary)) {
                return true;
            }
            if (mThreadInfo.booksDTO.detailItems.size() != mRecommendBookListAdapter.getAllData().size()) {
                return true;
            }
            for (int i = 0, size = mRecommendBookListAdapter.getAllData().size(); i < size; i++) {
                if (!mRecommendBookListAdapter.getAllData().get(i).equals(mThreadInfo.booksDTO.detailItems.get(i))) {
                    return true;
                }
            }
        } else {
            // A topic on only one side, or a different first topic name ignoring case, counts as
            // changed.
            if (!TextUtils.isEmpty(mTopic)) {
                if (mThreadInfo.threadRelationTopicDTO == null ||
                        (mThreadInfo.threadRelationTopicDTO.size() > 0 &&
                                !mTopic.equalsIgnoreCase(mThreadInfo.threadRelationTopicDTO.get(0).name))) {
                    return true;
                }
            } else if (mThreadInfo.threadRelationTopicDTO != null && mThreadInfo.threadRelationTopicDTO.size() > 0
                    && !TextUtils.isEmpty(mThreadInfo.threadRelationTopicDTO.get(0).name)) {
                //如果当前话题为空而帖子原来有话题，说明话题已被删除，也算已改变
                return true;
            }
            List<EditData> curItems = mRichTextEditor.buildEditData();
            int oldItemCount = mThreadInfo.content == null ? 0 : mThreadInfo.content.size();
            int newItemCount = curItems.size();
            // For threads stored with only a summary and no content items: more than one current
            // item, or a single text item that differs from the summary, counts as changed.
            if (oldItemCount == 0 && !TextUtils.isEmpty(mThreadInfo.summary)) {
                //考虑旧贴没有多item的content数据时
                if (newItemCount > 1) {
                    //说明新贴已经有增加了的item
                    return true;
                } else if (newItemCount == 1
                        && curItems.get(0).imagePath == null && !mThreadInfo.summary.equals(curItems.get(0).inputStr)) {
                    //说明新贴是在原来单文本的基础上有编辑的字符，只需比较summary和第一个item内容是否一致即可
                    return true;
                }
            }
            if (oldItemCount != newItemCount) {
                return true;
            }
            // Items are compared by position: image URLs with image paths and text with input
            // strings, both ignoring case, so swapping two items counts as a change.
            for (int i = 0; i < oldItemCount; i++) {
                EditData postItem = curItems.get(i);
                Comment.Content itemRuleContent = mThreadInfo.content.get(i);
                if (itemRuleContent.isImage()) {
                    if (!itemRuleContent.mediaUrl.equalsIgnoreCase(postItem.imagePath)) {
                        return true;
                    }
                } else {
                    if (!itemRuleContent.text.equalsIgnoreCase(postItem.inputStr)) {
                        return true;
                    }
                }
            }
            // Both sides use -1 for no recommendation, so removing, adding or replacing the book
            // each count as a change.
            long origRecommendId = mThreadInfo.authorRecommendDTO == null ? -1 : mThreadInfo.authorRecommendDTO.bookId;
            if (origRecommendId != mRecommendBookId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // The presenter is detached and a still-showing progress dialog is dismissed so it does
        // not outlive the activity window.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (insertDialog != null && insertDialog.isShowing()) {
            insertDialog.dismiss();
        }
    }

    @Override
    public void complete() {
        // Called by the presenter when its work is done; focus goes back to the editor's last text
        // block.
        if (mRichTextEditor != null) {
            mRichTextEditor.focusLastEdit();
        }
    }
}
