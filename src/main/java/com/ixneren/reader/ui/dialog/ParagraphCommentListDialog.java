/*
 * Shows a bottom-sheet dialog that hosts ParagraphCommentListFragment for one paragraph of a
 * chapter. newInstance packs five strings into the arguments. onCreateView makes the sheet as tall
 * as the screen minus the navigation and status bars. onViewCreated adds the child fragment on
 * first creation only.
 */
package com.ixneren.reader.ui.dialog;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.util2.ScreenUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.dialog.order.view.FixBottomSheetDialogFragment;
import com.ixneren.reader.ui.fragment.ParagraphCommentListFragment;

public class ParagraphCommentListDialog extends FixBottomSheetDialogFragment {

    /**
     * Stores each value under a key that onViewCreated reads back, so the two key sets must stay
     * identical.
     */
    public static ParagraphCommentListDialog newInstance(String bookId, String chapterId,
                                                         String paragraphId, String paragraphContent,
                                                         String bookName) {
        ParagraphCommentListDialog dialog = new ParagraphCommentListDialog();
        Bundle bundle = new Bundle();
        bundle.putString("bookId", bookId);
        bundle.putString("chapterId", chapterId);
        bundle.putString("paragraphId", paragraphId);
        bundle.putString("paragraphContent", paragraphContent);
        bundle.putString("bookName", bookName);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = ViewGroup.inflate(getContext(), R.layout.dialog_paragraph_comment, null);
        // For a 2340 px screen with a 132 px navigation bar and an 84 px status bar, the sheet is
        // 2124 px tall.
        int height = ScreenUtils.getScreenHeight(getContext()) - ScreenUtils.getNavigationBarHeight(getContext()) - ScreenUtils.getStatusBarHeight(getContext());
        inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the dialog is restored from saved state, the child fragment manager brings back the
        // existing child. Adding another would stack a duplicate.
        if (savedInstanceState != null) return;
        Bundle arguments = getArguments();
        ParagraphCommentListFragment prevContentFragment = ParagraphCommentListFragment.newInstance(
                arguments.getString("bookId"),
                arguments.getString("chapterId"),
                arguments.getString("paragraphId"),
                arguments.getString("paragraphContent"),
                arguments.getString("bookName")
        );
        FragmentTransaction fragmentTransaction = getChildFragmentManager()
                .beginTransaction();
        // The child is added to content_frame and to the child back stack under the given tag.
        fragmentTransaction.add(R.id.content_frame, prevContentFragment, "paragrapsh_comment")
                .addToBackStack(null);
        fragmentTransaction.commit();
    }

}
