/*
 * Renames a book passed in through the Intent. The new name is written into the AuthorBook before
 * BookAsyncTask runs, so remoteUpdateBook receives the whole updated object. On success that same
 * object is handed back to WriteDetailWorkActivity, which is brought to the front with the screens
 * above it cleared.
 */
package com.ixneren.reader.ui;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.readerapi.network.ContentService;
import com.ixneren.readerapi.entity.AuthorBook;
import com.ixneren.readerapi.exception.ErrorMsgException;

/**
 * 修改书籍
 */
public class WriteUpdateBookActivity extends BaseActivity {

    private TextView txtBookName;
    private AuthorBook book;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.write_updatebook);

        initView();
    }

    private void initView() {

        setTitle("修改书名");
        txtBookName = (TextView) findViewById(R.id.txt_bookname);
        setRightButton("完成");

        // The book from the Intent is the object that btn_right_click edits and the task uploads.
        book = (AuthorBook) getIntent().getSerializableExtra(AuthorBook.class.getName());
    }

    @Override
    public void btn_right_click() {
        if (txtBookName.getText().toString().equals("")) {
            Toast.makeText(this, "请填写书名！", Toast.LENGTH_SHORT).show();
        } else {
            // The name is set on the object before the upload, so the in-memory book keeps the new
            // name even if the update fails.
            book.setWorkName(txtBookName.getText().toString());
            new BookAsyncTask(this).execute("");
        }
    }

    public class BookAsyncTask extends AsyncTask<String, String, Boolean> {
        private String errorMsg;
        BaseProgress pd = null;
        private Context mContext;

        public BookAsyncTask(Context context) {
            // Built in the constructor and shown in onPreExecute, so the dialog exists before
            // execute runs.
            pd = new BaseProgress(context, R.style.ProgressDialog);
            pd.setMessage("正在更新,请稍后...");
            mContext = context;
        }

        @Override
        protected void onPreExecute() {
            pd.show();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            ContentService cs;
            try {

                cs = new ContentService(mContext);
                // The service's boolean is returned as-is; only ErrorMsgException is caught, and
                // it leads to false with errorMsg set.
                return cs.remoteUpdateBook(book);
                
            } catch (ErrorMsgException e) {
                errorMsg = e.getMessage();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Dismissal errors are ignored so the result is still handled, and pd is nulled to
            // skip any later dismissal.
            try {
                if (pd != null) {
                    pd.dismiss();
                    pd = null;
                }
            } catch (Exception e) {
 
            }
            if (result) {
                Toast.makeText(mContext, "成功!", Toast.LENGTH_SHORT).show();
                // 返回书籍详情并刷新列表
                Intent intent = new Intent(mContext, WriteDetailWorkActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra(AuthorBook.class.getName(), book);
				startActivity(intent);

			} else {
				// Shows the message captured from the exception in the background step.
				Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
			}
		}
	}
}
