/*
 * Lays out body text in two independent ways. layoutPages makes one Page per non-blank paragraph:
 * it wraps the paragraph and computes per-character x offsets that justify every line except the
 * last. The first line keeps two character widths for indentation. addDecoration instead flows
 * TextSplitter lines down a shared Decoration cursor, moving to the next page index when height
 * runs out. It stores each page's run of TextSpans as a placement's content, which draw later
 * paints for a requested page and toString lists.
 */
package app.reader.layout;

import app.reader.layout.text.TextSpan;
import app.reader.layout.text.TextSplitter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

import app.reader.config.AppPrefs;
import app.reader.config.ReaderSettingsProxy;
import app.reader.util.CharUtils;
import app.reader.util.LineWrapper;

import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.view.ReaderView;

import java.util.List;
import java.util.Vector;

/**
 * Class describing a text element.
 *
 */
public class TextElement extends PageRenderer {

	public Paint paint;
	public String text = "";

	
    public TextElement(final Paint paint, final String text) {
        setup(paint, text);
    }
    
    
    /**
     * Sums per-character widths rather than measuring the string whole, matching the per-character
     * advance that layoutPages uses when it builds offsets.
     */
    private float measureWidth(String str) {
    	float width = 0;
    	char[] chars = str.toCharArray();
    	for(int j = 0, size = chars.length; j < size; j ++) {
    		width += this.paint.measureText(String.valueOf(chars[j]));
    	}
    	
    	return width;
    }

	
	private String formatLines(Vector<TextSpan> lines) {
	    StringBuffer sb = new StringBuffer();
	    for(int i = 0; i < lines.size(); i ++) {
		    sb.append("\t");
		    sb.append(lines.get(i));
		    sb.append("\n");
	    }
	    return sb.toString();
	}
	
    /**
     * Reads the last element on every recursive call, so the list must keep at least one non-blank
     * line.
     */
    private void trimTrailingBlankLines(List<TextLine> lines) {
    	String lastLine = lines.get(lines.size() - 1).getText();
		if(CharUtils.isBlank(lastLine)) {
			lines.remove(lines.size() - 1);
			trimTrailingBlankLines(lines);
		}
	}


