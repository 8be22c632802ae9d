/*
 * Lays out an author's note as one type-9 block, sized by measuring an AuthorSayView off screen
 * with the author info and text. The text constructor sets the author info. The list constructor
 * stores comments and leaves text empty and the author info null, and layout passes those values
 * on to the block and the view. layout has no empty check, so it always appends a paragraph.
 */
package com.lordalio.module.read.reader;

import android.graphics.Paint;
import android.view.View;

import com.ixneren.reader.model.ChapterInfo;
import com.lordalio.module.read.view.AuthorSayView;
import com.lordalio.module.read.view.ReaderView;

import java.util.List;

public class RTailAuthorSay extends RText {
	
	public List<String> comments;
	public ChapterInfo.Chapter.AuthorInfo mAuthorInfo;
	
	public RTailAuthorSay(Paint paint, String text, ChapterInfo.Chapter.AuthorInfo authorInfo) {
		super(paint, text);
		mAuthorInfo = authorInfo;
	}
	
	public RTailAuthorSay(Paint paint, List<String> comments){
		super(paint, "");
		this.comments = comments;
	}
	
	@Override
	public void layout(ReaderView readerView, Chapter ownerTxt,
			 List<Paragraph> blocks, int blockWidth) {
		
		Paint.FontMetrics fm = paint.getFontMetrics();
		int lineHeight = (int) Math.ceil(fm.descent - fm.ascent);
		// block type 9: author's note
		LineBlock block = new LineBlock(readerView, ownerTxt,9, this);
		block.setStr(text);
		block.setWidth(blockWidth);
		block.setAuthorInfo(mAuthorInfo);
		
		AuthorSayView authorSayView = new AuthorSayView(readerView.getContext());
		authorSayView.setData(mAuthorInfo, text);
		// Fixes the width to the block and lets the height grow up to the largest size a
		// MeasureSpec can hold, so the view reports its natural height.
		int widthSpec = View.MeasureSpec.makeMeasureSpec(blockWidth, View.MeasureSpec.EXACTLY);
		int heightSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 1, View.MeasureSpec.AT_MOST);
		authorSayView.measure(widthSpec, heightSpec);
		authorSayView.layout(0, 0, 200, 200);
		// The measured height, not a drawn size, becomes the block height, so the page measurer
		// reserves exactly what the view needs.
		int viewHeight = authorSayView.getMeasuredHeight();
		block.setHeight(viewHeight);
		Paragraph paragraph = new Paragraph();
		paragraph.getBlocks().add(block);
		blocks.add(paragraph);
	}
}
