/*
 * Lets the user write a short description for one book of a book list and returns the edited item
 * to the caller. start packs the item and an optional position into the intent. initDatas reads
 * them, shows the book's name, summary line, cover and current description, and keeps a live
 * character counter. On save, the trimmed text must be 1 to 100 characters long. The item's
 * description is then replaced, and the item is returned with RESULT_OK under the keys book and
 * index, so the caller can put it back at that position.
 */
package com.ixneren.reader.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import app.util2.ClickThrottles;
import app.util2.StringUtil2;
import app.util2.MessageUtils;
import app.util2.ImageLoader2;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.CreateBookListItem;

import java.io.Serializable;
import java.util.Locale;

public class EditBookListItemActivity extends BaseActivity {

    public static final String EXTRA_BOOK = "EXTRA_BOOK";
    public static final String EXTRA_INDEX = "EXTRA_INDEX";
    @Bind(R.id.et_book_desc)
    public EditText et_book_desc;
    @Bind(R.id.iv_back)
    public ImageView iv_back;
    @Bind(R.id.tv_save)
    public TextView tv_save;
    @Bind(R.id.tv_char_count)
    public TextView tv_char_count;
    @Bind(R.id.iv_book_cover)
    public ImageView iv_book_cover;
    @Bind(R.id.tv_book_info)
    public TextView tv_book_info;
    @Bind(R.id.tv_book_name)
    public TextView tv_book_name;
    /**
     * Stays -1 when the two-argument start was used, meaning no position in the list.
     */
    public int mPosition = -1;
    public CreateBookListItem mCreateBookListItem;

    public static void start(Activity context, CreateBookListItem book, int requestCode, int index) {
        Intent intent = new Intent(context, EditBookListItemActivity.class);
        intent.putExtra(EXTRA_BOOK, book);
        intent.putExtra(EXTRA_INDEX, index);
        context.startActivityForResult(intent, requestCode);
    }

    public static void start(Activity context, CreateBookListItem book, int requestCode) {
        // Passes -1 as the index for a caller that has no list position.
        start(context, book, requestCode, -1);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_edit_book_list_item;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void configViews() {
        ClickThrottles.throttleClick(iv_back, v -> onBackPressed());
        ClickThrottles.throttleClick(tv_save, v -> {
            // Trimmed, so a description of only spaces counts as empty. Length is counted the same
            // way as the on-screen counter.
            String desc = et_book_desc.getText().toString().trim();

            if (TextUtils.isEmpty(desc)) {
                // Shows that the description must not be empty.
                MessageUtils.showMessage("介绍内容不能为空哦~");
                return;
            } else if (desc.length() > 100) {
                // Shows that the description must not exceed 100 characters.
                MessageUtils.showMessage("介绍内容不能超过100个字~");
                return;
            }

            mCreateBookListItem.bookDescription = desc;
            Intent intent = new Intent();
            intent.putExtra("book", mCreateBookListItem);
            // Falls back to mPosition, which was read from the same extra, so the caller gets back
            // the index it passed, or -1.
            intent.putExtra("index", getIntent().getIntExtra(EXTRA_INDEX, mPosition));
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initDatas() {
        mPosition = getIntent().getIntExtra(EXTRA_INDEX, -1);
        Serializable object = getIntent().getSerializableExtra(EXTRA_BOOK);
        // A missing extra or one of another type leaves the item null, and the screen closes at
        // once.
        if (object instanceof CreateBookListItem) {
            mCreateBookListItem = (CreateBookListItem) object;
        }

        if (mCreateBookListItem == null) {
            finish();
            return;
        }

        // Added before setText below, so the initial description also fills the counter. For
        // example, "  abc  " shows 3/100字.
        et_book_desc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tv_char_count.setText(String.format(Locale.getDefault(), "%d/%d字", et_book_desc.getText().toString().trim().length(), 100));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tv_book_name.setText(mCreateBookListItem.bookName);
        // Builds author·category·state·word count. Category is skipped when empty, status "3"
        // reads 完结 and anything else 连载, and the count is dropped when not positive. For example,
        // author A, no category, status "1" and count 0 gives A·连载.
        tv_book_info.setText(mCreateBookListItem.author + "·"
                + (TextUtils.isEmpty(mCreateBookListItem.category) ? "" : (mCreateBookListItem.category + "·"))
                + ("3".equals(mCreateBookListItem.status) ? "完结" : "连载")
                + (mCreateBookListItem.count > 0 ? ("·" + StringUtil2.formatWan(mCreateBookListItem.count) + "字") : ""));

        et_book_desc.setText(mCreateBookListItem.bookDescription);
        // Places the cursor after the existing text, or at 0 when there is none.
        et_book_desc.setSelection(TextUtils.isEmpty(mCreateBookListItem.bookDescription) ? 0 : mCreateBookListItem.bookDescription.length());

        ImageLoader2.loadImage(this, mCreateBookListItem.cover, R.drawable.default_cover, iv_book_cover);

    }
}