	@Override
	public synchronized void draw(Canvas canvas, int pageNum) {
		Paint.FontMetrics fm = this.paint.getFontMetrics();
		int lineSize = (int)Math.ceil(fm.descent - fm.ascent);
        int i, size = decorations.size();
        Decoration d;
        for (i = 0; i < size; ++i) {
            d = decorations.get(i);
            if (d.pageIndex == pageNum) {
            	int y = d.y;
            	if(d.content != null && d.content instanceof Vector) {
            		Vector<TextSpan> vec = (Vector<TextSpan>)d.content;
                	for(int j = 0; j < vec.size(); j ++) {
                		TextSpan l = vec.get(j);
                		canvas.drawText(l.text, 0, y + lineSize, this.paint);
                		y += lineSize + ReaderSettingsProxy.getInstance().getLineSpace();
                	}
            	}
            }
        }
	}
	
	
	@Override
	public void layoutPages(ReaderView view, Chapter c, List<Page> pages, int pageWidth) {
        if (TextUtils.isEmpty(text)) { return; }

        // The width of one full-width CJK glyph serves as the line height and the indent unit, and
        // 14% of it is the gap between paragraphs. Example: 40 gives 40 * 14 / 100 = 5.
        int ww = (int)this.paint.measureText("啊");
        List<String> lines = LineWrapper.splitParagraphs(text);
        
        int size = lines.size();
        // A blank final paragraph is excluded from size, so the last kept paragraph is the one
        // that skips the spacer line below.
        if (CharUtils.isBlank(lines.get(size - 1))) { 
        	--size;
        }
        boolean fix = AppPrefs.getInstance().getReadFontTypeface().contains("alibaba");
        int lineSpace = ww * 14 / 100;
        for (int i = 0; i < size;i ++) {
	        Page p = new Page();
    	    String line = lines.get(i);
	        if (CharUtils.isBlank(line)) {
	        	continue;
	        }
	        p.setTitle(line);
            List<String> paragraph = LineWrapper.wrapText(this.paint, line, pageWidth , false);
            int n = paragraph.size();
            for(int j = 0; j < n; j ++) {
                        TextLine te = createElement(view, c, j == n - 1);
                        te.setPage(p);
                        te.setHeight(ww);
                        String temp = paragraph.get(j);
                        char[] lineText = temp.toCharArray();
                        te.setText(temp);
                        int len = temp.length();
                        char lastChar = lineText[len - 1];
                        boolean hasPunc = CharUtils.isPunctuationMark(lastChar);
                        float[] charOffsets = new float[len * 2];
                        float blankSpace = 0;
                        float tempWidth = measureWidth(temp);
                        // With a typeface whose name contains "alibaba", the first line counts one
                        // extra glyph width before free space is computed.
                        if(j == 0 && fix) {
                        	tempWidth += ww;
                        }
                        blankSpace = pageWidth - tempWidth;
                        // Trailing punctuation widens the spread by half its width, or a quarter
                        // for '？' and '‘'.
                        if(hasPunc) {
                        	float tempSpace = this.paint.measureText(String.valueOf(lastChar));
                		    blankSpace += (lastChar == '？' || lastChar == '‘') ? tempSpace / 4 : tempSpace / 2;
                        }
                        
                        // Free space is shared over len - 1 gaps, or two fewer on the first line
                        // because the indent slots get none. Example: pageWidth 700, text width
                        // 620, len 20 gives 80 / 17, about 4.7 per gap.
                        int gaps = len - 1;
                        if(j == 0) {
                        	gaps -= 2;
                        }
                        
                        blankSpace = blankSpace / gaps;
                        float x = ReaderSettingsProxy.getInstance().getPadding();
                        float padding = x;
                        float charWidth = this.paint.measureText("啊");
                        // The paragraph's last line is not justified and keeps its natural width.
                        // Other lines span the page minus both paddings, and the first line also
                        // subtracts two glyph widths.
                        if(j == n - 1) {
                        	blankSpace = 0;
                        	te.setWidth((int)tempWidth);
                        } else {
                            if(j == 0) {
                                te.setWidth((int) (pageWidth - 2 * padding - 2 * charWidth));
                            } else {
                                te.setWidth((int) (pageWidth - 2 * padding));
                            }
                        }
                        int seq = 0;
                        // On the first line, characters 0 and 1 sit on a fixed grid one glyph
                        // apart, and justification starts at character 2, two glyphs past the
                        // padding.
                        if(j == 0) {
                        	charOffsets[0] = x;
                        	charOffsets[2] = x + charWidth;
                        	x = charOffsets[2] + charWidth;
                        	
                        	seq = 2;
                        }
                        
                        // only the even slots hold the x position of each char
                        for(; seq < len;seq ++) {
                        	charOffsets[seq * 2] = x;
                        	x += this.paint.measureText(String.valueOf(lineText[seq])) + blankSpace;
                        }
                        
                        te.setCharOffsets(charOffsets);
                  	
                    p.getLines().add(te);
            }
            
            // A spacer line of height lineSpace separates consecutive paragraphs.
            if (i < size - 1) {
            	TextLine te2 = new TextLine(view, c, TextLine.TYPE_TEXT, this);
            	te2.setCharOffsets(new float[]{0, 0});
    			te2.setHeight(lineSpace);
    			te2.setText("");
                p.getLines().add(te2);
            }
            p.setLoaded(true);
            pages.add(p);	
        }

	}

