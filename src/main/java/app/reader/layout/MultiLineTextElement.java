/*
 * Splits the text on newlines into one footer-typed page that starts with a half-height blank
 * line. A blank or whitespace-only source line becomes one full-height empty line. Any other line
 * is wrapped to the page width, with each wrapped piece becoming a full-height line. No character
 * offsets are set.
 */
package app.reader.layout;

import android.graphics.Paint;
import android.text.TextUtils;

import app.reader.util.LineWrapper;

import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.view.ReaderView;

import java.util.List;

/**
 * Class describing an multiline text element.
 *
 */
public class MultiLineTextElement extends TextElement {
	
    public MultiLineTextElement(final Paint paint, final String text) {
    	super(paint, text);
    	
    }

	@Override
	public void layoutPages(ReaderView view, Chapter c, List<Page> pages, int pageWidth) {
        if (TextUtils.isEmpty(super.text)) { return; }
        Paint.FontMetrics fm = paint.getFontMetrics();
        int height = (int)Math.ceil(fm.descent - fm.ascent);

        TextLine te = new TextLine(view, c, TextLine.TYPE_FOOTER, this);
        te.setText("");
		te.setHeight(height / 2);
        Page p = new Page();
	    p.getLines().add(te);
	    
	    // String.split drops trailing empty strings, so trailing newlines add no blank lines.
	    String[] lines = text.split("\n");
	    for(int i = 0; i < lines.length; i ++) {
	    	if(lines[i].trim().equals("")) {
	    		TextLine te2 = new TextLine(view, c, TextLine.TYPE_FOOTER, this);
	            te2.setText("");
	    		te2.setHeight(height);
	    		p.getLines().add(te2);
	    	} else {
	            List<String> paragraph = LineWrapper.wrapText(paint, lines[i], pageWidth, false);
	            for(int j = 0; j < paragraph.size(); j ++) {
	                TextLine te2 = new TextLine(view, c, TextLine.TYPE_FOOTER, this);
	                te2.setText(paragraph.get(j));
	        		te2.setHeight(height);
	    		    p.getLines().add(te2);
                }
	    	}
	    	
	    }
	    
	    pages.add(p);
	}
}
