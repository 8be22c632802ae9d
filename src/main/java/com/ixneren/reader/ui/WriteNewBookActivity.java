/*
 * Collects a book name and a category, then asks the server to create the book. The category field
 * is read-only; focusing it opens WriteSiteActivity and passes along the typed name and any Draft
 * extra. Each onStart reads the stored category from the "createbookwritesite" preference as
 * "id,name" and shows the name, and onDestroy clears it. Saving validates both inputs and runs
 * CreateNewBookAsynTask. The success dialog then moves to WriteWorksActivity, with extras that
 * depend on which screen opened this one.
 */
package com.ixneren.reader.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.readerapi.common.KConstants;
import com.ixneren.reader.nil.util.PromptManager;
import com.ixneren.readerapi.network.ContentService;
import com.ixneren.readerapi.entity.Category;
import com.ixneren.readerapi.entity.Draft;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.util.SystemSettingSharedPreferencesUtils;


/**
 * ************************************
 * Desc : 创建新书(作者工具)
 */
public class WriteNewBookActivity extends BaseActivity {

    /**
     * Shows the category name; typing is disabled so it acts only as a tap target for the picker.
     */
    private EditText txtType;
    private EditText txtBookName;
    private SystemSettingSharedPreferencesUtils sssp;
    /**
     * Filled from the stored preference in onStart; both stay null until a non-empty value is
     * read.
     */
    private String mCategoryId;
    private String mCateGoryName;
    /**
     * Raw stored value, re-read on every onStart and checked by the save validation.
     */
    private String dataCategory;
    //category对象
    private Category category = null;
    //WriteActivity or DraftEditorActivity 跳转到此界面
    private String FromActivity = "";
    private String typeText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.write_newbook);

        sssp = new SystemSettingSharedPreferencesUtils(this);

        initView();
        initListener();
    }

    /**
     * 初始化UI
     */
    private void initView() {
        setTitle("新书创建中...");
        setRightButton("保存");

        txtType = (EditText) findViewById(R.id.txtType);
        //只读
        txtType.setInputType(InputType.TYPE_NULL);
        //获取焦点
        txtType.setFocusable(true);

        txtBookName = (EditText) findViewById(R.id.txt_bookname);
        FromActivity = getIntent().getStringExtra(KConstants.FROM_ACTIVITY_KEY);

        category = (Category) getIntent().getSerializableExtra(Category.class.getName());
        // Optional prefill values, applied only when they are present in the intent.
        String bookname = getIntent().getStringExtra("bookname");
        typeText = getIntent().getStringExtra("str");

        if (null != typeText) {
            txtType.setText(typeText);
        }
        if (null != bookname) {
            txtBookName.setText(bookname);
        }

    }

    /**
     * 初始化监听器
     */
    private void initListener() {

        txtType.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            public void onFocusChange(View view, boolean focus) {
                //位置点击中
                if (focus) {
                    //清除editText的焦点
                    txtType.clearFocus();
                    // Focus is cleared first, so a later tap focuses the field again and reopens
                    // the picker.
                    Intent intent = new Intent(WriteNewBookActivity.this, WriteSiteActivity.class);
                    intent.putExtra(KConstants.FROM_ACTIVITY_KEY, FromActivity);
                    // Forwards the Draft extra as received, so it reaches later screens unchanged.
                    intent.putExtra(Draft.class.getName(), getIntent().getSerializableExtra(Draft.class.getName()));
                    intent.putExtra("bookname", txtBookName.getText().toString());
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * 点击保存按钮触发事件(写新书中实现)
     */
    public void btn_right_click() {

        //书名验证
        if (txtBookName.getText().toString().equals("")) {
            // Only an exactly empty name is rejected; a name made only of spaces passes.
            Toast.makeText(WriteNewBookActivity.this, "请填写书名", Toast.LENGTH_SHORT).show();
            return;
        }

        //类型验证
        if ("".equals(dataCategory)) {
            // An empty stored value stops the save with a prompt. A null value skips this check.
            Toast.makeText(WriteNewBookActivity.this, "请选择分类", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // Returns without a prompt if either part is empty; for example, ",x" splits into id
            // "" and name "x".
            if ("".equals(mCategoryId) || "".equals(mCateGoryName)) return;
        }

        Category category = new Category();
        category.setId(mCategoryId);
        category.setName(mCateGoryName);
        // The string argument is not used; the name and category go through the constructor.
        new CreateNewBookAsynTask(txtBookName.getText().toString(), category, this).execute("");
    }

    @Override
    protected void onStart() {
        // Runs on first display and on every return to this screen, so a newly stored category
        // shows up. For example, "12,Novel" gives id "12" and name "Novel".
        dataCategory = sssp.readStr("createbookwritesite");
        if (null != dataCategory && !"".equals(dataCategory)) {
            String[] split = dataCategory.split(",");
            mCategoryId = split[0];
            mCateGoryName = split[1];
            txtType.setText(mCateGoryName);
        }
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Cleared so that the next creation starts with no category.
        sssp.saveStr("createbookwritesite", "");
        super.onDestroy();
    }

    /**
     * 创建新书异步类
     */
    public class NewBookAsyncTask extends AsyncTask<String, Integer, Boolean> {

        /**
         * Fields of a task that creates the book through remoteNewBook and shows the same success
         * dialog as CreateNewBookAsynTask.
         */
        private String bookName;
        private Category category;
        private Context mContext;
        private String errorMsg;

        public NewBookAsyncTask(String bookName, Category category, Context context) {
            this.bookName = bookName;
            this.category = category;
            this.mContext = context;
        }

        @Override
        protected void onPreExecute() {
            // Shows the shared loading indicator; onPostExecute hides it before showing any dialog
            // or toast.
            showLoading(true);
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            try {
                ContentService cs = new ContentService(WriteNewBookActivity.this);
                return cs.remoteNewBook(bookName, category.getId());
            } catch (ErrorMsgException e) {
                errorMsg = e.getMessage();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            showLoading(false);
            if (result) {
                new BaseDialog(mContext)
                        .setTitle("创建新书成功")
                        .setMessage("累计发布2000字有效内容后，作品才能通过审核")
                        .setPositiveButton(new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Coming from the draft editor, the Draft extra and a marker for
                                // the new-chapter flow are passed on. Coming from the write
                                // screen, only the source is passed. Any other source leaves this
                                // screen open.
                                if (FromActivity.equals(KConstants.DRAFTEDITORACTIVITY)) {
                                    Intent intent = new Intent(WriteNewBookActivity.this, WriteWorksActivity.class);
                                    intent.putExtra(KConstants.FROM_ACTIVITY_KEY, FromActivity);
                                    intent.putExtra(KConstants.NEWCHAPTER_ACTIVITY_KEY, KConstants.WRITEACTIVITY);
                                    intent.putExtra(Draft.class.getName(), getIntent().getSerializableExtra(Draft.class.getName()));
                                    // Finishing this screen means going back from
                                    // WriteWorksActivity does not return to the filled-in form.
                                    finish();
                                    startActivity(intent);
                                } else if (FromActivity.equals(KConstants.WRITEACTIVITY)) {
                                    Intent intent = new Intent(WriteNewBookActivity.this, WriteWorksActivity.class);
                                    intent.putExtra(KConstants.FROM_ACTIVITY_KEY, FromActivity);
                                    finish();
                                    startActivity(intent);
                                }
                            }
                        })
                        .show();
            } else {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 创建新书异步类
     */
    private class CreateNewBookAsynTask extends AsyncTask<String, Integer, Boolean> {
        private Context mContext;
        private String mBookName;
        private Category mCategory;
        private String errMsg;
        private ProgressDialog pd;

        public CreateNewBookAsynTask(String bookName, Category category, Context context) {
            this.mBookName = bookName;
            mCategory = category;
            mContext = context;
        }

        @Override
        protected void onPreExecute() {
            showLoading(true);
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // A new ContentService is built for each run from the context the task received.
            ContentService cs = new ContentService(mContext);

            try {
                // A thrown ErrorMsgException falls through to return false and keeps its message
                // for the prompt.
                return cs.createNewBookFromWap(mBookName, mCategory.getId());
            } catch (ErrorMsgException e) {
                errMsg = e.getMessage();
            }

            return false;
        }

        @Override
        protected void onPostExecute(Boolean state) {
            super.onPostExecute(state);
            // The loading indicator is hidden before the result dialog or toast appears.
            showLoading(false);

            if (state) {
                new BaseDialog(mContext)
                        .setTitle("创建新书成功")
                        .setMessage("累计发布2000字有效内容后，作品才能通过审核")
                        .setPositiveButton(new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Uses the same routing as NewBookAsyncTask: the draft editor
                                // source also forwards the Draft and the new-chapter marker.
                                if (FromActivity.equals(KConstants.DRAFTEDITORACTIVITY)) {
                                    Intent intent = new Intent(WriteNewBookActivity.this, WriteWorksActivity.class);
                                    intent.putExtra(KConstants.FROM_ACTIVITY_KEY, FromActivity);
                                    intent.putExtra(KConstants.NEWCHAPTER_ACTIVITY_KEY, KConstants.WRITEACTIVITY);
                                    intent.putExtra(Draft.class.getName(), getIntent().getSerializableExtra(Draft.class.getName()));
                                    // Finished before the next screen starts, so this form is not
                                    // kept on the back stack.
                                    finish();
                                    startActivity(intent);
                                } else if (FromActivity.equals(KConstants.WRITEACTIVITY)) {
                                    Intent intent = new Intent(WriteNewBookActivity.this, WriteWorksActivity.class);
                                    intent.putExtra(KConstants.FROM_ACTIVITY_KEY, FromActivity);
                                    finish();
                                    startActivity(intent);
                                }
                            }
                        })
                        .show();
            } else {
                // The generic text is used when the message is null or empty.
                if (errMsg == null || "".equals(errMsg)) {
                    PromptManager.showToast(mContext, "创建失败", Toast.LENGTH_SHORT);
                } else {
                    PromptManager.showToast(mContext, errMsg, Toast.LENGTH_SHORT);
                }


            }
        }
    }
}
