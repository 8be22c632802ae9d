/*
 * Adds one paragraph with a single type-6 block that holds the title text, one line high. Empty or
 * null text adds nothing.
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
public class RTailTitle extends RText {
	public RTailTitle(Paint paint, String text) {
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
		// block type 6: tail title
		LineBlock block = new LineBlock(readerView, ownerTxt, 6, this);
		block.setStr(text);
		block.setHeight(lineHeight);
		paragraph.getBlocks().add(block);
		blocks.add(paragraph);
	}
}
