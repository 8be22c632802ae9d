/*
 * Wraps its text to the given width and emits it as one row: a zero-height empty item, one item
 * per wrapped line with per-character x positions, then two more zero-height empty items, with the
 * row also carrying the whole text.
 */
package app.reader.layout.text;

import android.graphics.Paint;
import android.text.TextUtils;

import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.view.ReaderView;

import java.util.List;

import app.reader.config.ReaderSettingsProxy;
import app.reader.util.LineWrapper;

public class IndentLayout extends TextLayout {

	public IndentLayout(Paint paint, String text) {
		super(paint, text);
	}

	@Override
	public void buildItems(ReaderView readerView, Chapter chapter, List<ItemRow> rows, int width) {
		if (TextUtils.isEmpty(text))
			return;
		Paint.FontMetrics fm = paint.getFontMetrics();
		int a = (int) Math.ceil(fm.descent - fm.ascent);
		ItemRow row = new ItemRow();
		List<String> lines = LineWrapper.wrapWords(paint, text, width, false);
		
		LayoutItem li = null;
		li = new LayoutItem(readerView, chapter, 3, this);
		li.setHeight(0);
		li.setText("");
		// Empty spacer items still get a two-slot position array.
		li.setCharPositions(new float[2]);
		row.getItems().add(li);

		for (int j = 0,s = lines.size(); j < s; j++) {
			li = new LayoutItem(readerView, chapter, 3, this);

			String line = lines.get(j);
			li.setText(line);
			char[] cs = line.toCharArray();// 获得字符列表
			li.setHeight(a);
			// Positions sit at even indices of an array twice the line length; x starts at the
			// configured padding and advances by each character's own measured width, with no
			// justification spacing added.
			float fs[] = new float[line.length() * 2];
			float fr = ReaderSettingsProxy.getInstance().getPadding();
			for (int i = 0; i < line.length(); i++) {
				if ((i * 2) % 2 == 0) {
					fs[i * 2] = fr;
					fr += paint.measureText(String.valueOf(cs[i]));
				}
			}
			li.setCharPositions(fs);
			row.getItems().add(li);
		}

		// 补一行空行
		li = new LayoutItem(readerView, chapter, 3, this);
		li.setHeight(0);
		li.setText("");
		li.setCharPositions(new float[2]);
		row.getItems().add(li);
		
		// 补一行空行
		li = new LayoutItem(readerView, chapter, 3, this);
		li.setHeight(0);
		li.setText("");
		li.setCharPositions(new float[2]);
		row.getItems().add(li);

		row.setText(text);
		rows.add(row);
	}
        
        
}
