/*
 * Shows one comment thread for a book: a header with the opening post and a paged list of replies
 * below it, plus an input box for sending a reply. onCreate shows a loading dialog, reads book_id
 * and comment_id from the intent, builds the views in init and fetches page 1 through load;
 * pull-to-refresh calls load again and pull-up calls loadMore, and both share the page counter.
 * Tapping a reply stores its id in position_id and prefills "@nickname: ", and closeKeyboard
 * clears both again. Sending needs a login and a stored token; on success the returned token is
 * saved and the thread reloaded.
 */
package com.ixneren.reader.ui.bookStore;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.AnalyticsSupportedActivity;
import com.ixneren.reader.net.bookstore.CommentDetailsRequest;
import com.ixneren.reader.net.bookstore.PostBookRecommentRequest;
import com.ixneren.reader.ui.UserLoginActivity;
import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.reader.ui.util.IntentFactory;
import com.ixneren.reader.ui.util.LoadImageUtil;
import com.ixneren.reader.ui.util.ShowTimeDateUtils;
import com.ixneren.reader.ui.widget.DialogUtil;
import com.ixneren.reader.util.MixMd5TokenUtils;
import com.ixneren.readerapi.adapter.BookCommentAdapter;
import com.ixneren.readerapi.beans.BookCommentDeatailsMarksBean;
import com.ixneren.readerapi.beans.CommentDetailsBean;
import com.ixneren.readerapi.utils.AndroidUtils;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.selnoLin.PullToRefreshLayout;

import java.util.List;

/**
 * 全部推荐
 *
 */
