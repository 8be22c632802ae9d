/*
 * Places a fixed-size block, scaled by screen density and shrunk to fit the page width, as a
 * single placement in the inherited pages list. layoutNext picks its page and vertical position
 * and centres it horizontally, drawPage paints its rectangle only on that page, and buildItems
 * emits it as one single-item row.
 */
package app.reader.layout.text;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.view.ReaderView;

import java.util.List;

import app.reader.config.ReaderSettingsProxy;

public class BlockLayout extends PageItem {

	public int width;
	public int height;
	public String label;
	public String source;
	public String text;

	public BlockLayout(String text,int width, int height, String label, String source, int pageWidth) {
		super();
		this.text = "";
		setup(text,width,height,label,source,pageWidth);
	}

	public void setup(String text,int width, int height, String label, String source, int pageWidth) {
		float ds = ReaderSettingsProxy.getInstance().getScreenDensity();
		this.text = text;
		this.label = label;
		this.source = source;
		// Sizes are multiplied by density and then shrunk in proportion when too wide, e.g.
		// density 2 and 400x300 on a 600-wide page gives 800x600, then scale 0.75 yields 600x450.
		this.width = (int) (ds * width);
		this.height = (int) (ds * height);
		if (this.width > pageWidth) {
			float scale = pageWidth * 1.0f / this.width;
			this.height = (int) (this.height * scale);
			this.width = pageWidth;
		}
	}
	
	public String getLabel(){
		return label;
	}
	
	public String getSource(){
		return source;
	}

	public String getText() {
		return text;
	}

	@Override
	public String toString() {
		return "第 " + (pages.size() > 0 ? pages.get(0).pageIndex : 0) + " 页\n\t" + text;
	}

	@Override
	public PageState layoutNext(PageState state) {
		PageState _state = state.copy();
		int gap = ReaderSettingsProxy.getInstance().getImageMargin();
		// Three cases: it fits with the image margin above it, it fits only without the margin
		// (half the leftover space then goes above it), or it moves to a new page.
		if (state.top + height < PageState.pageHeight) {
			if(state.top + height + gap < PageState.pageHeight){
				_state.top = _state.top+gap;
				_state.bottom = _state.top + height;
				state.top = state.bottom = _state.bottom;
			}else {
				_state.top = _state.top + ( (PageState.pageHeight - (state.top + height)) >> 1 );
				_state.bottom = _state.top + height;
				state.top = state.bottom = _state.bottom;
			}
		} else{
			// 该页排不下了，找下一页
			state.pageIndex++;
			_state = state.copy();
			_state.top = 0;
			// 标志居中
			_state.bottom = height;
			int tp = 0;
			// On a new page the top offset is half the spare height, capped at the image margin,
			// and the caller's state continues just below the block.
			if (_state.bottom < PageState.pageHeight) {
				tp = (PageState.pageHeight - _state.bottom) / 2;
				if (gap < tp)
					tp = gap;
				_state.top = _state.top + tp;
				_state.bottom = _state.top + height;
			}
			state.top = state.bottom = height + tp;
		}
		// 标志居中
		_state.left = (PageState.pageWidth - width) >> 1;
		pages.add(_state);
		return state;
	}

	@Override
	public synchronized void drawPage(Canvas canvas, int pageIndex) {
		// Only the first recorded placement is checked, so nothing is drawn for any other page.
		PageState ps = pages.get(0);
		if (ps.pageIndex != pageIndex)
			return;
		int ft = ps.top;
		Paint rectPaint = new Paint();
		canvas.drawRect(ps.left, ft, ps.left + width, ft + height, rectPaint);
	}
        
        @Override
    	public void buildItems(ReaderView readerView,Chapter chapter, List<ItemRow> rows ,int row) {
        	LayoutItem li = new LayoutItem(readerView,chapter,1,this);
        	li.setWidth(width);
        	li.setHeight(height);
        	li.setText(text);
        	ItemRow ir = new ItemRow();
        	ir.getItems().add(li);
        	rows.add(ir);
	}
}
