/*
 * Lays out a chapter's comment list as one type-8 block whose height comes from measuring a
 * ChapterCommentView off screen at the block width. Nothing is added when there is no comment
 * object or its list is null or empty. The text constructor leaves mComment null, so a tail built
 * that way never produces a block.
 */
package com.lordalio.module.read.reader;

import android.graphics.Paint;
import android.view.View;

import com.ixneren.reader.model.ChapterInfo;
import com.lordalio.module.read.view.ChapterCommentView;
import com.lordalio.module.read.view.ReaderView;

import java.util.List;

public class RTailChapterComment extends RText {

	public ChapterInfo.Chapter.ChapterComment mComment;
	
	public RTailChapterComment(Paint paint, String text) {
		super(paint, text);
	}
	
	public RTailChapterComment(Paint paint, ChapterInfo.Chapter.ChapterComment comment) {
		super(paint, "");
		mComment = comment;
	}

	@Override
	public void layout(ReaderView readerView, Chapter ownerTxt,
			List<Paragraph> blocks, int blockWidth) {
		if(mComment == null || mComment.lists == null 
				|| mComment.lists.size() == 0){
			return;
		}
		Paint.FontMetrics fm = paint.getFontMetrics();
		int lineHeight = (int) Math.ceil(fm.descent - fm.ascent);
		// block type 8: chapter comments
		LineBlock block = new LineBlock(readerView, ownerTxt,8, this);
		block.setStr("");
		block.setChapterComments(mComment);
		block.setWidth(blockWidth);
		
		ChapterCommentView chapterCommentView = new ChapterCommentView(readerView.getContext());
		int widthSpec = View.MeasureSpec.makeMeasureSpec(blockWidth, View.MeasureSpec.EXACTLY);
		int heightSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 1, View.MeasureSpec.AT_MOST);
		// The data is set before measure, so the measured height reflects the actual comments.
		chapterCommentView.setData(mComment);
		chapterCommentView.measure(widthSpec,heightSpec);
		chapterCommentView.layout(0, 0, chapterCommentView.getMeasuredWidth(), chapterCommentView.getMeasuredHeight());
		block.setHeight(chapterCommentView.getMeasuredHeight());
		Paragraph paragraph = new Paragraph();
		paragraph.getBlocks().add(block);
		blocks.add(paragraph);
	}
}
