/*
 * Lays out the text as a single title-typed page whose title is the full text; empty text adds no
 * page. The text is wrapped to the page width, and each wrapped line becomes a TextLine of font
 * height with per-character x positions. Zero-height empty lines pad the block, one before it and
 * two after it.
 */
package app.reader.layout;

import android.graphics.Paint;
import android.text.TextUtils;

import app.reader.config.ReaderSettingsProxy;
import app.reader.util.LineWrapper;

import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.view.ReaderView;

import java.util.List;

/**
 * Class describing an indented text element.
 *
 */
public class IndentedTextElement extends TextElement {

    public IndentedTextElement(final Paint paint, final String text) {
        super(paint, text);
    }

	@Override
	public void layoutPages(ReaderView view, Chapter c, List<Page> pages, int pageWidth) {
        if (TextUtils.isEmpty(super.text)) { return; }
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Line height is the font's ascent-to-descent span, rounded up.
        int height = (int)Math.ceil(fm.descent - fm.ascent);
	    Page p = new Page();

        List<String> paragraph = LineWrapper.wrapText(paint, super.text, pageWidth, false);
        TextLine te = new TextLine(view, c, TextLine.TYPE_TITLE, this);
		te.setHeight(0);
		te.setText("");
		te.setCharOffsets(new float[]{0, 0});
		p.getLines().add(te);
        for(int i = 0; i < paragraph.size(); i ++) {
            te = new TextLine(view, c, TextLine.TYPE_TITLE, this);
            String temp = paragraph.get(i);
            te.setText(temp);
            char[] lineText = temp.toCharArray();
            te.setHeight(height);
            int len = temp.length();
            // Two slots are allocated per character, but only the even slot k = 2j is written, so
            // the parity check always passes. Positions start at the padding and advance by each
            // character's own width with no justification. Example: "ab" with padding 16 and 'a'
            // 10 wide gives {16, 0, 26, 0}.
            float[] offset = new float[len * 2];
            ReaderSettingsProxy lk = ReaderSettingsProxy.getInstance();
            float x = lk.getPadding();
            for(int j = 0; j < len; j ++) {
            	int k = j * 2;
            	if(k % 2 == 0) {
            		offset[k] = x;
            		x += this.paint.measureText(String.valueOf(lineText[j]));
            	}
            }
           
            te.setCharOffsets(offset);
            p.getLines().add(te);
        }
        te = new TextLine(view, c, TextLine.TYPE_TITLE, this);
	    te.setHeight(0);
	    te.setText("");
	    te.setCharOffsets(new float[]{0, 0});
	    p.getLines().add(te);
	    
	    te = new TextLine(view, c, TextLine.TYPE_TITLE, this);
	    te.setHeight(0);
	    te.setText("");
		te.setCharOffsets(new float[]{0, 0});
	    p.getLines().add(te);
	    p.setTitle(text);
	    pages.add(p);
	}
}
