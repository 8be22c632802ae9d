/*
 * Shows one comment's detail screen with its text, author, a paged list of replies and a box for
 * posting a reply. onCreate reads the book id, book name and a CommentNew from the Intent and
 * wires the views. When online, it starts MyBookReCommendTask. That task's success fills in the
 * comment body, broadcasts the book id, starts GetDataTask for the first page of replies, and
 * starts MyOpenTask to decide whether the body is folded. Each GetDataTask success appends reply
 * rows to actualListView and launches getUserNamesTask, which fills in missing nicknames on the
 * shared CommentNews objects and posts UPDATE_ADD to the handler so the rows redraw.
 */
package com.ixneren.reader.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.AnalyticsSupportedActivity;
import com.ixneren.reader.nil.model.CommentNew;
import com.ixneren.reader.nil.model.CommentNewById;
import com.ixneren.reader.nil.model.CommentNews;
import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.reader.ui.widget.DoWorkTask;
import com.ixneren.reader.ui.widget.LoadNetDataFailedView;
import com.ixneren.reader.ui.widget.NoNetWorkTipView;
import com.ixneren.reader.util.BfdUtil;
import com.ixneren.reader.util.MessageCenter;
import com.ixneren.readerapi.beans.UserInfo;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.network.ContentService;
import com.ixneren.readerapi.utils.AndroidUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.j256.ormlite.dao.Dao;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * The tasks below share data, pagenum and mCommentData with the activity.
 */
public class BookRecommendIntro extends AnalyticsSupportedActivity {

    /**
     * Despite its name this is a PullToRefreshScrollView wrapping the whole page; it is kept in
     * PULL_FROM_END mode, so only a pull-up (load more) is triggered.
     */
    private PullToRefreshScrollView mPullRefreshListView;
    /**
     * Mirrors the replies currently shown; a refresh clears it before the new page is added.
     */
    private List<CommentNews> data = new ArrayList<CommentNews>();
    private LoadNetDataFailedView mLoadDataFailedView;
    private NoNetWorkTipView mNoNetTipView;
    private String bookId;
    private String bookName;
    private TextView txtAuthor;
    private TextView txtNewCommentContentInput;
    private TextView txtContent;
    /**
     * Next page to request on load-more. A refresh fetches page 1 and then resets this to 2, so
     * the following pull-up asks for page 2, then 3, and so on.
     */
    private int pagenum = 1;
    private List<CommentNews> recomlist;
    private ListView lv_bookintro_recom_intro;
    /**
     * Comment passed in through the Intent; MyBookReCommendTask fills in its comusername when it
     * arrives null.
     */
    private CommentNew mCommentData;
    /**
     * Row holding the expand/collapse control, shown by MyOpenTask only when the body exceeds 6
     * lines.
     */
    private View vOper;
    private LinearLayout actualListView;