	@Override
    public Decoration addDecoration(Decoration g) {
    	// Each wrapped line is read by the loop below and accessed through lines[i].
    	TextSpan[] lines = TextSplitter.layoutLines(0, this.text, Decoration.pageWidth, this.paint);
    	if(lines == null || lines.length == 0) {return g;}
    	Paint.FontMetrics fm = this.paint.getFontMetrics();
		int lineSize = (int)Math.ceil(fm.descent - fm.ascent);
		Decoration returnGrid;
		Decoration dg;
		Vector<TextSpan> vec = new Vector<TextSpan>();
		ReaderSettingsProxy lk = ReaderSettingsProxy.getInstance();
		int lineSpace = lk.getLineSpace();
		int paragraphSpace = lk.getParagraphSpace();
		
		// If even one line will not fit, the cursor moves to the top of the next page.
		if(g.y + lineSize > Decoration.pageHeight) {
		    g.pageIndex ++;
		    g.bottom = 0;
		    g.y = 0;
		    dg = g.copy();
	    } else {
	    	// If a line fits but the paragraph spacing does not, an extra placement is recorded
	    	// one line above the current page's bottom, and the text starts on the next page.
	    	// Otherwise the text starts paragraphSpace below the cursor, except at the top of a
	    	// page.
	    	if(g.y + lineSize + paragraphSpace > Decoration.pageHeight) {
	    	    dg = g.copy();
	    	    dg.y = Decoration.pageHeight - lineSize;
	    	    g.pageIndex ++;
	    		g.bottom = 0;
	    		g.y = 0;
	    		this.decorations.add(dg);
	    		dg = g.copy();
	    	} else {
	    	    dg = g.copy();
	    	    // The chained assignment raises dg.y by the spacing and sets dg.bottom to that
	    	    // same value.
	    	    dg.bottom = dg.y += g.y == 0 ? 0 : paragraphSpace;
	    	}
	    }
		//计算目标仨可供使用的剩余空间
        int tempHeight = Decoration.pageHeight - dg.y;
        
        for(int i = 0; i < lines.length; i ++) {
        	TextSpan textLine = lines[i];
    		// A line is kept while the remaining height strictly exceeds one line, and each kept
    		// line uses lineSize + lineSpace. Example: pageHeight 1000, dg.y 900, lineSize 40,
    		// lineSpace 10 fits two lines, and the third moves to the next page.
    		if(tempHeight > lineSize) {
    			vec.add(textLine);
    			tempHeight -= lineSize + lineSpace;
    			dg.bottom += lineSize + lineSpace;
    		} else {
    			// On overflow the current run is stored, and a new placement on the next page
    			// index begins with the overflowing line already counted in its bottom.
    			dg.content = vec;
    			this.decorations.add(dg);
    			vec = new Vector<TextSpan>();
    			vec.add(textLine);
    			dg = dg.copy();
    			dg.content = null;
    			dg.pageIndex ++;
    			dg.y = 0;
    			dg.bottom = lineSize + lineSpace;
    			tempHeight = Decoration.pageHeight - dg.bottom;
    		}
        }
		
        dg.content = vec;
		this.decorations.add(dg);
		
		// The caller receives a fresh cursor at the bottom of the last placement. The input g
		// comes back only when no lines were produced.
		returnGrid = dg.copy();
		returnGrid.content = null;
		returnGrid.y = dg.bottom;
		
		return returnGrid;
	}

    /**
     * Called by layoutPages for each wrapped line, with end true on the paragraph's last line.
     */
    public TextLine createElement(ReaderView view, Chapter c, final boolean end) {
        // Lines are always created with type TYPE_TEXT.
        int type = TextLine.TYPE_TEXT;
        TextLine te = new TextLine(view, c, type, this);

        return te;
    }

    /**
     * Matches comma, period, exclamation and question marks in both full-width and ASCII forms,
     * plus the ellipsis.
     */
    public boolean isPunctuation(char ch) {
        return (ch == '，' || ch == '。' ||  ch == '！' || ch == '？' ||
             ch == ',' || ch == '.' ||  ch == '!' || ch == '?' || ch == '…');
    }

	
    public Paint getPaint() {
        return this.paint;
    }

	public String getText() {
		return text;
	}
	
    public void setup(final Paint paint, final String text) {
        this.paint = paint;
        this.text  = text;
    }


	@Override
	public String toString() {
		// Each placement prints a page label and then its spans. Placements whose content is null,
		// such as the bottom-pinned one, print only the label.
		StringBuffer sb = new StringBuffer();
		for(int i = 0; i < decorations.size() ; i ++) {
		    Decoration g = decorations.get(i);
		    Vector<TextSpan> vec = (Vector<TextSpan>)g.content;
		    sb.append("第 " + g.pageIndex + " 页" + "\n");
		    if(vec != null) {
		        sb.append(formatLines(vec));
		    }
		}
		
		return sb.toString();
	}

}
