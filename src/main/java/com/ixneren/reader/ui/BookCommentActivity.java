/*
 * Screen for posting a comment on one book: the right top-bar button validates the text, checks
 * connectivity and starts an AsyncTask that sends the comment to the server. The book id comes
 * from the bookId extra of the launching Intent. The task shows a progress dialog, derives a short
 * title from the comment, submits both, and reports the outcome through a toast and a shared flag
 * in KConstants, closing the screen on success.
 */
package com.ixneren.reader.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.readerapi.common.KConstants;
import com.ixneren.reader.ui.view.CommonLoadingView;
import com.ixneren.readerapi.network.ContentService;
import com.ixneren.readerapi.util.AndroidUtils;
import com.ixneren.readerapi.util.LogUtil;

/**
 * 发表单本书评
 */
public class BookCommentActivity extends BaseActivity {

    private String bookId;
    private EditText editContent;

    /**
     * Handles one submission; it is constructed on the UI thread with the book id and the trimmed
     * comment.
     */
    private class UpdateComment extends AsyncTask<String, Integer, Boolean> {

        private BaseProgress mProgressDialog = null;
        private String comment;
        private String bookId;

        public UpdateComment(String remoteBookId, String comment){
            LogUtil.d(BookCommentActivity.this, "UpdateComment in thread bookId = " + remoteBookId);
            bookId = remoteBookId;
            this.comment = comment;
        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

            // Constructing BaseProgress already shows the dialog; its content is then replaced by
            // a second loading view carrying the same text.
            mProgressDialog = new BaseProgress(BookCommentActivity.this, R.style.ProgressDialog);
            mProgressDialog.setMessage("正在提交评论...");
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setCancelable(true);
            mProgressDialog.show();

            CommonLoadingView view=new CommonLoadingView(BookCommentActivity.this);
            view.getmTitleName().setText("正在提交评论...");
            mProgressDialog.setContentView(view);
        }

        @Override
        protected Boolean doInBackground(String... params) {

            boolean result = false;
            try {

                // The title is the first five characters, so "abcdefg" gives "abcde"; a comment of
                // five or fewer characters is used whole.
                String title;
                if(this.comment.length() <= 5)
                    title = this.comment;
                else
                    title = this.comment.substring(0, 5);

                // The client tag is added after the title is taken, so the title does not include
                // it.
                this.comment += "\n(来自Android客户端)";

                // Only a status code of 0 counts as success; any exception leaves the result
                // false.
                int statusCode = new ContentService(BookCommentActivity.this).addComments(bookId, title, this.comment);
                if(statusCode == 0)
                    result = true;


            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;
        }

        @Override
        protected void onPostExecute(final Boolean result) {
            super.onPostExecute(result);

            // Errors from cancelling are ignored so the result is still reported.
            try {mProgressDialog.cancel();} catch (Exception e) { }

            final StringBuffer commentSatus = new StringBuffer("发表评论");

            // On success the screen closes and KConstants.isSendSuccess is set; on failure the
            // flag is cleared and the screen stays open with the text.
            if (result) {
                commentSatus.append("成功");
                BookCommentActivity.this.finish();
                KConstants.isSendSuccess = true;
            }else{
                commentSatus.append("失败");
                KConstants.isSendSuccess = false;
            }

            Toast.makeText(BookCommentActivity.this, commentSatus.toString(),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.updatecomment_act);

        // This can be null when the extra is missing; btn_right_click rejects a null or empty id
        // before submitting.
        bookId = getIntent().getStringExtra("bookId");
        editContent = (EditText) findViewById(R.id.commentcontent);
        setTitle("发表书评");
        setRightButton("提交");
    }

    /**
     * Checks run in order: empty text, then missing book id, then connectivity; each failure shows
     * a toast and nothing is sent.
     */
    @Override
    public void btn_right_click() {
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editContent.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        String content = editContent.getText().toString().trim();
        if (content == null || content.length() <= 0) {
            Toast.makeText(BookCommentActivity.this, "评论内容不能为空", Toast.LENGTH_SHORT).show();
        } else if (bookId == null || bookId.equals("")) {
            Toast.makeText(BookCommentActivity.this, "bookId不能为空！", Toast.LENGTH_SHORT).show();
        } else {
            if(AndroidUtils.isOnline(this)) {
                //评论提交到服务器
                new UpdateComment(bookId, content).execute("");
            } else {
                Toast.makeText(this, "没有网络连接、请检查手机网络设置。", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
