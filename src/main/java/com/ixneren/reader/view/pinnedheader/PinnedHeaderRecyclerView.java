/*
 * Turns a press on the pinned group header into a header click. On a down press inside the
 * header's rect, onInterceptTouchEvent claims the gesture, and the later events go to
 * onTouchEvent, which reports the click on the up. The rows below never see the press. The header
 * comes from scanning the item decorations for a PinnedHeaderProvider each time it is needed.
 * headerPressed links the down to its up or cancel.
 */
package com.ixneren.reader.view.pinnedheader;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler.pinned.PinnedHeaderProvider;

/**
 * A list whose decoration pins a group header at the top; a tap on that pinned header goes to
 * OnPinnedHeaderClickListener with the header's position instead of to the row beneath it.
 */
public class PinnedHeaderRecyclerView extends RecyclerView {

    public interface OnPinnedHeaderClickListener {
        void onPinnedHeaderClick(int position);
    }

    public OnPinnedHeaderClickListener onPinnedHeaderClickListener;
    public boolean headerPressed;

    public PinnedHeaderRecyclerView(Context context) {
        super(context);
    }

    public PinnedHeaderRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPinnedHeaderClickListener(OnPinnedHeaderClickListener listener) {
        onPinnedHeaderClickListener = listener;
    }

    /**
     * Returns the first decoration that is a PinnedHeaderProvider, or null when there is none.
     */
    private PinnedHeaderProvider pinnedHeader() {
        for (int i = 0; i < getItemDecorationCount(); i++) {
            if (getItemDecorationAt(i) instanceof PinnedHeaderProvider) {
                return (PinnedHeaderProvider) getItemDecorationAt(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            PinnedHeaderProvider header = pinnedHeader();
            Rect rect = header == null ? null : header.getHeaderRect();
            // Needs a rect, a pinned position of 0 or more, and the touch point inside the rect.
            // The coordinates are cut to whole pixels.
            headerPressed = rect != null && header.getPinnedPosition() >= 0 && rect.contains((int) e.getX(), (int) e.getY());
            if (headerPressed) {
                // Intercepting on the down sends this event and the rest of the gesture to
                // onTouchEvent, so no row receives the press.
                return true;
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (headerPressed) {
            // Fires on any up, even one outside the header rect, since only the down was tested.
            // The position is read again at that moment.
            if (e.getAction() == MotionEvent.ACTION_UP) {
                headerPressed = false;
                PinnedHeaderProvider header = pinnedHeader();
                if (header != null && onPinnedHeaderClickListener != null) {
                    onPinnedHeaderClickListener.onPinnedHeaderClick(header.getPinnedPosition());
                }
            } else if (e.getAction() == MotionEvent.ACTION_CANCEL) {
                headerPressed = false;
            }
            // Consumes every event of a header gesture, so the list does not scroll during it.
            return true;
        }
        return super.onTouchEvent(e);
    }
}
