/*
 * Lays out the write-a-comment area as one type-11 block. Its height starts as the measured height
 * of a WriteChapterCommentView at the block width. When the stored page orientation is not 1, a
 * ChapterEndView is also measured and its height is added and saved in preferences. This is the
 * reverse of RTailChapterReward, so with both tails present, only one block carries the end view
 * height.
 */
package com.lordalio.module.read.reader;

import android.graphics.Paint;
import android.view.View;


import app.util2.PreferenceStore;
import com.lordalio.content.local.TangYuanSharedPrefUtils;
import com.lordalio.module.read.view.ChapterEndView;
import com.lordalio.module.read.view.ReaderView;
import com.lordalio.module.read.view.WriteChapterCommentView;

import java.util.List;

public class RTailWriteChapterComment extends RText {

	public RTailWriteChapterComment(Paint paint, String text) {
		super(paint, text);
	}

	@Override
	public void layout(ReaderView readerView, Chapter ownerTxt,
			List<Paragraph> blocks, int blockWidth) {
		// block type 11: write chapter comment
		LineBlock block = new LineBlock(readerView, ownerTxt,11, this);
		block.setWidth(blockWidth);
		block.setStr(text);
		
		WriteChapterCommentView writeCommentView = new WriteChapterCommentView(readerView.getContext());
		int widthSpec = View.MeasureSpec.makeMeasureSpec(blockWidth, View.MeasureSpec.EXACTLY);
		int heightSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 1, View.MeasureSpec.AT_MOST);
		writeCommentView.measure(widthSpec,heightSpec);
		writeCommentView.layout(0, 0, writeCommentView.getMeasuredWidth(), writeCommentView.getMeasuredHeight());
		// Base height of the comment entry view, before any end view height is added.
		int height = writeCommentView.getMeasuredHeight();
		int pageOrientation = TangYuanSharedPrefUtils.getInstance().getReaderPageOrientation(2);
		boolean orientationIsOne = pageOrientation == 1;
		if (!orientationIsOne) {
			ChapterEndView chapterEndView = new ChapterEndView(readerView.getContext());
			int widthSpecSub = View.MeasureSpec.makeMeasureSpec(blockWidth, View.MeasureSpec.EXACTLY);
			int heightSpecSub = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 1, View.MeasureSpec.AT_MOST);
			chapterEndView.measure(widthSpecSub,heightSpecSub);
			chapterEndView.layout(0, 0, chapterEndView.getMeasuredWidth(), chapterEndView.getMeasuredHeight());
			
			int endViewHeight = chapterEndView.getMeasuredHeight();
			PreferenceStore.getInstance().putInt("READER_VIEW_END_VIEW_HEIGHT",endViewHeight);
			// For example, a 120-pixel comment view and a 300-pixel end view give a 420-pixel
			// block when the orientation is 2.
			height += endViewHeight;
		}
		
		block.setHeight(height);
		Paragraph paragraph = new Paragraph();
		paragraph.getBlocks().add(block);
		blocks.add(paragraph);
	}

}
