/*
 * Lays out the chapter-end reward area as one type-10 block that carries the count info and the
 * comment data. The height depends on the stored page orientation, read with 2 as the default.
 * When it is 1, a ChapterEndView is measured off screen at the block width, its height is saved in
 * preferences and used for the block. Otherwise the block has zero height, and
 * RTailWriteChapterComment adds the end view height to its own block instead.
 */
package com.lordalio.module.read.reader;

import android.graphics.Paint;
import android.view.View;


import app.util2.PreferenceStore;
import com.ixneren.reader.model.ChapterInfo;
import com.ixneren.reader.model.base.CountInfoBean;
import com.lordalio.content.local.TangYuanSharedPrefUtils;
import com.lordalio.module.read.view.ChapterEndView;
import com.lordalio.module.read.view.ReaderView;

import java.util.List;

public class RTailChapterReward extends RText {

	public CountInfoBean mCountInfo;
	public ChapterInfo.Chapter.ChapterComment mComment;
	
	public RTailChapterReward(Paint paint, String text) {
		super(paint, text);
	}
	
	public RTailChapterReward(Paint mPaint, CountInfoBean countInfo,
			ChapterInfo.Chapter.ChapterComment comment) {
		super(mPaint, "");
		mCountInfo = countInfo;
		mComment = comment;
	}

	@Override
	public void layout(ReaderView readerView, Chapter ownerTxt,
			List<Paragraph> blocks, int blockWidth) {
		// block type 10: chapter reward
		LineBlock block = new LineBlock(readerView, ownerTxt,10, this);
		block.setStr("");
		
		int pageOrientation = TangYuanSharedPrefUtils.getInstance().getReaderPageOrientation(2);
		boolean orientationIsOne = pageOrientation == 1;
		if (orientationIsOne) {
			ChapterEndView chapterEndView = new ChapterEndView(readerView.getContext());
			int widthSpec = View.MeasureSpec.makeMeasureSpec(blockWidth, View.MeasureSpec.EXACTLY);
			int heightSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 1, View.MeasureSpec.AT_MOST);
			chapterEndView.measure(widthSpec,heightSpec);
			chapterEndView.layout(0, 0, chapterEndView.getMeasuredWidth(), chapterEndView.getMeasuredHeight());
			
			int endViewHeight = chapterEndView.getMeasuredHeight();
			// Saves the measured end view height under a shared key so other code can read it
			// without measuring again.
			PreferenceStore.getInstance().putInt("READER_VIEW_END_VIEW_HEIGHT",endViewHeight);
			block.setHeight(endViewHeight);
		}else{
			// Zero height means this block takes no page space in this orientation, though it
			// still carries its data.
			block.setHeight(0);
		}
		
		block.setWidth(blockWidth);
		block.setCountInfo(mCountInfo);
		block.setChapterComments(mComment);
		
		Paragraph paragraph = new Paragraph();
		paragraph.getBlocks().add(block);
		blocks.add(paragraph);
	}
}