public class AllRecommendActivity extends AnalyticsSupportedActivity implements AdapterView.OnItemClickListener,
        AbsListView.OnScrollListener,View.OnClickListener{
    private PullToRefreshLayout refreshLayout;
    private ListView mListView;
    private View none;// 暂无评论View

    private DialogUtil.LoadingDialog pd;

    private ImageView floorFace; // 楼主头像
    private TextView floorName;// 楼主昵称
    private TextView floorTime;// 楼主的发布时间
    private TextView floorContent;// 楼主发布内容


    /**
     * Holds the reply rows: load replaces its contents and loadMore appends to them.
     */
    private BookCommentAdapter adapter;
    //参数
    private String book_id;
    /**
     * Id of the thread's top comment, taken from the intent (0 if absent) and sent with every
     * fetch and every post.
     */
    private int comment_id;
    /**
     * Id of the reply being answered, set by onItemClick and reset to 0 by closeKeyboard; it is
     * passed unchanged to PostBookRecommentRequest.
     */
    private int position_id;
    /**
     * Next page to request; only a response that carries data advances it, so a failed or empty
     * loadMore asks for the same page again.
     */
    private int page;
    /**
     * Author id of the opening post, filled by setHeadData; it stays 0 when the topic has no
     * marks, and the avatar click opens that user's page.
     */
    private int user_id;
    // 评论模块

    private EditText commentEdit;
    /**
     * The "redDot" preferences, where the login token is read and rewritten under the key "token".
     */
    private SharedPreferences sp;
    private TextView sendComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_recommend);
        // Only load dismisses this dialog, in both its failure and success callbacks.
        pd = DialogUtil.getLoadingDialog(this, "加载中...");
        pd.show();

        book_id = getIntent().getStringExtra("book_id");
        comment_id = getIntent().getIntExtra("comment_id", 0);

        init();
        load();

    }

    private void init() {
        sp = getSharedPreferences("redDot",MODE_PRIVATE);
        // 通用标题栏
        View back = findViewById(R.id.tv_conback);
        TextView common_title = (TextView) findViewById(R.id.tv_content);
        common_title.setText("评论详情");
        back.setOnClickListener(this);


        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        mListView = (ListView) findViewById(R.id.pull_refresh_list);
        none = findViewById(R.id.tv_none);

        // The header is not selectable (third argument false), and adding it before setAdapter
        // keeps it valid on older Android versions that require that order.
        View headView = getLayoutInflater().inflate(R.layout.head_commed, null, false);
        initHead(headView);
        mListView.addHeaderView(headView, null, false);



        commentEdit = (EditText) findViewById(R.id.commentInputView);
        sendComment = (TextView) findViewById(R.id.sendCommentButton);
        sendComment.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // When offline, no request is made and the spinner is closed at once with the same
                // code the failure path uses.
                if (AndroidUtils.isOnline(AllRecommendActivity.this)) {
                    load();
                } else {
                    Toast.makeText(AllRecommendActivity.this, "网络异常,请稍候重试", Toast.LENGTH_SHORT).show();
                    refreshLayout.refreshFinish(1);
                }

            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                loadMore();
            }
        });
        mListView.setOnItemClickListener(this);
        mListView.setOnScrollListener(this);

        adapter = new BookCommentAdapter(this,1,0);
        mListView.setAdapter(adapter);
    }

    private void initHead(View headView){
        floorFace = (ImageView) headView.findViewById(R.id.iv_people_face);
        floorName = (TextView) headView.findViewById(R.id.tv_people_name);
        floorTime = (TextView) headView.findViewById(R.id.tv_time);
        floorContent = (TextView) headView.findViewById(R.id.tv_msg_content);

        floorFace.setOnClickListener(this);
    }

    private void load() {
        // The old value is kept so a failed refresh can restore it and a later loadMore still asks
        // for the right page.
        final int previousPage = page;
        this.page = 1;

        CommentDetailsRequest request = new CommentDetailsRequest(book_id,comment_id,page);
        getSpiceManager().execute(request,new RequestListener<CommentDetailsRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                page = previousPage;
                pd.dismiss();
                refreshLayout.refreshFinish(1);
                Toast.makeText(AllRecommendActivity.this,"请求失败 ,请稍后重试",Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onRequestSuccess(CommentDetailsRequest.Response response) {
                // The spinner and dialog close on any reply from the server, even one whose status
                // is not success.
                refreshLayout.refreshFinish(0);
                pd.dismiss();
                if (response != null && response.getStatus().isSuccess()) {

                    CommentDetailsRequest.Topic topic = response.getTopic();
                    setHeadData(topic);

                    List<CommentDetailsBean> data = response.getData();
                    // Example: page 1 returns 10 replies, so the list is replaced and page becomes
                    // 2; if page 1 is empty instead, the "none" view shows while the rows already
                    // in the adapter stay.
                    if (data.size() > 0) {
                        none.setVisibility(View.GONE);
                        adapter.clear();
                        adapter.addAll(data);

                        page++;
                    } else {
                        // 暂无数据
                        none.setVisibility(View.VISIBLE);
                    }

                }

            }
        });
    }

    private void loadMore() {
        // The current page is sent without changing it; page moves on only once data arrives.
        CommentDetailsRequest request = new CommentDetailsRequest(book_id,comment_id,page);

        getSpiceManager().execute(request,new RequestListener<CommentDetailsRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                refreshLayout.loadmoreFinish(1);
                Toast.makeText(AllRecommendActivity.this,"请求失败 ,请稍后重试",Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onRequestSuccess(CommentDetailsRequest.Response response) {

                refreshLayout.loadmoreFinish(0);

                if (response != null && response.getStatus().isSuccess()) {
                    List<CommentDetailsBean> data = response.getData();

                    if (data.size() > 0) {
                        adapter.addAll(data);
                        page++;
                    } else {
                        // An empty page leaves page unchanged, so the next pull-up asks for it
                        // again.
                        Toast.makeText(AllRecommendActivity.this,"没有更多了",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    private void setHeadData(CommentDetailsRequest.Topic topic){
        // A null topic or null marks leaves the header showing whatever it held before.
        if (topic != null){

            BookCommentDeatailsMarksBean marks = topic.marks;
            if (marks != null) {
                user_id = marks.getUser_id();
                if (!TextUtils.isEmpty(marks.getAvatar())) {
                    LoadImageUtil.loadStringCirle(this, marks.getAvatar(), floorFace);
                }

                floorName.setText(TextUtils.isEmpty(marks.getNick_name()) ? "" : marks.getNick_name());
            }

            // The content is rendered as HTML, so tags in it format the text instead of showing as
            // text.
            floorContent.setText(TextUtils.isEmpty(topic.content) ? "" :Html.fromHtml(topic.content) );
            floorTime.setText(ShowTimeDateUtils.format(topic.created_at != 0 ? topic.created_at : 0 ));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The parent's adapter wraps the header, so getItem(position) accounts for the header row
        // without manual offset math.
        CommentDetailsBean item = (CommentDetailsBean) parent.getAdapter().getItem(position);
        position_id = item.id;
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The soft keyboard is toggled so it comes up for typing the reply.
        if (imm.isActive()) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        commentEdit.setFocusable(true);
        commentEdit.setFocusableInTouchMode(true);
        commentEdit.requestFocus();
        // The nickname prefix is prefilled and the cursor moved after it so typing continues
        // behind it; if the nickname is null the text reads "@null: ".
        String stringContent = "@" + item.marks.getNick_name() + ": ";
        commentEdit.setText(stringContent);
        commentEdit.setSelection(stringContent.length());

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Every scroll-state change calls closeKeyboard, which also wipes the typed draft and the
        // selected reply.
        closeKeyboard();
    }

    private void closeKeyboard() {
        // 实例化输入法管理类
        View view = getWindow().peekDecorView();

        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        commentEdit.clearFocus();
        commentEdit.setText("");
        commentEdit.setHint("评论");
        // Resetting this makes the next send go without a selected reply until another row is
        // tapped.
        position_id = 0;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_conback:
                this.finish();
                break;
            case R.id.iv_people_face:
                startActivity(IntentFactory.createPersonalPageIntent(this,user_id));
                break;
            case R.id.sendCommentButton:
                // Without a login the login screen opens and the typed text stays in the box.
                if(GlobalApp.getInstance().getAccountUtil().isLogined()) {
                    String trim = commentEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(trim)) {
                        Toast.makeText(this, "回复消息不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        postRecommentRequest(trim);
                    }

                } else {
                    startActivity(UserLoginActivity.Instance(this));
                }
                break;
        }

    }

    private void postRecommentRequest(String trim) {
        // A logged-in account can still lack this stored token; then nothing is sent and the user
        // is asked to log in again.
        String token = sp.getString("token", "");
        if (TextUtils.isEmpty(token)) {
            Toast.makeText(AllRecommendActivity.this, "获取状态失败 , 请重新登录后再发送评论", Toast.LENGTH_SHORT).show();
        } else {
            // The token is passed through MixMd5TokenUtils.Md5 before sending; the unchanged value
            // stays in the preferences.
            token = MixMd5TokenUtils.Md5(token);
            PostBookRecommentRequest request = new PostBookRecommentRequest(book_id,comment_id,position_id,token,trim);

            getSpiceManager().execute(request,new RequestListener<PostBookRecommentRequest.Response>() {
                @Override
                public void onRequestFailure(SpiceException e) {
                    Toast.makeText(AllRecommendActivity.this, "回复失败 , 请稍后重试", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onRequestSuccess(PostBookRecommentRequest.Response response) {
                    if (response != null){
                        if (response.getStatus().isSuccess()) {
                            Toast.makeText(AllRecommendActivity.this,"回复成功",Toast.LENGTH_SHORT).show();
                            // closeKeyboard runs first so the sent text and position_id are
                            // cleared before the reload.
                            closeKeyboard();

                            if (!TextUtils.isEmpty(response.getAccess_token())) {
                                // A returned token replaces the stored one synchronously through
                                // commit, so the next send reads the new value.
                                sp.edit().putString("token", response.getAccess_token()).commit();
                            }
                            // Reloading from page 1 brings in the new reply and resets page.
                            load();
                        } else {
                            // The server's status message is shown; concatenating with "" turns a
                            // null message into the text "null".
                            Toast.makeText(AllRecommendActivity.this, response.getStatus().msg + "", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
    }
}
