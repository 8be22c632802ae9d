/*
 * Copies EmojiManager's emoji list into items once, at construction, and shows one grid cell for
 * each emoji plus one extra cell at the end. The adapter and the click handler both compare the
 * position with items.size(). A position below it is an emoji, and the single position equal to it
 * is the delete key. Taps do nothing until a listener is set.
 */
package com.ixneren.reader.utils.face;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import app.utils.EmojiItem;
import app.utils.EmojiManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji panel under a comment box: a grid of the app's emojis and, last, a delete key. A tap
 * tells the listener which emoji was chosen, or that the text before the caret is to be deleted.
 */
public class FacesView extends GridView {

    public interface OnFaceOptionsListener {
        void onFaceSelect(EmojiItem item);

        void onFaceDelete();
    }

    public static final int COLUMNS = 8;

    /**
     * Filled only in the constructor. The adapter reads its size and entries on every call.
     */
    public final List<EmojiItem> items = new ArrayList<>();
    public OnFaceOptionsListener listener;

    public FacesView(Context context) {
        this(context, null);
    }

    public FacesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(COLUMNS);
        List<EmojiItem> emojis = EmojiManager.getInstance().emojis;
        // A null list leaves items empty, so the grid shows only the delete cell.
        if (emojis != null) {
            items.addAll(emojis);
        }
        setAdapter(new FaceAdapter());
        setOnItemClickListener((parent, view, position, id) -> {
            if (listener == null) {
                return;
            }
            // With 20 emojis, positions 0 to 19 report a selection and position 20, the extra
            // cell, reports a delete.
            if (position < items.size()) {
                listener.onFaceSelect(items.get(position));
            } else {
                listener.onFaceDelete();
            }
        });
    }

    public void setOnFaceOptionsListener(OnFaceOptionsListener listener) {
        this.listener = listener;
    }

    public class FaceAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // One more than the emoji count, which makes room for the delete cell.
            return items.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return position < items.size() ? items.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled view when it is an ImageView and makes a new one otherwise.
            ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
            // 36 dp in pixels, for example 108 px at density 3.
            int size = (int) (getResources().getDisplayMetrics().density * 36);
            image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            image.setImageResource(position < items.size()
                    ? items.get(position).getResourceId() : android.R.drawable.ic_input_delete);
            return image;
        }
    }
}
