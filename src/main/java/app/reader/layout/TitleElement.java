/*
 * Appends a new Page holding one unwrapped line of the whole text, one font line high, with type
 * value 6; empty text adds nothing. The page is added to the list first and then filled through
 * the list's last entry.
 */
package app.reader.layout;

import android.graphics.Paint;
import android.text.TextUtils;

import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.view.ReaderView;

import java.util.List;

/**
 * Class describing a title element.
 *
 */

public class TitleElement extends TextElement {
	
    public TitleElement(final Paint paint, final String text) {
    	super(paint, text);
    }

	@Override
	public void layoutPages(ReaderView view, Chapter c, List<Page> pages, int pageWidth) {
        if (TextUtils.isEmpty(super.text)) { return; }
        Paint.FontMetrics fm = paint.getFontMetrics();
        int height = (int)Math.ceil(fm.descent - fm.ascent);
        pages.add(new Page());
	    Page p = pages.get(pages.size() - 1);
        TextLine te = new TextLine(view, c, 6, this);
        te.setText(text);
		te.setHeight(height);
		
		p.getLines().add(te);
	}
}
