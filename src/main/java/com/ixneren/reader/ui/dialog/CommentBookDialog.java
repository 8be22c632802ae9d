/*
 * Bottom-sheet dialog that hosts a CommentBookFragment for one book and chapter. newInstance packs
 * the type, book id, chapter id and title into the arguments. onViewCreated reads them back and
 * adds the child fragment into content_frame under the tag comment_book. The back key and outside
 * taps do not cancel the sheet, so it closes only through an explicit dismiss.
 */
package com.ixneren.reader.ui.dialog;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixneren.reader.R;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.ui.dialog.order.view.FixBottomSheetDialogFragment;
import com.ixneren.reader.ui.fragment.CommentBookFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class CommentBookDialog extends FixBottomSheetDialogFragment {
    public BookApi mBookApi;

    public static final String CHAPTER_ID = "chapter_Id";
    public static final String CHAPTER_TITLE = "chapter_title";
    public static final String BOOK_ID = "bookId";
    public static final String TYPE_ID = "type_Id";

    /**
     * Arguments survive fragment recreation, which is why the values travel in the Bundle rather
     * than in fields.
     */
    public static CommentBookDialog newInstance(int type, long bookId, String chapterId, String chapter_title) {
        CommentBookDialog dialog = new CommentBookDialog();
        Bundle data = new Bundle();
        data.putLong(BOOK_ID, bookId);
        data.putInt(TYPE_ID, type);
        data.putString(CHAPTER_ID, chapterId);
        data.putString(CHAPTER_TITLE, chapter_title);
        dialog.setArguments(data);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without a context the BottomSheetDialog cannot be built, so the base class dialog is
        // used instead.
        if (getContext() == null) {
            return super.onCreateDialog(savedInstanceState);
        } else {
            return new BottomSheetDialog(getContext(), R.style.CommentBottomSheetStyle);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.dialog_comment_book, null);
        // setCancelable(false) blocks the back key and outside taps. getDialog is non-null here
        // because onCreateDialog runs before onCreateView.
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int type = getArguments().getInt(TYPE_ID);
        long bookId = getArguments().getLong(BOOK_ID);
        String chapterId = getArguments().getString(CHAPTER_ID);
        String chapterTitle = getArguments().getString(CHAPTER_TITLE);
        View frame_layout = getView().findViewById(R.id.content_frame);
        // The frame's layout params are read and set back unchanged, which makes the frame request
        // a new layout pass.
        ViewGroup.LayoutParams params = frame_layout.getLayoutParams();
        frame_layout.setLayoutParams(params);
        // The tag check stops a second CommentBookFragment from being added when the child
        // fragment manager has already restored one, for example after a configuration change.
        if (getChildFragmentManager().findFragmentByTag("comment_book") == null) {
            CommentBookFragment secondFragment = CommentBookFragment.newInstance(type, bookId, chapterId, chapterTitle);
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.content_frame, secondFragment, "comment_book").addToBackStack(null);
            fragmentTransaction.commit();
        }

    }
}
