/*
 * Emits non-empty heading text as one row holding a single item whose height is the font's
 * ascent-to-descent span rounded up; the width argument is not used, so the text is never wrapped.
 */
package app.reader.layout.text;

import android.graphics.Paint;
import android.text.TextUtils;

import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.view.ReaderView;

import java.util.List;

public class HeadingLayout extends TextLayout {

	public HeadingLayout(Paint paint, String text) {
		super(paint, text);
	}

	@Override
	public void buildItems(ReaderView readerView, Chapter chapter, List<ItemRow> rows, int width) {
		if (TextUtils.isEmpty(text))
			return;
		
		Paint.FontMetrics fm = paint.getFontMetrics();
		int a = (int) Math.ceil(fm.descent - fm.ascent);
		ItemRow row = new ItemRow();
		LayoutItem li = new LayoutItem(readerView,chapter,6,this);
		li.setText(text);
		li.setHeight(a);
		row.getItems().add(li);
		rows.add(row);
	}
        
       

}
