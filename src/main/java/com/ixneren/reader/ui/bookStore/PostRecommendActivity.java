/*
 * Lets the user write and post a comment for the book_id passed in the intent. A TextWatcher
 * enables and colours the post button only while the trimmed input is non-empty. Tapping post
 * reads a stored token from the "redDot" preferences, hashes it and sends it with the book ID and
 * text in a PostCommentRequest. On a successful status the callback stores any returned
 * replacement token, hides the keyboard, sets result code 1001 and closes the screen.
 */
package com.ixneren.reader.ui.bookStore;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.AnalyticsSupportedActivity;
import com.ixneren.reader.net.bookstore.PostCommentRequest;
import com.ixneren.reader.util.MixMd5TokenUtils;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

public class PostRecommendActivity extends AnalyticsSupportedActivity implements View.OnClickListener, TextWatcher {

    private TextView postRecommend;
    private EditText editRecommend;
    private String book_id;
    private SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_recommend);
        book_id = getIntent().getStringExtra("book_id");
        init();
    }

    private void init() {
        // The "token" key in this file is read before each post and overwritten when the server
        // returns a new one.
        sp = getSharedPreferences("redDot",MODE_PRIVATE);
        View cancelRecommend = findViewById(R.id.tv_cancelRecommend);
        postRecommend = (TextView) findViewById(R.id.tv_post_recommend);
        editRecommend = (EditText) findViewById(R.id.et_recommend);
        // Disabled until the text watcher sees non-whitespace input.
        postRecommend.setEnabled(false);

        editRecommend.addTextChangedListener(this);


        cancelRecommend.setOnClickListener(this);
        postRecommend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the cancel and post views register this listener, so every other click is a post
        // attempt.
        if (v.getId() == R.id.tv_cancelRecommend) {
            closeKeyboard();
            finish();
        }else {
            String content = editRecommend.getText().toString().trim();

            // Checked again here, on top of the button state, because the text is trimmed at the
            // moment of the click.
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(this, "评论内容不能为空", Toast.LENGTH_SHORT).show();
            }else {
                    PostRequest(content);
            }
        }
    }

    private void PostRequest(String content) {

        String token = sp.getString("token","");

        // A missing or empty token stops the post and sends no request.
        if (TextUtils.isEmpty(token)) {
            Toast.makeText(this, "获取状态失败 , 请重新登录后再发送评论",Toast.LENGTH_SHORT).show();
        }else {
            // The server receives only the hashed form of the stored token.
            String encrypt = MixMd5TokenUtils.Md5(token);

            PostCommentRequest request = new PostCommentRequest(book_id,encrypt,content);
            getSpiceManager().execute(request, new RequestListener<PostCommentRequest.Response>() {

                @Override
                public void onRequestFailure(SpiceException spiceException) {
                    Toast.makeText(PostRecommendActivity.this,"发送失败 , 请稍候重试",Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onRequestSuccess(PostCommentRequest.Response response) {
                    if (response == null) {
                        return;
                    }
                    // A failed status leaves the screen open and the text in place, and shows the
                    // server's status message instead.
                    if (response.getStatus().isSuccess()) {
                        // 更新token
                        if (!TextUtils.isEmpty(response.getAccess_token())) {
                            // commit writes synchronously, so the new token is stored before the
                            // screen finishes.
                            sp.edit().putString("token",response.getAccess_token()).commit();
                        }
                        closeKeyboard();

                        Toast.makeText(PostRecommendActivity.this, "评论成功",Toast.LENGTH_SHORT).show();
                        // The launching screen receives result code 1001 with an empty intent when
                        // a post succeeds.
                        setResult(1001,new Intent());
                        finish();
                    }else {
                        Toast.makeText(PostRecommendActivity.this,""+response.getStatus().msg,Toast.LENGTH_SHORT).show();
                    }

                }
            });
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the whole field rather than the changed range s, so a paste, a deletion or a clear
        // all give the same result; for example, "  " trims to length 0 and disables the button.
        String trim = editRecommend.getText().toString().trim();

        if (trim.length() > 0) {
            postRecommend.setEnabled(true);
            postRecommend.setTextColor(Color.parseColor("#ff6600"));
        }else {
            postRecommend.setEnabled(false);
            postRecommend.setTextColor(Color.parseColor("#b2b2b2"));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void closeKeyboard() {
        // peekDecorView returns null if the window has no decor yet, and in that case hiding the
        // keyboard is skipped.
        View view = getWindow().peekDecorView();
        if(view != null) {
            InputMethodManager inputmanger = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Clearing the field fires onTextChanged, which disables and greys the post button again.
        editRecommend.setText("");
    }

}
