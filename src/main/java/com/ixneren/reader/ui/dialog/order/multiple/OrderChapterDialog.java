/*
 * A bottom sheet that hosts an OrderChapterFragment for buying a book's chapters. newInstance
 * stores the book id, chapter id and buy flag, plus up to three optional positional values, in the
 * arguments. onViewCreated reads them into the public fields and passes them all to a child
 * fragment added under the tag "order". It adds that child only once, and in auto-buy mode the
 * sheet shows no dim and no content.
 */
package com.ixneren.reader.ui.dialog.order.multiple;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.dialog.order.view.FixBottomSheetDialogFragment;

public class OrderChapterDialog extends FixBottomSheetDialogFragment {

    public String bookId;
    public String chapterId;
    public boolean buyChapter;
    public String recCode;
    public boolean autoBuy;
    public boolean isUserAction;

    public int height;

    /**
     * Positional extras are read in this order: obj[0] autoBuy (Boolean), obj[1] isUserAction
     * (Boolean), obj[2] recCode (String). A wrong type throws ClassCastException, and any omitted
     * position is read back as false or null.
     */
    public static OrderChapterDialog newInstance(String bookId,
                                                 String chapterId,
                                                 boolean buyChapter,
                                                 Object... obj) {
        OrderChapterDialog instance = new OrderChapterDialog();
        Bundle arguments = new Bundle();
        arguments.putString("bookId", bookId);
        arguments.putString("chapterId", chapterId);
        arguments.putBoolean("buyChapter", buyChapter);
        if (obj.length > 0) arguments.putBoolean("autoBuy", (boolean) obj[0]);
        if (obj.length > 1) arguments.putBoolean("isUserAction", (boolean) obj[1]);
        if (obj.length > 2) arguments.putString("recCode", (String) obj[2]);
        instance.setArguments(arguments);
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return View.inflate(getContext(), R.layout.dialog_order_chapter, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bookId = getArguments().getString("bookId");
        chapterId = getArguments().getString("chapterId");
        buyChapter = getArguments().getBoolean("buyChapter", false);
        autoBuy = getArguments().getBoolean("autoBuy", false);
        isUserAction = getArguments().getBoolean("isUserAction", false);
        recCode = getArguments().getString("recCode");

        // In auto-buy mode the background is left undimmed and the container is hidden, yet the
        // child fragment is still added below.
        if(autoBuy){
            getDialog().getWindow().setDimAmount(0);
            getView().findViewById(R.id.content_frame).setVisibility(View.GONE);
        }

        // A restored dialog keeps its restored child fragment.
        if (getChildFragmentManager().findFragmentByTag("order") != null) {
            return;
        }
        // All six values go to the child, so this dialog's fields are copies, and the child is
        // what acts on them.
        OrderChapterFragment f = OrderChapterFragment.newInstance(bookId, chapterId, buyChapter, autoBuy, isUserAction, recCode);
        FragmentTransaction t = getChildFragmentManager().beginTransaction();
        t.add(R.id.content_frame, f, "order");
        // The add is recorded on the child manager's back stack, so it can be popped there
        // independently of the host's stack.
        t.addToBackStack(null);
        t.commit();
    }
}
