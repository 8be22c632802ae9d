/*
 * Bottom-sheet dialog that hosts RedPacketBookFragment for one book. Its back arrow swaps it for
 * the full reward dialog of the same book.
 */
package com.ixneren.reader.ui.dialog.reward;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.util2.AppHelper;
import app.util2.ClickThrottles;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.dialog.order.view.FixBottomSheetDialogFragment;

public class RedPacketBookDialog extends FixBottomSheetDialogFragment {
    /**
     * Parameters are positional: bookId String, price Integer, chapterId String. A value of
     * another type fails on the cast, and only bookId is read back later.
     */
    public static RedPacketBookDialog newInstance(Object... params) {
        RedPacketBookDialog fragment = new RedPacketBookDialog();
        Bundle args = new Bundle();
        if (params.length > 0) {
            args.putString("bookId", (String) params[0]);
        }
        if (params.length > 1) {
            args.putInt("price", (Integer) params[1]);
        }
        if (params.length > 2) {
            args.putString("chapterId", (String) params[2]);
        }
        if (params.length > 2) {
            args.putString("chapterId", (String) params[2]);
        }
        fragment.setArguments(args);
        return fragment;
    }

    public String bookId;
    public int mHeight;


    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        //底部弹出页面的xml
        View contentView = View.inflate(getContext(), R.layout.dialog_red_packet, null);
        // The lambda reads bookId when clicked, so it sees the value set in onViewCreated. It
        // opens the full reward dialog before dismissing this one.
        ClickThrottles.throttleClick(contentView.findViewById(R.id.iv_back), o -> {
            AppHelper.showRewardDialogFull(getContext(), bookId, 0, true);
            dismiss();
        });
        return contentView;
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bookId is taken from the arguments here, after onCreateView has run.
        bookId = getArguments().getString("bookId");
        getView().findViewById(R.id.content_frame);
        RedPacketBookFragment fragment = RedPacketBookFragment.newInstance(bookId);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The child fragment is placed in content_frame under the tag "redpacket" and added to the
        // child back stack.
        transaction.replace(R.id.content_frame, fragment, "redpacket").addToBackStack(null);
        transaction.commit();
    }
}
