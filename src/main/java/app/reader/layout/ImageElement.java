/*
 * Scales an image to the screen density and fits it to the page width, then places it in one of
 * two ways. addDecoration advances a shared Decoration cursor and records a horizontally centered
 * placement. layoutPages instead emits a one-line Page that carries the caption. draw fills a
 * rectangle of the scaled size with a default Paint, using only the first recorded placement and
 * only when its page index matches. The constructor runs configure, so width and height are
 * already scaled when either layout path runs.
 */
package app.reader.layout;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.reader.config.ReaderSettingsProxy;

import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.view.ReaderView;

import java.util.List;

/**
 * Class describing an image element.
 *
 */
public class ImageElement extends PageRenderer {

	public String url;
	public String path;
	public String caption = "";
	public int width, height;
	
    public ImageElement(final String caption, final int width, final int height, final String url, final String path, final int pageWidth) {
        configure(caption, width, height, url, path, pageWidth);
    }

	@Override
	public synchronized void draw(Canvas canvas, int pageNum) {
		// Only the first placement is drawn, so addDecoration must have added one before draw is
		// called.
		Decoration d = decorations.get(0);
		if(d.pageIndex == pageNum) {
			int y = d.y;
			Paint p = new Paint();
			canvas.drawRect(d.x, y, d.x + width, y + height, p);
		}
	}

	@Override
	public void layoutPages(ReaderView view, Chapter c, List<Page> pages, int pageWidth) {
        TextLine te = new TextLine(view, c, TextLine.TYPE_IMAGE, this);
		te.setWidth(width);
		te.setHeight(height);
		te.setText(caption);
		Page p = new Page();
		p.getLines().add(te);
		pages.add(p);

	}

    @Override
    public Decoration addDecoration(Decoration g) {
    	Decoration dg = g.copy();
    	ReaderSettingsProxy lk = ReaderSettingsProxy.getInstance();
    	int lineSpace = lk.getImageMargin();
    	
    	// Three cases. In the first, the image fits with its margin, so it moves down by the
    	// margin. Example: pageHeight 1000, g.y 700, height 250, margin 40 gives dg.y 740 and
    	// bottom 990.
    	if(g.y + height < Decoration.pageHeight) {
    		if(g.y + this.height + lineSpace < Decoration.pageHeight) {
    			dg.y += lineSpace;
    			dg.bottom = dg.y + height;
    			g.bottom = dg.bottom;
    			g.y = g.bottom;
    		} else {
    			dg.y += (Decoration.pageHeight - (g.y + this.height)) >> 1;
    			dg.bottom = dg.y + this.height;
    			g.bottom = dg.bottom;
    			g.y = g.bottom;
    		}
    	} else {
    		// In the third, the image does not fit, so it starts the next page. Its offset is half
    		// the free height, capped at the margin. Example: height 300, margin 40 gives min(350,
    		// 40) = 40, so the image spans 40 to 340 and the cursor moves to 340.
    		g.pageIndex ++;
    		dg = g.copy();
    		dg.y = 0;
    		dg.bottom = this.height;
    		int offset = 0;
    		if(height < Decoration.pageHeight) {
    			offset = (Decoration.pageHeight - height)/2;
    			if(lineSpace < offset) {
    				offset = lineSpace;
    			}
    			dg.y += offset;
    			dg.bottom += offset;
    		}
    		g.y = height + offset;
    		g.bottom = height + offset;
    	}
    	dg.x = (Decoration.pageWidth - width) >> 1;
        decorations.add(dg);
        return g;
    }
    
    public String getUrl() {
    	return this.url;
    }

    public String getPath() {
        return this.path;
    }

    /**
     * Multiplies the size by density, then shrinks both sides by the same ratio if the result is
     * wider than pageWidth. Example: density 2 turns 400x300 into 800x600; with pageWidth 720,
     * height becomes 600 * 0.9 = 540 and width becomes 720.
     */
    public void configure(final String caption, final int width, final int height, final String url, final String path, final int pageWidth) {
        float density = ReaderSettingsProxy.getInstance().getScreenDensity();
        this.caption = caption;
        this.url = url;
        this.path = path;
        this.width = (int)(density * width);
        this.height = (int)(density * height);
        if(this.width > pageWidth) {
            this.height *= pageWidth * 1.0f / this.width;
            this.width = pageWidth;
        }

    }

	public String getCaption() {
		return caption;
	}

	@Override
	public String toString() {
		// Reports the page of the first placement, or 0 if none exists, then the caption on a
		// tab-indented line.
		int pageNum = 0;
		if(decorations.size() > 0) {
			pageNum = decorations.get(0).pageIndex;
		}
		return "第 " + pageNum + " 页" + "\n" + "\t" + caption;
	}
}
