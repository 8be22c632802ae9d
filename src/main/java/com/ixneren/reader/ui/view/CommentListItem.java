/*
 * Shows one comment as a list row: its reply count, its summary and the commenter's nickname.
 * Tapping the row while online opens the comment's detail screen. Call setCommentNew before
 * updateView, which reads the bound comment. The nickname is looked up in the local UserInfo table
 * by commenter id. On a miss it is fetched through ContentService in a background task and stored
 * back into that table, and the row's click listener is only installed once that task finishes.
 * Rows are recycled, so the task throws away its result if the row has been bound to another
 * comment in the meantime.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.nil.model.CommentNew;
import com.ixneren.reader.ui.BookRecommendIntro;
import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.reader.ui.util.SystemSettingSharedPreferencesUtils;
import com.ixneren.readerapi.beans.UserInfo;
import com.ixneren.readerapi.network.ContentService;
import com.ixneren.readerapi.utils.AndroidUtils;

import java.sql.SQLException;

public class CommentListItem extends LinearLayout implements View.OnClickListener {

    private Context context;
    private CommentNew commentnew;
    private TextView indexView, userNameView, createDateView, commentTtitle;

    /*评论*/
    private LinearLayout ll_bookintro_recomentitem_title;
    private TextView tv_bookitro_commcount;
    private LinearLayout ll_bookintroducation_main;

    private ContentService contentService;
    private String userNickName;
    private String title;/*评论内容*/
    private String bookId;
    private String proContentStr, commentReply;
    private String preStr, proStr, preAuthStr;
    private SystemSettingSharedPreferencesUtils sssp;
    private int index = 0;


    public CommentListItem(Context context) {
        super(context);
        this.context = context;
        this.sssp = new SystemSettingSharedPreferencesUtils(context);
        initView();
    }

    public CommentListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.sssp = new SystemSettingSharedPreferencesUtils(context);
        initView();
    }

    /**
     * The layout is inflated with this item as its attached parent, so the findViewById calls
     * below search the inflated children. Each row creates its own ContentService.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.bookintroduction_comment_item, this, true);
        contentService = new ContentService(context);
        indexView = (TextView) findViewById(R.id.commentlist_index);
        userNameView = (TextView) findViewById(R.id.commentlist_username);
        createDateView = (TextView) findViewById(R.id.commentlist_createdate);
        commentTtitle = (TextView) findViewById(R.id.commentlist_title);

        ll_bookintro_recomentitem_title = (LinearLayout) findViewById(R.id.ll_bookintro_recomentitem_title);
        tv_bookitro_commcount = (TextView) findViewById(R.id.tv_bookitro_commcount);
        ll_bookintroducation_main = (LinearLayout) findViewById(R.id.ll_bookintroducation_main);
    }


    /**
     * Starts BookRecommendIntro for the bound book and comment, without touching the comment
     * first.
     */
    private void jumptorecomlist() {

        context.startActivity(BookRecommendIntro.Instance(context, bookId, "图书", commentnew));

    }

    /**
     * Copies the name currently shown in this row onto the comment before starting the detail
     * screen, so that screen gets the same nickname.
     */
    private void jumptorecomlist(String user_id) {

        commentnew.setComusername(userNickName);
        context.startActivity(BookRecommendIntro.Instance(context, bookId, "图书", commentnew));

    }

    /**
     * This only stores the values. Nothing on screen changes until updateView runs.
     */
    public void setCommentNew(String bookId, CommentNew commentnew) {
        this.commentnew = commentnew;
        this.bookId = bookId;
    }

    public void updateView() {
        String authcontent = commentnew.getAuthcontent();
        sssp.readStr("authorname");
        int commcount = commentnew.getCommcount();
        // For example, a count of 3 shows "(3条回复)".
        tv_bookitro_commcount.setText("(" + commcount + "条回复)");
        if (authcontent != null) {
            // The text after the first "]" is kept when there is one. "[x]reply" gives "reply",
            // and "a]b]c" gives "b". A string with no "]" is kept whole.
            String[] authContents = authcontent.split("]");
            if (authContents.length > 1) {
                commentReply = authContents[1];
            } else {
                commentReply = authContents[0];
            }
        }
        title = commentnew.getCommsummary();
        // A null summary leaves the text from whatever comment this recycled row showed before.
        if (title != null) {
            commentTtitle.setText(title);
        }


        UserInfo ui= null;
        try {
            // The nickname cache is keyed by the comment's user id. A SQLException is logged and
            // leaves ui null, so it is handled like a cache miss and the network path runs.
            ui = GlobalApp.getInstance().getDataHelper().getUserInfoDao().queryForId(commentnew.getCommuserid());
        } catch (SQLException e) {
            e.printStackTrace();
        }

        /* 请求昵称*/
        if(ui==null) {
            new AsyncTask<Void, Void, Void>() {
                private int size;
                private String user_id;
                // The comment is captured when the task is created. onPostExecute compares it with
                // the row's current comment to detect a rebind.
                private final CommentNew comment = commentnew;
                private String nickName;
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected Void doInBackground(Void... params) {
                    try {
                        // A non-numeric user id makes parseInt throw. The exception is caught, and
                        // the nickname stays null.
                        nickName = contentService.getRecommentNickName(Integer.parseInt(comment.getCommuserid()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void result) {
                    super.onPostExecute(result);
                    // The row was rebound while the fetch ran. The result is dropped, and neither
                    // the text nor the click listener is touched.
                    if (comment != commentnew) return;
                    userNickName = nickName;
                    if (userNickName != null) {
                        // An answer of the form "name,id" is split: the first part is shown and
                        // the second becomes user_id for the click. Both branches set
                        // comusername on the comment.
                        if (userNickName.contains(",")) {
                            String[] split = userNickName.split(",");
                            userNickName = split[0];
                            userNameView.setText(userNickName);
                            user_id = split[1];
                            commentnew.setComusername(userNickName);
                        } else {
                            userNameView.setText(userNickName);
                            commentnew.setComusername(userNickName);
                        }
                        // The resolved name is cached under the commenter id, so the next bind of
                        // this commenter skips the network. A failed write is only logged.
                        UserInfo ui=new UserInfo();
                        ui.setUserId(commentnew.getCommuserid());
                        ui.setUserName(commentnew.getComusername());
                        try {
                            GlobalApp.getInstance().getDataHelper().getUserInfoDao().createOrUpdate(ui);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // An unresolved name is shown as a blank. The click listener is still
                        // installed below.
                        userNameView.setText(" ");
                    }

                    // Until this runs, the row keeps whatever click listener an earlier binding
                    // set, or has none.
                    ll_bookintroducation_main.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (AndroidUtils.isOnline(context)) {
                                jumptorecomlist(user_id);
                            } else {
                                Toast.makeText(getContext(), "无法连接服务器", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }.execute();
        }else{
            // On a cache hit the name and the click listener are set at once, with no background
            // work.
            userNickName=ui.getUserName();
            userNameView.setText(ui.getUserName());
            ll_bookintroducation_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AndroidUtils.isOnline(context)) {
                        jumptorecomlist(commentnew.getCommuserid());
                    } else {
                        Toast.makeText(getContext(), "无法连接服务器", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

    }

    /**
     * Redraws the bound comment. Before setCommentNew this does nothing.
     */
    @Override
    public void onClick(View v) {
        if (commentnew != null) {
            updateView();
        }
    }

    /**
     * Sends taps on the main row area to jumptorecomlist when a connection is available and shows
     * a toast otherwise. Any other view id is ignored.
     */
    private class MyCommentlistitemClick implements OnClickListener {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {

                case R.id.ll_bookintroducation_main:
                    if (AndroidUtils.isOnline(context)) {
                        jumptorecomlist();
                    } else {
                        Toast.makeText(getContext(), "无法连接服务器", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
