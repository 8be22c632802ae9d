/*
 * Paginates and renders plain text in two ways. layoutNext splits the text into line spans, fits
 * them onto pages starting from the incoming PageState, records one PageState per page segment in
 * pages, and returns where the next item should start; drawPage then draws the spans recorded for
 * a requested page. buildItems instead splits the text into paragraphs and builds one row of
 * justified lines with explicit character x positions per non-blank paragraph. paint and text, set
 * by setup, feed all of these.
 */
package app.reader.layout.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.view.ReaderView;

import java.util.List;
import java.util.Vector;

import app.reader.config.AppPrefs;
import app.reader.config.ReaderSettingsProxy;
import app.reader.util.CharUtils;
import app.reader.util.LineWrapper;

public class TextLayout extends PageItem {

	public Paint paint = null;
	public String text = "";

	public TextLayout(Paint paint, String text) {
		super();
		setup(paint, text);
	}

	public void setup(Paint paint, String text) {
		this.paint = paint;
		this.text = text;
	}

	public Paint getPaint() {
		return paint;
	}

	public String getText() {
		return text;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < pages.size(); i++) {
			PageState ps = pages.get(i);
			Vector<TextSpan> tss = (Vector<TextSpan>) ps.lines;
			sb.append("第 " + ps.pageIndex + " 页\n");
			if (tss != null)
				sb.append(joinLines(tss));
		}
		return sb.toString();
	}

	/**
	 * 逐行排版，当前页放不下时换页。
	 */
	@Override
	public PageState layoutNext(PageState state) {
		// Lines are broken at the full page width from offset 0; an empty result leaves the
		// caller's state unchanged and records nothing.
		TextSpan[] tss = TextSplitter.layoutLines(0, text, PageState.pageWidth, paint);
		if (tss == null || tss.length == 0)
			return state;
		Paint.FontMetrics fm = paint.getFontMetrics();
		int a = (int) Math.ceil(fm.descent - fm.ascent);// 字高
		Vector<TextSpan> tempv = new Vector<TextSpan>();

		int lineSpace = ReaderSettingsProxy.getInstance().getLineSpace();
		int pgSpace = ReaderSettingsProxy.getInstance().getParagraphSpace();
		PageState _state = null;
		// 判断是否需要换页
		if (state.top + a > PageState.pageHeight) {
			// 不够画文字了，另起一页
			state.pageIndex++;
			state.bottom = 0;
			state.top = 0;
			_state = state.copy();
		} else {
			// 相下排不够
			if (state.top + a + pgSpace > PageState.pageHeight) {
				// 把页底部空白用空白页段落补上
				PageState ps = state.copy();
				ps.top = PageState.pageHeight - a;
				// 新页面，从起始开始绘制
				state.pageIndex++;
				state.bottom = 0;
				state.top = 0;
				pages.add(ps);
				_state = state.copy();
			} else {
				_state = state.copy();
				// The paragraph gap is skipped only when the text starts at the very top of a
				// page.
				_state.top = state.top + (state.top == 0 ? 0 : pgSpace);// 首个无段落间距
				_state.bottom = _state.top;
			}
		}
		// 开始绘制
		int tp = PageState.pageHeight - _state.top;// 当前页底剩余空间
		Vector<TextSpan> tv = new Vector<TextSpan>();
		for (int i = 0; i < tss.length; i++) {
			// 如果页面剩余高度已经不够画一行了，绘制该页内容
			if (tp > a) {
				tv.add(tss[i]);
				tp -= a + lineSpace;
				_state.bottom += a + lineSpace;
			} else {
				// On overflow the collected lines are closed into this page's PageState, and the
				// overflowing line becomes the first on the next page, whose bottom already counts
				// it.
				_state.lines = tv;
				// 从该位置开始下页
				pages.add(_state);
				tv = new Vector<TextSpan>();
				tv.add(tss[i]);

				_state = _state.copy();
				_state.pageIndex++;
				_state.lines = null;
				_state.bottom = a + lineSpace;
				_state.top = 0;
				tp = PageState.pageHeight - _state.bottom;
			}
		}
		_state.lines = tv;
		pages.add(_state);
		// The returned state stays on the last page, at the bottom of the last line, with no lines
		// attached so the next item starts fresh.
		state = _state.copy();
		state.lines = null;
		state.top = _state.bottom;

		return state;
	}

	@Override
	public synchronized void drawPage(Canvas canvas, int pageIndex) {
		Paint.FontMetrics fm = paint.getFontMetrics();
		int a = (int) Math.ceil(fm.descent - fm.ascent);// 字高
		// One text may hold several entries for the same page, such as the bottom filler, and each
		// is drawn from its own top; every line is drawn at x 0 with its baseline one line height
		// below its top.
		for (int j = 0, s = pages.size(); j < s; j++) {
			PageState ps = pages.get(j);
			if (ps.pageIndex != pageIndex)
				continue;
			int ft = ps.top;// 第一行的上起始
			// 如果能画，再画，
			if (ps.lines != null && ps.lines instanceof Vector<?>) {
				Vector<TextSpan> ns = (Vector<TextSpan>) ps.lines;
				for (int i = 0; i < ns.size(); i++) {
					TextSpan ts = ns.get(i);
					canvas.drawText(ts.text, 0, ft + a, paint);
					ft += ReaderSettingsProxy.getInstance().getLineSpace() + a;
				}
			}
		}
	}

	private String joinLines(Vector<TextSpan> tss) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < tss.size(); i++) {
			sb.append("\t");
			sb.append(tss.get(i));
			sb.append("\n");
		}
		return sb.toString();
	}

	private float measureString(String s) {
		float fs = 0f;
		char[] cs = s.toCharArray();
		for (int i = 0, l = cs.length; i < l; i++) {
			fs += paint.measureText(String.valueOf(cs[i]));
		}
		return fs;
	}

	@Override
	public void buildItems(ReaderView readerView, Chapter chapter, List<ItemRow> rows, int width) {
		if (TextUtils.isEmpty(text))
			return;
		// The width of one full-width CJK character serves as line height and indent unit, and 14
		// percent of it is the spacer height between paragraphs.
		int a = (int) paint.measureText("啊");
		List<String> ls = LineWrapper.splitParagraphs(text);// 分割段落
		int s = ls.size();
		// A blank final paragraph is left out of the loop, so it produces no row.
		if (CharUtils.isBlank(ls.get(ls.size() - 1))) {// 抽取结尾行
			s--;
		}
		boolean isWrapBold = AppPrefs.getInstance().getReadFontTypeface().contains("alibaba");
		int pswidth = a * 14 / 100;
		int startLine=0;
		for (int k = 0; k < s; k++) {
			
			ItemRow row = new ItemRow();
			/* 逐段落 */
			String str = ls.get(k);
			if (!CharUtils.isBlank(str)) {
				row.setText(str);
				List<String> lines = LineWrapper.wrapWords(paint, str, width, false);
				LayoutItem li ;
				int w;char hz;
				// startLine stays 0, so every wrapped line of the paragraph is laid out.
				for (int j = startLine, l = lines.size(); j < l; j++) {// 段落转为多行文字
					boolean islast = j==l-1;
					li = newItem(readerView,chapter,islast);
					li.setRow(row);
					li.setHeight(a);
					String line = lines.get(j);
					char[] cs = line.toCharArray();
					li.setText(line);
					w = line.length();
					hz = cs[w-1];
					boolean isPunct = CharUtils.isClosingPunctuation(hz);
					float[] fs = new float[w * 2];
					float ofs = measureString(line);
					if(j==0&&isWrapBold) // alibaba 字体时，多留出一个字的宽度
						ofs += a;
					// fs_p starts as the width left after the line's natural width; closing
					// punctuation at the end adds a quarter or half of its own width, and the sum
					// is spread over the gaps between characters, two fewer on the indented first
					// line. E.g. width 600, natural 560, 21 characters on a middle line gives 40 /
					// 20 = 2 per gap.
					float fs_p = width - ofs;
					if(isPunct){
						float hasddw =paint.measureText(String.valueOf(hz)); 
					    fs_p+= (hz=='？'||hz=='‘')?(hasddw/4):(hasddw/2); 
					}
					if(j==0)// 段前空两格
						w = w - 2;
					fs_p = fs_p / (w - 1);
					float fr_h = ReaderSettingsProxy.getInstance().getPadding();
					float pa = paint.measureText("啊");
					// The last line of a paragraph is not justified and its item width is its
					// natural width; the first line's width excludes padding on both sides and the
					// two-character indent.
					if (j == l - 1) {
						fs_p=0;
						li.setWidth((int) ofs);
					} else if (j == 0) {
						// 段前空两格
						li.setWidth((int) (width - (fr_h * 2) - (pa * 2)));
					} else {
						li.setWidth((int) (width - (fr_h * 2)));
					}
					// The first two characters of the first line take fixed positions at the
					// padding and one character width beyond it, and the loop below starts at
					// index 2, two character widths past the padding.
					if (j == 0) {
						// 段前空两格
						fs[0] = fr_h;
						fs[2] = fr_h + pa;
						fr_h = fs[2] + pa;
					}

					for (int i = (j == 0 ? 2 : 0), m = line.length(); i < m; i++) {
						fs[i * 2] = fr_h;
						fr_h += paint.measureText(String.valueOf(cs[i])) + fs_p;
					}
					li.setCharPositions(fs);
					row.getItems().add(li);
				}
				// Every laid-out paragraph except the last counted one gets a trailing empty
				// spacer item; each emitted row is marked as a paragraph end.
				if(k<s-1){
					li= new LayoutItem(readerView,chapter,2,this);
					li.setCharPositions(new float[2]);
					li.setHeight(pswidth);
					li.setText("");
					row.getItems().add(li);
				}
				row.setParagraphEnd(true);
				rows.add(row);
			}
		}
	}
	
	/**
	 * Creates the per-line item for buildItems; the item kind here does not depend on islast, and
	 * subclasses can override this.
	 */
	public LayoutItem newItem(ReaderView readerView,Chapter chapter,boolean islast){
		return new LayoutItem(readerView,chapter,2,this);
	}

	/**
	 * 递归删除末尾的空白项
	 * @param items
	 */
	private void removeTrailingPunctuation(List<LayoutItem> items){
		// The list must keep at least one non-blank item, since get is called before any size
		// check on each recursive step.
		if(CharUtils.isBlank(items.get(items.size()-1).getText())){
			items.remove(items.size()-1);
			removeTrailingPunctuation(items);
		}
	}

	
	/**
	 * 是否是标点
	 */
	public boolean isPunctuation(char hz){
		// Accepts the ASCII and full-width forms of comma, period, question mark and exclamation
		// mark, plus the ellipsis; any other character, including other punctuation, returns
		// false.
		switch (hz) {
		case ',':
		case '，':
		case '.':
		case '。':
		case '?':
		case '？':
		case '!':
		case '！':
		case '…':
			return true;
		}
		return false;
	}

}
