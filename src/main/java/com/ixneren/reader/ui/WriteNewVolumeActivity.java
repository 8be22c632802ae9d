/*
 * Lets an author create a new volume or rename an existing one for a book passed in through the
 * launching Intent. initView reads the mode ("type"), the AuthorBook and a volume ID from the
 * Intent, then sets the title and prompt to match. The right-hand button checks that a name was
 * entered and starts VolumeAsyncTask. That task calls ContentService off the UI thread, choosing
 * addNewVolume or modifyVolumeInfo by the same mode. On success it reopens WriteDetailWorkActivity
 * with the book.
 */
package com.ixneren.reader.ui;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.readerapi.common.KConstants;
import com.ixneren.reader.nil.util.PromptManager;
import com.ixneren.readerapi.network.ContentService;
import com.ixneren.readerapi.entity.AuthorBook;
import com.ixneren.readerapi.exception.ErrorMsgException;

/**
 * 新建卷Activity
 */
public class WriteNewVolumeActivity extends BaseActivity {

    private TextView txtVolumeName = null;
    private TextView txtDesc = null;
    /**
     * Decides both the screen text in initView and which service call the task makes; a value
     * matching neither constant keeps the default title and makes the task return false.
     */
    private String type;
    private AuthorBook book;
    private String volumeID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.write_newvolume);

        initView();
    }

    private void initView() {
        setRightButton("完成");

        txtVolumeName = (TextView) findViewById(R.id.txt_volumename);
        txtDesc = (TextView) findViewById(R.id.txt_desc);

        type = getIntent().getStringExtra("type");
        book = (AuthorBook) getIntent().getSerializableExtra(
                AuthorBook.class.getName());
        // Read only in update mode, where the task passes it through to modifyVolumeInfo.
        volumeID = getIntent().getStringExtra("volumeID");

        if (type.equals(KConstants.VOLOUME_NEW)) {
            setTitle("创建新卷");
            txtDesc.setText("请输入要创建的卷名");
        } else if (type.equals(KConstants.VOLOUME_UPDATE)) {
            setTitle("修改卷名");
            txtDesc.setText("请输入新的卷名");
        }

    }

    @Override
    public void btn_right_click() {
        // Only the exact empty string is rejected, so a name made of spaces is still sent.
        if (txtVolumeName.getText().toString().equals("")) {
            Toast.makeText(this, "请填写卷名！", Toast.LENGTH_SHORT).show();
        } else {

            new VolumeAsyncTask(
                    txtVolumeName.getText().toString(), volumeID, WriteNewVolumeActivity.this)
                    .execute("");
        }
    }

    public class VolumeAsyncTask extends AsyncTask<String, String, Boolean> {
        private String errorMsg;
        private String volumeName;
        private String volumeID;
        private Context mContext;

        public VolumeAsyncTask(String volumeName,
                String volumeID,
                Context context) {
            this.volumeName = volumeName;
            this.volumeID = volumeID;
            this.mContext = context;
        }

        @Override
        protected void onPreExecute() {
            showLoading("正在创建卷...");
        }

        @Override
        protected Boolean doInBackground(String... params) {
            ContentService cs;
            try {
                cs = new ContentService(mContext);
                // The same mode check as initView picks the call; only ErrorMsgException is
                // caught, so other exceptions are not handled here.
                if (type.equals(KConstants.VOLOUME_NEW)) {
                    return cs.addNewVolume(book.getId(), volumeName);
                } else if (type.equals(KConstants.VOLOUME_UPDATE)) {
                    return cs.modifyVolumeInfo(book.getId(), volumeName,
                            volumeID);
                }
                
            } catch (ErrorMsgException e) {
                errorMsg = e.getMessage();
            }
            // Reached when the service throws or when type matches neither mode; in the second
            // case errorMsg stays null.
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            showLoading(false);
            if (result) {
                Toast.makeText(mContext, "卷创建成功!", Toast.LENGTH_SHORT).show();
                // 返回书籍详情并刷新列表
                Intent intent = new Intent(mContext,
                        WriteDetailWorkActivity.class);
                // With CLEAR_TOP, if a WriteDetailWorkActivity is already in the task, the
                // activities above it, this form included, are removed and that one is brought to
                // the front.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra(AuthorBook.class.getName(), book);
                startActivity(intent);
            } else {
                // Falls back to a generic failure text when no error message was captured, e.g.
                // for a mode that matched neither constant.
                PromptManager.showToast(mContext, (errorMsg == null || "".equals(errorMsg)) ? "操作失败" : errorMsg,
								Toast.LENGTH_SHORT);

			}
		}
	}
}
