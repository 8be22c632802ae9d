/*
 * Adds one paragraph with a single type-7 block holding the text with a "---" prefix, one line
 * high. Empty or null text adds nothing.
 */
package com.lordalio.module.read.reader;

import android.graphics.Paint;
import android.text.TextUtils;

import com.lordalio.module.read.view.ReaderView;

import java.util.List;

/**
 * The Tail of Text
 * 
 */
public class RTailAuthor extends RText {
	public RTailAuthor(Paint paint, String text) {
		super(paint, text);
	}

	@Override
	public void layout(ReaderView readerView, Chapter ownerTxt,
			List<Paragraph> blocks, int blockWidth) {
		if (TextUtils.isEmpty(text)) {
			return;
		}
		Paint.FontMetrics fm = paint.getFontMetrics();
		int lineHeight = (int) Math.ceil(fm.descent - fm.ascent);
		Paragraph paragraph = new Paragraph();
		// block type 7: tail author
		LineBlock block = new LineBlock(readerView, ownerTxt, 7, this);
		block.setStr("---" + text);
		block.setHeight(lineHeight);
		paragraph.getBlocks().add(block);
		blocks.add(paragraph);
	}
}
