/*
 * A chapter image, sized in pixels from density-independent dimensions and capped at a maximum
 * width. layout adds one paragraph holding a single type-1 block with the image's size and url.
 * measureSize places the image on the current page or the next one, centred horizontally, and
 * records that Page. draw then reads the first recorded Page, so measureSize must run before draw.
 */
package com.lordalio.module.read.reader;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.lordalio.config.ReaderConfig;
import com.lordalio.module.read.view.ReaderView;

import java.util.List;

public class RImage extends RElement {

	public String url = "";
	public String name;
	public String note;
	public int width;
	public int height;

	public RImage(String url, int width, int height, String name, String note, int maxWidth) {
		setImage(url, width, height, name, note, maxWidth);
	}

	@Override
	public void draw(Canvas canvas, int page) {
		// Reads the first recorded Page; if measureSize has not run, the Vector is empty and
		// get(0) throws.
		Page p = this.pages.get(0);
		if (p.index == page) {
			int y = p.top;
			int x = p.left;
			Paint paint = new Paint();
			canvas.drawRect(x, y, x + width, y + height, paint);
		}
	}

	public String getImageName() {
		return this.name;
	}

	public String getImageNote() {
		return this.note;
	}

	public String getImageUrl() {
		return this.url;
	}

	@Override
	public void layout(ReaderView readerView, Chapter ownerTxt, List<Paragraph> blocks, int blockWidth) {
		// block type 1: image
		LineBlock block = new LineBlock(readerView, ownerTxt, 1,this);
		block.setWidth(width);
		block.setHeight(height);
		block.setStr(url);
		Paragraph paragraph = new Paragraph();
		paragraph.getBlocks().add(block);
		blocks.add(paragraph);
	}

	@Override
	public Page measureSize(Page pageBegin) {
		// p0 becomes the image's own rectangle, while pageBegin is moved forward and returned as
		// the position for the next element.
		Page p0 = pageBegin.duplicate();
		int margin = ReaderConfig.getInstance().getImageMargin();
		// Fits on this page. With PAGEHEIGHT 1000, top 600, height 300 and margin 50, 950 is below
		// 1000, so the image spans 650 to 950.
		if (pageBegin.top + this.height < Page.PAGEHEIGHT) {
			// 有可能不是全屏插图
			if (pageBegin.top + this.height + margin < Page.PAGEHEIGHT) {
				p0.top += margin;
				p0.bottom = p0.top + this.height;
				pageBegin.top = pageBegin.bottom = p0.bottom;
			} else {
				// The margin does not fit, so the leftover space is halved instead. With margin
				// 150, (1000 - 900) >> 1 adds 50, and the image again spans 650 to 950.
				p0.top += (Page.PAGEHEIGHT - (pageBegin.top + this.height)) >> 1;
				p0.bottom = p0.top + this.height;
				pageBegin.top = pageBegin.bottom = p0.bottom;
			}
		} else {
			// Does not fit, so the image starts the next page.
			int deltaTop = 0;
			pageBegin.index++;
			p0 = pageBegin.duplicate();
			p0.top = 0;
			p0.bottom = this.height;
			if (p0.bottom < Page.PAGEHEIGHT) {
				// Half of the free height, capped at the margin. With height 300 and margin 50,
				// 700 / 2 = 350 is capped to 50, so the image spans 50 to 350 and the next element
				// starts at 350.
				deltaTop = (Page.PAGEHEIGHT - p0.bottom) / 2;
				if (margin < deltaTop){
					deltaTop = margin;
				}
				p0.top += deltaTop;
				p0.bottom += deltaTop;
			}
			pageBegin.top = pageBegin.bottom = this.height + deltaTop;
		}
		// x 的坐标是居中
		p0.left = (Page.PAGEWIDTH - this.width) >> 1;
		pages.add(p0);
		return pageBegin;
	}

	public void setImage(String url, int width, int height, String name, String note, int maxWidth) {
		float density = ReaderConfig.getInstance().getScreenDensity();
		this.url = url;
		this.name = name;
		this.note = note;
		// Converts dimensions to pixels. With density 2, a 400x300 image becomes 800x600; if
		// maxWidth is 600, the scale factor is 0.75, giving 600x450.
		this.width = (int) (width * density);
		this.height = (int) (height * density);

		// scale down to fit maxWidth, keeping the aspect ratio
		if (this.width > maxWidth) {
			float defaultScaleFactor = maxWidth * 1.0f / this.width;
			this.height = (int) (this.height * defaultScaleFactor);
			this.width = maxWidth;
		}
	}

	@Override
	public String toString() {
		// Reports the page of the first placement, or 0 before measureSize has run.
		return "" + "第 " + ((pages.size() > 0) ? (pages.get(0).index) : 0) + " 页\n" + "\t" + url;
	}

}
