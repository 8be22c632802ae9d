// Replacement for com.sendtion.xrichtext.RichTextEditor (XRichText library, not served): a
// scrolling column of text fields and images. An image goes in at the cursor of the field last
// focused, splitting it; the listener hears the image and character counts.
package com.sendtion.xrichtext;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class RichTextEditor extends ScrollView {
    private final LinearLayout mAllLayout;
    private EditText mLastFocusEdit;
    private OnContentChangeListener mListener;

    private final TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            notifyTextCount();
        }
    };

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAllLayout = new LinearLayout(context);
        mAllLayout.setOrientation(LinearLayout.VERTICAL);
        addView(mAllLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mLastFocusEdit = addEditText(0, "");
    }

    private EditText addEditText(int index, CharSequence text) {
        EditText edit = new EditText(getContext());
        edit.setBackground(null);
        edit.setText(text);
        edit.addTextChangedListener(mWatcher);
        edit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mLastFocusEdit = (EditText) v;
            }
        });
        mAllLayout.addView(edit, index, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return edit;
    }

    public EditText getLastFocusEdit() {
        return mLastFocusEdit;
    }

    public void setContentChangeListener(OnContentChangeListener listener) {
        mListener = listener;
    }

    /** Puts the image at {@code imagePath} (a file or URL) at the cursor, scaled to {@code width}. */
    public void insertImage(String imagePath, int width) {
        int index = mAllLayout.indexOfChild(mLastFocusEdit);
        String text = mLastFocusEdit.getText().toString();
        int cursor = Math.max(0, Math.min(mLastFocusEdit.getSelectionStart(), text.length()));
        String before = text.substring(0, cursor);
        String after = text.substring(cursor);
        mLastFocusEdit.setText(before);
        ImageView image = new ImageView(getContext());
        image.setAdjustViewBounds(true);
        image.setTag(imagePath);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each image is a bare ImageView with its path kept as the tag. XRichText instead gives
        // each image a delete button, but here an image only goes away through clearAllLayout.
        mAllLayout.addView(image, index + 1, lp);
        Glide.with(getContext()).load(imagePath).into(image);
        // The text after the cursor moves into a new field below the image. With no backspace
        // handling, fields split this way are never joined again, whereas XRichText deletes an
        // image and merges the fields around it on backspace.
        EditText next = addEditText(index + 2, after);
        next.requestFocus();
        mLastFocusEdit = next;
        if (mListener != null) {
            mListener.onImageCountChange(getImgCount());
        }
        notifyTextCount();
    }

    /** Adds {@code text} after the last text field's text. */
    public void insertText(String text) {
        EditText last = lastEdit();
        last.append(text);
        mLastFocusEdit = last;
    }

    private EditText lastEdit() {
        for (int i = mAllLayout.getChildCount() - 1; i >= 0; i--) {
            View child = mAllLayout.getChildAt(i);
            if (child instanceof EditText) {
                return (EditText) child;
            }
        }
        return addEditText(mAllLayout.getChildCount(), "");
    }

    /** The pieces of the post in order: each non-empty text field and each image. */
    public List<EditData> buildEditData() {
        List<EditData> list = new ArrayList<>();
        for (int i = 0; i < mAllLayout.getChildCount(); i++) {
            View child = mAllLayout.getChildAt(i);
            EditData data = new EditData();
            if (child instanceof EditText) {
                String text = ((EditText) child).getText().toString();
                if (text.isEmpty()) {
                    continue;
                }
                data.inputStr = text;
            } else if (child instanceof ImageView) {
                data.imagePath = (String) child.getTag();
            }
            list.add(data);
        }
        return list;
    }

    public int getImgCount() {
        int count = 0;
        for (int i = 0; i < mAllLayout.getChildCount(); i++) {
            if (mAllLayout.getChildAt(i) instanceof ImageView) {
                count++;
            }
        }
        return count;
    }

    /** The text of all the fields, in order. */
    public String getContentString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mAllLayout.getChildCount(); i++) {
            View child = mAllLayout.getChildAt(i);
            if (child instanceof EditText) {
                sb.append(((EditText) child).getText());
            }
        }
        return sb.toString();
    }

    /** Empties the editor back to one empty text field. */
    public void clearAllLayout() {
        mAllLayout.removeAllViews();
        mLastFocusEdit = addEditText(0, "");
        if (mListener != null) {
            mListener.onImageCountChange(0);
        }
        notifyTextCount();
    }

    /** Puts the cursor at the end of the last text field. */
    public void focusLastEdit() {
        EditText last = lastEdit();
        last.requestFocus();
        last.setSelection(last.getText().length());
        mLastFocusEdit = last;
    }

    private void notifyTextCount() {
        if (mListener != null) {
            mListener.onTextCountChange(getContentString().length(), getImgCount());
        }
    }
}