    /**
     * 要打开的Activity的Intent
     */
    public static Intent Instance(Context ctx, String bookId, String bookName, CommentNew data) {
        // The extra keys must match the ones onCreate reads, and data travels as a Serializable
        // because onCreate reads it back with getSerializableExtra. FLAG_ACTIVITY_NEW_TASK lets
        // this Intent be started from a non-Activity context.
        Intent intent = new Intent(ctx, BookRecommendIntro.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("bookid", bookId);
        intent.putExtra("bookName", bookName);
        intent.putExtra("data", data);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_detail_act);
        // 初始化
        vOper = findViewById(R.id.v_oper);
        mPullRefreshListView = (PullToRefreshScrollView) findViewById(R.id.content_view);
        bookId = getIntent().getStringExtra("bookid");
        bookName = getIntent().getStringExtra("bookName");
        txtContent = (TextView) findViewById(R.id.txt_content);
        // mCommentData is dereferenced below without a null check, so callers must always pass a
        // comment.
        mCommentData = (CommentNew) getIntent().getSerializableExtra("data");
        mLoadDataFailedView = (LoadNetDataFailedView) findViewById(R.id.v_load_failed_tipview);
        // The failure view calls back to set the page title, or to leave for the book store and
        // close this screen.
        mLoadDataFailedView.setListener(new LoadNetDataFailedView.ISetTitle() {
            @Override
            public void setTilte(String title) {
                TextView txtTitle = (TextView) findViewById(R.id.txt_title);
                txtTitle.setText(title);
            }

            @Override
            public void gotoBookStore() {
                startActivity(BookStoreActivity.Instance(getApplicationContext()));
                finish();
            }
        });
        mNoNetTipView = (NoNetWorkTipView) findViewById(R.id.v_nonetwork_tipview);
        mNoNetTipView.setListener(new NoNetWorkTipView.IDoRefresh() {
            @Override
            public void doRefresh() {
                // Retrying from the no-network view reloads the comment itself, which in turn
                // reloads the replies.
                new MyBookReCommendTask(mCommentData.getCommid(), false).execute("");
            }
        });

        // 返回按钮
        findViewById(R.id.title_left_imagebutton).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                BookRecommendIntro.this.finish();
            }
        });
        // 回复文本
        txtNewCommentContentInput = (TextView) findViewById(R.id.txt_search_input);
        // The hint depends on whether the author's name is already known;
        // MyBookReCommendTask.doSuccess later replaces it once the name has been fetched.
        if (mCommentData.getComusername() == null) {
            txtNewCommentContentInput.setHint("我来说一句~");
        } else {
            txtNewCommentContentInput.setHint("回复" + mCommentData.getComusername() + ":");
        }
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                //下拉刷新
                new GetDataTask(true).execute("");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                //上拉加载
                new GetDataTask(false).execute("");
            }
        });

        // 提交评论
        this.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Login is checked before the content, so a logged-out user gets the login toast
                // even with empty input.
                if (GlobalApp.getInstance().getAccountUtil().isLogined()) {
                    String content = txtNewCommentContentInput.getText().toString().trim();
                    // Input is trimmed first, so whitespace-only text counts as empty.
                    if (!content.equals("")) {
                        new RecommendByBookTask(content).execute("");
                    } else
                        Toast.makeText(BookRecommendIntro.this, "评论内容不能为空！", Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(BookRecommendIntro.this, "请登录后再来评论！", Toast.LENGTH_SHORT).show();
            }
        });
        actualListView = (LinearLayout) findViewById(R.id.pull_refresh_list);
        mPullRefreshListView.setState(PullToRefreshBase.State.RELEASE_TO_REFRESH, true);
        txtAuthor = (TextView) findViewById(R.id.txt_author);
        // The tag may be null here when the author's name has not been resolved yet.
        txtAuthor.setTag(mCommentData.getComusername());
        final TextView txtBreifOper = (TextView) findViewById(R.id.txt_breif_oper);
        txtBreifOper.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Selected means expanded. The collapsed limit of 6 lines matches the threshold
                // MyOpenTask uses to decide whether to show this control at all.
                txtBreifOper.setSelected(!txtBreifOper.isSelected());
                txtContent.setMaxLines(txtBreifOper.isSelected() ? Integer.MAX_VALUE : 6);
                txtBreifOper.setText(txtBreifOper.isSelected() ? "收起" : "展开");
                Drawable d = getResources().getDrawable(txtBreifOper.isSelected() ? R.drawable.ic_brief_colseup : R.drawable.ic_brief_expand);
                // setCompoundDrawables draws nothing unless the drawable has bounds, so they are
                // set from its intrinsic minimum size.
                d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                txtBreifOper.setCompoundDrawables(null, null, d, null);
            }
        });
        // Online, all three views stay hidden until the comment loads; offline, only the
        // no-network view shows, and its refresh callback retries the load.
        if (AndroidUtils.isOnline(getApplicationContext())) {
            mLoadDataFailedView.setVisibility(View.GONE);
            mNoNetTipView.setVisibility(View.GONE);
            mPullRefreshListView.setVisibility(View.GONE);
            new MyBookReCommendTask(mCommentData.getCommid(), false).execute("");
        } else {
            mPullRefreshListView.setVisibility(View.GONE);
            mLoadDataFailedView.setVisibility(View.GONE);
            mNoNetTipView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Re-applies each row's stored CommentNews to its TextViews without re-inflating anything.
     * getUserNamesTask changes those same objects in place, so this is how newly resolved
     * nicknames reach the screen.
     */
    public static void setListViewHeightBasedOnChildren(Context ctx, LinearLayout listView) {
        for (int i = 0; i < listView.getChildCount(); i++) {
            View v = listView.getChildAt(i);
            // Rows without a ViewHolder tag are skipped.
            if (v.getTag() != null && v.getTag() instanceof ViewHolder) {
                ViewHolder tag = (ViewHolder) v.getTag();
                tag.setData(tag.data);
            }
        }
    }

    /**
     * Inflates one reply row per comment and appends it after the existing rows; callers remove
     * old rows first when they want a replacement instead of an append.
     */
    public static void setListViewHeightBasedOnChildren(Context ctx, LinearLayout listView, List<CommentNews> data) {
        for (CommentNews comment : data) {
            View convertView = LayoutInflater.from(ctx).inflate(R.layout.comment_reply_list_item, null);
            ViewHolder tag = new ViewHolder(convertView, comment);
            convertView.setTag(tag);
            listView.addView(convertView);
        }
    }

    /**
     * Holds the very CommentNews instance that getUserNamesTask mutates, which lets setData(data)
     * pick up a nickname filled in later.
     */
    static class ViewHolder {
        final CommentNews data;
        TextView txtName;
        TextView txtAmount;
        View replyFlag;

        public ViewHolder(View vRoot, CommentNews book) {
            txtName = (TextView) vRoot.findViewById(R.id.txt_name);
            txtAmount = (TextView) vRoot.findViewById(R.id.txt_content);
            replyFlag = vRoot.findViewById(R.id.reply_flag);
            data = book;
            setData(book);
        }

        public void setData(CommentNews book) {
            // The nickname can still be null at first bind, before getUserNamesTask resolves it.
            txtName.setText(book.getUser_nickname());
            txtAmount.setText(book.getContent());
        }
    }

    /**
     * Loads the comment body by its id, first resolving the author's name when the passed-in
     * comment has none.
     */
    private class MyBookReCommendTask extends DoWorkTask {

        private String mCommentId;
        private CommentNewById ret;

        public MyBookReCommendTask(String commendid, boolean isClient) {
            super(BookRecommendIntro.this, "正在获取评论内容..", isClient);
            mCommentId = commendid;
        }

        @Override
        protected boolean doWork(Object... param) throws ErrorMsgException {
            // Name lookup failures are only logged; the comment fetch below runs either way. A
            // reply such as "Amy,12" is cut to "Amy" before being stored on mCommentData and
            // cached in the UserInfo table.
            String user_id = null;
            if (BookRecommendIntro.this.mCommentData.getComusername() == null) {
                user_id = BookRecommendIntro.this.mCommentData.getCommuserid();
                String recommentNickName;
                try {
                    // A non-numeric user id ends up in the NumberFormatException branch below.
                    recommentNickName = new ContentService(getApplicationContext()).getRecommentNickName(Integer.parseInt(user_id));
                    if (recommentNickName.contains(",")) {
                        String[] sp = recommentNickName.split(",");
                        recommentNickName = sp[0];
                    }
                    BookRecommendIntro.this.mCommentData.setComusername(recommentNickName);
                    UserInfo ui = new UserInfo();
                    ui.setUserId(BookRecommendIntro.this.mCommentData.getCommuserid());
                    ui.setUserName(BookRecommendIntro.this.mCommentData.getComusername());
                    try {
                        // A failed cache write is only logged, and the name set above is kept.
                        GlobalApp.getInstance().getDataHelper().getUserInfoDao().createOrUpdate(ui);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } catch (NumberFormatException e) {
                    e.printStackTrace();
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            // Each network or parse failure becomes an ErrorMsgException whose message doFailed
            // shows as a toast.
            try {
                ret = new ContentService(getApplicationContext()).getRecomByRecomId(mCommentId);
            } catch (UnknownHostException e) {
                throw new ErrorMsgException("无法连接服务器");
            } catch (IOException e) {
                throw new ErrorMsgException("服务器发生错误，稍后重试！");
            } catch (JSONException e) {
                throw new ErrorMsgException("服务器发生错误，稍后重试！");
            }
            // A null response counts as failure.
            return ret != null ? true : false;
        }

        @Override
        protected void doSuccess() {
            mNoNetTipView.setVisibility(View.GONE);
            mPullRefreshListView.setVisibility(View.VISIBLE);
            mLoadDataFailedView.setVisibility(View.GONE);
            TextView txtTitle = (TextView) findViewById(R.id.txt_title);
            txtTitle.setText("评论详情");
            txtContent.setText(ret.getContent());
            if (BookRecommendIntro.this.mCommentData.getComusername() != null) {
                txtAuthor.setText(BookRecommendIntro.this.mCommentData.getComusername());

                TextView view = (TextView) findViewById(R.id.txt_tip);

                txtNewCommentContentInput.setHint("回复" + BookRecommendIntro.this.mCommentData.getComusername());
            }
            // Notifies MessageCenter listeners with the book id under code 4114.
            Message msg = Message.obtain();
            msg.what = 4114;
            msg.obj = bookId;
            MessageCenter.broadcast(msg);
            // Replies are only requested once the comment itself has loaded; true means page 1
            // with replacement.
            new GetDataTask(true).execute("");
            // The line count is read in MyOpenTask's onPostExecute, after a trip through a
            // background thread, rather than right after setText.
            new MyOpenTask().start();
        }

        @Override
        protected void doFailed(String tipMsg) {
            // Being online at failure time means a server-side problem, which gets the failed-load
            // view; otherwise the no-network view is shown.
            if (AndroidUtils.isOnline(getApplicationContext())) {
                mNoNetTipView.setVisibility(View.GONE);
                mPullRefreshListView.setVisibility(View.GONE);
                mLoadDataFailedView.setVisibility(View.VISIBLE);
                TextView txtTitle = (TextView) findViewById(R.id.txt_title);
                txtTitle.setText("加载失败");
            } else {
                mNoNetTipView.setVisibility(View.VISIBLE);
                mPullRefreshListView.setVisibility(View.GONE);
                mLoadDataFailedView.setVisibility(View.GONE);
                TextView txtTitle = (TextView) findViewById(R.id.txt_title);
                txtTitle.setText("评论详情");
            }
            Toast.makeText(BookRecommendIntro.this, tipMsg, Toast.LENGTH_SHORT).show();
        }
    }

    protected static final int UPDATE_VIEW = 0x0;
    protected static final int UPDATE_VIEW_REFRESH = 0x1;
    protected static final int UPDATE_ADD = 0x2;
    protected static final int IDLE = 0x3;
    protected static final int IS_LOADMORE = 0x4;

    /**
     * Bound to the main looper so getUserNamesTask can ask for view updates from its background
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message msg) {

            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_VIEW:
                    setListViewHeightBasedOnChildren(getApplicationContext(), actualListView);
                    break;
                case UPDATE_VIEW_REFRESH:

                    // Replaces data with recomlist, re-binds the rows and ends the pull indicator.
                    data.clear();
                    data.addAll(recomlist);
                    setListViewHeightBasedOnChildren(getApplicationContext(), actualListView);
                    mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    mPullRefreshListView.onRefreshComplete();
                    break;
                // getUserNamesTask sends one UPDATE_ADD per resolved comment, and each one
                // re-binds every row; 10 replies can cause up to 10 full passes.
                case UPDATE_ADD:
                    setListViewHeightBasedOnChildren(getApplicationContext(), actualListView);
                    break;
            }
        }
    };

    /**
     * With isRefresh true it loads page 1 and replaces all rows; with false it appends page
     * pagenum.
     */
    private class GetDataTask extends DoWorkTask {
        private boolean isRefresh = false;
        private List<CommentNews> resultData = new ArrayList<CommentNews>();

        public GetDataTask(boolean isRefresh) {
            super(BookRecommendIntro.this, "正在获取回复信息...", !isRefresh);
            this.isRefresh = isRefresh;
        }

        @Override
        protected boolean doWork(Object... params) throws ErrorMsgException {
            try {
                // Both the comment id and the book id are parsed as ints; a non-numeric value is
                // reported as a server error.
                resultData.addAll(new ContentService(getApplicationContext()).getRecomAllReplyByRecomId(Integer.parseInt(mCommentData.getCommid()), Integer.parseInt(bookId), isRefresh ? 1 : pagenum));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                throw new ErrorMsgException("服务器发生错误，稍后重试！");
            } catch (UnknownHostException e) {
                throw new ErrorMsgException("无法连接服务器");
            } catch (IOException e) {
                throw new ErrorMsgException("服务器发生错误，稍后重试！");
            } catch (JSONException e) {
                throw new ErrorMsgException("服务器发生错误，稍后重试！");
            }
            // This also runs on a refresh, but doSuccess then resets pagenum to 2. For example,
            // pagenum 5 becomes 6 here and then 2.
            pagenum++;
            return true;
        }

        @Override
        protected void doSuccess() {
            // Existing rows are removed before appending, so a refresh does not duplicate replies.
            if (isRefresh) {
                pagenum = 2;
                data.clear();
                actualListView.removeAllViews();
            }
            data.addAll(resultData);
            Log.d("COMMENT", "load comment success...");
            // Only the rows of the newly fetched page are inflated.
            setListViewHeightBasedOnChildren(getApplicationContext(), actualListView, resultData);
            mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            mPullRefreshListView.onRefreshComplete();
            // Names are resolved after the rows are already shown, so a row can first appear
            // without a name.
            new getUserNamesTask(resultData).execute("");
        }

        @Override
        protected void doFailed(String tipMsg) {
            Log.d("COMMENT", "load comment failed...");
            // The pull indicator is released on failure too, so the view can be pulled again.
            mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            mPullRefreshListView.onRefreshComplete();
            Toast.makeText(BookRecommendIntro.this, tipMsg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * For each comment without a nickname it tries the local UserInfo cache by user id, then the
     * server. It writes the name into the CommentNews in place and posts UPDATE_ADD so the rows
     * re-bind. Its result is always null and is not used.
     */
    private class getUserNamesTask extends AsyncTask<String, String, List<String>> {
        private List<CommentNews> mList;

        public getUserNamesTask(List<CommentNews> list) {
            mList = list;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected List<String> doInBackground(String... params) {
            Dao<UserInfo, String> userInfoDao = GlobalApp.getInstance().getDataHelper().getUserInfoDao();
            try {
                // An empty page sends no messages.
                if (mList.size() != 0) {
                    for (int i = 0; i < mList.size(); i++) {
                        CommentNews commentNews = mList.get(i);
                        // Comments that already have a name still trigger a re-bind.
                        if (commentNews.getUser_nickname() != null) {
                            Message msg = new Message();
                            msg.what = UPDATE_ADD;
                            handler.sendMessage(msg);
                        } else {
                            UserInfo ui = null;
                            try {
                                // A cache read error is swallowed and treated as a cache miss.
                                ui = userInfoDao.queryForId(commentNews.getUser_id());
                            } catch (Exception e) {
                            }

                            if (ui != null) {
                                commentNews.setUser_nickname(ui.getUserName());
                                Message msg = new Message();
                                msg.what = UPDATE_ADD;
                                handler.sendMessage(msg);
                            } else {
                                try {
                                String user_id = commentNews.getUser_id();
                                // The server may answer "name,authorId". The part before the comma
                                // becomes the nickname and the part after becomes the author id.
                                // An exception here or in the cache write leaves only this comment
                                // without a name, and the loop goes on to the next one.
                                String recommentNickName = new ContentService(getApplicationContext()).getRecommentNickName(Integer.parseInt(user_id));
                                if (recommentNickName.contains(",")) {
                                    String[] sp = recommentNickName.split(",");
                                    recommentNickName = sp[0];
                                    commentNews.setAuhor_id(sp[1]);

                                }
                                commentNews.setUser_nickname(recommentNickName);
                                ui = new UserInfo();
                                ui.setUserId(user_id);
                                ui.setUserName(commentNews.getUser_nickname());
                                // Writes the fetched name back into the cache, so later lookups
                                // for this user id are answered locally.
                                userInfoDao.createOrUpdate(ui);
                                Message msg = new Message();
                                msg.what = UPDATE_ADD;
                                handler.sendMessage(msg);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<String> result) {
            super.onPostExecute(result);
        }

    }

    /**
     * Posts the typed text as a reply to this comment, passing the comment id, 0, the logged-in
     * user's id and the book id, all parsed as ints.
     */
    private class RecommendByBookTask extends DoWorkTask {

        private String content;

        public RecommendByBookTask(String content) {
            super(BookRecommendIntro.this, "正在发表评论...");
            this.content = content;
        }

        @Override
        protected boolean doWork(Object... params) throws ErrorMsgException {
            try {
                int result = new ContentService(getApplicationContext()).sendRemoteNewCommentsByRecommend(Integer.parseInt(mCommentData.getCommid()), 0, Integer.parseInt(GlobalApp.getInstance().getAccountUtil().getUcId()), Integer.parseInt(bookId), content);
                // Only a server result of 0 counts as success; any other code goes to doFailed.
                return result == 0 ? true : false;
            } catch (NumberFormatException e) {
                e.printStackTrace();
                throw new ErrorMsgException("服务器发生错误，稍后重试！");
            } catch (UnknownHostException e) {
                throw new ErrorMsgException("无法连接服务器");
            } catch (IOException e) {
                throw new ErrorMsgException("服务器发生错误，稍后重试！");
            } catch (JSONException e) {
                throw new ErrorMsgException("服务器发生错误，稍后重试！");
            }
        }

        @Override
        protected void doSuccess() {
            Toast.makeText(getApplicationContext(), "发表成功！", Toast.LENGTH_LONG).show();
            // The BfdUtil call is skipped when there is no book id.
            if (!TextUtils.isEmpty(bookId)) {
                BfdUtil.mBfdCommentBook(BookRecommendIntro.this, bookId, content, 0);
            }
            // Clears the input and reloads from page 1 so the new reply shows up.
            txtNewCommentContentInput.setText("");
            new GetDataTask(true).execute("");
        }

        @Override
        protected void doFailed(String tipMsg) {
            // Shows a fixed message and ignores tipMsg.
            Toast.makeText(getApplicationContext(), "发表失败！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Does no real background work; it exists to run onPostExecute on the main thread some time
     * after the comment text has been set.
     */
    private class MyOpenTask extends AsyncTask<Integer, Integer, Integer> {

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        public void start() {
            execute(0);
        }

        @Override
        protected Integer doInBackground(Integer... params) {

            return 1;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            int linecount = txtContent.getLineCount();
            Log.e("MvDetail", "linecount1::" + linecount);
            // Same 6-line threshold as the expand toggle. A 9-line body is clamped to 6 lines with
            // vOper shown; a 4-line body is left unlimited with vOper hidden.
            if (txtContent.getLineCount() > 6) {
                txtContent.setMaxLines(6);
                vOper.setVisibility(View.VISIBLE);
            } else {
                txtContent.setMaxLines(Integer.MAX_VALUE);
                vOper.setVisibility(View.GONE);
            }
        }
    }
}
