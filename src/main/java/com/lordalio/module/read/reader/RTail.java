/*
 * Lays out the chapter's closing text as one paragraph of type-4 blocks. The paragraph starts with
 * a half-line spacer. Each blank source line becomes an empty full-height block, and each other
 * line is wrapped to blockWidth, with one block for each wrapped line. Empty or null text adds
 * nothing.
 */
package com.lordalio.module.read.reader;

import android.graphics.Paint;
import android.text.TextUtils;

import com.lordalio.module.read.util.BreakLinesUtil;
import com.lordalio.module.read.view.ReaderView;

import java.util.List;

/**
 * The Tail of Text
 * 
 */
public class RTail extends RText {
	public RTail(Paint paint, String text) {
		super(paint, text);
	}

	@Override
	public void layout(ReaderView readerView, Chapter ownerTxt,
			 List<Paragraph> blocks, int blockWidth) {
		if (TextUtils.isEmpty(text)) {
			return;
		}
		Paint.FontMetrics fm = paint.getFontMetrics();
		// FontMetrics ascent is negative, so descent - ascent is the full line height, rounded up
		// to whole pixels.
		int lineHeight = (int) Math.ceil(fm.descent - fm.ascent);
		// block type 4: tail
		LineBlock block = new LineBlock(readerView, ownerTxt,4, this);
		block.setStr("");
		block.setHeight(lineHeight / 2);
		Paragraph paragraph = new Paragraph();
		paragraph.getBlocks().add(block);
		String[] lines = text.split("\n");

		for (int i = 0; i < lines.length; i++) {
			if (lines[i].trim().equals("")) {
				block = new LineBlock(readerView, ownerTxt,4, this);
				block.setStr("");
				block.setHeight(lineHeight);
				paragraph.getBlocks().add(block);
			} else {
				// Wraps a single source line into pieces that fit blockWidth at this paint's size.
				List<String> turnLines = BreakLinesUtil.breakLines(
						paint, lines[i], blockWidth, false);
				for (int j = 0; j < turnLines.size(); j++) {
					block = new LineBlock(readerView, ownerTxt,4, this);
					block.setStr(turnLines.get(j));
					block.setHeight(lineHeight);
					paragraph.getBlocks().add(block);
				}
			}
		}
		blocks.add(paragraph);
	}

}
