/*
 * Splits its text on newlines and emits one row for the whole paragraph: a leading empty item half
 * a line tall, then one line-height item per wrapped line, with each blank or whitespace-only
 * source line becoming a single empty full-height item.
 */
package app.reader.layout.text;

import android.graphics.Paint;
import android.text.TextUtils;

import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.view.ReaderView;

import java.util.List;

import app.reader.util.LineWrapper;

public class ParagraphLayout extends TextLayout {

	public ParagraphLayout(Paint paint, String text) {
		super(paint, text);
	}

	@Override
	public void buildItems(ReaderView readerView, Chapter chapter, List<ItemRow> rows, int width) {
		if (TextUtils.isEmpty(text))
			return;
		Paint.FontMetrics fm = paint.getFontMetrics();
		int a = (int) Math.ceil(fm.descent - fm.ascent);
		LayoutItem li = new LayoutItem(readerView, chapter, 4, this);
		li.setText("");
		li.setHeight(a / 2);
		ItemRow row = new ItemRow();
		row.getItems().add(li);

		// Each newline-separated part is wrapped on its own, so a break in the text always starts
		// a new item even when space remains on the line.
		String[] ts = text.split("\n");
		for (int i = 0; i < ts.length; i++) {
			if (ts[i].trim().equals("")) {
				li = new LayoutItem(readerView, chapter, 4, this);
				li.setText("");
				li.setHeight(a);
				row.getItems().add(li);
			} else {
				List<String> lines = LineWrapper.wrapWords(paint, ts[i], width, false);
				for (int j = 0; j < lines.size(); j++) {
					li = new LayoutItem(readerView, chapter, 4, this);
					li.setText(lines.get(j));
					li.setHeight(a);
					row.getItems().add(li);
				}
			}
		}
		rows.add(row);
	}
        

}
