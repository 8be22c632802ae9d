/*
 * Builds all of its children in code: a title line, then a centred row holding the two book names
 * around a fixed " VS " label. The names share the row's spare width equally, and the right name
 * is aligned to the end. bindData fills the names from the first two books of the list.
 */
package com.ixneren.reader.view.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.reader.model.EllaFenData;

import java.util.List;

/**
 * The daily contest of two books: the module title over the two books' names, facing each other.
 */
public class DailyPkView extends LinearLayout {
    public final TextView titleView;
    public final TextView leftBookView;
    public final TextView rightBookView;

    public DailyPkView(Context context) {
        this(context, null);
    }

    public DailyPkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        addView(titleView);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        leftBookView = new TextView(context);
        rightBookView = new TextView(context);
        TextView versus = new TextView(context);
        versus.setText(" VS ");
        // Width 0 with weight 1 on both sides splits the spare space evenly, so the label stays
        // centred however long the names are.
        row.addView(leftBookView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        row.addView(versus);
        row.addView(rightBookView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightBookView.setGravity(Gravity.END);
        addView(row);
    }

    public void bindData(List<EllaFenData.Book> books, String title) {
        titleView.setText(title);
        // A null or short list blanks the missing side; with one book the right name is empty.
        // Books after the second are ignored.
        leftBookView.setText(books != null && books.size() > 0 ? books.get(0).name : "");
        rightBookView.setText(books != null && books.size() > 1 ? books.get(1).name : "");
    }

    public void setPkData(List<EllaFenData.Book> books, String title) {
        // Does exactly what bindData does.
        bindData(books, title);
    }

    /** Called when the row is recycled; the view holds nothing that needs freeing. */
    public void release() {
    }
}
